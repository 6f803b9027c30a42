/*
 * Binds PayA's views by id and sends clicks on the back icon and the confirm button to
 * PayA.onClick; unbind nulls the fields and detaches both listeners. The clickable views are also
 * kept in viewBack and viewConfirmOrder, so unbind can still reach them after it has nulled the
 * activity's fields.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.NetKao.R;

public class PayA_ViewBinding implements Unbinder {
  private PayA target;

  private View viewBack;

  private View viewConfirmOrder;

  public PayA_ViewBinding(PayA target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayA_ViewBinding(final PayA target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_info, "field 'tvPayInfo'", TextView.class);
    target.tvServiceDescription = Utils.findRequiredViewAsType(source, R.id.tv_service_description, "field 'tvServiceDescription'", TextView.class);
    // One lookup serves both the field and the listener; the description names both uses, so an
    // error for a missing id reports both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread message, so a fast double tap reaches onClick once and, for confirm, posts a
    // single order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    // PayA has no field for the confirm button, so only the reference used for unbinding is kept.
    view = Utils.findRequiredView(source, R.id.tv_confirm_order, "method 'onClick'");
    viewConfirmOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PayA target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.rl_t = null;
    target.tvTitle = null;
    target.tvPayInfo = null;
    target.tvServiceDescription = null;
    target.ivBack = null;
    target.tvTotalPrice = null;
    target.rbAlipay = null;
    target.rbWechat = null;
    target.etUserName = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirmOrder.setOnClickListener(null);
    viewConfirmOrder = null;
  }
}
