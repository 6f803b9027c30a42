/*
 * Lists the user's orders in a paged list and lets an order whose status is not 1 be paid through
 * Alipay or WeChat Pay. initData posts the page request, and dataSuccess under "PayOrder" appends
 * the rows and creates or refreshes the adapter. Tapping a status-1 order returns to MainActivity
 * with an EventBus message. Tapping any other order opens a bottom sheet whose confirm button
 * calls confirmOrder, and that reply is dispatched by its tag to aliPay or wxPay. The Alipay
 * result returns on a worker thread, is passed to mHandler on the main thread and goes to
 * aliPayResult, whose "PayResult" reply opens a result screen.
 */
package com.xy.NetKao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xy.NetKao.MainActivity;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.bean.AliPayInfoB;
import com.xy.NetKao.bean.AuthResult;
import com.xy.NetKao.bean.EventBusB;
import com.xy.NetKao.bean.PayOrderB;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class OrderA extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.xrv_order)
    XRecyclerView xrvOrder;
    @BindView(R.id.ll_nodata)
    LinearLayout llNoData;
    @BindView(R.id.tv_no_data_content)
    TextView tvNoDataContent;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    /**
     * Backing rows for the adapter. onBindViewHolder reads this field directly, so it is only
     * cleared and appended in place.
     */
    List<PayOrderB.DataBean.DataListBean> orderList = new ArrayList<>();
    /**
     * Page number sent with the next request. It is reset to 1 on refresh and incremented on
     * load-more.
     */
    int currentPage = 1;
    /**
     * Page count from the latest "PayOrder" response. It is zero until the first reply, so an
     * early load-more only shows the toast.
     */
    int totalPage;
    XrvAdapter adapter;
    /**
     * WeChat API handle created in onCreate. wxPay registers it and sends the payment request
     * through it.
     */
    public IWXAPI api;
    /**
     * Radio buttons of the most recently shown pay sheet. confirmOrder reads rb_alipay after the
     * sheet is dismissed, so showPayWindow must have run first.
     */
    RadioButton rb_alipay;
    RadioButton rb_wechat;
    /**
     * Last WeChat payment request. It is rebuilt on every wxPay call.
     */
    private PayReq req;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        // Creates the WeChat handle here; wxPay registers the app id again right before each
        // request is sent.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // The stored "PayResult" flag is reset to false here. dataSuccess reads it to pick the
        // result screen, and false selects PayResultA.
        SPUtils.putBoolean(this, "PayResult", false);
        flag = false;
        initView();
        initData();
        // Attaches an adapter over the still-empty list. The "PayOrder" reply then only triggers
        // notifyDataSetChanged.
        initAdapter();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts the order page request with the user's token. The tag "PayOrder" routes the reply to
     * the first branch of dataSuccess.
     */
    private void initData() {
        String url = Define.URL_TIKU + "/appcode_tiku/user/mypay.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("page", currentPage);
        OkgoActUtils.postNormal(this, url, params, "PayOrder", true);
    }

    /**
     * Creates and attaches the adapter on the first call only. Later calls just notify it of
     * changed data.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new XrvAdapter(R.layout.item_order_xrv, this, orderList) {
                @Override
                public void onBindViewHolder(XrvViewHolder holder, int position) {
                    Glide.with(OrderA.this).load(orderList.get(position).getIcon()).into((ImageView) holder.getView(R.id.iv_icon));
                    holder.setText(R.id.tv_tip, orderList.get(position).getOrderStatus_str());
                    holder.setText(R.id.tv_title, orderList.get(position).getTitle());
                    // Orders with status 1 hide the struck-through original price. Other orders
                    // show it.
                    holder.getView(R.id.tv_price3).setVisibility(orderList.get(position).getOrderStatus() == 1 ? View.GONE : View.VISIBLE);
                    // The displayed price prefers event_price when it is non-empty and falls back
                    // to price. Example: price "30" and event_price "20" show 20, ¥20 and a
                    // struck-through 原价30.
                    holder.setText(R.id.tv_price, TextUtils.isEmpty(orderList.get(position).getEvent_price())
                            ? orderList.get(position).getPrice() : orderList.get(position).getEvent_price());
                    holder.setText(R.id.tv_price2, "￥" + (TextUtils.isEmpty(orderList.get(position).getEvent_price())
                            ? orderList.get(position).getPrice() : orderList.get(position).getEvent_price()));
                    holder.setText(R.id.tv_price3, TextUtils.isEmpty(orderList.get(position).getPrice()) ? "" : "原价" + orderList.get(position).getPrice());
                    ((TextView) holder.getView(R.id.tv_price3)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    ((TextView) holder.getView(R.id.tv_tip)).setTextColor(Color.parseColor(orderList.get(position).getOrderStatus() == 1 ? "#1890FF" : "#FA4B54"));
                    // Status 1 shows the do-question action. Any other status shows the pay action
                    // instead.
                    holder.getView(R.id.tv_do_question).setVisibility(orderList.get(position).getOrderStatus() == 1 ? View.VISIBLE : View.GONE);
                    holder.getView(R.id.tv_pay).setVisibility(orderList.get(position).getOrderStatus() == 1 ? View.GONE : View.VISIBLE);
                    holder.itemView.setOnClickListener(v -> {
                        if (orderList.get(position).getOrderStatus() == 1) {
                            // Starts MainActivity, then posts a "JumpDoExamFragment" event
                            // carrying the exam name, type, eid, objectID and menu, and finishes
                            // this screen.
                            startActivityMethod(MainActivity.class);
                            EventBus.getDefault().post(new EventBusB("JumpDoExamFragment", orderList.get(position).getExamName(), orderList.get(position).getType(), orderList.get(position).getEid(), orderList.get(position).getObjectID(), orderList.get(position).getMenu()));
                            finish();
                        } else {
                            // Orders with any status other than 1 open the payment sheet for this
                            // row.
                            showPayWindow(orderList.get(position));
                        }
                    });
                }

                @Override
                public void bind(XrvViewHolder holder, int position) {

                }
            };
            xrvOrder.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a new bottom sheet on each call with Alipay preselected, and stores its radio buttons
     * in fields so that confirmOrder can read the choice.
     */
    private void showPayWindow(PayOrderB.DataBean.DataListBean data) {
        View customView = LayoutInflater.from(this).inflate(R.layout.popwindow_pay, null);
        rb_alipay = customView.findViewById(R.id.rb_alipay);
        rb_wechat = customView.findViewById(R.id.rb_wechat);
        rb_alipay.setChecked(true);
        ((TextView) customView.findViewById(R.id.tv_price)).setText(TextUtils.isEmpty(data.getEvent_price()) ? data.getPrice() : data.getEvent_price());
        if (TextUtils.isEmpty(data.getEvent_price())) {
            customView.findViewById(R.id.tv_discount).setVisibility(View.GONE);
        } else {
            // The discount is price minus event_price, computed with BigDecimal from the two
            // strings, so both must parse as decimals. Example: "30.00" and "19.90" show
            // 已优惠10.10元.
            customView.findViewById(R.id.tv_discount).setVisibility(View.VISIBLE);
            ((TextView) customView.findViewById(R.id.tv_discount)).setText("已优惠" + new BigDecimal(data.getPrice()).subtract(new BigDecimal(data.getEvent_price())) + "元");
        }
        // size(-1, -2) gives the sheet full width (MATCH_PARENT) and wrapped height
        // (WRAP_CONTENT). It is anchored to the bottom of llBg with the background dimmed to 0.7
        // alpha.
        CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(customView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(-1, -2)
                .create()
                .showAtLocation(llBg, Gravity.BOTTOM, 0, 0);
        customView.findViewById(R.id.iv_exit).setOnClickListener(v -> {
            customPopWindow.dissmiss();
        });
        // The sheet closes before any request is made. WeChat is attempted only when its client
        // app is detected; otherwise a toast appears and nothing is sent. Alipay has no such
        // check.
        customView.findViewById(R.id.tv_confirm_order).setOnClickListener(v -> {
            customPopWindow.dissmiss();
            if (rb_wechat.isChecked()) {
                if (BaseUtil.isWeChatAppInstalled(this)) {
                    confirmOrder(data.getGoodsID(), data.getTradeNo());
                } else {
                    showToast("未安装微信客户端");
                }
            } else {
                confirmOrder(data.getGoodsID(), data.getTradeNo());
            }

        });
    }

    /**
     * Picks the endpoint and the response tag from rb_alipay's state. The tag, "alipay" or
     * "WxPay", decides which branch of dataSuccess receives the payment data. The order is
     * identified by goodsID together with tradeNo.
     */
    private void confirmOrder(int goodsID, String tradeNo) {
        String url;
        String substance;
        if (rb_alipay.isChecked()) {
            url = Define.URL_TIKU + "/appcode_tiku/pay/alipay.ashx";
            substance = "alipay";
        } else {
            url = Define.URL_TIKU + "/appcode/pay/tiku_WxPay.ashx";
            substance = "WxPay";
        }
        HttpParams params = new HttpParams();
        params.put("goodsID", goodsID);
        params.put("TradeNo", tradeNo);
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("osType", 0);
        OkgoActUtils.postNormal(this, url, params, substance, true);
    }

    /**
     * Copies the payment fields returned by the server into a PayReq, including the server's sign.
     * packageValue is fixed to "Sign=WXPay". This class has no handler for WeChat's payment
     * result, so dataSuccess saves the trade number under "WX" before this call.
     */
    private void wxPay(WXPayInfoB.DataBean data) {
        //获取第三方服务器端的订单信息
        req = new PayReq();
        req.appId = data.getAppid();             //由微信开放平台申请的appid,与第三方服务器端的appid一致
        req.partnerId = data.getMchid();         //商户号
        req.prepayId = data.getPrepayid();         //预支付交易会话ID,，由第三方服务器统一下单成功后获得
        req.nonceStr = data.getNoncestr();         //随机字符串
        req.timeStamp = data.getTimeStamp();            //时间戳
        req.packageValue = "Sign=WXPay";        //扩展字段
        String sign = data.getSign();
        req.sign = sign;
        // Registers the app with the API handle right before sendReq on every payment attempt.
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(req);

    }

    /**
     * Values of Message.what that mHandler uses to tell pay results from auth results.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    //在支付宝进行提交支付宝账号和密码进行支付宝的支付
    private void aliPay(AliPayInfoB.DataBean data) {

        // payV2 is a blocking call, so it runs on a new thread. Its result is sent back to the
        // main thread through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderA.this);
                Map<String, String> result = alipay.payV2(data.getParms(), true);
                // The trade number is added to the SDK's result map because the handler receives
                // only that map.
                result.put("TradeNo", data.getTradeNo());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        new Thread(payRunnable).start();
    }

    /**
     * A Handler built with no Looper argument binds to the thread creating this activity, the main
     * thread, so handleMessage and the request in aliPayResult run on the UI thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    PayResult payResult = new PayResult(result);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // Both branches report the trade number to the server, so any status,
                    // including a non-9000 one, ends in a "PayResult" request. The status itself
                    // is only logged.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        aliPayResult(result.get("TradeNo"));
                        Log.i("Pay----", resultStatus);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        aliPayResult(result.get("TradeNo"));
                        Log.i("Pay----", resultStatus);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    AuthResult authResult = new AuthResult(result, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        aliPayResult(result.get("TradeNo"));
                    } else {
                        // 其他状态值则为授权失败
                        aliPayResult(result.get("TradeNo"));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Asks the server for the outcome of the trade. The "PayResult" tag routes the reply to the
     * last branch of dataSuccess, which opens the result screen.
     */
    private void aliPayResult(String tradeNo) {
        String url = Define.URL_TIKU + "/appcode_tiku/pay/return_url.ashx";
        HttpParams params = new HttpParams();
        params.put("TradeNo", tradeNo);
        params.put("token", MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormal(this, url, params, "PayResult", false);
    }

    /**
     * Shows the back button and title, hides the right-side controls and sets the empty-state text
     * before setting up the list.
     */
    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("做题题库订单");
        tvTitle.setVisibility(View.VISIBLE);
        llRight.setVisibility(View.GONE);
        tvButton.setVisibility(View.GONE);
        ivBack.setOnClickListener(v -> {
            finish();
        });
        tvNoDataContent.setText("暂无订单");

        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));

        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        xrvOrder.setLayoutManager(manager);
        xrvOrder.setLayoutManager(manager);
        xrvOrder.setRefreshProgressStyle(9);
        xrvOrder.setLoadingMoreProgressStyle(9);
        xrvOrder.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1, then clears and notifies before requesting, so the old rows
                // disappear at once and the reply refills the list from empty.
                currentPage = 1;
                orderList.clear();
                adapter.notifyDataSetChanged();
                initData();
                xrvOrder.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 2 and currentPage 2, this makes currentPage 3, so only
                // the toast is shown. loadMoreComplete runs right away in both branches.
                currentPage++;
                if (currentPage <= totalPage) {
                    initData();
                } else {
                    showToast("暂无更多数据");
                }
                xrvOrder.loadMoreComplete();
            }
        });
    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag) {
        Gson gson = new Gson();
        switch (tag) {
            case "PayOrder":
                //订单列表
                PayOrderB payOrderB = gson.fromJson(jsonObject.toString(), PayOrderB.class);
                // Appends the page to the rows already loaded, and totalPage is refreshed from
                // each reply for onLoadMore's check.
                orderList.addAll(payOrderB.getData().getDataList());
                totalPage = payOrderB.getData().getTotalPage();
                // The list and the no-data panel follow the count of all rows loaded so far, so
                // they switch either way as rows appear or are cleared.
                xrvOrder.setVisibility(orderList.size() == 0 ? View.GONE : View.VISIBLE);
                llNoData.setVisibility(orderList.size() == 0 ? View.VISIBLE : View.GONE);
                if (orderList.size() > 0) {
                    initAdapter();
                }
                break;
            case "alipay":
                //阿里支付
                AliPayInfoB aliPayInfoB = gson.fromJson(jsonObject.toString(), AliPayInfoB.class);
                // The server's signed Alipay parameters and trade number go straight to aliPay,
                // which starts the SDK on a worker thread.
                aliPay(aliPayInfoB.getData());
                break;
            case "WxPay":
                WXPayInfoB wxPayInfoB = gson.fromJson(jsonObject.toString(), WXPayInfoB.class);
                // The trade number is saved through SPUtils under the key "WX" before wxPay
                // launches the WeChat client.
                SPUtils.putString(this, "WX", wxPayInfoB.getData().getTradeNo() + "");
                wxPay(wxPayInfoB.getData());
                break;
            case "PayResult":
                PayResultB payResultB = gson.fromJson(jsonObject.toString(), PayResultB.class);
                // The default of true applies only when the key is absent. PayResultB travels as
                // the "PayResult" extra, so it has to be Serializable or Parcelable for putExtra
                // to accept it.
                Intent intent = new Intent(this, SPUtils.getBoolean(this, "PayResult", true) ? SearchAccountPayResultA.class : PayResultA.class);
                intent.putExtra("PayResult", payResultB);
                startActivityIntent(intent);
                break;


        }
    }

    /**
     * Required BaseActivity callbacks. Nothing happens here when the dialog closes or a load
     * fails.
     */
    @Override
    public void closeDismiss(CustomProgressDialog mDialog, String Error, boolean isShow) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog mDialog, String Error, boolean isShow) {

    }

}
