/*
 * Connects SearchA's annotated fields to views in a source view, and routes clicks on four views
 * (contact, upload, voice, photo) to SearchA.onClick. unbind reverses this: it nulls the fields
 * and removes the listeners, and a second call throws IllegalStateException.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;

public class SearchA_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeat unbind is detected.
   */
  private SearchA target;

  /**
   * The clickable views are kept so unbind can remove their listeners. ivPhotoView is the only
   * reference to iv_photo, because SearchA has no field for it.
   */
  private View tvContactView;
  private View tvUploadQuestionView;
  private View ivSearchVoiceView;
  private View ivPhotoView;

  public SearchA_ViewBinding(SearchA target) {
    // With no source given, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchA_ViewBinding(final SearchA target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onClick'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    tvContactView = view;
    // DebouncingOnClickListener drops clicks that come in rapid succession, so a double tap starts
    // a request only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_question, "field 'tvUploadQuestion' and method 'onClick'");
    target.tvUploadQuestion = Utils.castView(view, R.id.tv_upload_question, "field 'tvUploadQuestion'", TextView.class);
    tvUploadQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_voice, "field 'ivSearchVoice' and method 'onClick'");
    target.ivSearchVoice = Utils.castView(view, R.id.iv_search_voice, "field 'ivSearchVoice'", ImageView.class);
    ivSearchVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xrvSearch = Utils.findRequiredViewAsType(source, R.id.xrv_search, "field 'xrvSearch'", XRecyclerView.class);
    // iv_photo is found only to attach the click handler; no field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_photo, "method 'onClick'");
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchA target = this.target;
    // Guards against calling unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlNoData = null;
    target.etSearch = null;
    target.tvTip = null;
    target.tvContact = null;
    target.tvUploadQuestion = null;
    target.ivSearchVoice = null;
    target.xrvSearch = null;

    // Removing the listeners drops their references to target.
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    tvUploadQuestionView.setOnClickListener(null);
    tvUploadQuestionView = null;
    ivSearchVoiceView.setOnClickListener(null);
    ivSearchVoiceView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
  }
}
