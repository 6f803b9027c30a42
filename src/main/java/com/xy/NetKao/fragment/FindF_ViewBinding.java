/*
 * Butter Knife binding that assigns the wv_find WebView to FindF.wvFind and clears it again on
 * unbind. It throws if the view is missing or unbind runs twice.
 */
package com.xy.NetKao.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.NetKao.R;

public class FindF_ViewBinding implements Unbinder {
  private FindF target;

  public FindF_ViewBinding(FindF target, View source) {
    this.target = target;

    target.wvFind = Utils.findRequiredViewAsType(source, R.id.wv_find, "field 'wvFind'", WebView.class);
  }

  @Override
  public void unbind() {
    FindF target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvFind = null;
  }
}
