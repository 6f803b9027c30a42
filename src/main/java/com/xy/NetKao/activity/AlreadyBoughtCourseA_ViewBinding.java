/*
 * Binds AlreadyBoughtCourseA's three fields by resource id, failing if any view is missing or has
 * the wrong type, and clears them in unbind, which can succeed only once.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.NetKao.R;

public class AlreadyBoughtCourseA_ViewBinding implements Unbinder {
  private AlreadyBoughtCourseA target;

  public AlreadyBoughtCourseA_ViewBinding(AlreadyBoughtCourseA target) {
    // Uses the decor view, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AlreadyBoughtCourseA_ViewBinding(AlreadyBoughtCourseA target, View source) {
    this.target = target;

    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AlreadyBoughtCourseA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoData = null;
    target.ivBack = null;
    target.tvTitle = null;
  }
}
