package com.xy.NetKao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;

/**
 * Binds the back button and submit to QuestionErrorCorrectionA.onClick, which switches on these
 * two ids.
 */
public class QuestionErrorCorrectionA_ViewBinding implements Unbinder {
  private QuestionErrorCorrectionA target;

  private View ivBackView;

  private View tvSubmitView;

  public QuestionErrorCorrectionA_ViewBinding(QuestionErrorCorrectionA target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any of the four ids missing from the layout makes this throw, so the layout and the bound
   * fields must change together.
   */
  public QuestionErrorCorrectionA_ViewBinding(final QuestionErrorCorrectionA target, View source) {
    this.target = target;

    View view;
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
    target.xrvErrorType = Utils.findRequiredViewAsType(source, R.id.xrv_error_type, "field 'xrvErrorType'", XRecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // tv_submit is bound for its click only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws, since target is nulled first. Removing both listeners ends their hold on
   * the activity.
   */
  @Override
  public void unbind() {
    QuestionErrorCorrectionA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.xrvErrorType = null;
    target.etContent = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
