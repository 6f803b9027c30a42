/*
 * Robolectric tests of text search from the home screen. They cover typed queries, an empty query,
 * a search with no match and the precise search offered after it, and the hot-keyword list with
 * its once-a-second refresh. They also cover offering copied clipboard text when the app returns
 * to the foreground, and the search history under 我的. The copy helper places plain text on the
 * system clipboard as another app would.
 */
package com.xy.NetKao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.Device;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void textSearchListsMatchingQuestionsAndOpensOne() {
        Device device = new Device().launch();
        // The trailing backslash-n in the Java literal is two characters, an escaped backslash and
        // n, which Device.type uses to submit the search here.
        device.type("et_search", "OSI\\n");
        String results = device.screen();
        assertTrue(results, results.startsWith("== SearchA =="));
        assertTrue(results, results.contains("OSI参考模型共分为几层？"));
        device.tap("OSI参考模型共分为几层？");
        String detail = device.screen();
        assertTrue(detail, detail.startsWith("== QuestionDetailA =="));
        assertTrue(detail, detail.contains("OSI参考模型共分为几层？"));
    }

    @Test
    public void emptySearchAsksForText() {
        Device device = new Device().launch();
        device.type("et_search", "  \\n");
        // A query of only spaces counts as empty: no search screen opens and a toast asks for
        // text.
        assertEquals("MainActivity", device.top().getClass().getSimpleName());
        assertTrue(device.screen().contains("toast: 请输入搜索内容"));
    }

    @Test
    public void searchWithoutMatchesSaysSoAndPreciseSearchOpensTheBestMatch() {
        Device device = new Device().launch();
        // A dialog shown about a second after launch is dismissed before searching.
        device.waitFor(1);
        device.tap("取消");
        device.type("et_search", "量子纠缠\\n");
        // A query with no matches shows the not-found tip on the results screen.
        assertTrue(device.screen().contains("#tv_tip \"没有找到相关题目\""));
        device.type("et_search", "OSI\\n");
        device.tap("没有找到想要的题目？点此精确搜索");
        String dialog = device.screen();
        // The precise-search dialog must show the best-matching question with its options.
        assertTrue(dialog, dialog.contains("#tv_title \"精确搜索结果\"") && dialog.contains("#tv_content \"OSI参考模型共分为几层？ A. 5层"));
        device.tap("查看");
        assertTrue(device.screen().startsWith("== QuestionDetailA =="));
    }

    @Test
    public void hotKeywordSearchesAndRefreshShowsTheNextOnesAtMostOnceASecond() {
        Device device = new Device().launch();
        String home = device.screen();
        // The first batch of hot keywords includes OSI but not DNS, which only appears after a
        // refresh.
        assertTrue(home, home.contains("#tv_content \"OSI\"") && !home.contains("#tv_content \"DNS\""));
        device.tap("TCP");
        String results = device.screen();
        assertTrue(results, results.startsWith("== SearchA ==") && results.contains("#et_search \"TCP\"") && results.contains("下列协议中属于传输层协议的有？"));
        device.back();
        // Two refreshes in quick succession: the first click loads the next keywords, and the tap
        // right after is refused with the too-frequent toast.
        device.find("iv_search_refresh").performClick();
        device.tap("iv_search_refresh");
        String refreshed = device.screen();
        assertTrue(refreshed, refreshed.contains("toast: 刷新太频繁了哦") && refreshed.contains("#tv_content \"DNS\"") && refreshed.contains("#tv_content \"端口\""));
        // After a one-second wait the refresh is accepted again and moves on to the following
        // keywords.
        device.waitFor(1);
        device.tap("iv_search_refresh");
        assertTrue(device.screen().contains("#tv_content \"防火墙\""));
    }

    @Test
    public void copiedTextIsOfferedForSearchOnReturningToTheApp() {
        Device device = new Device().launch();
        // A dialog shown about 1.2 seconds after launch is cancelled first.
        device.waitFor(1.2);
        device.tap("tv_cancel");
        copy("OSI参考模型");
        Steps.login(device, "test", "123456");
        // Returning to the main screen after login, the prompt offering the copied text appears
        // about a second later.
        device.waitFor(1);
        String prompt = device.screen();
        assertTrue(prompt, prompt.contains("是否搜索剪贴板中的内容") && prompt.contains("#tv_content \"OSI参考模型\""));
        device.tap("tv_search");
        String results = device.screen();
        assertTrue(results, results.startsWith("== SearchA ==") && results.contains("OSI参考模型共分为几层？"));
        device.back();
        device.waitFor(1);
        // Once that text has been searched, returning to the app does not prompt for it again.
        assertFalse(device.screen().contains("是否搜索剪贴板中的内容"));
    }

    @Test
    public void loggedOutClipboardSearchAsksForLoginAndCancelForgetsTheText() {
        Device device = new Device().launch();
        Steps.login(device, "test", "123456");
        device.waitFor(1);
        device.tap("layout_me");
        device.tap("tv_exit");
        device.tap("tv_confirm");
        copy("TCP");
        device.tap("layout_me");
        device.back();
        device.waitFor(1);
        device.tap("tv_search");
        // Searching the clipboard while logged out goes to the login screen.
        assertTrue(device.screen().startsWith("== LoginA =="));
        device.back();
        device.waitFor(1);
        // Coming back from login without logging in, the same clipboard text is offered again.
        assertTrue(device.screen().contains("是否搜索剪贴板中的内容"));
        device.tap("tv_cancel");
        device.tap("layout_me");
        device.back();
        device.waitFor(1);
        // Cancelling the prompt drops that text, so the next return to the app shows no prompt.
        assertFalse(device.screen().contains("是否搜索剪贴板中的内容"));
    }

    @Test
    public void searchHistoryListsSearchedQuestionsAndOpensThem() {
        Device device = new Device().launch();
        Steps.newAccount(device);
        device.type("et_search", "子网掩码\\n");
        device.back();
        device.tap("layout_me");
        device.tap("搜题记录");
        String history = device.screen();
        assertTrue(history, history.startsWith("== NewSearchQuestionRecordA ==") && history.contains("子网掩码255.255.255.0"));
        device.tap("子网掩码255.255.255.0");
        String detail = device.screen();
        // A question opened from the history shows the 搜题记录 title on its detail screen.
        assertTrue(detail, detail.startsWith("== QuestionDetailA ==") && detail.contains("#tv_title \"搜题记录\""));
    }

    private static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip gets an empty label. Only its text is checked by the tests.
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
    }
}
