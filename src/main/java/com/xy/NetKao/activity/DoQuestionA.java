/*
 * Runs a question-drilling screen: on creation it posts the intent's ids to the exam endpoint,
 * builds one DoLookQuestionF page per returned question in a ViewPager, and keeps one answer slot
 * per page that the pages fill through setCurrentItem. Network replies come back through
 * dataSuccess, keyed by the tag passed with each request. An answer-sheet popup shows a numbered
 * grid that marks answered questions, jumps to any page, and submits the flattened answers with
 * the elapsed seconds; the submit reply opens the result screen and closes this one. Day/night
 * mode and font size are saved with SPUtils and pushed to every page held by the adapter.
 */
package com.xy.NetKao.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.bean.DoQuestionB;
import com.xy.NetKao.common.CustomPopupWindow;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.MyFragmentPagerAdapter;
import com.xy.NetKao.common.ThemeManager;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.fragment.DoLookQuestionF;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.SPUtils;
import com.xy.NetKao.util.SetLightStausBarUtil;
import com.xy.NetKao.util.WxShareUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DoQuestionA extends BaseActivity implements ThemeManager.OnThemeChangeListener {

    /**
     * Page modes read from the "PageState" extra; only LOOK_QUESTION changes behaviour here, by
     * hiding the bottom action bar in initView.
     */
    public static final int DO_QUESTION = 1;
    public static final int LOOK_QUESTION = 2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sheet)
    TextView tvSheet;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.iv_day_night)
    ImageView ivDayNight;
    @BindView(R.id.ll_shard)
    LinearLayout llShard;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_error_correction)
    TextView tvErrorCorrection;
    @BindView(R.id.ll_font_set)
    LinearLayout llFontSet;
    @BindView(R.id.ll_all_set)
    LinearLayout llAllSet;
    int eid;
    /**
     * False while a drag is in progress and true once the pager settles, so an idle state reached
     * with it still false means the drag did not move the page.
     */
    boolean isScrolled;
    MyFragmentPagerAdapter mExamplePagerAdapter;
    List<DoLookQuestionF> fragmentList = new ArrayList<>();
    DoQuestionB doQuestionB;
    /**
     * Holds the same question objects as doQuestionB's data list, because addAll copies
     * references, so a selected flag set through doQuestionB is seen when the sheet reads this
     * list.
     */
    List<DoQuestionB.DataBean.DataListBean> list = new ArrayList<>();
    private CustomPopWindow mCustomPopWindow;
    private XrvAdapter adapter;
    /**
     * Creation time in milliseconds; the sheet's submit button subtracts it from the current time
     * to get the whole seconds sent as timerinput.
     */
    long time;
    int subTime;
    int pageState;
    private CustomPopWindow fontSetPopWindow;
    int selectedIdx = 1;//选中的是第几种
    int sid;
    /**
     * One slot per page, added as null in setViewpager and replaced by setCurrentItem; a null slot
     * means the question has no answer and is skipped on submit.
     */
    public List<List<String>> allAnswerList = new ArrayList<>();
    /**
     * These four ids come from the intent with -1 as the default and are forwarded unchanged to
     * the exam request.
     */
    int did;
    int xid;
    int zsddid;
    int zsdxid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_question);
        // Binding has to follow setContentView, since the bound views are looked up in the layout
        // set just above.
        ButterKnife.bind(this);
        // Without a logged-in user and token the screen closes before anything is registered or
        // requested, because initData and submit both read the token.
        if (MyApplication.getLoginUser() == null || MyApplication.getLoginUser().getToken() == null) {
            finish();
            return;
        }

        ThemeManager.registerThemeChangeListener(this);
        // Start of the timed session.
        time = System.currentTimeMillis();
        pageState = getIntent().getIntExtra("PageState", -1);
        sid = getIntent().getIntExtra("sid", -1);
        eid = getIntent().getIntExtra("eid", -1);
        did = getIntent().getIntExtra("did", -1);
        xid = getIntent().getIntExtra("xid", -1);
        zsddid = getIntent().getIntExtra("zsddid", -1);
        zsdxid = getIntent().getIntExtra("zsdxid", -1);
        // The theme is applied before initView, and all views are bound by now, so both can
        // recolour them; the data request goes out last.
        setTheme();
        initView();
        initData();
    }

    /**
     * Posts the exam request; sid is sent only when the caller supplied one, while the other ids
     * and menu are always sent, -1 included, and the reply is handled under the "ExamOnline" tag
     * in dataSuccess.
     */
    private void initData() {
        String url = Define.URL + "/appcode/exam/ExamOnline.ashx";
        HttpParams params = new HttpParams();
        if (sid != -1) params.put("sid", sid);
        params.put("did", did);
        params.put("xid", xid);
        params.put("zsddid", zsddid);
        params.put("zsdxid", zsdxid);
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("eid", eid);
        params.put("menu", getIntent().getIntExtra("menu", -1));
        OkgoActUtils.postNormal(this, url, params, "ExamOnline", true);
    }

    private void initView() {
        // INVISIBLE rather than GONE keeps the bar's space, and showSheet still reads its measured
        // height to place the popup.
        llBottom.setVisibility(pageState == LOOK_QUESTION ? View.INVISIBLE : View.VISIBLE);
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.blue3 : R.color.black2));
        llAllSet.setVisibility(View.VISIBLE);
        ivDayNight.setBackground(getResources().getDrawable(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.mipmap.night : R.mipmap.day));
        tvTitle.setText("网考网刷题");
        tvTitle.setTextSize(14f);
        llShard.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Updates the bottom collect icon to the newly shown question's own collected flag, so
            // each page shows its own state.
            @Override
            public void onPageSelected(int position) {
                Drawable drawable = getResources().getDrawable(list.get(position).isCollection() ? R.mipmap.collection1_true : R.mipmap.collection1_false);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvCollection.setCompoundDrawables(null, drawable, null, null);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Example: a user dragging left on the last page triggers DRAGGING, which clears
                // isScrolled, then IDLE with no SETTLING in between, so the answer sheet opens; a
                // drag that actually turns the page passes through SETTLING first and opens
                // nothing.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE://滑动结束
                        if (vpContent.getCurrentItem() == vpContent.getAdapter().getCount() - 1 && !isScrolled) {
                            showSheet();
                        }
                        if (vpContent.getCurrentItem() == 0 && !isScrolled) {//当前为第一页
                            showToast("已经是第一题了");
                        }
                        // Reset so a later idle event without a new drag does not repeat the sheet
                        // or the toast.
                        isScrolled = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING://滑动中
                        isScrolled = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        isScrolled = true;
                        break;
                }
            }
        });
        // The limit is set again in setViewpager, once the pages exist.
        vpContent.setOffscreenPageLimit(fragmentList.size());

    }

    /**
     * Called with a page's index and its current answer; isClick true marks the question answered
     * and, except for question types 4, 2 and 6, moves on to the next page, or opens the sheet
     * when the pager is on its last page. isClick false clears the answered mark. The index must
     * be lower than the size of allAnswerList, which setViewpager fills, or set throws.
     */
    public void setCurrentItem(int index, List<String> answer, boolean isClick) {
        if (isClick) {
            if (doQuestionB.getData().getDataList().get(index).getTtype() != 4 && doQuestionB.getData().getDataList().get(index).getTtype() != 2 && doQuestionB.getData().getDataList().get(index).getTtype() != 6) {//这些题型保持停留在当前页面
                if (vpContent.getCurrentItem() + 1 == fragmentList.size()) {//当前的是最后一页
                    showSheet();
                } else {
                    vpContent.setCurrentItem(index + 1);
                }
            }
            // This flag drives the blue answered style in the sheet grid.
            doQuestionB.getData().getDataList().get(index).setSelected(true);
        } else {
            doQuestionB.getData().getDataList().get(index).setSelected(false);
        }
        allAnswerList.set(index, answer);
    }

    private void setTheme() {
        // Loads the saved mode into ThemeManager first, so every colour choice below reads the
        // stored mode instead of an earlier one.
        ThemeManager.setThemeMode((ThemeManager.ThemeMode) SPUtils.getObject(this, "ThemeMode"));
        ivDayNight.setBackground(getResources().getDrawable(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.mipmap.night : R.mipmap.day));
        rl_t.setBackgroundColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.blue3 : R.color.black2));
        // The page background goes through ThemeManager's resource mapping, while the other
        // colours are picked here by a day/night check.
        rlBg.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.bgColor)));
        llBottom.setBackgroundColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.white2 : R.color.black3));
        tvSheet.setTextColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.home_text_color : R.color.white2));
        tvAnswer.setTextColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.home_text_color : R.color.white2));
        tvCollection.setTextColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.home_text_color : R.color.white2));
        tvErrorCorrection.setTextColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.home_text_color : R.color.white2));
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.blue3 : R.color.black2));
    }

    /**
     * Builds one page per loaded question and adds a matching null answer slot for each; the loop
     * appends, so a second call would add pages after the existing ones.
     */
    private void setViewpager() {
        for (int i = 0; i < list.size(); i++) {
            allAnswerList.add(null);
            Bundle bundle = new Bundle();
            bundle.putSerializable("dataBean", list.get(i));
            bundle.putInt("index", i);
            bundle.putInt("sid", sid);
            bundle.putInt("total", list.size());
            bundle.putInt("eid", eid);
            bundle.putInt("PageState", pageState);
            // Each page gets its question bean plus its index, the total and the session ids, so
            // it can report back through setCurrentItem with its own index.
            DoLookQuestionF doFragment = (DoLookQuestionF) Fragment.instantiate(this, DoLookQuestionF.class.getName(), bundle);
            fragmentList.add(doFragment);
        }
        if (mExamplePagerAdapter == null) {
            mExamplePagerAdapter = new MyFragmentPagerAdapter<DoLookQuestionF>(getSupportFragmentManager(), fragmentList);
            // The limit equals the page count, so every page is kept created, and the font and
            // theme loops can reach each fragment.
            vpContent.setOffscreenPageLimit(fragmentList.size());
            vpContent.setAdapter(mExamplePagerAdapter);
        } else {
            mExamplePagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the font-size popup, styles its four buttons for the current theme, checks the saved
     * size through handleLogic, then shows it under the font-setting button.
     */
    private void showFontSetPopMenu() {
        View fontSetPopMenu = LayoutInflater.from(this).inflate(R.layout.font_set_pop_menu, null);
        fontSetPopMenu.setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#00A1F2" : "#333333"));
        RadioButton small = fontSetPopMenu.findViewById(R.id.rb_small);
        small.setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change)));
        RadioButton medium = fontSetPopMenu.findViewById(R.id.rb_medium);
        medium.setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_2)));
        RadioButton big = fontSetPopMenu.findViewById(R.id.rb_big);
        big.setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_2)));
        RadioButton oversize = fontSetPopMenu.findViewById(R.id.rb_oversize);
        oversize.setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_3)));
        handleLogic(fontSetPopMenu);
        fontSetPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(fontSetPopMenu)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(llFontSet, 0, 0);

    }

    /**
     * The saved index runs from 0 (small) to 3 (oversize) and defaults to 1 (medium); any other
     * stored value leaves every button unchecked.
     */
    private void handleLogic(View fontSetPopMenu) {
        int fontSize = SPUtils.getInt(this, "FontSizeIndex", 1);

        switch (fontSize) {
            case 0:
                ((RadioButton) fontSetPopMenu.findViewById(R.id.rb_small)).setChecked(true);
                break;
            case 1:
                ((RadioButton) fontSetPopMenu.findViewById(R.id.rb_medium)).setChecked(true);
                break;
            case 2:
                ((RadioButton) fontSetPopMenu.findViewById(R.id.rb_big)).setChecked(true);
                break;
            case 3:
                ((RadioButton) fontSetPopMenu.findViewById(R.id.rb_oversize)).setChecked(true);
                break;
        }
        // One listener serves all four buttons: it closes the popup, maps the button to its index,
        // saves it, then tells each page to reload the size.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fontSetPopWindow != null) {
                    fontSetPopWindow.dissmiss();
                }
                switch (view.getId()) {
                    case R.id.rb_small:
                        selectedIdx = 0;
                        break;
                    case R.id.rb_medium:
                        selectedIdx = 1;
                        break;
                    case R.id.rb_big:
                        selectedIdx = 2;
                        break;
                    case R.id.rb_oversize:
                        selectedIdx = 3;
                        break;
                }
                SPUtils.putInt(DoQuestionA.this, "FontSizeIndex", selectedIdx);
                setFragmentContentSize();
            }
        };
        fontSetPopMenu.findViewById(R.id.rb_small).setOnClickListener(clickListener);
        fontSetPopMenu.findViewById(R.id.rb_medium).setOnClickListener(clickListener);
        fontSetPopMenu.findViewById(R.id.rb_big).setOnClickListener(clickListener);
        fontSetPopMenu.findViewById(R.id.rb_oversize).setOnClickListener(clickListener);
    }

    /**
     * Asks every page to re-read the saved font index. Before the adapter exists it does nothing.
     */
    private void setFragmentContentSize() {
        // The adapter exists only after the exam reply arrives, so a change made earlier is only
        // saved, and pages created later read it themselves.
        if (mExamplePagerAdapter == null) return;
        for (int i = 0; i < mExamplePagerAdapter.getCount(); i++) {
            DoLookQuestionF itemFragment = (DoLookQuestionF) mExamplePagerAdapter.getItem(i);
            itemFragment.setFontSize();
        }
    }

    /**
     * Same loop as the font update, but each page repaints its colours.
     */
    private void setFragmentTheme() {
        if (mExamplePagerAdapter == null) return;
        for (int i = 0; i < mExamplePagerAdapter.getCount(); i++) {
            DoLookQuestionF itemFragment = (DoLookQuestionF) mExamplePagerAdapter.getItem(i);
            itemFragment.setColor();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_day_night, R.id.tv_sheet, R.id.tv_answer, R.id.ll_shard, R.id.tv_collection, R.id.tv_error_correction, R.id.ll_font_set})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_collection:
                // Actions that depend on loaded questions do nothing until the exam reply has been
                // parsed.
                if (doQuestionB == null) return;
                addCollection();
                break;
            case R.id.ll_shard:
                if (doQuestionB == null) return;
                CustomPopupWindow pop_window = new CustomPopupWindow(this);
                pop_window.tvSavePic.setVisibility(View.GONE);
                // Shown at the bottom of the root layout, raised by the navigation bar height so
                // it is not covered.
                pop_window.showAtLocation(rlBg, Gravity.BOTTOM, 0, BaseUtil.getNavigationBarHeight(this));
                pop_window.setOnItemClickListener(new CustomPopupWindow.OnItemClickListener() {
                    @Override
                    public void setOnItemClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_wechat:
                                // Both share targets send the share URL and title from the exam
                                // reply, differing only in the last argument, 0 or 1.
                                WxShareUtils.shareWeb(DoQuestionA.this, doQuestionB.getData().getShareUrl(), doQuestionB.getData().getShareTitle(), 0);
                                break;
                            case R.id.tv_friends:
                                WxShareUtils.shareWeb(DoQuestionA.this, doQuestionB.getData().getShareUrl(), doQuestionB.getData().getShareTitle(), 1);
                                break;
                            case R.id.tv_copy_url:
                                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                // Puts the share URL on the clipboard as a raw URI.
                                ClipData clipData = ClipData.newRawUri("Label", Uri.parse(doQuestionB.getData().getShareUrl()));
                                if (cmb != null) {
                                    cmb.setPrimaryClip(clipData);
                                    showToast("复制成功");
                                } else {
                                    showToast("复制失败");
                                }
                                break;
                            case R.id.tv_cancel:
                                pop_window.dismiss();
                                break;
                        }
                        // Every choice closes the popup, including one with no case above.
                        pop_window.dismiss();
                    }
                });
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_day_night:
                //切换主题模式
                SPUtils.putObject(this, "ThemeMode", ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? ThemeManager.ThemeMode.NIGHT : ThemeManager.ThemeMode.DAY);
                ThemeManager.setThemeMode((ThemeManager.ThemeMode) SPUtils.getObject(this, "ThemeMode"));
                setFragmentTheme();
                break;
            case R.id.tv_sheet:
                showSheet();
                break;
            case R.id.tv_answer:
                if (doQuestionB == null) return;
                ((DoLookQuestionF) mExamplePagerAdapter.getItem(vpContent.getCurrentItem())).checkAnswerParsing();
                break;
            case R.id.tv_error_correction:
                if (doQuestionB == null) return;
                Intent intent = new Intent(this, QuestionErrorCorrectionA.class);
                // Opens the error-report screen for the question on the page being shown.
                intent.putExtra("id", list.get(vpContent.getCurrentItem()).getTid());
                intent.putExtra("eid", eid);
                startActivityIntent(intent);
                break;
            case R.id.ll_font_set:
                showFontSetPopMenu();
                break;
        }
    }

    /**
     * Sends the current question's tid together with the logged-in user's eid, not the intent's
     * eid; the reply is handled under the "AddShouCang" tag whatever its state.
     */
    private void addCollection() {
        String url = Define.URL + "/appcode/AddShouCang.ashx";
        HttpParams params = new HttpParams();
        params.put("tid", list.get(vpContent.getCurrentItem()).getTid());
        params.put("eid", MyApplication.getLoginUser().getEid());
        params.put("token", MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormalAnyState(this, url, params, "AddShouCang", true);
    }

    /**
     * Builds the answer-sheet popup each time it is requested: a themed grid of question numbers,
     * a close button and a submit button.
     */
    private void showSheet() {
        View sheet = LayoutInflater.from(this).inflate(R.layout.pop_sheet, null);
        sheet.findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
        sheet.findViewById(R.id.ll_submit_bg).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FFFFFF" : "#353D40"));
        // The elapsed time is the difference from the creation time converted to whole seconds.
        sheet.findViewById(R.id.tv_submit).setOnClickListener(v -> submit((int) (System.currentTimeMillis() - time) / 1000));
        handleRecyclerView(sheet);
        int[] location = new int[2];
        tvSheet.getLocationOnScreen(location);
        // The popup is placed at the sheet button's x and at its y minus the bottom bar's height;
        // for example, a button at y 1800 with a 150-pixel bar puts the popup at y 1650.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(sheet)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) //控制亮度
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(tvSheet, Gravity.NO_GRAVITY, location[0], location[1] - llBottom.getMeasuredHeight());
    }

    /**
     * Sends the flattened answers as a JSON array of strings along with sid, which is the server's
     * newid once the exam has loaded, and the elapsed seconds; the reply arrives under the
     * "SubmitExam" tag.
     */
    private void submit(int timerinput) {
        List<String> answerList = getAllAnswer();
        Gson gson = new Gson();
        String answerString = gson.toJson(answerList);
        String url = Define.URL + "/appcode/exam/SubmitExam.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("sid", sid);
        params.put("timerinput", timerinput);
        params.put("UserAnswer", answerString);
        params.put("eid", eid);
        OkgoActUtils.postNormal(this, url, params, "SubmitExam", true);
    }

    /**
     * Concatenates every non-null answer list in page order, so slots [A], null, [B, C] yield
     * ["A", "B", "C"]; which question an answer came from is not kept in the result.
     */
    private List<String> getAllAnswer() {
        List<String> answerList = new ArrayList<>();
        for (int i = 0; i < allAnswerList.size(); i++) {
            if (allAnswerList.get(i) == null) {//未作答的题
                continue;
            }
            for (int i1 = 0; i1 < allAnswerList.get(i).size(); i1++) {
                Log.i("test", "第" + (i + 1) + "题--第" + (i1 + 1) + "个答案---" + allAnswerList.get(i).get(i1));
                answerList.add(allAnswerList.get(i).get(i1));
            }

        }
        return answerList;
    }

    /**
     * Styles the sheet for the current theme and fills a six-column grid, one cell per question in
     * list.
     */
    private void handleRecyclerView(View sheet) {
        sheet.findViewById(R.id.ll_title_bg).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FFFFFF" : "#373B40"));
        sheet.findViewById(R.id.xrv_sheet).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FFFFFF" : "#353D40"));
        sheet.findViewById(R.id.view_line).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#F5F5F5" : "#535B65"));
        sheet.findViewById(R.id.iv_exit).setOnClickListener(v -> mCustomPopWindow.dissmiss());
        XRecyclerView xrvSheet = sheet.findViewById(R.id.xrv_sheet);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        xrvSheet.setLayoutManager(gridLayoutManager);
        xrvSheet.setPullRefreshEnabled(false);
        xrvSheet.setLoadingMoreEnabled(false);
        // onBindViewHolder is overridden directly, so the empty bind is never relied on for
        // content.
        adapter = new XrvAdapter<DoQuestionB.DataBean.DataListBean>(R.layout.item_sheet_xrv, this, list) {
            @Override
            public void bind(XrvViewHolder holder, int position) {
            }

            @Override
            public void onBindViewHolder(XrvViewHolder holder, int position) {
                // Numbers start at 1 for page 0.
                holder.setText(R.id.tv_num, (position + 1) + "");
                if (DoQuestionA.this.list.get(position).isSelected()) {
                    holder.getView(R.id.tv_num).setBackground(getResources().getDrawable(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.drawable.shape_sheet_num_bg_blue : R.drawable.shape_sheet_num_bg_blue_night));
                    ((TextView) holder.getView(R.id.tv_num)).setTextColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FFFFFF" : "#FFFFFF"));
                } else {
                    holder.getView(R.id.tv_num).setBackground(getResources().getDrawable(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.drawable.shape_sheet_num_bg_white : R.drawable.shape_sheet_num_bg_white_night));
                    ((TextView) holder.getView(R.id.tv_num)).setTextColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#666666" : "#FFFFFF"));
                }
                // Tapping a number jumps the pager to that question and closes the sheet.
                holder.itemView.setOnClickListener(v -> {
                    vpContent.setCurrentItem(position);
                    mCustomPopWindow.dissmiss();
                });
            }
        };
        xrvSheet.setAdapter(adapter);
    }

    @Override
    public void dataSuccess(JSONObject data, String tag) {
        switch (tag) {
            // Parses the whole reply into DoQuestionB; an empty question list shows a toast and
            // closes the screen instead of building pages.
            case "ExamOnline":
                doQuestionB = new Gson().fromJson(data.toString(), DoQuestionB.class);
                if (doQuestionB != null) {
                    if (doQuestionB.getData().getDataList().size() < 1) {
                        showToast("暂无试题");
                        finish();
                        return;
                    }
                    list.addAll(doQuestionB.getData().getDataList());
                    // The server's newid replaces the sid from the intent, and it is the value
                    // later sent on submit and passed to the result screen.
                    sid = Integer.valueOf(doQuestionB.getData().getNewid());
                    setViewpager();
                }
                break;
            case "SubmitExam":
                // Opens the result screen with sid and the reply's "data" string, then closes the
                // sheet and this screen; if "data" is missing, the JSONException stops all three
                // steps and the screen stays.
                Intent intent = new Intent(this, NewExamResultA.class);
                try {
                    intent.putExtra("sid", sid);
                    intent.putExtra("random", data.getString("data"));
                    startActivityIntent(intent);
                    mCustomPopWindow.dissmiss();
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "AddShouCang":
                try {
                    // States 4 and 0 are both treated as the question being collected: the icon is
                    // set to collected, the current question's flag is set so onPageSelected shows
                    // it later, and the server message is shown. Other states change nothing.
                    if (data.getInt("state") == 4 || data.getInt("state") == 0) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.collection_true);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvCollection.setCompoundDrawables(null, drawable, null, null);
                        list.get(vpContent.getCurrentItem()).setCollection(true);
                        showToast(data.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from ThemeManager's listeners.
        ThemeManager.unregisterThemeChangeListener(this);
    }

    /**
     * Repaints the activity's own views; the pages are repainted separately by setFragmentTheme.
     */
    @Override
    public void onThemeChanged() {
        setTheme();
    }

    /**
     * Left empty, so this screen adds no step when these dialog callbacks fire for its requests.
     */
    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }
}
