/*
 * Butter Knife binding for ChoiceContentF. The constructor finds each bound view in the inflated
 * layout, assigns it to the fragment's fields and routes tv_next clicks to onClick. A missing id
 * or a view of the wrong type throws. unbind clears the fields and the listener and may run only
 * once.
 */
package com.xy.NetKao.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.NetKao.R;

public class ChoiceContentF_ViewBinding implements Unbinder {
  private ChoiceContentF target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View tvNextView;

  public ChoiceContentF_ViewBinding(final ChoiceContentF target, View source) {
    this.target = target;

    View view;
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    target.tvTno = Utils.findRequiredViewAsType(source, R.id.tv_tno, "field 'tvTno'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // tv_next is both a field and a click target, so it is looked up once, then cast, then wired.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // The debouncing listener ignores rapid repeat taps, so one double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceContentF target = this.target;
    // target doubles as the bound flag; a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svContent = null;
    target.tvTno = null;
    target.tvContent = null;
    target.llContent = null;
    target.tvNext = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
