/*
 * Holds the app-wide day/night mode in static state and maps a resource id to its night variant.
 * setThemeMode switches the mode and notifies the registered listeners. getCurrentThemeRes
 * resolves resources by name at call time, so screens call it each time they apply colours or
 * drawables.
 */
package com.xy.NetKao.common;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * 日间/夜间模式：夜间时资源取同名加 "_night" 的资源，没有则用原资源
 */
public class ThemeManager {

    /**
     * Shared by the whole process and starts as DAY. Nothing in this class saves it.
     */
    private static ThemeMode mThemeMode = ThemeMode.DAY;
    /**
     * Holds listeners until they are unregistered; a listener already in the list is not added
     * again.
     */
    private static final List<OnThemeChangeListener> mThemeChangeListenerList = new ArrayList<>();

    public enum ThemeMode {
        DAY, NIGHT
    }

    public interface OnThemeChangeListener {
        void onThemeChanged();
    }

    public static ThemeMode getThemeMode() {
        return mThemeMode;
    }

    /**
     * Listeners are told only when the mode changes, because they call this again from
     * onThemeChanged. Null (nothing stored yet) means DAY.
     */
    public static void setThemeMode(ThemeMode themeMode) {
        if (themeMode == null) {
            themeMode = ThemeMode.DAY;
        }
        if (mThemeMode == themeMode) {
            return;
        }
        mThemeMode = themeMode;
        // Iterates over a copy, so a listener can register or unregister during its callback
        // without a ConcurrentModificationException.
        for (OnThemeChangeListener listener : new ArrayList<>(mThemeChangeListenerList)) {
            listener.onThemeChanged();
        }
    }

    public static int getCurrentThemeRes(Context context, int resId) {
        if (mThemeMode == ThemeMode.DAY) {
            return resId;
        }
        Resources resources = context.getResources();
        // For example, colour textColor in night mode looks up the colour textColor_night in this
        // app's package. getIdentifier returns 0 when no such resource exists.
        int nightId = resources.getIdentifier(resources.getResourceEntryName(resId) + "_night",
                resources.getResourceTypeName(resId), context.getPackageName());
        return nightId == 0 ? resId : nightId;
    }

    public static void registerThemeChangeListener(OnThemeChangeListener listener) {
        if (!mThemeChangeListenerList.contains(listener)) {
            mThemeChangeListenerList.add(listener);
        }
    }

    public static void unregisterThemeChangeListener(OnThemeChangeListener listener) {
        // Removing a listener that was never registered does nothing.
        mThemeChangeListenerList.remove(listener);
    }
}
