/*
 * Connects BuyQuestionBankA to its layout: about thirty required views are looked up by id and
 * cast into the activity's fields. Three of them, the back icon, the all-comments text and the buy
 * text, have click listeners that all forward to one onClick(View), which has to branch on the
 * view id. unbind nulls every field in the same order they were bound and detaches the three
 * listeners. Any view missing from the layout, or of the wrong type, makes the constructor throw
 * before the activity can use a half-bound screen.
 */
package com.xy.NetKao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;
import com.youth.banner.Banner;

/**
 * Besides target, the binding keeps only the three clickable views, because they are the only ones
 * whose listeners must be removed later.
 */
public class BuyQuestionBankA_ViewBinding implements Unbinder {
  private BuyQuestionBankA target;

  private View ivBackView;

  private View tvAllCommentView;

  private View tvBuyView;

  /**
   * Searches the whole window from its decor view, so this form is valid only after the activity
   * has set its content view.
   */
  public BuyQuestionBankA_ViewBinding(BuyQuestionBankA target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyQuestionBankA_ViewBinding(final BuyQuestionBankA target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used when a view needs both a field and a listener:
    // the view is looked up once, checked against ImageView, then reused to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the view to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does lookup and type check in one call. It is used for views that
    // need a field but no listener.
    target.llSubjectMessage = Utils.findRequiredViewAsType(source, R.id.ll_subject_message, "field 'llSubjectMessage'", LinearLayout.class);
    target.tvSubjectMessage = Utils.findRequiredViewAsType(source, R.id.tv_subject_message, "field 'tvSubjectMessage'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvTongGuan = Utils.findRequiredViewAsType(source, R.id.tv_tongguan, "field 'tvTongGuan'", TextView.class);
    // The field name differs from the id here (banner_home becomes banner), so renaming either
    // side requires changing this line.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'banner'", Banner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The two price fields take ids tv_new_price and tv_old_price, whose names do not match the
    // field names newPrice and oldPrice.
    target.newPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'newPrice'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'oldPrice'", TextView.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.tvPromise = Utils.findRequiredViewAsType(source, R.id.tv_promise, "field 'tvPromise'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // tv_hour, tv_minute, tv_second and tv_millisecond are bound as four separate TextViews, each
    // needing its own id in the layout.
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvMillisecond = Utils.findRequiredViewAsType(source, R.id.tv_millisecond, "field 'tvMillisecond'", TextView.class);
    target.xrvComment = Utils.findRequiredViewAsType(source, R.id.xrv_comment, "field 'xrvComment'", XRecyclerView.class);
    target.llAllSet = Utils.findRequiredViewAsType(source, R.id.ll_all_set, "field 'llAllSet'", LinearLayout.class);
    target.rlT = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rlT'", RelativeLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.xrvLabel = Utils.findRequiredViewAsType(source, R.id.xrv_label, "field 'xrvLabel'", XRecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llShard = Utils.findRequiredViewAsType(source, R.id.ll_shard, "field 'llShard'", LinearLayout.class);
    target.llFontSet = Utils.findRequiredViewAsType(source, R.id.ll_font_set, "field 'llFontSet'", LinearLayout.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.xrvSubjects = Utils.findRequiredViewAsType(source, R.id.xrv_subjects, "field 'xrvSubjects'", XRecyclerView.class);
    target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountDown'", LinearLayout.class);
    // The all-comments and buy views are bound for clicks only, with no activity field, so they
    // are reachable only through tvAllCommentView and tvBuyView.
    view = Utils.findRequiredView(source, R.id.tv_all_comment, "method 'onClick'");
    tvAllCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyQuestionBankA target = this.target;
    // A second call throws, because target is set to null on the first call before any field is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llSubjectMessage = null;
    target.tvSubjectMessage = null;
    target.tvContent = null;
    target.tvCount = null;
    target.tvCoupon = null;
    target.tvTongGuan = null;
    target.banner = null;
    target.tvTitle = null;
    target.newPrice = null;
    target.oldPrice = null;
    target.tvDetailTitle = null;
    target.tvPromise = null;
    target.tabLayout = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvMillisecond = null;
    target.xrvComment = null;
    target.llAllSet = null;
    target.rlT = null;
    target.rlBg = null;
    target.xrvLabel = null;
    target.scrollView = null;
    target.llShard = null;
    target.llFontSet = null;
    target.llDetail = null;
    target.llComment = null;
    target.xrvSubjects = null;
    target.llCountDown = null;

    // Listener removal comes after the fields are nulled. It relies on the three saved views,
    // which stay non-null until this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAllCommentView.setOnClickListener(null);
    tvAllCommentView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
