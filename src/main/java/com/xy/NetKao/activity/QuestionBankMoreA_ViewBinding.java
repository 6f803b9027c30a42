/*
 * Binds QuestionBankMoreA's title text, back icon and XRecyclerView fields through ButterKnife
 * lookups under the given root, and unbind nulls them again. No click listeners are installed
 * here, because the activity sets the back action itself in initView. Calling unbind a second time
 * throws IllegalStateException.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;

public class QuestionBankMoreA_ViewBinding implements Unbinder {
  private QuestionBankMoreA target;

  public QuestionBankMoreA_ViewBinding(QuestionBankMoreA target) {
    // Defaults the search root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionBankMoreA_ViewBinding(QuestionBankMoreA target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // a layout mismatch fails as soon as the activity binds.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.xrvBankMore = Utils.findRequiredViewAsType(source, R.id.xrv_bank_more, "field 'xrvBankMore'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the activity's fields be nulled after the member is cleared, which makes
    // any later unbind throw.
    QuestionBankMoreA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.xrvBankMore = null;
  }
}
