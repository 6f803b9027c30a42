/*
 * Fills WrongCollectionNotesA's fourteen view fields from its layout and routes clicks on eight
 * views to its single onClick, which must tell them apart by id. Six of the clickable views are
 * also fields, while ivLastQuestion and ivNextQuestion are clickable only and held just by this
 * binding. Each clickable view is kept in a private field so unbind can remove its listener after
 * clearing the activity's fields.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.NetKao.R;

public class WrongCollectionNotesA_ViewBinding implements Unbinder {
  private WrongCollectionNotesA target;

  private View ivDayNightView;

  private View tvDeleteView;

  private View tvErrorCorrectionView;

  private View tvSheetView;

  private View ivBackView;

  private View llFontSetView;

  private View ivLastQuestionView;

  private View ivNextQuestionView;

  public WrongCollectionNotesA_ViewBinding(WrongCollectionNotesA target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WrongCollectionNotesA_ViewBinding(final WrongCollectionNotesA target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    // For a view that is both a field and clickable, the single findRequiredView result is cast
    // for the field and also given the listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.iv_day_night, "field 'ivDayNight' and method 'onClick'");
    target.ivDayNight = Utils.castView(view, R.id.iv_day_night, "field 'ivDayNight'", ImageView.class);
    ivDayNightView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // previous one, across all debounced views, so a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error_correction, "field 'tvErrorCorrection' and method 'onClick'");
    target.tvErrorCorrection = Utils.castView(view, R.id.tv_error_correction, "field 'tvErrorCorrection'", TextView.class);
    tvErrorCorrectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sheet, "field 'tvSheet' and method 'onClick'");
    target.tvSheet = Utils.castView(view, R.id.tv_sheet, "field 'tvSheet'", TextView.class);
    tvSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The empty-state container and its text are required like the others, so the layout must
    // contain them even when they are not shown.
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvNodataContent = Utils.findRequiredViewAsType(source, R.id.tv_nodata_content, "field 'tvNodataContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler go through findRequiredViewAsType, which fails construction if
    // the id is missing or the view is not the declared RelativeLayout or LinearLayout.
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_font_set, "field 'llFontSet' and method 'onClick'");
    target.llFontSet = Utils.castView(view, R.id.ll_font_set, "field 'llFontSet'", LinearLayout.class);
    llFontSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAllSet = Utils.findRequiredViewAsType(source, R.id.ll_all_set, "field 'llAllSet'", LinearLayout.class);
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    // This view and the next one have no field on the activity, so only this binding references
    // them.
    view = Utils.findRequiredView(source, R.id.iv_last_question, "method 'onClick'");
    ivLastQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_question, "method 'onClick'");
    ivNextQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WrongCollectionNotesA target = this.target;
    // Once target is null any further unbind throws, so the activity may unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the activity gives a NullPointerException rather than
    // touching stale views.
    target.tvTitle = null;
    target.vpContent = null;
    target.ivDayNight = null;
    target.tvDelete = null;
    target.tvErrorCorrection = null;
    target.tvSheet = null;
    target.llNoData = null;
    target.tvNodataContent = null;
    target.ivBack = null;
    target.rlBg = null;
    target.llBottom = null;
    target.llFontSet = null;
    target.llAllSet = null;
    target.rl_t = null;

    // Each anonymous listener holds the activity, so removing them stops the views from keeping it
    // reachable.
    ivDayNightView.setOnClickListener(null);
    ivDayNightView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvErrorCorrectionView.setOnClickListener(null);
    tvErrorCorrectionView = null;
    tvSheetView.setOnClickListener(null);
    tvSheetView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llFontSetView.setOnClickListener(null);
    llFontSetView = null;
    ivLastQuestionView.setOnClickListener(null);
    ivLastQuestionView = null;
    ivNextQuestionView.setOnClickListener(null);
    ivNextQuestionView = null;
  }
}
