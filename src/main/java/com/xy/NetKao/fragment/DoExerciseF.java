/*
 * Drives the home practice screen: it fetches the user's learning figures, a featured
 * question-bank product, a paged list of exam products and any unpaid-order notice, each as a POST
 * whose reply comes back through dataSuccess keyed by a string tag. initData sends the first three
 * requests and runs again on swipe refresh, after an exam is chosen, and when the isRefresh
 * preference is set; initUnpaidTips is called here only from onViewCreated. Tapping a purchased
 * product creates an exam, which may pass through a resume-or-restart dialog pair before
 * ChooseOneQuestionA opens. Two java.util.Timer countdowns fire every 100 ms on a background
 * thread and post to timeHandler, which updates the views and stops each timer at zero.
 */
package com.xy.NetKao.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.activity.BuyQuestionBankA;
import com.xy.NetKao.activity.ChooseOneQuestionA;
import com.xy.NetKao.activity.DailyPracticeA;
import com.xy.NetKao.activity.MyRecordA;
import com.xy.NetKao.activity.NewChangeExamA;
import com.xy.NetKao.activity.OrderA;
import com.xy.NetKao.activity.SubjectMessageA;
import com.xy.NetKao.base.BaseFragment;
import com.xy.NetKao.bean.CreateExamB;
import com.xy.NetKao.bean.GoodsB;
import com.xy.NetKao.bean.HomeLearningSituationB;
import com.xy.NetKao.bean.TrueQuestionB;
import com.xy.NetKao.bean.UnpaidTipsB;
import com.xy.NetKao.common.CustomPopupWindow;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.MyFlexboxLayoutManager;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoFrgUtils;
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.DialogUtil;
import com.xy.NetKao.util.SPUtils;
import com.xy.NetKao.util.WxShareUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class DoExerciseF extends BaseFragment {

    @BindView(R.id.srl_home)
    SwipeRefreshLayout srlHome;
    @BindView(R.id.tv_exam_name)
    TextView tvExamName;
    @BindView(R.id.xrv_home)
    XRecyclerView xrvHome;
    @BindView(R.id.ll_all_set)
    LinearLayout llAllSet;
    @BindView(R.id.ll_shard)
    LinearLayout llShard;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_font_set)
    LinearLayout llFontSet;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_pass_rate)
    TextView tvPassRate;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.tv_bank_title)
    TextView tvBankTitle;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_bank_hour)
    TextView tvBankHour;
    @BindView(R.id.tv_bank_minute)
    TextView tvBankMinute;
    @BindView(R.id.tv_bank_second)
    TextView tvBankSecond;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    /**
     * Created once by initAdapter and afterwards only notified; it reads the same list instance
     * below, so changes to list show up after notifyDataSetChanged.
     */
    XrvAdapter adapter;
    /**
     * Holds product rows across pages: a page-1 reply clears it first, later pages are appended.
     */
    List<TrueQuestionB.DataBean.DataListBean> list = new ArrayList<>();
    CustomPopupWindow mShareWindow;
    /**
     * Set by the LearningSituation reply; share and shardShow dereference it, so sharing needs
     * that reply to have arrived.
     */
    public HomeLearningSituationB homeLearningSituationB;
    /**
     * Countdown for the unpaid-order dialog as hours, minutes, seconds and tenths; tenths start at
     * 10, so the first 100 ms tick shows 9 without borrowing a second, e.g. 0:02:00 first displays
     * as 00:02:00:09.
     */
    private Timer mDialogTimer;
    private long mDialogHour = 0;
    private long mDialogMin = 0;
    private long mDialogSecond = 0;
    private long mDialogMillisecond = 10;
    /**
     * Views inside the unpaid dialog, looked up in initDialog; the state-1 branch of timeHandler
     * writes to them.
     */
    TextView tvHour;
    TextView tvMinute;
    TextView tvSecond;
    TextView tvMillisecond;
    /**
     * Reply of the GoodsList request, read again when the ll_bank card is tapped.
     */
    private GoodsB goodsB;
    /**
     * Countdown for the product card; tenths start at 0, so the first tick borrows a second at
     * once: 0:00:05 shows 00:00:04 right away and reaches zero on the 50th tick, about five
     * seconds later.
     */
    private Timer mBankDialogTimer;
    private long mBankDialogHour = 0;
    private long mBankDialogMin = 0;
    private long mBankDialogSecond = 0;
    private long mBankDialogMillisecond = 0;
    /**
     * Page to request next in the paged product list; initData resets it to 1, onLoadMore advances
     * it, and totalPage comes from each TrueQuestionList reply.
     */
    private int currentPage = 1;
    private int totalPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_do_exercise, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reloads on becoming visible only while isRefresh is true; initData writes it back to
        // false, so each time the flag is set yields one reload.
        if (SPUtils.getBoolean(getActivity(), "isRefresh", false)) {
            initData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * initData and initUnpaidTips only send requests; their replies reach dataSuccess after this
     * method returns, by which point initView has set the layout manager and initAdapter has
     * created the adapter that the TrueQuestionList branch notifies.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initUnpaidTips();
        initView();
        initAdapter();
    }

    /**
     * Shows the unpaid-order dialog and starts its countdown; the UnpaidTips reply calls it after
     * loading mDialogHour, mDialogMin and mDialogSecond.
     */
    private void initDialog() {
        View inflate = DialogUtil.dialog(getContext(), R.layout.dialog_unpaid, true);
        ImageView ivUserIcon = inflate.findViewById(R.id.iv_user_icon);

        Glide.with(MyApplication.mContext).load(MyApplication.getLoginUser().getUserimg()).into(ivUserIcon);

        // These are found before startRun(1) because the first tick is scheduled with zero delay
        // and writes to them.
        tvHour = inflate.findViewById(R.id.tv_hour);
        tvMinute = inflate.findViewById(R.id.tv_minute);
        tvSecond = inflate.findViewById(R.id.tv_second);
        tvMillisecond = inflate.findViewById(R.id.tv_millisecond);
        // A new Timer for each dialog; it is cancelled on exit, on pay, on reaching zero or in
        // onDestroy.
        mDialogTimer = new Timer();
        startRun(1);
        inflate.findViewById(R.id.tv_pay).setOnClickListener(v -> startActivity(new Intent(getActivity(), BuyQuestionBankA.class)));
        // Closing the dialog also cancels the timer so the handler stops updating its views.
        inflate.findViewById(R.id.iv_exit).setOnClickListener(v -> {
            DialogUtil.dismiss();
            mDialogTimer.cancel();
        });
        // Paying closes the dialog, stops the countdown and opens OrderA.
        inflate.findViewById(R.id.tv_pay).setOnClickListener(v -> {
            DialogUtil.dismiss();
            mDialogTimer.cancel();
            startActivityMethod(OrderA.class);
        });
    }

    public void initData() {
        // Resetting to page 1 makes the TrueQuestionList reply replace the list instead of
        // appending to it.
        currentPage = 1;
        // A null exam name is shown as empty text.
        tvExamName.setText(MyApplication.getLoginUser().getExamName() == null ? "" : MyApplication.getLoginUser().getExamName());
        initLearningSituation();
        initGoodsList();
        initTrueQuestion();
        // Cleared here so onVisible does not reload again until the flag is set anew.
        SPUtils.putBoolean(getActivity(), "isRefresh", false);
    }

    private void initTrueQuestion() {
        // Same endpoint as initGoodsList, told apart by type 2 and a page number; the reply is
        // tagged TrueQuestionList.
        String url = Define.URL_TIKU + "/appcode_tiku/goods/List.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("type", 2);
        params.put("page", currentPage);
        OkgoFrgUtils.postNormal(this, url, params, "TrueQuestionList", true);
    }

    public void initUnpaidTips() {
        // Its reply, tagged UnpaidTips, opens the countdown dialog only when it carries data.
        String url = Define.URL_TIKU + "/appcode_tiku/pay/UnpaidTips.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        OkgoFrgUtils.postNormal(this, url, params, "UnpaidTips", false);
    }

    private void initGoodsList() {
        String url = Define.URL_TIKU + "/appcode_tiku/goods/List.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("type", 1);
        OkgoFrgUtils.postNormal(this, url, params, "GoodsList", false);
    }

    private void initLearningSituation() {
        // Its reply fills the day, answer-count and accuracy figures and supplies the data used
        // for sharing.
        String url = Define.URL_TIKU + "/appcode_tiku/user/LearningSituation.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        OkgoFrgUtils.postNormal(this, url, params, "LearningSituation", false);
    }

    /**
     * Routes each reply by the tag passed to OkgoFrgUtils.postNormal and parses the whole JSON
     * with Gson into the matching bean; any other tag is ignored.
     */
    @Override
    public void dataSuccess(JSONObject object, String tag, String page, boolean isShow) {
        super.dataSuccess(object, tag, page, isShow);
        Gson gson = new Gson();
        switch (tag) {
            case "ClearRecord":
                // The reset reply is parsed as a CreateExamB and opens the exam the same way a
                // fresh CreateExam reply does.
                CreateExamB clearedExamB = gson.fromJson(object.toString(), CreateExamB.class);
                Intent createExamIntent = new Intent(getActivity(), ChooseOneQuestionA.class);
                createExamIntent.putExtra("CreateExamB", clearedExamB);
                createExamIntent.putExtra("PageState", ChooseOneQuestionA.TRUE_QUESTION);
                startActivityIntent(createExamIntent);
                break;
            case "UnpaidTips":
                UnpaidTipsB unpaidTipsB = gson.fromJson(object.toString(), UnpaidTipsB.class);
                // Null data means nothing is unpaid, so no dialog appears; otherwise BaseUtil.cal
                // splits the countdown and its first three entries become hours, minutes and
                // seconds.
                if (unpaidTipsB.getData() != null) {
                    List<Integer> cal = BaseUtil.cal(unpaidTipsB.getData().getCountdowntime());
                    mDialogHour = cal.get(0);
                    mDialogMin = cal.get(1);
                    mDialogSecond = cal.get(2);
                    initDialog();
                }
                break;
            case "CreateExam":
                CreateExamB createExamB = gson.fromJson(object.toString(), CreateExamB.class);
                // When the reply reports an earlier record, the user chooses between resuming and
                // restarting; otherwise the exam opens directly.
                if (createExamB.getData().isLast_Record()){
                    dialog(createExamB);
                } else {
                    Intent intent = new Intent(getActivity(), ChooseOneQuestionA.class);
                    intent.putExtra("CreateExamB", createExamB);
                    intent.putExtra("PageState", ChooseOneQuestionA.TRUE_QUESTION);
                    startActivityIntent(intent);
                }
                break;
            case "TrueQuestionList":
                TrueQuestionB trueQuestionB = gson.fromJson(object.toString(), TrueQuestionB.class);
                // Stored so onLoadMore can tell whether another page exists.
                totalPage = trueQuestionB.getData().getTotalPage();
                // only the first page replaces the list; later pages are appended
                if (currentPage == 1) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                list.addAll(trueQuestionB.getData().getDataList());
                // Once the adapter exists this call only notifies it of the appended rows.
                initAdapter();
                break;
            case "LearningSituation":
                homeLearningSituationB = gson.fromJson(object.toString(), HomeLearningSituationB.class);
                // Appending "" turns the number into text; setText with a bare int would be read
                // as a resource id.
                tvDay.setText(homeLearningSituationB.getData().getTime() + "");
                tvCount.setText(homeLearningSituationB.getData().getAnswer() + "");
                tvPassRate.setText(homeLearningSituationB.getData().getAccuracy());
                break;
            case "GoodsList":
                goodsB = gson.fromJson(object.toString(), GoodsB.class);
                // No featured product hides the card and returns before any timer is started.
                if (goodsB.getData() == null) {
                    llBank.setVisibility(View.GONE);
                    return;
                }
                llBank.setVisibility(View.VISIBLE);
                // A countdown starts only for a positive countdowntime; with zero, the time row is
                // hidden below.
                if (goodsB.getData().getCountdowntime() > 0) {
                    List<Integer> cal = BaseUtil.cal(goodsB.getData().getCountdowntime());
                    mBankDialogHour = cal.get(0);
                    mBankDialogMin = cal.get(1);
                    mBankDialogSecond = cal.get(2);
                    // A reload while the countdown runs replaces its timer; the old one is
                    // cancelled so only one ticks the fields.
                    if (mBankDialogTimer != null) {
                        mBankDialogTimer.cancel();
                    }
                    mBankDialogTimer = new Timer();
                    startRun(2);
                }
                tvBankTitle.setText(goodsB.getData().getTitle());
                // Purchased products show the tips text instead of the countdown and price;
                // unpurchased ones show the price, plus the time row while a countdown exists.
                if (goodsB.getData().isPurchased()) {
                    tvTips.setVisibility(View.VISIBLE);
                    llTime.setVisibility(View.GONE);
                } else {
                    tvTips.setVisibility(View.GONE);
                    llTime.setVisibility(goodsB.getData().getCountdowntime() > 0 ? View.VISIBLE : View.GONE);
                    tvPrice.setText(goodsB.getData().getEvent_price());
                }
                tvBottom.setText(goodsB.getData().getOutline());
                Glide.with(this).load(goodsB.getData().getIcon()).into(ivIcon);
                break;
        }
    }

    /**
     * First of two confirm dialogs: confirm resumes with the same CreateExamB at the stored page,
     * while cancel leads to the reset confirmation instead of just closing.
     */
    private void dialog(CreateExamB createExamB) {
        View dialog = DialogUtil.dialog(getActivity(), R.layout.dialog_base, true);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvTitle.setText("做题记录");
        tvContent.setText("您上次做到了第" + createExamB.getData().getPage() + "题,请问是否继续？");

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            DialogUtil.dismiss();
            clearDialog(createExamB);
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            DialogUtil.dismiss();
            Intent intent = new Intent(getActivity(), ChooseOneQuestionA.class);
            intent.putExtra("CreateExamB", createExamB);
            intent.putExtra("PageState", ChooseOneQuestionA.TRUE_QUESTION);
            startActivityIntent(intent);
        });
    }

    /**
     * Asks again before wiping progress; only its confirm calls clearRecord, and cancel simply
     * closes it.
     */
    private void clearDialog(CreateExamB createExamB) {
        View dialog = DialogUtil.dialog(getActivity(), R.layout.dialog_base, true);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvTitle.setText("做题记录");
        tvContent.setText("如果确定,将会清除原做题数,请再次确定是否从第一题开始重新做题!");
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> DialogUtil.dismiss());
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            DialogUtil.dismiss();
            clearRecord(createExamB);
        });
    }

    /**
     * Clears the answers for the exam identified by sid; the reply, tagged ClearRecord, opens that
     * exam from the start.
     */
    private void clearRecord(CreateExamB createExamB) {
        String clearExam = Define.URL_TIKU + "/appcode_tiku/exam/ClearUserExamAnswer.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("sid", createExamB.getData().getSid());
        OkgoFrgUtils.postNormal(this, clearExam, params, "ClearRecord", true);
    }

    /**
     * Builds the adapter on the first call and afterwards only notifies it, so repeated calls from
     * dataSuccess keep the same adapter.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new XrvAdapter(R.layout.item_home_xrv, getContext(), list) {
                @Override
                public void bind(XrvViewHolder holder, int position) {
                }

                // Rows are filled here, and the bind override is left empty; each row loads its
                // icon, shows a purchased corner mark, the title, the price through Html.fromHtml,
                // and a nested list of outline strings.
                @Override
                public void onBindViewHolder(@NonNull XrvViewHolder holder, int position) {
                    Glide.with(MyApplication.mContext).load(list.get(position).getIcon()).into((ImageView) holder.getView(R.id.iv_icon));
                    holder.getView(R.id.iv_angle).setVisibility(list.get(position).isPurchased() ? View.VISIBLE : View.GONE);
                    holder.setText(R.id.tv_title, list.get(position).getTitle());
                    TextView textView = holder.getView(R.id.tv_bottom);
                    textView.setText(Html.fromHtml("特惠价：" + list.get(position).getEvent_price()));
                    initChildAdapter(holder.getView(R.id.xrv_child), list.get(position).getOutline());
                    // Purchased rows create an exam from the row's objectID and menu; the others
                    // open the purchase screen with the row's goodsID.
                    holder.itemView.setOnClickListener(v -> {
                        if (list.get(position).isPurchased()) {
                            int menu = list.get(position).getMenu();
                            int objectID = list.get(position).getObjectID();
                            createExam(objectID, menu);
                        } else {
                            Intent intent = new Intent(getActivity(), BuyQuestionBankA.class);
                            intent.putExtra("goodsID", list.get(position).getGoodsID());
                            startActivityIntent(intent);
                        }
                    });
                }
            };
            xrvHome.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * The reply, tagged CreateExam, decides between the resume dialog and opening the exam.
     */
    private void createExam(int id, int menu) {
        String examUrl = Define.URL_TIKU + "/appcode_tiku/exam/CreateExam.ashx";
        HttpParams params = new HttpParams();
        params.put("menu", menu);
        params.put("objectID", id);
        params.put("token", MyApplication.getLoginUser().getToken());
        OkgoFrgUtils.postNormal(this, examUrl, params, "CreateExam", false);
    }

    private void initChildAdapter(XRecyclerView childRecyclerView, List<String> outline) {
        // Lays out the outline strings left to right, wrapping into new rows; paging and pull
        // refresh are turned off on this nested list.
        MyFlexboxLayoutManager flexboxLayoutManager = new MyFlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        childRecyclerView.setLoadingMoreEnabled(false);
        childRecyclerView.setPullRefreshEnabled(false);
        childRecyclerView.setLayoutManager(flexboxLayoutManager);
        childRecyclerView.setAdapter(new XrvAdapter(R.layout.item_child_home_xrv, getContext(), outline) {
            @Override
            public void bind(XrvViewHolder holder, int position) {

            }

            @Override
            public void onBindViewHolder(@NonNull XrvViewHolder holder, int position) {
                // Each chip shows one outline string.
                holder.setText(R.id.tv_content, outline.get(position));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so no more messages reach timeHandler after the fragment is
        // destroyed; a null timer means that countdown never started.
        if (mDialogTimer != null) {
            mDialogTimer.cancel();
        }
        if (mBankDialogTimer != null) {
            mBankDialogTimer.cancel();
        }
    }

    private void initView() {
        // Puts the shared header into its home form: exam name, settings and share are shown,
        // while the plain title and font settings are hidden.
        tvTitle.setVisibility(View.GONE);
        llTitle.setVisibility(View.VISIBLE);
        tvExamName.setVisibility(View.VISIBLE);
        llAllSet.setVisibility(View.VISIBLE);
        llShard.setVisibility(View.VISIBLE);
        llFontSet.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvHome.setLayoutManager(layoutManager);
        // Refreshing comes from the surrounding SwipeRefreshLayout, so the list's own pull refresh
        // is off and its onRefresh does nothing.
        xrvHome.setPullRefreshEnabled(false);
        xrvHome.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            // Requests the next page while currentPage does not exceed totalPage; with totalPage
            // 3, a load after page 3 moves currentPage to 4 and shows the no-more toast.
            // loadMoreComplete is called at once, before any reply arrives.
            @Override
            public void onLoadMore() {
                currentPage++;
                if (currentPage <= totalPage) {
                    initTrueQuestion();
                } else {
                    showToast("暂无更多数据");
                }
                xrvHome.loadMoreComplete();
            }
        });
        srlHome.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The bank timer is cancelled before reloading; a new one starts only if the
                // GoodsList reply has a countdown.
                if (mBankDialogTimer != null) {
                    mBankDialogTimer.cancel();
                }
                initData();
                // The spinner stops right away rather than when the replies arrive.
                srlHome.setRefreshing(false);
            }
        });
        llShard.setOnClickListener(view -> shardShow());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the request code used when ll_title opens NewChangeExamA; the chosen name is
        // shown and the list is emptied before reloading for the new exam.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            String name = data.getStringExtra("name");
            tvExamName.setText(name);
            list.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
            initData();
        }
    }

    /**
     * @param number 0 微信分享；1 朋友圈分享
     * @description 分享
     */
    private void share(int number) {
        // Loads the share image as a Bitmap, falling back to R.mipmap.logos on error, then shares
        // the page through WxShareUtils; if loading fails the share still goes out with a null
        // image, and both paths close cpd and the share window.
        Glide.with(this).asBitmap().load(homeLearningSituationB.getData().getShareIMG()).error(R.mipmap.logos).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                cpd.dismiss();
                WxShareUtils.shareWeb(getContext(), homeLearningSituationB.getData().getShareUrl(), homeLearningSituationB.getData().getShareTitle()
                        , homeLearningSituationB.getData().getShareContent(), resource, number);
                mShareWindow.dismiss();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                cpd.dismiss();
                WxShareUtils.shareWeb(getContext(), homeLearningSituationB.getData().getShareUrl(), homeLearningSituationB.getData().getShareTitle()
                        , homeLearningSituationB.getData().getShareContent(), null, number);
                mShareWindow.dismiss();
            }
        });

    }

    // 分享弹框
    private void shardShow() {
        // Creates a new popup on each tap, hides its save-picture item and shows it at the bottom,
        // raised by the navigation bar height.
        mShareWindow = new CustomPopupWindow(getContext());
        mShareWindow.tvSavePic.setVisibility(View.GONE);
        mShareWindow.showAtLocation(llBg, Gravity.BOTTOM, 0, BaseUtil.getNavigationBarHeight(getContext()));
        mShareWindow.setOnItemClickListener(new CustomPopupWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_wechat: //微信
                        share(0);
                        break;
                    case R.id.tv_friends: //朋友圈
                        share(1);
                        break;
                    case R.id.tv_copy_url: //复制链接
                        // Copies the share URL as a raw URI clip; if there is no clipboard
                        // service, the failure toast is shown.
                        ClipboardManager cmb = (ClipboardManager) (getActivity()).getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newRawUri("Label", Uri.parse(homeLearningSituationB.getData().getShareUrl()));
                        if (cmb != null) {
                            cmb.setPrimaryClip(mClipData);
                            showToast("复制成功");
                        } else {
                            showToast("复制失败");
                        }
                        break;
                    case R.id.tv_cancel:
                        mShareWindow.dismiss();
                        break;
                }
                // Every item, including cancel, ends with the window dismissed.
                mShareWindow.dismiss();
            }
        });
    }

    /**
     * Handles header and shortcut taps bound by ButterKnife; the three record entries open
     * MyRecordA with position 1, 2 or 3.
     */
    @OnClick({R.id.ll_title, R.id.ll_error_question, R.id.ll_notes, R.id.ll_collection, R.id.tv_daily_practice, R.id.ll_bank})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_title:
                Intent changeExamIntent = new Intent(getActivity(), NewChangeExamA.class);
                // Request code 100 is matched in onActivityResult.
                startActivityForResult(changeExamIntent, 100);
                break;
            case R.id.ll_error_question://错题解析
                intent = new Intent(getActivity(), MyRecordA.class);
                intent.putExtra("position", 1);
                startActivity(intent);
                break;
            case R.id.ll_notes://我的笔记
                intent = new Intent(getActivity(), MyRecordA.class);
                intent.putExtra("position", 2);
                startActivity(intent);
                break;
            case R.id.ll_collection://我的收藏
                intent = new Intent(getActivity(), MyRecordA.class);
                intent.putExtra("position", 3);
                startActivity(intent);
                break;
            case R.id.tv_daily_practice://每日一练
                startActivity(new Intent(getActivity(), DailyPracticeA.class));
                break;
            case R.id.ll_bank:
                // Reads goodsB from the GoodsList reply; the card is made visible only when that
                // reply carried data.
                if (goodsB.getData().isPurchased()) {
                    startActivityMethod(SubjectMessageA.class);
                } else {
                    intent = new Intent(getActivity(), BuyQuestionBankA.class);
                    intent.putExtra("goodsID", goodsB.getData().getGoodsID());
                    startActivity(intent);
                }
                break;
        }

    }

    /**
     * Pads a count to two digits: 5 gives "05", 12 gives "12".
     */
    private String getTv(long t) {
        if (t >= 10) {
            return t + "";
        } else {
            return "0" + t;
        }
    }

    /**
     * Schedules a task every 100 ms starting at once that posts a message whose what is the state;
     * state 1 uses mDialogTimer, any other value uses mBankDialogTimer, and that timer must
     * already be created.
     */
    private void startRun(int state) {
        TimerTask task = new TimerTask() {
            // Runs on the Timer's own thread, so it only sends a message and leaves the view
            // updates to timeHandler.
            public void run() {
                Message message = Message.obtain();
                message.what = state;
                timeHandler.sendMessage(message);
            }
        };
        if (state == 1) {
            mDialogTimer.schedule(task, 0, 100L);
        } else {
            mBankDialogTimer.schedule(task, 0, 100L);
        }
    }

    /**
     * Created with Handler(Callback), it runs on the looper of the thread that constructs the
     * fragment; each message moves one countdown forward by 100 ms and redraws it.
     */
    private Handler timeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                computeTime();
                tvHour.setText(getTv(mDialogHour));
                tvMinute.setText(getTv(mDialogMin));
                tvSecond.setText(getTv(mDialogSecond));
                tvMillisecond.setText(getTv(mDialogMillisecond));
                // At 00:00:00.0 the unpaid dialog is closed if still showing and its timer is
                // stopped.
                if (mDialogMillisecond == 0 && mDialogSecond == 0 && mDialogHour == 0 && mDialogMin == 0) {
                    if (DialogUtil.isShowing())
                        DialogUtil.dismiss();
                    mDialogTimer.cancel();
                }
            } else if (msg.what == 2) {
                bankComputeTime();
                // The card shows only hours, minutes and seconds; tenths are kept only for timing.
                tvBankHour.setText(getTv(mBankDialogHour));
                tvBankMinute.setText(getTv(mBankDialogMin));
                tvBankSecond.setText(getTv(mBankDialogSecond));
                // At zero the time row is hidden and the timer is stopped.
                if (mBankDialogMillisecond == 0 && mBankDialogSecond == 0 && mBankDialogHour == 0 && mBankDialogMin == 0) {
                    llTime.setVisibility(View.GONE);
                    mBankDialogTimer.cancel();
                }
            }
            // Returning false lets Handler.handleMessage run as well after this callback.
            return false;
        }
    });

    /**
     * Subtracts one tenth of a second, borrowing from seconds, minutes and hours in turn; e.g.
     * 1:00:00.0 becomes 0:59:59.9. When hours drop below zero, hours, minutes and seconds are all
     * set to 0.
     */
    private void bankComputeTime() {
        //毫秒时间
        mBankDialogMillisecond--;
        //秒的时间
        if (mBankDialogMillisecond < 0) {
            //秒时间减一
            mBankDialogSecond--;
            //毫秒时间重置为九
            mBankDialogMillisecond = 9;
            //秒的时间 小于 0  则分钟减一  秒重置为59
            if (mBankDialogSecond < 0) {
                //分减一
                mBankDialogMin--;
                //秒重置为59
                mBankDialogSecond = 59;
                //分小于零  小时减一，分重置59
                if (mBankDialogMin < 0) {
                    mBankDialogMin = 59;
                    //小时减
                    mBankDialogHour--;
                    //小时小于0，则结束
                    if (mBankDialogHour < 0) {
                        mBankDialogHour = 23;
                        mBankDialogHour = 0;
                        mBankDialogMin = 0;
                        mBankDialogSecond = 0;
                    }
                }
            }
        }
    }

    /**
     * Uses the same borrowing as bankComputeTime on the dialog fields; e.g. 0:01:00.0 becomes
     * 0:00:59.9.
     */
    private void computeTime() {
        //毫秒时间
        mDialogMillisecond--;
        //秒的时间
        if (mDialogMillisecond < 0) {
            //秒时间减一
            mDialogSecond--;
            //毫秒时间重置为九
            mDialogMillisecond = 9;
            //秒的时间 小于 0  则分钟减一  秒重置为59
            if (mDialogSecond < 0) {
                //分减一
                mDialogMin--;
                //秒重置为59
                mDialogSecond = 59;
                //分小于零  小时减一，分重置59
                if (mDialogMin < 0) {
                    mDialogMin = 59;
                    //小时减
                    mDialogHour--;
                    //小时小于0，则结束
                    if (mDialogHour < 0) {
                        mDialogHour = 23;
                        mDialogHour = 0;
                        mDialogMin = 0;
                        mDialogSecond = 0;
                    }
                }
            }
        }
    }
}
