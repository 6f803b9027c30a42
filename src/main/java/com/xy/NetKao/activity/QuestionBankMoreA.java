/*
 * Lists question-bank papers page by page in an XRecyclerView. initData posts this screen's eid
 * and currentPage to More_QuestionBank. dataSuccess appends that page's items to list, records
 * totalPage and calls initAdapter. initAdapter creates the adapter on its first call, from
 * onCreate or the first reply, and later calls only notify it. Pull-to-refresh resets to page 1
 * and clears list, while load-more requests the next page only while it stays within totalPage.
 * Tapping a row opens QuestionBankDetailA with that row's id and random plus this screen's eid.
 */
package com.xy.NetKao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.bean.QuestionBankMoreB;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QuestionBankMoreA extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.xrv_bank_more)
    XRecyclerView xrvBankMore;

    /**
     * The adapter's rows are read from this list in onBindViewHolder, so new pages are appended
     * here and then the adapter is notified.
     */
    List<QuestionBankMoreB.DataBean.DataListBean> list = new ArrayList<>();

    /**
     * Pages count from 1; refresh resets to 1 and load-more increments it.
     */
    int currentPage = 1;
    /**
     * Zero until the first reply, so a load-more before then turns page 2 into a "no more data"
     * toast.
     */
    int totalPage;
    XrvAdapter adapter;
    /**
     * -1 when the extra is absent; it is forwarded unchanged to the detail screen.
     */
    int eid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_bank_more);
        ButterKnife.bind(this);
        eid = getIntent().getIntExtra("eid",-1);
        initView();
        initData();
        initAdapter();
    }

    private void initAdapter() {
        if (adapter == null){
            // bind is left empty because onBindViewHolder is overridden directly and fills each
            // row.
            adapter = new XrvAdapter(R.layout.item_question_bank_xrv, this, list){
                @Override
                public void bind(XrvViewHolder holder, int position) {

                }

                @Override
                public void onBindViewHolder(XrvViewHolder holder, int position) {
                    holder.setText(R.id.tv_title,list.get(position).getTitle());
                    // Price and count are shown as HTML with colored font tags; a count of 20
                    // renders the label followed by a colored "20" and the question unit.
                    BaseUtil.LookHtmlText("题量：" + "<font color = '#32B16C'>" + list.get(position).getNumber() + "题", holder.getView(R.id.tv_num),QuestionBankMoreA.this);
                    BaseUtil.LookHtmlText("价格：" + "<font color = '#F94C4C'>" + list.get(position).getPrice() + "元", holder.getView(R.id.tv_price),QuestionBankMoreA.this);

                    holder.setText(R.id.tv_time,list.get(position).getTime());
                    // The click reads list at the bound position, so it opens the paper currently
                    // shown in that row.
                    holder.itemView.setOnClickListener(v -> {
                        Intent intent = new Intent(QuestionBankMoreA.this, QuestionBankDetailA.class);
                        intent.putExtra("eid",eid);
                        intent.putExtra("id",list.get(position).getId());
                        intent.putExtra("random",list.get(position).getRandom());
                        startActivity(intent);
                    });
                }
            };
            xrvBankMore.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        String url = Define.URL + "/appcode/More_QuestionBank.ashx";
        HttpParams params = new HttpParams();
        // Reads the extra again rather than the eid field; both come from the same intent value.
        params.put("eid",getIntent().getIntExtra("eid",-1));
        params.put("page",currentPage);
        params.put("code", "YOUR_APP_CODE");
        OkgoActUtils.postNormal(this,url, params,"More_QuestionBank", true);
    }

    private void initView() {
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(v -> finish());
        tvTitle.setText("精品题库");

        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvBankMore.setLayoutManager(manager);

        xrvBankMore.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting page, list and display together lets the page-1 reply rebuild the list
                // from empty instead of appending to old rows.
                currentPage = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                initData();
                xrvBankMore.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // With totalPage 3 and currentPage 3, this becomes 4 and only the toast is shown;
                // no request is sent.
                currentPage ++;
                if (currentPage > totalPage){
                    showToast("暂无更多数据");
                }else {
                    // The next page is appended to the pages already shown when it arrives.
                    initData();
                }
                // The load-more indicator is stopped in both branches, whether or not a request
                // was sent.
                xrvBankMore.loadMoreComplete();
            }
        });
    }

    @Override
    public void dataSuccess(JSONObject res, String tag) {
        switch (tag){
            case "More_QuestionBank":
                QuestionBankMoreB moreB = new Gson().fromJson(res.toString(), QuestionBankMoreB.class);
                // Items are appended, never replaced, which is why refresh must clear list before
                // asking for page 1.
                list.addAll(moreB.getData().getDataList());
                // Updated from every reply, so the load-more bound follows the server's latest
                // total.
                totalPage = moreB.getData().getTotalPage();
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
