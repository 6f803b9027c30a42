/*
 * Connects ExaminationResultA's annotated view fields to its layout, and routes taps on the back
 * icon and the analysis button to its onClick. Views are found by id under the given root. The two
 * clickable views are also kept here so that unbind can remove their listeners. unbind clears
 * every field it set, after which the activity must not touch them.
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
import com.xy.NetKao.common.GradientTextView;

public class ExaminationResultA_ViewBinding implements Unbinder {
    private ExaminationResultA target;

    private View view7f080180;
    private View view7f08037a;

    public ExaminationResultA_ViewBinding(ExaminationResultA target) {
        // Uses the window's decor view as the root, which holds the layout only once
        // setContentView has run, as it does in the activity's onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public ExaminationResultA_ViewBinding(final ExaminationResultA target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field when the id is absent
        // or the view has another type. tvContent is cast to GradientTextView.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", GradientTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", TextView.class);
        target.tvAdPrice = Utils.findRequiredViewAsType(source, R.id.tv_ad_price, "field 'tvAdPrice'", TextView.class);
        target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tvAccuracy'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvTrue = Utils.findRequiredViewAsType(source, R.id.tv_true, "field 'tvTrue'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.ivAdIcon = Utils.findRequiredViewAsType(source, R.id.iv_ad_icon, "field 'ivAdIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f080180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
        // The analysis button has no field, so its View is kept only so its listener can be
        // removed later.
        view = Utils.findRequiredView(source, R.id.tv_look_analysis, "method 'onClick'");
        view7f08037a = view;
        // The debouncing listener filters rapid repeat taps, so the analysis screen is started
        // once per quick burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExaminationResultA target = this.target;
        // Unbinding twice throws; the target reference is dropped before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.tvTitle = null;
        target.tvTitle2 = null;
        target.tvAdTitle = null;
        target.tvAdPrice = null;
        target.tvAccuracy = null;
        target.tvTotal = null;
        target.tvTrue = null;
        target.tvTip = null;
        target.ivAdIcon = null;
        target.ivBack = null;
        target.llRight = null;
        target.llAd = null;

        view7f080180.setOnClickListener(null);
        view7f080180 = null;
        view7f08037a.setOnClickListener(null);
        view7f08037a = null;
    }
}
