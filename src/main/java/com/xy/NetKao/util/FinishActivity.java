/*
 * Keeps activities in one static list shared by the whole process; removeActivity removes the
 * first entry equal to the given instance.
 */
package com.xy.NetKao.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class FinishActivity {

    private static List<Activity> activityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activityList.remove(activity);
    }
}
