/*
 * Shows an exam report. After the screen is laid out, it posts the paper id, the result number
 * from the launching Intent, and the logged-in user's token and eid to the exam result endpoint.
 * The reply comes back through dataSuccess under the tag "ExamResult". That handler fills the
 * shared question list and a second list of wrongly answered questions, writes the score figures,
 * animates the score ring and refreshes the answer grid. The grid adapter and both report buttons
 * read these same list fields, so they have nothing to show until the reply has been handled.
 */
package com.xy.NetKao.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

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
import com.xy.NetKao.bean.ExamResultB;
import com.xy.NetKao.common.CirclePercentView;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.RecyclerItemDecoration;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.SetLightStausBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能： 考试结果
 */
public class ExamResultA extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.xrv_result)
    XRecyclerView xRecyclerView;
    @BindView(R.id.cpv_score)
    CirclePercentView cpvScore;
    @BindView(R.id.tv_score)
    TextView tvScore;//分数
    @BindView(R.id.tv_true)
    TextView tvTrue;//正确
    @BindView(R.id.tv_false)
    TextView tvFalse;//错误
    @BindView(R.id.tv_correct)
    TextView tvCorrect;//正确率

    XrvAdapter adapter;
    int sid;   //试卷id
    String random;   //考生成绩编号
    public static final int ANIMATOR_DURATION = 1000; //值的变换动画的时长
    /**
     * Holds every question from the reply, in reply order. The adapter holds this same list
     * object, so adding to it and then calling notifyDataSetChanged is how the grid gets
     * refreshed.
     */
    List<ErrorTopicB.DataBean.DataListBean> list = new ArrayList<>();
    /**
     * Filled in dataSuccess with each question whose result has any "false" part, whatever the
     * question's type.
     */
    List<ErrorTopicB.DataBean.DataListBean> errorList = new ArrayList<>();//错题列表
    ExamResultB examResultB;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        // initView and initAdapter both use the bound view fields, so binding has to run first;
        // the request is sent last, after the grid is ready.
        ButterKnife.bind(this);
        // A missing extra gives -1 here and null for random, and both are sent to the server
        // unchanged.
        sid = getIntent().getIntExtra("sid", -1);
        random = getIntent().getStringExtra("random");
        initView();
        initAdapter();
        initData();
    }


    /**
     * Animates the ring from 0 to correctRate * 100 / total percent over ANIMATOR_DURATION ms.
     * Called with total 100, so correctRate 85 gives 85; total 0 would divide by zero in float and
     * give Infinity or NaN.
     */
    private void setData(int total, float correctRate) {
        // ObjectAnimator finds a setPercentage(float) method on CirclePercentView by reflection
        // from the property name, and sets the value through it.
        ObjectAnimator pbAnimator = ObjectAnimator.ofFloat(cpvScore, "percentage", 0.0f, correctRate * 100 / total);
        pbAnimator.setDuration(ANIMATOR_DURATION);
        pbAnimator.start();
    }

    private void initAdapter() {
        // Runs twice: from onCreate with an empty list, where it builds the adapter, and from
        // dataSuccess, where only the notify call below does any work.
        if (adapter == null) {
            adapter = new XrvAdapter(R.layout.item_sheet_xrv, this, list) {
                @Override
                public void bind(XrvViewHolder holder, final int position) {
                }

                @Override
                public void onBindViewHolder(XrvViewHolder holder, final int position) {
                    ((TextView) holder.getView(R.id.tv_num)).setTextColor(getResources().getColor(R.color.white));
                    holder.setText(R.id.tv_num, (position + 1) + "");
                    boolean isRight = true;
                    if (list.get(position).getTtype() == 1 || list.get(position).getTtype() == 4 || list.get(position).getTtype() == 5) {
                        String[] split = list.get(position).getResult().split("、");
                        for (String s : split) {
                            if (s.equals("false")) {
                                isRight = false;
                            }
                        }
                        ((TextView) holder.getView(R.id.tv_num)).setBackground(getDrawable(isRight ?
                                R.drawable.shape_sheet_num_bg_blue :
                                R.drawable.shape_sheet_num_bg_red));
                    } else {
                        ((TextView) holder.getView(R.id.tv_num)).
                                setBackground(getDrawable(R.drawable.shape_sheet_num_bg_green));
                    }
                }
            };
            xRecyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();

    }

    private void initData() {
        String url = Define.URL + "/appcode/exam/ExamResult.ashx";

        HttpParams params = new HttpParams();
        params.put("sid", sid);
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("random", random);
        params.put("eid", MyApplication.getLoginUser().getEid());
        // The tag "ExamResult" is the value dataSuccess switches on, so the two strings must
        // match.
        OkgoActUtils.postNormal(this, url, params, "ExamResult", true);
    }

    private void initView() {
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));
        tvTitle.setText("答题报告");
        ivBack.setVisibility(View.VISIBLE);
        // Six cells per row. Pull refresh and load more are switched off, so the grid changes only
        // through dataSuccess.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        xRecyclerView.addItemDecoration(new RecyclerItemDecoration(20, 6));
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setLayoutManager(layoutManager);
    }

    @OnClick({R.id.tv_all_parsing, R.id.tv_check_false, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all_parsing:
                // Opens all questions or only the wrong ones; both lists are empty until the reply
                // has arrived.
                startActivityIntent(new Intent(this, WrongCollectionNotesA.class).
                        putExtra("dataList", (Serializable) list).putExtra("PageState", WrongCollectionNotesA.ALL_PARSING));
                break;
            case R.id.tv_check_false:
                startActivityIntent(new Intent(this, WrongCollectionNotesA.class).
                        putExtra("dataList", (Serializable) errorList).putExtra("PageState", WrongCollectionNotesA.ERROR_PARSING));
                break;
        }
    }

    @Override
    public void dataSuccess(JSONObject dataObject, String tag) {
        switch (tag) {
            case "ExamResult":
                examResultB = new Gson().fromJson(dataObject.toString(), ExamResultB.class);
                // Appends rather than replaces, so a second reply would add its questions after
                // the first.
                list.addAll(examResultB.getData().getDataList());
                for (ErrorTopicB.DataBean.DataListBean bean : list) {
                    // A question counts as wrong when any part of its result, split on "、", is
                    // "false". "true、true" stays right, while "true、false" goes into errorList.
                    String[] split = bean.getResult().split("、");
                    boolean isRight = true;
                    for (String s : split) {
                        if (s.equals("false")) {
                            isRight = false;
                        }
                    }
                    if (!isRight) {
                        errorList.add(bean);
                    }
                }
                setView();
                // The rate must be a plain number string. "85.5" animates the ring to 85.5 through
                // setData(100, 85.5), while text such as "85%" makes parseFloat throw
                // NumberFormatException.
                setData(100, Float.parseFloat(examResultB.getData().getHeglv()));
                // The adapter exists by now, so this call only redraws the grid over the filled
                // list.
                initAdapter();
                break;
        }
    }

    private void setView() {
        // Appending "" turns each value into text, so a numeric value goes to
        // setText(CharSequence) instead of being read as a string resource id.
        tvScore.setText(examResultB.getData().getChengji() + "");
        tvTrue.setText(examResultB.getData().getRightNumber() + "");
        tvFalse.setText(examResultB.getData().getWrongNumber() + "");
        tvCorrect.setText(examResultB.getData().getHeglv() + "");
    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }
}
