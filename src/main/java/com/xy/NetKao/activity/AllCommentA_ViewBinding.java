/*
 * Binds AllCommentA's five view fields by resource id and clears them again in unbind; no click
 * listeners are set here, because the activity sets its own in initView.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;

public class AllCommentA_ViewBinding implements Unbinder {
  private AllCommentA target;

  /**
   * Searches the activity's decor view, so setContentView must already have run.
   */
  public AllCommentA_ViewBinding(AllCommentA target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllCommentA_ViewBinding(AllCommentA target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvNodataContent = Utils.findRequiredViewAsType(source, R.id.tv_nodata_content, "field 'tvNodataContent'", TextView.class);
    target.xrvAllComment = Utils.findRequiredViewAsType(source, R.id.xrv_all_comment, "field 'xrvAllComment'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    AllCommentA target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llNoData = null;
    target.tvNodataContent = null;
    target.xrvAllComment = null;
  }
}
