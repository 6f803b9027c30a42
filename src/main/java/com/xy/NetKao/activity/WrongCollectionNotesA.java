/*
 * Shows one exam question per ViewPager page, in one of five modes chosen by the "PageState"
 * intent extra. Modes 1 to 3 fetch the user's wrong questions, favourites or notes from the server
 * page by page through initData, and dataSuccess appends each reply to list and to the pager.
 * Modes 4 and 5 take a ready list from the "dataList" extra and never fetch. The pager position is
 * the shared index into fragmentList, list or listBeans, used for deleting, correcting, collecting
 * and by the answer-sheet popup. Theme and font size are stored with SPUtils and pushed into every
 * QuestionF page.
 */
package com.xy.NetKao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.xy.NetKao.bean.ErrorTopicB;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.MyFragmentPagerAdapter;
import com.xy.NetKao.common.ThemeManager;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.fragment.QuestionF;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.DialogUtil;
import com.xy.NetKao.util.SPUtils;
import com.xy.NetKao.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ThemeManager.OnThemeChangeListener so that a theme change reported through
 * ThemeManager reapplies setTheme to this screen's own views; it is registered in onCreate and
 * removed in onDestroy.
 */
public class WrongCollectionNotesA extends BaseActivity implements ThemeManager.OnThemeChangeListener {


    /**
     * Values of the "PageState" extra. The first three are server-backed lists whose current item
     * can be deleted; ALL_PARSING and ERROR_PARSING show a passed-in list, and there the delete
     * button becomes a favourite button.
     */
    public static final int MY_WRONG_TOPIC = 1;//我的错题
    public static final int MY_COLLECTION = 2;// 我的收藏
    public static final int MY_NOTES = 3; // 我的笔记
    public static final int ALL_PARSING = 4;//解析
    public static final int ERROR_PARSING = 5;//解析

    /**
     * Null until setViewpager first runs; later calls reuse it and only notify it of new pages.
     */
    MyFragmentPagerAdapter mExamplePagerAdapter;


    /**
     * Last parsed list reply, replaced by each new one.
     */
    ErrorTopicB errorTopicB;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Mode from the "PageState" extra, -1 when absent; it is read in onCreate before initView,
     * which branches on it.
     */
    int pageState;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.iv_day_night)
    ImageView ivDayNight;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_error_correction)
    TextView tvErrorCorrection;
    @BindView(R.id.tv_sheet)
    TextView tvSheet;
    /**
     * Questions handed in through the "dataList" extra; set only in the two parsing modes, where
     * it is indexed by pager position.
     */
    List<ErrorTopicB.DataBean.DataListBean> listBeans;
    /**
     * 1-based number of the server page last requested. It is shared by the pager's last-page
     * check and the sheet's load-more, and each of them raises it before comparing it with
     * totalPage.
     */
    int currentPage = 1;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_nodata_content)
    TextView tvNodataContent;
    /**
     * Page count from the latest list reply; it stays 0 in the parsing modes, where no list reply
     * arrives.
     */
    int totalPage;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_font_set)
    LinearLayout llFontSet;
    private CustomPopWindow mCustomPopWindow;
    /**
     * Adapter of the answer-sheet grid, null until the sheet is first opened; kept so that new
     * pages and page changes can refresh the highlighted number.
     */
    XrvAdapter adapter;
    private CustomPopWindow fontSetPopWindow;//调整字体大小的window
    @BindView(R.id.ll_all_set)
    LinearLayout llAllSet;
    /**
     * One QuestionF per loaded question, in the same order as list (or listBeans), so one pager
     * position indexes all of them.
     */
    List<QuestionF> fragmentList = new ArrayList<>();
    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    /**
     * All server questions loaded so far, grown by each list reply and shrunk by a delete reply.
     */
    List<ErrorTopicB.DataBean.DataListBean> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worng_collection_notes);
        // Views must be bound before setTheme and initView touch them.
        ButterKnife.bind(this);
        ThemeManager.registerThemeChangeListener(this);
        pageState = getIntent().getIntExtra("PageState", -1);
        setTheme();
        initView();
        // The parsing modes build the pager at once from the passed list; the other modes wait for
        // dataSuccess to build it from the first reply.
        if (pageState == ALL_PARSING || pageState == ERROR_PARSING) {
            listBeans = (List<ErrorTopicB.DataBean.DataListBean>) getIntent().getSerializableExtra("dataList");
            setViewpager(listBeans);
        } else {
            initData();
        }
    }

    private void initData() {
        // url and methodName stay empty for any pageState outside 1 to 3. methodName comes back as
        // the tag in dataSuccess, which routes the reply to the list-handling case.
        String url = "";
        String methodName = "";
        switch (pageState) {
            case MY_WRONG_TOPIC:
                url = Define.URL + "/appcode/user/errors.ashx";
                methodName = "errors";
                break;
            case MY_COLLECTION:
                url = Define.URL + "/appcode/user/MyExamFavorite.ashx";
                methodName = "MyExamFavorite";
                break;
            case MY_NOTES:
                url = Define.URL + "/appcode/user/notes.ashx";
                methodName = "notes";
                break;
        }
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("eid", MyApplication.getLoginUser().getEid());
        // Sends currentPage as it stands, so callers raise it before calling to get the next page.
        params.put("page", currentPage);
        OkgoActUtils.postNormal(this, url, params, methodName, true);
    }

    private void setTheme() {
        // Loads the stored mode into ThemeManager first, so every colour below follows the
        // persisted choice.
        ThemeManager.setThemeMode((ThemeManager.ThemeMode) SPUtils.getObject(WrongCollectionNotesA.this, "ThemeMode"));
        //设置白天黑夜切换按钮
        ivDayNight.setBackground(getResources().getDrawable(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.mipmap.night : R.mipmap.day));
        // Each colour here picks the day or the night resource from the current mode; rlBg instead
        // resolves its colour through ThemeManager.getCurrentThemeRes.
        rl_t.setBackgroundColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.blue3 : R.color.black2));
        rlBg.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.bgColor)));
        llBottom.setBackgroundColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.white2 : R.color.black3));
        tvSheet.setTextColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.home_text_color : R.color.white2));
        tvDelete.setTextColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.home_text_color : R.color.white2));
        tvErrorCorrection.setTextColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.home_text_color : R.color.white2));
        //设置切换顶部
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.blue3 : R.color.black2));

    }

    private void setFragmentTheme() {
        // Recolours every page in place, so the pager does not need to be rebuilt on a theme
        // change. Before the first list reply there are no pages yet.
        if (mExamplePagerAdapter == null) return;
        for (int i = 0; i < mExamplePagerAdapter.getCount(); i++) {
            ((QuestionF) mExamplePagerAdapter.getItem(i)).setColor();
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        //设置切换顶部
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.blue3 : R.color.black2));
        // In the parsing modes tvDelete is relabelled as a favourite button with the
        // collection1_false icon; onPageSelected later swaps the icon per question.
        if (pageState == ERROR_PARSING || pageState == ALL_PARSING) {
            Drawable nav_up = getResources().getDrawable(R.mipmap.collection1_false);
            // setCompoundDrawables needs explicit bounds, so they are taken from the drawable's
            // own minimum size.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvDelete.setCompoundDrawables(null, nav_up, null, null);
            tvDelete.setText("收藏");
        }
        llAllSet.setVisibility(View.VISIBLE);
        ivDayNight.setBackground(getResources().getDrawable(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.mipmap.night : R.mipmap.day));
        // Any other state, including the -1 default, falls through to the last title.
        tvTitle.setText(pageState == MY_WRONG_TOPIC ? "我的错题" : pageState == MY_COLLECTION ? "我的收藏" : pageState == MY_NOTES ? "我的笔记" : pageState == ALL_PARSING ? "全部解析" : "错题解析");
        ivBack.setVisibility(View.VISIBLE);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (pageState == ERROR_PARSING || pageState == ALL_PARSING) {
                    // listBeans is indexed by pager position, matching the page order built in
                    // setViewpager.
                    Drawable nav_up = getResources().getDrawable(listBeans.get(position).isCollection() ? R.mipmap.collection1_true : R.mipmap.collection1_false);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tvDelete.setCompoundDrawables(null, nav_up, null, null);
                }

                // Reaching the last loaded page asks for the next server page. Example: totalPage
                // 3 and currentPage 1 give currentPage 2, and initData fetches it; once
                // currentPage passes 3, only the toast shows.
                if (position == mExamplePagerAdapter.getCount() - 1) {
                    currentPage++;
                    if (currentPage <= totalPage) {
                        initData();
                    } else {
                        showToast("题目已经全部加载完毕");
                    }
                }
                // Moves the answer-sheet highlight to the new current item if the sheet has been
                // opened.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // fragmentList is still empty here, so this passes 0, which ViewPager treats as 1; the
        // limit that keeps the loaded pages alive is set in setViewpager.
        vpContent.setOffscreenPageLimit(fragmentList.size());
    }

    /**
     * Builds one QuestionF per item of dataList and appends it, so a call with an empty list adds
     * no pages.
     */
    private void setViewpager(List<ErrorTopicB.DataBean.DataListBean> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            Bundle b = new Bundle();
            b.putSerializable("dataBean", dataList.get(i));
            // index is the 1-based position across all loaded pages: with 10 pages already
            // present, the next question gets 11.
            b.putInt("index", fragmentList.size() + 1);
            // In the server modes list already holds this reply, so total is the count loaded so
            // far. For example, two replies of 10 give the first ten pages total 10 and the next
            // ten total 20. In the parsing modes it is the size of the passed list.
            b.putInt("total", pageState == ALL_PARSING || pageState == ERROR_PARSING ? dataList.size() : list.size());
            b.putInt("PageState", pageState);
            // sid is forwarded from this activity's intent and is -1 when absent.
            b.putInt("sid", getIntent().getIntExtra("sid", -1));
            fragmentList.add((QuestionF) Fragment.instantiate(this, QuestionF.class.getName(), b));
        }
        // Only the first call creates the adapter and sets the offscreen limit to the number of
        // pages present then; later calls just notify the existing adapter.
        if (mExamplePagerAdapter == null) {
            mExamplePagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
            vpContent.setOffscreenPageLimit(fragmentList.size());
            vpContent.setAdapter(mExamplePagerAdapter);
        } else {
            mExamplePagerAdapter.notifyDataSetChanged();
        }


    }

    @OnClick({R.id.iv_back, R.id.iv_last_question, R.id.iv_next_question, R.id.tv_error_correction, R.id.tv_delete, R.id.iv_day_night, R.id.tv_sheet, R.id.ll_font_set})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_last_question:
                if (vpContent.getCurrentItem() > 0) {
                    vpContent.setCurrentItem(vpContent.getCurrentItem() - 1);
                } else {
                    showToast("已经是第一题了");
                }
                break;
            case R.id.iv_next_question:
                // On the last page the "last question" toast shows once the final server page has
                // been asked for; reaching the last page raises currentPage past it.
                if (vpContent.getCurrentItem() < fragmentList.size() - 1) {
                    vpContent.setCurrentItem(vpContent.getCurrentItem() + 1);
                } else if (currentPage >= totalPage) {
                    showToast("已经是最后一题了");
                }
                break;
            case R.id.tv_delete:
                // In the parsing modes this button favourites the current question instead of
                // deleting it, with no confirmation.
                if (pageState == ALL_PARSING || pageState == ERROR_PARSING) {
                    addCollection();
                    break;
                }
                // Deletion asks first: the request runs only from the confirm button, and both
                // buttons close the dialog.
                View dialogView = DialogUtil.dialog(this, R.layout.dialog_base);
                ((TextView) dialogView.findViewById(R.id.tv_content)).setText("确认删除？");
                dialogView.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
                    DialogUtil.dismiss();
                });
                dialogView.findViewById(R.id.tv_confirm).setOnClickListener(v1 -> {
                    deleteExamError();
                    DialogUtil.dismiss();
                });
                break;
            case R.id.iv_day_night:
                // Saves the flipped mode, reads it back into ThemeManager so the stored and active
                // modes agree, then recolours every page.
                SPUtils.putObject(this, "ThemeMode", ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? ThemeManager.ThemeMode.NIGHT : ThemeManager.ThemeMode.DAY);
                ThemeManager.setThemeMode((ThemeManager.ThemeMode) SPUtils.getObject(this, "ThemeMode"));
                setFragmentTheme();
                break;
            case R.id.tv_error_correction:
                errorCorrection();
                break;
            case R.id.tv_sheet:
                // The sheet view is inflated fresh on each open, so handleRecyclerView builds a
                // new adapter and replaces the adapter field each time.
                View sheetView = LayoutInflater.from(this).inflate(R.layout.pop_sheet, null);
                handleRecyclerView(sheetView);
                int[] loc = new int[2];
                // The submit button is hidden, because this sheet is used only to jump between
                // questions.
                sheetView.findViewById(R.id.tv_submit).setVisibility(View.GONE);
                tvSheet.getLocationOnScreen(loc);
                // Moves the popup up by the bottom bar's measured height, so it opens above the
                // bar rather than over it.
                mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(sheetView).enableBackgroundDark(true).setBgDarkAlpha(0.7f).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create().showAtLocation(tvSheet, Gravity.NO_GRAVITY, loc[0], loc[1] - llBottom.getMeasuredHeight());
                break;
            case R.id.ll_font_set:
                showFontSetPopMenu();
                break;
        }
    }

    /**
     * 收藏
     */
    private void addCollection() {
        // Uses the listBeans entry at the current pager position; onClick calls this only in the
        // parsing modes, where listBeans is set.
        String url = Define.URL + "/appcode/AddShouCang.ashx";
        HttpParams params = new HttpParams();
        params.put("tid", listBeans.get(vpContent.getCurrentItem()).getTid());
        params.put("eid", MyApplication.getLoginUser().getEid());
        params.put("token", MyApplication.getLoginUser().getToken());
        // dataSuccess checks the reply's state field itself under the AddShouCang tag.
        OkgoActUtils.postNormalAnyState(this, url, params, "AddShouCang", true);
    }

    private void showFontSetPopMenu() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.font_set_pop_menu, null);
        // The popup colours and radio backgrounds follow the theme that is current when the popup
        // opens.
        contentView.setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#00A1F2" : "#333333"));
        ((RadioButton) contentView.findViewById(R.id.rb_small)).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change)));
        ((RadioButton) contentView.findViewById(R.id.rb_medium)).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_2)));
        ((RadioButton) contentView.findViewById(R.id.rb_big)).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_2)));
        ((RadioButton) contentView.findViewById(R.id.rb_oversize)).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_3)));
        // handleLogic checks the stored size and wires the clicks before the popup is shown.
        handleLogic(contentView);
        fontSetPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(contentView).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create().showAsDropDown(llFontSet, 0, 0);
    }

    /**
     * Last font index chosen in the popup, from 0 (small) to 3 (oversize); it starts at 1 to match
     * the stored default.
     */
    int selectedIdx = 1;

    private void handleLogic(View view) {
        // Defaults to 1 (medium) when nothing is stored; an index outside 0 to 3 leaves every
        // button unchecked.
        int fontSizeIndex = SPUtils.getInt(this, "FontSizeIndex", 1);
        switch (fontSizeIndex) {
            case 0:
                ((RadioButton) view.findViewById(R.id.rb_small)).setChecked(true);
                break;
            case 1:
                ((RadioButton) view.findViewById(R.id.rb_medium)).setChecked(true);
                break;
            case 2:
                ((RadioButton) view.findViewById(R.id.rb_big)).setChecked(true);
                break;
            case 3:
                ((RadioButton) view.findViewById(R.id.rb_oversize)).setChecked(true);
                break;
        }
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes on any choice, including the size that is already selected.
                if (fontSetPopWindow != null) fontSetPopWindow.dissmiss();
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
                // The choice is persisted first, then every page is resized.
                SPUtils.putInt(WrongCollectionNotesA.this, "FontSizeIndex", selectedIdx);
                setFragmentContentSize();
            }
        };
        view.findViewById(R.id.rb_small).setOnClickListener(click);
        view.findViewById(R.id.rb_medium).setOnClickListener(click);
        view.findViewById(R.id.rb_big).setOnClickListener(click);
        view.findViewById(R.id.rb_oversize).setOnClickListener(click);
    }

    //更新当前Fragment内容字体大小
    private void setFragmentContentSize() {
        // Goes through every item in the adapter, not just the visible one, so off-screen pages
        // match when they are shown. Before the first list reply there are no pages yet.
        if (mExamplePagerAdapter == null) return;
        for (int i = 0; i < mExamplePagerAdapter.getCount(); i++) {
            ((QuestionF) mExamplePagerAdapter.getItem(i)).setFontSize();
        }
    }

    private void errorCorrection() {
        Intent intent = new Intent(this, QuestionErrorCorrectionA.class);
        // The server modes take the question id from list and the parsing modes take it from
        // listBeans, both at the pager position; the tid is sent as "id".
        if (pageState != ALL_PARSING && pageState != ERROR_PARSING) {
            intent.putExtra("id", list.get(vpContent.getCurrentItem()).getTid());
        } else {
            intent.putExtra("id", listBeans.get(vpContent.getCurrentItem()).getTid());
        }
        intent.putExtra("eid", MyApplication.getEid());
        startActivityIntent(intent);
    }

    private void deleteExamError() {
        String url = "";
        String methodName = "";
        switch (pageState) {
            case MY_WRONG_TOPIC:
                url = Define.URL + "/appcode/user/DelExamErrors.ashx";
                methodName = "DelExamErrors";
                break;
            case MY_COLLECTION:
                url = Define.URL + "/appcode/user/DelUserFavorite.ashx";
                methodName = "DelUserFavorite";
                break;
            case MY_NOTES:
                url = Define.URL + "/appcode/user/DelUserNotes.ashx";
                methodName = "DelUserNotes";
                break;
        }
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        // Sends the record's Id rather than the question tid. The chosen methodName returns as the
        // tag that dataSuccess uses to drop the current page.
        params.put("Id", list.get(vpContent.getCurrentItem()).getId());
        OkgoActUtils.postNormal(this, url, params, methodName, true);
    }

    /**
     * 初始化答题卡列表
     */
    private void handleRecyclerView(View view) {
        view.findViewById(R.id.ll_title_bg).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FFFFFF" : "#373B40"));
        view.findViewById(R.id.xrv_sheet).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FFFFFF" : "#353D40"));
        view.findViewById(R.id.view_line).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#F5F5F5" : "#535B65"));
        view.findViewById(R.id.iv_exit).setOnClickListener(v -> mCustomPopWindow.dissmiss());
        final XRecyclerView xrvSheet = view.findViewById(R.id.xrv_sheet);
        // Six numbers per row, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(this, 6);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        xrvSheet.setLayoutManager(manager);
        // Pull-to-refresh is off; scrolling to the end loads the next server page through the
        // shared currentPage.
        xrvSheet.setPullRefreshEnabled(false);
        xrvSheet.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                currentPage++;
                if (currentPage <= totalPage) {
                    initData();
                } else {
                    showToast("题目已经全部加载完毕");
                }
                // The load-more footer is released straight away; new numbers reach the grid
                // later, when dataSuccess notifies the adapter.
                xrvSheet.loadMoreComplete();
            }
        });
        // Lists listBeans in the parsing modes and list otherwise, the same source as the pager.
        xrvSheet.setAdapter(adapter = new XrvAdapter(R.layout.item_sheet_xrv, this, pageState == ALL_PARSING || pageState == ERROR_PARSING ? listBeans : list) {
            @Override
            public void bind(XrvViewHolder holder, int i) {

            }

            @Override
            public void onBindViewHolder(XrvViewHolder holder, int i) {
                // Cell i shows i+1 and is selected when it is the pager's current item. Selected
                // and unselected cells take different backgrounds and text colours in each theme.
                holder.setText(R.id.tv_num, (i + 1) + "");
                holder.getView(R.id.tv_num).setSelected(vpContent.getCurrentItem() == i);
                if (holder.getView(R.id.tv_num).isSelected()) {
                    holder.getView(R.id.tv_num).setBackground(getResources().getDrawable(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.drawable.shape_sheet_num_bg_blue : R.drawable.shape_sheet_num_bg_blue_night));
                    ((TextView) holder.getView(R.id.tv_num)).setTextColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FFFFFF" : "#FFFFFF"));
                } else {
                    holder.getView(R.id.tv_num).setBackground(getResources().getDrawable(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.drawable.shape_sheet_num_bg_white : R.drawable.shape_sheet_num_bg_white_night));
                    ((TextView) holder.getView(R.id.tv_num)).setTextColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#666666" : "#FFFFFF"));
                }
                // Tapping a cell jumps the pager to that question and closes the sheet.
                holder.itemView.setOnClickListener(v -> {
                    vpContent.setCurrentItem(i);
                    mCustomPopWindow.dissmiss();
                });
            }
        });

    }


    @Override
    public void dataSuccess(JSONObject response, String tag) {
        switch (tag) {
            case "errors":
            case "MyExamFavorite":
            case "notes":
                // The three list tags share one parser: the reply is appended to list and its page
                // count replaces totalPage.
                errorTopicB = new Gson().fromJson(response.toString(), ErrorTopicB.class);
                totalPage = errorTopicB.getData().getTotalPage();
                list.addAll(errorTopicB.getData().getDataList());
                // Checks the accumulated list, not just this reply, so an empty later page leaves
                // the pager in view while earlier questions remain; the no-data text is chosen by
                // tag.
                if (list.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    tvNodataContent.setText(tag.equals("MyExamFavorite") ? "目前暂无收藏" : tag.equals("errors") ? "目前暂无错题" : "目前暂无笔记");
                    vpContent.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    vpContent.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                }
                // Pages are built from this reply only, because the earlier pages already exist.
                setViewpager(errorTopicB.getData().getDataList());
                if (adapter != null) adapter.notifyDataSetChanged();
                break;
            case "DelUserNotes":
            case "DelUserFavorite":
            case "DelExamErrors":
                // Removes the current page from fragmentList, refreshes the pager, then removes
                // the entry of list at the pager position and refreshes the sheet.
                fragmentList.remove(vpContent.getCurrentItem());
                mExamplePagerAdapter.notifyDataSetChanged();
                list.remove(vpContent.getCurrentItem());
                showToast("删除成功");
                if (adapter != null) adapter.notifyDataSetChanged();
                break;
            case "AddShouCang":
                try {
                    // Only reply states 4 and 0 mark the question collected; for any other state
                    // nothing changes and no message shows. JSON read errors are only printed.
                    if (response.getInt("state") == 4 || response.getInt("state") == 0) {
                        Drawable nav_up = getResources().getDrawable(R.mipmap.collection_true);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        tvDelete.setCompoundDrawables(null, nav_up, null, null);
                        // onPageSelected reads this flag to pick the icon when the user returns to
                        // this question.
                        listBeans.get(vpContent.getCurrentItem()).setCollection(true);
                        showToast(response.getString("message"));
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
        // Removes the listener added in onCreate, so ThemeManager no longer holds this activity.
        ThemeManager.unregisterThemeChangeListener(this);
    }

    @Override
    public void onThemeChanged() {
        // Reapplies the activity's own colours; the pages are recoloured separately by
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
