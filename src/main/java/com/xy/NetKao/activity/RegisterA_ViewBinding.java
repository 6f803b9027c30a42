/*
 * Sets RegisterA's three text fields from the layout and routes taps on the back arrow and the
 * register button to RegisterA.onClick. unbind clears the fields and detaches both listeners, and
 * throws if called a second time.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.NetKao.R;

public class RegisterA_ViewBinding implements Unbinder {
  private RegisterA target;

  private View ivBackView;

  private View tvRegisterView;

  public RegisterA_ViewBinding(RegisterA target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterA_ViewBinding(final RegisterA target, View source) {
    this.target = target;

    View view;
    // The three edit fields get no listener; RegisterA only reads their text when register is
    // tapped.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'etUserPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    // RegisterA has no field for the back arrow or the register button. ivBackView and
    // tvRegisterView here are the only references unbind has for detaching them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etUserPwd = null;
    target.etConfirmPwd = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
