/*
 * Builds its whole layout in code: a vertical, centred panel with a rounded dark background
 * holding a ProgressBar and a white message, shown on a transparent window.
 */
package com.xy.NetKao.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xy.NetKao.util.DensityUtil;

/**
 * The loading dialog (cpd) of BaseActivity and BaseFragment: a spinner above "加载中...".
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
        // Must run before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dip2px(20);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB colour: alpha 0xCC on black gives a mostly opaque dark panel.
        background.setColor(0xCC000000);
        background.setCornerRadius(DensityUtil.dip2px(8));
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        TextView tvMsg = new TextView(context);
        tvMsg.setText("加载中...");
        tvMsg.setTextColor(Color.WHITE);
        tvMsg.setPadding(0, DensityUtil.dip2px(10), 0, 0);
        layout.addView(tvMsg);
        setContentView(layout);
        // Taps outside do not close it; the back key still can, as the dialog stays cancelable.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
