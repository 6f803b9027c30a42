/*
 * Shows one question from a wrong-answer, collection, notes or answer-review list, together with
 * its answer, a lazily fetched explanation and the latest comments, and lets the user post a
 * comment with optional text, a recorded voice clip and a compressed picture. Everything comes
 * from the Serializable bean and ints in the fragment arguments; pageState decides which rows are
 * shown, which answer field is used and which type code goes to the explanation request. Network
 * calls go through OkgoFrgUtils with a tag string, and dataSuccess switches on that tag to parse
 * the reply with Gson and update the views. Two hidden text views hold the file paths of the
 * pending voice and picture attachments, and addComment reads them back when submitting. Audio
 * playback for notes, comments and the pending recording all goes through the AudioPlayerHelper
 * singleton.
 */
package com.xy.NetKao.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioFormat;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.activity.AllCommentA;
import com.xy.NetKao.activity.ImagePageA;
import com.xy.NetKao.activity.WrongCollectionNotesA;
import com.xy.NetKao.base.BaseFragment;
import com.xy.NetKao.bean.CommentB;
import com.xy.NetKao.bean.ErrorTopicB;
import com.xy.NetKao.bean.ParsingB;
import com.xy.NetKao.common.AudioMp3Service;
import com.xy.NetKao.common.AudioPlayerHelper;
import com.xy.NetKao.common.CircleImageView;
import com.xy.NetKao.common.CommentsDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.PictureSelectorManage;
import com.xy.NetKao.common.ThemeManager;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoFrgUtils;
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.SPUtils;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;

import org.json.JSONObject;

/**
 * Each instance renders exactly one question; the bean it reads is fixed once initView has run.
 */
public class QuestionF extends BaseFragment {

    @BindView(R.id.cb_note)
    public CheckBox cbNote;
    @BindView(R.id.tv_my_answer)
    public TextView tvMyAnswer;
    @BindView(R.id.tv_more)
    public TextView tvMore;
    @BindView(R.id.tv_comment_title)
    public TextView tvCommentTitle;
    @BindView(R.id.tv_true_answer)
    public TextView tvTrueAnswer;
    @BindView(R.id.view1)
    public View view1;
    @BindView(R.id.tv_answer2)
    public TextView tvAnswer2;
    @BindView(R.id.tv_answer1)
    public TextView tvAnswer1;
    @BindView(R.id.tv_parsing)
    public TextView tvParsing;
    @BindView(R.id.ll_bg)
    public LinearLayout llBg;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_total)
    public TextView tvTotal;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.ll_answer_bg)
    public LinearLayout llAnswerBg;
    @BindView(R.id.xrv_comment)
    public XRecyclerView xrvComment;
    /**
     * Created once in initAdapter and rebound by notifyDataSetChanged from setFontSize, setColor
     * and the GetComment reply.
     */
    public XrvAdapter adapter;
    /**
     * Its text is the absolute path of the last finished recording, set by the recorder result
     * listener; empty text means no voice attachment.
     */
    @BindView(R.id.Comments_recording_text)
    TextView CommentsRecordingText;
    @BindView(R.id.Comments_Recording_layout)
    LinearLayout CommentsRecordingLayout;
    @BindView(R.id.Comments_content)
    ImageView CommentsContent;
    /**
     * Its text is the path of the compressed picture written by saveBitmap; empty text means no
     * picture attachment.
     */
    @BindView(R.id.Comments_content_text)
    TextView CommentsContentText;
    @BindView(R.id.Comments_Content_layout)
    LinearLayout CommentsContentLayout;
    @BindView(R.id.tv_comment)
    public TextView tvComment;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    /**
     * Question shown here, read from the "dataBean" argument; its parsing flag is flipped by the
     * explanation toggle.
     */
    private ErrorTopicB.DataBean.DataListBean currentBean;
    private Bundle bundle;
    /**
     * pageState is compared with WrongCollectionNotesA constants throughout; index is the display
     * number used only in the two parsing states.
     */
    private int pageState, index;
    /**
     * Base size from the user's font setting; the adapter's rows read it too, so it must be set
     * before rows are bound again.
     */
    int fontSize;
    /**
     * Stays null until the explanation reply arrives, and doubles as the "already requested" check
     * in onClick.
     */
    ParsingB parsingB;
    /**
     * Non-null once a comment reply has been parsed; tapping tv_comment again then does not
     * refetch.
     */
    CommentB commentB;
    /**
     * Backing list handed to the adapter by reference, so it is only cleared and refilled, never
     * replaced.
     */
    List<CommentB.DataBean.DataListBean> commentList = new ArrayList<>();
    /**
     * Subject id from the arguments; -1 means the sid parameter is left out of the explanation
     * request.
     */
    private int sid;
    @BindView(R.id.iv_notes_voice)
    ImageView ivNotesVoice;
    @BindView(R.id.iv_notes)
    ImageView ivNotesImg;
    @BindView(R.id.ll_notes)
    LinearLayout llNotes;
    @BindView(R.id.tv_notes_title)
    TextView tvNotesTitle;
    @BindView(R.id.tv_notes_content)
    TextView tvNotesContent;
    @BindView(R.id.ll_notes_gone)
    LinearLayout llNotesGone;
    @BindView(R.id.tv_parsing_content)
    public TextView tvParsingContent;
    @BindView(R.id.tv_parsing_title)
    public TextView tvParsingTitle;
    @BindView(R.id.ll_parsing)
    LinearLayout llParsing;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * ButterKnife has to bind here, before onViewCreated, because every later step touches the
     * bound fields.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_question, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The order matters: initView reads the arguments and sets the layout manager, and the adapter
     * must exist before setFontSize and setColor, which both end with
     * adapter.notifyDataSetChanged.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initAdapter();
        setFontSize();
        setColor();
    }

    /**
     * Each color is looked up through ThemeManager for the current theme, so calling this again
     * after a theme switch recolors the page; the final notify makes each comment row pick up the
     * theme in onBindViewHolder.
     */
    public void setColor() {
        llBg.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.bgColor)));
        tvTitle.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        tvTotal.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        tvContent.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));

        tvAnswer1.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        tvAnswer2.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));

        tvParsingTitle.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        tvNotesTitle.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        tvNotesContent.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        tvParsingContent.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        cbNote.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        tvCommentTitle.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        llAnswerBg.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.answerBg)));
        view1.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.view)));
        etContent.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.editView)));
        adapter.notifyDataSetChanged();
    }

    public void setFontSize() {
        // The stored "FontSizeIndex" (default 0) selects an entry of Define.FOUNT_SIZE, and each
        // view adds a fixed offset of 12 to 14 in the TextView's default sp unit; for example an
        // entry of 2 gives 16 sp titles and 14 sp notes text.
        fontSize = Define.FOUNT_SIZE[SPUtils.getInt(getContext(), "FontSizeIndex", 0)];
        tvTitle.setTextSize(fontSize + 14);
        tvNum.setTextSize(fontSize + 14);
        tvTotal.setTextSize(fontSize + 14);
        tvContent.setTextSize(fontSize + 14);
        tvNotesContent.setTextSize(fontSize + 12);
        tvNotesTitle.setTextSize(fontSize + 13);

        tvAnswer1.setTextSize(fontSize + 13);
        tvAnswer2.setTextSize(fontSize + 13);
        tvTrueAnswer.setTextSize(fontSize + 13);
        tvMyAnswer.setTextSize(fontSize + 13);
        tvParsing.setTextSize(fontSize + 13);
        tvParsingTitle.setTextSize(fontSize + 13);
        tvParsingContent.setTextSize(fontSize + 12);
        etContent.setTextSize(fontSize + 14);
        cbNote.setTextSize(fontSize + 12);


        tvCommentTitle.setTextSize(fontSize + 12);
        tvMore.setTextSize(fontSize + 12);
        adapter.notifyDataSetChanged();
    }

    /**
     * The first call builds the adapter over commentList and attaches it; later calls only refresh
     * it after the list has changed.
     */
    public void initAdapter() {
        if (adapter == null) {
            adapter = new XrvAdapter<CommentB.DataBean.DataListBean>(R.layout.item_question_xrv, getContext(), commentList) {

                // Theme colors and font size are reapplied on every bind, so rows follow later
                // changes once the adapter is notified.
                @Override
                public void onBindViewHolder(@NonNull XrvViewHolder holder, int position) {
                    ((TextView)holder.getView(R.id.tv_content)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
                    ((TextView)holder.getView(R.id.tv_time)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
                    ((TextView)holder.getView(R.id.tv_name)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
                    holder.getView(R.id.view_line).setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.line)));
                    ((TextView)holder.getView(R.id.tv_content)).setTextSize(fontSize + 12);
                    ((TextView)holder.getView(R.id.tv_time)).setTextSize(fontSize + 12);
                    ((TextView)holder.getView(R.id.tv_name)).setTextSize(fontSize + 12);
                    // The picture, text and voice parts of a comment are each hidden when their
                    // field is empty, so a voice-only comment shows just the voice button.
                    holder.getView(R.id.Comments_Image).setVisibility(TextUtils.isEmpty(commentList.get(position).getImgpath()) ? View.GONE : View.VISIBLE);
                    Glide.with(getContext()).load(commentList.get(position).getImgpath()).into((ImageView) holder.getView(R.id.Comments_Image));
                    holder.getView(R.id.tv_content).setVisibility(TextUtils.isEmpty(commentList.get(position).getBcontent()) ? View.GONE : View.VISIBLE);
                    holder.getView(R.id.Comments_Voice).setVisibility(TextUtils.isEmpty(commentList.get(position).getVoicepath()) ? View.GONE : View.VISIBLE);
                    // The player is one shared singleton, so a tap while any clip is playing only
                    // stops it, and a second tap is needed to start this comment's voice.
                    holder.getView(R.id.Comments_Voice).setOnClickListener(v -> {
                        AudioPlayerHelper helper = AudioPlayerHelper.getInstance();
                        if (helper.isPlaying()) {
                            helper.stop();
                            showToast("播放停止");
                        } else {
                            showToast("正在播放语音");
                            helper.setSource(commentList.get(position).getVoicepath());
                            helper.start();

                        }
                    });
                    holder.getView(R.id.Comments_Image).setOnClickListener(v -> {
                        Intent intent = new Intent(getActivity(), ImagePageA.class);
                        intent.putExtra("url", commentList.get(position).getImgpath());
                        startActivity(intent);
                    });
                    holder.setText(R.id.tv_content, commentList.get(position).getBcontent());
                    holder.setText(R.id.tv_time, commentList.get(position).getIntime());
                    holder.setText(R.id.tv_name, commentList.get(position).getUsername());
                    // When the avatar fails to load, Glide shows the default icon instead.
                    Glide.with(getContext()).load(commentList.get(position).getUserpic()).error(R.mipmap.default_icon).into((CircleImageView) holder.getView(R.id.iv_icon));
                }

                // Left empty because onBindViewHolder is overridden directly and does all the
                // binding.
                @Override
                public void bind(XrvViewHolder holder, int position) {
                }
            };
            // The adapter is attached only when it is created, so later calls never swap it.
            xrvComment.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();

        }
    }


    /**
     * getArguments() must hold "dataBean"; the int keys read as 0 when absent, which would make
     * sid 0 rather than the -1 that skips it.
     */
    private void initView() {
        bundle = getArguments();
        currentBean = (ErrorTopicB.DataBean.DataListBean) bundle.getSerializable("dataBean");
        pageState = bundle.getInt("PageState");
        index = bundle.getInt("index");
        sid = bundle.getInt("sid");
        int total = bundle.getInt("total");
        // INVISIBLE rather than GONE keeps the space of the user's-answer row, since these lists
        // carry no submitted answer worth showing.
        if (pageState == WrongCollectionNotesA.MY_COLLECTION || pageState == WrongCollectionNotesA.MY_NOTES) {
            tvAnswer2.setVisibility(View.INVISIBLE);
            tvMyAnswer.setVisibility(View.INVISIBLE);
        }
        // In notes mode the note panel takes the place of the comment area, and the button that
        // would open comments is removed.
        if (pageState == WrongCollectionNotesA.MY_NOTES) {
            llNotes.setVisibility(View.VISIBLE);
            llNotesGone.setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
            ivNotesVoice.setVisibility(TextUtils.isEmpty(currentBean.getVoicepath()) ? View.GONE : View.VISIBLE);
            ivNotesImg.setVisibility(TextUtils.isEmpty(currentBean.getImgpath()) ? View.GONE : View.VISIBLE);
            // The image is loaded only for a non-empty path, matching the visibility set just
            // above.
            if (!TextUtils.isEmpty(currentBean.getImgpath())) {
                Glide.with(getContext()).load(currentBean.getImgpath()).into(ivNotesImg);
            }
            // Toggles the note's voice clip with the same stop-or-start logic used for comment
            // voices.
            ivNotesVoice.setOnClickListener(v -> {
                AudioPlayerHelper helper = AudioPlayerHelper.getInstance();
                if (helper.isPlaying()) {
                    helper.stop();
                    showToast("播放停止");
                } else {
                    showToast("正在播放语音");
                    helper.setSource(currentBean.getVoicepath());
                    helper.start();

                }
            });
            ivNotesImg.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), ImagePageA.class);
                intent.putExtra("url", currentBean.getImgpath());
                startActivityIntent(intent);
            });
        }
        // In the two parsing states the number is the position passed in as index; in the other
        // lists it is the question's own tno.
        BaseUtil.LookHtmlText("第" + "<font color='#F22800'>" + ((pageState == WrongCollectionNotesA.ALL_PARSING || pageState == WrongCollectionNotesA.ERROR_PARSING) ? (index) : (currentBean.getTno())) + "</font>题", tvTitle, getContext());
        BaseUtil.LookHtmlText("<font color='#00A1F2'>" + ((pageState == WrongCollectionNotesA.ALL_PARSING || pageState == WrongCollectionNotesA.ERROR_PARSING) ? (index) : (currentBean.getTno())) + "</font>", tvNum, getContext());
        BaseUtil.LookHtmlText("/" + total, tvTotal, getContext());
        BaseUtil.LookHtmlText(currentBean.getTcontent(), tvContent, getContext());
        // Collection items take the correct answer from getAnswer, and all other states use
        // getTrueAnswer.
        BaseUtil.LookHtmlText("<font color = '#F22800'>" + ((pageState == WrongCollectionNotesA.MY_COLLECTION) ? (currentBean.getAnswer()) : (currentBean.getTrueAnswer())) + "</font>", tvTrueAnswer, getContext());
        if (pageState == WrongCollectionNotesA.ERROR_PARSING || pageState == WrongCollectionNotesA.ALL_PARSING) {
            // Multi-part answers use "、" as separator; for results "true、false、true" and answers
            // "A、B" the first loop gives "A√、B×、" and the second loop adds the last "√", giving
            // "A√、B×、√".
            if (currentBean.getResult().split("、").length > 1) {
                StringBuffer buffer = new StringBuffer();
                String[] results = currentBean.getResult().split("、");
                String[] answers = currentBean.getUserAnswer().split("、");
                for (int i = 0; i < answers.length; i++) {
                    buffer.append("<font color='#1890FF'>" + answers[i] + "</font>");
                    // An answer past the last verdict is shown without a mark.
                    if (i < results.length) {
                        buffer.append(results[i].equals("false") ? "<font color='#F22800'>×</font>"
                                : "<font color='#F22800'>√</font>");
                    }
                    // The separator is skipped after the last answer or verdict, whichever list
                    // is longer, so the line ends without a trailing "、".
                    if (i != Math.max(answers.length, results.length) - 1) {
                        buffer.append("<font color='#1890FF'>、</font>");
                    }
                }
                // Verdicts left over when there are more results than answers are appended on
                // their own, with separators between them only.
                for (int i = answers.length; i < results.length; i++) {
                    buffer.append(results[i].equals("false") ? "<font color='#F22800'>×</font>"
                            : "<font color='#F22800'>√</font>");
                    if (i != results.length - 1) {
                        buffer.append("<font color='#1890FF'>、</font>");
                    }
                }
                BaseUtil.LookHtmlText(buffer.toString(), tvMyAnswer, getContext());
            } else {
                // For question types 2 and 6 the single answer is shown without a verdict mark.
                if (currentBean.getTtype() == 2 || currentBean.getTtype() == 6) {
                    BaseUtil.LookHtmlText("<font color = '#00A1F2'>" + (currentBean.getUserAnswer()) + "</font>", tvMyAnswer, getContext());
                } else {
                    // Any result other than "false" gets the tick, including an empty result.
                    tvMyAnswer.setText(Html.fromHtml("<font color='#1890FF'>" + (currentBean.getUserAnswer()) + "</font>" + (currentBean.getResult().equals("false") ? "  <font color='#F22800'>×</font>" : "  <font color='#F22800'>√</font>")));
                }
            }
        } else {
            // Outside the parsing states the user's answer is shown plain, without a verdict.
            BaseUtil.LookHtmlText("<font color = '#00A1F2'>" + (currentBean.getUserAnswer()) + "</font>", tvMyAnswer, getContext());
        }
        if (pageState == WrongCollectionNotesA.MY_NOTES) {
            BaseUtil.LookHtmlText(currentBean.getNotes(), tvNotesContent, getContext());
        }
        // The comment list is vertical and has no pull-to-refresh or load-more, so it only ever
        // shows what GetComment returned; the full list is reached through tv_more.
        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvComment.setLayoutManager(manager);
        xrvComment.setPullRefreshEnabled(false);
        xrvComment.setLoadingMoreEnabled(false);

    }
    /**
     * One handler for all bound clicks, dispatched by view id.
     */
    @OnClick({R.id.AnswerInformationPage_Recording, R.id.Comments_recording_delete,  R.id.Comments_recording,R.id.Comments_content, R.id.Comments_content_delete, R.id.AnswerInformationPage_picture, R.id.tv_parsing,R.id.tv_comment, R.id.tv_submit,R.id.tv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_parsing:
                // The parsing flag lives on the bean and decides visibility; the explanation is
                // requested only while parsingB is still null, and later taps just show or hide
                // the loaded text.
                currentBean.setParsing(!currentBean.isParsing());
                llParsing.setVisibility(currentBean.isParsing() ? View.VISIBLE : View.GONE);
                if(parsingB==null){
                    initParsing();
                }
                break;
            case R.id.tv_comment:
                tvComment.setVisibility(View.GONE);
                llNotesGone.setVisibility(View.VISIBLE);
                // In notes mode no comments are fetched, and a loaded commentB prevents a second
                // fetch.
                if (commentB == null && pageState != WrongCollectionNotesA.MY_NOTES) {
                    initComment();
                }
                break;
            case R.id.tv_submit:
                addComment();
                break;
            case R.id.AnswerInformationPage_Recording:
                getRecordingPermission();
                break;
            case R.id.AnswerInformationPage_picture:
                // Only the first selected path is used; it is compressed by saveBitmap before it
                // is shown or attached.
                PictureSelectorManage.create(QuestionF.this, null, 1, new PictureSelectorManage.OnCallbackListener() {
                    @Override
                    public void onResult(ArrayList<String> mList) {
                        if (mList != null && mList.size() > 0) {
                            saveBitmap(mList.get(0));
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            // Clearing the path text is what drops the recording from the next submit, since
            // addComment checks that text.
            case R.id.Comments_recording_delete:
                CommentsRecordingText.setText(null);
                CommentsRecordingLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.Comments_recording:
                // The stored path is played through the shared player, and a tap while anything is
                // playing stops it.
                if (!TextUtils.isEmpty(CommentsRecordingText.getText().toString().trim())) {
                    AudioPlayerHelper helper = AudioPlayerHelper.getInstance();
                    if (helper.isPlaying()) {
                        helper.stop();
                        showToast("播放停止");
                    } else {
                        showToast("正在播放语音");
                        helper.setSource(CommentsRecordingText.getText().toString().trim());
                        helper.start();

                    }
                }

                break;
            // Clearing the path drops the picture from the next submit in the same way.
            case R.id.Comments_content_delete:
                CommentsContentText.setText(null);
                CommentsContentLayout.setVisibility(View.INVISIBLE);
                break;
            // Opens the pending picture in the image viewer, using the stored path as its url.
            case R.id.Comments_content:
                if (!TextUtils.isEmpty(CommentsContentText.getText().toString().trim())) {
                    Intent intent = new Intent(getActivity(), ImagePageA.class);
                    intent.putExtra("url", CommentsContentText.getText().toString().trim());
                    startActivityIntent(intent);
                }
                break;
            case R.id.tv_more:
                // The full comment list is opened in AllCommentA, keyed by the question's tid.
                Intent intent = new Intent(getContext(), AllCommentA.class);
                intent.putExtra("tid", currentBean.getTid());
                startActivityIntent(intent);
                break;
            default:
                break;
        }
    }

    private void initComment() {
        // Requests only the first page with a page size of 2, as a preview; the reply is routed to
        // dataSuccess under the "GetComment" tag and appended to commentList.
        String url = Define.URL + "/appcode/GetComment.ashx";
        HttpParams params = new HttpParams();
        params.put("ForumID", currentBean.getTid());
        params.put("type", 2);
        params.put("page", 1);
        params.put("pagesize", 2);
        params.put("Code", "YOUR_API_CODE");
        OkgoFrgUtils.postNormal(this, url, params, "GetComment", true);
    }

    private void addComment() {
        // Submission is refused only when the text, the voice path and the picture path are all
        // empty; any one of them is enough.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            if (TextUtils.isEmpty(CommentsRecordingText.getText().toString().trim())) {
                if (TextUtils.isEmpty(CommentsContentText.getText().toString().trim())) {
                    showToast("图片、语音、内容不能同时为空");
                    return;
                }
            }
        }
        String url = Define.URL + "/appcode/AddComment.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("eid", MyApplication.getLoginUser().getEid());
        params.put("forumid", currentBean.getTid());
        params.put("type", 2);
        // The note flag follows the checkbox, while comment is always sent as true.
        params.put("comment", true);
        params.put("note", cbNote.isChecked());
        params.put("content", etContent.getText().toString().trim());
        params.put("Code", "YOUR_API_CODE");
        // Attachments are sent as File parts only when a path is stored; the files come from the
        // recorder and from Luban's output.
        if (!TextUtils.isEmpty(CommentsRecordingText.getText().toString().trim())) {
            params.put("Voice", new File(CommentsRecordingText.getText().toString().trim()));
        }
        if (!TextUtils.isEmpty(CommentsContentText.getText().toString().trim())) {
            params.put("pic", new File(CommentsContentText.getText().toString().trim()));
        }
        // The reply arrives in dataSuccess under "AddComment", which resets the form and reloads
        // the comments.
        OkgoFrgUtils.postNormal(this, url, params, "AddComment", true);
    }

    /**
     * The soft keyboard is hidden first, and only when a view has focus and a window token, so the
     * dialog is not covered.
     */
    private void getRecordingPermission() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // With RECORD_AUDIO already granted the dialog opens at once; otherwise it opens only from
        // the grant callback.
        boolean granted = XXPermissions.isGranted(getContext(), Permission.RECORD_AUDIO);
        if (!granted) {
            XXPermissions.with(getActivity())
                    // 申请单个权限
                    .permission(Permission.RECORD_AUDIO)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // The dialog opens only when every requested permission was granted; a
                            // partial grant sends the user to the system permission page.
                            if (all) {
                                showToast("获取权限成功");
                                CommentsDialog commentsDialog = new CommentsDialog();
                                commentsDialog.setDialogWindow(getContext(), () -> {
                                    LUYING();
                                });
                            } else {
                                showToast("限未正常授予,无法使用录音功能");
                                // 如果是被拒绝的权限，那么就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(getActivity());
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            OnPermissionCallback.super.onDenied(permissions, never);
                            // Only a permanent denial leads to the settings page; a plain denial
                            // just leaves recording unavailable.
                            if (never) {
                                showToast("限未正常授予,无法使用录音功能");
                                XXPermissions.startPermissionActivity(getActivity(), permissions);
                            }
                        }
                    });

        } else {
            CommentsDialog commentsDialog = new CommentsDialog();
            commentsDialog.setDialogWindow(getContext(), () -> {
                LUYING();
            });

        }
    }

    /**
     * Configures the shared RecordManager for 16000 Hz, 8-bit PCM and registers its listeners; it
     * does not start recording itself.
     */
    private void LUYING() {//录音操作
        //录音配置
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setSampleRate(16000));
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT));
        //设置录音生命周期的回调监听
        RecordManager.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                // The pending-recording row is shown only on FINISH, while the path itself comes
                // from the result listener below.
                if (state == RecordHelper.RecordState.FINISH) {
                    CommentsRecordingLayout.setVisibility(View.VISIBLE);
                    showToast("录音完成");
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
        //设置录音结果回调监听
        RecordManager.getInstance().setRecordResultListener(result -> CommentsRecordingText.setText(result.getAbsolutePath()));
    }

    /**
     * Sends the user's eid and token with the question's tid and random value; the reply comes
     * back to dataSuccess under "GetShitiExplain".
     */
    private void initParsing(){

        String url = Define.URL + "/appcode/GetShitiExplain.ashx";
        HttpParams params = new HttpParams();
        params.put("eid", MyApplication.getLoginUser().getEid());
        params.put("tid", currentBean.getTid());
        if(sid!=-1){
            params.put("sid", sid);
        }
        params.put("random", currentBean.getRandom());
        // Maps pageState to the request type: wrong-topic "3", collection "4", notes "5", and "1"
        // for every other state, including both parsing states.
        params.put("type", pageState==WrongCollectionNotesA.MY_WRONG_TOPIC?"3":pageState==WrongCollectionNotesA.MY_COLLECTION?"4":pageState==WrongCollectionNotesA.MY_NOTES?"5":"1");
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("code", "YOUR_API_CODE");
        OkgoFrgUtils.postNormal(this, url, params, "GetShitiExplain", true);
    }

    /**
     * Routes each reply by the tag given when the request was sent; tags not listed here are
     * ignored after the base class has handled them.
     */
    @Override
    public void dataSuccess(JSONObject jsonObject, String tag, String page, boolean isShow) {
        super.dataSuccess(jsonObject, tag, page, isShow);
        switch (tag) {
            // After a successful post all three inputs are reset, and the list is cleared before
            // page 1 is fetched again; without clearing, addAll would repeat the old comments.
            case "AddComment":
                showToast("评论成功");
                CommentsRecordingText.setText(null);
                CommentsRecordingLayout.setVisibility(View.INVISIBLE);
                CommentsContentText.setText(null);
                CommentsContentLayout.setVisibility(View.INVISIBLE);
                etContent.setText("");
                commentList.clear();
                initComment();

                break;
            case "GetShitiExplain":
                // Storing parsingB here also marks the explanation as loaded for onClick.
                parsingB = new Gson().fromJson(jsonObject.toString(), ParsingB.class);
                setParsingView();
                break;
            case "GetComment":
                commentB = new Gson().fromJson(jsonObject.toString(), CommentB.class);
                // Appends rather than replaces, which is why AddComment clears the list before
                // refetching.
                commentList.addAll(commentB.getData().getDataList());
                // An empty result shows the no-data view in place of the list.
                rlNoData.setVisibility(commentList.size() == 0 ? View.VISIBLE : View.GONE);
                xrvComment.setVisibility(commentList.size() == 0 ? View.GONE : View.VISIBLE);
                // The adapter already exists at this point, so this only notifies it of the new
                // rows.
                initAdapter();
                break;
            default:
                break;
        }
    }

    /**
     * The bitmap is decoded only to read its height; Luban compresses the file to JPEG, aiming at
     * no more than 80 KB, and delivers the output file on the main thread.
     */
    public void saveBitmap(String picPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(picPath);
        File file = new File(picPath);
        Luban.compress(getContext(), file)
                .setMaxSize(80)                // limit the final image size（unit：Kb）
                .setMaxWidth(800)              // limit image width
                .setMaxWidth(800 / bitmap.getHeight() * bitmap.getHeight())
                .setCompressFormat(Bitmap.CompressFormat.JPEG)   // set compress format
                .putGear(Luban.CUSTOM_GEAR)      // custom compression gear
                .asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file1 -> {
                    // Shows the preview and stores the compressed file's path, which addComment
                    // later sends as the picture.
                    CommentsContentLayout.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(file1.getAbsolutePath()).into(CommentsContent);
                    CommentsContentText.setText(file1.getAbsolutePath());
                }, throwable -> showToast("图片压缩失败"));

    }

    /**
     * Renders the explanation's HTML analysis into the parsing panel.
     */
    private void setParsingView(){
        BaseUtil.LookHtmlText(parsingB.getData().getAnalysis(),tvParsingContent,getContext());
    }

    /**
     * While AudioMp3Service reports it is running, playback is left alone and the user is asked to
     * stop it; otherwise the shared player is stopped when the page leaves the screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (AudioMp3Service.isStarted) {
            showToast("正在后台播放音频，请先关闭后台播放");
        } else {
            AudioPlayerHelper.getInstance().stop();
        }

    }
}
