/*
 * Binds SearchQuestionRecordA's four view fields to views found by id under a root view, and
 * clears them in unbind. The one-argument constructor uses the activity window's decor view as
 * that root. No click listeners are set here. unbind clears target first, so a second call throws.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.NetKao.R;

public class SearchQuestionRecordA_ViewBinding implements Unbinder {
  private SearchQuestionRecordA target;

  @UiThread
  public SearchQuestionRecordA_ViewBinding(SearchQuestionRecordA target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchQuestionRecordA_ViewBinding(SearchQuestionRecordA target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.xrvSearchRecord = Utils.findRequiredViewAsType(source, R.id.xrv_search_record, "field 'xrvSearchRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and then the field is nulled, so its view fields can still
    // be cleared below.
    SearchQuestionRecordA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlNoData = null;
    target.xrvSearchRecord = null;
  }
}
