package com.xy.NetKao.util;

import android.os.SystemClock;

public class RepeatClickUtils {

    private static final long INTERVAL = 1000;
    private static long lastClickTime;

    /**
     * True when at least a second has passed since the last allowed click.
     */
    public static boolean repeatClick() {
        long now = SystemClock.elapsedRealtime();
        // The first click always passes. A refused click does not restart the second. Example:
        // clicks at 1000 and 1800 give true, false; at 2000 it is true.
        if (lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < INTERVAL) return false;
        lastClickTime = now;
        return true;
    }
}
