/*
 * Robolectric tests of buying a question bank from the 做题 tab, of paying and re-paying orders from
 * 做题题库订单, and of opening a bank bought under another exam. onExercises makes a new account, picks
 * an exam and opens the 做题 tab. scrollDown and pull act on that tab's list and refresh layout.
 * Orders become paid only through Device.server().markPaid, after which pull reloads the tab so
 * the purchase shows.
 */
package com.xy.NetKao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.xy.NetKao.activity.BuyQuestionBankA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import phone.Device;

/** Buying a question bank and the bank orders (做题题库订单). */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    private static void assertOn(String screen, String name, String... texts) {
        assertTrue(screen, screen.startsWith("== " + name + " =="));
        for (String text : texts) assertTrue(text + " in\n" + screen, screen.contains(text));
    }

    /** A new account that has chosen an exam and is on the 做题 tab. */
    private static String onExercises(Device device, String exam) {
        String user = Steps.newAccount(device);
        device.tap("layout_me");
        device.tap("tv_change");
        device.tap(exam);
        device.tap("layout_technology");
        return user;
    }

    /** The user scrolls the 做题 list to its end. */
    private static void scrollDown(Device device) {
        RecyclerView list = (RecyclerView) device.find("xrv_home");
        // Scrolls to the adapter's last position, so rows near the end of the list exist on the
        // screen and can be tapped.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        device.settle();
    }

    /** The user pulls the 做题 tab down to reload it. */
    private static void pull(Device device) {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) device.find("srl_home");
        // Calls the private listener field that SwipeRefreshLayout uses for its pull gesture,
        // through reflection, so the reload runs exactly as a finished pull would start it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
        device.settle();
    }

    @Test
    public void browseAndBuyABankThenPractiseIt() {
        Device device = new Device().launch();
        String user = onExercises(device, "网络工程师");
        scrollDown(device);
        device.tap("网络安全");
        // The new price 29.00 is the old 49.00 less the 20.00 coupon named on the same screen. The
        // countdown starts at 23 hours 59 minutes.
        assertOn(device.screen(), "BuyQuestionBankA", "#tv_detail_title \"网络安全专项题库\"", "#tv_new_price \"29.00\"",
                "#tv_old_price \"49.00\"", "已使用：专属优惠券减20.00元", "#tv_name \"网络安全\"", "#tv_hour \"23\"", "#tv_minute \"59\"");
        device.tap("tv_buy");
        // Alipay is the payment option checked by default.
        assertOn(device.screen(), "BuyQuestionBankA", "选择支付方式", "#tv_price \"29.00\"", "已优惠20.00元", "支付宝支付\" [checked]");
        device.tap("tv_confirm_order");
        String order = Device.server().lastOrder(user);
        // The order is created on the server before payment, but the app finds it unpaid, so the
        // result screen reports failure with that order number.
        assertOn(device.screen(), "PayResultA", "支付失败", order, "￥29.00", "支付宝", "未查询到支付结果");

        Device.server().markPaid(order);
        device.back();
        device.back();
        // The tab is pulled to reload after markPaid; the bank then shows as bought and opens
        // straight into practice.
        pull(device);
        scrollDown(device);
        assertOn(device.screen(), "MainActivity", "已购");
        device.tap("网络安全");
        assertOn(device.screen(), "ChooseOneQuestionA", "防火墙的主要作用是？");
    }

    @Test
    public void buyAndShareWaitForTheBanksDetails() {
        Device device = new Device().launch();
        onExercises(device, "网络工程师");
        device.start(new Intent(RuntimeEnvironment.getApplication(), BuyQuestionBankA.class).putExtra("goodsID", 999), -1);
        device.settle();
        // Goods id 999 has no bank, so the screen shows the not-found toast. The buy and share
        // taps below must do nothing while no details are loaded.
        assertOn(device.screen(), "BuyQuestionBankA", "toast: 题库不存在");
        device.tap("tv_buy");
        device.tap("ll_shard");
        assertOn(device.screen(), "BuyQuestionBankA");
        assertTrue(device.screen(), !device.screen().contains("选择支付方式"));
    }

    @Test
    public void ordersListTheUnpaidOrderWhichIsPaidWithItsOwnTradeNo() {
        Device device = new Device().launch();
        String user = onExercises(device, "网络工程师");
        device.tap("layout_me");
        device.tap("做题题库订单");
        assertOn(device.screen(), "OrderA", "暂无订单");
        device.back();
        device.tap("layout_technology");
        device.tap("ll_bank");
        device.tap("tv_buy");
        device.tap("rb_wechat");
        device.tap("tv_confirm_order");
        assertOn(device.screen(), "BuyQuestionBankA", "toast: 未安装微信客户端");
        // The rb_wechat path stops at the not-installed toast without creating any order on the
        // server.
        assertEquals(null, Device.server().lastOrder(user));
        device.tap("tv_buy");
        device.tap("tv_confirm_order");
        String order = Device.server().lastOrder(user);
        device.back();
        device.back();
        device.tap("layout_me");
        device.tap("做题题库订单");
        // The unpaid order lists original price 99.00 against the paid price 59.00 with a pay
        // button.
        assertOn(device.screen(), "OrderA", "#tv_tip \"待支付\"", "网络工程师核心题库", "原价99.00", "￥59.00", "去支付");
        device.tap("去支付");
        device.tap("tv_confirm_order");
        assertOn(device.screen(), "PayResultA", "支付失败", order);
        // Paying from the order list reuses the existing order number instead of creating a new
        // order.
        assertEquals(order, Device.server().lastOrder(user));
    }

    @Test
    public void paidOrderOfAnotherExamSwitchesExamAndOpensPractice() {
        Device device = new Device().launch();
        String user = onExercises(device, "网络管理员");
        device.tap("局域网管理");
        device.tap("tv_buy");
        device.tap("tv_confirm_order");
        Device.server().markPaid(Device.server().lastOrder(user));
        device.back();
        device.back();
        device.tap("ll_title");
        // The exam is switched away so the paid bank belongs to a different exam than the current
        // one.
        device.tap("网络工程师");
        device.tap("layout_me");
        device.tap("做题题库订单");
        assertOn(device.screen(), "OrderA", "#tv_tip \"已支付\"", "网络管理员题库");
        device.tap("网络管理员题库");
        // Opening that bank asks to switch to its exam first. Accepting opens its practice and
        // leaves the switched exam selected.
        assertOn(device.screen(), "MainActivity", "是否帮您切换到网络管理员");
        device.tap("切换");
        assertOn(device.screen(), "ChooseOneQuestionA", "子网掩码255.255.255.0对应的前缀长度是？");
        device.back();
        assertOn(device.screen(), "MainActivity", "#tv_exam_name \"网络管理员\"");
        device.tap("layout_me");
        device.tap("做题题库订单");
        device.tap("网络管理员题库");
        // After the switch the same order opens practice directly, with no prompt.
        assertOn(device.screen(), "ChooseOneQuestionA", "子网掩码255.255.255.0对应的前缀长度是？");
    }
}
