/*
 * Shows the user's search-question-package purchase records in a paged list. onCreate binds the
 * views, sets up the list and its refresh and load-more callbacks, builds the adapter over the
 * shared list, and requests page 1. Replies come back to dataSuccess under the "PayRecord" tag.
 * There the records are appended to list, totalPage is stored, and the list or the no-data text is
 * shown. Refresh starts over from page 1; load more asks for the next page only while it does not
 * pass totalPage.
 */
package com.xy.NetKao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.xy.NetKao.bean.PayRecordB;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//搜题包购买记录
public class ConsumptionRecordA extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xrv_record)
    XRecyclerView xrvRecord;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * The adapter, totalPage, currentPage and list are shared by the loading callbacks, the
     * request and the reply handler. list is only ever cleared or appended to, never replaced,
     * because the adapter reads this same instance.
     */
    XrvAdapter adapter;
    /**
     * Zero until the first reply arrives, so a load-more before then finds page 2 > 0 and only
     * shows the no-more-data toast.
     */
    int totalPage;
    int currentPage = 1;
    List<PayRecordB.DataBean.DataListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumption_record);
        ButterKnife.bind(this);
        initView();
        initAdapter();
        // initAdapter runs before initData, so the adapter exists, over an empty list, before any
        // reply can call initAdapter again.
        initData();
    }

    /**
     * Sends the login token and the current page number. Its reply is handled in dataSuccess under
     * the tag "PayRecord", so the tag here and the case there must match.
     */
    private void initData() {
        String url = Define.URL + "/appcode/user/payRecord.ashx";
        HttpParams p = new HttpParams();
        p.put("token", MyApplication.getLoginUser().getToken());
        p.put("page", currentPage);
        OkgoActUtils.postNormal(this, url, p, "PayRecord", true);
    }

    private void initAdapter() {
        // Only the first call creates and attaches the adapter; later calls, one per reply, just
        // tell it that list has changed.
        if (adapter == null) {
            adapter = new XrvAdapter<PayRecordB.DataBean.DataListBean>(R.layout.item_consumption_record_xrv, this, list) {
                @Override
                public void onBindViewHolder(XrvViewHolder holder, int i) {
                    // Each row reads list by position. The order number is prefixed with "订单号："
                    // and the price with "￥"; the other texts are shown as returned.
                    holder.setText(R.id.tv_name, list.get(i).getTradename());
                    holder.setText(R.id.tv_trade_no, "订单号：" + list.get(i).getTradeNo());
                    holder.setText(R.id.tv_time, list.get(i).getIntime());
                    holder.setText(R.id.tv_price, "￥" + list.get(i).getPrice());
                    holder.setText(R.id.tv_status, list.get(i).getPaystatus_str());
                }

                @Override
                public void bind(XrvViewHolder holder, int i) {

                }
            };
            xrvRecord.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));
        tvTitle.setText("搜题包购买记录");
        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        xrvRecord.setLayoutManager(manager);
        // Both callbacks end the XRecyclerView's refresh or load-more state right away, without
        // waiting for the request to finish.
        xrvRecord.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 and clearing list before the request keeps a refresh from
                // appending the first page onto old rows. The immediate notify shows the empty
                // list until the reply refills it.
                currentPage = 1;
                list.clear();
                initData();
                adapter.notifyDataSetChanged();
                xrvRecord.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // currentPage is raised before the check. For example, with totalPage 3 and
                // currentPage 3 it becomes 4, fails 4 <= 3, and shows the toast with no request.
                // It stays past totalPage until a refresh resets it to 1.
                currentPage++;
                if (currentPage <= totalPage) {
                    initData();
                } else {
                    showToast("暂无更多数据");
                }
                xrvRecord.loadMoreComplete();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag) {
        switch (tag) {
            case "PayRecord":
                PayRecordB payRecordB = new Gson().fromJson(jsonObject.toString(), PayRecordB.class);
                // totalPage is overwritten on every reply, and the new rows are appended, so pages
                // accumulate in the order their replies arrive.
                totalPage = payRecordB.getData().getTotalPage();
                list.addAll(payRecordB.getData().getDataList());
                initAdapter();
                // The no-data text and the list swap visibility on the size after appending, so an
                // empty first page shows only the no-data text.
                tvNoData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                xrvRecord.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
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
