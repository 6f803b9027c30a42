/*
 * Converts dp to pixels using the system display density, rounded to the nearest pixel.
 */
package com.xy.NetKao.util;

import android.content.res.Resources;

public class DensityUtil {

    public static int dip2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
