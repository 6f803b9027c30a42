/*
 * Shows a finished payment from the PayResultB passed as the "PayResult" extra: success or failure
 * icon and text, order details, and an HTML result message. It sends no requests, so its network
 * callbacks are empty, and its only action is the back button closing the screen.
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
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.SetLightStausBarUtil;

import org.json.JSONObject;

public class PayResultA extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pay_result)
    ImageView ivPayResult;
    @BindView(R.id.tv_pay_result)
    TextView tvPayResult;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_pay_way)
    TextView tvOrderStyle;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.results_text)
    TextView tvPay1;

    PayResultB payResultB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tvTitle.setText("支付结果");
        ivBack.setVisibility(View.VISIBLE);
        SetLightStausBarUtil.initStatusBar(PayResultA.this, getResources().getColor(R.color.blue3));
        // If the extra is absent the result is null and all views keep their layout defaults.
        payResultB = (PayResultB) getIntent().getSerializableExtra("PayResult");
        if (payResultB!=null){
            // isResult picks both icon and text: true gives pay_successful and "支付成功", false gives
            // pay_failure and "支付失败".
            ivPayResult.setImageDrawable(getResources().getDrawable(payResultB.getData().isResult()?R.mipmap.pay_successful:R.mipmap.pay_failure));
            tvPayResult.setText(payResultB.getData().isResult() ? "支付成功" : "支付失败");
            tvOrderNum.setText(payResultB.getData().getTradeNo());
            // The price gets a leading ￥ sign, so "99" shows as "￥99".
            tvOrderPrice.setText("￥"+payResultB.getData().getPrice());
            tvOrderStyle.setText(payResultB.getData().getPaymethod());
            tvOrderTime.setText(payResultB.getData().getPaytime());
            // resultstr is rendered as HTML through BaseUtil.LookHtmlText into the results_text
            // view.
            BaseUtil.LookHtmlText(payResultB.getData().getResultstr(),tvPay1,PayResultA.this);
        }

    }

    /**
     * Empty because this screen starts no request whose reply could arrive here.
     */
    @Override
    public void dataSuccess(JSONObject jsonObject, String tag) {

    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean is) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean is) {

    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
