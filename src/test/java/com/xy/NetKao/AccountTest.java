/*
 * Robolectric tests that drive the app through phone.Device by tapping, typing and reading a text
 * dump of the screen. They cover the update prompt, password, SMS and guest login, registration,
 * settings, account binding and the help page. The dumps are matched as the assertions show: a
 * header "== ActivityName ==", views as #id "text", toasts as "toast: ..." and states in brackets.
 * Device.server() reaches the server the app talks to in these tests. Tests that change its
 * version keep the old value and put it back in finally, so later tests start from the same server
 * state.
 */
package com.xy.NetKao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Device;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Simple class name of the foreground activity, compared with plain strings such as
     * "MainActivity".
     */
    private static String top(Device device) {
        return device.top().getClass().getSimpleName();
    }

    @Test
    public void startWithTheSameVersionShowsNoUpdateDialog() {
        Device device = new Device().launch();
        // Two seconds gives the launch-time checks time to reply and show any dialog before the
        // screen is read.
        device.waitFor(2);
        assertFalse(device.screen(), device.screen().contains("发现新版本"));
    }

    @Test
    public void anotherServerVersionOffersAnUpdateThatCanWait() {
        Steps.login(new Device().launch(), "test", "123456");
        // setVersion returns the version it replaced. A server version of 9.9 makes the next
        // launch offer an update.
        String before = Device.server().setVersion("9.9");
        try {
            Device device = new Device().launch();
            device.waitFor(2);
            String dialog = device.screen();
            assertTrue(dialog, dialog.contains("#tv_title \"发现新版本\""));
            assertTrue(dialog, dialog.contains("更新内容： 修复已知问题，优化做题体验。"));
            assertTrue(dialog, dialog.contains("#tv_confirm \"更新下载\""));
            device.tap("下次再说");
            // Tapping "下次再说" closes the dialog and leaves the user on MainActivity.
            assertFalse(device.screen(), device.screen().contains("发现新版本"));
            assertEquals("MainActivity", top(device));
        } finally {
            Device.server().setVersion(before);
        }
    }

    @Test
    public void anUpdateWhoseDownloadFailsSaysSoAndLetsTheScreenSleep() {
        Steps.login(new Device().launch(), "test", "123456");
        String before = Device.server().setVersion("9.9");
        try {
            Device device = new Device().launch();
            device.waitFor(2);
            device.tap("更新下载");
            // Polls up to 50 times at 0.2 s, about ten seconds, for the failure toast, and stops
            // early once it shows.
            for (int i = 0; i < 50 && !device.screen().contains("toast: 下载失败！"); i++) device.waitFor(0.2);
            assertTrue(device.screen(), device.screen().contains("toast: 下载失败！"));
            // The keep-screen-on flag must be cleared from the top window after the failure, so
            // the screen may sleep again.
            assertEquals(0, device.top().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } finally {
            Device.server().setVersion(before);
        }
    }

    @Test
    public void passwordLoginShowsTheUserAndRemembersThePassword() {
        Device device = new Device().launch();
        device.tap("layout_me");
        assertEquals("LoginA", top(device));
        device.type("et_user_name", "test");
        device.type("et_user_pwd", "123456");
        // cb_remember is ticked so that after logout the login form comes back filled in.
        device.tap("cb_remember");
        device.tap("tv_login");
        assertEquals("MainActivity", top(device));
        device.tap("layout_me");
        String me = device.screen();
        assertTrue(me, me.contains("#tv_user_name \"test\""));
        assertTrue(me, me.contains("#tv_user_type \"网络工程师\""));

        // Logging out asks for confirmation and then returns to the home screen, which shows
        // #et_search.
        device.tap("tv_exit");
        device.tap("tv_confirm");
        assertTrue(device.screen(), device.screen().contains("#et_search"));
        device.tap("layout_me");
        String login = device.screen();
        // After logout, the me tab opens LoginA with the saved name, password and the box still
        // checked.
        assertTrue(login, login.startsWith("== LoginA =="));
        assertTrue(login, login.contains("#et_user_name \"test\""));
        assertTrue(login, login.contains("#et_user_pwd \"123456\""));
        assertTrue(login, login.contains("#cb_remember \"记住密码\" [checked]"));
    }

    @Test
    public void loginChecksTheFieldsAndShowsTheServersRefusal() {
        Device device = new Device().launch();
        device.tap("layout_me");
        // Empty fields are checked in order, name first and then password, each with its own
        // toast.
        device.tap("tv_login");
        assertTrue(device.screen().contains("toast: 请输入用户名"));
        device.type("et_user_name", "test");
        device.tap("tv_login");
        assertTrue(device.screen().contains("toast: 请输入密码"));
        device.type("et_user_pwd", "654321");
        device.tap("tv_login");
        // A wrong password is refused and the user stays on LoginA.
        assertTrue(device.screen().contains("toast: 用户名或密码错误"));
        assertEquals("LoginA", top(device));
    }

    @Test
    public void registerMakesAnAccountAndRefusesATakenName() {
        Device device = new Device().launch();
        device.tap("layout_me");
        device.tap("tv_register");
        device.type("et_user_name", "test");
        device.type("et_user_pwd", "123456");
        // Mismatched passwords are caught first. With them matching, "test" is refused because
        // that name is taken.
        device.type("et_confirm_pwd", "123457");
        device.tap("tv_register");
        assertTrue(device.screen().contains("toast: 两次密码不一致"));
        device.type("et_confirm_pwd", "123456");
        device.tap("tv_register");
        assertTrue(device.screen().contains("toast: 用户名已存在"));
        assertEquals("RegisterA", top(device));

        // A name from the clock, such as "reg123456", so each run registers a fresh account. The
        // remainder keeps the suffix to at most six digits.
        String name = "reg" + System.nanoTime() % 1000000;
        device.type("et_user_name", name);
        device.tap("tv_register");
        assertTrue(device.screen().contains("toast: 注册成功"));
        // A successful register returns to LoginA, where the new account then logs in and appears
        // on the me page.
        assertEquals("LoginA", top(device));
        device.type("et_user_name", name);
        device.type("et_user_pwd", "123456");
        device.tap("tv_login");
        device.tap("layout_me");
        assertTrue(device.screen().contains("#tv_user_name \"" + name + "\""));
    }

    @Test
    public void smsCodeLoginUsesTheCodeSentToThePhone() {
        Device device = new Device().launch();
        device.tap("layout_me");
        device.tap("tv_code_login");
        // Builds an 11-digit number: 10000000 plus a remainder below 90000000 gives eight digits
        // from 10000000 to 99999999 after "139".
        String phone = "139" + (10000000 + System.nanoTime() % 90000000);
        device.type("et_phone", phone);
        device.tap("tv_get_code");
        assertTrue(device.screen().contains("toast: 验证码已发送"));
        // While the code cooldown runs, the button shows a number of seconds and is disabled.
        assertTrue(device.screen(), device.screen().matches("(?s).*#tv_get_code \"\\d+秒\" \\[disabled].*"));
        // Picks a code that differs from the one the server sent: 0001 if the real code is 0000,
        // else 0000.
        device.type("et_sms_code", "0000".equals(Device.server().smsCode(phone)) ? "0001" : "0000");
        device.tap("tv_sms_login");
        assertTrue(device.screen().contains("toast: 验证码错误"));
        // The real code is read back from the server for the typed phone.
        device.type("et_sms_code", Device.server().smsCode(phone));
        device.tap("tv_sms_login");
        assertEquals("MainActivity", top(device));
        device.tap("layout_me");
        assertTrue(device.screen().contains("#tv_user_name \"" + phone + "\""));
    }

    @Test
    public void freeTrialPromptLogsInAGuest() {
        Device device = new Device().launch();
        // The free-trial prompt appears a couple of seconds after launch.
        device.waitFor(2);
        String prompt = device.screen();
        assertTrue(prompt, prompt.contains("#tv_title \"题库助手提示\""));
        assertTrue(prompt, prompt.contains("注册登录即可体验拍照搜题、语音搜题和题库练习"));
        device.tap("去体验");
        device.tap("layout_me");
        String me = device.screen();
        assertTrue(me, me.startsWith("== MainActivity =="));
        // Guest names are "游客" followed by digits.
        assertTrue(me, me.matches("(?s).*#tv_user_name \"游客\\d+\".*"));
    }

    @Test
    public void settingsLogoutReturnsToSearchLoggedOut() {
        Device device = new Device().launch();
        Steps.login(device, "test", "123456");
        device.tap("layout_me");
        device.tap("设置");
        String rows = device.screen();
        // Each settings row must be listed by its quoted text.
        for (String row : new String[]{"清除缓存", "隐私政策", "用户协议", "账户注销", "绑定支付账号", "关于学海站"}) {
            assertTrue(rows, rows.contains("\"" + row + "\""));
        }
        device.tap("清除缓存");
        assertTrue(device.screen().contains("是否清除缓存？"));
        device.tap("tv_confirm");
        device.tap("tv_exit");
        assertTrue(device.screen().contains("是否退出账户？"));
        device.tap("tv_confirm");
        String home = device.screen();
        assertTrue(home, home.startsWith("== MainActivity =="));
        assertTrue(home, home.contains("#et_search"));
        device.tap("layout_me");
        // Logged out, the me tab leads to LoginA again.
        assertEquals("LoginA", top(device));
    }

    @Test
    public void bindAccountLogsInTheBoundAccount() {
        Device device = new Device().launch();
        // Binding starts from a fresh account. A wrong password is refused, the right one binds
        // "test", and back on the me page that name is shown.
        Steps.newAccount(device);
        device.tap("layout_me");
        device.tap("设置");
        device.tap("绑定支付账号");
        String bind = device.screen();
        assertTrue(bind, bind.startsWith("== BindAccountA =="));
        assertTrue(bind, bind.contains("绑定支付账号后，用该账号购买的搜题包可在本机使用。"));
        device.type("et_user_name", "test");
        device.type("et_user_pwd", "000000");
        device.tap("tv_bind_account");
        assertTrue(device.screen().contains("toast: 账号或密码错误"));
        device.type("et_user_pwd", "123456");
        device.tap("tv_bind_account");
        assertTrue(device.screen().contains("toast: 绑定成功"));
        assertEquals("SettingA", top(device));
        device.tap("iv_back");
        assertTrue(device.screen().contains("#tv_user_name \"test\""));
    }

    @Test
    public void contactServiceOpensTheHelpPage() {
        Device device = new Device().launch();
        Steps.login(device, "test", "123456");
        device.tap("layout_me");
        device.tap("联系客服");
        assertEquals("WebPageA", top(device));
        WebView web = device.top().findViewById(R.id.web_view);
        // The web view must have loaded exactly the help link held by
        // MyApplication.getPublicClass().
        assertEquals(MyApplication.getPublicClass().getHelplink(), shadowOf(web).getLastLoadedUrl());
    }
}
