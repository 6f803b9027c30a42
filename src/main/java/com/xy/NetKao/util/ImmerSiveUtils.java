package com.xy.NetKao.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmerSiveUtils {

    /**
     * Lays the window out under a transparent status bar.
     */
    public static void fullScreen(Activity activity) {
        Window window = activity.getWindow();
        // The status bar colour only takes effect with the translucent flag off and system bar
        // backgrounds drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // Flags are added to the current ones, so a light status bar set earlier survives.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Paints the status bar in the colour and keeps the content below it; dark gives dark icons.
     */
    public static void addStatusViewWithColor(Activity activity, int color, boolean dark) {
        activity.getWindow().setStatusBarColor(color);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content frame is the layout set by setContentView. With no child,
        // only the colour and the icons change.
        if (content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(true);
            // Insets may already have been dispatched, so they are asked for again to apply the
            // new padding.
            root.requestApplyInsets();
        }
        SetLightStausBarUtil.setLightStatusBar(activity, dark);
    }
}
