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

/**
 * The question papers of one navigation entry ("type" extra, titled by "title") of the current
 * exam, paged like QuestionBankMoreA. A row opens QuestionBankDetailA.
 */
public class ListA extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.xrv_bank_more)
    XRecyclerView xrvList;

    List<QuestionBankMoreB.DataBean.DataListBean> list = new ArrayList<>();
    int currentPage = 1;
    int totalPage;
    XrvAdapter adapter;
    int eid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_bank_more);
        ButterKnife.bind(this);
        eid = MyApplication.getEid();
        initView();
        initAdapter();
        initData();
    }

    private void initAdapter() {
        if (adapter == null) {
            adapter = new XrvAdapter<QuestionBankMoreB.DataBean.DataListBean>(R.layout.item_question_bank_xrv, this, list) {
                @Override
                public void bind(XrvViewHolder holder, int position) {

                }

                @Override
                public void onBindViewHolder(XrvViewHolder holder, int position) {
                    holder.setText(R.id.tv_title, list.get(position).getTitle());
                    BaseUtil.LookHtmlText("题量：" + "<font color = '#32B16C'>" + list.get(position).getNumber() + "题", (TextView) holder.getView(R.id.tv_num), ListA.this);
                    BaseUtil.LookHtmlText("价格：" + "<font color = '#F94C4C'>" + list.get(position).getPrice() + "元", (TextView) holder.getView(R.id.tv_price), ListA.this);
                    holder.setText(R.id.tv_time, list.get(position).getTime());
                    holder.itemView.setOnClickListener(v -> {
                        Intent intent = new Intent(ListA.this, QuestionBankDetailA.class);
                        intent.putExtra("eid", eid);
                        intent.putExtra("id", list.get(position).getId());
                        intent.putExtra("random", list.get(position).getRandom());
                        startActivity(intent);
                    });
                }
            };
            xrvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        String url = Define.URL + "/appcode/More_QuestionBank.ashx";
        HttpParams params = new HttpParams();
        params.put("eid", eid);
        params.put("page", currentPage);
        params.put("code", "YOUR_APP_CODE");
        params.put("type", getIntent().getStringExtra("type"));
        OkgoActUtils.postNormal(this, url, params, "More_QuestionBank", true);
    }

    private void initView() {
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(v -> finish());
        tvTitle.setText(getIntent().getStringExtra("title"));

        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvList.setLayoutManager(manager);
        xrvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                list.clear();
                initData();
                adapter.notifyDataSetChanged();
                xrvList.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                currentPage++;
                if (currentPage > totalPage) {
                    showToast("暂无更多数据");
                } else {
                    initData();
                }
                xrvList.loadMoreComplete();
            }
        });
    }

    @Override
    public void dataSuccess(JSONObject res, String tag) {
        switch (tag) {
            case "More_QuestionBank":
                QuestionBankMoreB moreB = new Gson().fromJson(res.toString(), QuestionBankMoreB.class);
                list.addAll(moreB.getData().getDataList());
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
