/*
 * Butter Knife binding for DoExerciseF. The constructor finds each required view by id, stores it
 * in the fragment's fields, and routes six clickable views to the fragment's single onClick(View),
 * passing the clicked view. Two of those views are also fields and are found once and then cast.
 * The other four have no field and are held here only so unbind can detach their listeners. unbind
 * nulls every field, removes all six listeners and throws if called twice.
 */
package com.xy.NetKao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;

public class DoExerciseF_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private DoExerciseF target;

  /**
   * This and the five View fields below are used only by unbind to remove listeners.
   */
  private View llTitleView;

  private View llBankView;

  private View llErrorQuestionView;

  private View llNotesView;

  private View llCollectionView;

  private View tvDailyPracticeView;

  public DoExerciseF_ViewBinding(final DoExerciseF target, View source) {
    this.target = target;

    // Reused for each view that is found once and then cast or given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is absent
    // from the layout or the view has another type.
    target.srlHome = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'srlHome'", SwipeRefreshLayout.class);
    target.tvExamName = Utils.findRequiredViewAsType(source, R.id.tv_exam_name, "field 'tvExamName'", TextView.class);
    target.xrvHome = Utils.findRequiredViewAsType(source, R.id.xrv_home, "field 'xrvHome'", XRecyclerView.class);
    target.llAllSet = Utils.findRequiredViewAsType(source, R.id.ll_all_set, "field 'llAllSet'", LinearLayout.class);
    target.llShard = Utils.findRequiredViewAsType(source, R.id.ll_shard, "field 'llShard'", LinearLayout.class);
    // The description names both the field and the method, so a missing-view error says what
    // needed the view.
    view = Utils.findRequiredView(source, R.id.ll_title, "field 'llTitle' and method 'onClick'");
    target.llTitle = Utils.castView(view, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    llTitleView = view;
    // Debounced, so a quick double tap on the title runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llFontSet = Utils.findRequiredViewAsType(source, R.id.ll_font_set, "field 'llFontSet'", LinearLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPassRate = Utils.findRequiredViewAsType(source, R.id.tv_pass_rate, "field 'tvPassRate'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    // ll_bank is another view that is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onClick'");
    target.llBank = Utils.castView(view, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    llBankView = view;
    // Forwards to the same onClick as every other target here; the fragment tells them apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings: these views only display data and get no listener.
    target.tvBankTitle = Utils.findRequiredViewAsType(source, R.id.tv_bank_title, "field 'tvBankTitle'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.tvBankHour = Utils.findRequiredViewAsType(source, R.id.tv_bank_hour, "field 'tvBankHour'", TextView.class);
    target.tvBankMinute = Utils.findRequiredViewAsType(source, R.id.tv_bank_minute, "field 'tvBankMinute'", TextView.class);
    target.tvBankSecond = Utils.findRequiredViewAsType(source, R.id.tv_bank_second, "field 'tvBankSecond'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // ivIcon is the only ImageView field; a view of another type at iv_icon makes this throw.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // ll_error_question has no field, only a click binding, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.ll_error_question, "method 'onClick'");
    llErrorQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only, like ll_error_question; the reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_notes, "method 'onClick'");
    llNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only; found with findRequiredView, which checks that the view exists but not its type.
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onClick'");
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last click-only target; all six listeners end up calling the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_daily_practice, "method 'onClick'");
    tvDailyPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoExerciseF target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding the view tree.
    target.srlHome = null;
    target.tvExamName = null;
    target.xrvHome = null;
    target.llAllSet = null;
    target.llShard = null;
    target.llTitle = null;
    target.tvTitle = null;
    target.llFontSet = null;
    target.tvDay = null;
    target.tvCount = null;
    target.tvPassRate = null;
    target.llBg = null;
    target.llBank = null;
    target.tvBankTitle = null;
    target.tvBottom = null;
    target.tvBankHour = null;
    target.tvBankMinute = null;
    target.tvBankSecond = null;
    target.llTime = null;
    target.tvTips = null;
    target.tvPrice = null;
    target.ivIcon = null;

    // Removing listeners drops the anonymous listeners' reference to the fragment; each View
    // reference is then cleared.
    llTitleView.setOnClickListener(null);
    llTitleView = null;
    llBankView.setOnClickListener(null);
    llBankView = null;
    llErrorQuestionView.setOnClickListener(null);
    llErrorQuestionView = null;
    llNotesView.setOnClickListener(null);
    llNotesView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    tvDailyPracticeView.setOnClickListener(null);
    tvDailyPracticeView = null;
  }
}
