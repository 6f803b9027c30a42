/*
 * Shows the report for one finished exam, identified by the "sid" and "random" intent extras.
 * onCreate styles a white title bar with the user's name and avatar, then posts "ExamResult".
 * dataSuccess parses the reply into examResultB, fills the labels, animates the score ring and
 * splits the questions into list (all) and errorList (any answer part "false"). Later taps use
 * those fields: share sends the time, score and wrong count to TestA, and the two parsing rows
 * open WrongCollectionNotesA with one list or the other.
 */
package com.xy.NetKao.activity;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.xy.NetKao.bean.ErrorTopicB;
import com.xy.NetKao.bean.ExamResultB;
import com.xy.NetKao.common.CirclePercentView;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.SetLightStausBarUtil;
import com.xy.NetKao.util.WxShareUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewExamResultA extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.cpv_score)
    CirclePercentView cpvScore;
    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.tv_true)
    TextView tvTrue;
    @BindView(R.id.tv_worng)
    TextView tvWrong;
    @BindView(R.id.tv_correct)
    TextView tvCorrect;
    @BindView(R.id.tv_advice)
    TextView tvAdvice;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.rl_t)
    RelativeLayout rlT;

    @BindView(R.id.rl_exam_result)
    RelativeLayout rlExamResult;

    /**
     * Stays null until the "ExamResult" reply arrives, which is why the share click checks it.
     */
    ExamResultB examResultB;
    /**
     * random and sid both come from the starting intent and are sent back unchanged with the
     * request; sid falls back to -1 if the extra is missing.
     */
    String random;
    int sid;
    View dialog;

    /**
     * errorList holds a subset of the same bean objects as list, only questions with a "false"
     * answer part. Both stay empty until the reply arrives, so an early tap on a parsing row
     * passes an empty list.
     */
    List<ErrorTopicB.DataBean.DataListBean> errorList = new ArrayList<>();
    List<ErrorTopicB.DataBean.DataListBean> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_exam_result);
        ButterKnife.bind(this);
        sid = getIntent().getIntExtra("sid", -1);
        random = getIntent().getStringExtra("random");
        initView();
        iniData();
    }


    private void iniData() {
        String url = Define.URL + "/appcode/exam/ExamResult.ashx";
        HttpParams httpParams = new HttpParams();
        httpParams.put("sid", sid);
        httpParams.put("random", random);
        httpParams.put("token", MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormal(this, url, httpParams, "ExamResult", true);
    }


    /**
     * Length of the score ring animation in milliseconds.
     */
    public static final int ANIMATOR_DURATION = 1000;

    /**
     * Animates the ring's "percentage" property from 0 to now as a percentage of total, which
     * needs a setPercentage(float) setter on CirclePercentView for ObjectAnimator to call. With
     * total 100 and now 72.5, the ring runs to 72.5 over one second.
     */
    private void setData(int total, float now) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(cpvScore, "percentage", 0f, now * 100f / total);
        animator.setDuration(ANIMATOR_DURATION);
        animator.start();
    }

    private void initView() {
        // On a white bar, the status bar icons need the light-bar mode, the back arrow the gray
        // image and the title black text to stay readable.
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.white));
        SetLightStausBarUtil.setLightStatusBar(this, true);

        rlT.setBackgroundColor(getResources().getColor(R.color.white));
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("答题报告");

        ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.back_gray));
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        tvName.setText(MyApplication.getLoginUser().getUsername());
        Glide.with(this).load(MyApplication.getLoginUser().getUserimg()).error(R.mipmap.default_icon).into(ivIcon);
    }

    @OnClick({R.id.iv_back, R.id.tv_share, R.id.ll_all_parsing, R.id.ll_check_false, R.id.ll_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share:
                // Before the reply arrives there is nothing to share, so the tap is ignored.
                if (examResultB == null) return;
                Intent intent = new Intent(this, TestA.class);
                intent.putExtra("time", examResultB.getData().getStudytime());
                intent.putExtra("score", examResultB.getData().getHeglv());
                // The wrong count is sent as a String extra, so TestA has to read it as a string.
                intent.putExtra("wrong", "" + examResultB.getData().getWrongNumber());
                startActivity(intent);
                break;
            case R.id.ll_all_parsing:
                intent = new Intent(this, WrongCollectionNotesA.class);
                // The lists are passed as Serializable, so their element type must be
                // serializable.
                intent.putExtra("dataList", (Serializable) list);
                // PageState puts WrongCollectionNotesA in all-questions mode, and sid goes along
                // with the list.
                intent.putExtra("PageState", WrongCollectionNotesA.ALL_PARSING);
                intent.putExtra("sid", sid);
                startActivityIntent(intent);
                break;
            case R.id.ll_check_false:
                intent = new Intent(this, WrongCollectionNotesA.class);
                intent.putExtra("dataList", (Serializable) errorList);
                // Opens the same screen in error mode, given only the questions collected in
                // errorList.
                intent.putExtra("PageState", WrongCollectionNotesA.ERROR_PARSING);
                intent.putExtra("sid", sid);
                startActivityIntent(intent);
                break;
            case R.id.ll_exit:
                finish();
                break;
        }
    }

    /**
     * Shows the dialog first, then sets its window to the share layout at full width and wrapping
     * height.
     */
    private void showShareDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.share_custom_popup_window);
        View view = window.getDecorView();

        TextView tvSavePic = view.findViewById(R.id.tv_save_pic);
        View tvWechat = view.findViewById(R.id.tv_wechat);
        View tvFriends = view.findViewById(R.id.tv_friends);

        tvWechat.setOnClickListener(v -> {
            // Both buttons share a bitmap of the dialog field through WxShareUtils and differ only
            // in the last argument, 0 or 1.
            WxShareUtils.sharePicture(NewExamResultA.this, createBitmapFromView(dialog), 0);
        });

        tvFriends.setOnClickListener(v -> {
            WxShareUtils.sharePicture(NewExamResultA.this, createBitmapFromView(dialog), 1);
        });


    }

    /**
     * Renders a view into a standalone bitmap. Measuring with UNSPECIFIED lets the view take its
     * full content size, and layout places it at the origin. The drawing cache is copied because
     * the cache is destroyed before returning. Returns null when no cache could be made, for
     * example for a view that measures zero.
     */
    public static Bitmap createBitmapFromView(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap = Bitmap.createBitmap(bitmap);
        } else {
            bitmap = null;
        }
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }


    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag) {
        switch (tag) {
            case "ExamResult":
                examResultB = new Gson().fromJson(jsonObject.toString(), ExamResultB.class);
                // list keeps every question in the order received.
                list.addAll(examResultB.getData().getDataList());
                for (ErrorTopicB.DataBean.DataListBean dataListBean : examResultB.getData().getDataList()) {
                    boolean isRight = true;
                    // A result holds one value per answer part, joined by "、", and a single exact
                    // "false" part marks the whole question wrong: "true、false" goes to errorList,
                    // "true、true" does not.
                    String result[] = dataListBean.getResult().split("、");
                    for (String str : result) {
                        if (str.equals("false")) {
                            isRight = false;
                        }
                    }
                    if (!isRight) {
                        errorList.add(dataListBean);
                    }
                }

                tvAdvice.setText(examResultB.getData().getProposal());
                tvTime.setText(examResultB.getData().getStudytime());
                // The numbers are joined with "" because TextView.setText(int) would treat them as
                // string resource ids.
                tvCorrect.setText(examResultB.getData().getChengji() + "");
                tvTrue.setText(examResultB.getData().getRightNumber() + "");
                tvWrong.setText(examResultB.getData().getWrongNumber() + "");
                tvScore.setText(examResultB.getData().getHeglv());
                // heglv is shown as text and also parsed as the ring value, so it must be a plain
                // number or parseFloat throws; with total 100, the ring percentage equals heglv.
                setData(100, Float.parseFloat(examResultB.getData().getHeglv()));
                break;

            default:

                break;

        }
    }
}
