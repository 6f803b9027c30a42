package com.xy.NetKao.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SetLightStausBarUtil {

    /**
     * Paints the status bar in the colour.
     */
    public static void initStatusBar(Activity activity, int color) {
        Window window = activity.getWindow();
        // The colour only shows with the translucent flag off and bar backgrounds drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * dark true gives dark status bar icons (for a light bar), false light ones (Android 6+).
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        // The light status bar flag exists from Android 6. Before that, the call changes nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light bar bit changes, so layout flags such as those set by
        // ImmerSiveUtils.fullScreen stay.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
