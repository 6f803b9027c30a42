/*
 * Phone-and-code login screen: one click handler checks the input and posts either a code request
 * or a login request, and dataSuccess handles each reply by the tag string passed with that post.
 * A code reply disables the get-code button and runs a 60-second countdown in its text. A login
 * reply settles the exam id, stores the user in MyApplication, opens MainActivity and finishes the
 * hosting activity. The countdown timer is the only state kept between calls, and it is cancelled
 * when the view is destroyed.
 */
package com.xy.NetKao.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.umeng.analytics.MobclickAgent;
import com.xy.NetKao.MainActivity;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseFragment;
import com.xy.NetKao.bean.LoginB;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.net.OkgoFrgUtils;
import com.xy.NetKao.util.BaseUtil;

import org.json.JSONObject;

//验证码登录
public class SMSCodeLoginF extends BaseFragment {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    /**
     * Set only after a successful code request and null until then, which onDestroyView checks
     * before cancelling.
     */
    private CountDownTimer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sms_code_login, container, false);
        // Binds the annotated fields and click handlers to this view; the fields stay null until
        // this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.tv_get_code, R.id.tv_sms_login})
    public void onClick(View view) {
        // The phone check comes before the switch, so both buttons need a non-empty phone number
        // before any request is sent.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The tag "SendSmsCode" is the key dataSuccess switches on, so a change here needs
                // the same change there.
                OkgoFrgUtils.postNormal(this, Define.URL + "/appcode/SendSmsCode.ashx", params, "SendSmsCode", true);
                break;
            case R.id.tv_sms_login:
                if (TextUtils.isEmpty(etSmsCode.getText().toString().trim())) {
                    showToast("请输入验证码");
                    return;
                }
                params.put("smscode", etSmsCode.getText().toString().trim());
                // SN is the device's ANDROID_ID from BaseUtil.getSerialNumber, or "" when the
                // system returns none.
                params.put("SN", BaseUtil.getSerialNumber(getContext()));
                params.put("Code", "YOUR_APP_CODE");
                OkgoFrgUtils.postNormal(this, Define.URL + "/appcode/SmsLogin.ashx", params, "SmsLogin", true);
                break;
        }
    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag, String page, boolean isShow) {
        // Base handling runs first, then the reply is handled by the tag that was given to
        // postNormal.
        super.dataSuccess(jsonObject, tag, page, isShow);
        switch (tag) {
            case "SendSmsCode":
                showToast(jsonObject.optString("message"));
                // The button stays disabled for the countdown so no second request can be sent;
                // onFinish enables it again.
                tvGetCode.setEnabled(false);
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division floors the time left, so 59,400 ms left shows as 59秒.
                        tvGetCode.setText(millisUntilFinished / 1000 + "秒");
                    }

                    @Override
                    public void onFinish() {
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText("获取验证码");
                    }
                }.start();
                break;
            case "SmsLogin":
                // The same steps as PassWordLoginF's "Login", without the password fields.
                LoginB loginB = new Gson().fromJson(jsonObject.toString(), LoginB.class);
                // When the server returns eid 0, the eid held in MyApplication is copied into the
                // user data and posted to UpdateExamID, whose reply tag has no case in this
                // switch.
                if (loginB.getData().getEid() != 0) {
                    MyApplication.setEid(loginB.getData().getEid());
                    MyApplication.setExamName(loginB.getData().getExamName());
                } else {
                    loginB.getData().setEid(MyApplication.getEid());
                    HttpParams params = new HttpParams();
                    params.put("token", loginB.getData().getToken());
                    params.put("eid", MyApplication.getEid());
                    OkgoFrgUtils.postNormal(this, Define.URL + "/appcode/user/UpdateExamID.ashx", params, "UpdateExamID", false);
                }
                // The user is stored only after the eid is settled, so the saved data carries
                // whichever eid was chosen above.
                MyApplication.setLoginUser(loginB.getData());
                MobclickAgent.onProfileSignIn(loginB.getData().getUid() + "");
                startActivityMethod(MainActivity.class);
                // Finishing the hosting activity takes the login screen off the back stack once
                // MainActivity has been started.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops onTick from writing to tvGetCode after the view is gone; the null check
        // covers screens where no code was requested.
        if (timer != null) {
            timer.cancel();
        }
    }
}
