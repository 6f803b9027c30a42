/*
 * Butter Knife binding for DoLookQuestionF that binds fields only. The constructor assigns six
 * views found by id and throws if any is missing or of the wrong type; unbind nulls them again and
 * refuses a second call. No click listeners are bound, so there is nothing else to detach.
 */
package com.xy.NetKao.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.NetKao.R;

public class DoLookQuestionF_ViewBinding implements Unbinder {
  private DoLookQuestionF target;

  public DoLookQuestionF_ViewBinding(final DoLookQuestionF target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists and the view's type before assigning it.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.svDayPractice = Utils.findRequiredViewAsType(source, R.id.sv_day_practice, "field 'svDayPractice'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    DoLookQuestionF target = this.target;
    // target doubles as the bound flag, so a repeated unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.tvNum = null;
    target.tvType = null;
    target.tvContent = null;
    target.llContent = null;
    target.svDayPractice = null;
  }
}
