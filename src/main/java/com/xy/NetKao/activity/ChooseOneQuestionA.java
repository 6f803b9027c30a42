/*
 * Shows a set of questions one per page in a swipeable pager and lets the user act on the question
 * now on screen. The serializable "CreateExamB" extra gives the title, the page count, the start
 * page and the sid, and the "PageState" extra picks which toolbar actions appear. Popups for font
 * size and night mode, sharing, error correction and notes each read the current fragment's
 * currentBean and post a request through OkgoActUtils under a tag. dataSuccess matches the reply
 * by that tag and updates the page shown at reply time. The delete* fields and answerQuestionMap
 * carry bookkeeping from each deletion reply to updateRecord.
 */
package com.xy.NetKao.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.suke.widget.SwitchButton;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.bean.CreateExamB;
import com.xy.NetKao.bean.ErrorCorrectionB;
import com.xy.NetKao.bean.OneQuestionB;
import com.xy.NetKao.common.CustomPopupWindow;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.MyFragmentPagerAdapter;
import com.xy.NetKao.common.MyViewPager;
import com.xy.NetKao.common.SpaceItemDecoration;
import com.xy.NetKao.common.ThemeManager;
import com.xy.NetKao.common.ThemeManager.ThemeMode;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.fragment.OneQuestionF;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.DialogUtil;
import com.xy.NetKao.util.SPUtils;
import com.xy.NetKao.util.SetLightStausBarUtil;
import com.xy.NetKao.util.WxShareUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单个题页面(用于章节联系，真题考试、错题记录、笔记记录、收藏记录)
 */
public class ChooseOneQuestionA extends BaseActivity implements ThemeManager.OnThemeChangeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.vp_content)
    public MyViewPager vpContent;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Built once in setViewPager over fragmentList, and every page lookup in this class goes
     * through it.
     */
    MyFragmentPagerAdapter mExamplePagerAdapter;
    CustomPopWindow mShareWindow;

    /**
     * The five codes below are compared with the "PageState" intent extra. A value outside them
     * takes neither branch in initView.
     */
    public static int CHAPTER = 3; //章节练习
    public static int TRUE_QUESTION = 4; //真题考试
    public static int ERROR_RECORD = 11; //错题记录
    public static int COLLECTION_RECORD = 12; //收藏记录
    public static int NOTES_RECORD = 13; //笔记记录

    public int pageState;
    public CreateExamB createExamB;
    @BindView(R.id.ll_font_set)
    LinearLayout llSet;
    @BindView(R.id.iv_collection)
    public ImageView ivCollection;
    @BindView(R.id.ll_top_title)
    LinearLayout llTopTitle;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private CustomPopWindow fontSetPopWindow;
    @BindView(R.id.ll_all_set)
    LinearLayout llAllSet;
    /**
     * Holds one fragment per question, in pager order. It shrinks by one entry on each successful
     * deletion.
     */
    List<OneQuestionF> fragmentList = new ArrayList<>();
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    public int deletePage = 0; //删除记录的个数
    /**
     * Only the DeleteRecord reply raises this, and only when the deleted position is at or before
     * the largest answered page. updateRecord subtracts it from the page it reports.
     */
    public int deleteSubmitPage = 0; //删除提交记录的个数
    public boolean deleteBeforePage = false; //删除的记录是否在提交的记录之前
    /**
     * Set when the user confirms the delete dialog, before the request is sent, so the reply can
     * compare it with the answered pages.
     */
    public int deleteIndex = 0; //删除的记录的位置
    /**
     * Written on each scroll callback with the position the pager reports.
     */
    public int currentIndex;
    public boolean moveLeft; //向左移动
    public boolean moveRight; //向右移动

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_one_question);
        ButterKnife.bind(this);
        ThemeManager.registerThemeChangeListener(this);
        // The intent must carry a CreateExamB under this key, because the title, the counter, the
        // page count and the start page are all read from it.
        createExamB = (CreateExamB) getIntent().getSerializableExtra("CreateExamB");
        tvContentTitle.setText(createExamB.getData().getExamTitle());
        // The counter starts at 1 with the total. onPageSelected rewrites it when the jump below
        // changes the page.
        BaseUtil.LookHtmlText("<font color='#1890FF'>1</font>/" + createExamB.getData().getTotalcnt(), tvCount, this);
        // Fragments and the page-change listener are set up before the jump. getPage is one-based,
        // so page 5 opens pager item 4.
        setViewPager(createExamB.getData().getTotalcnt());
        vpContent.setCurrentItem(createExamB.getData().getPage() - 1);
        // initView reads PageState, so pageState is 0 until this call.
        initView();
        setTheme();
    }


    /**
     * Redraws the star for the page now shown. Nothing is drawn while that page's currentBean is
     * still null.
     */
    public void updateCollectionIcon() {
        if (fragmentList.get(vpContent.getCurrentItem()).currentBean != null)
            ivCollection.setImageDrawable(getResources().getDrawable(((fragmentList.get(vpContent.getCurrentItem()).currentBean.isWhetherCollect()) ? R.mipmap.collentions_true : R.mipmap.collentions_false)));
    }

    /**
     * Fixes the title and shows the settings buttons. The delete button is shown for the three
     * record modes and hidden for chapter and exam modes. Example: PageState 12 shows delete and
     * hides the collection button.
     */
    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("网考网");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        llRight.setVisibility(View.GONE);
        llSet.setVisibility(View.VISIBLE);
        llAllSet.setVisibility(View.VISIBLE);
        pageState = getIntent().getIntExtra("PageState", 0);
        if (pageState == CHAPTER || pageState == TRUE_QUESTION) {
            llDelete.setVisibility(View.GONE);
        } else if (pageState == ERROR_RECORD || pageState == NOTES_RECORD || pageState == COLLECTION_RECORD) {
            if (pageState == COLLECTION_RECORD) {
                llCollection.setVisibility(View.GONE);
            }
            llDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates a new font and night-mode popup on each tap. The switch starts checked only when
     * ThemeManager is in NIGHT mode.
     */
    private void showFontSetPopMenu() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.font_set_pop_menu, null);
        ((SwitchButton) contentView.findViewById(R.id.sb_night_mode)).setChecked(ThemeManager.getThemeMode() == ThemeMode.NIGHT ? true : false);
        setPopMenu(contentView);
        //设置夜间模式的回调监听
        ((SwitchButton) contentView.findViewById(R.id.sb_night_mode)).setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The new mode is the opposite of ThemeManager's current one, and isChecked is not
                // read. It is stored first and then read back into ThemeManager. Example: DAY
                // stores NIGHT, and the status bar is then set non-light.
                SPUtils.putObject(ChooseOneQuestionA.this, "ThemeMode", ThemeManager.getThemeMode() == ThemeMode.DAY ? ThemeMode.NIGHT : ThemeMode.DAY);
                ThemeManager.setThemeMode((ThemeMode) SPUtils.getObject(ChooseOneQuestionA.this, "ThemeMode"));
                BaseActivity.setLightStatusBar(ChooseOneQuestionA.this, ThemeManager.getThemeMode() == ThemeMode.DAY ? true : false);
                // Repaints the popup and every fragment in the new mode while the popup stays
                // open.
                setPopMenu(contentView);
                setFragmentTheme();
            }
        });
        // 处理popWindow 显示内容
        handleLogic(contentView);
        //创建并显示popWindow
        fontSetPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(llSet, 0, 0);

    }

    /**
     * 设置夜间模式主题
     *
     * @param contentView
     */
    private void setPopMenu(View contentView) {
        // Only the background picks a fixed color by mode. Every other color and drawable is
        // resolved through ThemeManager.getCurrentThemeRes for the current mode.
        contentView.setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeMode.DAY ? "#F2F2F2" : "#333333"));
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

    /**
     * Last chosen size index: 0 small, 1 medium, 2 big, 3 oversize. It starts at 1 to match the
     * default of "FontSizeIndex" and keeps its value between popup openings.
     */
    int selectedIdx = 1;

    /**
     * 调整正文文字大小
     *
     * @param contentView
     */
    private void handleLogic(View contentView) {
        // With nothing saved the default is 1, so medium is checked. A saved value outside 0 to 3
        // leaves no radio checked.
        int fontSizeIndex = SPUtils.getInt(this, "FontSizeIndex", 1);
        switch (fontSizeIndex) {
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
        }

        View.OnClickListener radioButtonOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the tapped button to its index and saves it before setFragmentContentSize
                // runs. Example: tapping rb_big stores 2.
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
                }
                SPUtils.putInt(ChooseOneQuestionA.this, "FontSizeIndex", selectedIdx);
                setFragmentContentSize();
            }
        };

        contentView.findViewById(R.id.rb_small).setOnClickListener(radioButtonOnClickListener);
        contentView.findViewById(R.id.rb_medium).setOnClickListener(radioButtonOnClickListener);
        contentView.findViewById(R.id.rb_big).setOnClickListener(radioButtonOnClickListener);
        contentView.findViewById(R.id.rb_oversize).setOnClickListener(radioButtonOnClickListener);
    }

    /**
     * Calls setFontSize on the page shown and on the page before it when the position is above 0.
     * It then notifies every XrvAdapter of every fragment so all lists rebind. Example: at
     * position 0 only page 0 gets setFontSize.
     */
    private void setFragmentContentSize() {
        ((OneQuestionF) mExamplePagerAdapter.getItem(vpContent.getCurrentItem())).setFontSize();
        ((OneQuestionF) mExamplePagerAdapter.getItem(vpContent.getCurrentItem())).setFontSize();
        if (vpContent.getCurrentItem() > 0)
            ((OneQuestionF) mExamplePagerAdapter.getItem(vpContent.getCurrentItem() - 1)).setFontSize();
        for (int i = 0; i < mExamplePagerAdapter.getCount(); i++) {
            for (XrvAdapter recordAdapter : ((OneQuestionF) mExamplePagerAdapter.getItem(i)).adapterList) {
                recordAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Applies the current mode to every fragment, not just the visible ones, then rebinds each
     * fragment's lists.
     */
    private void setFragmentTheme() {
        for (int i = 0; i < mExamplePagerAdapter.getCount(); i++) {
            OneQuestionF oneQuestionF = ((OneQuestionF) mExamplePagerAdapter.getItem(i));
            oneQuestionF.setColor();
            for (XrvAdapter recordAdapter : oneQuestionF.adapterList) {
                recordAdapter.notifyDataSetChanged();
            }
        }
    }

    @BindView(R.id.rl_t)
    RelativeLayout rl_t;

    /**
     * 夜间模式主题设置
     */
    private void setTheme() {
        // Reloads the saved mode into ThemeManager before painting, so colors follow the stored
        // value. The top bar and the status bar use blue3 or black2 by mode, and the other views
        // resolve through getCurrentThemeRes.
        ThemeManager.setThemeMode((ThemeMode) SPUtils.getObject(this, "ThemeMode"));
        rl_t.setBackgroundColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeMode.DAY ? R.color.blue3 : R.color.black2));
        llBg.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.bgColor)));
        llTopTitle.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.titleColor)));
        llBottom.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.bgColor)));
        tvContentTitle.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
        tvCount.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(ThemeManager.getThemeMode() == ThemeMode.DAY ? R.color.blue3 : R.color.black2));
    }

    /**
     * A new instance is made on each share tap. The share(int) callbacks dismiss whichever
     * instance this field holds when they fire.
     */
    CustomPopupWindow shareWindow;

    /**
     * Opens the bottom share sheet, raised by the navigation bar height, with the save-picture
     * item hidden.
     */
    private void shardShow() {
        shareWindow = new CustomPopupWindow(this);
        shareWindow.tvSavePic.setVisibility(View.GONE);
        shareWindow.showAtLocation(llBg, Gravity.BOTTOM, 0, BaseUtil.getNavigationBarHeight(this));
        shareWindow.setOnItemClickListener(new CustomPopupWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(View view) {
                // tv_friends passes code 1 and tv_wechat passes code 0 as share_media to
                // WxShareUtils.shareWeb.
                switch (view.getId()) {
                    case R.id.tv_friends:
                        share(1);
                        break;
                    case R.id.tv_wechat:
                        share(0);
                        break;
                    case R.id.tv_copy_url:
                        // Copies the current page's share URL to the clipboard as a raw URI. The
                        // toast reports whether the clipboard service was available.
                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        //创建ClipData对象
                        ClipData clipData = ClipData.newRawUri("Label", Uri.parse(fragmentList.get(vpContent.getCurrentItem()).currentBean.getShareUrl()));
                        if (cmb != null) {
                            cmb.setPrimaryClip(clipData);
                            showToast("复制成功");
                        } else {
                            showToast("复制失败");
                        }
                        break;
                    case R.id.tv_cancel:
                        shareWindow.dismiss();
                        break;
                }
                // Runs after every item, so the sheet also closes right after a share is started,
                // before its image has loaded.
                shareWindow.dismiss();
            }
        });
    }

    /**
     * Loads the current page's share image as a bitmap, with the logos image on error, and then
     * shares a web link. The page is read when the callback fires, not when the item was tapped.
     * Both paths dismiss cpd and the share sheet.
     */
    private void share(int share_media) {
        // 获取接口data
        Glide.with(this).asBitmap().load(fragmentList.get(vpContent.getCurrentItem()).currentBean.getShareIMG()).error(R.mipmap.logos).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                cpd.dismiss();
                WxShareUtils.shareWeb(ChooseOneQuestionA.this, fragmentList.get(vpContent.getCurrentItem()).currentBean.getShareUrl(), fragmentList.get(vpContent.getCurrentItem()).currentBean.getShareTitle(), fragmentList.get(vpContent.getCurrentItem()).currentBean.getShareContent(), resource, share_media);
                shareWindow.dismiss();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                cpd.dismiss();
                // On failure the link is still shared, with a null bitmap instead of a picture.
                WxShareUtils.shareWeb(ChooseOneQuestionA.this, fragmentList.get(vpContent.getCurrentItem()).currentBean.getShareUrl(), fragmentList.get(vpContent.getCurrentItem()).currentBean.getShareTitle(), fragmentList.get(vpContent.getCurrentItem()).currentBean.getShareContent(), null, share_media);
                shareWindow.dismiss();
            }
        });

    }

    /**
     * ButterKnife sends taps on the listed views here.
     */
    @OnClick({R.id.iv_back, R.id.ll_share, R.id.ll_error_correction, R.id.ll_collection, R.id.ll_font_set, R.id.ll_notes, R.id.ll_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            // Deletion runs only after the user confirms in the dialog. The confirmed position is
            // kept in deleteIndex for the reply.
            case R.id.ll_delete:
                View dialog = DialogUtil.dialog(this, R.layout.dialog_base, false);
                ((TextView) dialog.findViewById(R.id.tv_content)).setText("是否删除？");
                dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                    deleteIndex = vpContent.getCurrentItem();
                    delete();
                    DialogUtil.dismiss();
                });
                dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> DialogUtil.dismiss());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_share:
                shardShow();
                break;
            case R.id.ll_notes:
                showNotesWindow(); //显示笔记弹框
                break;
            case R.id.ll_font_set:
                showFontSetPopMenu(); //显示设置弹框
                break;
            case R.id.ll_error_correction:
                showErrorCorrection(); //显示错题纠错
                break;
            case R.id.ll_collection:
                collection(); //收藏或取消收藏题目
                break;

        }
    }

    /**
     * Does nothing outside the record modes. In notes mode it reports the current page as that
     * page's position plus 1. Error and collection modes report only after at least one deletion.
     */
    private void updateRecord() {
        if (pageState == NOTES_RECORD || pageState == ERROR_RECORD || pageState == COLLECTION_RECORD) {
            if (pageState == NOTES_RECORD) {
                getAnalysis(fragmentList.get(vpContent.getCurrentItem()).currentBean.getTid(), vpContent.getCurrentItem() + 1, fragmentList.get(vpContent.getCurrentItem()).currentBean.getRandom()); //笔记记录需要传tid＝当前item的tid，page=当前item
            } else {
                if (deletePage > 0) {
                    if (answerQuestionMap.size() > 0) {
                        ArrayList<Integer> arrayList = new ArrayList(answerQuestionMap.keySet());
                        int maxPage = Collections.max(arrayList);
                        // Example: answered keys {0, 2, 4} give maxPage 4. If deleteBeforePage is
                        // true and deleteSubmitPage is 1, the page sent is 4 + 1 - 1 = 4.
                        // Otherwise it is 5.
                        getAnalysis(answerQuestionMap.get(maxPage).getTid(), deleteBeforePage ? (maxPage + 1 - deleteSubmitPage) : (maxPage + 1), answerQuestionMap.get(maxPage).getRandom()); //错题记录和收藏记录 传tid＝历史记录最大的page对应的tid，page＝历史记录最大的page+1
                    } else {
                        // With no answered pages, the tid of the item now shown is sent: the next
                        // one moved to the current index, or the one before when the last was removed.
                        int shown = Math.min(vpContent.getCurrentItem(), fragmentList.size() - 1);
                        getAnalysis(fragmentList.get(shown).currentBean.getTid(), shown + 1, fragmentList.get(shown).currentBean.getRandom());
                    }
                }
            }
        }
    }

    /**
     * Posts an answer record with an empty UserAnswer for the given tid, page and random under the
     * exam's sid. dataSuccess has no case for the tag "getAnalysis", so nothing here acts on the
     * reply.
     */
    private void getAnalysis(int tid, int page, String random) {
        String url = Define.URL_TIKU + "/appcode_tiku/exam/InsertUserExamAnswer.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("sid", createExamB.getData().getSid());
        params.put("tid", tid); //题目id
        params.put("random", random);
        params.put("page", page);
        params.put("UserAnswer", "");
        OkgoActUtils.postNormal(this, url, params, "getAnalysis", true);
    }

    /**
     * Builds a themed bottom sheet over a background dimmed to 0.7 alpha. Each option shows cpd
     * and then calls share(code, subjectBean): friends and qun both use 0, and pyq uses 1.
     */
    private void showShareWindow(OneQuestionB.DataBean.SubjectBean subjectBean) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_share, null);
        View view_line = contentView.findViewById(R.id.view_line);
        TextView tv_share_friends = contentView.findViewById(R.id.tv_share_friends);
        TextView tv_qun = contentView.findViewById(R.id.tv_qun);
        TextView tv_pyq = contentView.findViewById(R.id.tv_pyq);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        contentView.setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.shape_top_round_10dp_bg)));
        view_line.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.view_line)));
        tv_share_friends.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
        tv_qun.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
        tv_pyq.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
        tv_cancel.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
        mShareWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(llBg, Gravity.BOTTOM, 0, 0);
        contentView.findViewById(R.id.tv_share_friends).setOnClickListener(v -> {
            cpd.show();
            share(0, subjectBean);
        });
        contentView.findViewById(R.id.tv_qun).setOnClickListener(v -> {
            cpd.show();
            share(0, subjectBean);
        });
        contentView.findViewById(R.id.tv_pyq).setOnClickListener(v -> {
            cpd.show();
            share(1, subjectBean);
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            mShareWindow.dissmiss();
        });
    }

    /**
     * Works like share(int) but for the given bean. It sets no error image, so a failed load
     * shares with a null bitmap. Both paths dismiss cpd and mShareWindow.
     */
    private void share(int share_media, OneQuestionB.DataBean.SubjectBean subjectBean) {
        // 获取接口data
        Glide.with(this).asBitmap().load(subjectBean.getShareIMG()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                cpd.dismiss();
                WxShareUtils.shareWeb(ChooseOneQuestionA.this, subjectBean.getShareUrl(), subjectBean.getShareTitle(), subjectBean.getShareContent(), resource, share_media);
                mShareWindow.dissmiss();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                cpd.dismiss();
                WxShareUtils.shareWeb(ChooseOneQuestionA.this, subjectBean.getShareUrl(), subjectBean.getShareTitle(), subjectBean.getShareContent(), null, share_media);
                mShareWindow.dissmiss();
            }
        });

    }

    /**
     * The record type comes from pageState: ERROR_RECORD sends 1, NOTES_RECORD sends 2, and any
     * other state sends 3. Example: COLLECTION_RECORD (12) sends 3. The current page's tid names
     * the record.
     */
    private void delete() {
        String url = Define.URL_TIKU + "/appcode_tiku/user/DeleteRecord.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("type", pageState == ERROR_RECORD ? 1 : (pageState == NOTES_RECORD ? 2 : 3));
        params.put("tid", fragmentList.get(vpContent.getCurrentItem()).currentBean.getTid());
        OkgoActUtils.postNormal(this, url, params, "DeleteRecord", true);
    }

    /**
     * Correction types for the open popup. Checkboxes set each entry's selected flag, and check
     * reads those flags.
     */
    List<ErrorCorrectionB> list = new ArrayList<>();

    private void showErrorCorrection() {
        View errCorrectionV = LayoutInflater.from(this).inflate(R.layout.popwind_error, null);
        XRecyclerView rv_errorType = errCorrectionV.findViewById(R.id.xrv_error_type);
        EditText et_content = errCorrectionV.findViewById(R.id.et_content);
        TextView tv_confirm_order = errCorrectionV.findViewById(R.id.tv_confirm_order);
        TextView tv_err_title = errCorrectionV.findViewById(R.id.tv_err_title);
        TextView tv_err_content = errCorrectionV.findViewById(R.id.tv_err_content);
        // Every color here is resolved for the current mode when the popup opens. It is not
        // repainted if the mode changes while it is open.
        errCorrectionV.findViewById(R.id.view_line).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.color.view_line)));
        et_content.setHintTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
        errCorrectionV.setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.shape_top_round_10dp_bg)));
        tv_err_title.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
        tv_err_content.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
        et_content.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
        et_content.setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.shape_gray_2dp_round_bg2)));
        rv_errorType.setLayoutManager(BaseUtil.getRecyclerLayoutManager(false, 3));
        rv_errorType.setLoadingMoreEnabled(false);
        rv_errorType.setPullRefreshEnabled(false);
        rv_errorType.addItemDecoration(new SpaceItemDecoration(15, 3));
        // Rebuilt from MyApplication.publicClass.getJiucuo() on each opening with every entry
        // unselected, so earlier choices do not carry over.
        list.clear();
        for (int i = 0; i < MyApplication.publicClass.getJiucuo().size(); i++) {
            list.add(new ErrorCorrectionB(MyApplication.publicClass.getJiucuo().get(i), false));
        }
        XrvAdapter adapter = new XrvAdapter<ErrorCorrectionB>(R.layout.item_error_correction_rv, this, list) {
            @Override
            public void onBindViewHolder(XrvViewHolder holder, int position) {
                ((CheckBox) holder.getView(R.id.cb_err_correction)).setText(list.get(position).getContent());
                ((CheckBox) holder.getView(R.id.cb_err_correction)).setTextColor(ContextCompat.getColorStateList(ChooseOneQuestionA.this, ThemeManager.getCurrentThemeRes(ChooseOneQuestionA.this, R.drawable.selector_error_corrention_text)));
                ((CheckBox) holder.getView(R.id.cb_err_correction)).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(ChooseOneQuestionA.this, R.drawable.sheleted_err_correnction_bg)));
                ((CheckBox) holder.getView(R.id.cb_err_correction)).setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Writes the checkbox state back to list by position, and only this flag
                    // counts in check.
                    list.get(position).setSelected(isChecked);
                });
            }

            @Override
            public void bind(XrvViewHolder holder, int position) {

            }
        };
        rv_errorType.setAdapter(adapter);
        CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(errCorrectionV)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(llBg, Gravity.BOTTOM, 0, 0);
        // check closes the popup only once the input is valid; otherwise a toast shows and the
        // text typed so far stays.
        tv_confirm_order.setOnClickListener(v -> {
            check(et_content, customPopWindow);
        });
        // Closing here sends nothing.
        errCorrectionV.findViewById(R.id.iv_exit).setOnClickListener(v -> {
            customPopWindow.dissmiss();
        });
    }

    /**
     * Joins the content of each selected entry with a comma after every item. Example: "A" and "B"
     * selected give "A,B,". Sending needs at least one entry selected and non-blank text.
     */
    private void check(EditText et_content, CustomPopWindow customPopWindow) {
        StringBuffer stringBuffer = new StringBuffer();
        boolean isSelected = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                isSelected = true;
                stringBuffer.append(list.get(i).getContent());
                stringBuffer.append(",");
            }
        }
        if (!isSelected) {
            showToast("请选择您的纠错类型");
            return;
        }
        if (et_content.getText().toString().trim().isEmpty()) {
            showToast("请输入纠错内容");
            return;
        }
        submit(stringBuffer, et_content);
        customPopWindow.dissmiss();
    }

    /**
     * Sends the current page's tid, the joined type string and the trimmed text. The "jiucuo"
     * reply shows the server's message.
     */
    private void submit(StringBuffer stringBuffer, EditText et_content) {
        String url = Define.URL_TIKU + "/appcode_tiku/exam/jiucuo.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("tid", fragmentList.get(vpContent.getCurrentItem()).currentBean.getTid());
        params.put("type", stringBuffer.toString());
        params.put("content", et_content.getText().toString().trim());
        OkgoActUtils.postNormal(this, url, params, "jiucuo", true);
    }

    /**
     * 显示笔记的弹框
     */
    public void showNotesWindow() {
        // Opens a themed, dimmed bottom popup for writing a note on the page now shown.
        View notesV = LayoutInflater.from(this).inflate(R.layout.popwindow_notes, null);
        TextView tv_confirm = notesV.findViewById(R.id.tv_confirm); //提交文字
        TextView tv_notes_title = notesV.findViewById(R.id.tv_notes_title); //标题
        EditText et_content = notesV.findViewById(R.id.et_content); //输入
        notesV.findViewById(R.id.view_line).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.color.view_line)));
        notesV.setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.shape_top_round_10dp_bg))); //背景颜色
        et_content.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor))); //字体颜色
        et_content.setHintTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor))); //字体颜色
        tv_notes_title.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor))); //字体颜色
        tv_confirm.setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.shape_gray_2dp_round_bg3))); //颜色
        CustomPopWindow window = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(notesV)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(llBg, Gravity.BOTTOM, 0, 0);
        // Blank text is not sent. The button color shows whether the text is empty.
        tv_confirm.setOnClickListener(v -> {
            // The trimmed text is both checked and sent, and the popup closes before the request
            // goes out.
            if (TextUtils.isEmpty(et_content.getText().toString().trim())) return;
            window.dissmiss();
            addNotes(et_content.getText().toString().trim());
        });

        notesV.findViewById(R.id.iv_exit).setOnClickListener(v -> {
            window.dissmiss();
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty trimmed text uses the mode's gray drawable. Any other text uses a blue
                // drawable that does not change with the mode. Example: typing only spaces keeps
                // the gray one.
                tv_confirm.setBackground(getResources().getDrawable(TextUtils.isEmpty(et_content.getText().toString().trim()) ?
                        ThemeManager.getCurrentThemeRes(ChooseOneQuestionA.this, R.drawable.shape_gray_2dp_round_bg3) :
                        R.drawable.shape_blue_round_2dp_bg));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends the note with the current question's tid as forumid. The "addNotes" reply reloads that
     * page's notes.
     */
    private void addNotes(String content) {
        String url = Define.URL_TIKU + "/appcode_tiku/AddComment.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("forumid", fragmentList.get(vpContent.getCurrentItem()).currentBean.getTid());
        params.put("content", content);
        OkgoActUtils.postNormal(this, url, params, "addNotes", true);
    }

    /**
     * Sends only the tid, with no wanted state. On success dataSuccess flips the local flag.
     */
    private void collection() {
        String url = Define.URL_TIKU + "/appcode_tiku/CollectionOperation.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("tid", fragmentList.get(vpContent.getCurrentItem()).currentBean.getTid());
        OkgoActUtils.postNormal(this, url, params, "Collection", true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate.
        ThemeManager.unregisterThemeChangeListener(this);
    }

    public Map<Integer, OneQuestionB.DataBean.SubjectBean> pageDataMap = new HashMap<>();
    /**
     * Keys are compared with pager positions: the largest is taken as the highest answered page,
     * and the current position is removed from it on deletion.
     */
    public Map<Integer, OneQuestionB.DataBean.SubjectBean> answerQuestionMap = new HashMap<>();

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag) {
        Gson gson = new Gson();
        switch (tag) {

            case "Collection":
                // Flips the local collect flag, redraws the star, and shows the server's message.
                fragmentList.get(vpContent.getCurrentItem()).currentBean.setWhetherCollect(!fragmentList.get(vpContent.getCurrentItem()).currentBean.isWhetherCollect());
                ivCollection.setImageDrawable(getResources().getDrawable(((fragmentList.get(vpContent.getCurrentItem()).currentBean.isWhetherCollect()) ? R.mipmap.collentions_true : R.mipmap.collentions_false)));
                try {
                    showToast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "addNotes": //增加笔记
                showToast("提交成功");
                // Reloads the notes of the page shown so the new note appears.
                fragmentList.get(vpContent.getCurrentItem()).initNotes();
                break;
            case "jiucuo": //纠错
                try {
                    showToast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "DeleteRecord": //删除记录
                // deletePage counts deletions since the screen opened. updateRecord reports
                // nothing until it is above 0. The record list refreshes after every deletion.
                deletePage++;
                EventBus.getDefault().post("RefreshRecord");
                // Removes the fragment at the current position, so the pages after it move down by
                // one.
                fragmentList.remove(vpContent.getCurrentItem());
                if (answerQuestionMap.size() > 0) {
                    ArrayList<Integer> arrayList = new ArrayList(answerQuestionMap.keySet());
                    // maxPage is taken before the current key is removed, so a deleted page that
                    // was the largest still counts. Example: keys {1, 4} with deleteIndex 4 give
                    // maxPage 4, deleteBeforePage true because 4 < 5, and deleteSubmitPage 1.
                    int maxPage = Collections.max(arrayList); // 已回答题目中最大的页号
                    answerQuestionMap.remove(vpContent.getCurrentItem());
                    deleteBeforePage = deleteIndex < maxPage + 1 ? true : false;
                    if (deleteIndex < maxPage + 1) {
                        deleteSubmitPage++;
                    }
                    // updateRecord runs only while pages remain, since it reads fragmentList.
                    if (fragmentList.size() == 0) {
                    } else {
                        updateRecord();
                    }
                }
                // When the last record is deleted, this screen closes.
                if (fragmentList.size() == 0) {
                    finish();
                } else {
                    mExamplePagerAdapter.notifyDataSetChanged();
                    // Example: deleting at position 3 out of 10 records shows 4 of 9.
                    BaseUtil.LookHtmlText("<font color='#1890FF'>" + (vpContent.getCurrentItem() + 1) + "</font>/" + fragmentList.size(), tvCount, this);
                    return;
                }
                break;
        }
    }

    /**
     * Both direction flags are false until the first scroll. After that they hold the direction
     * onPageScrolled last saw.
     */
    public boolean isMovedFromPrevious() {
        return moveLeft;
    }

    public boolean isMovedFromNext() {
        return moveRight;
    }

    /**
     * Offset in pixels from the previous onPageScrolled call, used to detect the scroll direction.
     */
    int lastValue = 0;

    /**
     * Creates size fragments and gives each its index and the exam's sid before the adapter sees
     * them. The adapter is made only on the first call, later calls only notify it, and each call
     * adds another page listener.
     */
    private void setViewPager(int size) {
        for (int i = 0; i < size; i++) {
            // Example: size 3 creates fragments with index 0, 1 and 2.
            OneQuestionF oneQuestionF = (OneQuestionF) Fragment.instantiate(this, OneQuestionF.class.getName());
            oneQuestionF.index = i;
            oneQuestionF.sid = createExamB.getData().getSid();
            fragmentList.add(oneQuestionF);
        }
        if (mExamplePagerAdapter == null) {
            mExamplePagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
            vpContent.setOffscreenPageLimit(0);
            vpContent.setAdapter(mExamplePagerAdapter);
        } else {
            mExamplePagerAdapter.notifyDataSetChanged();
        }
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Every scroll callback hides the soft keyboard.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // A falling offset sets moveRight and a rising one sets moveLeft. Example: 120
                // then 80 sets moveRight, 80 then 120 sets moveLeft, and equal values keep both
                // flags.
                if (lastValue > positionOffsetPixels) {
                    moveRight = true;
                    moveLeft = false;
                } else if (lastValue < positionOffsetPixels) {
                    moveRight = false;
                    moveLeft = true;
                }
                lastValue = positionOffsetPixels;
                currentIndex = position;
            }

            @Override
            public void onPageSelected(int position) {
                // The total comes from fragmentList.size(), so after deletions it counts only the
                // remaining records.
                BaseUtil.LookHtmlText("<font color='#1890FF'>" + (position + 1) + "</font>/" + fragmentList.size(), tvCount, ChooseOneQuestionA.this);
                // The star is redrawn only when the new page's bean has loaded.
                if (fragmentList.get(vpContent.getCurrentItem()).currentBean != null)
                    ivCollection.setImageDrawable(getResources().getDrawable(((fragmentList.get(vpContent.getCurrentItem()).currentBean.isWhetherCollect()) ? R.mipmap.collentions_true : R.mipmap.collentions_false)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    @Override
    public void onThemeChanged() {
        // Repaints only the activity's own views. Fragments are repainted through
        // setFragmentTheme.
        setTheme();
    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }
}
