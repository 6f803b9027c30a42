/*
 * Runs a daily practice session: on creation it asks the server to create an exam with the login
 * token, uses the returned sid to fetch the questions, and shows one ChoiceContentF page per
 * question in a ViewPager, opening just past the last answered question. Answers live in each
 * question bean's userAnswer list, which setViewpager pads to qno entries so that getAllAnswer can
 * flatten them in order for submit. Every network reply comes back through dataSuccess keyed by
 * its tag, so the calls chain CreateExam, then ExamOnline, then SubmitExam. A popup changes font
 * size and day/night theme; both are stored with SPUtils and pushed to all question pages.
 */
package com.xy.NetKao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.suke.widget.SwitchButton;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.bean.CreateExamB;
import com.xy.NetKao.bean.DailyPracticeB;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.MyFragmentPagerAdapter;
import com.xy.NetKao.common.ThemeManager;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.fragment.ChoiceContentF;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.DialogUtil;
import com.xy.NetKao.util.SPUtils;
import com.xy.NetKao.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnThemeChangeListener so ThemeManager can call onThemeChanged; it is registered in
 * onCreate and unregistered in onDestroy.
 */
public class DailyPracticeA extends BaseActivity implements ThemeManager.OnThemeChangeListener {
    @BindView(R.id.ll_all_set)
    LinearLayout llAllSet;
    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.ll_top_title)
    LinearLayout llTopTitle;
    /**
     * Null until the ExamOnline reply is parsed; back() checks it to decide whether there is
     * anything to submit.
     */
    DailyPracticeB dailyPracticeB;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * One fragment per question, in the same order as the datalist, each holding its question bean
     * and its index.
     */
    List<ChoiceContentF> fragmentList = new ArrayList<>();
    MyFragmentPagerAdapter mExamplePagerAdapter;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    /**
     * Exam id from the CreateExam reply, sent with ExamOnline and SubmitExam and passed on to the
     * result screen.
     */
    int sid;
    String random;
    @BindView(R.id.ll_font_set)
    LinearLayout llSet;
    private CustomPopWindow fontSetPopWindow;
    int selectedIdx = 1;    //0:小号字体 1:中号字体  2:大号字体  3:超大号
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Sent with SubmitExam: 1 when the user reaches the end, 0 when leaving early; the SubmitExam
     * reply opens the result screen only for 1.
     */
    int isover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_practice);
        ButterKnife.bind(this);
        ThemeManager.registerThemeChangeListener(this);
        initView();
        setTheme();
        initData();
    }

    private void initData() {
        // Requests a new exam with menu 1; the reply arrives in dataSuccess under the tag
        // CreateExam.
        String url = Define.URL_TIKU + "/appcode_tiku/exam/CreateExam.ashx";
        HttpParams paramsPost = new HttpParams();
        paramsPost.put("menu", 1);
        paramsPost.put("token", MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormal(this, url, paramsPost, "CreateExam", false);
    }

    /**
     * Normalises each question's answers, builds one page per question, then opens the page after
     * the last answered one and wires the counter and end-of-exam swipe.
     */
    private void setViewpager(DailyPracticeB bean) {
        // Stays -1 when nothing is answered, so the pager opens on page 0.
        int lastAnswered = -1;
        for (int i = 0; i < bean.getData().getDatalist().size(); i++) {
            List<String> strings = new ArrayList<>();
            // Builds exactly qno entries; for example qno 3 with userAnswer ["A"] gives ["A", "",
            // ""], and null entries also become "".
            for (int j = 0; j < bean.getData().getDatalist().get(i).getQno(); j++) {
                String s = "";
                // A userAnswer shorter than qno is padded with "" past its end.
                if (bean.getData().getDatalist().get(i).getUserAnswer().size() > j) {
                    if (bean.getData().getDatalist().get(i).getUserAnswer().get(j) != null) {
                        s = bean.getData().getDatalist().get(i).getUserAnswer().get(j);
                    }
                }
                strings.add(s);
            }
            //记录最后一道已作答的题目
            if (bean.getData().getDatalist().get(i).getUserAnswer() != null
                    && bean.getData().getDatalist().get(i).getUserAnswer().size() > 0
                    && !TextUtils.isEmpty(bean.getData().getDatalist().get(i).getUserAnswer().get(0))) {
                lastAnswered = i;
            }
            // Replacing the list here is what lets getAllAnswer later read a fixed number of
            // entries per question from these same bean objects.
            bean.getData().getDatalist().get(i).setUserAnswer(strings);
            ChoiceContentF choiceContentF = (ChoiceContentF) Fragment.instantiate(this, ChoiceContentF.class.getName());
            choiceContentF.currentBean = bean.getData().getDatalist().get(i);
            choiceContentF.index = i;
            fragmentList.add(choiceContentF);
        }

        if (mExamplePagerAdapter == null) {
            mExamplePagerAdapter = new MyFragmentPagerAdapter<>(getSupportFragmentManager(), fragmentList);
            // Keeps every page's fragment attached instead of only the neighbours of the current
            // one.
            vpContent.setOffscreenPageLimit(fragmentList.size());
            vpContent.setAdapter(mExamplePagerAdapter);
        } else {
            mExamplePagerAdapter.notifyDataSetChanged();
        }

        //跳到最后作答题目的下一题
        vpContent.setCurrentItem(lastAnswered + 1);
        // Counter shows the 1-based page in blue over the total, for example page index 2 of 10
        // reads 3/10.
        BaseUtil.LookHtmlText("<font color='#1890FF'>" + (vpContent.getCurrentItem() + 1) + "</font>/" + bean.getData().getDatalist().size(), tvCount, this);

        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Hides the soft keyboard as soon as a swipe starts so it does not stay over the
                // next page.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }

            @Override
            public void onPageSelected(int position) {
                BaseUtil.LookHtmlText("<font color='#1890FF'>" + (position + 1) + "</font>/" + bean.getData().getDatalist().size(), tvCount, DailyPracticeA.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
//                0表示什么都没做就是在静止状态包括结束了拖动或者手指抬起来执行切页的过程，
//                1表示正在拖动，2表示手指抬起来的时候还有一个惯性的切页。
                //页面切换了，并且是由于最后一页继续滑动切换的，才触发交卷
                switch (state) {
                    // isScrolled is false only while a drag has not yet turned into a settle, so
                    // IDLE with it false means the drag moved no page, i.e. the user pushed past
                    // an edge. On the last of 10 pages a left drag goes DRAGGING then IDLE and
                    // submits as finished; on page 0 it only shows a toast.
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (vpContent.getCurrentItem() == Objects.requireNonNull(vpContent.getAdapter()).getCount() - 1 && !isScrolled) {
                            isover = 1;
                            submit();
                        }
                        if (vpContent.getCurrentItem() == 0 && !isScrolled) {
                            showToast("已经是第一题了");
                        }
                        isScrolled = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isScrolled = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        isScrolled = true;
                        break;
                }
            }
        });
    }

    /**
     * Edge-swipe flag for onPageScrollStateChanged: cleared by DRAGGING, set by SETTLING and after
     * every IDLE.
     */
    boolean isScrolled;

    /**
     * Concatenates the padded per-question lists in question order; two questions with qno 2 and 1
     * answered A and C give ["A", "", "C"]. Only valid after setViewpager has padded every list.
     */
    private List<String> getAllAnswer() {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < dailyPracticeB.getData().getDatalist().size(); i++) {
            strings.addAll(dailyPracticeB.getData().getDatalist().get(i).getUserAnswer());
        }
        return strings;
    }

    /**
     * Fixed header setup: back arrow and title shown, right-hand area hidden, font/theme button
     * shown.
     */
    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("每日一练");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        llRight.setVisibility(View.GONE);

        llSet.setVisibility(View.VISIBLE);
        llAllSet.setVisibility(View.VISIBLE);
    }

    /**
     * Moves to the page after currentPosition, but when the pager is already on the last page it
     * submits as finished instead.
     */
    public void nextPage(int currentPosition) {
        if (vpContent.getCurrentItem() + 1 == fragmentList.size()) {
            isover = 1;
            submit();
        } else
            vpContent.setCurrentItem(currentPosition + 1);


    }

    @OnClick({R.id.ll_font_set, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_font_set:
                showFontSetPopMenu();
                break;
            case R.id.iv_back:
                back();
                break;
            default:
                break;
        }
    }

    /**
     * Inflates a fresh popup each time, paints it for the current theme, restores the saved font
     * choice, then shows it below the font button.
     */
    private void showFontSetPopMenu() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.font_set_pop_menu, null);
        //处理弹出显示内容、点击事件等逻辑
        SwitchButton sb_night_mode = contentView.findViewById(R.id.sb_night_mode);
        sb_night_mode.setChecked(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.NIGHT);
        setPopMenu(contentView);
        sb_night_mode.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                //将主题保存在SharedPreferences里
                SPUtils.putObject(DailyPracticeA.this, "ThemeMode", ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? ThemeManager.ThemeMode.NIGHT : ThemeManager.ThemeMode.DAY);
                //ThemeManager初始化，加载保存的主题模式
                ThemeManager.setThemeMode((ThemeManager.ThemeMode) SPUtils.getObject(DailyPracticeA.this, "ThemeMode"));
                setPopMenu(contentView);
                setFragmentTheme();
            }
        });

        handleLogic(contentView);
        //弹出PopWindow
        fontSetPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(llSet, 0, 0);
    }

    /**
     * Recolours the popup background, labels and the four size buttons with the resources for the
     * current theme.
     */
    private void setPopMenu(View contentView) {
        contentView.setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#F2F2F2" : "#333333"));
        ((TextView) contentView.findViewById(R.id.tv_size)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
        ((TextView) contentView.findViewById(R.id.tv_mode)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
        ((RadioButton) contentView.findViewById(R.id.rb_small)).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change)));
        ((RadioButton) contentView.findViewById(R.id.rb_medium)).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_2)));
        ((RadioButton) contentView.findViewById(R.id.rb_big)).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_2)));
        ((RadioButton) contentView.findViewById(R.id.rb_oversize)).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_3)));
        ((RadioButton) contentView.findViewById(R.id.rb_small)).setTextColor(ContextCompat.getColorStateList(this, ThemeManager.getCurrentThemeRes(this, R.drawable.selector_text_color)));
        ((RadioButton) contentView.findViewById(R.id.rb_medium)).setTextColor(ContextCompat.getColorStateList(this, ThemeManager.getCurrentThemeRes(this, R.drawable.selector_text_color)));
        ((RadioButton) contentView.findViewById(R.id.rb_big)).setTextColor(ContextCompat.getColorStateList(this, ThemeManager.getCurrentThemeRes(this, R.drawable.selector_text_color)));
        ((RadioButton) contentView.findViewById(R.id.rb_oversize)).setTextColor(ContextCompat.getColorStateList(this, ThemeManager.getCurrentThemeRes(this, R.drawable.selector_text_color)));
    }

    private void handleLogic(View contentView) {
        // Stored index defaults to 1 (medium); a value outside 0 to 3 leaves no size button
        // checked.
        int savedIdx = SPUtils.getInt(this, "FontSizeIndex", 1);
        //读取保存的字号并选中对应按钮
        switch (savedIdx) {
            case 0:
                ((RadioButton) contentView.findViewById(R.id.rb_small)).setChecked(true);
                break;
            case 1:
                ((RadioButton) contentView.findViewById(R.id.rb_medium)).setChecked(true);
                break;
            case 2:
                ((RadioButton) contentView.findViewById(R.id.rb_big)).setChecked(true);
                break;
            case 3:
                ((RadioButton) contentView.findViewById(R.id.rb_oversize)).setChecked(true);
                break;
            default:
                break;
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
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
                    default:
                        break;
                }
                // The stored index is what the next handleLogic restores when the popup is opened
                // again.
                SPUtils.putInt(DailyPracticeA.this, "FontSizeIndex", selectedIdx);
                setFragmentContentSize();
            }
        };

        contentView.findViewById(R.id.rb_small).setOnClickListener(listener);
        contentView.findViewById(R.id.rb_medium).setOnClickListener(listener);
        contentView.findViewById(R.id.rb_big).setOnClickListener(listener);
        contentView.findViewById(R.id.rb_oversize).setOnClickListener(listener);
    }

    /**
     * Applies the new font size to the visible page and its direct neighbours, then refreshes
     * every page's list adapters.
     */
    private void setFragmentContentSize() {
        //代理为0的时候
        if (mExamplePagerAdapter == null || mExamplePagerAdapter.getCount() <= 0) {
            return;
        }
        //viewpager左右各预存加载一个，做内容更新处理
        ((ChoiceContentF) mExamplePagerAdapter.getItem(vpContent.getCurrentItem())).setFontSize();
        if (vpContent.getCurrentItem() + 1 < mExamplePagerAdapter.getCount()) {
            ((ChoiceContentF) mExamplePagerAdapter.getItem(vpContent.getCurrentItem() + 1)).setFontSize();
        }
        if (vpContent.getCurrentItem() > 0) {
            ((ChoiceContentF) mExamplePagerAdapter.getItem(vpContent.getCurrentItem() - 1)).setFontSize();
        }

        // Every page's adapters are refreshed, not only the three resized above, since all pages
        // stay attached.
        for (int i = 0; i < mExamplePagerAdapter.getCount(); i++) {
            ChoiceContentF item = ((ChoiceContentF) mExamplePagerAdapter.getItem(i));
            for (XrvAdapter adapter : item.adapterList) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Recolours each page and refreshes its list adapters; a no-op before the pages exist.
     */
    private void setFragmentTheme() {
        if (mExamplePagerAdapter == null) return;
        for (int i = 0; i < mExamplePagerAdapter.getCount(); i++) {
            ChoiceContentF item = ((ChoiceContentF) mExamplePagerAdapter.getItem(i));
            item.setColor();
            for (XrvAdapter adapter : item.adapterList) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Loads the stored mode into ThemeManager, then paints the header, background, title, counter
     * and status bar for it.
     */
    private void setTheme() {
        //加载SharedPreferences里保存的主题
        ThemeManager.setThemeMode((ThemeManager.ThemeMode) SPUtils.getObject(this, "ThemeMode"));
        rl_t.setBackgroundColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.blue3 : R.color.black2));
        llBg.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.bgColor)));
        llTopTitle.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.titleColor)));
        tvContentTitle.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
        tvCount.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.blue3 : R.color.black2));
    }

    private void submit() {
        // Answers go as one JSON array string, for example ["A","","C"].
        String s = new Gson().toJson(getAllAnswer());
        //每日一练答题
        String url = Define.URL_TIKU + "/appcode_tiku/exam/SubmitExam.ashx";
        HttpParams paramsPost = new HttpParams();
        paramsPost.put("token", MyApplication.getLoginUser().getToken());
        paramsPost.put("sid", sid);
        // Study time is always sent as 0.
        paramsPost.put("studytime", 0);
        paramsPost.put("isover", isover);
        paramsPost.put("UserAnswer", s);
        // The reply comes back in dataSuccess under the tag SubmitExam.
        OkgoActUtils.postNormal(this, url, paramsPost, "SubmitExam", true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the same exit confirmation as the toolbar arrow; super is not called
        // and every key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return false;
    }

    /**
     * Shows a confirm dialog; confirming submits the current answers as unfinished when the exam
     * has loaded, and otherwise just closes the screen.
     */
    public void back() {
        View inflate = DialogUtil.dialog(DailyPracticeA.this, R.layout.dialog_base, false);
        TextView content = inflate.findViewById(R.id.tv_content);
        content.setText("正在答题，是否退出？");
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            DialogUtil.dismiss();
        });
        inflate.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // An early exit still submits so partial answers are saved; the SubmitExam reply then
            // finishes the screen without showing results.
            isover = 0;
            if (dailyPracticeB != null && dailyPracticeB.getData() != null) {
                submit();
            } else
                finish();
            DialogUtil.dismiss();
        });
    }

    @Override
    public void dataSuccess(JSONObject response, String tag) {
        Gson gson = new Gson();
        switch (tag) {
            case "CreateExam":
                CreateExamB createExamB = gson.fromJson(response.toString(), CreateExamB.class);
                // Stored because SubmitExam and the result screen need the same id.
                sid = createExamB.getData().getSid();
                getExamOnline(sid);
                break;
            case "ExamOnline":
                dailyPracticeB = gson.fromJson(response.toString(), DailyPracticeB.class);
                tvContentTitle.setText(dailyPracticeB.getData().getExamTitle());
                setViewpager(dailyPracticeB);
                break;
            case "SubmitExam":
                Intent intent = new Intent(this, ExaminationResultA.class);
                intent.putExtra("sid", sid);
                try {
                    // If the reply has no "data" value the exception is caught and the intent
                    // simply lacks the random extra.
                    intent.putExtra("random", response.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only a finished session opens the result screen; both paths close this one.
                if (isover == 1)
                    startActivityIntent(intent);
                finish();
                break;
        }
    }

    private void getExamOnline(int sid) {
        String url = Define.URL_TIKU + "/appcode_tiku/exam/ExamOnline.ashx";
        HttpParams paramsPost = new HttpParams();
        paramsPost.put("sid", sid);
        paramsPost.put("token", MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormal(this, url, paramsPost, "ExamOnline", true);
    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so ThemeManager stops calling this activity once
        // it is destroyed.
        ThemeManager.unregisterThemeChangeListener(this);
    }

    @Override
    public void onThemeChanged() {
        //主题刷新时把保存的主题刷新了一下
        setTheme();
    }
}
