/*
 * Looks up SubjectMessageA's back button, title and chapter list, stores them in the activity's
 * fields and sends debounced back-button clicks to its onClick. unbind undoes both, and keeps its
 * own reference to the clickable view so it can still detach the listener after the activity's
 * field is cleared.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;

public class SubjectMessageA_ViewBinding implements Unbinder {
  private SubjectMessageA target;

  private View ivBackView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public SubjectMessageA_ViewBinding(SubjectMessageA target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubjectMessageA_ViewBinding(final SubjectMessageA target, View source) {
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
    target.xrvChapter = Utils.findRequiredViewAsType(source, R.id.xrv_chapter, "field 'xrvChapter'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SubjectMessageA target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.xrvChapter = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
