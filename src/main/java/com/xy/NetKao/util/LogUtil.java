/*
 * Writes info-level log lines under one fixed tag for the whole app.
 */
package com.xy.NetKao.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "NetKao";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
