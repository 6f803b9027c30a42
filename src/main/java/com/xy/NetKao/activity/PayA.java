/*
 * Runs the online payment screen: on creation it fetches price and service text for the "sid"
 * passed in the Intent and shows them, and on confirm it posts an order to the Alipay or the
 * WeChat Pay endpoint. Every server reply comes back through dataSuccess, keyed by the tag given
 * to OkgoActUtils.postNormal, which routes it to the next step. An Alipay payment runs on a worker
 * thread and returns its result map through mHandler, which asks the server for that trade's
 * outcome and opens a result screen. confirmOrder and setView both read payInfoB, which only the
 * "PayInform" reply sets.
 */
package com.xy.NetKao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.bean.AliPayInfoB;
import com.xy.NetKao.bean.AuthResult;
import com.xy.NetKao.bean.PayInfoB;
import com.xy.NetKao.bean.PayResult;
import com.xy.NetKao.bean.PayResultB;
import com.xy.NetKao.bean.WXPayInfoB;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.SPUtils;
import com.xy.NetKao.util.SetLightStausBarUtil;

import java.util.Map;

import org.json.JSONObject;

public class PayA extends BaseActivity {

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pay_info)
    TextView tvPayInfo;
    @BindView(R.id.tv_service_description)
    TextView tvServiceDescription;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.et_user_name)
    EditText etUserName;

    /**
     * Parsed pay_info reply; setView and confirmOrder use only the first entry of its data list.
     */
    PayInfoB payInfoB;

    /**
     * Values of Message.what that mHandler switches on; aliPay's worker thread sends SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    //微信
    private PayReq req;
    public IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        // The handle must exist before wxPay or isWeChatAppInstalled runs, since both call it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);

        // The flag is read back in the "PayResult" branch of dataSuccess to pick which result
        // screen opens.
        SPUtils.putBoolean(PayA.this, "PayResult", true);//因为题库设备码搜索共用一个界面 所以加了个SP标识

        initView();
        initData();
    }


    private void initData() {
        String url = Define.URL + "/appcode/pay/pay_info.ashx";
        HttpParams params = new HttpParams();
        params.put("Code", "YOUR_API_CODE");
        // A missing "sid" extra is sent as -1.
        params.put("sid", getIntent().getIntExtra("sid", -1));//sid
        params.put("osType", "0");//osType
        // The tag "PayInform" makes dataSuccess parse the reply into payInfoB and fill the views.
        OkgoActUtils.postNormal(this, url, params, "PayInform", true);
    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag) {
        Gson gson = new Gson();
        // Each case matches a tag passed to postNormal: "PayInform" from initData, "alipay" and
        // "WxPay" from confirmOrder, "PayResult" from aliPayResult; any other tag is ignored.
        switch (tag) {
            case "PayInform":
                payInfoB = gson.fromJson(jsonObject.toString(), PayInfoB.class);
                setView();
                break;
            case "alipay":
                AliPayInfoB aliPayInfoB = gson.fromJson(jsonObject.toString(), AliPayInfoB.class);
                aliPay(aliPayInfoB.getData());//支付宝请求
                break;
            case "WxPay":
                WXPayInfoB wxPayInfoB = gson.fromJson(jsonObject.toString(), WXPayInfoB.class);
                // Stores the trade number as a string under the key "WX" before the WeChat request
                // is sent.
                SPUtils.putString(PayA.this, "WX", wxPayInfoB.getData().getTradeNo() + "");
                wxPay(wxPayInfoB.getData());//微信支付请求
                break;
            case "PayResult":
                PayResultB payResultB = gson.fromJson(jsonObject.toString(), PayResultB.class);
                // With the flag true, or absent since the default is true, SearchAccountPayResultA
                // opens; with it false, PayResultA opens. The parsed PayResultB travels as the
                // "PayResult" extra, which PayResultA reads back with getSerializableExtra.
                Intent intent = new Intent(PayA.this, SPUtils.getBoolean(PayA.this, "PayResult", true) ? SearchAccountPayResultA.class : PayResultA.class);
                intent.putExtra("PayResult", payResultB);
                startActivityIntent(intent);
                break;

        }
    }

    private void setView() {
        // Only index 0 of the data list is shown; an empty list throws IndexOutOfBoundsException.
        // Example: payname "A" and price "99" display as "A99元".
        tvPrice.setText(payInfoB.getData().getDataList().get(0).getPayname() + payInfoB.getData().getDataList().get(0).getPrice() + "元");
        BaseUtil.LookHtmlText(payInfoB.getData().getDataList().get(0).getServices(), tvServiceDescription, PayA.this);
        BaseUtil.LookHtmlText(payInfoB.getData().getPayExplain(), tvPayInfo, PayA.this);
        tvTotalPrice.setText(payInfoB.getData().getDataList().get(0).getPrice());

    }


    private void aliPay(AliPayInfoB.DataBean data) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayA.this);
                // payV2 is a blocking call, which is why this runs on its own thread rather than
                // the main thread.
                Map<String, String> result = alipay.payV2(data.getParms(), true);
                // The trade number is added to the SDK's result map because the handler receives
                // only this map and needs the number to query the server.
                result.put("TradeNo", data.getTradeNo());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // mHandler was created while the activity was constructed, so the message is
                // handled on the main thread, where views and network calls can be started.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //微信支付请求
    private void wxPay(WXPayInfoB.DataBean dataBean) {
        // Copies the server's signed prepay data into a PayReq; packageValue is the fixed
        // "Sign=WXPay" that WeChat app payment expects. sendReq hands the request to the WeChat
        // app and no outcome comes back to this class.
        req = new PayReq();
        req.appId = dataBean.getAppid();
        req.partnerId = dataBean.getMchid();
        req.prepayId = dataBean.getPrepayid();
        req.nonceStr = dataBean.getNoncestr();
        req.timeStamp = dataBean.getTimeStamp();
        req.packageValue = "Sign=WXPay";
        req.sign = dataBean.getSign();
        Log.i("wx1111", dataBean.getAppid());
        // The app id is registered with the WeChat client just before the request is sent.
        api.registerApp("YOUR_WX_APP_ID");
        api.sendReq(req);
    }

    /**
     * 判断微信app是否已安装
     */
    public boolean isWeChatAppInstalled(Context context) {
        boolean installed = api.isWXAppInstalled();
        if (installed) {
            return true;
        }
        return false;
    }

    /**
     * Receives Alipay results posted from aliPay's worker thread. In every branch it calls
     * aliPayResult with the map's "TradeNo" entry, so the server's reply, not the SDK's status,
     * decides what the result screen shows; the status is only logged.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Map<String, String> obj = (Map<String, String>) msg.obj;
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知
                        aliPayResult(obj.get("TradeNo"));//查询支付结果并跳转支付结果页面

                        Log.i("Pay----", resultStatus);
                    } else {
                        aliPayResult(obj.get("TradeNo"));//查询支付结果并跳转支付结果页面
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知
                        Log.i("Pay----", resultStatus);
                    }
                    break;
                }
                // Handled like a payment: both the success and the failure branch query the
                // trade's result.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> obj = (Map<String, String>) msg.obj;
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        aliPayResult(obj.get("TradeNo"));//查询支付结果并跳转支付结果页面

                    } else {
                        // 其他状态值则为授权失败
                        aliPayResult(obj.get("TradeNo"));//查询支付结果并跳转支付结果页面
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Posts the trade number and the logged-in user's token with tag "PayResult", so the reply
     * reaches dataSuccess and opens a result screen.
     */
    private void aliPayResult(String TradeNo) {
        String url = Define.URL + "/appcode/pay/return_url.ashx";
        HttpParams params = new HttpParams();
        params.put("TradeNo", TradeNo);//TradeNo
        params.put("token", MyApplication.getLoginUser().getToken());//token
        OkgoActUtils.postNormal(this, url, params, "PayResult", false);
    }

    private void initView() {
        tvTitle.setText("在线付款");
        ivBack.setVisibility(View.VISIBLE);
        SetLightStausBarUtil.initStatusBar(PayA.this, getResources().getColor(R.color.blue3));
        // Alipay is preselected; confirmOrder treats any state in which rbAlipay is not checked as
        // WeChat.
        rbAlipay.setChecked(true);
        etUserName.setText(MyApplication.getLoginUser().getUsername());
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm_order:
                // An empty or whitespace-only name stops the order with a toast before any request
                // is sent.
                if (etUserName.getText().toString().trim().isEmpty()) {
                    showToast("请输入用户名");
                    return;
                }
                // WeChat is checked for installation before the order request; Alipay goes
                // straight to confirmOrder.
                if (rbWechat.isChecked()) {//判断微信是否安装
                    if (isWeChatAppInstalled(this)) {
                        confirmOrder();
                    } else {
                        showToast("未安装微信客户端");
                    }
                } else {
                    confirmOrder();
                }

                break;
        }
    }

    /**
     * Chooses endpoint and tag from the radio buttons: Alipay checked gives alipay.ashx with tag
     * "alipay", otherwise WxPay.ashx with tag "WxPay". The tag decides which dataSuccess branch
     * handles the signed payment data that comes back.
     */
    private void confirmOrder() {
        String url = "";
        String tag = "";
        if (rbAlipay.isChecked()) {
            url = Define.URL + "/appcode/pay/alipay.ashx";
            tag = "alipay";
        } else {
            url = Define.URL + "/appcode/pay/WxPay.ashx";
            tag = "WxPay";
        }
        HttpParams params = new HttpParams();
        params.put("sid", getIntent().getIntExtra("sid", -1));//sid
        params.put("name", etUserName.getText().toString().trim());//name
        params.put("token", MyApplication.getLoginUser().getToken());//token
        // The type comes from the first pay_info entry, so the "PayInform" reply must have arrived
        // before an order is confirmed.
        params.put("type", payInfoB.getData().getDataList().get(0).getType());//支付类型
        // osType is sent as the int 0 here and as the string "0" in initData.
        params.put("osType", 0);//osType
        OkgoActUtils.postNormal(this, url, params, tag, true);
    }

    /**
     * Both callbacks are left empty: this screen adds nothing when a request fails or its dialog
     * closes.
     */
    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean is) {

    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean is) {

    }
}
