/*
 * Robolectric tests for the search pack, a paid balance of searches that voice search, photo
 * search and viewing an explanation each spend. Helpers build the state the tests need.
 * accountWithPack registers and pays for a 10-search pack. payInAlipay stands in for the user by
 * marking the new server order paid before the app checks it. pick and picture feed a drawn image
 * to the crop screen, and assertUsed reads the remaining balance and usage records under 我的.
 */
package com.xy.NetKao;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.ImageView;

import com.xy.NetKao.activity.PhotoResultA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

import phone.Device;

/**
 * Native graphics mode makes Canvas really draw the text into the bitmap, so the photo-search
 * screen has pixels to recognise.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchPackTest {

    @Test
    public void balanceShowsABoughtPackOnlyOncePaid() throws Exception {
        Device device = new Device().launch();
        String user = Steps.newAccount(device);
        device.tap("layout_me");
        // A new account starts with a balance of 0 both on 我的 and on the balance screen.
        assertTrue(device.screen().contains("#tv_search_num \"0\""));
        device.tap("剩余搜题次数");
        assertTrue(device.screen().contains("#tv_count \"0\""));
        device.tap("tv_buy_count");
        String packs = device.screen();
        assertTrue(packs, packs.startsWith("== SearchAccountPayA ==") && packs.contains("10次搜题包") && packs.contains("50次搜题包"));
        device.tap("rb_wechat");
        device.tap("cv_pay");
        // Choosing the rb_wechat option makes no payment and only shows the not-installed toast.
        assertTrue(device.screen().contains("toast: 未安装微信客户端"));
        device.tap("rb_alipay");
        device.tap("cv_pay");
        String unpaid = device.screen();
        // The Alipay attempt comes back unpaid, so the app reports no successful purchase and
        // stays on the pack screen.
        assertTrue(unpaid, unpaid.startsWith("== SearchAccountPayA ==") && unpaid.contains("toast: 未查询到购买成功"));

        Device.server().markPaid(Device.server().lastOrder(user));
        device.back();
        device.back();
        // Once the order is marked paid, returning to 我的 shows the 10 searches of the first pack.
        assertTrue(device.screen().contains("#tv_search_num \"10\""));

        device.tap("剩余搜题次数");
        device.tap("tv_buy_count");
        device.tap("50次搜题包");
        payInAlipay(device, user);
        String result = device.screen();
        // The 50-search pack costs 20.00. The result screen must show that amount, the Alipay
        // label and the server's order number.
        assertTrue(result, result.startsWith("== SearchAccountPayResultA ==") && result.contains("\"20.00\"") && result.contains("支付宝"));
        assertTrue(result, result.contains(Device.server().lastOrder(user)));
        device.tap("tv_back_home");
        device.back();
        // 10 from the first pack plus 50 from the second gives 60.
        assertTrue(device.screen().contains("#tv_search_num \"60\""));
    }

    @Test
    public void voiceSearchAndExplanationsUseThePack() throws Exception {
        Device device = new Device().launch();
        accountWithPack(device);
        // The search is typed first so the voice button is on the results screen.
        device.type("et_search", "DNS\\n");
        device.tap("iv_search_voice");
        device.tap("开始");
        device.say("OSI参考模型共分为几层");
        String results = device.screen();
        // The recognised phrase is put into the search box and searched.
        assertTrue(results, results.startsWith("== SearchA ==") && results.contains("#et_search \"OSI参考模型共分为几层\""));
        device.tap("OSI参考模型共分为几层？");
        device.tap("tv_check_parsing");
        assertTrue(device.screen().contains("共7层"));
        device.back();
        // The pack starts at 10; one voice search and one explanation view leave 8, and each must
        // appear as a usage record.
        assertUsed(device, "8", "语音搜题", "查看解析");
    }

    @Test
    public void voiceSearchHeardNothingOffersARetry() throws Exception {
        Device device = new Device().launch();
        accountWithPack(device);
        device.type("et_search", "DNS\\n");
        device.tap("iv_search_voice");
        device.tap("开始");
        // An empty utterance leaves the recording view asking to retry instead of searching.
        device.say("");
        String retry = device.screen();
        assertTrue(retry, retry.contains("#Recording_Text \"没听清你说什么，请点击重试\"") && retry.contains("#Recording_Submit \"重试\""));
        device.tap("重试");
        device.say("OSI参考模型共分为几层");
        String results = device.screen();
        assertTrue(results, results.startsWith("== SearchA ==") && results.contains("#et_search \"OSI参考模型共分为几层\""));
    }

    @Test
    public void photoSearchRecognisesThePictureAndUsesThePack() throws Exception {
        Device device = new Device().launch();
        accountWithPack(device);
        device.type("et_search", "DNS\\n");
        device.tap("iv_photo");
        // Tapping the photo button opens the picture selector screen first.
        assertTrue(device.screen().startsWith("== PictureSelectorSupporterActivity =="));
        // The picker is left and its result (one picture) opens the crop screen as PictureSelectorManage's
        // callback does; choosing in the picker itself is taken in QuestionDetailTest.
        device.tap("ps_tv_cancel");
        pick(device, picture(""));
        device.tap("tv_confirm");
        String blank = device.screen();
        // A blank picture yields the no-text toast and stays on the crop screen.
        assertTrue(blank, blank.startsWith("== PhotoResultA ==") && blank.contains("toast: 未识别到文字"));
        device.back();
        pick(device, picture("HTTP协议默认使用的端口号是？"));
        device.tap("tv_confirm");
        String results = device.screen();
        // Only the start of the search box is checked, with the closing quote left off, so any
        // ending of the recognised text passes.
        assertTrue(results, results.startsWith("== SearchA ==") && results.contains("#et_search \"HTTP协议默认使用的端口"));
        assertTrue(results, results.contains("#tv_search_title \"HTTP协议默认使用的端口号是？\""));
        device.back();
        // Only the successful photo search is charged: 10 minus 1 is 9. The blank picture above
        // spent nothing.
        assertUsed(device, "9", "拍照搜题");
    }

    @Test
    public void voicePhotoAndExplanationNeedALoginAndAPack() {
        Device device = new Device().launch();
        device.type("et_search", "OSI\\n");
        device.tap("iv_search_voice");
        // Logged out, the voice button goes to the login screen.
        assertTrue(device.screen().startsWith("== LoginA =="));
        device.back();
        device.back();
        Steps.newAccount(device);
        device.type("et_search", "OSI\\n");
        // With an empty pack, both the voice and photo buttons show the insufficient-balance
        // dialog. Cancelling returns to the results screen for the next button.
        for (String button : new String[]{"iv_search_voice", "iv_photo"}) {
            device.tap(button);
            assertTrue(device.screen().contains("#tv_title \"搜题包次数余额不足\""));
            device.tap("tv_cancel");
        }
        device.tap("OSI参考模型共分为几层？");
        device.tap("tv_check_parsing");
        assertTrue(device.screen().contains("#tv_title \"搜题包次数余额不足\""));
        device.tap("tv_confirm");
        // Confirming the insufficient-balance dialog leads to the pack purchase screen.
        assertTrue(device.screen().startsWith("== SearchAccountPayA =="));
    }

    /** Registers an account and buys it a 10-search pack, back on the search tab. */
    private static void accountWithPack(Device device) throws Exception {
        String user = Steps.newAccount(device);
        device.tap("layout_me");
        device.tap("剩余搜题次数");
        device.tap("tv_buy_count");
        payInAlipay(device, user);
        device.tap("tv_back_home");
        device.back();
        // The home tab holds the search box the callers type into next.
        device.tap("layout_tab_homepage");
    }

    /** Taps 立即支付 and confirms the new order as paid before the app asks return_url (the user paying in Alipay). */
    private static void payInAlipay(Device device, String user) throws InterruptedException {
        // For a new account this is null before its first order, and Objects.equals below handles
        // that null.
        String before = Device.server().lastOrder(user);
        device.find("cv_pay").performClick();
        // Polls the server every 10 ms, up to 1000 times (about 10 seconds), until an order newer
        // than before appears.
        for (int i = 0; i < 1000 && Objects.equals(before, Device.server().lastOrder(user)); i++) Thread.sleep(10);
        // Fails here if no new order appeared within the wait.
        assertNotEquals(before, Device.server().lastOrder(user));
        Device.server().markPaid(Device.server().lastOrder(user));
        // Settling after markPaid lets the app's pending work run and find the order paid.
        device.settle();
    }

    /** Goes back home and checks the balance row and the usage record. */
    private static void assertUsed(Device device, String left, String... usages) {
        // One back leaves the current screen before the 我的 tab is tapped.
        device.back();
        device.tap("layout_me");
        assertTrue(device.screen().contains("#tv_search_num \"" + left + "\""));
        device.tap("剩余搜题次数");
        String record = device.screen();
        // Each usage must appear as a record title on the balance screen.
        for (String usage : usages) assertTrue(record, record.contains("#tv_title \"" + usage + "\""));
    }

    private static void pick(Device device, File picture) {
        // Type "1" and a file URI are what the crop screen is started with here.
        device.start(new Intent(device.top(), PhotoResultA.class).putExtra("type", "1")
                .putExtra("uri", Uri.fromFile(picture).toString()), -1);
        // The picture loads on a background thread: the user waits until it shows.
        for (int i = 0; i < 100 && ((ImageView) device.find("iv_img")).getDrawable() == null; i++) device.settle();
    }

    /** A photo of a question: its words drawn in black on white. */
    private static File picture(String words) throws Exception {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(48);
        // The text is 48 px with an 80 px pad. For measured width w the bitmap is (w+80)*1.5 wide
        // and drawing starts at (w+80)/4+40, leaving 0.25w+60 px on each side. Empty words give
        // w=0, a 120x200 bitmap with the start at x=60.
        float width = paint.measureText(words) + 80;
        Bitmap bitmap = Bitmap.createBitmap((int) (width * 1.5f), 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawText(words, width / 4 + 40, 120, paint);
        // The file is named after the text length: empty words give 0.png. Two texts of equal
        // length write the same file, and the later one replaces the earlier.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), words.length() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
