/*
 * Butter Knife binding for QuestionF. The constructor fills 33 view fields from the layout by id
 * and attaches ten click listeners, all forwarding to the fragment's one onClick(View) with the
 * clicked view. Four of those targets are also fields; the other six have no field and are held
 * here only so unbind can clear their listeners. Each lookup throws, naming the field or method,
 * if the id is missing or the type differs. unbind nulls all fields, detaches every listener and
 * throws on a second call.
 */
package com.xy.NetKao.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;

public class QuestionF_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding was already released.
   */
  private QuestionF target;

  /**
   * This and the nine View fields below mirror the ten click targets and are used only by unbind.
   */
  private View tvMoreView;

  private View tvParsingView;

  private View CommentsContentView;

  private View tvCommentView;

  private View answerInformationPageRecordingView;

  private View commentsRecordingDeleteView;

  private View commentsRecordingView;

  private View commentsContentDeleteView;

  private View answerInformationPagePictureView;

  private View tvSubmitView;

  public QuestionF_ViewBinding(final QuestionF target, View source) {
    this.target = target;

    // Reused for each view that needs both a lookup and a listener.
    View view;
    // The note checkbox is bound as a plain field with no listener of its own here.
    target.cbNote = Utils.findRequiredViewAsType(source, R.id.cb_note, "field 'cbNote'", CheckBox.class);
    target.tvMyAnswer = Utils.findRequiredViewAsType(source, R.id.tv_my_answer, "field 'tvMyAnswer'", TextView.class);
    // tv_more is both a field and a click target, so it is found once, cast, then wired.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // Debounced, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", TextView.class);
    target.tvTrueAnswer = Utils.findRequiredViewAsType(source, R.id.tv_true_answer, "field 'tvTrueAnswer'", TextView.class);
    // view1 is kept as a plain View, so only its existence is checked, not its type.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvAnswer2 = Utils.findRequiredViewAsType(source, R.id.tv_answer2, "field 'tvAnswer2'", TextView.class);
    target.tvAnswer1 = Utils.findRequiredViewAsType(source, R.id.tv_answer1, "field 'tvAnswer1'", TextView.class);
    // tv_parsing is another field that also handles clicks.
    view = Utils.findRequiredView(source, R.id.tv_parsing, "field 'tvParsing' and method 'onClick'");
    target.tvParsing = Utils.castView(view, R.id.tv_parsing, "field 'tvParsing'", TextView.class);
    tvParsingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llAnswerBg = Utils.findRequiredViewAsType(source, R.id.ll_answer_bg, "field 'llAnswerBg'", LinearLayout.class);
    target.xrvComment = Utils.findRequiredViewAsType(source, R.id.xrv_comment, "field 'xrvComment'", XRecyclerView.class);
    // Field names here must match the fragment's own, including the capitalised ones such as
    // CommentsRecordingText.
    target.CommentsRecordingText = Utils.findRequiredViewAsType(source, R.id.Comments_recording_text, "field 'CommentsRecordingText'", TextView.class);
    target.CommentsRecordingLayout = Utils.findRequiredViewAsType(source, R.id.Comments_Recording_layout, "field 'CommentsRecordingLayout'", LinearLayout.class);
    // Comments_content is bound as an ImageView and also handles clicks.
    view = Utils.findRequiredView(source, R.id.Comments_content, "field 'CommentsContent' and method 'onClick'");
    target.CommentsContent = Utils.castView(view, R.id.Comments_content, "field 'CommentsContent'", ImageView.class);
    CommentsContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.CommentsContentText = Utils.findRequiredViewAsType(source, R.id.Comments_content_text, "field 'CommentsContentText'", TextView.class);
    target.CommentsContentLayout = Utils.findRequiredViewAsType(source, R.id.Comments_Content_layout, "field 'CommentsContentLayout'", LinearLayout.class);
    // tv_comment is the fourth and last view that is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etContent gets no text watcher here; any input handling lives in the fragment.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.ivNotesVoice = Utils.findRequiredViewAsType(source, R.id.iv_notes_voice, "field 'ivNotesVoice'", ImageView.class);
    // The field ivNotesImg is bound to the id iv_notes; field and id names need not match.
    target.ivNotesImg = Utils.findRequiredViewAsType(source, R.id.iv_notes, "field 'ivNotesImg'", ImageView.class);
    target.llNotes = Utils.findRequiredViewAsType(source, R.id.ll_notes, "field 'llNotes'", LinearLayout.class);
    target.tvNotesTitle = Utils.findRequiredViewAsType(source, R.id.tv_notes_title, "field 'tvNotesTitle'", TextView.class);
    target.tvNotesContent = Utils.findRequiredViewAsType(source, R.id.tv_notes_content, "field 'tvNotesContent'", TextView.class);
    target.llNotesGone = Utils.findRequiredViewAsType(source, R.id.ll_notes_gone, "field 'llNotesGone'", LinearLayout.class);
    target.tvParsingContent = Utils.findRequiredViewAsType(source, R.id.tv_parsing_content, "field 'tvParsingContent'", TextView.class);
    target.tvParsingTitle = Utils.findRequiredViewAsType(source, R.id.tv_parsing_title, "field 'tvParsingTitle'", TextView.class);
    target.llParsing = Utils.findRequiredViewAsType(source, R.id.ll_parsing, "field 'llParsing'", LinearLayout.class);
    // Click-only: the fragment has no field for this view, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.AnswerInformationPage_Recording, "method 'onClick'");
    answerInformationPageRecordingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only delete target for the recording; it reaches onClick like all the others.
    view = Utils.findRequiredView(source, R.id.Comments_recording_delete, "method 'onClick'");
    commentsRecordingDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only; its reference is kept solely so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.Comments_recording, "method 'onClick'");
    commentsRecordingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only delete target for the comment content.
    view = Utils.findRequiredView(source, R.id.Comments_content_delete, "method 'onClick'");
    commentsContentDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only picture target.
    view = Utils.findRequiredView(source, R.id.AnswerInformationPage_picture, "method 'onClick'");
    answerInformationPagePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only submit target; tv_submit has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionF target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the 33 fields lets the fragment outlive its view without holding the view tree.
    target.cbNote = null;
    target.tvMyAnswer = null;
    target.tvMore = null;
    target.tvCommentTitle = null;
    target.tvTrueAnswer = null;
    target.view1 = null;
    target.tvAnswer2 = null;
    target.tvAnswer1 = null;
    target.tvParsing = null;
    target.llBg = null;
    target.tvNum = null;
    target.tvTotal = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.llAnswerBg = null;
    target.xrvComment = null;
    target.CommentsRecordingText = null;
    target.CommentsRecordingLayout = null;
    target.CommentsContent = null;
    target.CommentsContentText = null;
    target.CommentsContentLayout = null;
    target.tvComment = null;
    target.etContent = null;
    target.rlNoData = null;
    target.ivNotesVoice = null;
    target.ivNotesImg = null;
    target.llNotes = null;
    target.tvNotesTitle = null;
    target.tvNotesContent = null;
    target.llNotesGone = null;
    target.tvParsingContent = null;
    target.tvParsingTitle = null;
    target.llParsing = null;

    // Each of the ten listeners is removed and its reference dropped, so the views no longer point
    // back to the fragment.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvParsingView.setOnClickListener(null);
    tvParsingView = null;
    CommentsContentView.setOnClickListener(null);
    CommentsContentView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    answerInformationPageRecordingView.setOnClickListener(null);
    answerInformationPageRecordingView = null;
    commentsRecordingDeleteView.setOnClickListener(null);
    commentsRecordingDeleteView = null;
    commentsRecordingView.setOnClickListener(null);
    commentsRecordingView = null;
    commentsContentDeleteView.setOnClickListener(null);
    commentsContentDeleteView = null;
    answerInformationPagePictureView.setOnClickListener(null);
    answerInformationPagePictureView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
