/*
 * Binds the OrderA screen's views: the constructor looks up each view by id under a source view
 * and stores it in the matching field of the activity, and unbind clears those fields again. The
 * one-argument constructor uses the window's decor view as the source, so the activity's layout
 * must already be set when it runs.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;

public class OrderA_ViewBinding implements Unbinder {
  private OrderA target;

  public OrderA_ViewBinding(OrderA target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderA_ViewBinding(OrderA target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has another type, so every id below must exist in the layout with the stated class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.tvNoDataContent = Utils.findRequiredViewAsType(source, R.id.tv_no_data_content, "field 'tvNoDataContent'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNoData'", LinearLayout.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
    target.xrvOrder = Utils.findRequiredViewAsType(source, R.id.xrv_order, "field 'xrvOrder'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderA target = this.target;
    // A binding can be cleared only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.llRight = null;
    target.llBg = null;
    target.tvNoDataContent = null;
    target.llNoData = null;
    target.tvButton = null;
    target.xrvOrder = null;
  }
}
