/*
 * Binds WebPageA's title and WebView and sends debounced back-button clicks to its onClick; unbind
 * clears both fields and detaches the listener.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.NetKao.R;

public class WebPageA_ViewBinding implements Unbinder {
  private WebPageA target;

  private View ivBackView;

  public WebPageA_ViewBinding(WebPageA target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebPageA_ViewBinding(final WebPageA target, View source) {
    this.target = target;

    View view;
    // Each lookup fails construction when its id is missing or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // WebPageA has no back-button field, so this view is kept only here, for unbind to remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebPageA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Unbinding a second time throws.
    this.target = null;

    target.tvTitle = null;
    target.webView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
