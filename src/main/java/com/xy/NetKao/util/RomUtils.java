/*
 * Tells which vendor ROM the device runs, for setting the status bar icon colour. MIUI is detected
 * from a system property read by reflection, Flyme from the build display string.
 */
package com.xy.NetKao.util;

import android.os.Build;
import android.text.TextUtils;

public class RomUtils {

    /**
     * 1 for MIUI V7 or above, 2 for Flyme, 3 for any other Android.
     */
    public static int getLightStatusBarAvailableRomType() {
        if (isMiUIV7OrAbove()) return 1;
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) return 2;
        return 3;
    }

    /**
     * MIUI V7 has version code 5 in ro.miui.ui.version.code.
     */
    public static boolean isMiUIV7OrAbove() {
        String code = getSystemProperty("ro.miui.ui.version.code");
        try {
            // A code that is empty, null or not a number counts as not MIUI V7.
            return !TextUtils.isEmpty(code) && Integer.parseInt(code) >= 5;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String getSystemProperty(String key) {
        try {
            // SystemProperties is not part of the public SDK, so its static get is called by
            // reflection. Any failure gives null, which isMiUIV7OrAbove treats as not MIUI.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
