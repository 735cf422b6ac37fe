/*
 * Robolectric tests of the reservation rules, built on the ReserveTest helpers: each test seeds
 * the fake server's store (users, slots, orders), sets the logged-in user, opens a screen and
 * drives its widgets. Results are checked through the toast shown, result and next intents, view
 * visibility, store state and `server.callsTo`, which lists the requests a path received. A user
 * must be logged in (through `login` or `as`) before `start`, because the screens read the cached
 * MySelfInfo when they open.
 */
package com.syvilor.chat.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.syvilor.chat.R;
import com.syvilor.chat.bean.eventbean.RequestVideoEvent;
import com.syvilor.chat.server.ChatServer;
import com.syvilor.chat.server.Store;
import com.syvilor.chat.view.service.ServerMessageHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** The rules the reservation jobs rest on: time rules, slot status, tag limits, the reserve extras. */
public class ReserveRulesTest extends ReserveTest {
    /**
     * The toast ReserveTimeActivity shows when it refuses a chosen time, saying the time is
     * unreasonable or under three minutes.
     */
    static final String BAD_TIME = "选择的时间不合理 或 低于3分钟！";

    /**
     * Setting a NumberPicker's value from code does not fire its change listener, so the final
     * call to `valueChangeListener` is what makes the screen recompute from all five values (for
     * example `etNeedValue`).
     */
    static void pick(ReserveTimeActivity a, int day, int h1, int m1, int h2, int m2) {
        a.npNumberPickerByDay.setValue(day);
        a.npNumberPickerByStartHour.setValue(h1);
        a.npNumberPickerByStartMinute.setValue(m1);
        a.npNumberPickerByEndHour.setValue(h2);
        a.npNumberPickerByEndMinute.setValue(m2);
        a.valueChangeListener.onValueChange(a.npNumberPickerByEndMinute, 0, m2);
    }

    @Test public void reserveTimeRefusesShortOrPastSlotsAndHandsEditsBack() throws Exception {
        login("Hana", 2);
        ReserveTimeActivity a = start(ReserveTimeActivity.class, null);
        // The latest day the day picker offers; the test relies on a 10:00 slot on that day being
        // in the future.
        int max = a.npNumberPickerByDay.getMaxValue();
        // 10:00 to 10:02 is two minutes, so the screen computes a value of "0" and OK is refused.
        pick(a, max, 10, 0, 10, 2);
        assertEquals("0", a.etNeedValue.getText().toString());
        tap(a.tvOk);
        assertEquals(BAD_TIME, toast());
        Calendar now = Calendar.getInstance();
        int h = now.get(Calendar.HOUR_OF_DAY);
        // At hour 0 there is no earlier hour on the same day, so the past-start case is skipped.
        if (h > 0) {
            pick(a, now.get(Calendar.DATE), h - 1, 0, h, 30);
            // Without the reset, the assertion below could pass on the toast left over from the
            // first refusal.
            ShadowToast.reset();
            tap(a.tvOk);
            assertEquals(BAD_TIME, toast());
        }
        settle();
        assertTrue(server.callsTo("/Rightfemale/add_appointment_time").isEmpty());
        a = start(ReserveTimeActivity.class, new Intent().putExtra("aid", "7"));
        pick(a, max, 10, 0, 10, 30);
        tap(a.tvOk);
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(a).getResultCode());
        Intent back = shadowOf(a).getResultIntent();
        assertEquals("7", back.getStringExtra("aid"));
        // The returned end time ends with the day and clock time, e.g. max 30 gives "...-30
        // 10:30:00".
        assertTrue(back.getStringExtra("end_time").endsWith("-" + max + " 10:30:00"));
        a = start(ReserveTimeActivity.class, new Intent().putExtra("aid", "7"));
        a.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        settle();
        assertTrue(server.callsTo("/Rightfemale/add_appointment_time").isEmpty());
    }

    @Test public void aSlotTakenMeanwhileOrTooDearIsNotBooked() throws Exception {
        Store.User host = user("Hana", 2);
        host.is_open_reserve = 1;
        // Two back-to-back 15-minute slots; the `slot` helper prices each at 15 * 200 = 3000 gold.
        Store.Slot a1 = slot(host, soon(), 15), a2 = slot(host, a1.end, 15);
        Store.User me = login("Mo", 1);
        // Exactly the price, so only the slot being taken can refuse the first booking.
        me.gold = 3000;
        SelectTimeListActivity s = start(SelectTimeListActivity.class, new Intent().putExtra("isauth_uid", host.uid));
        RecyclerView grid = row((RecyclerView) s.findViewById(R.id.select_time_daylist), 0).findViewById(R.id.item_select_timegrid);
        // Olga books a1 after the list has loaded, so the screen still shows it as free and only
        // the server's answer refuses it.
        book(user("Olga", 1), a1);
        row(grid, 0).findViewById(R.id.order_list_timeitem).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ordertime_yes).performClick();
        settle();
        assertEquals("该时段已被预约", toast());
        // One gold below a2's price of 3000, so this booking fails on the balance.
        me.gold = 2999;
        row(grid, 1).findViewById(R.id.order_list_timeitem).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ordertime_yes).performClick();
        settle();
        assertEquals("余额不足，请先充值", toast());
        assertNull(server.store.orderOf(a2));
        assertEquals(2999, me.gold);
        // Three fetches of the slot list in all, so the screen asked the server again after
        // loading it.
        assertEquals(3, server.callsTo("/Rightfemale/get_appointment_timelist").size());
    }

    @Test public void tagsStopAtFiveAndRefuseCommas() throws Exception {
        Store.User me = login("Hana", 2);
        // Hobbies are held as one comma-joined string; five entries is the limit.
        me.hobbies = "a,b,c,d,e";
        AddTagActivity a = start(AddTagActivity.class, null);
        a.etTagInput.setText("f");
        tap(a.btnAddTag);
        assertEquals("最多5个标签", toast());
        me.hobbies = "a";
        a = start(AddTagActivity.class, null);
        // A tag containing a comma is refused, since it would split into two entries in the
        // comma-joined string.
        a.etTagInput.setText("x,y");
        tap(a.btnAddTag);
        assertEquals("标签中不能包含英文逗号", toast());
        // This button puts the screen into its deleting state, in which adding is refused.
        tap(a.ibPublicRight);
        tap(a.btnAddTag);
        assertEquals("正在删除状态，不可添加新标签！", toast());
        settle();
        assertTrue(server.callsTo("/Rightfemale/edit_isauthmember_hobbies").isEmpty());
    }

    @Test public void reservationRowsFollowOrderStatusAndStateForBothSides() throws Exception {
        Store.User me = login("Mo", 1), host = user("Hana", 2);
        host.hobbies = "a,b,c,d,e,f";
        long now = System.currentTimeMillis();
        // Three bookings: one starting in an hour, one that began a minute ago and still runs (10
        // minutes long), one that began an hour ago and has ended. Rows are expected in this
        // order. The host's state is never set, so the host counts as offline.
        book(me, slot(host, now + 3600000, 10));
        book(me, slot(host, now - 60000, 10));
        book(me, slot(host, now - 3600000, 10));
        MyReserveListActivity a = start(MyReserveListActivity.class, null);
        RecyclerView list = a.rvMyReserveList;
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ll_my_reserve_current_running).getVisibility());
        // Six tags laid out three to a row give two child rows.
        assertEquals(2, ((android.view.ViewGroup) row(list, 0).findViewById(R.id.ll_anchor_tags)).getChildCount()); // rows of 3
        assertEquals("对方未上线", text(row(list, 1), R.id.tv_Online_state));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_online_btn).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.iv_reserve_finish).getVisibility());
        // Added after the screen loaded, so only a refresh can show it.
        book(me, slot(host, now + 7200000, 10));
        long t = SystemClock.uptimeMillis();
        // A synthetic downward drag on the refresh layout from y=10 to y=400, which starts a
        // refresh that reloads the list.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}})
            a.materialRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        settle();
        assertEquals(4, list.getAdapter().getItemCount());
        as(host);
        a = start(MyReserveListActivity.class, null);
        // The host's own list shows the same four bookings, each naming the booker.
        assertEquals(4, a.rvMyReserveList.getAdapter().getItemCount());
        assertEquals("Mo", text(row(a.rvMyReserveList, 0), R.id.tv_anchor_nickname));
    }

    /**
     * A requestVideoResult push; `otherId` is filled by the test, and "0" stands for a refusal
     * while the host's uid stands for an acceptance.
     */
    static final String ANSWER = "{action:'requestVideoResult',data:{requestRoomId:'r',otherId:'%s',is_reserve:0}}";

    @Test public void aRefusedOrUnansweredCallEndsTheWaitBackCancelsItAndExtrasKeepTheirTypes() throws Exception {
        Store.User me = login("Mo", 1), host = user("Hana", 2);
        // The booking covers now and the host is online, so the row shows its call button.
        running(me, host);
        MyReserveListActivity a = start(MyReserveListActivity.class, null);
        View call = row(a.rvMyReserveList, 0).findViewById(R.id.tv_online_btn);
        call.performClick();
        settle();
        ServerMessageHandler.handleServerMessage(String.format(ANSWER, "0"));
        settle();
        assertEquals(View.GONE, a.rlRequestVideoLayout.getVisibility());
        assertEquals("对方现在可能在忙呢~", toast());
        call.performClick();
        settle();
        // Nobody answers; the 40 seconds of main-looper time let the screen's wait time out.
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
        assertEquals(View.GONE, a.rlRequestVideoLayout.getVisibility());
        assertEquals("对方可能再忙呢~没有看到哦~", toast());
        call.performClick();
        settle();
        // Back while waiting cancels the call, sends cancel_offer_live for the host and keeps the
        // screen open.
        a.onBackPressed();
        settle();
        assertFalse(a.isFinishing());
        assertEquals(host.uid, server.callsTo("/Txlive/cancel_offer_live").get(0).get("friend_id"));
        // The third offer in the store, the one just cancelled, has state 3.
        assertEquals(3, server.store.offers.get(2).state);
        call.performClick();
        settle();
        ServerMessageHandler.handleServerMessage(String.format(ANSWER, host.uid));
        settle();
        Intent v = next(a);
        // The default of true makes a missing extra fail the check.
        assertFalse(v.getBooleanExtra("is_reserve", true));
        // The reserve extras must be the String "", not a number, for these equals to hold.
        assertEquals("", v.getExtras().get("reserve_aid"));
        assertEquals("", v.getExtras().get("reserve_order_id"));
    }

    @Test public void aCallFailingAfterTheListClosedIsDropped() throws Exception {
        running(login("Mo", 1), user("Hana", 2));
        ActivityController<MyReserveListActivity> c = Robolectric.buildActivity(MyReserveListActivity.class).setup();
        settle();
        // From here on every offer_live request is answered with a failure.
        server.on("/Videochat/offer_live", call -> ChatServer.fail("忙"));
        row(c.get().rvMyReserveList, 0).findViewById(R.id.tv_online_btn).performClick();
        // The screen is destroyed before `settle` delivers the failure, so the failure reaches a
        // closed screen; the test checks that nothing breaks and that no second request is made.
        c.pause().stop().destroy();
        settle();
        assertEquals(1, server.callsTo("/Videochat/offer_live").size());
    }

    /**
     * Counts the RequestVideoEvent posts on the default EventBus, which show that a video
     * invitation went out.
     */
    public static class Invites {
        int n;

        @Subscribe public void on(RequestVideoEvent e) {
            n++;
        }
    }

    @Test public void onlyAnAppointmentCoveringNowMakesEitherSideBusy() throws Exception {
        Store.User me = login("Mo", 1), host = user("Hana", 2);
        long now = System.currentTimeMillis();
        // One booking starts in ten minutes; the other started twenty minutes ago and ended ten
        // minutes ago. Neither covers now, so the first invite goes through.
        book(me, slot(host, now + 600000, 10));
        book(me, slot(host, now - 1200000, 10));
        Invites got = new Invites();
        EventBus.getDefault().register(got);
        invite(host);
        assertEquals(1, got.n);
        // Now a booking does cover the present, so the host's invite must be refused.
        running(me, host);
        as(host);
        invite(me);
        // The bus is a process-wide singleton, so the counter is unregistered before the
        // assertions; a failed assertion cannot then leave it registered.
        EventBus.getDefault().unregister(got);
        assertEquals(1, got.n);
        assertEquals("你在当前时段有预约未处理...暂不能邀请视频哦~", toast());
    }
}
