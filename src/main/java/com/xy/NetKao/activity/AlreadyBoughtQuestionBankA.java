/*
 * Shows the signed-in user's purchased question banks as a paged list in an XRecyclerView.
 * onCreate sets up the views, requests page 1 and attaches the adapter. Each server reply arrives
 * in dataSuccess under the tag "buyExamSubjectRecord". The reply's rows are appended to listBeans
 * and its totalPage is stored. Pull-to-refresh clears the list and restarts at page 1, while
 * load-more requests the next page only while currentPage is within totalPage. Tapping a row opens
 * QuestionBankDetailA with that bank's id, eid and random values.
 */
package com.xy.NetKao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.xy.NetKao.bean.AlreadyBoughtQuestionBankB;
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

public class AlreadyBoughtQuestionBankA extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xrv_already_question_bank)
    XRecyclerView xRecyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_nodata_content)
    TextView tvNodataContent;
    /**
     * Built once by initAdapter; later calls only notify it that the data changed.
     */
    XrvAdapter xrvAdapter;
    /**
     * One-based page number sent with the next request; reset to 1 on refresh.
     */
    int currentPage =1;
    /**
     * Page count from the latest reply. It stays 0 until the first reply, so a load-more before
     * then only shows the toast, because currentPage becomes 2 and 2 > 0.
     */
    int totalPage;
    /**
     * Read by index by the adapter and appended to in dataSuccess in arrival order, so it must be
     * cleared before page 1 is requested again or the rows would appear twice.
     */
    List<AlreadyBoughtQuestionBankB.DataBean.DataListBean> listBeans=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_already_bought_question_bank);
        ButterKnife.bind(this);
        // initView runs first because it installs the layout manager and the loading listener.
        // initAdapter then attaches the still-empty list at once, before any reply arrives.
        initView();
        initData();
        initAdapter();
    }

    /**
     * The first call wraps listBeans in an adapter and attaches it. Every later call, such as the
     * one from dataSuccess, only refreshes the adapter that is already attached.
     */
    private void initAdapter(){
        if (xrvAdapter==null){
            xrvAdapter=new XrvAdapter<AlreadyBoughtQuestionBankB.DataBean.DataListBean>(R.layout.hasbuy_item_layout,this, listBeans) {
                @Override
                public void onBindViewHolder(XrvViewHolder holder, int position) {
                    // Only the value and its unit sit inside the font tag, so the label before
                    // them keeps its normal color.
                    BaseUtil.LookHtmlText("题量:"+"<font color='#32B16C'>"+listBeans.get(position).getNumber()+"题",(TextView) holder.getView(R.id.HasBuy_Item_Sum),AlreadyBoughtQuestionBankA.this);
                    BaseUtil.LookHtmlText("价格:"+"<font color='#F94C4C'>"+listBeans.get(position).getPrice()+"元",(TextView) holder.getView(R.id.HasBuy_Item_Price),AlreadyBoughtQuestionBankA.this);
                    holder.setText(R.id.HasBuy_Item_Title,listBeans.get(position).getTitle());
                    holder.setText(R.id.HasBuy_Item_Time,listBeans.get(position).getTime());
                    holder.itemView.setOnClickListener(view -> {
                        Intent intent=new Intent(AlreadyBoughtQuestionBankA.this,QuestionBankDetailA.class);
                        // These three extras, id, eid and random, are the keys QuestionBankDetailA
                        // receives.
                        intent.putExtra("id",listBeans.get(position).getId());
                        intent.putExtra("eid",listBeans.get(position).getEid());
                        intent.putExtra("random",listBeans.get(position).getRandom());
                        startActivity(intent);
                    });
                }

                @Override
                public void bind(XrvViewHolder holder, int position) {

                }
            };
            xRecyclerView.setAdapter(xrvAdapter);
        }else {
            xrvAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The tag must match the case in dataSuccess, since that is how the reply is routed back.
     * getLoginUser() is used without a null check here, so this screen needs a signed-in user.
     */
    private void initData() {
        String Url= Define.URL+"/appcode/user/buyExamSubjectRecord.ashx";
        HttpParams params=new HttpParams();
        params.put("token",MyApplication.getLoginUser().getToken());
        params.put("page",currentPage);
        OkgoActUtils.postNormal(this,Url,params,"buyExamSubjectRecord",true);
    }

    private void initView() {
        SetLightStausBarUtil.initStatusBar(this,getResources().getColor(R.color.blue3));
        tvTitle.setText("已购题库");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(view -> finish());
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(MyApplication.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setRefreshProgressStyle(9);
        xRecyclerView.setLoadingMoreProgressStyle(9);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The page is reset before the request so that page 1 is asked for. The list is
                // emptied and the adapter notified right away, so the old rows disappear while
                // page 1 is being fetched.
                currentPage=1;
                listBeans.clear();
                initData();
                xrvAdapter.notifyDataSetChanged();
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Example with totalPage 3: scrolling requests pages 2 and 3. The next scroll
                // makes currentPage 4, which fails the check and shows the toast instead.
                // loadMoreComplete runs in both branches so the footer indicator always stops.
                currentPage++;
                if (currentPage<=totalPage){
                    initData();
                }else {
                    showToast("暂无更多数据");
                }
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag) {
        switch (tag){
            case "buyExamSubjectRecord":
                // The whole reply is parsed with Gson. The rows are appended rather than replacing
                // the list, which is how the list builds up across pages.
                AlreadyBoughtQuestionBankB alreadyBoughtQuestionBankB = new Gson().fromJson(jsonObject.toString(), AlreadyBoughtQuestionBankB.class);
                listBeans.addAll(alreadyBoughtQuestionBankB.getData().getDataList());
                totalPage = alreadyBoughtQuestionBankB.getData().getTotalPage();
                // An empty list after appending means there are no purchases at all, so the
                // empty-state panel replaces the list. Any non-empty result shows the list again.
                if (listBeans.size()==0){
                    llNoData.setVisibility(View.VISIBLE);
                    tvNodataContent.setText("目前暂无试卷");
                    xRecyclerView.setVisibility(View.GONE);
                }else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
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
