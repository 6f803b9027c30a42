/*
 * Connects SearchAccountPayA's annotated fields and click handler to the views in its layout. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each
 * view by id and assigns it to the activity, failing with the quoted field name if a required view
 * is missing or of the wrong type. The back arrow and the pay card both forward clicks to
 * target.onClick through debouncing listeners, so rapid repeat taps are dropped. unbind clears the
 * fields and listeners and may run only once.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;

public class SearchAccountPayA_ViewBinding implements Unbinder {
  private SearchAccountPayA target;

  private View ivBackView;
  private View cvPayView;

  public SearchAccountPayA_ViewBinding(SearchAccountPayA target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchAccountPayA_ViewBinding(final SearchAccountPayA target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_back is both a field and a click target, so it is found once, cast for the field and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    target.xrvPay = Utils.findRequiredViewAsType(source, R.id.xrv_pay, "field 'xrvPay'", XRecyclerView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvServiceDes = Utils.findRequiredViewAsType(source, R.id.tv_service_description, "field 'tvServiceDes'", TextView.class);
    // cv_pay has no field; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.cv_pay, "method 'onClick'");
    cvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAccountPayA target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.rbAlipay = null;
    target.rbWechat = null;
    target.xrvPay = null;
    target.tvPay = null;
    target.tvServiceDes = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    cvPayView.setOnClickListener(null);
    cvPayView = null;
  }
}
