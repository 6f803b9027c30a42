/*
 * Connects DailyPracticeParsingA to its layout. It binds five view fields and sends clicks on the
 * back icon, the again text and the subject-message text to one onClick(View), which must branch
 * on the view id. unbind clears the fields and the three listeners, and only the first call
 * succeeds.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;

public class DailyPracticeParsingA_ViewBinding implements Unbinder {
  private DailyPracticeParsingA target;

  private View ivBackView;

  private View tvAgainView;

  private View tvSubjectMessageView;

  /**
   * Searches the whole window from the decor view; the content view must already be in place.
   */
  public DailyPracticeParsingA_ViewBinding(DailyPracticeParsingA target) {
    this(target, target.getWindow().getDecorView());
  }

  public DailyPracticeParsingA_ViewBinding(final DailyPracticeParsingA target, View source) {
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
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    // The layout id xrv_parsing is stored in a field named xRecyclerView, so the two names do not
    // match.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrv_parsing, "field 'xRecyclerView'", XRecyclerView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    // The again and subject-message views have listeners but no fields. The saved tvAgainView and
    // tvSubjectMessageView are the only references unbind can use to detach them.
    view = Utils.findRequiredView(source, R.id.tv_again, "method 'onClick'");
    tvAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject_message, "method 'onClick'");
    tvSubjectMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DailyPracticeParsingA target = this.target;
    // Clearing target first makes a second unbind throw before any saved view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llRight = null;
    target.xRecyclerView = null;
    target.llBg = null;

    // Each detached listener stops a view from holding the activity through the captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAgainView.setOnClickListener(null);
    tvAgainView = null;
    tvSubjectMessageView.setOnClickListener(null);
    tvSubjectMessageView = null;
  }
}
