/*
 * Connects the views of a NewDoQuestionF layout to the fragment's fields, and sends clicks on the
 * exam-name and customer-service views to the fragment's onClick. The constructor does all the
 * lookups at once. unbind reverses them and may run only once per binding.
 */
package com.xy.NetKao.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;

public class NewDoQuestionF_ViewBinding implements Unbinder {
  private NewDoQuestionF target;

  /**
   * Kept only so unbind can detach the exam-name click listener; the same view is also stored in
   * the fragment's tvExamName field.
   */
  private View tvExamNameView;

  /**
   * The customer-service view has no field on the fragment, so this reference is the only handle
   * unbind has to clear its listener.
   */
  private View tvCustomerServiceView;

  public NewDoQuestionF_ViewBinding(final NewDoQuestionF target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description text only fills
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_exam_name, "field 'tvExamName' and method 'onClick'");
    target.tvExamName = Utils.castView(view, R.id.tv_exam_name, "field 'tvExamName'", TextView.class);
    tvExamNameView = view;
    // ButterKnife's debouncing listener ignores a second click that comes before the first one is
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
    target.tvCorrect = Utils.findRequiredViewAsType(source, R.id.tv_correct, "field 'tvCorrect'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rvDoQuestion = Utils.findRequiredViewAsType(source, R.id.rv_do_question, "field 'rvDoQuestion'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onClick'");
    tvCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewDoQuestionF target = this.target;
    // A second unbind fails here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExamName = null;
    target.tvQuestionNum = null;
    target.tvCorrect = null;
    target.tvDay = null;
    target.recyclerView = null;
    target.rvDoQuestion = null;

    // Clearing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    tvExamNameView.setOnClickListener(null);
    tvExamNameView = null;
    tvCustomerServiceView.setOnClickListener(null);
    tvCustomerServiceView = null;
  }
}
