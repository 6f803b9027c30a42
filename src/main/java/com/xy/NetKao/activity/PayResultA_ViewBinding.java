/*
 * Binds PayResultA's back icon and result views by id, passing the back icon's clicks to
 * PayResultA.onClick; unbind nulls every field and removes that listener. The one-argument
 * constructor reads the window's decor view, so it must run after the layout has been set.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.NetKao.R;

public class PayResultA_ViewBinding implements Unbinder {
  private PayResultA target;

  private View viewBack;

  public PayResultA_ViewBinding(PayResultA target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayResultA_ViewBinding(final PayResultA target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and the listener; castView then checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // Repeated clicks are ignored until the listener re-enables itself on the next main-thread
    // message, so a double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPayResult = Utils.findRequiredViewAsType(source, R.id.iv_pay_result, "field 'ivPayResult'", ImageView.class);
    target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tvPayResult'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNum'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderStyle = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvOrderStyle'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPay1 = Utils.findRequiredViewAsType(source, R.id.results_text, "field 'tvPay1'", TextView.class);
  }

  @Override
  public void unbind() {
    PayResultA target = this.target;
    // A binding can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivPayResult = null;
    target.tvPayResult = null;
    target.tvOrderNum = null;
    target.tvOrderPrice = null;
    target.tvOrderStyle = null;
    target.tvOrderTime = null;
    target.tvPay1 = null;

    // The listener is removed through viewBack because target.ivBack has already been nulled
    // above.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
