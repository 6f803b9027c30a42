package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;

public class ListA_ViewBinding implements Unbinder {
  private ListA target;

  public ListA_ViewBinding(ListA target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListA_ViewBinding(ListA target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.xrvList = Utils.findRequiredViewAsType(source, R.id.xrv_bank_more, "field 'xrvList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ListA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.xrvList = null;
  }
}
