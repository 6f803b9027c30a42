/*
 * Shows a question bank exam report. On create it stores a refresh flag, sets up the title bar,
 * and posts the token, paper id and result number from the Intent to the question bank result
 * endpoint. The reply, tagged "ExamResult", is parsed into examResultB. That object fills the
 * advert block and the score texts, and the same object is handed on when the user opens the
 * analysis page.
 */
package com.xy.NetKao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.bean.ExamResultB1;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.GradientTextView;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.SPUtils;

import org.json.JSONObject;

/**
 * 功能： 考试结果
 */
public class ExaminationResultA extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;

    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_ad_title)
    TextView tvAdTitle;
    @BindView(R.id.tv_ad_price)
    TextView tvAdPrice;
    @BindView(R.id.tv_content)
    GradientTextView tvContent;
    @BindView(R.id.iv_ad_icon)
    ImageView ivAdIcon;
    @BindView(R.id.tv_true)
    TextView tvTrue;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_accuracy)
    TextView tvAccuracy;
    @BindView(R.id.tv_tip)
    TextView tvTip;


    /**
     * Null until the reply is parsed; the analysis button and the advert click both read it.
     */
    ExamResultB1 examResultB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination_result);
        ButterKnife.bind(this);
        // Stores "isRefresh" as true each time this screen is created, before the request is sent.
        SPUtils.putBoolean(this, "isRefresh", true);
        initView();
        initData();
    }

    private void initData() {
        String url = Define.URL_TIKU + "/appcode_tiku/exam/ExamResult.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        // A missing sid is sent as 0 and a missing random as null.
        params.put("sid", getIntent().getIntExtra("sid", 0));
        params.put("random", getIntent().getStringExtra("random"));
        OkgoActUtils.postNormal(this, url, params, "ExamResult", true);
    }

    private void initView() {
        tvTitle.setText("答题报告");
        tvTitle.setVisibility(View.VISIBLE);
        llRight.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.tv_look_analysis})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_look_analysis:
                // Passes examResultB itself; if pressed before the reply arrives, the extra holds
                // null.
                startActivityIntent(new Intent(this, DailyPracticeParsingA.class).putExtra("ExamResultB", examResultB));
                break;

        }
    }

    @Override
    public void dataSuccess(JSONObject dataObject, String tag) {
        switch (tag) {
            case "ExamResult":
                examResultB = new Gson().fromJson(dataObject.toString(), ExamResultB1.class);
                if(examResultB == null)
                    break;
                // The advert block keeps its layout visibility only when both data and its ad are
                // present. Otherwise it is hidden, and nothing here makes it visible again.
                if (examResultB.getData() != null && examResultB.getData().getAd() != null) {
                    Glide.with(this).load(examResultB.getData().getAd().getIcon()).into(ivAdIcon);
                    // A null or empty title or price becomes "", so the views are cleared rather
                    // than given null.
                    tvAdTitle.setText(TextUtils.isEmpty(examResultB.getData().getAd().getTitle()) ? "" : examResultB.getData().getAd().getTitle());
                    BaseUtil.LookHtmlText(TextUtils.isEmpty(examResultB.getData().getAd().getPrice()) ? "" : examResultB.getData().getAd().getPrice(), tvAdPrice, this);
                    // The lambda reads examResultB when tapped, not when the listener is set, and
                    // opens the purchase screen with the ad's goodsID.
                    llAd.setOnClickListener(v -> startActivityIntent(new Intent(ExaminationResultA.this, BuyQuestionBankA.class).putExtra("goodsID", examResultB.getData().getAd().getGoodsID())));
                } else {
                    llAd.setVisibility(View.GONE);
                }

                // Score texts are set only when data is present; with no data they keep their
                // layout text.
                if(examResultB.getData() != null){
                    tvAccuracy.setText(examResultB.getData().getHeglv());
                    tvTotal.setText(examResultB.getData().getTotalquestions());
                    // Appending "" makes the score text, so a number is not taken as a resource
                    // id.
                    tvTrue.setText(examResultB.getData().getChengji() + "");
                    tvTip.setText(examResultB.getData().getLearningRecords());
                    tvContent.setText(examResultB.getData().getProposal());
                    tvTitle2.setText(examResultB.getData().getExamTitle());
                }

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
