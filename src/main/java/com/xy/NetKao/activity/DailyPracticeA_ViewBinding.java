/*
 * Binds DailyPracticeA's views and clicks: the constructor looks up each view by id under the
 * source view, stores it in the activity's field, and routes the font-set button and back arrow to
 * the activity's single onClick. unbind reverses this by nulling every bound field and detaching
 * both click listeners, and may be called only once.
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

public class DailyPracticeA_ViewBinding implements Unbinder {
  private DailyPracticeA target;

  /**
   * Held only so unbind can remove the click listeners from these two views.
   */
  private View llSetView;
  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout.
   */
  public DailyPracticeA_ViewBinding(DailyPracticeA target) {
    this(target, target.getWindow().getDecorView());
  }

  public DailyPracticeA_ViewBinding(final DailyPracticeA target, View source) {
    this.target = target;

    View view;
    // A missing view or one of another type fails at once with an exception naming the field.
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTopTitle = Utils.findRequiredViewAsType(source, R.id.ll_top_title, "field 'llTopTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_font_set, "field 'llSet' and method 'onClick'");
    target.llSet = Utils.castView(view, R.id.ll_font_set, "field 'llSet'", LinearLayout.class);
    llSetView = view;
    // The debouncing listener drops clicks that follow too quickly; both views go to the same
    // onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAllSet = Utils.findRequiredViewAsType(source, R.id.ll_all_set, "field 'llAllSet'", LinearLayout.class);
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DailyPracticeA target = this.target;
    // Clearing target first makes a second unbind fail with an exception instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContentTitle = null;
    target.vpContent = null;
    target.tvCount = null;
    target.llRight = null;
    target.llBg = null;
    target.tvTitle = null;
    target.llTopTitle = null;
    target.llSet = null;
    target.llAllSet = null;
    target.rl_t = null;
    target.ivBack = null;

    llSetView.setOnClickListener(null);
    llSetView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
