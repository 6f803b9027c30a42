/*
 * Connects SMSCodeLoginF's three view fields and its onClick method to the inflated layout, and
 * undoes that in unbind. The constructor looks up each view by id and fails, naming the quoted
 * field or method, if a view is missing or has the wrong type. It keeps the two clickable views so
 * that their listeners can be cleared later.
 */
package com.xy.NetKao.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.NetKao.R;

public class SMSCodeLoginF_ViewBinding implements Unbinder {
  private SMSCodeLoginF target;

  private View tvGetCodeView;

  private View tvSmsLoginView;

  public SMSCodeLoginF_ViewBinding(final SMSCodeLoginF target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login button has no field in the fragment, so it is held only here, for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_sms_login, "method 'onClick'");
    tvSmsLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SMSCodeLoginF target = this.target;
    // A second call to unbind fails here instead of clearing the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etSmsCode = null;
    target.tvGetCode = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvSmsLoginView.setOnClickListener(null);
    tvSmsLoginView = null;
  }
}
