/*
 * Lists the user's wrong questions page by page from the server, appending each page to one list
 * that the adapter reads. initData requests page currentPage. dataSuccess stores the reported page
 * count in totalPage and appends the rows. The XRecyclerView callbacks move currentPage:
 * pull-to-refresh resets it to 1 and clears the list, and load-more advances it and only sends a
 * request while it stays within totalPage.
 */
package com.xy.NetKao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.xy.NetKao.bean.ErrorTopicB;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyWrongTopicA extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xrv_wrong)
    XRecyclerView xRecyclerView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * 1-based page number sent with every request.
     */
    int currentPage = 1;
    /**
     * Zero until the first reply, then taken from each reply.
     */
    int totalPage;
    /**
     * Appended to and never replaced, so the adapter built on it sees each new page after a
     * notify.
     */
    List<ErrorTopicB.DataBean.DataListBean> list = new ArrayList<>();
    XrvAdapter xrvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wrong_topic);
        ButterKnife.bind(this);
        initView();
        initData();
        initAdapter();
    }

    /**
     * The reply is handled in dataSuccess under the "WrongTopic" tag.
     */
    private void initData() {
        String url = Define.URL + "/appcode/user/errors.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("eid", MyApplication.getLoginUser().getEid());
        params.put("page", currentPage);
        OkgoActUtils.postNormal(this, url, params, "WrongTopic", true);
    }

    private void initAdapter() {
        if (xrvAdapter == null) {
            xrvAdapter = new XrvAdapter<ErrorTopicB.DataBean.DataListBean>(R.layout.item_wrong_collection_notes_xrv, this, list) {
                @Override
                public void bind(XrvViewHolder holder, int position) {

                }

                @Override
                public void onBindViewHolder(XrvViewHolder holder, int position) {
                    // Row text is the question type name in brackets, followed by the title.
                    holder.setText(R.id.tv_title, "【" + list.get(position).getTtype_name() + "】" + list.get(position).getTitle());
                }
            };
            xRecyclerView.setAdapter(xrvAdapter);
        } else {
            xrvAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));
        tvTitle.setText("我的错题");
        ivBack.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setRefreshProgressStyle(9);
        xRecyclerView.setLoadingMoreProgressStyle(9);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The list is cleared and redrawn empty right away, and page 1 is appended when
                // its reply arrives; the refresh indicator stops without waiting for it.
                currentPage = 1;
                list.clear();
                initData();
                xrvAdapter.notifyDataSetChanged();
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the check. With totalPage 3 and currentPage 3, it
                // becomes 4, no request is sent and the toast shows. It stays past totalPage until
                // a refresh resets it.
                currentPage++;
                if (currentPage <= totalPage) {
                    initData();
                } else {
                    showToast("暂无更多数据");
                }
                // Ends the load-more indicator at once, whether or not a request was sent.
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void dataSuccess(JSONObject object, String tag) {
        Gson gson = new Gson();
        switch (tag) {
            case "WrongTopic"://获取错题记录
                ErrorTopicB errorTopicB = gson.fromJson(object.toString(), ErrorTopicB.class);
                // Overwritten on every reply, so the load-more bound follows the server's latest
                // count.
                totalPage = errorTopicB.getData().getTotalPage();
                list.addAll(errorTopicB.getData().getDataList());
                // The empty view appears only when no rows at all have arrived, counted across
                // pages.
                if (list.size() == 0){
                    rlNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                }
                // Notifies the existing adapter of the appended rows, or creates it if it is still
                // null.
                initAdapter();
                break;
        }
    }
}
