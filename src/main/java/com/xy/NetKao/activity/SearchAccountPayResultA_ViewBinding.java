/*
 * Connects SearchAccountPayResultA's fields and click handler to its layout. Each required view is
 * looked up by id and cast, and the lookup fails with the quoted name if the view is absent or of
 * the wrong type. The back arrow and the back-home text forward clicks to target.onClick through
 * debouncing listeners. The one-argument constructor uses the window's decor view as the root.
 * unbind nulls the six fields and removes both listeners, and it throws if called twice.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.NetKao.R;

public class SearchAccountPayResultA_ViewBinding implements Unbinder {
  private SearchAccountPayResultA target;

  private View ivBackView;
  private View tvBackHomeView;

  public SearchAccountPayResultA_ViewBinding(SearchAccountPayResultA target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchAccountPayResultA_ViewBinding(final SearchAccountPayResultA target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_back serves as both a field and a click target, so one lookup feeds the cast and the
    // stored view used by unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderStyle = Utils.findRequiredViewAsType(source, R.id.tv_order_style, "field 'tvOrderStyle'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    // tv_back_home has no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_back_home, "method 'onClick'");
    tvBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAccountPayResultA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvOrderNo = null;
    target.tvOrderPrice = null;
    target.tvOrderStyle = null;
    target.tvOrderTime = null;

    // Listeners are removed before the views are dropped, so the views no longer hold the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBackHomeView.setOnClickListener(null);
    tvBackHomeView = null;
  }
}
