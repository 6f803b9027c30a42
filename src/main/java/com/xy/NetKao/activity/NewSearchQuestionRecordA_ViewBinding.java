/*
 * Connects NewSearchQuestionRecordA's annotated view fields to views found in its layout and
 * routes back-button clicks to its onClick method, then clears those references on unbind. The
 * one-argument constructor searches the window's decor view. Each lookup is required, so a missing
 * id fails at bind time with the quoted field description. The back view is also kept in
 * ivBackView so that unbind can detach its click listener.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;

public class NewSearchQuestionRecordA_ViewBinding implements Unbinder {
  private NewSearchQuestionRecordA target;

  private View ivBackView;

  @UiThread
  public NewSearchQuestionRecordA_ViewBinding(NewSearchQuestionRecordA target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSearchQuestionRecordA_ViewBinding(final NewSearchQuestionRecordA target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Clicks pass through ButterKnife's debouncing listener before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrv_search_question_record, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchQuestionRecordA target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlNoData = null;
    target.xRecyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
