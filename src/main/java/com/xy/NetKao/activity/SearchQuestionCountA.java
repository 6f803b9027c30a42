/*
 * Shows how many question searches the user has left and a paged history of how they were used.
 * onCreate reads the SearchPackB from the intent for the header count and expiry tip, sets up the
 * list, and asks for page one. The reply reaches dataSuccess under the tag "SearchQuestionCount".
 * There it stores totalPage, appends the rows to list and refreshes the adapter. The
 * pull-to-refresh and load-more callbacks share currentPage and list: they reset or advance the
 * page before asking again. The back and buy buttons both go through onClick.
 */
package com.xy.NetKao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.bean.SearchPackB;
import com.xy.NetKao.bean.SearchQuestionCountB;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//搜题次数
public class SearchQuestionCountA extends BaseActivity {

    @BindView(R.id.tv_count) TextView tvCount;
    @BindView(R.id.xrv_search_count) XRecyclerView xrvSearchCount;
    @BindView(R.id.tv_tips) TextView tvTips;

    /**
     * Created on the first initAdapter call and bound to list. Later calls only notify it, so list
     * must stay the same instance for the whole screen.
     */
    XrvAdapter adapter;

    /**
     * Comes from the caller under the "SearchPackB" extra. initView reads it with no null check,
     * so the extra has to be present.
     */
    SearchPackB searchPackB;

    /**
     * Taken from each response. It is 0 until the first reply, so a load-more before then finds
     * currentPage above totalPage and shows the no-more toast.
     */
    int totalPage;
    /**
     * 1-based page number sent with each request.
     */
    int currentPage = 1;

    /**
     * Every row loaded so far, across pages. onRefresh clears it and dataSuccess appends to it.
     */
    List<SearchQuestionCountB.DataBean.DataListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_question_count);
        ButterKnife.bind(this);

        searchPackB = (SearchPackB) getIntent().getSerializableExtra("SearchPackB");

        // initAdapter runs here, before any list callback can fire, because onRefresh calls
        // adapter directly and needs it to exist.
        initView();
        initAdapter();
        initData();
    }

    /**
     * 获取搜题记录
     */
    private void initData() {
        String url = Define.URL + "/appcode/user/searchpackuseRecord.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("page", currentPage);
        // The tag sends the reply to the "SearchQuestionCount" case of dataSuccess.
        OkgoActUtils.postNormal(this, url, params, "SearchQuestionCount", true);
    }

    /**
     * 适配器
     */
    private void initAdapter() {
        // The first call creates the adapter and attaches it. Calls from dataSuccess only redraw,
        // because the rows already live in the shared list.
        if (adapter == null) {
            adapter = new XrvAdapter(R.layout.item_search_question_count_xrv, this, list) {

                @Override
                public void onBindViewHolder(@NonNull XrvViewHolder holder, int i) {
                    // Each row shows the usage text, time and count of the record at position i.
                    holder.setText(R.id.tv_title, list.get(i).getUsage());
                    holder.setText(R.id.tv_time, list.get(i).getIntime());
                    holder.setText(R.id.tv_count, list.get(i).getCishu());
                }

                @Override
                public void bind(@NonNull XrvViewHolder holder, int i) {

                }
            };
            xrvSearchCount.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));
        tvCount.setText(searchPackB.getData().getStnum());
        // With a null end time the tip is just the label. Otherwise the end time is added in angle
        // brackets, so end time X gives label<X>.
        tvTips.setText("剩余搜题次数" + (searchPackB.getData().getEndtime() == null ? "" : "<" + searchPackB.getData().getEndtime() + ">"));
        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        xrvSearchCount.setLayoutManager(manager);
        //设置刷新样式
        xrvSearchCount.setRefreshProgressStyle(9);
        xrvSearchCount.setLoadingMoreProgressStyle(9);
        xrvSearchCount.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1 and drops the old rows, so the reply replaces
                // the list instead of extending it.
                currentPage = 1;
                list.clear();
                initData();
                adapter.notifyDataSetChanged();
                xrvSearchCount.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the check. With totalPage 3 and currentPage 3 it
                // becomes 4, fails the check and shows the toast. It stays at 4, so later attempts
                // also toast until a refresh resets it.
                currentPage++;
                if (currentPage <= totalPage) {
                    initData();
                }
                else
                {
                    showToast("暂无更多数据");
                }
                // Called in both branches so the load-more footer stops either way.
                xrvSearchCount.loadMoreComplete();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_buy_count})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy_count:
                startActivityMethod(SearchAccountPayA.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag) {
        switch (tag) {
            case "SearchQuestionCount": {
                // The whole reply is parsed into SearchQuestionCountB, and totalPage and the rows
                // are read from its data part.
                SearchQuestionCountB searchQuestionCountB = new Gson().fromJson(jsonObject.toString(), SearchQuestionCountB.class);
                totalPage = searchQuestionCountB.getData().getTotalPage();
                // Rows are appended, so pages pile up in the order they were requested.
                list.addAll(searchQuestionCountB.getData().getDataList());
                initAdapter();
                break;
            }
        }
    }


    /**
     * Left empty; this screen does nothing extra when the progress dialog ends on an error.
     */
    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }
}
