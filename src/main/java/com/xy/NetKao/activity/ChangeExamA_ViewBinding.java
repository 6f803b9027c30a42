/*
 * Connects ChangeExamA's back arrow, title and exam list fields to views found under a given root.
 * Back-arrow taps go through a debouncing listener to the activity's onClick, and unbind clears
 * the fields and the listener, only once.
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

public class ChangeExamA_ViewBinding implements Unbinder {
  private ChangeExamA target;

  private View ivBackView;

  /**
   * Uses the activity window's decor view as the root to search.
   */
  @UiThread
  public ChangeExamA_ViewBinding(ChangeExamA target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeExamA_ViewBinding(final ChangeExamA target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks iv_back. The view is kept so unbind can remove
    // its listener.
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
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrv_do_question, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeExamA target = this.target;
    // A second unbind fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.xRecyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
