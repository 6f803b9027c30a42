/*
 * Shows one exam question inside the paged question screen, and either collects the user's answer
 * or reveals the stored one. The arguments supply the question bean, its position, the page mode
 * and ids. initView renders the question text and builds one answer row per sub-answer: a radio
 * group, a checkbox row or a text box, chosen by question type. It then appends a footer holding
 * the parsing, comments, collection and attachments. In answering mode every change is written to
 * currentAnswerList, which is shared with the host DoQuestionA, and is reported through
 * setCurrentItem. Each request returns in dataSuccess, matched by its tag string.
 */
package com.xy.NetKao.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioFormat;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.activity.AllCommentA;
import com.xy.NetKao.activity.DoQuestionA;
import com.xy.NetKao.activity.ImagePageA;
import com.xy.NetKao.activity.QuestionErrorCorrectionA;
import com.xy.NetKao.base.BaseFragment;
import com.xy.NetKao.bean.CommentB;
import com.xy.NetKao.bean.DoQuestionB;
import com.xy.NetKao.bean.ParsingB;
import com.xy.NetKao.common.AudioMp3Service;
import com.xy.NetKao.common.AudioPlayerHelper;
import com.xy.NetKao.common.CircleImageView;
import com.xy.NetKao.common.CommentsDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.EmailCenterTextView;
import com.xy.NetKao.common.PictureSelectorManage;
import com.xy.NetKao.common.ThemeManager;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoFrgUtils;
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.ImageGetterUtils;
import com.xy.NetKao.util.SPUtils;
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
 * @Describe 浏览答题
 */
public class DoLookQuestionF extends BaseFragment {
    /**
     * Option letters, where option index j shows answer[j]. A question can therefore have at most
     * 11 options, because a larger option count indexes past the end of this array.
     */
    private static final String[] answer = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K"};
    /**
     * Labels for true/false questions (type 5). Radio ids 0 and 1 index this array, so such a
     * question must have at most two options.
     */
    private static final String[] judgeAnswer = new String[]{"对", "错"};

    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.sv_day_practice)
    NestedScrollView svDayPractice;

    private EmailCenterTextView tvCheckParsing;
    private CardView cvCheckParsing;
    private LinearLayout llParsing;
    private TextView tvAnswer;
    private TextView tvParsingTitle, tvParsingContent;
    private XRecyclerView xrvComment;
    private EditText etContent;
    private CheckBox cbNote;
    private TextView tvSubmit;
    private View view1;
    private TextView tvCommentTitle, tvMore;
    private RadioGroup radioGroup;
    /**
     * The question shown here, read from the "dataBean" argument. Its ttype chooses the answer
     * widget, qno gives the number of answer rows, and xxcnt gives the number of options per row.
     */
    private DoQuestionB.DataBean.DataListBean currentBean;
    /**
     * Created once in initAdapter and bound to commentList by reference. That list must therefore
     * be cleared and appended in place, never reassigned, or the adapter would keep showing the
     * old list.
     */
    private XrvAdapter adapter;
    /**
     * Comments shown under the question. Each GetComment response appends to it, so it has to be
     * cleared before a reload to avoid duplicate rows.
     */
    List<CommentB.DataBean.DataListBean> commentList = new ArrayList<>();
    private LinearLayout llNotesGone, llAnswer;
    private TextView tvComment,tvAnswer1;
    private Bundle bundle;
    /**
     * Set only for text-answer questions, so setColor checks it for null. When a question has
     * several text rows, this field holds only the box created last.
     */
    private EditText editText;
    /**
     * Holds one slot per sub-answer, each set to "" in initChange. Slot i then holds the chosen
     * letter, the joined checkbox letters or the trimmed text for row i.
     */
    private List<String> currentAnswerList = new ArrayList<>();//当前题目答案集合
    /**
     * Tracks whether the parsing section is open, so the toggle can show the matching up or down
     * arrow.
     */
    private boolean isCheckParsing = false;
    private boolean isAnswerOver = false;
    private ImageView ivCollection, ivErrorCorrection;
    /**
     * One group per row for single-choice and true/false questions, kept in row order.
     * allAnswerOver reads the first qno entries, and setColor recolours them.
     */
    public List<RadioGroup> radioGroupList = new ArrayList<>();
    /**
     * Every checkbox from every multi-choice row. checkBoxAnswer picks out one row's boxes by
     * comparing their parent.
     */
    public List<CheckBox> checkBoxList = new ArrayList<>();
    /**
     * Stays null until the first GetComment response, so the comment link fetches comments only
     * while no response has arrived yet.
     */
    private CommentB commentB;
    /**
     * Stays null until GetShitiExplain answers. The parsing toggle uses this to fetch only once;
     * after a failed request it stays null, and the next toggle asks again.
     */
    private ParsingB parsingB;
    /**
     * Page mode from the "PageState" argument, -1 when the argument is missing. It is compared
     * with DoQuestionA.LOOK_QUESTION and DO_QUESTION to decide what the footer shows and what
     * answering does.
     */
    private int PageState;

    //添加录音
    private RelativeLayout rlNoData;
    private ImageView Comments_content_delete;
    private ImageView Comments_content,Comments_recording_delete;
    private LinearLayout Comments_Content_layout,Comments_Recording_layout;
    /**
     * These two TextViews store the local file paths of the picked picture and the recorded voice.
     * addComment, playback and the thumbnail read the paths back from them, and an empty text
     * means no attachment.
     */
    private TextView Comments_content_text, Comments_recording_text;
    private CardView AnswerInformationPage_Recording, AnswerInformationPage_picture;

    //家长进入页面数据
    private int sid, eid;
    /**
     * Set in setFontSize from Define.FOUNT_SIZE. The comment rows also read it on every bind.
     */
    private int fontSize;//当前字体大小
    /**
     * One horizontal row per multi-choice answer: child 0 is the label and the rest are
     * checkboxes. setColor casts the children on the basis of this layout.
     */
    public List<LinearLayout> llList = new ArrayList<>();
    private ImageView Comments_recording;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_do_look_question, container, false);
        // Fills the @BindView fields from the inflated layout. onViewCreated uses them, so binding
        // must happen here first.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Returns the zero-based position of this question in the pager. The header displays it plus
     * one, and the host activity uses it to store and report answers.
     */
    public int getIndex() {
        return getArguments().getInt("index");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. initView creates the footer views and xrvComment, initAdapter then
        // attaches the adapter, and only after that can setFontSize and setColor call
        // adapter.notifyDataSetChanged.
        initView();
        initAdapter();
        setFontSize();
        setColor();
    }

    private void initView() {
        // The arguments must contain "dataBean" and "index"; without them currentBean or getIndex
        // fails on the very next lines.
        bundle = getArguments();
        currentBean = (DoQuestionB.DataBean.DataListBean) bundle.getSerializable("dataBean");
        PageState = bundle.getInt("PageState", -1);

        //1-考生进入答题 2-家长进入答题
        sid = bundle.getInt("sid", -1);
        eid = bundle.getInt("eid", -1);

        // For example, index 0 with a total of 20 shows a coloured "1" followed by "/20".
        BaseUtil.LookHtmlText("<font color=\'#00A1F2\'>" + (getIndex() + 1) + "</font>", tvNum, getContext());
        BaseUtil.LookHtmlText("/" + bundle.getInt("total"), tvTotal, getContext());
        //设置题目类型
        tvNum.setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(getContext(), "FontSizeIndex", 1)] + 14);
        tvType.setText(currentBean.getTtype_name());
        tvType.setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(getContext(), "FontSizeIndex", 1)] + 14);
        tvContent.setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(getContext(), "FontSizeIndex", 1)] + 14);
        // Html.fromHtml is given an image getter so that image tags in the question text load into
        // tvContent.
        tvContent.setText(Html.fromHtml(currentBean.getTcontent(), new ImageGetterUtils.MyImageGetter(MyApplication.mContext, tvContent), null));
        // The answer widgets are added to llContent before initFootView appends the footer. This
        // places them between the question text and the footer.
        initChange();//布局改变
        initFootView();
    }

    private void initFootView() {
        // Inflated without a parent. It becomes visible only when added to llContent further down,
        // after all listeners are set.
        View footView = View.inflate(getContext(), R.layout.do_look_question_bottom, null);
        tvComment = footView.findViewById(R.id.tv_comment);
        llNotesGone = footView.findViewById(R.id.ll_notes_gone);
        llParsing = footView.findViewById(R.id.ll_parsing);
        tvAnswer = footView.findViewById(R.id.tv_answer);
        tvCheckParsing = footView.findViewById(R.id.tv_check_parsing);
        tvParsingContent = footView.findViewById(R.id.tv_parsing_content);
        llParsing = footView.findViewById(R.id.ll_parsing);
        rlNoData = footView.findViewById(R.id.rl_no_data);
        xrvComment = footView.findViewById(R.id.xrv_comment);
        tvParsingTitle = footView.findViewById(R.id.tv_parsing_title);
        etContent = footView.findViewById(R.id.et_content);
        cbNote = footView.findViewById(R.id.cb_note);
        tvSubmit = footView.findViewById(R.id.tv_submit);
        view1 = footView.findViewById(R.id.view1);
        tvCommentTitle = footView.findViewById(R.id.tv_comment_title);
        tvMore = footView.findViewById(R.id.tv_more);
        tvAnswer1 = footView.findViewById(R.id.tv_answer1);

        //添加录音
        Comments_content_text = footView.findViewById(R.id.Comments_content_text);
        Comments_recording_text = footView.findViewById(R.id.Comments_recording_text);
        Comments_Recording_layout = footView.findViewById(R.id.Comments_Recording_layout);
        Comments_Content_layout = footView.findViewById(R.id.Comments_Content_layout);
        Comments_content = footView.findViewById(R.id.Comments_content);
        Comments_recording_delete = footView.findViewById(R.id.Comments_recording_delete);
        Comments_content_delete = footView.findViewById(R.id.Comments_content_delete);
        Comments_recording = footView.findViewById(R.id.Comments_recording);
        AnswerInformationPage_Recording = footView.findViewById(R.id.AnswerInformationPage_Recording);
        AnswerInformationPage_picture = footView.findViewById(R.id.AnswerInformationPage_picture);


        llAnswer = footView.findViewById(R.id.ll_answer);

        ivCollection = footView.findViewById(R.id.iv_collection);
        ivErrorCorrection = footView.findViewById(R.id.iv_error_correction);
        cvCheckParsing = footView.findViewById(R.id.cv_check_parsing);


        // Only the browsing mode shows the reveal-answer card and the collection and correction
        // buttons. The answer text starts hidden in every mode.
        if (PageState == DoQuestionA.LOOK_QUESTION) {
            cvCheckParsing.setVisibility(View.VISIBLE);
        } else {
            cvCheckParsing.setVisibility(View.GONE);
        }
        llAnswer.setVisibility(View.GONE);

        if (PageState == DoQuestionA.LOOK_QUESTION) {
            ivCollection.setVisibility(View.VISIBLE);
            ivErrorCorrection.setVisibility(View.VISIBLE);
        } else {
            ivCollection.setVisibility(View.GONE);
            ivErrorCorrection.setVisibility(View.GONE);
        }

        // Opens the full comment list for this question id, because the inline list holds only one
        // small first page.
        tvMore.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AllCommentA.class);
            intent.putExtra("tid", currentBean.getTid());
            startActivityIntent(intent);
        });
        ivCollection.setOnClickListener(v -> {
            addCollection();
        });
        // Sends the eid stored on the question bean, not the eid argument that other requests use.
        ivErrorCorrection.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), QuestionErrorCorrectionA.class);
            intent.putExtra("id", currentBean.getTid());
            intent.putExtra("eid", currentBean.getEid());
            startActivityIntent(intent);
        });
        tvSubmit.setOnClickListener(v -> {
            addComment();
        });
        // Swaps the link for the comment area, and starts loading comments if no response has
        // arrived yet.
        tvComment.setOnClickListener(v -> {
            tvComment.setVisibility(View.GONE);
            llNotesGone.setVisibility(View.VISIBLE);
            if (commentB == null) {
                initComment();
            }
        });

        //查看答案、解析
        tvCheckParsing.setOnClickListener(v -> {
            // Flips the state and then the arrow icon. The answer and parsing sections each flip
            // from their own current visibility.
            isCheckParsing = !isCheckParsing;
            Drawable nav_up = getResources().getDrawable(isCheckParsing ? R.mipmap.up_white : R.mipmap.down_white);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvCheckParsing.setCompoundDrawables(null, null, nav_up, null);
            llAnswer.setVisibility(llAnswer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            llParsing.setVisibility(llParsing.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            // Requests the answer and analysis only while none has been received.
            if (parsingB == null) {
                initParsing();
            }
        });

        llContent.addView(footView);

        /*点击图片*/
        Comments_content.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(Comments_content_text.getText().toString().trim())) {
                Intent intent = new Intent(getActivity(), ImagePageA.class);
                intent.putExtra("url" ,  Comments_content_text.getText().toString().trim());
                startActivityIntent(intent);
            }
        });
        /*删除语音*/
        Comments_recording_delete.setOnClickListener(v -> {
            Comments_recording_text.setText(null);
            Comments_Recording_layout.setVisibility(View.INVISIBLE);
        });
        /*删除图片*/
        Comments_content_delete.setOnClickListener(v -> {
            Comments_content_text.setText(null);
            Comments_Content_layout.setVisibility(View.INVISIBLE);
        });
        /*点击语音*/
        Comments_recording.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(Comments_recording_text.getText().toString().trim())) {
                AudioPlayerHelper instance = AudioPlayerHelper.getInstance();
                if (instance.isPlaying()) {
                    instance.stop();
                    showToast("播放停止");
                } else {
                    showToast("正在播放语音");
                    instance.setSource(Comments_recording_text.getText().toString().trim());
                    instance.start();
                }
            }
        });
        /*点击录音*/
        AnswerInformationPage_Recording.setOnClickListener(v -> getRecordingPermission());
        /*选择图片*/
        AnswerInformationPage_picture.setOnClickListener(v -> PictureSelectorManage.create(DoLookQuestionF.this, null, 1, new PictureSelectorManage.OnCallbackListener() {
            @Override
            public void onResult(ArrayList<String> result) {
                if (result != null && result.size() > 0) {
                    saveBitmap(result.get(0));
                }
            }
            @Override
            public void onCancel() { }
        }));
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        xrvComment.setLayoutManager(layoutManager);
        // Pull-to-refresh and load-more are turned off, because this list shows only the fixed
        // first page that initComment requests.
        xrvComment.setPullRefreshEnabled(false);
        xrvComment.setLoadingMoreEnabled(false);

    }

    /**
     * Adds the question to the collection. The response comes back under the "AddShouCang" tag,
     * and dataSuccess switches the icon there.
     */
    private void addCollection() {
        String method = Define.URL + "/appcode/AddShouCang.ashx";
        HttpParams params = new HttpParams();
        params.put("tid", currentBean.getTid());
        params.put("eid", eid);
        params.put("token", MyApplication.getLoginUser().getToken());
        OkgoFrgUtils.postNormalAnyState(this, method, params, "AddShouCang", true);
    }

    /**
     * A comment needs at least one of text, voice or picture; when all three are empty, only a
     * toast appears.
     */
    private void addComment() {
        if (TextUtils.isEmpty(etContent.getText().toString().trim()) && TextUtils.isEmpty(Comments_recording_text.getText().toString().trim()) && TextUtils.isEmpty(Comments_content_text.getText().toString().trim())) {
            showToast("图片、语音、内容不能同时为空");
        } else {
            String method = Define.URL + "/appcode/AddComment.ashx";
            HttpParams params = new HttpParams();
            params.put("token", MyApplication.getLoginUser().getToken());
            params.put("eid", eid);
            params.put("forumid", currentBean.getTid());
            // Uses the same type value 2 that initComment uses when reading comments for this
            // question.
            params.put("type", 2);
            params.put("comment", true);
            // Sends the checkbox state as the "note" flag together with the comment.
            params.put("note", cbNote.isChecked());
            params.put("content", etContent.getText().toString().trim());
            params.put("Code", "YOUR_API_CODE");
            //语音
            if (!TextUtils.isEmpty(Comments_recording_text.getText().toString().trim())) {
                params.put("Voice", new File(Comments_recording_text.getText().toString().trim()));
            }
            //图片
            if (!TextUtils.isEmpty(Comments_content_text.getText().toString().trim())) {
                params.put("pic", new File(Comments_content_text.getText().toString().trim()));
            }
            // A success response arrives in dataSuccess under the "AddComment" tag.
            OkgoFrgUtils.postNormal(this, method, params, "AddComment", true);
        }
    }

    /*动态获取录音权限*/
    private void getRecordingPermission() {
        //关闭软键盘
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard when a focused view holds it, before the permission request or
        // the recording dialog appears.
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // Requests RECORD_AUDIO when it is not yet granted. When it is already granted, the else
        // branch opens the dialog directly.
        if (!XXPermissions.isGranted(getContext(), Manifest.permission.RECORD_AUDIO)) {
            XXPermissions.with(getActivity()).permission(Manifest.permission.RECORD_AUDIO).request(new OnPermissionCallback() {
                /**
                 * 权限申请成功回调
                 *
                 * @param permissions
                 * @param all              是否全部授予了
                 */
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // Opens the recording dialog only when every requested permission was granted.
                    // A partial grant sends the user to the permission settings instead.
                    if (all) {
                        showToast("获取权限成功");
                        CommentsDialog commentsDialog = new CommentsDialog();
                        commentsDialog.setDialogWindow(getContext() ,() -> LUYING());
                    } else {
                        showToast("限未正常授予,无法使用录音功能");
                        XXPermissions.startPermissionActivity(getActivity());
                    }
                }

                /**
                 * 权限申请失败回调
                 *
                 * @param permissions
                 * @param never            是否勾选了不再询问
                 */
                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // Keeps the default denial handling. Only a permanent denial opens the
                    // settings page; a one-time denial just ends the attempt.
                    OnPermissionCallback.super.onDenied(permissions, never);
                    if (never) {
                        showToast("为了正常使用语音搜题服务，请允许网考网App使用麦克风权限");
                        XXPermissions.startPermissionActivity(getActivity(), permissions);
                    }
                }
            });
        } else {
            CommentsDialog commentsDialog = new CommentsDialog();
            commentsDialog.setDialogWindow(getContext() ,() -> LUYING());
        }
    }

    /**
     * Configures the shared RecordManager for 16000 Hz, 8-bit PCM, and registers the state and
     * result listeners. CommentsDialog receives this method as its callback.
     */
    private void LUYING() {
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setSampleRate(16000));//设置采样率
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT));//编码
        //状态监听
        RecordManager.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                // Only the FINISH state reveals the voice row; other states are ignored, and
                // errors are shown as a toast.
                if (state == RecordHelper.RecordState.FINISH) {
                    Comments_Recording_layout.setVisibility(View.VISIBLE);
                    showToast("录音完成");
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
        // Stores the recorded file's absolute path. Playback and addComment later read this path
        // back.
        RecordManager.getInstance().setRecordResultListener(result -> {
            Comments_recording_text.setText(result.getAbsolutePath());
        });
    }


    /*
    解析
     */
    private void initParsing() {
        // Requests the answer and analysis for this question. The response fills tvAnswer and
        // tvParsingContent in dataSuccess.
        String url = Define.URL + "/appcode/GetShitiExplain.ashx";
        HttpParams params = new HttpParams();
        params.put("eid", eid);
        params.put("tid", currentBean.getTid());
        params.put("random", currentBean.getRandom());
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("type", "1");
        params.put("sid", sid);
        params.put("code", "YOUR_API_CODE");
        OkgoFrgUtils.postNormal(this, url, params, "GetShitiExplain", true);
    }

    /*
    评论
     */
    private void initComment() {
        // Asks for page 1 with a page size of 2, so each load adds at most two comments. The full
        // list is reached through tvMore.
        String url = Define.URL + "/appcode/GetComment.ashx";
        HttpParams params = new HttpParams();
        params.put("ForumID", currentBean.getTid());
        params.put("type", 2);
        params.put("page", 1);
        params.put("pagesize", 2);
        params.put("Code", "YOUR_API_CODE");
        OkgoFrgUtils.postNormal(this, url, params, "GetComment", false);
    }



    /*压缩图片*/
    public void saveBitmap(String showurl) {
        // The decoded bitmap is used only for its height inside the compression settings below.
        Bitmap bitmap = BitmapFactory.decodeFile(showurl);
        File file = new File(showurl);
        // Luban compresses to JPEG asynchronously. The result is observed on the main thread
        // because the handler updates views.
        Luban.compress(this.getContext(), file)
                .setMaxSize(80)
                .setMaxWidth(800)
                .setMaxWidth(800 / bitmap.getHeight() * bitmap.getHeight())
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .putGear(Luban.CUSTOM_GEAR)
                .asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(compressResult -> {
                    // On success, the compressed file's path, not the original's, becomes both the
                    // thumbnail and the upload path.
                    Comments_Content_layout.setVisibility(View.VISIBLE);
                    Glide.with(DoLookQuestionF.this.getContext()).load(compressResult.getAbsolutePath()).into(Comments_content);
                    Comments_content_text.setText(compressResult.getAbsolutePath());
                }, throwable -> showToast("图片压缩失败"));

    }




    @Override
    public void onStop() {
        super.onStop();
        // While the background MP3 service is running, the shared player is left alone and a toast
        // is shown. Otherwise the player is stopped when this page stops.
        if (AudioMp3Service.isStarted) {
            showToast("正在后台播放音频，请先关闭后台播放");
        } else {
            AudioPlayerHelper.getInstance().stop();
        }
    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag, String page, boolean isShow) {
        super.dataSuccess(jsonObject, tag, page, isShow);
        // Each tag must match the string passed with its request above exactly. Any other tag
        // falls through to default and is ignored.
        switch (tag) {
            case "AddShouCang":
                try {
                    // A state of 4 or 0 both switch to the collected icon and show the server
                    // message. Any other state changes nothing, and a response without "state"
                    // only prints the exception.
                    if (jsonObject.getInt("state") == 4
                            || jsonObject.getInt("state") == 0) {
                        Drawable top =getResources().getDrawable(R.mipmap.collection_true) ;
                        ivCollection.setImageDrawable(top);
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "AddComment":
                // Clears the text and both attachments, then reloads the first page. commentList
                // is cleared first because GetComment appends, and reloading without clearing
                // would duplicate rows.
                showToast("评论成功");
                Comments_recording_text.setText(null);
                Comments_Recording_layout.setVisibility(View.INVISIBLE);
                Comments_content_text.setText(null);
                Comments_Content_layout.setVisibility(View.INVISIBLE);

                etContent.setText("");
                commentList.clear();
                initComment();
                break;
            case "GetShitiExplain":
                // Parsed with Gson. The answer is set as plain text, while the analysis is
                // rendered as HTML through BaseUtil.LookHtmlText.
                parsingB = new Gson().fromJson(jsonObject.toString(), ParsingB.class);
                tvAnswer.setText(parsingB.getData().getTanswer());
                BaseUtil.LookHtmlText(parsingB.getData().getAnalysis(), tvParsingContent, getContext());
                break;
            case "GetComment":
                commentB = new Gson().fromJson(jsonObject.toString(), CommentB.class);
                // Appends the new page. An empty result shows the no-data view and hides the list;
                // otherwise the reverse happens.
                commentList.addAll(commentB.getData().getDataList());
                rlNoData.setVisibility(commentList.size() == 0 ? View.VISIBLE : View.GONE);
                xrvComment.setVisibility(commentList.size() == 0 ? View.GONE : View.VISIBLE);
                initAdapter();
                break;
            default:
        }
    }

    /**
     * The first call, from onViewCreated with an empty list, creates the adapter and attaches it.
     * Every later call only refreshes it.
     */
    public void initAdapter() {
        if (adapter == null) {
            adapter = new XrvAdapter(R.layout.item_question_xrv, getContext(), commentList) {
                @Override
                public void bind(XrvViewHolder holder, int position) {

                }

                @Override
                public void onBindViewHolder(XrvViewHolder holder, int position) {
                    ((TextView) holder.getView(R.id.tv_content)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
                    ((TextView) holder.getView(R.id.tv_time)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
                    ((TextView) holder.getView(R.id.tv_name)).setTextColor (getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
                    holder.getView(R.id.view_line).setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.line)));

                    ((TextView) holder.getView(R.id.tv_content)).setTextSize(fontSize + 12);
                    ((TextView) holder.getView(R.id.tv_time)).setTextSize(fontSize + 12);
                    ((TextView) holder.getView(R.id.tv_name)).setTextSize(fontSize + 12);

                    //评论图片
                    holder.getView(R.id.Comments_Image).setVisibility(TextUtils.isEmpty(commentList.get(position).getImgpath()) ? View.GONE : View.VISIBLE);
                    Glide.with(getContext()).load(commentList.get(position).getImgpath()).into((ImageView) holder.getView(R.id.Comments_Image));
                    //评论内容、语音
                    holder.getView(R.id.tv_content).setVisibility(TextUtils.isEmpty(commentList.get(position).getBcontent()) ? View.GONE : View.VISIBLE);
                    holder.getView(R.id.Comments_Voice).setVisibility(TextUtils.isEmpty(commentList.get(position).getVoicepath()) ? View.GONE : View.VISIBLE);
                    // Works as a toggle on the shared player: a tap during any playback stops it,
                    // and a tap while idle starts this comment's voice.
                    holder.getView(R.id.Comments_Voice).setOnClickListener(v -> {
                        AudioPlayerHelper instance = AudioPlayerHelper.getInstance();
                        if (instance.isPlaying()) {
                            instance.stop();
                            showToast("播放停止");
                        } else {
                            showToast("正在播放语音");
                            instance.setSource(commentList.get(position).getVoicepath());
                            instance.start();
                        }
                    });
                    //评论图片
                    holder.getView(R.id.Comments_Image).setOnClickListener(v -> {
                        Intent intent = new Intent(getActivity(), ImagePageA.class);
                        intent.putExtra("url", commentList.get(position).getImgpath());
                        startActivity(intent);
                    });

                    holder.setText(R.id.tv_content, commentList.get(position).getBcontent());
                    holder.setText(R.id.tv_time, commentList.get(position).getIntime());
                    holder.setText(R.id.tv_name, commentList.get(position).getUsername());
                    // Falls back to default_icon when the avatar fails to load.
                    Glide.with(getContext()).load(commentList.get(position).getUserpic()).error(R.mipmap.default_icon).into((CircleImageView) holder.getView(R.id.iv_icon));//头像
                }
            };
            xrvComment.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    public void setFontSize() {
        // Reads the index with a default of 0. For example, a table entry of 4 gives 18 for the
        // question text, 17 for the answer and parsing title, and 16 for parsing content and
        // comment labels.
        fontSize = Define.FOUNT_SIZE[SPUtils.getInt(getContext(), "FontSizeIndex", 0)];
        tvType.setTextSize(fontSize + 14);
        tvNum.setTextSize(fontSize + 14);
        tvTotal.setTextSize(fontSize + 14);
        tvContent.setTextSize(fontSize + 14);

        tvAnswer1.setTextSize(fontSize + 13);
        tvAnswer.setTextSize(fontSize + 13);
        tvParsingTitle.setTextSize(fontSize + 13);
        tvParsingContent.setTextSize(fontSize + 12);

        //答案
        etContent.setTextSize(fontSize + 14);

        cbNote.setTextSize(fontSize + 12);
        tvCommentTitle.setTextSize(fontSize + 12);
        tvMore.setTextSize(fontSize + 12);
        // Comment rows take the new fontSize on their next bind, so the adapter is refreshed here.
        adapter.notifyDataSetChanged();
    }

    //设置颜色
    public void setColor() {

        // Every colour is resolved through ThemeManager for the current theme, so calling this
        // after a theme change recolours the page.
        svDayPractice.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.bgColor)));
        tvType.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        tvTotal.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        tvContent.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        tvParsingTitle.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        tvParsingContent.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        cbNote.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        tvCommentTitle.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        tvAnswer1.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));

        view1.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.view)));
        etContent.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.editView)));
        //编辑框
        if (editText != null) {
            editText.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
            editText.setHintTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        }
        //单选、判断
        for (int i = 0; i < radioGroupList.size(); i++) {
            // The background is one of two fixed colours, chosen by the theme mode.
            radioGroupList.get(i).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#EDF1F4" : "#4D4D4D"));
            for (int j = 0; j < radioGroupList.get(i).getChildCount(); j++) {
                if (j == 0) {
                    //标题
                    ((TextView) radioGroupList.get(i).getChildAt(j)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getActivity(), R.color.textColor)));
                } else {
                    ((RadioButton) radioGroupList.get(i).getChildAt(j)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getActivity(), R.color.textColor)));
                }
            }
        }
        //多选
        for (int j = 0; j < llList.size(); j++) {
            llList.get(j).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#EDF1F4" : "#4D4D4D"));
            for (int k = 0; k < llList.get(j).getChildCount(); k++) {
                if (k == 0) {
                    //标题
                    ((TextView) llList.get(j).getChildAt(k)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getActivity(), R.color.textColor)));
                } else {
                    ((CheckBox) llList.get(j).getChildAt(k)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getActivity(), R.color.textColor)));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initChange() {
        //装填答案集合
        for (int i = 0; i < currentBean.getQno(); i++) {
            currentAnswerList.add("");
            // Types 1 and 5 get a radio group, type 4 gets a checkbox row, and every other type
            // gets a text box.
            if (currentBean.getTtype() != 1 && currentBean.getTtype() != 5) {
                if (currentBean.getTtype() == 4) {
                    //多选
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    linearLayout.setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#EDF1F4" : "#4D4D4D"));
                    linearLayout.setPadding(30, 30, 0, 30);
                    linearLayout.setLayoutParams(layoutParams);

                    TextView textView = new TextView(getContext());
                    textView.setText("答案：");
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setTextSize(17);
                    textView.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
                    linearLayout.addView(textView);

                    //checkBox,根据答案数量来定义
                    for (int a = 0; a < currentBean.getXxcnt(); a++) {
                        CheckBox checkBox = (CheckBox) getLayoutInflater().inflate(R.layout.checkbox, null);
                        checkBoxList.add(checkBox);
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(getActivity().getWindowManager().getDefaultDisplay().getWidth() / (currentBean.getXxcnt() + 1),
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        checkBox.setText(answer[a]);
                        checkBox.setLayoutParams(params);
                        checkBox.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
                        int finalI1 = i;
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // In answering mode, stores the joined letters of this row, and
                                // reports the row as answered when any of its boxes is ticked. For
                                // example, ticking B and D stores "B、D".
                                if (PageState == DoQuestionA.DO_QUESTION) {
                                    currentAnswerList.set(finalI1, checkBoxAnswer(buttonView.getParent()));
                                    DoQuestionA doQuestionA = (DoQuestionA) getActivity();
                                    if (doQuestionA != null) {
                                        doQuestionA.setCurrentItem(getIndex(), currentAnswerList, !checkBoxAnswer(buttonView.getParent()).isEmpty());
                                    }
                                } else {
                                    // In any other mode, a tick reveals the answer text and the
                                    // collection and correction buttons.
                                    isAnswerOver = true;
                                    llAnswer.setVisibility(View.VISIBLE);

                                    ivCollection.setVisibility(View.VISIBLE);
                                    ivErrorCorrection.setVisibility(View.VISIBLE);
                                }

                            }
                        });
                        linearLayout.addView(checkBox);
                    }
                    llList.add(linearLayout);
                    TextView textView1 = new TextView(getContext());
                    textView1.setText("提示：答题后请手动切换下一题");
                    textView1.setTextSize(12);
                    textView1.setTextColor(getResources().getColor(R.color.gray5));
                    textView1.setPadding(30, 10, 0, 0);

                    llContent.addView(linearLayout);
                    llContent.addView(textView1);
                } else {
                    //简答题 一道题只有一个答案
                    editText = new EditText(getContext());
                    editText.setHint("请输入答案");
                    editText.setBackground(getResources().getDrawable(R.drawable.shape_question_bg));
                    editText.setPadding(10, 10, 10, 10);
                    editText.setHeight(300);
                    editText.setGravity(Gravity.START);
                    int finalI2 = i;
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Stores the trimmed text, and reports the row as answered when that
                            // text is not blank.
                            if (PageState == DoQuestionA.DO_QUESTION) {
                                currentAnswerList.set(finalI2, editable.toString().trim());
                                DoQuestionA doQuestionA = (DoQuestionA) getActivity();
                                if (doQuestionA != null) {
                                    doQuestionA.setCurrentItem(
                                            getIndex(),
                                            currentAnswerList,
                                            !TextUtils.isEmpty(editable.toString().trim()));
                                }
                            } else {
                                isAnswerOver = true;
                                llAnswer.setVisibility(View.VISIBLE);
                                ivCollection.setVisibility(View.VISIBLE);
                                ivErrorCorrection.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    editText.setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(getContext(), "FontSizeIndex", 1)] + 14);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    params.setMargins(30, 0, 30, 0);
                    editText.setLayoutParams(params);
                    TextView textView = new TextView(getContext());
                    textView.setText("提示：答题后请手动切换下一题");
                    textView.setTextSize(12);
                    textView.setTextColor(getResources().getColor(R.color.gray5));
                    textView.setPadding(30, 10, 0, 0);
                    llContent.addView(editText);
                    llContent.addView(textView);
                }
            } else {
                //单选
                radioGroup = new RadioGroup(getContext());
                radioGroup.setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#EDF1F4" : "#525C66"));
                radioGroup.setGravity(Gravity.CENTER_VERTICAL);
                radioGroup.setOrientation(RadioGroup.HORIZONTAL);
                radioGroup.setPadding(30, 0, 0, 0);
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 40);
                radioGroup.setLayoutParams(layoutParams);
                TextView textView = new TextView(getContext());
                // With more than one row the label is numbered; for example, row index 1 shows
                // "答案2:".
                textView.setText(currentBean.getQno() > 1 ? "答案" + (i + 1) + ":" : "答案：");
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextSize(17);
                textView.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
                radioGroup.addView(textView);
                for (int j = 0; j < currentBean.getXxcnt(); j++) {
                    RadioButton radioButton = new RadioButton(getContext());
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 80, 1);
                    params.setMargins(10, 30, 20, 30);
                    radioButton.setLayoutParams(params);
                    radioButton.setTextSize(17);
                    // Ids run from 0 to xxcnt - 1, so checkedId indexes the label arrays directly.
                    // For example, id 2 gives "C", and on a true/false question id 1 gives "错".
                    radioButton.setId(j);
                    radioButton.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    radioButton.setPadding(10, 12, 0, 12);
                    radioButton.setButtonDrawable(R.drawable.selector_radio);
                    radioButton.setText(currentBean.getTtype() == 5 ? judgeAnswer[j] : answer[j]);
                    radioButton.setTextColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#333333" : "#525C66"));
                    radioGroup.addView(radioButton);
                    int finalI = i;
                    // Reports allAnswerOver as the answered flag. A question with several rows
                    // therefore counts as answered only once every row has a choice.
                    radioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                        if (PageState == DoQuestionA.DO_QUESTION) {
                            currentAnswerList.set(finalI, currentBean.getTtype() == 5 ? judgeAnswer[checkedId] : answer[checkedId]);
                            DoQuestionA doQuestionA = (DoQuestionA) getActivity();
                            if (doQuestionA != null) {
                                doQuestionA.setCurrentItem(getIndex(), currentAnswerList, allAnswerOver());
                            }
                        } else {
                            // In browsing mode, the two buttons appear once every row has a
                            // choice, but the answer text stays hidden.
                            if (allAnswerOver()) {
                                isAnswerOver = true;
                                ivCollection.setVisibility(View.VISIBLE);
                                ivErrorCorrection.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
                llContent.addView(radioGroup);
                radioGroupList.add(radioGroup);
            }
        }
        ((DoQuestionA) getActivity()).allAnswerList.set(getIndex(), currentAnswerList);
    }

    /**
     * 查看答案、解析
     */
    public void checkAnswerParsing() {
        // Toggles the reveal-answer card and always collapses the parsing section.
        cvCheckParsing.setVisibility(cvCheckParsing.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        llParsing.setVisibility(View.GONE);//选择题
    }

    /**
     * Joins the ticked letters of one answer row in box order with "、", e.g. A and C give "A、C".
     * When nothing is ticked in that row it returns "".
     */
    private String checkBoxAnswer(ViewParent row) {
        StringBuffer stringBuffer = new StringBuffer();
        for (CheckBox checkBox : checkBoxList) {
            // Compares the parent by identity, so ticked boxes from other rows are ignored.
            if (checkBox.getParent() == row && checkBox.isChecked()) {
                stringBuffer.append(checkBox.getText()).append("、");
            }
        }
        //去最后的分隔符
        if (stringBuffer.length() > 1) {
            stringBuffer.deleteCharAt(stringBuffer.length()-1);
        }
        return stringBuffer.toString();
    }

    /**
     * radioGroup是否全部选完
     */
    private boolean allAnswerOver() {
        // Checks the first qno groups and is true only when each of them has a checked button (-1
        // means none). It runs only from user selections, when initChange has already added all
        // qno groups.
        boolean isOver = true;
        for (int i = 0; i < currentBean.getQno(); i++) {
            if (radioGroupList.get(i).getCheckedRadioButtonId() == -1) {
                isOver = false;
                break;
            }
        }
        return isOver;
    }
}
