/*
 * Shows the logged-in user's paged history of searched questions in a pull-to-refresh list, and
 * opens a question's detail screen when a row is tapped. onCreate binds the views and sets up the
 * list and its refresh and load-more listener in initView. It then requests the first page in
 * initData and builds the adapter in initAdapter. The reply reaches dataSuccess under the tag
 * "SearchQuestionRecord", which appends rows to the shared list and calls initAdapter again.
 * currentPage and totalPage carry the paging state between the listener and the response handler.
 */
package com.xy.NetKao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.bean.NewSearchQuestionRecordB;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewSearchQuestionRecordA extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.xrv_search_question_record)
    XRecyclerView xRecyclerView;
    /**
     * Page number sent with the next request. It starts at 1, is reset to 1 on refresh and is
     * incremented on each load-more.
     */
    int currentPage = 1;
    /**
     * Page count from the latest response. It is zero until the first reply arrives, so a
     * load-more before then takes currentPage to 2, fails the check and shows the no-more-data
     * toast.
     */
    int totalPage;
    /**
     * Backing rows for the adapter. onBindViewHolder reads this field directly, so it is cleared
     * and appended in place and never reassigned.
     */
    List<NewSearchQuestionRecordB.DataBean.DataListBean> list = new ArrayList<>();
    XrvAdapter xrvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search_question_record);
        ButterKnife.bind(this);
        initView();
        initData();
        // Attaches an adapter over the still-empty list at once. When the response later calls
        // initAdapter, the adapter already exists, so only notifyDataSetChanged runs.
        initAdapter();
    }

    /**
     * Creates and attaches the adapter on the first call only. Later calls only notify the
     * existing adapter, so repeated responses never rebuild it.
     */
    private void initAdapter() {
        if (xrvAdapter == null) {
            xrvAdapter = new XrvAdapter(R.layout.item_search_question_record_xrv, this, list) {
                @Override
                public void onBindViewHolder(XrvViewHolder holder, int position) {
                    holder.setText(R.id.tv_title, list.get(position).getTitle());
                    holder.setText(R.id.tv_time, list.get(position).getIntime());
                    // A tap opens QuestionDetailA with the row's tid, eid and random values, plus
                    // a fixed ExplainType of "2" and this screen's title.
                    holder.itemView.setOnClickListener(v -> {
                        Intent intent = new Intent(NewSearchQuestionRecordA.this, QuestionDetailA.class);
                        intent.putExtra("tid", list.get(position).getTid());
                        intent.putExtra("eid", list.get(position).getEid());
                        intent.putExtra("ExplainType", "2");
                        intent.putExtra("random", list.get(position).getRandom());
                        intent.putExtra("title", "搜题记录");
                        startActivity(intent);
                    });
                }

                @Override
                public void bind(XrvViewHolder holder, int position) {

                }
            };
            xRecyclerView.setAdapter(xrvAdapter);
        } else {
            xrvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts the request for currentPage with the user's token. The tag "SearchQuestionRecord"
     * routes the reply to dataSuccess.
     */
    private void initData() {
        String url = Define.URL + "/appcode/user/soshitiRecord.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("page", currentPage);
        OkgoActUtils.postNormal(this, url, params, "SearchQuestionRecord", true);
    }

    private void initView() {
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));
        tvTitle.setText("搜题记录");
        ivBack.setVisibility(View.VISIBLE);
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));

        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setRefreshProgressStyle(9);
        xRecyclerView.setLoadingMoreProgressStyle(9);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 and empties the rows before requesting, so the reply fills a
                // fresh list instead of appending to the old entries.
                currentPage = 1;
                list.clear();
                initData();
                xrvAdapter.notifyDataSetChanged();
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3 and currentPage 3, this makes currentPage 4, which
                // fails the check, so only the toast is shown and no request goes out.
                currentPage++;
                if (currentPage <= totalPage) {
                    initData();
                } else {
                    showToast("暂无更多数据");
                }
                // Ends the load-more indicator in both branches right away, without waiting for
                // the response.
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * Wired to the back button through the generated binding class, which forwards the click here.
     */
    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag) {
        switch (tag) {
            case "SearchQuestionRecord":
                NewSearchQuestionRecordB newSearchQuestionRecordB = new Gson().fromJson(jsonObject.toString(), NewSearchQuestionRecordB.class);
                // totalPage is taken from every response, so onLoadMore always compares against
                // the latest count.
                totalPage = newSearchQuestionRecordB.getData().getTotalPage();
                // Appends the page to the rows already loaded. After a refresh the list was
                // cleared first, so page 1 starts from empty.
                list.addAll(newSearchQuestionRecordB.getData().getDataList());
                // An empty list after appending means there are no records at all, so the no-data
                // panel replaces the list view.
                if (list.size() == 0) {
                    rlNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                }
                initAdapter();
                break;
        }
    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }
}
