/*
 * Binds NewChangeExamA's view fields from the inflated layout and sends taps on iv_back to its
 * onClick; unbind undoes both and may run only once.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;

public class NewChangeExamA_ViewBinding implements Unbinder {
  private NewChangeExamA target;

  private View view7f080180;

  /**
   * Uses the activity window's decor view as the root in which every id is looked up.
   */
  public NewChangeExamA_ViewBinding(NewChangeExamA target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewChangeExamA_ViewBinding(final NewChangeExamA target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_back is absent, so the layout must contain every id bound
    // here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // view7f080180 keeps the iv_back view so unbind can remove its listener after the target's
    // fields are cleared.
    view7f080180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.xrvLeft = Utils.findRequiredViewAsType(source, R.id.xrv_left, "field 'xrvLeft'", XRecyclerView.class);
    target.xrvRight = Utils.findRequiredViewAsType(source, R.id.xrv_right, "field 'xrvRight'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    NewChangeExamA target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvChange = null;
    target.llRight = null;
    target.tvTitle = null;
    target.xrvLeft = null;
    target.xrvRight = null;

    view7f080180.setOnClickListener(null);
    view7f080180 = null;
  }
}
