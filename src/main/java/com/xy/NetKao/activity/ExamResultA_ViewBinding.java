/*
 * Links ExamResultA's annotated fields to views in its layout, and sends clicks on the back icon
 * and the two report buttons to its onClick. The constructor looks up each view by id. Each view
 * that gets a listener is kept in a field so unbind can detach it, and unbind may run only once
 * per instance.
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
import com.xy.NetKao.common.CirclePercentView;

public class ExamResultA_ViewBinding implements Unbinder {
    private ExamResultA target;

    private View view7f080180;
    private View view7f080331;
    private View view7f080348;

    public ExamResultA_ViewBinding(ExamResultA target) {
        // With no root given, views are searched under the activity window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public ExamResultA_ViewBinding(final ExamResultA target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of the wrong type, throws IllegalStateException carrying the
        // quoted field description.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The back icon is both a field and a click target. It is fetched as a plain View, kept
        // for its listener, then cast for the field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f080180 = view;
        // The debouncing listener drops extra clicks that arrive before it re-enables itself on
        // the main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrv_result, "field 'xRecyclerView'", XRecyclerView.class);
        target.cpvScore = Utils.findRequiredViewAsType(source, R.id.cpv_score, "field 'cpvScore'", CirclePercentView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvTrue = Utils.findRequiredViewAsType(source, R.id.tv_true, "field 'tvTrue'", TextView.class);
        target.tvFalse = Utils.findRequiredViewAsType(source, R.id.tv_false, "field 'tvFalse'", TextView.class);
        target.tvCorrect = Utils.findRequiredViewAsType(source, R.id.tv_correct, "field 'tvCorrect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_all_parsing, "method 'onClick'");
        view7f080331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_false, "method 'onClick'");
        view7f080348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExamResultA target = this.target;
        // A second call throws here. Clearing target first makes any later call fail the same way.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.xRecyclerView = null;
        target.cpvScore = null;
        target.tvScore = null;
        target.tvTrue = null;
        target.tvFalse = null;
        target.tvCorrect = null;

        view7f080180.setOnClickListener(null);
        view7f080180 = null;
        view7f080331.setOnClickListener(null);
        view7f080331 = null;
        view7f080348.setOnClickListener(null);
        view7f080348 = null;
    }
}
