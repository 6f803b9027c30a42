/*
 * Lists the questions of one section and opens a question's detail when it is tapped. onCreate
 * reads title, sid and eid from the starting intent, sets up the list, then posts the ShitiList
 * request. dataSuccess appends the returned questions into the list the adapter already holds and
 * refreshes it. Each row passes its question's random, tid and eid, plus this screen's title and
 * sid, to QuestionDetailA.
 */
package com.xy.NetKao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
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
import com.xy.NetKao.bean.QuestionListB;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查看该目下的试题列表
 */
public class CheckQuestionListA extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.xrv_check_question)
    XRecyclerView xrvCheckQuestion;
    /**
     * Supplied by the caller's intent; sid and eid default to -1 when the intent lacks them.
     */
    String title;
    int sid;
    int eid;
    List<QuestionListB.DataBean> list = new ArrayList<>();
    XrvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_question_list);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        sid = getIntent().getIntExtra("sid", -1);
        eid = getIntent().getIntExtra("eid", -1);
        initView();
        // The adapter is created before the request is sent, so the reply only has to notify it.
        initAdapter();
        initData();
    }

    private void initData() {
        String url = Define.URL + "/appcode/ShitiList.ashx";
        HttpParams params = new HttpParams();
        params.put("id", sid);
        // An eid of -1 falls back to the exam chosen app-wide, so a caller that passes no eid gets
        // the questions of the current exam.
        params.put("eid", eid == -1 ? MyApplication.getEid() : eid);
        params.put("code", "YOUR_API_CODE");
        OkgoActUtils.postNormal(this, url, params, "ShitiList", true);
    }

    private void initAdapter() {
        // The adapter is built once over the same list instance, and later calls only notify it.
        // This works because dataSuccess adds into that list instead of replacing it.
        if (adapter == null) {
            adapter = new XrvAdapter<QuestionListB.DataBean>(R.layout.item_check_question_list_xrv, this, list) {
                @Override
                public void bind(XrvViewHolder holder, int position) {

                }

                @Override
                public void onBindViewHolder(XrvViewHolder holder, int position) {
                    ((TextView) holder.getView(R.id.tv_content)).setText(Html.fromHtml("第<font color='#F22800'>"
                            + list.get(position).getTno() + "</font>题：" + list.get(position).getTitle()));
                    holder.itemView.setOnClickListener(view -> {
                        Intent intent = new Intent(CheckQuestionListA.this, QuestionDetailA.class);
                        intent.putExtra("random", list.get(position).getRandom());
                        intent.putExtra("tid", list.get(position).getTid());
                        intent.putExtra("eid", list.get(position).getEid());
                        intent.putExtra("title", title);
                        // This screen always sends ExplainType as the string "1".
                        intent.putExtra("ExplainType", "1");
                        intent.putExtra("sid", sid);
                        startActivity(intent);
                    });
                }
            };
            xrvCheckQuestion.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }


    }

    private void initView() {
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));
        tvTitle.setText(title);
        ivBack.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvCheckQuestion.setLayoutManager(linearLayoutManager);
        // Refresh and load-more are both off, so the list is filled only from the ShitiList reply.
        xrvCheckQuestion.setLoadingMoreEnabled(false);
        xrvCheckQuestion.setPullRefreshEnabled(false);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag,
                                            boolean isShow) {

    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag) {
        switch (tag) {
            case "ShitiList":
                QuestionListB questionListB = new Gson().fromJson(jsonObject.toString(), QuestionListB.class);
                // Appends to the existing rows rather than replacing them.
                list.addAll(questionListB.getData());
                initAdapter();
                break;
        }
    }
}
