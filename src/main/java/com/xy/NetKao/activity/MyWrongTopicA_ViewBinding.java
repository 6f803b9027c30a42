/*
 * Binds MyWrongTopicA's back icon, title, empty view and list from a root view, and sends
 * back-icon clicks to target.onClick through a debouncing listener. unbind nulls those fields,
 * detaches that listener and throws if it is called a second time.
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

public class MyWrongTopicA_ViewBinding implements Unbinder {
  private MyWrongTopicA target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View view7f080180;

  /**
   * Searches from the activity's window decor view.
   */
  public MyWrongTopicA_ViewBinding(MyWrongTopicA target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWrongTopicA_ViewBinding(final MyWrongTopicA target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the same view is then cast to ImageView for the field, which
    // throws on a type mismatch.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Like every lookup here, this fails at bind time if the layout lacks the id or the view has
    // another type.
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrv_wrong, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyWrongTopicA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlNoData = null;
    target.xRecyclerView = null;

    view7f080180.setOnClickListener(null);
    view7f080180 = null;
  }
}
