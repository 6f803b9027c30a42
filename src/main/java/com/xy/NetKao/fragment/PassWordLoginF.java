/*
 * A password-login screen. It restores a saved user name and, when one is stored, a saved
 * password. It lets the user show or hide the password, open registration, or ask the WeChat
 * client for authorization. Submitting posts the user name, the password's MD5 hash, the device
 * serial and an app code. The reply comes back through dataSuccess under the tag "Login". That
 * branch stores the user in MyApplication, saves the credentials and opens MainActivity. When the
 * server reports exam id 0, the locally held exam id is used instead, and a follow-up
 * "UpdateExamID" request replaces the stored token with the one it returns.
 */
package com.xy.NetKao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.xy.NetKao.MainActivity;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.activity.RegisterA;
import com.xy.NetKao.base.BaseFragment;
import com.xy.NetKao.bean.LoginB;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.WanEditText;
import com.xy.NetKao.net.OkgoFrgUtils;
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PassWordLoginF extends BaseFragment {
    @BindView(R.id.et_user_name)
    WanEditText etUserName;
    @BindView(R.id.et_user_pwd)
    WanEditText etUserPwd;
    @BindView(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    @BindView(R.id.cb_remember)
    CheckBox cbRemember;

    /**
     * false means the password is masked; each tap on the eye icon flips it and updates both the
     * icon and the field's transformation.
     */
    private boolean isShowPwd = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pass_word_login, container, false);
        // Fills the @BindView fields through the generated PassWordLoginF_ViewBinding. They stay
        // null until this runs, which is why initView is called only from onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // A saved password exists only if "remember" was checked at the last successful login,
        // because dataSuccess stores an empty string otherwise. So a non-empty value also restores
        // the checkbox.
        if (!SPUtils.getString(getContext(), "UserPwd").isEmpty()) {
            cbRemember.setChecked(true);
            etUserPwd.setText(SPUtils.getString(getContext(), "UserPwd"));
        }
        // The user name is saved on every successful login, whatever the checkbox state, so it is
        // restored on its own.
        if (!SPUtils.getString(getContext(), "UserName").isEmpty()) {
            etUserName.setText(SPUtils.getString(getContext(), "UserName"));
        }
    }

    @OnClick({R.id.tv_register, R.id.tv_login, R.id.iv_show_pwd, R.id.iv_wechat_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                startActivityMethod(RegisterA.class);
                break;
            case R.id.iv_show_pwd:
                isShowPwd = !isShowPwd;
                ivShowPwd.setImageResource(isShowPwd ? R.mipmap.show_true : R.mipmap.show_false);
                //设置edittext为显示密码模式
                etUserPwd.setTransformationMethod(isShowPwd ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Moves the cursor to the end of the text, so it does not jump after the
                // transformation method changes.
                etUserPwd.setSelection(etUserPwd.getText().toString().length());
                break;
            case R.id.iv_wechat_login:
                if (isWeChatAppInstalled(getContext())) {
                    // Sends an authorization request with the userinfo scope to the WeChat client
                    // through its SDK. Nothing in this method waits for or reads the result.
                    IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", false);
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo"; // 应用的作用域，获取个人信息
                    api.sendReq(req); // 向微信发送请求
                } else {
                    showToast("未安装微信客户端无法使用微信登录");
                }
                break;
            case R.id.tv_login:
                // Both checks trim first, so input made only of spaces counts as empty. The first
                // failing check shows its toast and returns before any request is made.
                if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
                    showToast("请输入用户名");
                    return;
                }
                if (TextUtils.isEmpty(etUserPwd.getText().toString().trim())) {
                    showToast("请输入密码");
                    return;
                }
                login();
                break;
        }
    }

    /**
     * 验证当前系统是否安装了微信客户端
     *
     * @param context 上下文
     * @return 安装返回true
     */
    private boolean isWeChatAppInstalled(Context context) {
        // A fresh API instance is created only to ask the SDK whether the WeChat app is present;
        // the method returns that answer unchanged.
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID"); // 初始化微信api
        boolean isWXAppInstalled = iwxapi.isWXAppInstalled();
        if (isWXAppInstalled) { // 安装了微信
            return true;
        } else {
            return false;
        }
    }

    private void login() {
        String url = Define.URL + "/appcode/Login.ashx";
        HttpParams params = new HttpParams();
        params.put("Username", etUserName.getText().toString().trim());
        // Only the MD5 hash of the trimmed password is sent; the same trimmed text is what gets
        // saved when "remember" is checked.
        params.put("password", BaseUtil.toMD5(etUserPwd.getText().toString().trim()));
        params.put("SN", BaseUtil.getSerialNumber(getContext()));
        params.put("Code", "YOUR_APP_CODE");
        // The tag "Login" is the key dataSuccess switches on to handle this reply.
        OkgoFrgUtils.postNormal(this, url, params, "Login", true);
    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag, String page, boolean isShow) {
        super.dataSuccess(jsonObject, tag, page, isShow);
        switch (tag) {
            case "Login":
                LoginB loginB = new Gson().fromJson(jsonObject.toString(), LoginB.class);
                // Example: if the server returns eid 0 and MyApplication holds 5, the user data is
                // given eid 5, and UpdateExamID is posted with this login's token and 5. A
                // non-zero eid from the server instead overwrites the app's exam id and exam name.
                if (loginB.getData().getEid() != 0) {
                    MyApplication.setEid(loginB.getData().getEid());
                    MyApplication.setExamName(loginB.getData().getExamName());
                } else {
                    loginB.getData().setEid(MyApplication.getEid());
                    updateExamId(loginB.getData(), MyApplication.getEid());
                }
                // This must store the data object before the UpdateExamID reply is handled, since
                // that branch writes the new token through getLoginUser.
                MyApplication.setLoginUser(loginB.getData());
                MobclickAgent.onProfileSignIn(loginB.getData().getUid() + "");
                // Clears the saved password when "remember" is unchecked, so initView will leave
                // both the field and the checkbox empty next time.
                SPUtils.putString(getContext(), "UserPwd", cbRemember.isChecked() ? etUserPwd.getText().toString().trim() : "");
                SPUtils.putString(getContext(), "UserName", etUserName.getText().toString().trim());
                startActivityMethod(MainActivity.class);
                // Finishing the host activity removes this login screen from the back stack once
                // MainActivity has started.
                getActivity().finish();
                break;
            case "UpdateExamID":
                try {
                    // Reads data.token from the reply. If either key is missing, the JSONException
                    // is printed and the stored token stays as it was.
                    String token = jsonObject.getJSONObject("data").getString("token");
                    Log.i("login---", "token updated");
                    MyApplication.getLoginUser().setToken(token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Sends the exam id under the token from the fresh login response, which is the token being
     * replaced.
     */
    private void updateExamId(LoginB.DataBean loginBean, int eid) {
        String url = Define.URL + "/appcode/user/UpdateExamID.ashx";
        HttpParams params = new HttpParams();
        params.put("token", loginBean.getToken());
        params.put("eid", eid);
        OkgoFrgUtils.postNormal(this, url, params, "UpdateExamID", false);
    }
}
