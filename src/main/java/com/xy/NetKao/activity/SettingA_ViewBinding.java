/*
 * Fills SettingA's title-bar fields and recycler view from the layout and routes clicks on the
 * back arrow and the exit button to SettingA.onClick. unbind reverses this and throws if called
 * again.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;

public class SettingA_ViewBinding implements Unbinder {
  private SettingA target;

  private View ivBackView;

  private View tvExitView;

  public SettingA_ViewBinding(SettingA target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingA_ViewBinding(final SettingA target, View source) {
    this.target = target;

    View view;
    // The field rlT is matched through the id rl_t; only the id matters for the lookup.
    target.rlT = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rlT'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field is xRecyclerView but the id is xrv_set, so a rename on either side must be
    // mirrored here.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrv_set, "field 'xRecyclerView'", XRecyclerView.class);
    // Exit has no field on SettingA; tvExitView is the only reference kept for detaching its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingA target = this.target;
    // A second unbind stops here, because the first one set target to null before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlT = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.xRecyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
  }
}
