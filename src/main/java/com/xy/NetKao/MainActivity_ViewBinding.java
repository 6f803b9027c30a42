/*
 * Connects a MainActivity instance to its layout. The constructor looks up fifteen views by
 * resource id and stores them in the activity's fields. It also gives each of the four tab
 * containers a click listener that passes the tapped view to onViewClicked. Each lookup fails
 * straight away if the view is missing or has the wrong type, and the quoted field text appears in
 * the error. unbind undoes this by clearing the activity's fields and the listeners, and it can
 * succeed only once per binding.
 */
package com.xy.NetKao;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MainActivity target;

  /**
   * The tab containers are kept here as well as in the activity, so unbind can still remove their
   * click listeners after the activity's fields have been cleared.
   */
  private View layoutTabHomepageView;

  private View layoutTechnologyView;

  private View layoutCaseView;

  private View layoutMeView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so every id is searched for in the activity's whole
    // view hierarchy, and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.tabTvHomepage = Utils.findRequiredViewAsType(source, R.id.tab_tv_homepage, "field 'tabTvHomepage'", TextView.class);
    target.tabTvTechnology = Utils.findRequiredViewAsType(source, R.id.tab_tv_technology, "field 'tabTvTechnology'", TextView.class);
    target.tvExamName = Utils.findRequiredViewAsType(source, R.id.tv_exam_name, "field 'tvExamName'", TextView.class);
    target.rlT = Utils.findRequiredViewAsType(source, R.id.rl_t, "field 'rlT'", RelativeLayout.class);
    target.tabTvCase = Utils.findRequiredViewAsType(source, R.id.tab_tv_case, "field 'tabTvCase'", TextView.class);
    target.tabTvMe = Utils.findRequiredViewAsType(source, R.id.tab_tv_me, "field 'tabTvMe'", TextView.class);
    // The raw view is fetched first and cast separately because the same view is used for both the
    // field and the click handler.
    view = Utils.findRequiredView(source, R.id.layout_tab_homepage, "field 'layoutTabHomepage' and method 'onViewClicked'");
    target.layoutTabHomepage = Utils.castView(view, R.id.layout_tab_homepage, "field 'layoutTabHomepage'", LinearLayout.class);
    layoutTabHomepageView = view;
    // DebouncingOnClickListener guards against rapid repeated clicks, so a quick double tap on a
    // tab is not handled as two separate clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four tabs share this one handler, so the activity has to tell them apart from the
        // view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_technology, "field 'layoutTechnology' and method 'onViewClicked'");
    target.layoutTechnology = Utils.castView(view, R.id.layout_technology, "field 'layoutTechnology'", LinearLayout.class);
    layoutTechnologyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_case, "field 'layoutCase' and method 'onViewClicked'");
    target.layoutCase = Utils.castView(view, R.id.layout_case, "field 'layoutCase'", LinearLayout.class);
    layoutCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_me, "field 'layoutMe' and method 'onViewClicked'");
    target.layoutMe = Utils.castView(view, R.id.layout_me, "field 'layoutMe'", LinearLayout.class);
    layoutMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.main = Utils.findRequiredViewAsType(source, R.id.main_account_drawer_layout, "field 'main'", LinearLayout.class);
    target.tabHomepageImg = Utils.findRequiredViewAsType(source, R.id.tab_homepage_img, "field 'tabHomepageImg'", ImageView.class);
    target.tabTechnologyImg = Utils.findRequiredViewAsType(source, R.id.tab_technology_img, "field 'tabTechnologyImg'", ImageView.class);
    target.tabCaseImg = Utils.findRequiredViewAsType(source, R.id.tab_case_img, "field 'tabCaseImg'", ImageView.class);
    target.tabMeImg = Utils.findRequiredViewAsType(source, R.id.tab_me_img, "field 'tabMeImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled; the null
    // check makes a second unbind throw instead of silently doing nothing.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTvHomepage = null;
    target.tabTvTechnology = null;
    target.tvExamName = null;
    target.rlT = null;
    target.tabTvCase = null;
    target.tabTvMe = null;
    target.layoutTabHomepage = null;
    target.layoutTechnology = null;
    target.layoutCase = null;
    target.layoutMe = null;
    target.main = null;
    target.tabHomepageImg = null;
    target.tabTechnologyImg = null;
    target.tabCaseImg = null;
    target.tabMeImg = null;

    // Listeners are removed through the saved views rather than the activity's fields, which were
    // nulled just above; removing them drops the anonymous listeners' references to the activity.
    layoutTabHomepageView.setOnClickListener(null);
    layoutTabHomepageView = null;
    layoutTechnologyView.setOnClickListener(null);
    layoutTechnologyView = null;
    layoutCaseView.setOnClickListener(null);
    layoutCaseView = null;
    layoutMeView.setOnClickListener(null);
    layoutMeView = null;
  }
}
