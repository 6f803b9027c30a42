/*
 * Works out whether the fragment is really on screen by combining the resumed state, the hidden
 * flag and the user-visible hint into one boolean, and reports only changes through onVisible and
 * onHidden.
 */
package com.xy.NetKao.base;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.xy.NetKao.MyApplication;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.util.ToastUtils;

import org.json.JSONObject;

import okhttp3.Headers;

/**
 * Base of every fragment. OkgoFrgUtils shows and dismisses cpd and hands replies to dataSuccess.
 * onVisible and onHidden run when the fragment is shown or hidden by a FragmentTransaction, by a
 * ViewPager, or with its activity (resume and pause), always after its view exists.
 */
public class BaseFragment extends Fragment {

    public CustomProgressDialog cpd;
    /**
     * Last state reported to onVisible or onHidden; it starts false, so the first visible resume
     * fires onVisible.
     */
    private boolean visible;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The dialog uses the attaching context, so it exists from attach on, before the fragment
        // resumes.
        cpd = new CustomProgressDialog(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        changeVisible(!isHidden() && getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        changeVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before resume nothing is reported here, because onResume computes the state itself.
        if (isResumed()) {
            changeVisible(!hidden && getUserVisibleHint());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            // For example, a ViewPager page that is not current has hint false, resumes with
            // nothing reported, and fires onVisible once it is swiped to and the hint turns true.
            changeVisible(isVisibleToUser && !isHidden());
        }
    }

    private void changeVisible(boolean show) {
        // Equal values return early, so onVisible and onHidden strictly alternate.
        if (show == visible) return;
        visible = show;
        if (show) {
            onVisible();
        } else {
            onHidden();
        }
    }

    protected void onVisible() {

    }

    protected void onHidden() {

    }

    public void dataSuccess(JSONObject jsonObject, String tag, String page, boolean isShow) {

    }

    public void dataSuccess(Headers headers, String url) {

    }

    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    public void showToast(String msg) {
        ToastUtils.showToast(MyApplication.mContext, msg);
    }

    public void startActivityMethod(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivityIntent(Intent intent) {
        startActivity(intent);
    }
}
