/*
 * Robolectric tests of the question detail screen reached from search. They cover its content, an
 * explanation gated by login and a paid search pack, text, voice and picture comments, favourites,
 * sharing, font size and night mode, and removal of the theme listener. Most tests launch a
 * Device, optionally make an account through Steps, and call openQuestion, which searches for the
 * OSI question and opens it. Results are read from the screen text, from views found by id, from
 * private fields through ReflectionHelpers, and from files the server serves back by URL.
 */
package com.xy.NetKao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.xy.NetKao.activity.QuestionDetailA;
import com.xy.NetKao.bean.CommentB;
import com.xy.NetKao.common.ThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import phone.Device;

@RunWith(RobolectricTestRunner.class)
public class QuestionDetailTest {

    private static final String QUESTION = "OSI参考模型共分为几层？";

    private static void openQuestion(Device device) {
        device.type("et_search", "OSI\\n");
        device.tap(QUESTION);
        assertEquals("QuestionDetailA", device.top().getClass().getSimpleName());
    }

    @Test
    public void questionShowsItsContentAndAsksForLoginToExplainOrCollect() {
        Device device = new Device().launch();
        openQuestion(device);
        String detail = device.screen();
        assertTrue(detail, detail.contains("#tv_type \"单选题\""));
        // The content view joins the stem and its options into one line, with the options lettered
        // A to D.
        assertTrue(detail, detail.contains("#tv_content \"" + QUESTION + " A. 5层 B. 6层 C. 7层 D. 8层\""));
        device.tap("tv_check_parsing");
        // Without login, both the explanation and the favourite send the user to LoginA; iv_back
        // returns to the question.
        assertEquals("LoginA", device.top().getClass().getSimpleName());
        device.tap("iv_back");
        device.tap("ll_collection");
        assertEquals("LoginA", device.top().getClass().getSimpleName());
    }

    @Test
    public void explanationNeedsASearchPackAndShowsOnceOneIsPaid() {
        Device device = new Device().launch();
        String name = Steps.newAccount(device);
        openQuestion(device);
        device.tap("tv_check_parsing");
        String offer = device.screen();
        assertTrue(offer, offer.contains("#tv_title \"搜题包次数余额不足\""));
        assertTrue(offer, offer.contains("#tv_content \"购买搜题包或绑定支付账号？\""));
        // Confirming the low-balance offer opens the pack purchase screen. Paying leaves it on
        // top, so the server marks the user's last order paid, and after back the explanation
        // shows.
        device.tap("确定");
        assertEquals("SearchAccountPayA", device.top().getClass().getSimpleName());
        device.tap("cv_pay");
        assertEquals("SearchAccountPayA", device.top().getClass().getSimpleName());
        Device.server().markPaid(Device.server().lastOrder(name));
        device.back();

        device.tap("tv_check_parsing");
        String shown = device.screen();
        assertTrue(shown, shown.contains("#tv_answer \"C\""));
        assertTrue(shown, shown.contains("OSI参考模型分为物理层、数据链路层、网络层、传输层、会话层、表示层和应用层，共7层。"));
    }

    @Test
    public void textCommentIsPostedAndListed() {
        Device device = new Device().launch();
        String name = Steps.newAccount(device);
        openQuestion(device);
        device.tap("tv_comment");
        device.tap("tv_submit");
        // Submitting with no picture, voice or text is refused with a toast.
        assertTrue(device.screen().contains("toast: 图片、语音、内容不能同时为空"));
        String text = "七层没错 " + name;
        device.type("et_content", text);
        device.tap("tv_submit");
        String listed = device.screen();
        assertTrue(listed, listed.contains("toast: 评论成功"));
        assertTrue(listed, listed.contains("#tv_name \"" + name + "\""));
        assertTrue(listed, listed.contains("#tv_content \"" + text + "\""));
        // After posting, the input is cleared and the comment is listed; tv_more opens the full
        // list, which also holds it.
        assertTrue(listed, listed.contains("#et_content \"\""));
        device.tap("tv_more");
        String all = device.screen();
        assertTrue(all, all.startsWith("== AllCommentA =="));
        assertTrue(all, all.contains("#tv_content \"" + text + "\""));
    }

    @Test
    public void voiceCommentIsRecordedUploadedAndServedBack() throws Exception {
        Device device = new Device().launch();
        String name = Steps.newAccount(device);
        openQuestion(device);
        device.tap("tv_comment");
        device.tap("AnswerInformationPage_Recording");
        assertTrue(device.screen(), device.screen().contains("按住录音"));
        // The record button is held for three seconds. Recording finishes later, so settle is
        // repeated up to 50 times until the completion toast appears.
        device.hold("Comments_RecordingLayout_Image", 3);
        for (int i = 0; i < 50 && !device.screen().contains("toast: 录音完成"); i++) device.settle();
        assertTrue(device.find("Comments_Recording_layout").isShown());
        device.tap("tv_submit");
        assertTrue(device.screen().contains("toast: 评论成功"));

        // The posted comment is expected at index 0 of the activity's private commentList field.
        List<CommentB.DataBean.DataListBean> comments = ReflectionHelpers.getField(device.top(), "commentList");
        CommentB.DataBean.DataListBean mine = comments.get(0);
        assertEquals(name, mine.getUsername());
        assertTrue(device.find("Comments_Voice").isShown());
        byte[] head = new byte[4];
        try (InputStream in = new URL(mine.getVoicepath()).openStream()) {
            assertEquals(4, in.readNBytes(head, 0, 4));
        }
        // The served voice file must start with the RIFF header, showing that the recording was
        // uploaded and returned as audio.
        assertEquals("RIFF", new String(head, "US-ASCII"));
    }

    @Test
    public void pictureCommentIsUploadedAndOpensLarge() throws Exception {
        Device device = new Device().launch();
        Steps.newAccount(device);
        openQuestion(device);
        device.tap("tv_comment");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "comment.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // Each pixel gets a colour from its coordinates, e.g. (10, 20) gives rgb(10, 20, 200).
        for (int x = 0; x < 400; x++) for (int y = 0; y < 300; y++) bitmap.setPixel(x, y, Color.rgb(x % 256, y % 256, x * y % 256));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file path is given to the Device before the picker opens, and btnCheck then
        // ps_complete_select choose it. The chosen picture shows later, so settle repeats up to 50
        // times until the content layout is shown.
        device.picture(picture.getPath());
        device.tap("AnswerInformationPage_picture");
        assertTrue(device.screen().startsWith("== PictureSelectorSupporterActivity =="));
        device.tap("btnCheck");
        device.tap("ps_complete_select");
        for (int i = 0; i < 50 && !device.top().findViewById(R.id.Comments_Content_layout).isShown(); i++) device.settle();
        device.tap("tv_submit");
        assertTrue(device.screen().contains("toast: 评论成功"));
        device.tap("Comments_Image");
        assertEquals("ImagePageA", device.top().getClass().getSimpleName());
        // The large-image screen takes its URL from the url extra; a non-empty body shows the
        // upload is served back.
        try (InputStream in = new URL(device.top().getIntent().getStringExtra("url")).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void favouriteIsAddedOnceThenSaysAlreadyCollected() {
        Device device = new Device().launch();
        Steps.newAccount(device);
        openQuestion(device);
        device.tap("ll_collection");
        assertTrue(device.screen().contains("toast: 收藏成功"));
        device.tap("ll_collection");
        // Here a second tap does not remove the favourite, unlike in practice, and reports that it
        // is already collected.
        assertTrue(device.screen().contains("toast: 已收藏"));
    }

    @Test
    public void shareWithoutWeChatSaysSoAndCopyLinkFillsTheClipboard() {
        Device device = new Device().launch();
        openQuestion(device);
        device.tap("ll_shard");
        device.tap("tv_wechat");
        // No chat client is installed under Robolectric, so that share target reports it missing.
        assertTrue(device.screen(), device.screen().contains("toast: 您还未安装微信客户端"));
        device.tap("ll_shard");
        device.tap("tv_copy_url");
        assertTrue(device.screen().contains("toast: 复制成功"));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts a URI in the clip whose path ends with the question id, 1 here.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getUri().toString().endsWith("/share/question/1"));
    }

    @Test
    public void shareOfAQuestionThatDidNotLoadDoesNotCrash() {
        Device device = new Device().launch();
        // Opening the activity by intent rather than through search lets sharing run before any
        // question data is shown. The share target is tapped only if the dialog appeared, and the
        // test passes if the activity is still on top.
        device.start(new Intent(RuntimeEnvironment.getApplication(), QuestionDetailA.class).putExtra("tid", 1).putExtra("random", "0"), -1);
        device.settle();
        device.tap("ll_shard");
        if (device.screen().contains("#tv_wechat")) device.tap("tv_wechat");
        assertEquals("QuestionDetailA", device.top().getClass().getSimpleName());
    }

    @Test
    public void fontSizeAndNightModeRepaintTheQuestion() {
        Device device = new Device().launch();
        openQuestion(device);
        TextView content = device.top().findViewById(R.id.tv_content);
        float sp = content.getResources().getDisplayMetrics().scaledDensity;
        // The content starts at 14sp, and scaledDensity converts sp to pixels; choosing the big
        // size makes it 17sp and closes the dialog.
        assertEquals(14 * sp, content.getTextSize(), 0.01);
        device.tap("ll_font_set");
        device.tap("rb_big");
        assertEquals(17 * sp, content.getTextSize(), 0.01);
        assertFalse(device.screen().contains("#rb_big"));

        device.tap("ll_font_set");
        // Reopening the dialog shows the saved choice as checked. Night mode is static
        // ThemeManager state, and switching it repaints the text and background colours.
        assertTrue(device.screen().contains("#rb_big \"大\" [checked]"));
        device.tap("sb_night_mode");
        assertEquals(ThemeManager.ThemeMode.NIGHT, ThemeManager.getThemeMode());
        assertEquals(Color.parseColor("#CCCCCC"), content.getCurrentTextColor());
        assertEquals(Color.parseColor("#1E1F22"), ((ColorDrawable) device.top().findViewById(R.id.sv_day_practice).getBackground()).getColor());
    }

    @Test
    public void closedQuestionNoLongerListensForThemeChanges() {
        Device device = new Device().launch();
        openQuestion(device);
        Activity question = device.top();
        device.back();
        // The test reads ThemeManager's static listener list; if the closed activity stayed in it,
        // that list would keep the activity referenced after back.
        List<?> listeners = ReflectionHelpers.getStaticField(ThemeManager.class, "mThemeChangeListenerList");
        assertFalse(listeners.contains(question));
    }
}
