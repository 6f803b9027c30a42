/*
 * Connects PhotoResultA's back icon to its onClick through ButterKnife. The constructor finds
 * iv_back under the given root and installs a debouncing listener that forwards the click. unbind
 * removes that listener and may run only once.
 */
package com.xy.NetKao.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.NetKao.R;

public class PhotoResultA_ViewBinding implements Unbinder {
  private PhotoResultA target;

  private View view7f080180;

  public PhotoResultA_ViewBinding(PhotoResultA target) {
    // With no root given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoResultA_ViewBinding(final PhotoResultA target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_back is absent; the description names the method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f080180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f080180.setOnClickListener(null);
    view7f080180 = null;
  }
}
