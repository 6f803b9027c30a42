/*
 * Ties SearchQuestionCountA's three view fields and its onClick handler to views in the layout,
 * and lets them go again in unbind. The one-argument constructor uses the activity window's decor
 * view as the root. The two-argument constructor looks up each required view by id. It also gives
 * the back and buy views a debouncing click listener that forwards to target.onClick. view7f080180
 * and view7f080342 keep those two views so unbind can remove their listeners.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;

public class SearchQuestionCountA_ViewBinding implements Unbinder {
  private SearchQuestionCountA target;

  private View view7f080180;

  private View view7f080342;

  @UiThread
  public SearchQuestionCountA_ViewBinding(SearchQuestionCountA target) {
    // Searches the whole window content for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchQuestionCountA_ViewBinding(final SearchQuestionCountA target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has a different
    // type.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.xrvSearchCount = Utils.findRequiredViewAsType(source, R.id.xrv_search_count, "field 'xrvSearchCount'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f080180 = view;
    // The debouncing listener ignores clicks that follow another too closely, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_count, "method 'onClick'");
    view7f080342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchQuestionCountA target = this.target;
    // target is cleared first, so unbind works only once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.tvTips = null;
    target.xrvSearchCount = null;

    // The listeners are removed so the views no longer call back into the activity.
    view7f080180.setOnClickListener(null);
    view7f080180 = null;
    view7f080342.setOnClickListener(null);
    view7f080342 = null;
  }
}
