/*
 * Binds LoginA's two login-mode labels from a root view and sends taps on them and on the back
 * arrow to LoginA.onClick. unbind undoes both. The constructor keeps each clickable view in a
 * field of this class, because unbind needs the view itself to remove its listener. unbind may run
 * only once: a second call finds target already null and throws.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.NetKao.R;

public class LoginA_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which clears it first; that null is how a repeated
   * unbind is detected.
   */
  private LoginA target;

  private View tvPasswordLoginView;

  private View tvCodeLoginView;

  private View ivBackView;

  /**
   * Searches the activity's decor view, so setContentView must already have run or the first
   * required lookup fails.
   */
  public LoginA_ViewBinding(LoginA target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginA_ViewBinding(final LoginA target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_password_login, "field 'tvPasswordLogin' and method 'onClick'");
    target.tvPasswordLogin = Utils.castView(view, R.id.tv_password_login, "field 'tvPasswordLogin'", TextView.class);
    tvPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tvCodeLogin' and method 'onClick'");
    target.tvCodeLogin = Utils.castView(view, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow is bound only for its click. LoginA has no field for it, so ivBackView is the
    // only reference kept for detaching the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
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
    LoginA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPasswordLogin = null;
    target.tvCodeLogin = null;

    tvPasswordLoginView.setOnClickListener(null);
    tvPasswordLoginView = null;
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
