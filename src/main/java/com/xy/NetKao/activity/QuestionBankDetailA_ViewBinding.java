/*
 * Wires QuestionBankDetailA's views and clicks through ButterKnife. The constructor looks up each
 * required view under the root, casts and assigns the activity's six view fields, and gives the
 * back icon and the three question buttons a debouncing listener that forwards to onClick. The
 * four clickable views are kept in fields so unbind can detach their listeners after nulling the
 * activity's fields. A second unbind throws IllegalStateException.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.NetKao.R;

public class QuestionBankDetailA_ViewBinding implements Unbinder {
  private QuestionBankDetailA target;

  private View view7f080180;

  private View view7f08034b;

  private View view7f080368;

  private View view7f08037b;

  public QuestionBankDetailA_ViewBinding(QuestionBankDetailA target) {
    // Defaults the search root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionBankDetailA_ViewBinding(final QuestionBankDetailA target, View source) {
    this.target = target;

    View view;
    // iv_back is both a bound field and a click target, so it is found once, cast, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView throws if the view found under iv_back is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080180 = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and cast in one step and throws if either fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_num, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'tvContent'", TextView.class);
    // The three buttons are bound only for clicks, so the activity holds no fields for them; these
    // members are the only references unbind can use.
    view = Utils.findRequiredView(source, R.id.tv_check_question, "method 'onClick'");
    view7f08034b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_do_question, "method 'onClick'");
    view7f080368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_question, "method 'onClick'");
    view7f08037b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the activity's fields be cleared after the member is set to null.
    QuestionBankDetailA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvDetailTitle = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.tvContent = null;

    // Detaching each listener stops later clicks from reaching an activity that is being torn
    // down.
    view7f080180.setOnClickListener(null);
    view7f080180 = null;
    view7f08034b.setOnClickListener(null);
    view7f08034b = null;
    view7f080368.setOnClickListener(null);
    view7f080368 = null;
    view7f08037b.setOnClickListener(null);
    view7f08037b = null;
  }
}
