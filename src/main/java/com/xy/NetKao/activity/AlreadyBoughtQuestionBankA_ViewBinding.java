/*
 * Fills AlreadyBoughtQuestionBankA's view fields by looking up each layout id in a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root, so it must run after setContentView. findRequiredViewAsType fails when an id is
 * missing or has the wrong type, and names the field in its message. unbind works once; a second
 * call throws IllegalStateException because target is already null.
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

public class AlreadyBoughtQuestionBankA_ViewBinding implements Unbinder {
  private AlreadyBoughtQuestionBankA target;

  public AlreadyBoughtQuestionBankA_ViewBinding(AlreadyBoughtQuestionBankA target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlreadyBoughtQuestionBankA_ViewBinding(AlreadyBoughtQuestionBankA target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvNodataContent = Utils.findRequiredViewAsType(source, R.id.tv_nodata_content, "field 'tvNodataContent'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrv_already_question_bank, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    AlreadyBoughtQuestionBankA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llNoData = null;
    target.tvNodataContent = null;
    target.xRecyclerView = null;
  }
}
