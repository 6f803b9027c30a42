/*
 * Robolectric tests of daily practice for the 网络管理员 exam. A fresh account picks the exam and
 * answers its three questions. The tests then check the score page, the parsing list, a repeat
 * run, and the home totals. They also check that the font and night controls work before questions
 * load. Finally, they follow how wrong, noted and collected questions become records that can be
 * deleted one at a time. chooseExam, text and top come from PracticeTest; answerAll and question
 * are shared helpers defined here.
 */
package com.xy.NetKao;

import static com.xy.NetKao.PracticeTest.chooseExam;
import static com.xy.NetKao.PracticeTest.text;
import static com.xy.NetKao.PracticeTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.xy.NetKao.activity.DailyPracticeA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import phone.Device;

@RunWith(RobolectricTestRunner.class)
public class DailyPracticeTest {

    @Test
    public void dailyPracticeIsScoredExplainedAndRepeated() {
        Device device = new Device().launch();
        Steps.newAccount(device);
        chooseExam(device, "计算机技术资格", "网络管理员");
        device.tap("tv_daily_practice");
        // The practice has three questions, shown as position/total.
        assertEquals("1/3", text(device, "tv_count"));
        device.back();
        // Back in the middle of practice asks whether to quit; 取消 keeps the user answering.
        assertTrue(device.screen().contains("正在答题，是否退出？"));
        device.tap("取消");
        assertEquals("DailyPracticeA", top(device));

        // With right answers, the single choice and true-false score but the multiple choice does
        // not, so 2 of 3 are right.
        answerAll(device, true);
        String result = device.screen();
        assertTrue(result, result.startsWith("== ExaminationResultA =="));
        assertEquals("2", text(device, "tv_true"));
        assertEquals("3", text(device, "tv_total"));
        // Accuracy 2/3 is shown as 66, cut down rather than rounded to 67.
        assertEquals("66", text(device, "tv_accuracy"));
        assertEquals("本次共3题，答对2题，答错的题已加入错题本。", text(device, "tv_tip"));
        assertEquals("网络管理员题库", text(device, "tv_ad_title"));

        device.tap("查看解析");
        RecyclerView rows = (RecyclerView) device.find("xrv_parsing");
        String parsing = device.screen();
        // The list is read before and after scrolling to the third row, and both dumps are joined.
        // This lets the multiple choice row show A、B against the right A、B、C.
        rows.scrollToPosition(2);
        device.settle();
        parsing += device.screen();
        assertTrue(parsing, parsing.startsWith("== DailyPracticeParsingA =="));
        assertTrue(parsing, parsing.contains("我的答案：A、B") && parsing.contains("正确答案：A、B、C"));

        device.tap("再练一次");
        assertEquals("DailyPracticeA", top(device));
        assertEquals("1/3", text(device, "tv_count"));
        ((ViewPager) device.find("vp_content")).setCurrentItem(2);
        // After jumping straight to the third page, changing the font must keep the count at 3/3.
        device.settle();
        device.tap("ll_font_set");
        device.tap("rb_big");
        assertEquals("3/3", text(device, "tv_count"));
        // Two backs and 确定 leave the practice and land on the result screen again; one more back
        // reaches home.
        device.back();
        device.back();
        device.tap("确定");
        assertEquals("ExaminationResultA", top(device));
        device.back();
        String home = device.screen();
        // Home totals after the runs: 3 questions done, a 66% pass rate and 1 day of practice.
        assertTrue(home, home.contains("#tv_count \"3\"") && home.contains("#tv_pass_rate \"66%\"") && home.contains("#tv_day \"1\""));
    }

    @Test
    public void fontSizeAndNightModeBeforeTheQuestionsLoad() {
        Device device = new Device().launch();
        Steps.newAccount(device);
        // Starts DailyPracticeA directly before any exam is chosen. It warns with a toast, yet the
        // font and night mode controls must still respond, and after one back the practice screen
        // is still on top.
        device.start(new Intent(RuntimeEnvironment.getApplication(), DailyPracticeA.class), -1);
        device.settle();
        assertTrue(device.screen().contains("toast: 请先选择考试"));
        device.tap("ll_font_set");
        device.tap("rb_big");
        // Night mode is switched on and back off.
        device.tap("sb_night_mode");
        device.tap("sb_night_mode");
        device.back();
        assertEquals("DailyPracticeA", top(device));
    }

    @Test
    public void wrongNotedAndCollectedQuestionsAreKeptAsRecords() {
        Device device = new Device().launch();
        Steps.newAccount(device);
        chooseExam(device, "计算机技术资格", "网络管理员");
        device.tap("ll_error_question");
        assertTrue(device.screen().contains("暂无记录"));
        device.tap("去做题");
        device.tap("局域网管理");
        // Opening the chapter from the empty list is refused with a toast asking to buy the bank
        // first.
        assertTrue(device.screen().contains("toast: 请先购买该题库"));
        device.back();
        device.back();

        device.tap("tv_daily_practice");
        // Answering everything wrong puts all three questions in the wrong-question book, which
        // the later count of 3 confirms.
        answerAll(device, false);
        assertEquals("0", text(device, "tv_true"));
        device.tap("查看解析");
        device.tap("tv_collection");
        assertTrue(device.screen().contains("toast: 收藏成功"));
        device.tap("tv_comment");
        device.type("et_content", "私有地址要背熟");
        device.tap("提交");
        assertTrue(device.screen().contains("toast: 提交成功"));
        device.back();
        device.back();

        device.tap("ll_error_question");
        assertTrue(device.screen().contains("共3道错题"));
        device.tap("局域网管理");
        assertEquals("1/3", text(device, "tv_count"));
        // The first question's text is kept so later ones can be told apart. tv_check_answer is
        // only tapped when it is on screen, and the answer must then be shown.
        String answered = question(device);
        device.tap("tv_btn");
        if (device.screen().contains("#tv_check_answer")) device.tap("tv_check_answer");
        assertTrue(device.screen().contains("我的答案"));
        // Each delete drops the count, 3 to 2 and then 2 to 1, and moves to a question whose text
        // differs from every earlier one.
        device.tap("ll_delete");
        device.tap("确定");
        assertEquals("1/2", text(device, "tv_count"));
        String unanswered = question(device);
        assertFalse(unanswered.isEmpty() || unanswered.equals(answered));
        device.tap("ll_delete");
        device.tap("确定");
        assertEquals("1/1", text(device, "tv_count"));
        String left = question(device);
        assertFalse(left.isEmpty() || left.equals(answered) || left.equals(unanswered));
        device.back();
        assertTrue(device.screen().contains("共1道错题"));

        // The single commented question is one note record. Deleting its only question returns to
        // MyRecordA with no records left.
        device.tap("笔记记录");
        assertTrue(device.screen().contains("共1条记录"));
        device.tap("局域网管理");
        assertEquals("1/1", text(device, "tv_count"));
        device.tap("ll_delete");
        device.tap("确定");
        assertEquals("MyRecordA", top(device));
        assertTrue(device.screen().contains("暂无记录"));

        device.tap("收藏记录");
        assertTrue(device.screen().contains("共1道错题"));
        device.tap("局域网管理");
        String collected = device.screen();
        // In the collected view the delete button is shown and the collect star is not.
        assertTrue(collected, collected.contains("#ll_delete") && !collected.contains("#iv_collection"));
        device.back();
        device.tap("错题记录");
        assertTrue(device.screen().contains("共1道错题"));
    }

    /** The text of the question on screen. */
    static String question(Device device) {
        // Captures the text between the quotes after #tv_content, starting at the first "[". The
        // lazy .*? stops at the first closing quote, and no match gives "".
        Matcher shown = Pattern.compile("#tv_content \"(\\[.*?)\"").matcher(device.screen());
        return shown.find() ? shown.group(1) : "";
    }

    /** Answers the shown questions of 网络管理员 until the practice is handed in; the multiple choice is always half right. */
    static void answerAll(Device device, boolean right) {
        // At most three rounds, and only while DailyPracticeA is on top, with each question type
        // recognised by its text. The single choice and true-false move on with just the answer
        // tap; the multiple choice needs tv_next.
        for (int i = 0; i < 3 && "DailyPracticeA".equals(top(device)); i++) {
            String shown = device.screen();
            if (shown.contains("子网掩码")) {
                device.tap(right ? "/24" : "/8");
            } else if (shown.contains("ping命令")) {
                device.tap(right ? "对" : "错");
            } else {
                device.tap("10.0.0.0/8");
                device.tap("172.16.0.0/12");
                device.tap("tv_next");
            }
        }
        // After the rounds, the practice must have been handed in.
        assertFalse("DailyPracticeA".equals(top(device)));
    }
}
