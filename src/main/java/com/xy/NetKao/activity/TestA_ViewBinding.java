/*
 * Wires TestA's six view fields and three clickable views, sending every click from the back
 * button and both share buttons to the single onClick, which tells them apart by id. Views that
 * are only clicked, not stored, are still kept here so unbind can remove their listeners. unbind
 * clears the activity's fields, detaches all three listeners and may run only once.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.NetKao.R;

public class TestA_ViewBinding implements Unbinder {
  private TestA target;

  private View ivBackView;

  private View tvShareWechatView;

  private View tvShareFriendsView;

  public TestA_ViewBinding(TestA target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestA_ViewBinding(final TestA target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click target, so one lookup feeds both castView and
    // the listener.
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
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvWrong = Utils.findRequiredViewAsType(source, R.id.tv_wrong, "field 'tvWrong'", TextView.class);
    // The share buttons have no field on TestA; only this binding holds them.
    view = Utils.findRequiredView(source, R.id.tv_share_wechat, "method 'onClick'");
    tvShareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_friends, "method 'onClick'");
    tvShareFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestA target = this.target;
    // Nulling target first makes a repeated unbind fail fast instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llCard = null;
    target.tvTime = null;
    target.tvScore = null;
    target.tvWrong = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvShareWechatView.setOnClickListener(null);
    tvShareWechatView = null;
    tvShareFriendsView.setOnClickListener(null);
    tvShareFriendsView = null;
  }
}
