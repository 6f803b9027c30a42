/*
 * Connects ChooseOneQuestionA to its layout. It binds fifteen view fields and attaches click
 * listeners to seven views, all forwarding to the activity's single onClick(View). Four clickable
 * views, back, collection, font set and delete, also become fields. Share, error correction and
 * notes are click-only and live only in this binding. unbind nulls the fifteen fields, then
 * detaches all seven listeners, and throws if called a second time.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.NetKao.R;
import com.xy.NetKao.common.MyViewPager;

/**
 * One saved view per click listener: seven in all, each needed so unbind can set its listener back
 * to null.
 */
public class ChooseOneQuestionA_ViewBinding implements Unbinder {
  private ChooseOneQuestionA target;

  private View ivBackView;

  private View llCollectionView;

  private View llSetView;

  private View llDeleteView;

  private View llShareView;

  private View llErrorCorrectionView;

  private View llNotesView;

  /**
   * Lookups start from the window's decor view, so the content view must be set before this runs.
   */
  public ChooseOneQuestionA_ViewBinding(ChooseOneQuestionA target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseOneQuestionA_ViewBinding(final ChooseOneQuestionA target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method. findRequiredView puts it into
    // the exception thrown when iv_back is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ll_collection is both stored in llCollection and made clickable. castView checks that it
    // really is a LinearLayout before the assignment.
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onClick'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    // vpContent is typed as MyViewPager, so the layout's vp_content element must be that class or
    // a subclass, or castView throws.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", MyViewPager.class);
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The id ll_font_set is stored in a field named llSet and in llSetView. Renaming the id
    // requires changing both the lookup and the cast on the next line.
    view = Utils.findRequiredView(source, R.id.ll_font_set, "field 'llSet' and method 'onClick'");
    target.llSet = Utils.castView(view, R.id.ll_font_set, "field 'llSet'", LinearLayout.class);
    llSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.llTopTitle = Utils.findRequiredViewAsType(source, R.id.ll_top_title, "field 'llTopTitle'", LinearLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llAllSet = Utils.findRequiredViewAsType(source, R.id.ll_all_set, "field 'llAllSet'", LinearLayout.class);
    // ll_delete, like collection and font set, is both a field and a click source. onClick
    // receives it and must match on R.id.ll_delete.
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onClick'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    // These three click sources have no field, so the activity can only reach them through the
    // View passed to onClick.
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error_correction, "method 'onClick'");
    llErrorCorrectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notes, "method 'onClick'");
    llNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseOneQuestionA target = this.target;
    // target is nulled first, which is what makes a repeated unbind throw instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llCollection = null;
    target.llRight = null;
    target.vpContent = null;
    target.tvContentTitle = null;
    target.tvCount = null;
    target.llSet = null;
    target.ivCollection = null;
    target.llTopTitle = null;
    target.llBg = null;
    target.llBottom = null;
    target.llAllSet = null;
    target.llDelete = null;
    target.rl_t = null;

    // Each listener holds the activity through the captured target. Setting them to null releases
    // that reference before the saved views themselves are dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llSetView.setOnClickListener(null);
    llSetView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llErrorCorrectionView.setOnClickListener(null);
    llErrorCorrectionView = null;
    llNotesView.setOnClickListener(null);
    llNotesView = null;
  }
}
