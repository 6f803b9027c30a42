/*
 * Connects DoQuestionA to its layout: fourteen view fields are bound, and eight of those views
 * also get click listeners that forward to the activity's single onClick(View). Every clickable
 * view here is also a field: back, sheet, collection, answer, day/night, share, error correction
 * and font set. unbind nulls all fourteen fields, then detaches the eight listeners. A missing or
 * mistyped view makes the constructor throw, and a second unbind throws as well.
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

/**
 * One saved view is kept per listener: eight in all, used only by unbind.
 */
public class DoQuestionA_ViewBinding implements Unbinder {
  private DoQuestionA target;

  private View ivBackView;

  private View tvSheetView;

  private View tvCollectionView;

  private View tvAnswerView;

  private View ivDayNightView;

  private View llShardView;

  private View tvErrorCorrectionView;

  private View llFontSetView;

  /**
   * The decor view is the lookup root, so this constructor works only after the content view is
   * set.
   */
  public DoQuestionA_ViewBinding(DoQuestionA target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoQuestionA_ViewBinding(final DoQuestionA target, View source) {
    this.target = target;

    View view;
    // For each clickable field, the view is found once, checked by castView against the field's
    // type, and then given its listener. Every listener calls the same onClick, so that method
    // must switch on the id.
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
    view = Utils.findRequiredView(source, R.id.tv_sheet, "field 'tvSheet' and method 'onClick'");
    target.tvSheet = Utils.castView(view, R.id.tv_sheet, "field 'tvSheet'", TextView.class);
    tvSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onClick'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onClick'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    tvAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vpContent is an androidx ViewPager here, so vp_content in this layout must be that class or
    // a subclass.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_day_night, "field 'ivDayNight' and method 'onClick'");
    target.ivDayNight = Utils.castView(view, R.id.iv_day_night, "field 'ivDayNight'", ImageView.class);
    ivDayNightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shard, "field 'llShard' and method 'onClick'");
    target.llShard = Utils.castView(view, R.id.ll_shard, "field 'llShard'", LinearLayout.class);
    llShardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The error-correction view is cast to TextView, so replacing it in the layout with a
    // non-TextView makes castView throw.
    view = Utils.findRequiredView(source, R.id.tv_error_correction, "field 'tvErrorCorrection' and method 'onClick'");
    target.tvErrorCorrection = Utils.castView(view, R.id.tv_error_correction, "field 'tvErrorCorrection'", TextView.class);
    tvErrorCorrectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_font_set, "field 'llFontSet' and method 'onClick'");
    target.llFontSet = Utils.castView(view, R.id.ll_font_set, "field 'llFontSet'", LinearLayout.class);
    llFontSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llAllSet is bound last and has no listener, so it appears only in the field-nulling part of
    // unbind.
    target.llAllSet = Utils.findRequiredViewAsType(source, R.id.ll_all_set, "field 'llAllSet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DoQuestionA target = this.target;
    // A repeated unbind throws here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSheet = null;
    target.tvCollection = null;
    target.tvAnswer = null;
    target.vpContent = null;
    target.ivDayNight = null;
    target.llShard = null;
    target.rlBg = null;
    target.rl_t = null;
    target.llBottom = null;
    target.tvErrorCorrection = null;
    target.llFontSet = null;
    target.llAllSet = null;

    // The eight listeners are removed in the order they were attached, and each saved view is
    // dropped after its listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSheetView.setOnClickListener(null);
    tvSheetView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvAnswerView.setOnClickListener(null);
    tvAnswerView = null;
    ivDayNightView.setOnClickListener(null);
    ivDayNightView = null;
    llShardView.setOnClickListener(null);
    llShardView = null;
    tvErrorCorrectionView.setOnClickListener(null);
    tvErrorCorrectionView = null;
    llFontSetView.setOnClickListener(null);
    llFontSetView = null;
  }
}
