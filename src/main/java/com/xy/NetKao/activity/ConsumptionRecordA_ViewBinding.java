/*
 * Connects ConsumptionRecordA to its layout: it binds the back icon, the title, the record list
 * and the no-data text into the activity's fields, and forwards back-icon clicks to onClick(View).
 * unbind nulls those four fields, detaches the one listener, and throws if it runs twice.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;

public class ConsumptionRecordA_ViewBinding implements Unbinder {
  private ConsumptionRecordA target;

  private View ivBackView;

  /**
   * Looks up views from the window's decor view, so the activity's content view has to be set
   * first.
   */
  public ConsumptionRecordA_ViewBinding(ConsumptionRecordA target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsumptionRecordA_ViewBinding(final ConsumptionRecordA target, View source) {
    this.target = target;

    View view;
    // The back icon is the only view with a listener, so it alone is looked up, cast and saved in
    // ivBackView.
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
    target.xrvRecord = Utils.findRequiredViewAsType(source, R.id.xrv_record, "field 'xrvRecord'", XRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsumptionRecordA target = this.target;
    // target becomes null on the first unbind, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.xrvRecord = null;
    target.tvNoData = null;

    // Removing the listener drops the reference the anonymous listener holds to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
