/*
 * Connects CheckQuestionListA's title, back arrow and question list fields to views under a given
 * root, and sends back-arrow taps, debounced, to onClick. unbind undoes this, only once.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;

public class CheckQuestionListA_ViewBinding implements Unbinder {
  private CheckQuestionListA target;

  private View ivBackView;

  @UiThread
  public CheckQuestionListA_ViewBinding(CheckQuestionListA target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckQuestionListA_ViewBinding(final CheckQuestionListA target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back arrow view is kept so unbind can detach its click listener. A missing required view
    // throws at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xrvCheckQuestion = Utils.findRequiredViewAsType(source, R.id.xrv_check_question, "field 'xrvCheckQuestion'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckQuestionListA target = this.target;
    // Calling unbind again throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.xrvCheckQuestion = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
