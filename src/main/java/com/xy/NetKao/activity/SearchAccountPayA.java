/*
 * Runs a checkout screen: it fetches the list of paid plans from the server, lets the user pick
 * one plan and Alipay or WeChat, asks the server to create an order, then hands the returned data
 * to the chosen payment SDK. Every network reply comes back through dataSuccess, and the request
 * code string given to OkgoActUtils.postNormal decides which branch parses it. Alipay runs on a
 * worker thread and posts its result to mHandler on the main thread, which then asks the server
 * for the order outcome. A confirmed outcome opens SearchAccountPayResultA with the parsed
 * PayResultB. The shared payList holds the plans and their selection flags, and the adapter, the
 * pay button text and confirmOrder all read it.
 */
package com.xy.NetKao.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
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
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.SPUtils;
import com.xy.NetKao.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SearchAccountPayA extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.xrv_pay)
    XRecyclerView xrvPay;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    @BindView(R.id.tv_service_description)
    TextView tvServiceDes;
    //选择
    List<PayInfoB.DataBean.DataListBean> payList = new ArrayList<>();
    /**
     * Created once by initAdapter over payList; later initAdapter calls only refresh it.
     */
    XrvAdapter adapter;


    PayInfoB payInfoB;
    /**
     * tid and eid come from the launching Intent, default 0 when absent, and are sent unchanged
     * with every order request.
     */
    int tid;
    int eid;

    //    微信支付所需要的类
    public IWXAPI api;
    //    微信支付Bean
    private PayReq req;

    //    支付宝回调消息类型
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Sticky subscription: on registration in onCreate, a "BackHome" string posted earlier is
     * delivered as well, and any "BackHome" closes this screen; other strings are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void backHome(String str) {
        switch (str) {
            case "BackHome":
                finish();
                break;
        }
    }

    /**
     * Brings the Alipay outcome back to the main thread, because aliPay's worker thread cannot
     * touch the UI; the Handler takes the main looper because activity field initializers run on
     * the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> PayResultMap = (Map<String, String>) msg.obj;
                    // The map comes from PayTask.payV2 and also carries the "TradeNo" key that
                    // aliPay added before posting.
                    PayResult payResult = new PayResult(PayResultMap);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The order number added by aliPay tells the server which order to check.
                        aliPayResult(PayResultMap.get("TradeNo"));

                            Log.i("Pay----", resultStatus);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败，仍向服务端查询结果
                        aliPayResult(PayResultMap.get("TradeNo"));
                        Log.i("Pay----", resultStatus);
                    }


                    break;
                }
                // Same handling as the pay branch: whatever the status, the order outcome is
                // fetched from the server.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> PayResultMap = (Map<String, String>) msg.obj;
                    AuthResult authResult = new AuthResult(PayResultMap, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        aliPayResult(PayResultMap.get("TradeNo"));
                    } else {
                        aliPayResult(PayResultMap.get("TradeNo"));
                    }

                    break;
                }
                default:
                    break;
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_account_pay);
        ButterKnife.bind(this);

        // The WeChat handle must exist before isWeChatAppInstalled or wxPay runs.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Unregistered in onDestroy; registering here is also what delivers any sticky event to
        // backHome.
        EventBus.getDefault().register(this);
        // aliPayResult reads this flag to pick its result URL; true selects the Define.URL
        // endpoint.
        SPUtils.putBoolean(this,"PayResult",true);
        tid = getIntent().getIntExtra("tid", 0);
        eid = getIntent().getIntExtra("eid", 0);
        // initView must set the layout manager before initAdapter attaches the adapter; the plan
        // reply arrives later through dataSuccess, so the list first shows empty and is then
        // refreshed.
        initView();
        initData();
        initAdapter();

    }

    private void initData() {
        String url = Define.URL + "/appcode/pay/pay_info.ashx";
        HttpParams params = new HttpParams();
        params.put("Code", "YOUR_PAY_CODE");
        params.put("osType", "0");
        // The "PayInform" request code sends the reply to the dataSuccess branch that fills
        // payList.
        OkgoActUtils.postNormal(this, url, params, PayInform, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initAdapter() {
        // The first call builds and attaches the adapter; later calls, such as the one from
        // dataSuccess, only redraw the rows.
        if (adapter == null) {
            adapter = new XrvAdapter(R.layout.item_pay_xrv, SearchAccountPayA.this, payList) {

                @Override
                public void onBindViewHolder(XrvViewHolder holder, final int position) {
                    // Each row shows the plan name and price; the selected plan gets blue text and
                    // a blue background, the others gray.
                    holder.setText(R.id.tv_content, payList.get(position).getPayname());
                    holder.setText(R.id.tv_price, "现价：" + payList.get(position).getPrice() + "元");

                    ((TextView) holder.getView(R.id.tv_content)).setTextColor(getResources().getColor(payList.get(position).isSelector() ? R.color.blue3 : R.color.home_text_color));
                    ((TextView) holder.getView(R.id.tv_price)).setTextColor(getResources().getColor(payList.get(position).isSelector() ? R.color.blue3 : R.color.home_text_color));

                    ((LinearLayout) holder.getView(R.id.ll_bg)).setBackground(getResources().getDrawable(payList.get(position).isSelector() ? R.drawable.shape_pay_price_tv_blue_bg : R.drawable.shape_pay_price_tv_gray_bg));
                    // Tapping a row makes it the only selected plan, puts its price on the pay
                    // button and rebinds every row so the colors follow. Example: tapping row 2 of
                    // 3 leaves the flags false, false, true.
                    holder.itemView.setOnClickListener(v -> {
                        tvPay.setText("现价" + payList.get(position).getPrice()+"元  立即支付");

                        for (int i = 0; i < payList.size(); i++) {
                            payList.get(i).setSelector(i == position);
                        }
                        notifyDataSetChanged();
                    });
                }

                @Override
                public void bind(XrvViewHolder holder, int position) {
                }
            };
            xrvPay.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }


    }


    private void initView() {
        tvTitle.setText("示例平台收银台");
        ivBack.setVisibility(View.VISIBLE);
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));
        // Alipay is the default; confirmOrder treats any state with Alipay unchecked as WeChat.
        rbAlipay.setChecked(true);
        // Vertical list with pull-to-refresh and load-more off, since the plans are loaded once.
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvPay.setLoadingMoreEnabled(false);
        xrvPay.setPullRefreshEnabled(false);

        xrvPay.setLayoutManager(layoutManager);

    }


    //DataSuccess
    final String PayInform = "PayInform";
    /**
     * Request codes given to postNormal; dataSuccess switches on the same strings, so each must
     * stay unique and unchanged.
     */
    final String WxPay = "WxPay";
    final String Alipay = "alipay";
    final String PayResult = "PayResult";

    /**
     * Builds a WeChat PayReq from the server's prepay data and hands it to the WeChat app. The
     * package field is the fixed "Sign=WXPay" value, and registerApp is called before sendReq.
     */
    private void wxPay(WXPayInfoB.DataBean data) {
        req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getMchid();
        req.prepayId = data.getPrepayid();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimeStamp();
        req.packageValue = "Sign=WXPay";
        req.sign = data.getSign();
        Log.i("wx1111", data.getAppid());
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }

    @Override
    public void dataSuccess(JSONObject response, String reqCode) {
        Gson gson = new Gson();

        switch (reqCode) {
            case PayInform:
                payInfoB = gson.fromJson(response.toString(), PayInfoB.class);
                // addAll appends to whatever payList already holds.
                payList.addAll(payInfoB.getData().getDataList());
                // The first plan starts selected, which is also the row confirmOrder falls back
                // to; get(0) needs at least one plan in the reply.
                payList.get(0).setSelector(true);

                tvPay.setText("现价："+payList.get(0).getPrice()+"元 立即支付");
                initAdapter();
                setView();
                break;
            case WxPay:
                WXPayInfoB wxPayInfoB = gson.fromJson(response.toString(), WXPayInfoB.class);
                // The WeChat order number is saved under "WX" before WeChat is launched, so it is
                // kept after this call returns.
                SPUtils.putString(this,"WX",""+wxPayInfoB.getData().getTradeNo());
                wxPay(wxPayInfoB.getData());
                break;
            case Alipay:
                AliPayInfoB aliPayInfoB = gson.fromJson(response.toString(), AliPayInfoB.class);
                // Alipay needs the signed order string and the trade number from this reply; see
                // aliPay.
                aliPay(aliPayInfoB.getData());
                break;
            case PayResult:
                PayResultB payResultB = gson.fromJson(response.toString(), PayResultB.class);
                // A confirmed payment passes the whole bean to the result screen as a Serializable
                // extra and closes this one. Otherwise a centered long toast with an icon and a
                // message is shown, and the user stays here.
                if(payResultB.getData().isResult()){
                    Intent payResultIntent = new Intent(this, SearchAccountPayResultA.class);
                    payResultIntent.putExtra("PayResult", payResultB);
                    startActivityIntent(payResultIntent);
                    finish();
                }else{
                    Toast toast = new Toast(this);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    LinearLayout ll_center = new LinearLayout(this);
                    ll_center.setOrientation(LinearLayout.VERTICAL);
                    ll_center.setBackground(getResources().getDrawable(R.drawable.shape_toast));
                    // setPadding takes raw pixels, not dp.
                    ll_center.setPadding(14, 16, 14, 23);
                    ll_center.setGravity(Gravity.CENTER);
                    ImageView iv1 = new ImageView(this);
                    iv1.setImageResource(R.mipmap.pay_stop);
                    ll_center.addView(iv1);
                    TextView text = new TextView(this);
                    text.setText("未查询到购买成功\n的结果，如有问题\n请联系客服；");
                    text.setTextColor(Color.parseColor("#FFFFFF"));
                    text.setPadding(0, 20, 0, 0);
                    text.setGravity(Gravity.CENTER);
                    ll_center.addView(text);
                    toast.setView(ll_center);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.show();
                }
        }
    }

    private void setView() {
        // Renders the server's HTML plan description into tvServiceDes; it reads payInfoB, so it
        // runs only after the plan reply is parsed.
        BaseUtil.LookHtmlText(payInfoB.getData().getPayExplain(), tvServiceDes, this);
    }

    @OnClick({R.id.cv_pay, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cv_pay:
                if (rbWechat.isChecked()) {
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
    //检查微信App是否被安装
    public boolean isWeChatAppInstalled(Context context) {

        // Relies on api created in onCreate.
        if (api.isWXAppInstalled()) {
            return true;
        } else {
            return false;
        }

    }

    private void confirmOrder() {
        // The payment choice sets both the endpoint and the request code, so the reply reaches the
        // matching branch of dataSuccess.
        boolean isWxPay = !rbAlipay.isChecked();
        String requestUrl = isWxPay ? "/appcode/pay/WxPay.ashx" : "/appcode/pay/alipay.ashx";
        String WX_Ali = isWxPay ? WxPay : Alipay;

        String url = Define.URL + requestUrl;
        HttpParams params = new HttpParams();
        params.put("tid", tid);
        params.put("eid", eid);
        // The token is sent only when a user is logged in and has one; otherwise the request goes
        // without it.
        if (MyApplication.getLoginUser() != null && MyApplication.getLoginUser().getToken() != null) {
            params.put("token", MyApplication.getLoginUser().getToken());

        }

        // Finds the selected plan, falling back to index 0 when none is marked; if several were
        // marked, the last wins. Example: flags false, true, false give payCount 1, and that
        // plan's type is sent.
        int payCount = 0;
        for (int i = 0; i < payList.size(); i++) {
            if (payList.get(i).isSelector()) {
                payCount = i;
            }
        }

        params.put("type", payList.get(payCount).getType());
        params.put("osType", 0);


        OkgoActUtils.postNormal(this, url, params, WX_Ali, true);
    }

    private void aliPayResult(String TradeNo) {
        // onCreate stores true under this key, and true is also the default, so the request goes
        // to the return_url under Define.URL; a stored false would switch it to the one under
        // Define.URL_TIKU.
        String url = (boolean)SPUtils.getBoolean(this,"PayResult",true)==true ?Define.URL + "/appcode/pay/return_url.ashx":Define.URL_TIKU
                + "/appcode_tiku/pay/return_url.ashx";
        HttpParams params = new HttpParams();
        params.put("TradeNo", TradeNo);
        if (MyApplication.getLoginUser() != null && MyApplication.getLoginUser().getToken() != null) {
            params.put("token", MyApplication.getLoginUser().getToken());

        }
        // The reply goes to the PayResult branch of dataSuccess.
        OkgoActUtils.postNormal(this, url, params, PayResult, false);

    }

    /**
     * PayTask.payV2 blocks until Alipay returns, so it runs on a new thread. The order's TradeNo
     * is added to the result map, which is posted to mHandler as SDK_PAY_FLAG and handled on the
     * main thread.
     */
    private void aliPay(AliPayInfoB.DataBean data) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SearchAccountPayA.this);
                Map<String, String> result = alipay.payV2(data.getParms(), true);

                result.put("TradeNo", data.getTradeNo());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Neither this callback nor loadControlExceptionDismiss does any extra work.
     */
    @Override
    public void closeDismiss(CustomProgressDialog dismiss, String require, boolean isJSONObject) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dismiss, String require, boolean isJSONObject) {

    }
}
