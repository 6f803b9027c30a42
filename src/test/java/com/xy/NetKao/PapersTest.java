/*
 * Robolectric tests for the paper (question bank) screens, opened by intents built here with the
 * extras each screen reads, such as eid, sid, id, random and PageState. They cover the paper list
 * and detail, paying, and the questions a paid paper unlocks. They also cover a mock exam with
 * answer sheet, results, records and parsing, the search record list, the exam picker and chapter
 * tree, and what a logged-out or new account sees. Payments go through the test server in two
 * steps: tapping tv_confirm_order makes an order, and Device.server().markPaid then confirms it,
 * which unlocks the paper.
 */
package com.xy.NetKao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.xy.NetKao.activity.AlreadyBoughtCourseA;
import com.xy.NetKao.activity.AlreadyBoughtQuestionBankA;
import com.xy.NetKao.activity.AnswerQuestionsRecordA;
import com.xy.NetKao.activity.ChangeExamA;
import com.xy.NetKao.activity.DoQuestionA;
import com.xy.NetKao.activity.ExamResultA;
import com.xy.NetKao.activity.MyWrongTopicA;
import com.xy.NetKao.activity.PayA;
import com.xy.NetKao.activity.PayResultA;
import com.xy.NetKao.activity.QuestionBankDetailA;
import com.xy.NetKao.activity.QuestionBankMoreA;
import com.xy.NetKao.activity.SearchQuestionRecordA;
import com.xy.NetKao.base.FragmentFactory;
import com.xy.NetKao.bean.PayResultB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.Device;

/** The screens nothing in the app opens, started by intent as the system would. */
@RunWith(RobolectricTestRunner.class)
public class PapersTest {

    /**
     * Explicit intent to a screen class of the app under test.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Starts the intent, lets the UI settle and returns the screen dump, so callers can assert on
     * it at once.
     */
    private static String open(Device device, Intent intent) {
        device.start(intent, -1);
        device.settle();
        return device.screen();
    }

    /**
     * The dump must start with the screen's header and hold every given text. A failure message
     * shows the missing text and the whole dump.
     */
    private static void assertOn(String screen, String name, String... texts) {
        assertTrue(screen, screen.startsWith("== " + name + " =="));
        for (String text : texts) assertTrue(text + " in\n" + screen, screen.contains(text));
    }

    /** Buys a paper through PayA (flow B); the payment provider then confirms the order. */
    private static void buyPaper(Device device, String user, int sid) {
        // The order is placed with PayA's default fields, and the server looks up the latest order
        // for this user.
        open(device, intent(PayA.class).putExtra("sid", sid));
        device.tap("tv_confirm_order");
        Device.server().markPaid(Device.server().lastOrder(user));
    }

    @Test
    public void paperListDetailPayThenQuestionListAndQuestion() {
        Device device = new Device().launch();
        String user = Steps.newAccount(device);
        String list = open(device, intent(QuestionBankMoreA.class).putExtra("eid", 1));
        // eid 1 lists both papers of that exam, with question count and price.
        assertOn(list, "QuestionBankMoreA", "网络工程师核心题库", "题量：11题", "价格：59.00元", "网络安全专项题库");
        device.tap("网络工程师核心题库");
        assertOn(device.screen(), "QuestionBankDetailA", "覆盖网络基础与TCP/IP协议两大章节", "59.00");
        device.tap("tv_check_question");
        assertOn(device.screen(), "PayA", "网络工程师核心题库59.00元", user);
        // Confirming makes an order that is not yet paid. The result screen shows its id and pay
        // method.
        device.tap("tv_confirm_order");
        String order = Device.server().lastOrder(user);
        assertOn(device.screen(), "SearchAccountPayResultA", "订单详情", order, "支付宝");
        // The same PayResult extra reopens as PayResultA, which must report failure while the
        // order is unpaid.
        Intent unpaid = intent(PayResultA.class).putExtra("PayResult", device.top().getIntent().getSerializableExtra("PayResult"));
        assertOn(open(device, unpaid), "PayResultA", "支付结果", "支付失败", order, "￥59.00", "未查询到支付结果");
        // Three backs return to the detail page. The paper is still unpaid, so tv_check_question
        // opens PayA again.
        device.back();
        device.back();
        device.back();
        device.tap("tv_check_question");
        assertOn(device.screen(), "PayA");

        // Once the server marks the order paid, the paper is listed as bought, and its question
        // list and question detail open.
        Device.server().markPaid(order);
        String bought = open(device, intent(AlreadyBoughtQuestionBankA.class));
        assertOn(bought, "AlreadyBoughtQuestionBankA", "网络工程师核心题库", "题量:11题");
        device.tap("网络工程师核心题库");
        device.tap("tv_check_question");
        assertOn(device.screen(), "CheckQuestionListA", "第1题：OSI参考模型共分为几层？");
        device.tap("第1题：OSI参考模型共分为几层？");
        device.tap("tv_check_parsing");
        assertOn(device.screen(), "QuestionDetailA", "OSI参考模型共分为几层？", "共7层");
    }

    @Test
    public void paperDetailWhoseReplyFailedKeepsItsButtonsQuiet() {
        Device device = new Device().launch();
        Steps.newAccount(device);
        // id 99 gives a detail whose reply failed. All three buttons must then do nothing and
        // leave the detail on top.
        open(device, intent(QuestionBankDetailA.class).putExtra("eid", 1).putExtra("id", 99));
        device.tap("tv_check_question");
        device.tap("tv_look_question");
        device.tap("tv_do_question");
        assertOn(device.screen(), "QuestionBankDetailA");
    }

    @Test
    public void mockExamAnswerSheetSubmitResultAndParsing() {
        Device device = new Device().launch();
        String user = Steps.newAccount(device);
        // Paper 2 is bought first so its exam can be taken.
        buyPaper(device, user, 2);
        open(device, intent(QuestionBankMoreA.class).putExtra("eid", 1));
        device.tap("网络安全专项题库");
        device.tap("tv_do_question");
        assertOn(device.screen(), "DoQuestionA", "防火墙的主要作用是？");
        // A is the wrong answer to the first question, as the parsing later shows (right B, mine A
        // ×). 对 is the right answer to the second.
        device.tap("A");
        assertOn(device.screen(), "DoQuestionA", "HTTPS协议在HTTP的基础上加入了SSL/TLS加密。");
        device.tap("对");
        device.tap("tv_sheet");
        assertOn(device.screen(), "DoQuestionA", "答题卡", "交卷");
        // The sheet is handed in after two answers, with the third left blank: 1 right, 2 wrong
        // and a score of 33.
        device.tap("tv_submit");
        String result = device.screen();
        assertOn(result, "NewExamResultA", "答题报告", user, "#tv_true \"1\"", "#tv_worng \"2\"", "#tv_score \"33\"");
        device.tap("ll_check_false");
        String wrong = device.screen();
        // The wrong-answer parsing has 2 pages and leaves out the HTTPS question that was answered
        // right.
        assertOn(wrong, "WrongCollectionNotesA", "错题解析", "/2", "#tv_true_answer \"B\"", "#tv_my_answer \"A ×\"");
        assertFalse(wrong, wrong.contains("HTTPS协议"));
        device.tap("tv_parsing");
        assertTrue(device.screen().contains("#tv_parsing_content \"防火墙位于内外网之间，按安全策略控制访问。\""));
        device.tap("tv_delete");
        assertTrue("in parsing the bottom button collects", device.screen().contains("toast: 收藏成功"));
        device.back();
        device.tap("ll_all_parsing");
        assertOn(device.screen(), "WrongCollectionNotesA", "全部解析", "/3");
        device.tap("iv_next_question");
        assertOn(device.screen(), "WrongCollectionNotesA", "#tv_true_answer \"对\"", "#tv_my_answer \"对 √\"");
        device.back();
        // The report's intent is kept, because its sid and random extras reopen the same attempt
        // in ExamResultA.
        Intent report = device.top().getIntent();

        String records = open(device, intent(AnswerQuestionsRecordA.class));
        // The record lists the paper with score 1 of 3 and 33 accuracy, and tapping it reopens the
        // report.
        assertOn(records, "AnswerQuestionsRecordA", "网络安全专项题库", "得分:1", "总分:3", "正确率:33");
        device.tap("网络安全专项题库");
        assertOn(device.screen(), "NewExamResultA", "#tv_true \"1\"");
        String sheet = open(device, intent(ExamResultA.class).putExtra("sid", report.getIntExtra("sid", -1))
                .putExtra("random", report.getStringExtra("random")));
        // ExamResultA shows the same attempt: score 1, 1 right, 2 wrong, 33 percent of 3
        // questions.
        assertOn(sheet, "ExamResultA", "#tv_score \"1\"", "#tv_true \"1\"", "#tv_false \"2\"", "#tv_correct \"33\"", "#tv_num \"3\"");
        device.tap("tv_check_false");
        assertOn(device.screen(), "WrongCollectionNotesA", "错题解析", "/2");
        // Only the wrongly answered single choice is in the wrong list; the right HTTPS question
        // is not.
        String mine = open(device, intent(MyWrongTopicA.class));
        assertOn(mine, "MyWrongTopicA", "我的错题", "【单选题】防火墙的主要作用是？");
        assertFalse(mine, mine.contains("HTTPS协议"));

        open(device, intent(QuestionBankMoreA.class).putExtra("eid", 1));
        device.tap("网络安全专项题库");
        // Look mode shows the answer parsing but no answer sheet.
        device.tap("tv_look_question");
        String look = device.screen();
        assertOn(look, "DoQuestionA", "防火墙的主要作用是？", "查看答案解析");
        assertFalse(look, look.contains("#tv_sheet"));
        device.tap("tv_check_parsing");
        assertTrue(device.screen().contains("#tv_parsing_content \"防火墙位于内外网之间，按安全策略控制访问。\""));
    }

    @Test
    public void searchRecordGroupsByDayAndDeletes() {
        Device device = new Device().launch();
        Steps.newAccount(device);
        assertOn(open(device, intent(SearchQuestionRecordA.class)), "SearchQuestionRecordA", "搜索记录", "暂无搜索记录");
        device.back();
        // Two searches are made, OSI first and then 端口, with back in between.
        device.type("et_search", "OSI\\n");
        device.back();
        device.type("et_search", "端口\\n");
        String log = open(device, intent(SearchQuestionRecordA.class));
        assertOn(log, "SearchQuestionRecordA", "HTTP协议默认使用的端口号是？", "OSI参考模型共分为几层？");
        // The later 端口 search is listed above the OSI one.
        assertTrue(log, log.indexOf("HTTP协议默认") < log.indexOf("OSI参考模型"));
        RecyclerView rows = (RecyclerView) device.find("xrv_search_record");
        // Both searches fall on the same day, so one header sits above the first row and none
        // between the rows.
        assertTrue("a day header above the first row", rows.getChildAt(0).getTop() > 0);
        assertEquals("none between rows of the same day", rows.getChildAt(0).getBottom(), rows.getChildAt(1).getTop());
        // The tap on "right" must remove the OSI record, and it stays gone after the list is
        // reopened.
        device.tap("right");
        String left = device.screen();
        assertTrue(left, left.contains("toast: 删除成功") && !left.contains("OSI参考模型"));
        assertOn(open(device, intent(SearchQuestionRecordA.class)), "SearchQuestionRecordA", "HTTP协议默认使用的端口号是？");
        assertFalse(device.screen().contains("OSI参考模型"));
    }

    @Test
    public void oldExamPickerThenChapterTreeOfThatExam() {
        Device device = new Device().launch();
        Steps.newAccount(device);
        String picker = open(device, intent(ChangeExamA.class));
        assertOn(picker, "ChangeExamA", "选择考试", "计算机技术资格", "网络工程师", "网络管理员", "计算机等级考试");
        // Before an exam is chosen, the picker has no back arrow.
        assertFalse("no way back before an exam is chosen", picker.contains("#iv_back"));
        device.tap("网络管理员");
        assertEquals("MainActivity", device.top().getClass().getSimpleName());
        // Choosing 网络管理员 sets the app's eid to 2 and changes the bank title and the account's
        // exam.
        assertEquals(2, MyApplication.getEid());
        device.tap("layout_technology");
        assertTrue("the account's exam changed", device.screen().contains("#tv_bank_title \"网络管理员题库\""));
        device.tap("layout_me");
        assertTrue("the account shows the chosen exam", device.screen().contains("#tv_user_type \"网络管理员\""));
        open(device, intent(ChangeExamA.class));
        device.back();
        assertEquals("back closes the picker once an exam is chosen", "MainActivity", device.top().getClass().getSimpleName());
        device.tap("layout_technology");

        // FragmentFactory builds DoQuestionF, which is added over the content with commitNow. It
        // is therefore attached before the dump is read.
        Fragment tree = new FragmentFactory().getFragment("DoQuestionF");
        ((FragmentActivity) device.top()).getSupportFragmentManager().beginTransaction().add(android.R.id.content, tree).commitNow();
        device.settle();
        String home = device.screen();
        assertTrue(home, home.contains("#tv_exam_name \"网络管理员\"") && home.contains("#Home_Menu_Recycler_ConText \"网络管理员题库\""));
        // The tree shows the exam name, its bank and the chapter 局域网管理 with progress 3.
        assertTrue(home, home.contains("#title \"局域网管理\"") && home.contains("#tv_progress \"3\""));
        device.tap("局域网管理");
        // The chapter is not bought, so DoQuestionA opens with a buy toast. The toolbar taps that
        // follow must leave DoQuestionA on top.
        assertOn(device.screen(), "DoQuestionA", "toast: 请先购买该题库");
        device.tap("tv_answer");
        device.tap("tv_collection");
        device.tap("tv_error_correction");
        device.tap("ll_shard");
        device.tap("iv_day_night");
        device.tap("iv_day_night");
        device.tap("ll_font_set");
        device.tap("rb_big");
        assertOn(device.screen(), "DoQuestionA");
        device.back();
        device.tap("Home_Menu_Recycler_ConText");
        // The bank title opens the paper list for 网络管理员, with 3 questions at 19.90.
        assertOn(device.screen(), "QuestionBankMoreA", "网络管理员题库", "题量：3题", "价格：19.90元");
    }

    @Test
    public void paperScreensWithoutLogin() {
        Device device = new Device().launch();
        // Without a login the detail still loads, but doing questions leads to LoginA, and
        // DoQuestionA gives way to LoginA at once.
        Intent detail = intent(QuestionBankDetailA.class).putExtra("id", 1).putExtra("random", "7919").putExtra("eid", 1);
        assertOn(open(device, detail), "QuestionBankDetailA", "网络工程师核心题库");
        device.tap("tv_do_question");
        assertOn(device.screen(), "LoginA");
        open(device, intent(DoQuestionA.class).putExtra("sid", 1));
        assertEquals("the exam closes at once", "LoginA", device.top().getClass().getSimpleName());
        assertOn(open(device, intent(AlreadyBoughtCourseA.class)), "AlreadyBoughtCourseA", "已购课程", "目前暂无课程");
        // A PayResultB parsed from JSON with result true, so PayResultA shows success with its
        // trade number, price and time.
        PayResultB paid = new Gson().fromJson("{\"data\":{\"result\":true,\"TradeNo\":\"T100\",\"price\":\"29.00\","
                + "\"paymethod\":\"支付宝\",\"paytime\":\"2024-05-01 10:00\",\"resultstr\":\"支付成功\"}}", PayResultB.class);
        assertOn(open(device, intent(PayResultA.class).putExtra("PayResult", paid)), "PayResultA", "#tv_pay_result \"支付成功\"", "T100", "￥29.00", "2024-05-01 10:00");
    }

    @Test
    public void paperRulesForANewAccount() {
        Device device = new Device().launch();
        String user = Steps.newAccount(device);
        // A new account has no bought papers, no answer records and no wrong questions.
        assertOn(open(device, intent(AlreadyBoughtQuestionBankA.class)), "AlreadyBoughtQuestionBankA", "目前暂无试卷");
        assertOn(open(device, intent(AnswerQuestionsRecordA.class)), "AnswerQuestionsRecordA", "暂无答题记录");
        assertOn(open(device, intent(MyWrongTopicA.class)), "MyWrongTopicA", "暂无错题");
        // PageState 1 on an unbought paper brings the buy toast.
        open(device, intent(DoQuestionA.class).putExtra("sid", 1).putExtra("PageState", 1));
        assertTrue(device.screen().contains("toast: 请先购买该题库"));
        open(device, intent(PayA.class).putExtra("sid", 1));
        // A single space counts as no user name.
        device.type("et_user_name", " ");
        device.tap("tv_confirm_order");
        assertTrue(device.screen().contains("toast: 请输入用户名"));
        device.type("et_user_name", user);
        // Choosing WeChat pay with no WeChat installed is refused on PayA, and the server gets no
        // order for this user.
        device.tap("rb_wechat");
        device.tap("tv_confirm_order");
        assertOn(device.screen(), "PayA", "toast: 未安装微信客户端");
        assertEquals(null, Device.server().lastOrder(user));
    }
}
