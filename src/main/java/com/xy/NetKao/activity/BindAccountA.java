/*
 * Lets a signed-in user bind a payment account with an account name and password, then saves the
 * returned user. The bind button posts the token, the trimmed name and an MD5 digest of the
 * trimmed password. If the reply's exam id is 0, the id kept in MyApplication is put into the user
 * and sent to the server in a second request, whose reply replaces the token. The eye icon
 * switches the password between masked and plain.
 */
package com.xy.NetKao.activity;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.bean.LoginB;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.WanEditText;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.SetLightStausBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BindAccountA extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.et_user_name)
    WanEditText etUserName;
    @BindView(R.id.et_user_pwd)
    WanEditText etUserPwd;
    @BindView(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * false means the password is masked; each tap of the eye icon flips it.
     */
    private boolean isShowPwd=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("绑定支付账号");
        ivBack.setVisibility(View.VISIBLE);
        SetLightStausBarUtil.initStatusBar(this,getResources().getColor(R.color.blue3));
        // An empty string is passed when no public configuration is loaded, which avoids
        // dereferencing a null getPublicClass().
        BaseUtil.LookHtmlText(MyApplication.getPublicClass()==null?"":MyApplication.getPublicClass().getOrderscreenshot(),tvContent,this);
    }

    @OnClick({R.id.iv_back, R.id.tv_bind_account,R.id.iv_show_pwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_show_pwd:
                isShowPwd=!isShowPwd;
                ivShowPwd.setImageResource(isShowPwd ? R.mipmap.show_true : R.mipmap.show_false);
                // The icon and the transformation are switched together so they always agree. The
                // selection is then set to the text length, which leaves the cursor at the end.
                etUserPwd.setTransformationMethod(isShowPwd ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                etUserPwd.setSelection(etUserPwd.getText().toString().length());
                break;
            case R.id.tv_bind_account:
                bindAccount();
                break;
        }
    }

    private void bindAccount() {
        String url=Define.URL+"/appcode/Bind_account.ashx";
        HttpParams params=new HttpParams();
        // The token falls back to an empty string when nobody is signed in.
        params.put("token",MyApplication.getLoginUser()==null?"":MyApplication.getLoginUser().getToken());
        params.put("Usernum",etUserName.getText().toString().trim());
        // Only the MD5 digest of the trimmed password is sent, so spaces at either end do not
        // count.
        params.put("userpass", BaseUtil.toMD5(etUserPwd.getText().toString().trim()));
        OkgoActUtils.postNormal(this,url,params,"BindAccount",true);
    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag) {
        switch (tag){
            case "BindAccount":
                showToast("绑定成功");
                LoginB loginB = new Gson().fromJson(jsonObject.toString(), LoginB.class);
                // A nonzero eid from the server becomes the current exam and exam name. A 0 means
                // the server has none, so the locally kept eid is written into the user and pushed
                // back with updateExamId.
                if (loginB.getData().getEid() != 0) {
                    MyApplication.setEid(loginB.getData().getEid());
                    MyApplication.setExamName(loginB.getData().getExamName());
                }else {
                    loginB.getData().setEid(MyApplication.getEid());
                    updateExamId(loginB.getData(),MyApplication.getEid());
                }
                // The user is stored after the eid adjustment, so it holds either the server's eid
                // or the local one. finish runs without waiting for the UpdateExamID reply.
                MyApplication.setLoginUser(loginB.getData());
                finish();
                break;
            case "UpdateExamID":
                try {
                    // The stored user's token is swapped for the one returned for the new exam id.
                    // A malformed reply only prints the exception and keeps the old token.
                    MyApplication.getLoginUser().setToken(jsonObject.getJSONObject("data").getString("token"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    /**
     * Takes the token from the freshly parsed user, since this runs before setLoginUser stores
     * that user.
     */
    private void updateExamId(LoginB.DataBean data,int eid) {
        String url=Define.URL+"/appcode/user/UpdateExamID.ashx";
        HttpParams params=new HttpParams();
        params.put("token",data.getToken());
        params.put("eid",eid);
        OkgoActUtils.postNormal(this,url,params,"UpdateExamID",false);
    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }
}
