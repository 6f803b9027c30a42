/*
 * Connects PassWordLoginF's two input fields, eye icon and remember checkbox to its layout. It
 * also sends clicks on the eye icon and the register, login and WeChat views to the fragment's one
 * onClick. All lookups happen in the constructor, and a missing id throws at once. unbind nulls
 * the fragment's fields, removes the four listeners and throws if it is repeated.
 */
package com.xy.NetKao.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.NetKao.R;
import com.xy.NetKao.common.WanEditText;

public class PassWordLoginF_ViewBinding implements Unbinder {
  private PassWordLoginF target;

  /**
   * The four saved View references exist only so that unbind can remove each click listener; just
   * ivShowPwd also has a fragment field.
   */
  private View ivShowPwdView;

  private View tvRegisterView;

  private View tvLoginView;

  private View ivWechatLoginView;

  public PassWordLoginF_ViewBinding(final PassWordLoginF target, View source) {
    this.target = target;

    View view;
    // Both inputs are checked to be WanEditText, the type the fragment declares.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", WanEditText.class);
    target.etUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'etUserPwd'", WanEditText.class);
    // The eye icon is looked up once, then stored as a field and given a listener. Both refer to
    // the same instance.
    view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onClick'");
    target.ivShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'ivShowPwd'", ImageView.class);
    ivShowPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbRemember = Utils.findRequiredViewAsType(source, R.id.cb_remember, "field 'cbRemember'", CheckBox.class);
    // Register, login and WeChat have no fields on the fragment, only listeners; onClick tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "method 'onClick'");
    ivWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PassWordLoginF target = this.target;
    // A repeated call throws here, before any of the null view references below are dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etUserPwd = null;
    target.ivShowPwd = null;
    target.cbRemember = null;

    // Removing the listeners releases their reference to the fragment, so the views no longer keep
    // it reachable.
    ivShowPwdView.setOnClickListener(null);
    ivShowPwdView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivWechatLoginView.setOnClickListener(null);
    ivWechatLoginView = null;
  }
}
