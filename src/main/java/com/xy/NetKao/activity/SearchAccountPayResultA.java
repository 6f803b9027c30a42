/*
 * Shows the details of a confirmed order: the PayResultB passed in the Intent extra "PayResult"
 * supplies the trade number, price, payment method and time, and initView writes them into four
 * text views. Both the back arrow and the back-home button just close the screen. The screen sends
 * no requests, so its network callbacks are empty.
 */
package com.xy.NetKao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.bean.PayResultB;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.util.SetLightStausBarUtil;

import org.json.JSONObject;

public class SearchAccountPayResultA extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_style)
    TextView tvOrderStyle;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;

    PayResultB payResultB;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_account_pay_result);
        ButterKnife.bind(this);
        // SearchAccountPayA puts this extra only when the server confirms payment. initView reads
        // the bean without a null check, so the screen needs this extra to open.
        payResultB = (PayResultB) getIntent().getSerializableExtra("PayResult");
        initView();
    }

    private void initView() {
        tvTitle.setText("订单详情");
        ivBack.setVisibility(View.VISIBLE);
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));

        // The values are shown exactly as the server returned them, with no formatting.
        tvOrderNo.setText(payResultB.getData().getTradeNo());
        tvOrderPrice.setText(payResultB.getData().getPrice());
        tvOrderStyle.setText(payResultB.getData().getPaymethod());
        tvOrderTime.setText(payResultB.getData().getPaytime());


    }

    @OnClick({R.id.iv_back, R.id.tv_back_home})
    public void onClick(View v) {
        // Both ids fall through to the same finish.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_back_home:
                finish();
                break;
        }
    }

    @Override
    public void closeDismiss(CustomProgressDialog dismiss, String require, boolean isJSONObject) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dismiss, String require, boolean isJSONObject) {

    }

    @Override
    public void dataSuccess(JSONObject response, String reqCode) {

    }
}
