/*
 * Holds state shared across the whole process: the Application context and instance, the chosen
 * exam, the public settings and the logged-in user. Each of these is backed by SPUtils storage so
 * it survives a restart, and those static accessors read through mContext, so onCreate must run
 * first. A second group of methods carries the session cookie: checkSessionCookie saves the
 * session id from a response's Set-Cookie header, and addSessionCookie writes it back into a
 * request's Cookie header. exit finishes the tracked activities, asks for either the home screen
 * or MainActivity, and then ends the process.
 */
package com.xy.NetKao;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.xy.NetKao.bean.LoginB;
import com.xy.NetKao.bean.PublicClassB;
import com.xy.NetKao.common.SimpleActivityLifecycleCallbacks;
import com.xy.NetKao.util.SPUtils;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyApplication extends Application {

    private static final String SESSION_COOKIE = "JSESSIONID";
    private static final String COOKIE_KEY = "Cookie";
    private static final String SET_COOKIE_KEY = "Set-Cookie";
    /**
     * The default shared preferences, fetched again on each cookie call; here they store only the
     * session id.
     */
    private static SharedPreferences preferences; // 本地存储
    public static Context mContext;
    public static Handler mainHandler;
    public static LoginB.DataBean loginUser;
    public static PublicClassB.DataBean publicClass;
    private static MyApplication application;
    /**
     * Synchronized list that the lifecycle callbacks in registerActivity add to and remove from,
     * and that exit empties.
     */
    private static List<Activity> activitylist = Collections.synchronizedList(new ArrayList<Activity>());
    /**
     * The last Cookie header value built by addSessionCookie; it stays null until a call finds a
     * stored id.
     */
    private static String sesstionString;

    @Override
    public void onCreate() {
        super.onCreate();

        mContext = this;
        application = this;
        // Settings saved by an earlier run take priority, so R.raw.settings is read only when
        // nothing is stored yet.
        publicClass = getPublicClass();
        if (publicClass == null) {
            // No stored settings yet: the ones shipped with the app are loaded and stored.
            InputStreamReader reader = new InputStreamReader(getResources().openRawResource(R.raw.settings), StandardCharsets.UTF_8);
            setPublicClass(new Gson().fromJson(reader, PublicClassB.class).getData());
        }
    }

    /**
     * Returns -1 when no exam id has been saved; the value comes from storage, not from the static
     * field that setEid also sets.
     */
    public static int getEid() {
        return SPUtils.getInt(mContext,"eid",-1);
    }
    public static void setEid(int eid) {
         MyApplication.eid = eid;
        SPUtils.putInt(mContext,"eid",eid);
    }

    private static int eid;

    /**
     * Reads the stored value, not the static examName field.
     */
    public static String getExamName() {
        return SPUtils.getString(mContext,"examName");
    }

    public static void setExamName(String examName) {
        MyApplication.examName = examName;
        SPUtils.putString(mContext,"examName",examName);
    }

    private static String examName;

    /**
     * Updates both the in-memory copy and storage, so later getPublicClass calls and the next
     * launch see the same data.
     */
    public static void setPublicClass(PublicClassB.DataBean publicClass) {
        MyApplication.publicClass = publicClass;
        SPUtils.putObject(mContext,"publicClass", publicClass);
    }
    public static PublicClassB.DataBean getPublicClass() {
        return (PublicClassB.DataBean)SPUtils.getObject(mContext, "publicClass");
    }
    /**
     * 获取当前登录用户信息
     */
    public static LoginB.DataBean getLoginUser() {
        return (LoginB.DataBean) SPUtils.getObject(mContext, "userBean");
    }

    /**
     * 保存当前登录用户信息
     */
    public static void setLoginUser(LoginB.DataBean loginUser) {
        MyApplication.loginUser = loginUser;
        SPUtils.putObject(mContext, "userBean", loginUser);

    }

    /**
     * Removes only the stored user and signs the profile out of the analytics agent; the static
     * loginUser field keeps its value.
     */
    public static void clearLoginUser() {
        SPUtils.remove(mContext, "userBean");
        MobclickAgent.onProfileSignOff();
    }

    public static MyApplication application() {
        return application;
    }

    public final void checkSessionCookie(Map<String, String> headers) {

        // Only a Set-Cookie header that begins with JSESSIONID is used; any other cookie leaves
        // the stored id unchanged.
        if (headers.containsKey(SET_COOKIE_KEY)
                && headers.get(SET_COOKIE_KEY).startsWith(SESSION_COOKIE)) {

            preferences = PreferenceManager.getDefaultSharedPreferences(this);

            String cookie = headers.get(SET_COOKIE_KEY);
            if (cookie.length() > 0) {
                // Example: "JSESSIONID=abc123; Path=/" is split on ';' to give
                // "JSESSIONID=abc123", then split on the first '=' only, and just "abc123" is
                // stored; the limit of 2 keeps any later '=' as part of the value.
                String[] splitCookie = cookie.split(";");
                String[] splitSessionId = splitCookie[0].split("=", 2);
                cookie = splitSessionId[1];
                SharedPreferences.Editor prefEditor = preferences.edit();
                prefEditor.putString(SESSION_COOKIE, cookie);
                // commit writes synchronously, so the id is saved before the next request reads it
                // back.
                prefEditor.commit();

            }
        }

    }

    public final void addSessionCookie(Map<String, String> headers) {

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String sessionId = preferences.getString(SESSION_COOKIE, "");

        Log.d("sessionId", "sessionId=" + sessionId);

        // With no stored id, the headers are left unchanged.
        if (sessionId.length() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(SESSION_COOKIE);
            builder.append("=");
            builder.append(sessionId);
            // An existing Cookie header is kept after the session pair, giving for example
            // "JSESSIONID=abc123; lang=en".
            if (headers.containsKey(COOKIE_KEY)) {
                builder.append("; ");
                builder.append(headers.get(COOKIE_KEY));
            }

            sesstionString = builder.toString();
            // The map is changed in place, so the caller's headers object carries the result.
            headers.put(COOKIE_KEY, builder.toString());

        }

    }

    public static String getSessionid() {

        return sesstionString;

    }

    /**
     * Only activities created after this registration are added to activitylist.
     */
    private void registerActivity() {
        registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);
                if (activity != null) {
                    activitylist.add(activity);
                    Log.e("我进来了", "aa");
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                super.onActivityDestroyed(activity);
                if (activity != null) {
                    activitylist.remove(activity);
                }
            }
        });
    }

    /**
     * 退出app
     *
     * @param flag 0：退出整个app。1 ： 重新打开主页面
     */

    public static void exit(int flag) {
        // Each activity is finished and then removed through the iterator, so the list is empty
        // before the new screen is requested.
        for (Iterator<Activity> it = activitylist.iterator(); it.hasNext(); ) {
            it.next().finish();
            it.remove();
        }
        activitylist.clear();
        Intent it = new Intent();
        // Flag 0 builds a home-screen intent and flag 1 targets MainActivity; any other value
        // leaves the intent with no action or target.
        switch (flag) {
            case 0:
                it.setAction(Intent.ACTION_MAIN);
                it.addCategory(Intent.CATEGORY_HOME);
                break;
            case 1:
                it = new Intent(mContext, MainActivity.class);

                break;

        }
        // NEW_TASK is required because the start request comes from the application context, not
        // from an activity.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(it);
        // The process ends right after the start request, and the system launches the requested
        // screen on its own.
        System.exit(0);
    }
}
