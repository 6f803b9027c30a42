/*
 * Connects BindAccountA to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. Clicks on the back icon, the password-visibility icon and
 * the bind-account text all go to the activity's single onClick(View). unbind undoes this: it
 * nulls those fields and detaches the three listeners, and it may run only once per instance.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.NetKao.R;
import com.xy.NetKao.common.WanEditText;

public class BindAccountA_ViewBinding implements Unbinder {
  private BindAccountA target;

  private View ivBackView;

  private View ivShowPwdView;

  private View tvBindAccountView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window.
   * The activity's content view must already be set, or every required lookup below fails.
   */
  public BindAccountA_ViewBinding(BindAccountA target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindAccountA_ViewBinding(final BindAccountA target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws an IllegalStateException that names this field and method when
    // the id is missing. A layout without iv_back therefore fails here instead of later with a
    // null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener passes the clicked view to onClick, which can then tell the three click sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rl_t = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rl_t'", RelativeLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", WanEditText.class);
    target.etUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'etUserPwd'", WanEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onClick'");
    target.ivShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'ivShowPwd'", ImageView.class);
    ivShowPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // This view has a click handler but no activity field, so it is kept only in tvBindAccountView
    // so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_bind_account, "method 'onClick'");
    tvBindAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindAccountA target = this.target;
    // target is cleared before anything else, so a second unbind fails here and never touches
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rl_t = null;
    target.etUserName = null;
    target.etUserPwd = null;
    target.ivShowPwd = null;
    target.tvContent = null;

    // Each anonymous listener captures the activity. Removing them stops the views from keeping
    // the activity reachable after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShowPwdView.setOnClickListener(null);
    ivShowPwdView = null;
    tvBindAccountView.setOnClickListener(null);
    tvBindAccountView = null;
  }
}
