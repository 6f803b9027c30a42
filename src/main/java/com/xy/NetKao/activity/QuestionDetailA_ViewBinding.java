/*
 * Looks up QuestionDetailA's views by id, stores them in the activity's fields and sends clicks on
 * sixteen of them to QuestionDetailA.onClick; unbind later clears all of this. Each clickable view
 * is also kept in a field of this class, because the listener must be removed from the view itself
 * and several of these views have no field on the activity. The constructor has to run after the
 * layout is inflated, and unbind may be called only once.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;
import com.xy.NetKao.common.EmailCenterTextView;
import com.xy.NetKao.common.MyButton;

public class QuestionDetailA_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind copies it to a local and clears it, so a
   * second call throws instead of clearing everything twice.
   */
  private QuestionDetailA target;

  /**
   * This field and the fifteen after it each hold one view that was given a click listener, in the
   * same order unbind detaches them.
   */
  private View Comments_contentView;

  private View ivBackView;

  private View llFontSetView;

  private View llShardView;

  private View tvCheckParsingView;

  private View tvCommentView;

  private View tvMoreView;

  private View llErrorCorrectionView;

  private View llCollectionView;

  private View llUpLoadBottomView;

  private View tvSubmitView;

  private View commentsRecordingDeleteView;

  private View commentsRecordingView;

  private View commentsContentDeleteView;

  private View answerInformationPagePictureView;

  private View answerInformationPageRecordingView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the window are found.
   * Calling this before setContentView fails on the first required lookup.
   */
  public QuestionDetailA_ViewBinding(QuestionDetailA target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order. If an id is missing or its view has the wrong class, the lookup throws
   * partway through, leaving the fields and listeners before it set and the rest unset.
   */
  public QuestionDetailA_ViewBinding(final QuestionDetailA target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one call. The quoted text only names the field in the error raised when
    // the view is absent or is not a LinearLayout.
    target.Comments_Content_layout = Utils.findRequiredViewAsType(source, R.id.Comments_Content_layout, "field 'Comments_Content_layout'", LinearLayout.class);
    target.Comments_Recording_layout = Utils.findRequiredViewAsType(source, R.id.Comments_Recording_layout, "field 'Comments_Recording_layout'", LinearLayout.class);
    // For a view that is both a field and a click target, it is looked up once and then cast, so
    // the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.Comments_content, "field 'Comments_content' and method 'onClick'");
    target.Comments_content = Utils.castView(view, R.id.Comments_content, "field 'Comments_content'", ImageView.class);
    Comments_contentView = view;
    // Every listener in this constructor forwards to the same target.onClick, so QuestionDetailA
    // tells the sixteen sources apart only by the view passed in. The debouncing base drops a
    // click that arrives before its posted re-enable has run, and that gate is shared by all such
    // listeners, so two rapid taps, even on different buttons, reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only bindings like this one get no listener, so they appear in the field-clearing part
    // of unbind but not in the listener part.
    target.Comments_content_text = Utils.findRequiredViewAsType(source, R.id.Comments_content_text, "field 'Comments_content_text'", TextView.class);
    target.Comments_recording_text = Utils.findRequiredViewAsType(source, R.id.Comments_recording_text, "field 'Comments_recording_text'", TextView.class);
    target.cbNote = Utils.findRequiredViewAsType(source, R.id.cb_note, "field 'cbNote'", CheckBox.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.ivDayNight = Utils.findRequiredViewAsType(source, R.id.iv_day_night, "field 'ivDayNight'", ImageView.class);
    target.llAllSet = Utils.findRequiredViewAsType(source, R.id.ll_all_set, "field 'llAllSet'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Like the back arrow, the font-settings layout is needed both as a LinearLayout field and as
    // a click source, hence findRequiredView followed by castView.
    view = Utils.findRequiredView(source, R.id.ll_font_set, "field 'llFontSet' and method 'onClick'");
    target.llFontSet = Utils.castView(view, R.id.ll_font_set, "field 'llFontSet'", LinearLayout.class);
    llFontSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llNotesGone = Utils.findRequiredViewAsType(source, R.id.ll_notes_gone, "field 'llNotesGone'", LinearLayout.class);
    target.llParsing = Utils.findRequiredViewAsType(source, R.id.ll_parsing, "field 'llParsing'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_shard, "field 'llShard' and method 'onClick'");
    target.llShard = Utils.castView(view, R.id.ll_shard, "field 'llShard'", LinearLayout.class);
    llShardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // MyButton is a project class, and the cast checks that the view in the layout really is one.
    // Swapping the widget in XML without changing the field type therefore fails here at bind
    // time.
    target.myDragButton = Utils.findRequiredViewAsType(source, R.id.my_drag_button, "field 'myDragButton'", MyButton.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    // The view with this id must be an AndroidX NestedScrollView or a subclass for the cast to
    // pass.
    target.svDayPractice = Utils.findRequiredViewAsType(source, R.id.sv_day_practice, "field 'svDayPractice'", NestedScrollView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.tvAnswer1 = Utils.findRequiredViewAsType(source, R.id.tv_answer1, "field 'tvAnswer1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_parsing, "field 'tvCheckParsing' and method 'onClick'");
    // tvCheckParsing is typed as the project's EmailCenterTextView, so the layout must use that
    // class or a subclass for this id.
    target.tvCheckParsing = Utils.castView(view, R.id.tv_check_parsing, "field 'tvCheckParsing'", EmailCenterTextView.class);
    tvCheckParsingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvParsingContent = Utils.findRequiredViewAsType(source, R.id.tv_parsing_content, "field 'tvParsingContent'", TextView.class);
    target.tvParsingTitle = Utils.findRequiredViewAsType(source, R.id.tv_parsing_title, "field 'tvParsingTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // view1 is bound as a plain View with no class check, so any widget in the layout satisfies
    // it.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    // Only the reference is set here. The XRecyclerView's adapter, layout manager and loading
    // listener are left to the activity.
    target.xrvComment = Utils.findRequiredViewAsType(source, R.id.xrv_comment, "field 'xrvComment'", XRecyclerView.class);
    // From here on, views are bound only for their clicks. The activity has no field for them, so
    // this class's fields are the only references kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_error_correction, "method 'onClick'");
    llErrorCorrectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onClick'");
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is matched exactly as written, mixed case included, so renaming it in the layout
    // means renaming this R.id reference too.
    view = Utils.findRequiredView(source, R.id.ll_upLoad_bottom, "method 'onClick'");
    llUpLoadBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This listener, like the others, captures the final target parameter, so the view keeps the
    // activity reachable until unbind sets its listener to null.
    view = Utils.findRequiredView(source, R.id.Comments_recording_delete, "method 'onClick'");
    commentsRecordingDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Comments_recording, "method 'onClick'");
    commentsRecordingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Comments_content_delete, "method 'onClick'");
    commentsContentDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.AnswerInformationPage_picture, "method 'onClick'");
    answerInformationPagePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last of the sixteen click bindings. A new clickable view needs a field above, a block like
    // this one, and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.AnswerInformationPage_Recording, "method 'onClick'");
    answerInformationPageRecordingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity's fields first, then detaches each listener and drops this class's
   * reference to the view. After it returns, no bound view can call into the activity through this
   * object.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the rest of the method still
    // reaches the activity.
    QuestionDetailA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These 34 assignments mirror every field the constructor set on the activity, in the same
    // order.
    target.Comments_Content_layout = null;
    target.Comments_Recording_layout = null;
    target.Comments_content = null;
    target.Comments_content_text = null;
    target.Comments_recording_text = null;
    target.cbNote = null;
    target.etContent = null;
    target.ivBack = null;
    target.ivCollection = null;
    target.ivDayNight = null;
    target.llAllSet = null;
    target.llBottom = null;
    target.llFontSet = null;
    target.llNotesGone = null;
    target.llParsing = null;
    target.llShard = null;
    target.myDragButton = null;
    target.rlBg = null;
    target.rlNoData = null;
    target.rl_t = null;
    target.svDayPractice = null;
    target.tvAnswer = null;
    target.tvAnswer1 = null;
    target.tvCheckParsing = null;
    target.tvComment = null;
    target.tvCommentTitle = null;
    target.tvContent = null;
    target.tvMore = null;
    target.tvParsingContent = null;
    target.tvParsingTitle = null;
    target.tvTitle = null;
    target.tvType = null;
    target.view1 = null;
    target.xrvComment = null;

    // Nulling the listener matters because the anonymous listener still holds the activity through
    // its captured target, even after this.target is null.
    Comments_contentView.setOnClickListener(null);
    Comments_contentView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llFontSetView.setOnClickListener(null);
    llFontSetView = null;
    llShardView.setOnClickListener(null);
    llShardView = null;
    tvCheckParsingView.setOnClickListener(null);
    tvCheckParsingView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    llErrorCorrectionView.setOnClickListener(null);
    llErrorCorrectionView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llUpLoadBottomView.setOnClickListener(null);
    llUpLoadBottomView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    commentsRecordingDeleteView.setOnClickListener(null);
    commentsRecordingDeleteView = null;
    commentsRecordingView.setOnClickListener(null);
    commentsRecordingView = null;
    commentsContentDeleteView.setOnClickListener(null);
    commentsContentDeleteView = null;
    answerInformationPagePictureView.setOnClickListener(null);
    answerInformationPagePictureView = null;
    answerInformationPageRecordingView.setOnClickListener(null);
    answerInformationPageRecordingView = null;
  }
}
