/*
 * Wires MePageF's annotated fields and click handler to views in the inflated layout, and undoes
 * that on unbind. The constructor looks up each required view, failing if the id is missing or the
 * type is wrong. It keeps the two clickable views in fields so unbind can detach their listeners.
 * Clicks go through debouncing listeners to target.onClick. unbind nulls the fields and listeners
 * and is allowed to run once.
 */
package com.xy.NetKao.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;
import com.xy.NetKao.common.CircleImageView;

public class MePageF_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private MePageF target;

  private View view2131231601;

  private View view2131231558;

  public MePageF_ViewBinding(final MePageF target, View source) {
    this.target = target;

    View view;
    target.xrvMeMenu2 = Utils.findRequiredViewAsType(source, R.id.xrv_me_menu2, "field 'xrvMeMenu2'", XRecyclerView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    // tv_exit is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tv_exit' and method 'onClick'");
    target.tv_exit = Utils.castView(view, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    view2131231601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_change has no field and only gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onClick'");
    view2131231558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MePageF target = this.target;
    // A second unbind throws here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrvMeMenu2 = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvUserType = null;
    target.tv_exit = null;

    // Removing the listeners drops their references to the fragment held by the anonymous listener
    // classes.
    view2131231601.setOnClickListener(null);
    view2131231601 = null;
    view2131231558.setOnClickListener(null);
    view2131231558 = null;
  }
}
