/*
 * Robolectric tests that drive the app through phone.Device taps and typing, then check the text
 * dump of the screen and the requests recorded by Device.server(). Three helpers share the checks:
 * assertOn matches a screen by its header and contents, last reads the newest request of one kind,
 * and loadedUrl reads what a WebView was asked to load. Each test launches a fresh Device and logs
 * in or registers through Steps first when the screen needs an account. Orders are made paid with
 * markPaid on the server rather than through the app's payment flow.
 */
package com.xy.NetKao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.xy.NetKao.activity.DoQuestionA;
import com.xy.NetKao.activity.ListA;
import com.xy.NetKao.activity.NewExamResultA;
import com.xy.NetKao.activity.PayA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import phone.Device;

/** The screens only their callers name: error report, question upload, records, web pages, share card, lists, login tabs. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Passes only if the screen text begins with the "== Name ==" header of the expected screen
     * and contains every given text. Each failure message carries the whole screen so a mismatch
     * can be read directly.
     */
    private static void assertOn(String screen, String name, String... texts) {
        assertTrue(screen, screen.startsWith("== " + name + " =="));
        for (String text : texts) assertTrue(text + " in\n" + screen, screen.contains(text));
    }

    /**
     * Returns the newest request of that kind that the server received. With none recorded,
     * all.get(-1) throws IndexOutOfBoundsException, so callers must have triggered at least one
     * such request first.
     */
    private static Map<String, Object> last(String kind) {
        List<Map<String, Object>> all = Device.server().received(kind);
        return all.get(all.size() - 1);
    }

    /**
     * Robolectric's WebView shadow keeps the last URL passed to loadUrl, so the address can be
     * checked without any page being fetched.
     */
    private static String loadedUrl(Device device, String id) {
        return shadowOf((WebView) device.find(id)).getLastLoadedUrl();
    }

    @Test
    public void loginHasPasswordAndCodeTabs() {
        Device device = new Device().launch();
        device.tap("layout_me");
        device.tap("tv_code_login");
        String code = device.screen();
        // Names prefixed with # are view ids in the screen text. On the code tab the phone,
        // get-code and SMS-login views show, and the password field must not.
        assertOn(code, "LoginA", "#et_phone", "#tv_get_code", "#tv_sms_login");
        assertTrue(code, !code.contains("#et_user_pwd"));
        device.tap("tv_password_login");
        String password = device.screen();
        assertOn(password, "LoginA", "#et_user_name", "#et_user_pwd");
        assertTrue(password, !password.contains("#et_phone"));
    }

    @Test
    public void errorReportFromQuestionDetailReachesTheServer() {
        Device device = new Device().launch();
        Steps.login(device, "test", "123456");
        device.tap("layout_tab_homepage");
        device.type("et_search", "OSI\\n");
        device.tap("OSI参考模型共分为几层？");
        device.tap("ll_upLoad_bottom");
        assertOn(device.screen(), "UploadQuestionsA", "上传题目");
        device.back();
        device.tap("ll_error_correction");
        assertOn(device.screen(), "QuestionErrorCorrectionA", "纠错", "题干有误", "答案有误", "解析有误", "其他");
        device.tap("tv_submit");
        assertTrue(device.screen().contains("toast: 请选择您的纠错类型"));
        device.tap("答案有误");
        device.tap("其他");
        device.tap("tv_submit");
        assertTrue(device.screen().contains("toast: 请输入纠错内容"));
        // The nanoTime suffix makes the content unique, so the equality below can only match the
        // report sent in this run.
        String text = "选项C应为7层" + System.nanoTime();
        device.type("et_content", text);
        device.tap("tv_submit");
        assertOn(device.screen(), "QuestionDetailA", "toast: 提交成功");
        Map<String, Object> report = last("jiucuo");
        assertEquals(text, report.get("content"));
        // The chosen types are joined in tap order, each followed by a comma, so tapping 答案有误 then
        // 其他 gives "答案有误,其他," with a trailing comma.
        assertEquals("答案有误,其他,", report.get("type"));
        assertEquals(1, report.get("tid"));
    }

    @Test
    public void questionUploadFromAnEmptySearchReachesTheServer() {
        Device device = new Device().launch();
        Steps.login(device, "test", "123456");
        device.tap("layout_tab_homepage");
        device.type("et_search", "量子纠缠\\n");
        device.tap("tv_upload_question");
        device.tap("tv_submit");
        assertOn(device.screen(), "UploadQuestionsA", "toast: 请输入题目内容");
        String text = "量子纠缠的定义是什么？" + System.nanoTime();
        device.type("et_content", text);
        device.tap("tv_submit");
        assertOn(device.screen(), "SearchA", "toast: 上传成功");
        assertEquals(text, last("upload").get("content"));
    }

    @Test
    public void searchPackRecordsListPaidAndUnpaidOrders() {
        Device device = new Device().launch();
        String user = Steps.newAccount(device);
        device.tap("layout_me");
        device.tap("搜题包购买记录");
        // A new account has no purchases yet, so the records screen shows its no-data view.
        assertOn(device.screen(), "ConsumptionRecordA", "搜题包购买记录", "#tv_no_data");
        device.back();
        device.tap("剩余搜题次数");
        device.tap("tv_buy_count");
        device.tap("cv_pay");
        // The first order (the default 10-search pack) is marked paid. The 50-search order made
        // next is left unpaid, so the records show one of each state.
        Device.server().markPaid(Device.server().lastOrder(user));
        device.tap("50次搜题包");
        device.tap("cv_pay");
        String unpaid = Device.server().lastOrder(user);
        device.back();
        device.back();
        device.tap("搜题包购买记录");
        String records = device.screen();
        assertOn(records, "ConsumptionRecordA", "10次搜题包", "已支付", "￥5.00", "50次搜题包", "未支付", "订单号：" + unpaid);
        // The later 50-search order must be listed above the earlier 10-search order, so the
        // records run newest first.
        assertTrue(records, records.indexOf("50次搜题包") < records.indexOf("10次搜题包"));
    }

    @Test
    public void findTabAndHelpPageLoadTheSettingsAddresses() {
        Device device = new Device().launch();
        device.tap("layout_case");
        // The find tab's WebView must load exactly the address held in the app's settings object,
        // and the help page below must load the help link from the same object.
        assertEquals(MyApplication.getPublicClass().getFindaddress(), loadedUrl(device, "wv_find"));
        Steps.login(device, "test", "123456");
        device.tap("layout_me");
        device.tap("联系客服");
        assertOn(device.screen(), "WebPageA");
        assertEquals(MyApplication.getPublicClass().getHelplink(), loadedUrl(device, "web_view"));
    }

    @Test
    public void listOfPapersOpensAPaper() {
        Device device = new Device().launch();
        Steps.login(device, "test", "123456");
        Intent list = new Intent(RuntimeEnvironment.getApplication(), ListA.class).putExtra("type", "2").putExtra("title", "历年真题");
        device.start(list, -1);
        device.settle();
        // The list screen is opened directly with type "2" and a title. After settle it must show
        // the papers returned for it with their question count and price.
        assertOn(device.screen(), "ListA", "历年真题", "网络工程师核心题库", "题量：11题", "价格：59.00元", "网络安全专项题库");
        device.tap("网络安全专项题库");
        assertOn(device.screen(), "QuestionBankDetailA", "网络安全专项题库");
    }

    @Test
    public void examResultShareCardShowsTheResult() {
        Device device = new Device().launch();
        String user = Steps.newAccount(device);
        device.start(new Intent(RuntimeEnvironment.getApplication(), PayA.class).putExtra("sid", 2), -1);
        device.settle();
        device.tap("tv_confirm_order");
        // The bank bought through PayA must be paid before DoQuestionA is opened for the same sid.
        Device.server().markPaid(Device.server().lastOrder(user));
        device.start(new Intent(RuntimeEnvironment.getApplication(), DoQuestionA.class).putExtra("sid", 2).putExtra("PageState", 1), -1);
        device.settle();
        device.tap("tv_sheet");
        // Submitting from the answer sheet with nothing answered gives 0 correct and 3 wrong on
        // the result screen.
        device.tap("tv_submit");
        // The time is read before sharing so the share card can be checked against the same value.
        String time = ((TextView) device.find("tv_time")).getText().toString();
        assertOn(device.screen(), "NewExamResultA", "#tv_correct \"0\"", "#tv_worng \"3\"");
        device.tap("tv_share");
        // The score is 0/3 correct, shown as "0%", and the wrong count carries over as 3.
        assertOn(device.screen(), "TestA", "分享成绩", "#tv_time \"" + time + "\"", "#tv_score \"0%\"", "#tv_wrong \"3\"");
        device.tap("tv_share_wechat");
        assertTrue(device.screen().contains("toast: 您还未安装微信客户端"));
    }

    @Test
    public void examResultWithoutAResultKeepsShareQuiet() {
        Device device = new Device().launch();
        Steps.newAccount(device);
        // No answers have been submitted for this new account, so the result screen has no result.
        // The share tap must leave it on NewExamResultA instead of opening the card.
        device.start(new Intent(RuntimeEnvironment.getApplication(), NewExamResultA.class).putExtra("sid", 2).putExtra("random", "0"), -1);
        device.settle();
        device.tap("tv_share");
        assertOn(device.screen(), "NewExamResultA");
    }
}
