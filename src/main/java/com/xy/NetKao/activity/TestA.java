/*
 * Fills the result card from three string extras and turns clicks into either closing the screen
 * or sharing a picture of the card, with the scene number passed on to WxShareUtils. The network
 * callbacks are empty because this screen sends no requests.
 */
package com.xy.NetKao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.util.SetLightStausBarUtil;
import com.xy.NetKao.util.WxShareUtils;

import org.json.JSONObject;

/**
 * Result card of a mock exam from the "time", "score" and "wrong" extras; each button shares a
 * picture of the card, 0 to a WeChat friend and 1 to Moments.
 */
public class TestA extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_wrong)
    TextView tvWrong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Binding must follow setContentView, since the fields are looked up in the view tree it
        // creates.
        ButterKnife.bind(this);
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));
        tvTitle.setText("分享成绩");
        tvTime.setText(getIntent().getStringExtra("time"));
        // The score extra is shown as a percentage, so an extra of "85" displays as "85%".
        tvScore.setText(getIntent().getStringExtra("score") + "%");
        tvWrong.setText(getIntent().getStringExtra("wrong"));
    }

    @OnClick({R.id.iv_back, R.id.tv_share_wechat, R.id.tv_share_friends})
    public void onClick(View view) {
        // Only the ids listed in @OnClick reach this method, and the switch has no default branch.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share_wechat:
                share(0);
                break;
            case R.id.tv_share_friends:
                share(1);
                break;
        }
    }

    /**
     * scene goes to WxShareUtils unchanged; onClick only ever passes 0 or 1.
     */
    private void share(int scene) {
        // The bitmap is taken from llCard as it is currently filled, so it shows the time, score
        // and wrong values set in onCreate.
        WxShareUtils.sharePicture(this, NewExamResultA.createBitmapFromView(llCard), scene);
        // createBitmapFromView lays the card out at its natural size; this puts it back in place.
        llCard.requestLayout();
    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag) {

    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }
}
