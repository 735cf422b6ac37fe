/*
 * Tests the recharge flow against the test server: the amount screen reached from the user center,
 * the checks on a custom amount, and the order placed through the pay SDK. It also covers the
 * query the pay screen makes when the user comes back, the back-key and timeout endings, the paged
 * records, and the SDK's WeChat and phone-state screens. pay() gives the server and the SDK one
 * freshly made RSA key pair, and clearKeys resets the SDK's static key and app id after each test.
 * Amount lists, records and paid flags live in the server's store and are changed directly before
 * the screens read them.
 */
package com.syvilor.chat.pay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.seldavan.mp.XxBeiSdk;
import com.seldavan.mp.pay.PayActivity;
import com.seldavan.xxbeisdk.XxBeiOrder;
import com.seldavan.xxbeisdk.XxBeiResult;
import com.seldavan.xxbeisdk.pay.XxBeiWXActivity;
import com.syvilor.chat.AppTest;
import com.syvilor.chat.R;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.server.Store;
import com.syvilor.chat.view.activity.*;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class RechargeJobsTest extends AppTest {
    /**
     * The signed-in user, made by login with 42 gold.
     */
    Store.User u;

    @After
    public void clearKeys() throws Exception {
        // Both values are static, so without this reset a key set in one test would carry into the
        // next.
        setStatic(XxBeiSdk.class, "platformKey", "YOUR_PLATFORM_KEY");
        XxBeiSdk.appId = "";
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // Reflection reaches static fields that are not public; the null target works because they
        // are static.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    void login() {
        u = server.store.addUser("a", "x", "Anna");
        u.gold = 42;
        MySelfInfo.getInstance().setId(u.uid);
        MySelfInfo.getInstance().writeToCache(RuntimeEnvironment.getApplication());
    }

    PayPreviewActivity open() throws Exception {
        login();
        PayPreviewActivity p = Robolectric.buildActivity(PayPreviewActivity.class).setup().get();
        settle();
        return p;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int pos) {
        // Measures the list and lays it out at 480 by 800 so holders exist for the visible
        // positions before the lookup.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Test-made keys (the stand-in's and the SDK's), a row paid by WeChat, the pay screen up with its order answered. */
    ActivityController<PayActivity> pay(PayPreviewActivity p) throws Exception {
        // A new 1024-bit RSA pair is made on each call. The server keeps the pair, and the SDK
        // gets the public half as Base64 without line breaks.
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        server.store.payKeys = g.generateKeyPair();
        setStatic(XxBeiSdk.class, "platformKey", Base64.encodeToString(server.store.payKeys.getPublic().getEncoded(), Base64.NO_WRAP));
        XxBeiSdk.appId = "app1";
        // Tapping the first amount row opens the pay-method dialog, where WeChat is chosen and
        // confirmed.
        row((RecyclerView) p.findViewById(R.id.recyclerView_money_number_list), 0).findViewById(R.id.btn_money_number).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.ll_check_wechat_pay).performClick();
        dialog.findViewById(R.id.btn_check_pay_method_ok).performClick();
        settle();
        Intent i = shadowOf(p).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("app1", i.getStringExtra("wx_appid"));
        ActivityController<PayActivity> c = Robolectric.buildActivity(PayActivity.class, i).setup();
        settle();
        // The store holds one recharge for each /order call, so the pay screen placed each order
        // exactly once.
        assertEquals(server.store.recharges.size(), server.callsTo("/order").size());
        return c;
    }

    /** The user comes back from the pay app: after 3 s the pay screen asks the pay server. */
    static void comeBack(ActivityController<PayActivity> c) throws Exception {
        // Pausing and resuming mimics the return from the pay app. The 3.2 s real-time sleep
        // covers the 3 s delay before the query.
        c.pause().resume();
        Thread.sleep(3200);
        settle();
    }

    @Test public void rechargeScreenFromUserCenterShowsServerAmountsAndGold() throws Exception {
        // Both lists are cut to one entry, whose gold becomes 66, so the screen must take its
        // single row from the server.
        server.store.rmbList.subList(1, 4).clear();
        server.store.goldList.subList(1, 4).clear();
        server.store.goldList.set(0, "66");
        login();
        UserCenterActivity uc = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        settle();
        uc.findViewById(R.id.user_center_item_pay).findViewById(R.id.user_center_item_root).performClick();
        Intent i = shadowOf(uc).getNextStartedActivity();
        PayPreviewActivity p = Robolectric.buildActivity(PayPreviewActivity.class, i).setup().get();
        settle();
        // The balance shows the user's 42 gold.
        assertEquals("42", text(p, R.id.tv_money_number));
        RecyclerView list = (RecyclerView) p.findViewById(R.id.recyclerView_money_number_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("66映币", ((TextView) row(list, 0).findViewById(R.id.tv_money_number)).getText().toString());
    }

    @Test public void customAmountIsCheckedThenUnpaidOrderFails() throws Exception {
        PayPreviewActivity p = open();
        // Tries an empty, a non-integer and a below-6 amount. The empty one needs no dialog; the
        // other two are confirmed in the method dialog before being checked.
        for (String bad : new String[]{"", "6.5", "5"}) {
            ((TextView) p.findViewById(R.id.et_money_number)).setText(bad);
            p.custom_pay(null);
            if (!bad.isEmpty()) ShadowDialog.getLatestDialog().findViewById(R.id.btn_check_pay_method_ok).performClick();
            settle();
        }
        for (String t : new String[]{"充值金额不能为空哦！", "充值金额必须为整数！", "支付金额必须大于等于6！"})
            assertTrue(t, ShadowToast.showedToast(t));
        // None of the bad amounts led to a get_order call.
        assertEquals(0, server.callsTo("/Pay/get_order").size());
        ActivityController<PayActivity> c = pay(p);
        // Choosing WeChat sends payType 10001.
        assertEquals("10001", server.callsTo("/Pay/get_order").get(0).get("payType"));
        comeBack(c);
        // The order is unpaid, so coming back makes one query, shows the cancel toast and closes
        // the pay screen.
        assertEquals("充值失败：用户取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.callsTo("/query").size());
        assertTrue(c.get().isFinishing());
    }

    @Test public void paidOrderChecksPhoneAndReloadsGold() throws Exception {
        PayPreviewActivity p = open();
        ActivityController<PayActivity> c = pay(p);
        // The order is marked paid, 60 gold is added on the server and a phone is set. After
        // coming back, the phone check carries which_time 5 and the balance shows 42 + 60 = 102.
        server.store.recharges.get(0).paid = true; // the test's paid stand-in
        u.gold += 60;
        u.phone = "13800000000";
        comeBack(c);
        assertEquals("5", server.callsTo("/Rightfemale/get_judge_phone").get(0).get("which_time"));
        assertEquals("102", text(p, R.id.tv_money_number));
        assertTrue(ShadowToast.showedToast("充值成功！"));
    }

    @Test public void payScreenBackConfirmAndTimeout() throws Exception {
        PayPreviewActivity p = open();
        ActivityController<PayActivity> c = pay(p);
        // Back asks for confirmation: cancelling keeps the pay screen, while confirming closes it
        // with the cancel toast.
        c.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
        assertFalse(c.get().isFinishing());
        c.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        settle();
        assertTrue(c.get().isFinishing());
        assertEquals("充值失败：用户取消支付！", ShadowToast.getTextOfLatestToast());
        c = pay(p);
        // A new pay screen left alone for 16 s of looper time ends with the timeout toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals("充值失败：超时。", ShadowToast.getTextOfLatestToast());
    }

    @Test public void statScreenClosesWhenPhoneStateIsDenied() {
        ActivityController<com.seldavan.xxbeisdk.pay.PayActivity> stat = Robolectric.buildActivity(
                com.seldavan.xxbeisdk.pay.PayActivity.class, new Intent().putExtra("stat", true)).setup();
        // With READ_PHONE_STATE denied, the permission result for request code 4096 finishes the
        // stat screen.
        shadowOf((TelephonyManager) stat.get().getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        stat.get().onRequestPermissionsResult(4096, new String[]{"android.permission.READ_PHONE_STATE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(stat.get().isFinishing());
    }

    static Button button(View v, String label) {
        // Searches the view tree depth first for the first Button whose text equals the label, and
        // returns null if there is none.
        if (v instanceof Button && ((Button) v).getText().toString().equals(label)) return (Button) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = button(((ViewGroup) v).getChildAt(i), label);
            if (b != null) return b;
        }
        return null;
    }

    @Test public void recordsArePagedWithPullToRefreshAndLoadMore() throws Exception {
        PayPreviewActivity p = open();
        for (int n = 0; n < 12; n++) {
            Store.Recharge r = new Store.Recharge();
            // Twelve records of 6 to 17, with one unpaid, so 11 are listed: 10 on page 1 and 1 on
            // page 2. The first row shows 17, the last one added.
            r.orderId = "R" + n; r.uid = u.uid; r.money = 6 + n; r.payType = 10012; r.time = "2026-01-01"; r.paid = n != 5;
            server.store.recharges.add(r);
        }
        p.findViewById(R.id.rl_pay_record).performClick();
        PayRecordActivity a = Robolectric.buildActivity(PayRecordActivity.class, shadowOf(p).getNextStartedActivity()).setup().get();
        settle();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_pay_record_list);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("17元", ((TextView) row(list, 0).findViewById(R.id.tv_pay_record_number)).getText().toString());
        assertEquals("支付宝充值:", ((TextView) row(list, 0).findViewById(R.id.tv_pay_record_method)).getText().toString());
        System.setProperty("chat.server", "http://127.0.0.1:1"); // the next page fails: no server
        // The failed load-more leaves 10 rows.
        pull(a, list, false);
        System.setProperty("chat.server", server.base());
        // With the server back, the retry asks for page 2 again; it is the second pay_log call the
        // server records, and the list reaches 11.
        pull(a, list, false);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("2", server.callsTo("/Pay/pay_log").get(1).get("page"));
        // Pulling down refreshes from page 1, back to 10 rows.
        pull(a, list, true);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("1", server.callsTo("/Pay/pay_log").get(2).get("page"));
    }

    static void pull(Activity a, RecyclerView rv, boolean down) throws Exception {
        // For a load-more, the list is scrolled to its end first. row() then lays it out so the
        // position touched has a holder.
        if (!down) rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        row(rv, down ? 0 : rv.getAdapter().getItemCount() - 1);
        View layout = a.findViewById(R.id.refresh);
        // The drag starts at y 400 and moves 300 pixels in two steps: upward for more, downward
        // for a refresh.
        int y = 400, dy = down ? 300 : -300;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y + dy, 0));
        settle();
    }

    @Test public void weChatCallbackHandsItsCodeToThePayScreen() throws Exception {
        List<String> results = new ArrayList<>();
        // Puts a result listener into the SDK's PayParams by reflection, collecting each code and
        // message as one string.
        setStatic(Class.forName("com.seldavan.xxbeisdk.pay.PayParams"), "resultListener",
                (XxBeiResult) (code, info) -> results.add(code + " " + info));
        XxBeiWXActivity wx = Robolectric.buildActivity(XxBeiWXActivity.class).setup().get();
        // The WeChat callback screen starts the SDK's PayActivity.
        Intent back = shadowOf(wx).getNextStartedActivity();
        assertEquals(com.seldavan.xxbeisdk.pay.PayActivity.class.getName(), back.getComponent().getClassName());
        // The server API is held for 2 s so the pay screen is still waiting when the callback
        // comes back.
        server.on("/Api/index.php", call -> { Thread.sleep(2000); return null; }); // WeChat is open meanwhile
        XxBeiOrder order = new XxBeiOrder();
        order.setPayType(10001);
        order.setPrivateKey("k");
        ActivityController<com.seldavan.xxbeisdk.pay.PayActivity> pay = Robolectric.buildActivity(
                com.seldavan.xxbeisdk.pay.PayActivity.class, new Intent().putExtra("order", order)).setup();
        // The pay screen is single-top, so the callback's intent reaches the live screen through
        // newIntent. That screen passes the callback's code and message to the listener and
        // finishes.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, wx.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        pay.newIntent(back);
        assertEquals("30101 用户取消支付！", results.get(0));
        assertTrue(pay.get().isFinishing());
    }
}
