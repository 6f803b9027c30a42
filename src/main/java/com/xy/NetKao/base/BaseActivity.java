/*
 * Gives every screen a progress dialog, empty network callbacks to override and shortcuts for
 * toasts and starting activities.
 */
package com.xy.NetKao.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.xy.NetKao.MyApplication;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.util.SetLightStausBarUtil;
import com.xy.NetKao.util.ToastUtils;

import org.json.JSONObject;

import okhttp3.Headers;

/**
 * Base of every screen. OkgoActUtils shows and dismisses cpd and hands replies to dataSuccess;
 * closeDismiss runs when a request ends and loadControlExceptionDismiss when it fails.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public CustomProgressDialog cpd;
    protected boolean flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // cpd exists only after this runs, so subclasses must call super.onCreate before anything
        // uses it.
        cpd = new CustomProgressDialog(this);
    }

    /**
     * Both dataSuccess overloads and the two dismiss hooks do nothing by default, so a screen
     * overrides only the callbacks it needs.
     */
    public void dataSuccess(JSONObject jsonObject, String tag) {

    }

    public void dataSuccess(Headers headers, String url) {

    }

    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    public void showToast(String msg) {
        // Passes the application context rather than this activity, so the toast does not depend
        // on this screen's context.
        ToastUtils.showToast(MyApplication.mContext, msg);
    }

    public void startActivityMethod(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Static so code holding only an Activity, not a BaseActivity, can call it.
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        SetLightStausBarUtil.setLightStatusBar(activity, dark);
    }
}
