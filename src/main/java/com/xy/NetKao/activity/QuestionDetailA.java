/*
 * Shows one question-bank item and lets the user view its answer analysis, read and post comments,
 * bookmark it, share it, and change font size or night mode. onCreate reads the question ids from
 * the Intent and requests the question content. Each request passes a tag, and dataSuccess uses
 * that tag to route the reply: it fills currentBean, commentB, parsingB or commentList and updates
 * the matching views. The analysis and the comments are fetched only when the user first taps for
 * them. Theme mode and font size are stored through SPUtils under "ThemeMode" and "FontSizeIndex",
 * then reapplied to the views and, through notifyDataSetChanged, to the comment rows. A comment
 * draft's picture and recording are kept as file paths in hidden TextViews, and addComment reads
 * them back when the comment is submitted.
 */
package com.xy.NetKao.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.suke.widget.SwitchButton;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.bean.CommentB;
import com.xy.NetKao.bean.ParsingB;
import com.xy.NetKao.bean.QuestionDetailB;
import com.xy.NetKao.common.AbastractDragFloatActionButton;
import com.xy.NetKao.common.AudioMp3Service;
import com.xy.NetKao.common.AudioPlayerHelper;
import com.xy.NetKao.common.CircleImageView;
import com.xy.NetKao.common.CommentsDialog;
import com.xy.NetKao.common.CustomPopupWindow;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.EmailCenterTextView;
import com.xy.NetKao.common.MyButton;
import com.xy.NetKao.common.PictureSelectorManage;
import com.xy.NetKao.common.ThemeManager;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.DialogUtil;
import com.xy.NetKao.util.PermissonDialogUtil;
import com.xy.NetKao.util.RepeatClickUtils;
import com.xy.NetKao.util.SPUtils;
import com.xy.NetKao.util.SetLightStausBarUtil;
import com.xy.NetKao.util.WxShareUtils;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 题库试题内容展示页面
 */
public class QuestionDetailA extends BaseActivity implements ThemeManager.OnThemeChangeListener {

    /**
     * All bound views are null until ButterKnife.bind runs in onCreate. This layout holds the
     * preview of the picked picture and its delete button; it is made visible once compression
     * succeeds and set INVISIBLE when the picture is deleted or the comment is posted.
     */
    @BindView(R.id.Comments_Content_layout)
    LinearLayout Comments_Content_layout;
    @BindView(R.id.Comments_Recording_layout)
    LinearLayout Comments_Recording_layout;
    @BindView(R.id.Comments_content)
    ImageView Comments_content;
    /**
     * Holds the absolute path of the compressed comment picture. Empty text means no picture is
     * attached; addComment and the preview click both read the path from here.
     */
    @BindView(R.id.Comments_content_text)
    TextView Comments_content_text;
    /**
     * Holds the absolute path of the recorded voice file, written by the recorder's result
     * listener. Empty text means no recording; addComment and the playback click read it from
     * here.
     */
    @BindView(R.id.Comments_recording_text)
    TextView Comments_recording_text;
    /**
     * The checked state is sent as the "note" flag when a comment is submitted.
     */
    @BindView(R.id.cb_note)
    CheckBox cbNote;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.iv_day_night)
    ImageView ivDayNight;
    @BindView(R.id.ll_all_set)
    LinearLayout llAllSet;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_font_set)
    LinearLayout llFontSet;
    @BindView(R.id.ll_notes_gone)
    LinearLayout llNotesGone;
    @BindView(R.id.ll_parsing)
    LinearLayout llParsing;
    @BindView(R.id.ll_shard)
    LinearLayout llShard;
    @BindView(R.id.my_drag_button)
    MyButton myDragButton;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.sv_day_practice)
    NestedScrollView svDayPractice;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_answer1)
    TextView tvAnswer1;
    @BindView(R.id.tv_check_parsing)
    EmailCenterTextView tvCheckParsing;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_comment_title)
    TextView tvCommentTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_more)
    public TextView tvMore;
    @BindView(R.id.tv_parsing_content)
    TextView tvParsingContent;
    @BindView(R.id.tv_parsing_title)
    TextView tvParsingTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.view1)
    public View view1;
    /**
     * Pull-to-refresh and load-more are turned off in initView, so the list shows only the rows
     * that initComment's single request returns.
     */
    @BindView(R.id.xrv_comment)
    public XRecyclerView xrvComment;
    /**
     * Reassigned each time the settings popup opens; the font-size listener dismisses it after a
     * size is picked.
     */
    private CustomPopWindow fontSetPopWindow;
    /**
     * 加载评论相关 data
     */
    CommentB commentB;
    /**
     * Built once by initAdapter. setFontSize and setColor call notifyDataSetChanged on it, so
     * initAdapter must run before them.
     */
    public XrvAdapter adapter;
    /**
     * The list that backs the adapter. GetComment replies are appended to it, and a successful
     * AddComment clears it before reloading.
     */
    List<CommentB.DataBean.DataListBean> commentList = new ArrayList<>();
    /**
     * 接口请求中的固定参数
     */
    int tid;
    /**
     * -1 when the Intent carries no "eid". Requests then send a fallback eid from MyApplication or
     * from the logged-in user instead.
     */
    int eid;
    /**
     * Read only when explainType is "1"; otherwise it stays 0 and is not sent.
     */
    int sid;
    String random, title;
    /**
     * 试题信息 data
     */
    QuestionDetailB currentBean;
    /**
     * 解析信息 data
     */
    ParsingB parsingB;
    //选中的字体大小档位
    int selectedIdx = 1;
    //当前字体大小
    int fontSize;
    /**
     * Tracks whether the analysis panel should be shown. It is flipped on each tap before any
     * reply arrives, and the GetShitiExplain reply applies it.
     */
    private boolean isParsing = false;
    //加载解析信息的接口类型（为"1"时附带sid）
    String explainType = "";

    /**
     * The order matters: views must be bound before use, the adapter must exist before setFontSize
     * and setColor refresh it, and initData only starts an asynchronous request whose reply fills
     * the question later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        ButterKnife.bind(this);
        // This registration is undone in onDestroy.
        ThemeManager.registerThemeChangeListener(this);
        tid = getIntent().getIntExtra("tid", -1);
        eid = getIntent().getIntExtra("eid", -1);
        random = getIntent().getStringExtra("random");
        title = getIntent().getStringExtra("title");
        explainType = getIntent().getStringExtra("ExplainType");
        if ("1".equals(explainType)) {
            sid = getIntent().getIntExtra("sid", -1);
        }
        // Applies the stored theme before initView and setColor color the views.
        setTheme();
        initView();
        initAdapter();
        initData();
        setFontSize();
        setColor();
    }

    /**
     * Loads the saved ThemeMode into ThemeManager, then colors the background, the answer text and
     * the status bar for that mode. The day/night icon shows the mode the user would switch to, so
     * in DAY it shows the night icon. onThemeChanged also calls this method.
     */
    private void setTheme() {
        ThemeManager.setThemeMode((ThemeManager.ThemeMode) SPUtils.getObject(this, "ThemeMode"));
        ivDayNight.setBackground(getResources().getDrawable(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.mipmap.night : R.mipmap.day));
        rlBg.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.bgColor)));
        tvAnswer.setTextColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.home_text_color : R.color.white2));
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.blue3 : R.color.black2));
    }

    /**
     * Requests the question content. The "Shiticontent" tag routes the reply to dataSuccess, which
     * parses it into currentBean and calls setView. Until that reply arrives, currentBean is null
     * and shardShow does nothing.
     */
    private void initData() {
        String url = Define.URL + "/appcode/Shiticontent.ashx";
        HttpParams params = new HttpParams();
        params.put("tid", tid);
        // -1 is the "no eid passed" value; in that case the application-wide eid is sent instead.
        params.put("eid", eid == -1 ? MyApplication.getEid() : eid);
        params.put("random", random);
        params.put("code", "YOUR_APP_CODE");
        OkgoActUtils.postNormal(this, url, params, "Shiticontent", true);
    }

    /**
     * Builds the adapter and attaches it on the first call; later calls only refresh the rows. It
     * is called from onCreate and again after each GetComment reply.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new XrvAdapter(R.layout.item_question_xrv, this, commentList) {
                @Override
                public void bind(XrvViewHolder holder, int position) {

                }

                // All row binding happens here; bind is left empty. Theme colors and FontSizeIndex
                // (default 1) are read on every bind, so a notifyDataSetChanged after either
                // setting changes restyles all the rows.
                @Override
                public void onBindViewHolder(XrvViewHolder holder, final int position) {
                    ((TextView) holder.getView(R.id.tv_content)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(QuestionDetailA.this, R.color.textColor)));
                    ((TextView) holder.getView(R.id.tv_time)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(QuestionDetailA.this, R.color.textColor)));
                    ((TextView) holder.getView(R.id.tv_name)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(QuestionDetailA.this, R.color.textColor)));
                    holder.getView(R.id.view_line).setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(QuestionDetailA.this, R.color.line)));
                    ((TextView) holder.getView(R.id.tv_content)).setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(QuestionDetailA.this, "FontSizeIndex", 1)]);
                    ((TextView) holder.getView(R.id.tv_time)).setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(QuestionDetailA.this, "FontSizeIndex", 1)]);
                    ((TextView) holder.getView(R.id.tv_name)).setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(QuestionDetailA.this, "FontSizeIndex", 1)]);
                    // Image, text and voice each show only when their field is non-empty. For
                    // example, a comment with only a voice path shows just the voice button.
                    holder.getView(R.id.Comments_Image).setVisibility(TextUtils.isEmpty(commentList.get(position).getImgpath()) ? View.GONE : View.VISIBLE);
                    Glide.with(QuestionDetailA.this).load(commentList.get(position).getImgpath()).into(((ImageView) holder.getView(R.id.Comments_Image)));
                    holder.getView(R.id.tv_content).setVisibility(TextUtils.isEmpty(commentList.get(position).getBcontent()) ? View.GONE : View.VISIBLE);
                    holder.getView(R.id.Comments_Voice).setVisibility(!TextUtils.isEmpty(commentList.get(position).getVoicepath()) ? View.VISIBLE : View.GONE);
                    //播放语音
                    holder.getView(R.id.Comments_Voice).setOnClickListener(v -> {
                        // 播放音频
                        AudioPlayerHelper player = AudioPlayerHelper.getInstance();
                        // One shared player serves every row. Tapping any voice button while audio
                        // is playing stops it instead of switching to the new clip; a second tap
                        // then starts the new one.
                        if (player.isPlaying()) {
                            player.stop();
                            showToast("播放停止");
                        } else {
                            showToast("正在播放语音");
                            // 设置播放器属性并开始播放
                            player.setSource(commentList.get(position).getVoicepath());
                            player.start();
                        }
                    });
                    //查看图片
                    holder.getView(R.id.Comments_Image).setOnClickListener(v -> {
                        Intent intent = new Intent(QuestionDetailA.this, ImagePageA.class);
                        intent.putExtra("url", commentList.get(position).getImgpath());
                        startActivity(intent);
                    });
                    holder.setText(R.id.tv_content, commentList.get(position).getBcontent());
                    holder.setText(R.id.tv_time, commentList.get(position).getIntime());
                    holder.setText(R.id.tv_name, commentList.get(position).getUsername());
                    // Falls back to the default avatar when the user picture fails to load.
                    Glide.with(QuestionDetailA.this).load(commentList.get(position).getUserpic()).error(R.mipmap.default_icon).into(((CircleImageView) holder.getView(R.id.iv_icon)));
                }
            };
            xrvComment.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the title from the Intent, shows the back, settings and share controls, and sets up the
     * comment list as a plain vertical list. The status bar and icon are set here as well as in
     * setTheme.
     */
    private void initView() {
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.blue3 : R.color.black2));
        ivDayNight.setBackground(getResources().getDrawable(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.mipmap.night : R.mipmap.day));
        tvTitle.setText(title);
        ivBack.setVisibility(View.VISIBLE);
        llAllSet.setVisibility(View.VISIBLE);
        llShard.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        xrvComment.setLayoutManager(layoutManager);
        xrvComment.setPullRefreshEnabled(false);
        xrvComment.setLoadingMoreEnabled(false);
        // The floating button opens the share popup only when RepeatClickUtils.repeatClick returns
        // true, which guards against rapid repeated taps.
        myDragButton.setOnClickListener(new AbastractDragFloatActionButton.OnClickListener() {
            @Override
            public void onClick() {
                if (RepeatClickUtils.repeatClick()) {
                    shardShow();
                }
            }
        });
    }

    /**
     * 设置字体大小
     */
    public void setFontSize() {
        // FontSizeIndex is an index into Define.FOUNT_SIZE, and handleLogic writes values from 0
        // to 3. For example, after the user picks "big", index 2 makes every view below use
        // Define.FOUNT_SIZE[2].
        fontSize = Define.FOUNT_SIZE[SPUtils.getInt(this, "FontSizeIndex", 0)];
        tvType.setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(this, "FontSizeIndex", 1)]);
        tvContent.setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(this, "FontSizeIndex", 1)]);
        tvAnswer1.setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(this, "FontSizeIndex", 1)]);
        tvAnswer.setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(this, "FontSizeIndex", 1)]);
        tvParsingTitle.setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(this, "FontSizeIndex", 1)]);
        tvParsingContent.setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(this, "FontSizeIndex", 1)]);
        etContent.setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(this, "FontSizeIndex", 1)]);
        cbNote.setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(this, "FontSizeIndex", 1)]);
        tvCommentTitle.setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(this, "FontSizeIndex", 1)]);
        tvMore.setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(this, "FontSizeIndex", 1)]);
        // Rebinds the comment rows so they pick up the new size too.
        adapter.notifyDataSetChanged();
    }

    /**
     * 同步夜间模式
     */
    public void setColor() {
        // Recolors the page for the current ThemeManager mode, using getCurrentThemeRes to pick
        // the day or night variant of each color resource. It runs at creation and after each
        // toggle of the night-mode switch.
        svDayPractice.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.bgColor)));
        rl_t.setBackgroundColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.blue3 : R.color.black2));
        llBottom.setBackgroundColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.white : R.color.black2));
        tvType.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
        tvContent.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
        tvParsingTitle.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
        tvParsingContent.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
        cbNote.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
        tvCommentTitle.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
        tvAnswer1.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
        view1.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.view)));
        etContent.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.editView)));
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.blue3 : R.color.black2));
        // Comment rows read their colors when bound, so this refresh restyles them.
        adapter.notifyDataSetChanged();
    }

    /**
     * 试题设置
     */
    private void showFontSetPopMenu() {
        // Inflates a fresh popup view on each open and sets the night switch to match the current
        // mode. handleLogic runs before the popup is shown, so the radio for the stored font size
        // is already checked when it appears.
        View contentView = LayoutInflater.from(this).inflate(R.layout.font_set_pop_menu, null);
        ((SwitchButton) (contentView.findViewById(R.id.sb_night_mode))).setChecked(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.NIGHT);
        setPopMenu(contentView);
        ((SwitchButton) (contentView.findViewById(R.id.sb_night_mode))).setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Flips the stored mode based on the current global mode, not on isChecked. For
                // example, DAY stores NIGHT.
                SPUtils.putObject(QuestionDetailA.this, "ThemeMode", ThemeManager.getThemeMode()
                        == ThemeManager.ThemeMode.DAY ? ThemeManager.ThemeMode.NIGHT : ThemeManager.ThemeMode.DAY);
                // Reads the value back so ThemeManager and the stored setting agree before the
                // popup and the page are recolored.
                ThemeManager.setThemeMode((ThemeManager.ThemeMode) SPUtils.getObject(QuestionDetailA.this, "ThemeMode"));
                setLightStatusBar(QuestionDetailA.this, ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY);
                setPopMenu(contentView);
                setColor();
            }
        });
        handleLogic(contentView);
        fontSetPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create().showAsDropDown(llFontSet, 0, 0);
    }

    /**
     * Colors the popup background, labels and radio buttons for the current mode. It runs on open
     * and again after each night-mode toggle, so the open popup follows the switch.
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

    /**
     * 初始化字体大小选项
     */
    private void handleLogic(View contentView) {
        // Checks the radio for the stored index. A stored value outside 0 to 3 leaves every radio
        // unchecked.
        switch (SPUtils.getInt(this, "FontSizeIndex", 1)) {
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
        // Shared by all four size radios. It dismisses the popup, maps the tapped id to an index,
        // stores it and reapplies the sizes. An unmatched id keeps the previous selectedIdx. For
        // example, tapping rb_big stores 2 and calls setFontSize.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fontSetPopWindow != null) {
                    fontSetPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.rb_small://小
                        selectedIdx = 0;
                        break;
                    case R.id.rb_medium:
                        selectedIdx = 1;//中
                        break;
                    case R.id.rb_big:
                        selectedIdx = 2;//大
                        break;
                    case R.id.rb_oversize://超大
                        selectedIdx = 3;
                        break;
                    default:
                        break;
                }
                SPUtils.putInt(QuestionDetailA.this, "FontSizeIndex", selectedIdx);
                setFontSize();
            }
        };
        contentView.findViewById(R.id.rb_small).setOnClickListener(listener);
        contentView.findViewById(R.id.rb_medium).setOnClickListener(listener);
        contentView.findViewById(R.id.rb_big).setOnClickListener(listener);
        contentView.findViewById(R.id.rb_oversize).setOnClickListener(listener);
    }

    /**
     * 加入收藏
     */
    private void addCollection() {
        // Needs a logged-in user for the token and the eid fallback; onClick checks login before
        // calling this method. Here the fallback eid comes from the login user, while initData
        // uses MyApplication.getEid().
        String url = Define.URL + "/appcode/AddShouCang.ashx";
        HttpParams params = new HttpParams();
        params.put("tid", tid);
        params.put("eid", eid == -1 ? MyApplication.getLoginUser().getEid() : eid);
        params.put("token", MyApplication.getLoginUser().getToken());
        // postNormalAnyState is used here, as it is for the analysis request; the "AddShouCang" reply is
        // handled in dataSuccess.
        OkgoActUtils.postNormalAnyState(this, url, params, "AddShouCang", true);
    }

    @OnClick({R.id.iv_back, R.id.ll_error_correction, R.id.ll_shard, R.id.ll_collection, R.id.ll_font_set, R.id.ll_upLoad_bottom,
            R.id.tv_more, R.id.tv_check_parsing, R.id.tv_comment, R.id.tv_submit, R.id.Comments_recording_delete, R.id.Comments_recording
            , R.id.Comments_content_delete, R.id.Comments_content, R.id.AnswerInformationPage_picture, R.id.AnswerInformationPage_Recording})
    public void onClick(View v) {
        // Error correction, bookmarking, the analysis and comment submission each send a
        // logged-out user to LoginA and return without doing anything else.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_error_correction://纠错
                if (MyApplication.getLoginUser() == null) {
                    startActivityMethod(LoginA.class);
                    return;
                }
                Intent intent = new Intent(QuestionDetailA.this, QuestionErrorCorrectionA.class);
                intent.putExtra("id", tid);
                // Passes eid as received, so it can be -1 here.
                intent.putExtra("eid", eid);
                startActivityIntent(intent);
                break;
            case R.id.ll_shard://分享
                shardShow();
                break;
            case R.id.ll_collection://收藏
                if (MyApplication.getLoginUser() == null) {
                    startActivityMethod(LoginA.class);
                    return;
                }
                addCollection();
                break;
            case R.id.ll_font_set://试题设置
                showFontSetPopMenu();
                break;
            case R.id.ll_upLoad_bottom://上传题目
                startActivity(new Intent(QuestionDetailA.this, UploadQuestionsA.class));
                break;
            case R.id.tv_more://更多
                Intent intent1 = new Intent(QuestionDetailA.this, AllCommentA.class);
                intent1.putExtra("tid", tid);
                startActivityIntent(intent1);
                break;
            case R.id.tv_check_parsing://查看解析
                if (MyApplication.getLoginUser() == null) {
                    startActivityMethod(LoginA.class);
                    return;
                }
                // The flag is flipped before deciding what to do. On the first tap, parsingB is
                // null, so the analysis is fetched and the reply shows the panel. Later taps only
                // toggle visibility. For example: first tap sets true, the request returns state 0
                // and the panel shows; a second tap sets false and hides it with no request.
                isParsing = !isParsing;
                if (parsingB == null) {
                    initParsing();
                } else {
                    llParsing.setVisibility(isParsing ? View.VISIBLE : View.GONE);
                }
                break;
            //ICON：编辑
            case R.id.tv_comment:
                // Swaps the edit button for the comment area. Comments load only the first time,
                // because commentB is non-null after a GetComment reply.
                tvComment.setVisibility(View.GONE);
                llNotesGone.setVisibility(View.VISIBLE);
                if (commentB == null) {
                    initComment();
                }
                break;
            case R.id.tv_submit://提交评论
                if (MyApplication.getLoginUser() == null) {
                    startActivityMethod(LoginA.class);
                    return;
                }
                addComment();
                break;
            case R.id.AnswerInformationPage_Recording://录音
                getRecordingPermission();
                break;
            case R.id.AnswerInformationPage_picture://图片
                pictureSelector();
                break;
            case R.id.Comments_content://点击查看图片
                // The hidden path text is used as the image URL for the full-size viewer.
                if (!TextUtils.isEmpty(Comments_content_text.getText().toString().trim())) {
                    Intent intent2 = new Intent(QuestionDetailA.this, ImagePageA.class);
                    intent2.putExtra("url", Comments_content_text.getText().toString().trim());
                    startActivityIntent(intent2);
                }
                break;
            case R.id.Comments_content_delete://删除图片
                // Clearing the path is what keeps addComment from attaching the picture.
                Comments_content_text.setText(null);
                Comments_Content_layout.setVisibility(View.INVISIBLE);
                break;
            case R.id.Comments_recording://播放录音
                if (!TextUtils.isEmpty(Comments_recording_text.getText().toString().trim())) {
                    // 播放音频
                    AudioPlayerHelper player = AudioPlayerHelper.getInstance();
                    // Uses the same stop-or-start toggle on the shared player as the comment rows.
                    if (player.isPlaying()) {
                        player.stop();
                        showToast("播放停止");
                    } else {
                        showToast("正在播放语音");
                        // 设置播放器属性并开始播放
                        player.setSource(Comments_recording_text.getText().toString().trim());
                        player.start();
                    }
                }
                break;
            case R.id.Comments_recording_delete://删除录音
                // Clearing the path is what keeps addComment from attaching the voice file.
                Comments_recording_text.setText(null);
                Comments_Recording_layout.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * 选择图片
     */
    private void pictureSelector() {
        // Allows one picture. Only the first returned path is compressed through saveBitmap, and
        // cancelling does nothing.
        PictureSelectorManage.create(this, null,
                1, new PictureSelectorManage.OnCallbackListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onResult(ArrayList<String> pathList) {
                        if ((pathList != null) && (pathList.size() > 0)) {
                            saveBitmap(pathList.get(0));
                        }
                    }
                });
    }

    /**
     * 分享弹窗
     */
    private void shardShow() {
        // The share links come from currentBean, so the popup stays closed until the question has
        // loaded.
        if (currentBean == null) return;
        CustomPopupWindow popupWindow = new CustomPopupWindow(this);
        // The save-picture option is hidden for this page.
        popupWindow.tvSavePic.setVisibility(View.GONE);
        // The vertical offset of the navigation bar height places the popup above the bar.
        popupWindow.showAtLocation(rlBg, Gravity.BOTTOM, 0, BaseUtil.getNavigationBarHeight(this));
        popupWindow.setOnItemClickListener(new CustomPopupWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_wechat://微信好友
                        // Sharing needs currentBean, set only after the Shiticontent reply arrives;
                        // shardShow opens no popup before that.
                        WxShareUtils.shareWeb(QuestionDetailA.this, currentBean.getData().getShareUrl(), currentBean.getData().getShareTitle(), 0);
                        break;
                    case R.id.tv_friends://朋友圈
                        WxShareUtils.shareWeb(QuestionDetailA.this, currentBean.getData().getShareUrl(), currentBean.getData().getShareTitle(), 1);
                        break;
                    case R.id.tv_copy_url:
                        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // Copies the share URL as a raw URI clip; the clipboard service may be
                        // null, which gives the failure toast.
                        ClipData myClip = ClipData.newRawUri("Label", Uri.parse(currentBean.getData().getShareUrl()));
                        if (myClipboard != null) {
                            myClipboard.setPrimaryClip(myClip);
                            showToast("复制成功");
                        } else {
                            showToast("复制失败");
                        }
                        break;
                    case R.id.tv_cancel:
                        break;
                }
                // The popup closes after any item, cancel included.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 初始化评论
     */
    private void initComment() {
        // Requests the first page of comments, two at a time, for this question. The "type" value
        // 2 matches the one used by addComment. The GetComment reply appends to commentList.
        String url = Define.URL + "/appcode/GetComment.ashx";
        HttpParams params = new HttpParams();
        params.put("ForumID", tid);
        params.put("type", 2);
        params.put("page", 1);
        params.put("pagesize", 2);
        params.put("Code", "YOUR_APP_CODE");
        OkgoActUtils.postNormal(this, url, params, "GetComment", true);
    }

    /**
     * 提交问题评论
     */
    private void addComment() {
        // Refuses to submit only when text, recording and picture are all empty. Any single one of
        // them is enough to post.
        if (TextUtils.isEmpty(etContent.getText().toString().trim()) && TextUtils.isEmpty(Comments_recording_text.getText().toString().trim()) && TextUtils.isEmpty(Comments_content_text.getText().toString().trim())) {
            showToast("图片、语音、内容不能同时为空");
            return;
        }
        String url = Define.URL + "/appcode/AddComment.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("eid", eid == -1 ? MyApplication.getLoginUser().getEid() : eid);
        params.put("forumid", tid);
        params.put("type", 2);
        params.put("comment", true);
        params.put("note", cbNote.isChecked());
        params.put("content", etContent.getText().toString().trim());
        params.put("Code", "YOUR_APP_CODE");
        // Each file is attached only when its path text is non-empty, so a text-only comment sends
        // no files.
        if (!TextUtils.isEmpty(Comments_recording_text.getText().toString().trim())) {
            params.put("Voice", new File(Comments_recording_text.getText().toString().trim()));
        }
        if (!TextUtils.isEmpty(Comments_content_text.getText().toString().trim())) {
            params.put("pic", new File(Comments_content_text.getText().toString().trim()));
        }
        OkgoActUtils.postNormal(this, url, params, "AddComment", true);
    }

    /**
     * 录音权限
     */
    private void getRecordingPermission() {
        // Hides the soft keyboard before the permission dialog. If the user grants permission,
        // CommentsDialog opens, and its callback runs LUYING.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        PermissonDialogUtil.granted(this, PermissonDialogUtil.PermissonType.voiceComment, new PermissonDialogUtil.OnGrantedPermissionCallback() {
            @Override
            public void onGranted(boolean isSign) {
                if (isSign) {
                    new CommentsDialog().setDialogWindow(QuestionDetailA.this, () -> LUYING());
                }
            }
        });
    }

    /**
     * Sets the recorder to a 16000 Hz sample rate and encoding config 3, then attaches the
     * listeners. This method starts no recording itself. FINISH shows the recording layout, and
     * the result listener writes the file path into Comments_recording_text, where addComment and
     * playback read it.
     */
    private void LUYING() {
        //录音格式
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setSampleRate(16000));
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setEncodingConfig(3));
        RecordManager.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                switch (state) {
                    case FINISH:
                        Comments_Recording_layout.setVisibility(View.VISIBLE);
                        showToast("录音完成");
                        break;
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
        //录音结果
        RecordManager.getInstance().setRecordResultListener(result -> Comments_recording_text.setText(result.getAbsolutePath()));
    }

    /**
     * 查看解析
     */
    private void initParsing() {
        // Called only after the login check in onClick, since the token comes from the login user.
        // sid is added only for type "1". Its reply, including the non-zero states, is handled
        // under "GetShitiExplain" in dataSuccess.
        String url = Define.URL + "/appcode/GetShitiExplain.ashx";
        HttpParams params = new HttpParams();
        params.put("eid", eid == -1 ? MyApplication.getEid() : eid);
        params.put("tid", tid);
        params.put("random", random);
        params.put("type", explainType);
        if ("1".equals(explainType)) {
            params.put("sid", sid);
        }
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("code", "YOUR_APP_CODE");
        OkgoActUtils.postNormalAnyState(this, url, params, "GetShitiExplain", true);
    }

    /**
     * No extra handling is needed when the progress dialog closes or loading is interrupted.
     */
    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void dataSuccess(JSONObject response, String tag) {
        // Routes each reply by the tag its request passed.
        switch (tag) {
            case "Shiticontent"://试题内容
                currentBean = new Gson().fromJson(response.toString(), QuestionDetailB.class);
                setView();
                break;
            case "GetComment"://加载评论
                commentB = new Gson().fromJson(response.toString(), CommentB.class);
                // Appends instead of replacing, which is why a successful comment clears the list
                // first. The no-data view and the list swap based on whether any comments are
                // present.
                commentList.addAll(commentB.getData().getDataList());
                rlNoData.setVisibility(commentList.size() == 0 ? View.VISIBLE : View.GONE);
                xrvComment.setVisibility(commentList.size() == 0 ? View.GONE : View.VISIBLE);
                initAdapter();
                break;
            case "AddShouCang"://添加收藏
                try {
                    // States 4 and 0 both mark the item as bookmarked and show the server message.
                    // Any other state changes nothing.
                    if (response.getInt("state") == 4 || response.getInt("state") == 0) {
                        ivCollection.setImageDrawable(getResources().getDrawable(R.mipmap.collection_true));
                        showToast(response.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "AddComment"://提交评论成功
                showToast("评论成功");
                Comments_recording_text.setText(null);
                Comments_Recording_layout.setVisibility(View.INVISIBLE);
                Comments_content_text.setText(null);
                Comments_Content_layout.setVisibility(View.INVISIBLE);
                etContent.setText("");
                // The list is cleared before reloading because GetComment appends; without this,
                // the existing comments would show twice.
                commentList.clear();
                initComment();
                break;
            case "GetShitiExplain"://解析内容
                try {
                    // Only state 0 stores parsingB; any other state leaves it null and the panel
                    // closed, so the next tap on the analysis button asks again and opens it.
                    if (response.getInt("state") != 0) isParsing = false;
                    if (response.getInt("state") == 0) {
                        parsingB = new Gson().fromJson(response.toString(), ParsingB.class);
                        llParsing.setVisibility(isParsing ? View.VISIBLE : View.GONE);
                        BaseUtil.LookHtmlText(parsingB.getData().getAnalysis(), tvParsingContent, this);
                        // Shows the answer in a fixed color through an HTML font tag, above the
                        // analysis that LookHtmlText renders.
                        tvAnswer.setText(Html.fromHtml("<font color= '#FF4E50'>" + parsingB.getData().getTanswer() + "</font>"));
                    } else if (response.getInt("state") == 4
                            || response.getInt("state") == 6 || response.getInt("state") == 7) {
                        /* 跳转购买题包 */
                        View dialogView = DialogUtil.dialog(this, R.layout.dialog_base);
                        ((TextView) dialogView.findViewById(R.id.tv_title)).setText(response.getString("message"));
                        ((TextView) dialogView.findViewById(R.id.tv_content)).setText("购买搜题包或绑定支付账号？");
                        ((TextView) dialogView.findViewById(R.id.tv_confirm)).setText("确定");
                        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(v -> DialogUtil.dismiss());
                        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                            Intent intent = new Intent(this, SearchAccountPayA.class);
                            intent.putExtra("tid", tid);
                            intent.putExtra("eid", eid);
                            startActivityIntent(intent);
                            DialogUtil.dismiss();
                        });
                    } else if (response.getInt("state") == 8) {
                        //账号锁定弹窗
                        ParsingB parsingB1 = new Gson().fromJson(response.toString(), ParsingB.class);
                        View dialogView = DialogUtil.dialog(this, R.layout.dialog_accout_lock);
                        TextView dialogContent = dialogView.findViewById(R.id.tv_content);
                        BaseUtil.LookHtmlText(parsingB1.getData().getText(), dialogContent, this);
                        ImageView dialogImage = dialogView.findViewById(R.id.iv_img);
                        Glide.with(this).load(parsingB1.getData().getImg()).into(dialogImage);
                        dialogView.findViewById(R.id.iv_exit).setOnClickListener(v -> DialogUtil.dismiss());
                    } else {
                        // Any other state only shows the server message.
                        showToast(response.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Decodes the bitmap to read its height, then compresses it with Luban to JPEG with a max size
     * of 80 and the custom gear. The result arrives on the main thread, where the preview is shown
     * and the compressed file path is stored for addComment. A compression error shows a toast and
     * attaches nothing.
     */
    public void saveBitmap(String filePath) {//压缩
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        Luban.compress(this, new File(filePath)).setMaxSize(80).setMaxWidth(800)
                .setMaxWidth(800 / bitmap.getHeight() * bitmap.getHeight())
                .setCompressFormat(Bitmap.CompressFormat.JPEG).putGear(Luban.CUSTOM_GEAR).asObservable()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(file -> {
            //显示删除按钮
            Comments_Content_layout.setVisibility(View.VISIBLE);
            //加载图片
            Glide.with(QuestionDetailA.this).load(file.getAbsolutePath()).into(Comments_content);
            Comments_content_text.setText(file.getAbsolutePath());
        }, throwable -> showToast("图片压缩失败"));
    }

    /**
     * Fills the type label and renders the HTML question body. It runs only after the Shiticontent
     * reply has set currentBean.
     */
    private void setView() {
        tvType.setText(currentBean.getData().getTtype_name());
        BaseUtil.LookHtmlText(currentBean.getData().getTcontent(), tvContent, this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // When the background audio service is running, the player is left alone and a toast is
        // shown. Otherwise the shared player is stopped so comment audio does not keep playing
        // after the page is left.
        if (AudioMp3Service.isStarted) {
            showToast("正在后台播放音频，请先关闭后台播放");
        } else {
            // 播放音频
            AudioPlayerHelper player = AudioPlayerHelper.getInstance();
            player.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops theme and recorder callbacks from reaching this activity after it is gone.
        ThemeManager.unregisterThemeChangeListener(this);
        RecordManager.getInstance().setRecordStateListener(null);
        RecordManager.getInstance().setRecordResultListener(null);
    }

    /**
     * Called through the listener registered in onCreate. It reapplies setTheme only; setColor is
     * not rerun here.
     */
    @Override
    public void onThemeChanged() {
        setTheme();
    }
}
