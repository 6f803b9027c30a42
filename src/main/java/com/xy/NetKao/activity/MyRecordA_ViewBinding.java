/*
 * Wires MyRecordA's annotated view fields and its two click targets from a root view, and undoes
 * that wiring in unbind. The constructor looks up every required view by id, casts it to the field
 * type, and routes clicks on the back icon and the button to target.onClick through debouncing
 * listeners. It keeps those two views so unbind can detach their listeners.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;

public class MyRecordA_ViewBinding implements Unbinder {
  private MyRecordA target;

  /**
   * Kept only so unbind can remove the back icon's listener.
   */
  private View view7f080180;

  private View view7f080340;

  /**
   * Uses the activity's window decor view as the search root.
   */
  public MyRecordA_ViewBinding(MyRecordA target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRecordA_ViewBinding(final MyRecordA target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // without one of these views fails at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.srlRecord = Utils.findRequiredViewAsType(source, R.id.srl_record, "field 'srlRecord'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNoData'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.xrvRecord = Utils.findRequiredViewAsType(source, R.id.xrv_record, "field 'xrvRecord'", XRecyclerView.class);
    // This view is only a click target; no field on MyRecordA holds it.
    view = Utils.findRequiredView(source, R.id.tv_button, "method 'onClick'");
    view7f080340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyRecordA target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.srlRecord = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.llNoData = null;
    target.llRight = null;
    target.xrvRecord = null;

    view7f080180.setOnClickListener(null);
    view7f080180 = null;
    view7f080340.setOnClickListener(null);
    view7f080340 = null;
  }
}
