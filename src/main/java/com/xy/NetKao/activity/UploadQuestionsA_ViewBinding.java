/*
 * Finds five views in UploadQuestionsA's layout, stores four of them in its fields and sends
 * debounced clicks from the back button, the picture and the submit button to its onClick. The
 * submit button is held only here so unbind can detach its listener; unbind clears the fields and
 * all three listeners, and throws if run twice.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.NetKao.R;

public class UploadQuestionsA_ViewBinding implements Unbinder {
  private UploadQuestionsA target;

  private View ivBackView;

  private View ivPicView;

  private View tvSubmitView;

  public UploadQuestionsA_ViewBinding(UploadQuestionsA target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadQuestionsA_ViewBinding(final UploadQuestionsA target, View source) {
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
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // ivPic is both the preview target and the picker button, so its one view gets a field and a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onClick'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    ivPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing submit id makes construction fail, as with every other required lookup here.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Working on a local copy lets this.target be nulled before the activity's fields are cleared.
    UploadQuestionsA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etContent = null;
    target.ivPic = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
