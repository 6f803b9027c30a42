/*
 * Connects SearchQuestionF to its inflated layout: it finds each required view by id and stores it
 * in the fragment's fields, and it routes clicks on the voice and photo rows through a debouncing
 * listener to the fragment's onClick. unbind undoes all of this and may run only once per binding.
 */
package com.xy.NetKao.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;

public class SearchQuestionF_ViewBinding implements Unbinder {
  private SearchQuestionF target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View viewLlVoice;

  private View viewLlPhoto;

  public SearchQuestionF_ViewBinding(final SearchQuestionF target, View source) {
    this.target = target;

    View view;
    // A missing id makes the required-view lookup throw with the field or method name, so the
    // layout must contain all six ids.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearchRefresh = Utils.findRequiredViewAsType(source, R.id.iv_search_refresh, "field 'ivSearchRefresh'", ImageView.class);
    target.xrvSearchRecord = Utils.findRequiredViewAsType(source, R.id.xrv_search_record, "field 'xrvSearchRecord'", XRecyclerView.class);
    target.xrvSearchHot = Utils.findRequiredViewAsType(source, R.id.xrv_search_hot, "field 'xrvSearchHot'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_voice, "method 'onClick'");
    viewLlVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo, "method 'onClick'");
    viewLlPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchQuestionF target = this.target;
    // A second unbind throws because target was cleared by the first; removing the listeners stops
    // the rows from calling into the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivSearchRefresh = null;
    target.xrvSearchRecord = null;
    target.xrvSearchHot = null;

    viewLlVoice.setOnClickListener(null);
    viewLlVoice = null;
    viewLlPhoto.setOnClickListener(null);
    viewLlPhoto = null;
  }
}
