/*
 * Fills the many view fields of a OneQuestionF fragment from its inflated layout, and sends clicks
 * on the button and check-answer views to the fragment's single onClick. The constructor must get
 * the fragment's root view. Every lookup is required, so a layout without any one of these ids
 * fails during construction, not later. unbind nulls every field it set and removes both
 * listeners. It throws if it is called again on the same binding.
 */
package com.xy.NetKao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;

public class OneQuestionF_ViewBinding implements Unbinder {
  private OneQuestionF target;

  /**
   * Kept so unbind can remove the tv_button listener after the fragment's own field has been
   * nulled.
   */
  private View tvButtonView;

  /**
   * Same role as tvButtonView, for the check-answer view.
   */
  private View tvCheckAnswerView;

  public OneQuestionF_ViewBinding(final OneQuestionF target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks that it is the stated class. A
    // mismatch between the layout and the field type throws with the quoted field name in the
    // message.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // This view is both a field and a click source, so it is looked up once as a plain View and
    // cast separately, and that one instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onClick'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    tvButtonView = view;
    // The fragment tells the two clickable views apart by their id in onClick, since both
    // listeners call the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.svDayPractice = Utils.findRequiredViewAsType(source, R.id.sv_day_practice, "field 'svDayPractice'", NestedScrollView.class);
    target.tvNoDataContent = Utils.findRequiredViewAsType(source, R.id.tv_no_data_content, "field 'tvNoDataContent'", TextView.class);
    target.tvJiexi = Utils.findRequiredViewAsType(source, R.id.tv_jiexi, "field 'tvJiexi'", TextView.class);
    target.tvBiji = Utils.findRequiredViewAsType(source, R.id.tv_biji, "field 'tvBiji'", TextView.class);
    target.ivNoDataIcon = Utils.findRequiredViewAsType(source, R.id.iv_no_data_icon, "field 'ivNoDataIcon'", ImageView.class);
    target.llAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_analysis, "field 'llAnalysis'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNoData'", LinearLayout.class);
    target.tvMyAnswer = Utils.findRequiredViewAsType(source, R.id.tv_my_answer, "field 'tvMyAnswer'", TextView.class);
    target.tvTrueAnswer = Utils.findRequiredViewAsType(source, R.id.tv_true_answer, "field 'tvTrueAnswer'", TextView.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
    // The three divider views are stored as plain View with no cast, so any widget type in the
    // layout is accepted for these ids.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.srlDayPractice = Utils.findRequiredViewAsType(source, R.id.srl_day_practice, "field 'srlDayPractice'", SwipeRefreshLayout.class);
    target.xrvComment = Utils.findRequiredViewAsType(source, R.id.xrv_comment, "field 'xrvComment'", XRecyclerView.class);
    // Bound last, after all display fields, so the fragment's onClick can touch any of them even
    // on the first tap.
    view = Utils.findRequiredView(source, R.id.tv_check_answer, "field 'tvCheckAnswer' and method 'onClick'");
    target.tvCheckAnswer = Utils.castView(view, R.id.tv_check_answer, "field 'tvCheckAnswer'", TextView.class);
    tvCheckAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OneQuestionF target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on view
    // references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment instance outlive its views without holding on to them;
    // the fragment code must not touch these fields after unbind.
    target.llContent = null;
    target.tvContent = null;
    target.tvButton = null;
    target.svDayPractice = null;
    target.tvNoDataContent = null;
    target.tvJiexi = null;
    target.tvBiji = null;
    target.ivNoDataIcon = null;
    target.llAnalysis = null;
    target.llNoData = null;
    target.tvMyAnswer = null;
    target.tvTrueAnswer = null;
    target.tvAnalysis = null;
    target.viewLine = null;
    target.viewLine1 = null;
    target.viewLine2 = null;
    target.srlDayPractice = null;
    target.xrvComment = null;
    target.tvCheckAnswer = null;

    // Listeners go last, using the references saved during construction, because the fragment's
    // tvButton field is already null by this point.
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
    tvCheckAnswerView.setOnClickListener(null);
    tvCheckAnswerView = null;
  }
}
