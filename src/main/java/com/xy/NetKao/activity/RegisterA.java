/*
 * Collects a user name and a password typed twice, checks them when register is tapped and posts a
 * registration request; the server's message is then shown and the screen closes. onClick's checks
 * must all pass before register() reads the same fields again to build the request.
 */
package com.xy.NetKao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.SetLightStausBarUtil;

import org.json.JSONObject;

//注册
public class RegisterA extends BaseActivity {

    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_pwd)
    EditText etUserPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));
    }

    @OnClick({R.id.iv_back, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_register:
                // The checks run in order and stop at the first failure, so each tap shows at most
                // one toast.
                if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
                    showToast("请输入用户名");
                    return;
                }
                if (TextUtils.isEmpty(etUserPwd.getText().toString().trim())) {
                    showToast("请输入密码");
                    return;
                }
                // Compared after trimming, so "abc" and "abc " match. An empty confirm field fails
                // here once a password has been entered.
                if (!etUserPwd.getText().toString().trim().equals(etConfirmPwd.getText().toString().trim())) {
                    showToast("两次密码不一致");
                    return;
                }
                register();
                break;
        }
    }

    private void register() {
        String url = Define.URL + "/appcode/Register.ashx";
        HttpParams params = new HttpParams();
        params.put("Username", etUserName.getText().toString().trim());
        // The trimmed password is sent only as the result of BaseUtil.toMD5, and the confirm field
        // is never sent.
        params.put("password", BaseUtil.toMD5(etUserPwd.getText().toString().trim()));
        params.put("Code", "YOUR_APP_CODE");
        OkgoActUtils.postNormal(this, url, params, "Register", true);
    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag) {
        switch (tag) {
            case "Register":
                // optString gives an empty string when "message" is absent. The screen closes
                // after any reply on this tag, whatever the message says.
                showToast(jsonObject.optString("message"));
                finish();
                break;
        }
    }
}
