/*
 * Lists the signed-in user's answer records page by page. Each row shows the title, score, total
 * score, correct rate and time. Tapping a row opens NewExamResultA with that record's sid and
 * random values. onCreate sets up the views, requests page 1 and attaches the adapter over list.
 * Replies tagged "MyAnswerRecord" are appended to list in dataSuccess, which also stores
 * totalPage. Refresh clears list and restarts at page 1, and load-more fetches the next page while
 * currentPage stays within totalPage.
 */
package com.xy.NetKao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.bean.AnswerQuestionRecordB;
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

public class AnswerQuestionsRecordA extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.xrv_answer_record)
    XRecyclerView xRecyclerView;

    /**
     * One-based page to request. It goes up on every load-more, even when no request follows.
     */
    int currentPage=1;
    /**
     * Stays 0 until the first reply, so an early load-more (page 2 > 0) only shows the toast.
     */
    int totalPage;
    /**
     * Read by index by the adapter. It grows by one page per reply and is cleared only on refresh.
     */
    List<AnswerQuestionRecordB.DataBean.DataListBean> list=new ArrayList<>();
    XrvAdapter xrvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_questions_record);
        ButterKnife.bind(this);

        initView();
        initData();
        initAdapter();
    }

    /**
     * Builds and attaches the adapter on the first call. Later calls from dataSuccess only notify
     * it, since the adapter reads list directly.
     */
    private void initAdapter() {
        if (xrvAdapter==null){
            xrvAdapter=new XrvAdapter<AnswerQuestionRecordB.DataBean.DataListBean>(R.layout.item_answer_question_record_xrv,this,list) {
                @Override
                public void onBindViewHolder(XrvViewHolder holder, int position) {
                    holder.setText(R.id.AnswerRecord_Item_Title,list.get(position).getTitle());
                    // Each value sits in a closed font tag, so only the number is colored and the
                    // label keeps the default color.
                    BaseUtil.LookHtmlText("得分:"+"<font color='#F94C4C'>"+list.get(position).getUscore()+"</font>",(TextView) holder.getView(R.id.AnswerRecord_Item_MyScore),AnswerQuestionsRecordA.this);
                    BaseUtil.LookHtmlText("总分:"+"<font color='#32B16C'>"+list.get(position).getZscore()+"</font>",(TextView) holder.getView(R.id.AnswerRecord_Item_TotalScore),AnswerQuestionsRecordA.this);
                    BaseUtil.LookHtmlText("正确率:"+"<font color='#00A1F2'>"+list.get(position).getHegelv()+"</font>",(TextView) holder.getView(R.id.AnswerRecord_Item_CorrectRate),AnswerQuestionsRecordA.this);
                    holder.setText(R.id.AnswerRecord_Item_Time,list.get(position).getTime());
                    holder.itemView.setOnClickListener(view -> {
                        Intent intent=new Intent(AnswerQuestionsRecordA.this,NewExamResultA.class);
                        // sid and random are the keys NewExamResultA reads to find the record.
                        intent.putExtra("sid",list.get(position).getSid());
                        intent.putExtra("random",list.get(position).getRandom());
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
     * The tag "MyAnswerRecord" routes the reply to the matching case in dataSuccess.
     */
    private void initData() {
        String url= Define.URL+"/appcode/user/myanswerrecord.ashx";
        HttpParams params=new HttpParams();
        params.put("token",MyApplication.getLoginUser().getToken());
        params.put("page",currentPage);
        OkgoActUtils.postNormal(this,url,params,"MyAnswerRecord",true);
    }

    private void initView() {
        SetLightStausBarUtil.initStatusBar(this,getResources().getColor(R.color.blue3));

        tvTitle.setText("答题记录");
        ivBack.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(MyApplication.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setRefreshProgressStyle(9);
        xRecyclerView.setLoadingMoreProgressStyle(9);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The list is cleared and the adapter notified before the new page arrives, so the
                // list stays empty until dataSuccess appends page 1.
                currentPage=1;
                list.clear();
                initData();
                xrvAdapter.notifyDataSetChanged();
                xRecyclerView.refreshComplete();
            }
            @Override
            public void onLoadMore() {
                // Example with totalPage 2: the first load-more requests page 2, and the second
                // makes currentPage 3 and shows the toast. loadMoreComplete runs either way so the
                // footer spinner stops.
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

    /**
     * Only the back arrow is registered with this handler, so the switch has a single case.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag) {
        switch (tag){
            case "MyAnswerRecord":
                AnswerQuestionRecordB answerQuestionRecordB = new Gson().fromJson(jsonObject.toString(), AnswerQuestionRecordB.class);
                // totalPage and the new rows both come from the same parsed reply.
                totalPage = answerQuestionRecordB.getData().getTotalPage();
                list.addAll(answerQuestionRecordB.getData().getDataList());
                // An empty list after appending means the user has no records at all, so the
                // empty-state layout is shown in place of the list.
                if (list.size()==0){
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
