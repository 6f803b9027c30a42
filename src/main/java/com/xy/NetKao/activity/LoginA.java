/*
 * Login screen that switches between password login and SMS-code login. Both modes are fragments
 * shown in the same container. Clicking either tab calls showFragment with that mode's tag, which
 * recolours the two tabs, hides the fragment named by currentTag, adds the requested one on first
 * use, and shows it. The screen opens in password mode. currentTag carries the visible mode from
 * one call to the next.
 */
package com.xy.NetKao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.base.BaseFragment;
import com.xy.NetKao.base.FragmentFactory;
import com.xy.NetKao.util.SetLightStausBarUtil;

//登录：密码登录 / 验证码登录
public class LoginA extends BaseActivity {

    @BindView(R.id.tv_password_login)
    TextView tvPasswordLogin;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;

    FragmentFactory fragmentFactory = new FragmentFactory();

    /**
     * Null until the first showFragment call, so nothing is hidden then. Afterwards it holds the
     * tag of the fragment currently shown.
     */
    String currentTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));
        showFragment("PassWordLoginF");
    }

    @OnClick({R.id.iv_back, R.id.tv_password_login, R.id.tv_code_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_password_login:
                showFragment("PassWordLoginF");
                break;
            case R.id.tv_code_login:
                showFragment("SMSCodeLoginF");
                break;
        }
    }

    private void showFragment(String tag) {
        // Any tag other than "PassWordLoginF" colours the code tab as selected, so the two tags
        // passed in must be spelled exactly as in onClick.
        boolean password = tag.equals("PassWordLoginF");
        tvPasswordLogin.setTextColor(getResources().getColor(password ? R.color.blue3 : R.color.textColor));
        tvCodeLogin.setTextColor(getResources().getColor(password ? R.color.textColor : R.color.blue3));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding goes through getFragment with the old tag. This hides the visible fragment only
        // if the factory returns the same instance for the same tag.
        if (currentTag != null) {
            transaction.hide(fragmentFactory.getFragment(currentTag));
        }
        BaseFragment fragment = fragmentFactory.getFragment(tag);
        // Adding only when not yet added keeps each fragment in fl_login once. Later switches only
        // hide and show, so the fragments keep their state.
        if (!fragment.isAdded()) {
            transaction.add(R.id.fl_login, fragment, tag);
        }
        // When the same tab is clicked again, the transaction hides and shows the same fragment,
        // so it stays visible. commitAllowingStateLoss does not throw after the state is saved,
        // but such a switch can be lost on restore.
        transaction.show(fragment).commitAllowingStateLoss();
        currentTag = tag;
    }
}
