/*
 * Wires NewExamResultA's view fields to the inflated layout and points five clickable views (back,
 * share, all parsing, wrong answers, exit) at its single onClick, which tells them apart by view
 * id. Each clickable view is also kept in a private field so unbind can detach its listener.
 * unbind clears the target's fields as well and refuses to run a second time.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.NetKao.R;
import com.xy.NetKao.common.CirclePercentView;

public class NewExamResultA_ViewBinding implements Unbinder {
  private NewExamResultA target;

  /**
   * Each of these fields holds one clicked view: view7f080180 for iv_back, view7f0803b7 for
   * tv_share, view7f0801be for ll_all_parsing, view7f0801c8 for ll_check_false and view7f0801d2
   * for ll_exit.
   */
  private View view7f080180;

  private View view7f0803b7;

  private View view7f0801be;

  private View view7f0801c8;

  private View view7f0801d2;

  /**
   * Looks every id up in the activity window's decor view.
   */
  public NewExamResultA_ViewBinding(NewExamResultA target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewExamResultA_ViewBinding(final NewExamResultA target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // the layout must match these types; for example, cpv_score must be a CirclePercentView.
    target.rlT = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rlT'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080180 = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before it re-enables itself, so a
    // quick double tap does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlExamResult = Utils.findRequiredViewAsType(source, R.id.rl_exam_result, "field 'rlExamResult'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.cpvScore = Utils.findRequiredViewAsType(source, R.id.cpv_score, "field 'cpvScore'", CirclePercentView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTrue = Utils.findRequiredViewAsType(source, R.id.tv_true, "field 'tvTrue'", TextView.class);
    // The field tvWrong is bound to the id tv_worng, so the layout id has to keep that spelling.
    target.tvWrong = Utils.findRequiredViewAsType(source, R.id.tv_worng, "field 'tvWrong'", TextView.class);
    target.tvCorrect = Utils.findRequiredViewAsType(source, R.id.tv_correct, "field 'tvCorrect'", TextView.class);
    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
    // tv_share and the three ll_ rows have no field in the activity; only their listeners are set.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    view7f0803b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_parsing, "method 'onClick'");
    view7f0801be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_false, "method 'onClick'");
    view7f0801c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exit, "method 'onClick'");
    view7f0801d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewExamResultA target = this.target;
    // A second call fails here, after the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlT = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rlExamResult = null;
    target.ivIcon = null;
    target.tvName = null;
    target.cpvScore = null;
    target.tvScore = null;
    target.tvTime = null;
    target.tvTrue = null;
    target.tvWrong = null;
    target.tvCorrect = null;
    target.tvAdvice = null;

    // Removing the listeners stops these views from reaching the activity through target.onClick.
    view7f080180.setOnClickListener(null);
    view7f080180 = null;
    view7f0803b7.setOnClickListener(null);
    view7f0803b7 = null;
    view7f0801be.setOnClickListener(null);
    view7f0801be = null;
    view7f0801c8.setOnClickListener(null);
    view7f0801c8 = null;
    view7f0801d2.setOnClickListener(null);
    view7f0801d2 = null;
  }
}
