/*
 * Robolectric UI tests that drive the app through a phone.Device, from a new account picking an
 * exam, through the exercise home, to buying a question bank and answering its chapter one
 * question at a time. Each test launches a fresh Device and usually creates an account with
 * Steps.newAccount. It then taps views by id or by visible text, and reads results either from the
 * text that screen() returns or from views it finds. The static helpers at the end are shared:
 * chooseExam and buyNetworkBank set up state, page and scrollToEnd move a view and then settle,
 * and text, top, count and bankSeconds read results back.
 */
package com.xy.NetKao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import phone.Device;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Test
    public void aNewUserChoosesAnExamAndSwitchesIt() {
        Device device = new Device().launch();
        Steps.newAccount(device);
        device.tap("layout_technology");
        assertEquals("NewChangeExamA", top(device));
        // On first entry the exam picker has no back arrow, and pressing back leaves it on top, so
        // a new user must choose an exam; opened later from the profile tab, it does show the
        // arrow.
        assertFalse(device.screen().contains("iv_back"));
        device.back();
        assertEquals("NewChangeExamA", top(device));
        device.tap("计算机等级考试");
        device.tap("计算机二级");
        device.tap("layout_technology");
        assertEquals("计算机二级", text(device, "tv_exam_name"));

        device.tap("layout_me");
        device.tap("tv_change");
        assertTrue(device.screen().contains("iv_back"));
        device.tap("计算机等级考试");
        device.tap("计算机一级");
        // Searching with the quotes included requires the name to be a whole view text, not part
        // of a longer one.
        assertTrue(device.screen().contains("\"计算机一级\""));
        device.tap("layout_technology");
        assertEquals("计算机一级", text(device, "tv_exam_name"));
        // This exam has no bank, so the bank card is absent and daily practice reports that there
        // are no questions; backing out of the home raises a dialog whose confirm leaves
        // MainActivity on top.
        assertFalse(device.screen().contains("#ll_bank"));
        device.tap("tv_daily_practice");
        assertTrue(device.screen().contains("toast: 暂无试题"));
        device.back();
        device.tap("确定");
        assertEquals("MainActivity", top(device));
    }

    @Test
    public void exerciseHomeShowsStudyBankCountdownPagedListAndUnpaidOrder() {
        Device device = new Device().launch();
        Steps.newAccount(device);
        chooseExam(device, "计算机等级考试", "计算机二级");
        String home = device.screen();
        // A new account has no study history, so days, question count and pass rate all start at
        // zero; the dump is passed as the message so a failure prints it whole.
        assertTrue(home, home.contains("#tv_day \"0\"") && home.contains("#tv_count \"0\"") && home.contains("#tv_pass_rate \"0%\""));
        assertEquals("计算机二级基础题库", text(device, "tv_bank_title"));
        assertEquals("29.00", text(device, "tv_price"));
        assertEquals("01", text(device, "tv_bank_hour"));
        assertEquals("59", text(device, "tv_bank_minute"));
        assertTrue(home.contains("计算机基础知识") && home.contains("特惠价：29.00"));

        RecyclerView list = (RecyclerView) device.find("xrv_home");
        // The list loads ten rows per page. Scrolling to the last row pulls the next page, which
        // here holds one more row, and a further scroll finds nothing and toasts that there is no
        // more data.
        assertEquals(10, list.getAdapter().getItemCount());
        scrollToEnd(device, list);
        assertEquals(11, list.getAdapter().getItemCount());
        scrollToEnd(device, list);
        assertTrue(device.screen().contains("程序设计"));
        assertTrue(device.screen().contains("toast: 暂无更多数据"));

        device.tap("ll_bank");
        device.tap("tv_buy");
        device.tap("tv_confirm_order");
        device.back();
        device.back();
        // A fresh Device is launched after backing out, so the unpaid order must be remembered
        // beyond the first session; entering the exercise tab then prompts to pay and leads to the
        // order list, where the bank is pending payment.
        device = new Device().launch();
        device.tap("layout_technology");
        String dialog = device.screen();
        assertTrue(dialog, dialog.contains("您有一笔订单尚未支付"));
        device.tap("去支付");
        String orders = device.screen();
        assertTrue(orders, orders.startsWith("== OrderA ==") && orders.contains("计算机二级基础题库") && orders.contains("待支付"));
    }

    @Test
    public void theBankCountdownKeepsTimeWhenTheHomeReloads() throws InterruptedException {
        Device device = new Device().launch();
        Steps.newAccount(device);
        chooseExam(device, "计算机等级考试", "计算机二级");
        device.tap("ll_title");
        device.tap("计算机等级考试");
        device.tap("计算机二级");
        // Reopening the same exam through the title reloads the home; settle lets it rebind before
        // the countdown is read.
        device.settle();
        long start = System.nanoTime();
        int before = bankSeconds(device);
        Thread.sleep(3000);
        device.settle();
        int after = bankSeconds(device);
        double elapsed = (System.nanoTime() - start) / 1e9;
        // The countdown may drop by no more than the real elapsed time plus one second of display
        // rounding, so a timer ticking too fast after the reload fails; e.g. 3.2 s elapsed allows
        // a drop of up to 4.2.
        assertTrue(before + " -> " + after + " in " + elapsed + " s", before - after <= elapsed + 1);
    }

    @Test
    public void aBoughtChapterIsPractisedOneQuestionAtATime() {
        Device device = new Device().launch();
        buyNetworkBank(device);
        device.tap("ll_bank");
        assertEquals("SubjectMessageA", top(device));
        device.tap("网络基础");
        // The chapter holds five questions and opens at the first.
        assertEquals("1/5", text(device, "tv_count"));
        assertTrue(device.screen().contains("[单选题]OSI参考模型共分为几层？"));

        device.tap("5层");
        String q1 = device.screen();
        assertTrue(q1, q1.contains("我的答案：A") && q1.contains("正确答案：C") && q1.contains("共7层。"));
        // A wrong answer shows two iv_btn entries in the dump and a correct one shows one, as the
        // next question checks.
        assertEquals(2, count(q1, "#iv_btn"));

        page(device, 1);
        device.tap("网络层");
        String q2 = device.screen();
        assertTrue(q2, q2.contains("我的答案：C") && q2.contains("正确答案：C"));
        assertEquals(1, count(q2, "#iv_btn"));

        page(device, 2);
        device.tap("错");
        assertTrue(device.screen().contains("我的答案：错"));
        assertTrue(device.screen().contains("正确答案：对"));

        // Multiple choice takes several taps and records an answer only when tv_check_answer is
        // pressed; the chosen letters are joined with 、.
        page(device, 3);
        device.tap("星型");
        device.tap("总线型");
        device.tap("环型");
        device.tap("tv_check_answer");
        assertTrue(device.screen().contains("我的答案：A、B、C"));

        page(device, 4);
        // Checking an empty short answer shows no result; the answer is then set on the EditText
        // reached as the first child of ll_content.
        device.tap("tv_check_answer");
        assertFalse(device.screen().contains("正确答案"));
        EditText answer = (EditText) ((LinearLayout) device.find("ll_content")).getChildAt(0);
        answer.setText("集线器共享带宽，交换机按MAC地址转发");
        device.tap("tv_check_answer");
        String q5 = device.screen();
        assertTrue(q5, q5.contains("我的答案：集线器共享带宽，交换机按MAC地址转发") && q5.contains("正确答案：集线器工作在物理层"));
    }

    @Test
    public void practiceToolsAndResumeOrRestart() {
        Device device = new Device().launch();
        buyNetworkBank(device);
        device.tap("网络基础");
        device.tap("7层");
        device.tap("ll_notes");
        device.type("et_content", "七层：物数网传会表应");
        device.tap("tv_confirm");
        String noted = device.screen();
        assertTrue(noted, noted.contains("toast: 提交成功") && noted.contains("七层：物数网传会表应"));

        device.tap("ll_collection");
        assertTrue(device.screen().contains("toast: 收藏成功"));
        device.tap("ll_collection");
        assertTrue(device.screen().contains("toast: 已取消收藏"));

        // Error reports are checked in order: first a type must be chosen, then content must be
        // entered.
        device.tap("ll_error_correction");
        device.tap("tv_confirm_order");
        assertTrue(device.screen().contains("toast: 请选择您的纠错类型"));
        device.tap("答案有误");
        device.tap("tv_confirm_order");
        assertTrue(device.screen().contains("toast: 请输入纠错内容"));
        device.type("et_content", "选项排版错位");
        device.tap("tv_confirm_order");
        assertTrue(device.screen().contains("toast: 提交成功"));
        List<Map<String, Object>> reports = Device.server().received("jiucuo");
        // The type is sent as the chosen labels, each followed by a comma, so one choice gives the
        // label plus a trailing comma; the last entry received by the server under jiucuo is this
        // report.
        assertEquals("答案有误,", reports.get(reports.size() - 1).get("type"));

        page(device, 1);
        device.tap("网络层");
        device.back();
        device.tap("网络基础");
        // After leaving at question 2, the chapter offers to resume. Confirming reopens at 2/5
        // with the answer kept. Cancelling warns that progress will be cleared, and confirming
        // that warning restarts at 1/5 with no answers.
        assertTrue(device.screen().contains("您上次做到了第2题"));
        device.tap("确定");
        assertEquals("2/5", text(device, "tv_count"));
        assertTrue(device.screen().contains("我的答案：C"));
        device.back();
        device.tap("网络基础");
        device.tap("取消");
        assertTrue(device.screen().contains("将会清除原做题数"));
        device.tap("确定");
        assertEquals("1/5", text(device, "tv_count"));
        assertFalse(device.screen().contains("我的答案"));
    }

    /** A fresh account on 网络工程师 buys the core bank through the app; the test pays the order at the server. */
    static void buyNetworkBank(Device device) {
        String user = Steps.newAccount(device);
        chooseExam(device, "计算机技术资格", "网络工程师");
        device.tap("网络基础");
        device.tap("tv_buy");
        device.tap("tv_confirm_order");
        // Payment fails inside the app, so the user's last order is marked paid on the server;
        // backing out and reopening the exam list then shows the bank as bought.
        assertTrue(device.screen().contains("支付失败"));
        Device.server().markPaid(Device.server().lastOrder(user));
        device.back();
        device.back();
        device.tap("ll_title");
        assertTrue(device.screen().contains("#iv_vip \"已购\""));
        device.tap("网络工程师");
        assertTrue(device.screen().contains("已购买，点击查看"));
    }

    static void chooseExam(Device device, String category, String exam) {
        device.tap("layout_technology");
        device.tap(category);
        device.tap(exam);
        device.tap("layout_technology");
    }

    /**
     * The index is zero-based, so 1 is question two; settle lets the page bind before anything is
     * asserted.
     */
    static void page(Device device, int index) {
        ((ViewPager) device.find("vp_content")).setCurrentItem(index);
        device.settle();
    }

    static void scrollToEnd(Device device, RecyclerView list) {
        // Scrolling to the last adapter position is what triggers loading of the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        device.settle();
    }

    /**
     * Joins the three countdown fields into seconds, e.g. 01:59:30 gives 3600 + 3540 + 30 = 7170.
     */
    static int bankSeconds(Device device) {
        return Integer.parseInt(text(device, "tv_bank_hour")) * 3600 + Integer.parseInt(text(device, "tv_bank_minute")) * 60
                + Integer.parseInt(text(device, "tv_bank_second"));
    }

    static String text(Device device, String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    static String top(Device device) {
        return device.top().getClass().getSimpleName();
    }

    static int count(String screen, String part) {
        // A limit of -1 keeps trailing empty strings, so n matches always give n+1 parts, even at
        // the end; e.g. "a#x#x" split on "#x" gives three parts, count 2. The part is used as a
        // regex.
        return screen.split(part, -1).length - 1;
    }
}
