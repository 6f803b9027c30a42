/*
 * Shows a question-bank product for sale and runs its purchase through Alipay or WeChat Pay.
 * onCreate posts the goods ID and login token to a details endpoint, and the reply comes back to
 * dataSuccess under the flag "GoodDetail", where it fills in prices, coupon text, subjects, banner
 * pictures and a countdown. Buying opens a bottom pop-up; confirmOrder posts to the endpoint for
 * the chosen method, and dataSuccess then starts that SDK. The Alipay result reaches mHandler on
 * the main thread, which reports the trade number so that a result screen opens. A Timer posts a
 * tick every 100 ms to timeHandler to drive the countdown, and scrollviewFlag keeps scrolling and
 * tab selection in step.
 */
package com.xy.NetKao.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.tabs.TabLayout;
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
import com.xy.NetKao.bean.GoodsDetailB;
import com.xy.NetKao.bean.PayResult;
import com.xy.NetKao.bean.PayResultB;
import com.xy.NetKao.bean.WXPayInfoB;
import com.xy.NetKao.common.CustomPopupWindow;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.MyFlexboxLayoutManager;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.GlideImageLoader;
import com.xy.NetKao.util.SPUtils;
import com.xy.NetKao.util.SetLightStausBarUtil;
import com.xy.NetKao.util.WxShareUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Each OkgoActUtils.postNormal call passes a flag string, and dataSuccess switches on that same
 * string to handle the reply.
 */
public class BuyQuestionBankA extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_subject_message)
    LinearLayout llSubjectMessage;
    @BindView(R.id.tv_subject_message)
    TextView tvSubjectMessage;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_tongguan)
    TextView tvTongGuan;
    @BindView(R.id.banner_home)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_new_price)
    TextView newPrice;
    @BindView(R.id.tv_old_price)
    TextView oldPrice;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.tv_promise)
    TextView tvPromise;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_millisecond)
    TextView tvMillisecond;
    @BindView(R.id.xrv_comment)
    XRecyclerView xrvComment;
    @BindView(R.id.ll_all_set)
    LinearLayout llAllSet;
    @BindView(R.id.rl_t)
    RelativeLayout rlT;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.xrv_label)
    XRecyclerView xrvLabel;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_shard)
    LinearLayout llShard;
    @BindView(R.id.ll_font_set)
    LinearLayout llFontSet;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.xrv_subjects)
    XRecyclerView xrvSubjects;

    /**
     * Created in onCreate and used by wxPay both to register the app and to send the payment
     * request.
     */
    public IWXAPI api;

    /**
     * These are assigned each time showPayWindow inflates the pop-up, so confirmOrder can read
     * them only after the pay window has been shown.
     */
    RadioButton rbAlipay, rbWechat;
    /**
     * This is the selected tab position as read by the scroll listener; it is compared before
     * selecting so that select() is not called on every scroll pixel.
     */
    private int tabIndex = 0;
    /**
     * Set to true while the scroll listener selects a tab, so onTabSelected does not scroll the
     * view back to the top of that section.
     */
    private boolean scrollviewFlag = false;

    /**
     * These fixed entries only set how many rows the label and comment lists show; their binders
     * write nothing into the rows.
     */
    List<String> commentList = Arrays.asList("1", "2");
    List<String> labelList = Arrays.asList("1", "2", "3");
    /**
     * Starts empty when initAdapter builds the subject adapter, and is filled from the details
     * reply in dataSuccess.
     */
    List<GoodsDetailB.DataBean.SubjectBean> subjectList = new ArrayList<>();
    XrvAdapter commentAdapter, labelAdapter, subjectAdapter;
    CustomPopupWindow mShareWindow;
    @BindView(R.id.ll_count_down)
    LinearLayout llCountDown;
    /**
     * Stays null until the "GoodDetail" reply has been parsed. shardShow and showPayWindow return
     * early while it is null.
     */
    GoodsDetailB goodsDetailB;

    /**
     * Created in initView and cancelled either in onDestroy or when the countdown reaches zero.
     */
    private Timer mTimer;// 计时器

    /**
     * mMillisecond counts tenths of a second (0–9), because the timer ticks every 100 ms and
     * computeTime wraps that field back to 9.
     */
    private long mHour = 0, mMin = 0, mSecond = 0, mMillisecond = 0;

    /**
     * Created in a field initializer, so it runs on the thread that builds the activity. Each
     * message with what 1 takes one tenth off the countdown and redraws all four fields.
     */
    private Handler timeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    computeTime();
                    tvHour.setText(getTv(mHour));
                    tvMinute.setText(getTv(mMin));
                    tvSecond.setText(getTv(mSecond));
                    tvMillisecond.setText(getTv(mMillisecond));
                    // Once every field is zero the Timer is cancelled, so the display stays at 00
                    // 00 00 00.
                    if (mMillisecond == 0 && mSecond == 0 && mHour == 0 && mMin == 0) {
                        mTimer.cancel();
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * ButterKnife.bind must come before initView, because initView uses the bound views. initView
     * also creates mTimer, which startRun needs later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_question_bank);
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        SPUtils.putBoolean(this, "PayResult", false);
        initView();
        initData();
        initAdapter();
    }

    /**
     * If the intent carries no goodsID extra, -1 is sent instead. The reply is handled in
     * dataSuccess under "GoodDetail".
     */
    private void initData() {
        String URL = Define.URL_TIKU + "/appcode_tiku/goods/details.ashx";
        HttpParams params = new HttpParams();
        params.put("goodsID", getIntent().getIntExtra("goodsID", -1));
        params.put("token", MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormal(this, URL, params, "GoodDetail", true);
    }

    /**
     * Cancelling the Timer stops its thread, so no more ticks are posted to timeHandler after the
     * views are gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimer.cancel();
    }


    /**
     * The first call creates and attaches each adapter; later calls only notify the existing ones.
     */
    private void initAdapter() {
        if (labelAdapter == null) {
            labelAdapter = new XrvAdapter(R.layout.item_buy_detail_label_xrv, this, labelList) {
                @Override
                public void bind(XrvViewHolder holder, int position) {
                }

                @Override
                public void onBindViewHolder(XrvViewHolder holder, int position) {

                }
            };
            xrvLabel.setAdapter(labelAdapter);
        } else {
            labelAdapter.notifyDataSetChanged();
        }

        if (commentAdapter == null) {
            commentAdapter = new XrvAdapter(R.layout.item_comment_xrv, this, commentList) {
                @Override
                public void bind(XrvViewHolder holder, int position) {
                }

                @Override
                public void onBindViewHolder(XrvViewHolder holder, int position) {

                }
            };
            xrvComment.setAdapter(commentAdapter);
        } else {
            commentAdapter.notifyDataSetChanged();
        }


        // Here the subject adapter is built over subjectList while the list is still empty.
        initSubjectAdapter();


    }

    /**
     * Called from initAdapter in onCreate, which creates the adapter, and again after the details
     * reply, which only notifies it. Each row shows the subject title and its question count.
     */
    private void initSubjectAdapter() {
        if (subjectAdapter == null) {
            subjectAdapter = new XrvAdapter(R.layout.item_subject_buy_xrv, this, subjectList) {
                @Override
                public void bind(XrvViewHolder holder, int position) {

                }

                @Override
                public void onBindViewHolder(XrvViewHolder holder, int position) {
                    holder.setText(R.id.tv_name, subjectList.get(position).getTitle());
                    holder.setText(R.id.tv_count, subjectList.get(position).getQuestions_num());

                }
            };
            xrvSubjects.setAdapter(subjectAdapter);
        } else {
            subjectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflates a tab view with text and an icon. Passing -1 for imgname hides the icon; the tab
     * listener later shows the icon for whichever tab is selected.
     */
    private View getview(String s, int imgname) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        TextView tv = view.findViewById(R.id.tv);
        ImageView iv = view.findViewById(R.id.iv);
        tv.setText(s);
        if (imgname != -1) {
            iv.setImageResource(imgname);
        } else {
            iv.setVisibility(View.GONE);
        }
        return view;
    }


    /**
     * TimerTask runs on the Timer's own thread, so it posts a message rather than touching views.
     * The first tick fires at once, and then one follows every 100 ms.
     */
    private void startRun() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 1;
                timeHandler.sendMessage(message);
            }
        };
        mTimer.schedule(timerTask, 0, 100);
    }

    // 当时间小于10的时候时间前加上0
    private String getTv(long time) {
        // For example, 7 gives "07", while 45 stays "45".
        if (time >= 10) {
            return time + "";
        }
        return "0" + time;
    }

    /**
     * 时间规则
     */
    private void computeTime() {
        // Works like a borrow chain. For example, 0 h 1 m 0 s 0 tenths becomes 0 h 0 m 59 s 9
        // tenths: tenths go below zero and reset to 9, seconds go below zero and reset to 59, and
        // minutes drop to 0.
        mMillisecond--;
        if (mMillisecond < 0) {
            mSecond--;
            mMillisecond = 9;

            if (mSecond < 0) {
                mMin--;
                mSecond = 59;

                if (mMin < 0) {
                    mMin = 59;
                    mHour--;

                    // When hours go below zero, hours, minutes and seconds all end at zero here,
                    // while tenths keep the 9 set above.
                    if (mHour < 0) {
                        mHour = 23;

                        mHour = 0;
                        mMin = 0;
                        mSecond = 0;

                    }
                }
            }
        }
    }

    private void initView() {
        // The Timer must exist before dataSuccess can call startRun.
        mTimer = new Timer();
        rlT.setBackgroundColor(getResources().getColor(R.color.blue3));
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("VIP题库");
        llAllSet.setVisibility(View.VISIBLE);
        llShard.setVisibility(View.VISIBLE);
        llFontSet.setVisibility(View.GONE);
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线

        // Labels flow left to right and wrap onto new rows, aligned to the start of each row.
        MyFlexboxLayoutManager fbLayoutManager = new MyFlexboxLayoutManager(this);
        fbLayoutManager.setFlexWrap(FlexWrap.WRAP);
        fbLayoutManager.setFlexDirection(FlexDirection.ROW);
        fbLayoutManager.setAlignItems(AlignItems.STRETCH);
        fbLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        xrvLabel.setLoadingMoreEnabled(false);
        xrvLabel.setPullRefreshEnabled(false);
        xrvLabel.setLayoutManager(fbLayoutManager);

        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        xrvComment.setLayoutManager(layoutManager);
        xrvComment.setPullRefreshEnabled(false);
        xrvComment.setLoadingMoreEnabled(false);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(MyApplication.mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        xrvSubjects.setLayoutManager(layoutManager1);
        xrvSubjects.setPullRefreshEnabled(false);
        xrvSubjects.setLoadingMoreEnabled(false);

        // The layout must already define at least three tabs; otherwise getTabAt returns null and
        // setCustomView fails.
        TabLayout.Tab tabAt = tabLayout.getTabAt(0);
        TabLayout.Tab tabAt1 = tabLayout.getTabAt(1);
        TabLayout.Tab tabAt2 = tabLayout.getTabAt(2);
        tabAt.setCustomView(getview("宝贝", R.mipmap.gps));
        tabAt1.setCustomView(getview("评价", -1));
        tabAt2.setCustomView(getview("详情", -1));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // On a user tap (flag false), the view scrolls to the top of the matching section:
                // banner, comments or details.
                if (!scrollviewFlag) {
                    switch (tab.getPosition()) {
                        case 0:
                            scrollView.scrollTo(0, banner.getTop());
                            break;
                        case 1:
                            scrollView.scrollTo(0, llComment.getTop());
                            break;
                        case 2:
                            scrollView.scrollTo(0, llDetail.getTop());
                            break;
                    }
                }
                // Reset here so that the next tap scrolls normally.
                scrollviewFlag = false;
                // Only the selected tab shows its icon; onTabUnselected hides it again.
                tab.getCustomView().findViewById(R.id.iv).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.iv).setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });

        // Maps scrollY to a section. For example, if the comment block starts at 800 and the
        // details block at 1500, scrollY 1000 selects tab 1. The tab bar is hidden only while
        // scrollY equals the banner's top.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Setting the flag before select() makes the resulting onTabSelected skip its
                // scrollTo.
                scrollviewFlag = true;
                tabIndex = tabLayout.getSelectedTabPosition();
                tabLayout.setVisibility(scrollY == banner.getTop() ? View.GONE : View.VISIBLE);
                if (scrollY < llComment.getTop()) {
                    if (tabIndex != 0)
                        tabLayout.getTabAt(0).select();
                } else if (scrollY >= llComment.getTop() && scrollY < llDetail.getTop()) {
                    if (tabIndex != 1)
                        tabLayout.getTabAt(1).select();
                } else if (scrollY >= llDetail.getTop()) {
                    if (tabIndex != 2)
                        tabLayout.getTabAt(2).select();
                }
                scrollviewFlag = false;


            }
        });

        llShard.setOnClickListener(v -> {
            shardShow();
        });
    }

    /**
     * i is passed through to WxShareUtils.shareWeb; shardShow passes 0 for the WeChat item and 1
     * for the friends item. The share picture is loaded as a Bitmap first.
     */
    private void share(int i) {
        Glide.with(this)
                .asBitmap()
                .load(goodsDetailB.getData().getShareIMG())
                .error(R.mipmap.logos)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Both callbacks dismiss cpd and the share window once sharing starts.
                        cpd.dismiss();
                        WxShareUtils.shareWeb(BuyQuestionBankA.this, goodsDetailB.getData().getShareUrl(),
                                goodsDetailB.getData().getShareTitle(), goodsDetailB.getData().getShareContent(), resource, i);
                        mShareWindow.dismiss();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        cpd.dismiss();
                        WxShareUtils.shareWeb(BuyQuestionBankA.this, goodsDetailB.getData().getShareUrl(),
                                goodsDetailB.getData().getShareTitle(), goodsDetailB.getData().getShareContent(), null, i);
                        mShareWindow.dismiss();
                    }
                });

    }

    private void shardShow() {
        // Sharing needs the URL, title, content and picture from goodsDetailB, so nothing happens
        // before the details have loaded.
        if (goodsDetailB == null) return;
        mShareWindow = new CustomPopupWindow(this);
        mShareWindow.tvSavePic.setVisibility(View.GONE);
        // The window is offset upward by the navigation bar height so that it sits above the bar.
        mShareWindow.showAtLocation(rlBg, Gravity.BOTTOM, 0, BaseUtil.getNavigationBarHeight(this));
        mShareWindow.setOnItemClickListener(view -> {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    mShareWindow.dismiss();
                    break;
                case R.id.tv_wechat:
                    share(0);
                    break;
                case R.id.tv_friends:
                    share(1);
                    break;
                case R.id.tv_copy_url:
                    ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the share URL as a raw Uri clip. If no clipboard service is returned,
                    // a failure toast is shown instead.
                    ClipData clip = ClipData.newRawUri("Label", Uri.parse(goodsDetailB.getData().getShareUrl()));
                    if (manager != null) {
                        manager.setPrimaryClip(clip);
                        showToast("复制成功");
                    } else {
                        showToast("复制失败");
                    }
                    break;
                default:
                    break;
            }
            // Runs after every item, including the share items, whose Glide callbacks dismiss the
            // window again later.
            mShareWindow.dismiss();


        });
    }

    @OnClick({R.id.iv_back, R.id.tv_all_comment, R.id.tv_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_all_comment:
                startActivityMethod(AllCommentA.class);
                break;

            case R.id.tv_buy:
                showPayWindow();
                break;
        }
    }

    /**
     * Alipay is preselected. The price shown is the event price when it is non-empty, and
     * otherwise the regular price.
     */
    private void showPayWindow() {
        if (goodsDetailB == null) return;
        //利用布局文件获得View
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_pay, null);
        rbAlipay = (RadioButton) contentView.findViewById(R.id.rb_alipay);
        rbWechat = (RadioButton) contentView.findViewById(R.id.rb_wechat);
        rbAlipay.setChecked(true);
        ((TextView) contentView.findViewById(R.id.tv_price)).setText(TextUtils.isEmpty(goodsDetailB.getData().getEvent_price()) ?
                goodsDetailB.getData().getPrice() : goodsDetailB.getData().getEvent_price());
        if (TextUtils.isEmpty(goodsDetailB.getData().getEvent_price())) {
            contentView.findViewById(R.id.tv_discount).setVisibility(View.GONE);
        } else {
            // BigDecimal keeps the subtraction exact: for example, "99.00" minus "69.90" gives
            // 29.10. Both strings must parse as decimals, or a NumberFormatException is thrown.
            contentView.findViewById(R.id.tv_discount).setVisibility(View.VISIBLE);
            ((TextView) contentView.findViewById(R.id.tv_discount)).setText("已优惠" +
                    new BigDecimal(goodsDetailB.getData().getPrice()).subtract(new BigDecimal(goodsDetailB.getData().getEvent_price())) + "元");
        }
        CustomPopWindow mGiftPop = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);
        contentView.findViewById(R.id.iv_exit).setOnClickListener(v -> {
            mGiftPop.dissmiss();
        });

        // WeChat orders are placed only if the WeChat app is installed; otherwise a toast is shown
        // and no request is sent. Alipay always proceeds.
        contentView.findViewById(R.id.tv_confirm_order).setOnClickListener(v -> {
            mGiftPop.dissmiss();
            if (rbWechat.isChecked()) {
                if (BaseUtil.isWeChatAppInstalled(this)) {
                    confirmOrder();
                } else {
                    showToast("未安装微信客户端");
                }
            } else {
                confirmOrder();
            }

        });
    }

    /**
     * The endpoint and flag follow rbAlipay, and the flag then sends the reply to the "alipay" or
     * "WxPay" case of dataSuccess. Here goodsID defaults to 0 when missing.
     */
    private void confirmOrder() {
        String URL;
        String type;
        if (rbAlipay.isChecked()) {
            URL = Define.URL_TIKU + "/appcode_tiku/pay/alipay.ashx";
            type = "alipay";
        } else {
            URL = Define.URL_TIKU + "/appcode/pay/tiku_WxPay.ashx";
            type = "WxPay";
        }
        HttpParams params = new HttpParams();
        params.put("goodsID", getIntent().getIntExtra("goodsID", 0));
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("osType", 0);
        OkgoActUtils.postNormal(this, URL, params, type, true);

    }

    /**
     * Copies the server-signed fields into a PayReq, with packageValue fixed at "Sign=WXPay", then
     * registers the app and hands the request to WeChat. Nothing in this method handles the
     * outcome.
     */
    private void wxPay(WXPayInfoB.DataBean data) {
        req = new PayReq();
        req.appId = data.getAppid();//appid
        req.partnerId = data.getMchid();//参数
        req.prepayId = data.getPrepayid();//参数
        req.nonceStr = data.getNoncestr();//参数
        req.timeStamp = data.getTimeStamp();//参数
        req.packageValue = "Sign=WXPay";//参数
        String sign = data.getSign();//参数
        req.sign = sign;
        api.registerApp("YOUR_WECHAT_APP_ID");//参数是微信的ｉｄ
        api.sendReq(req);

    }

    private void aliPay(AliPayInfoB.DataBean data) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. TradeNo is added to
        // the result map so that the main-thread handler can report it.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BuyQuestionBankA.this);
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
     * SDK_PAY_FLAG has the same value as timeHandler's tick code, but the two go to separate
     * Handlers, so they never mix.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Created in a field initializer, so it handles messages on the thread that builds the
     * activity. In both status branches the trade number is reported the same way; the status is
     * only logged, and the result shown comes from the server reply.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    PayResult payResult = new PayResult(result);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        aliPayResult(result.get("TradeNo"));
                        Log.i("Pay----", resultStatus);
                    } else {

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
     * This field list stays empty; initBanneer declares a local list with the same name for the
     * goods pictures.
     */
    ArrayList<Integer> imagPath = new ArrayList<Integer>();
    /**
     * Holds the most recent WeChat request built by wxPay.
     */
    private PayReq req;

    /**
     * Posts the trade number with the login token. The reply comes back to dataSuccess as
     * "PayResult", which opens a result screen.
     */
    private void aliPayResult(String tradeNo) {
        String URL = Define.URL_TIKU + "/appcode_tiku/pay/return_url.ashx";
        HttpParams params = new HttpParams();
        params.put("TradeNo", tradeNo);
        params.put("token", MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormal(this, URL, params, "PayResult", false);
    }

    @Override
    public void dataSuccess(JSONObject js, String flag) {
        // Each case parses the whole reply JSON with Gson into the bean for its flag.
        Gson gson = new Gson();
        switch (flag) {
            case "PayResult":
                PayResultB payResultB = gson.fromJson(js.toString(), PayResultB.class);
                // onCreate stores false under "PayResult", so this screen normally opens
                // PayResultA. The default of true applies only when the key is absent.
                Intent intent = new Intent(BuyQuestionBankA.this, SPUtils.getBoolean(this, "PayResult", true) ? SearchAccountPayResultA.class : PayResultA.class);
                intent.putExtra("PayResult", payResultB);
                startActivityIntent(intent);
                break;
            case "WxPay":
                WXPayInfoB wxPayInfoB = gson.fromJson(js.toString(), WXPayInfoB.class);
                // The trade number is saved in SPUtils under "WX" before WeChat is launched.
                SPUtils.putString(BuyQuestionBankA.this, "WX", wxPayInfoB.getData().getTradeNo() + "");
                wxPay(wxPayInfoB.getData());
                break;
            case "alipay":
                AliPayInfoB aliPayInfoB = gson.fromJson(js.toString(), AliPayInfoB.class);
                aliPay(aliPayInfoB.getData());
                break;
            case "GoodDetail":
                goodsDetailB = new Gson().fromJson(js.toString(), GoodsDetailB.class);
                // The old price is shown, struck through, only when an event price exists;
                // otherwise it is hidden.
                newPrice.setText(TextUtils.isEmpty(goodsDetailB.getData().getEvent_price()) ?
                        goodsDetailB.getData().getPrice() : goodsDetailB.getData().getEvent_price());
                if (TextUtils.isEmpty(goodsDetailB.getData().getEvent_price())) {
                    oldPrice.setVisibility(View.GONE);
                } else {
                    oldPrice.setText(goodsDetailB.getData().getPrice());
                }
                tvDetailTitle.setText(goodsDetailB.getData().getTitle());
                tvPromise.setText(goodsDetailB.getData().getPromise());
                // The subject section is hidden when the reply lists no subjects.
                llSubjectMessage.setVisibility(goodsDetailB.getData().getSubject().size() > 0 ? View.VISIBLE :View.GONE);
                BaseUtil.LookHtmlText(goodsDetailB.getData().getSubjectdes(),tvSubjectMessage,this);
                BaseUtil.LookHtmlText(goodsDetailB.getData().getDes(),tvContent,this);
                BaseUtil.LookHtmlText(goodsDetailB.getData().getNumber_of_buyers(),tvCount,this);
                // This appends rather than replaces. initSubjectAdapter below then notifies the
                // adapter created in onCreate.
                subjectList.addAll(goodsDetailB.getData().getSubject());
                if (TextUtils.isEmpty(goodsDetailB.getData().getEvent_price())) {
                    tvCoupon.setVisibility(View.GONE);
                } else {
                    // Uses the same exact BigDecimal subtraction as the pay window, so the same
                    // decimal parsing rule applies.
                    tvCoupon.setText("已使用：专属优惠券减" +
                            new BigDecimal(goodsDetailB.getData().getPrice()).subtract(new BigDecimal(goodsDetailB.getData().getEvent_price())) + "元");
                }
                // A positive countdowntime is split by BaseUtil.cal, and its first three entries
                // become hours, minutes and seconds, with tenths starting at 0. Zero or less hides
                // the countdown and shows tvTongGuan.
                if (goodsDetailB.getData().getCountdowntime() > 0) {
                    List<Integer> timeList = BaseUtil.cal(goodsDetailB.getData().getCountdowntime());
                    mHour = timeList.get(0);
                    mMin = timeList.get(1);
                    mSecond = timeList.get(2);
                    startRun();
                } else {
                    llCountDown.setVisibility(View.GONE);
                    tvTongGuan.setVisibility(View.VISIBLE);
                }
                initBanneer();
                initSubjectAdapter();
                break;
        }
    }

    /**
     * Plays the banner every 3 seconds with a centred circle indicator. The banner is started over
     * the field imagPath and then restarted with the goods pictures through GlideImageLoader.
     */
    private void initBanneer() {
        //设置banner轮播参数
        banner.setDelayTime(3000);
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setImages(imagPath).start();

        ArrayList<Object> imagPath = new ArrayList<>();
        imagPath.addAll(goodsDetailB.getData().getGoodspic());
        banner.setImages(imagPath)
                .setImageLoader(new GlideImageLoader())
                .start();
        // Set after start(); it loads each path with Glide through the application context.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context.getApplicationContext()).load(path).into(imageView);
            }
        });
        // Clicking a banner item does nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
    }

    /**
     * Both overrides from BaseActivity are empty, so this screen adds no handling of its own for
     * these callbacks.
     */
    @Override
    public void closeDismiss(CustomProgressDialog cpd, String flag, boolean result) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog cpd, String flag, boolean result) {

    }
}
