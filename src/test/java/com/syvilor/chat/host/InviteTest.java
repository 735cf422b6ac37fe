/*
 * Checks the edge rules of the paid invite and the friend call request from both sides. On the
 * caller's side, a gift screen is built with a chosen gold balance and gift price, and the call is
 * placed. On the host's side, invites and offers go into the store with a chosen status, and their
 * screens start directly. The countdowns are checked by moving the looper clock to just before and
 * just after each limit. The fields me and h hold the signed-in user and the other party.
 */
package com.syvilor.chat.host;

import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvilor.chat.R;
import com.syvilor.chat.bean.eventbean.ExpenseInviteEvent;
import com.syvilor.chat.server.Store;
import com.syvilor.chat.view.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** The rules the paid invite and the call request rest on: answers, countdowns, affordability. */
public class InviteTest extends HostAreaTest {
    /**
     * Set by the helpers. invite fills them only if no earlier helper did, so later invites in the
     * same test reuse the same pair and gift.
     */
    Store.User me, h;

    /** The caller's gift screen, a gift of the given price tapped. */
    CallVideoPhoneActivity giftScreen(int gold, int price) throws Exception {
        me = login(2);
        h = host("Hana", "");
        // Whether the gold covers the price decides whether the button offers a call or a
        // recharge.
        me.gold = gold;
        gift(price);
        CallVideoPhoneActivity a = start(CallVideoPhoneActivity.class, new Intent().putExtra("inviter_id", h.uid));
        ((RecyclerView) a.findViewById(R.id.gift_recview)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.gift_img).performClick();
        return a;
    }

    CallVideoPhoneActivity calling() throws Exception {
        CallVideoPhoneActivity a = giftScreen(100, 50);
        a.findViewById(R.id.callvideophone_call).performClick();
        settle();
        return a;
    }

    @Test public void aRefusedCallShowsTryLaterAndMayBeLeft() throws Exception {
        CallVideoPhoneActivity a = calling();
        // A result push with otherId 0 is a refusal. The try-later panel replaces the countdown,
        // and back then closes the screen.
        push("expenseInviteResult", "orderId:'" + server.store.invites.get(0).orderid + "',otherId:'0'");
        assertEquals(View.VISIBLE, a.findViewById(R.id.later_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.time_layout).getVisibility());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test public void anUnansweredCallTimesOutAfter60s() throws Exception {
        CallVideoPhoneActivity a = calling();
        // At 59 s no inviter_handle call has gone out. By 61 s the countdown reads 0 and the
        // invite is ended with handle_status 3, leaving the caller's 100 gold untouched.
        wait(59);
        assertTrue(server.callsTo("/Paynvitation/inviter_handle").isEmpty());
        wait(2);
        assertEquals("0", text(a, R.id.callvideophone_time));
        assertEquals("3", server.callsTo("/Paynvitation/inviter_handle").get(0).get("handle_status"));
        assertEquals(3, server.store.invites.get(0).handle_status);
        assertEquals(100, me.gold);
        assertEquals(View.VISIBLE, a.findViewById(R.id.later_layout).getVisibility());
    }

    @Test public void aGiftBeyondTheGoldLeadsToRecharge() throws Exception {
        // 500 is more than 100, so the button offers a recharge, the hint shows, and the click
        // opens PayPreviewActivity.
        CallVideoPhoneActivity a = giftScreen(100, 500);
        assertEquals("充值", text(a, R.id.callvideophone_call));
        assertEquals(View.VISIBLE, a.findViewById(R.id.callvideophone_rechargehint).getVisibility());
        a.findViewById(R.id.callvideophone_call).performClick();
        assertEquals(PayPreviewActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test public void goldSpentMeanwhileIsRefusedByTheServer() throws Exception {
        CallVideoPhoneActivity a = giftScreen(100, 50);
        // Gold drops on the server after the screen loaded 100, so the screen still offers the
        // call. The server's refusal must show the balance toast, create no invite and keep the
        // gift panel on show.
        me.gold = 10;
        a.findViewById(R.id.callvideophone_call).performClick();
        settle();
        assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.invites.isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.gift_layout).getVisibility());
    }

    ExpenseInviteActivity invited(int handled) throws Exception {
        return start(ExpenseInviteActivity.class, invite(handled));
    }

    Intent invite(int handled) {
        // Only the first call makes the host (sex 1), the caller Bo with 80 gold and the 50 gift;
        // later calls just add a new invite.
        if (me == null) { me = login(1); h = user("Bo", 2); h.gold = 80; gift(50); }
        Store.Invite i = new Store.Invite();
        i.orderid = server.store.nextCallOrder++;
        i.uid = h.uid;
        i.host = me.uid;
        i.gift = server.store.gifts.get(0);
        i.handle_status = handled;
        server.store.invites.add(i);
        // The intent carries only an ExpenseInviteEvent with nickname, price and order id.
        ExpenseInviteEvent e = new ExpenseInviteEvent();
        e.setNickname("Bo");
        e.setMoney("50");
        e.setOrderId("" + i.orderid);
        return new Intent().putExtra("bean", e);
    }

    @Test public void theHostAnswersTooLateRejectsOrLetsExpire() throws Exception {
        // With status 3 already set, accepting finishes the screen but leaves the status at 3 and
        // Bo's 80 gold untouched.
        ExpenseInviteActivity a = invited(3); // the caller gave up first
        a.findViewById(R.id.ib_accept).performClick();
        settle();
        assertTrue(a.isFinishing());
        assertEquals(3, server.store.invites.get(0).handle_status);
        assertEquals(80, h.gold);
        a = invited(0);
        // Rejecting finishes the screen at once, before the server answers; after settle the
        // second invite has handle_status 2.
        a.findViewById(R.id.ib_reject).performClick();
        assertTrue(a.isFinishing());
        settle();
        assertEquals(2, server.store.invites.get(1).handle_status);
        ShadowChoreographer.setPaused(true); // the endless waves would move the clock on
        a = invited(0);
        // The screen is still open at 39 s. At 40 s the invite expires with status 3 and the
        // screen closes.
        wait(39);
        assertFalse(a.isFinishing());
        wait(1);
        assertEquals(3, server.store.invites.get(2).handle_status);
        assertTrue(a.isFinishing());
    }

    @Test public void aSecondInviteHasItsOwn40sAndNoInviteJustCloses() throws Exception {
        ShadowChoreographer.setPaused(true); // the endless waves would move the clock on
        // The second invite arrives as a new intent 20 s after the first. No inviter_handle call
        // has gone out 39 s later, so the first invite's timer stopped and the 40 s count
        // restarted. At 40 s only the second invite expires.
        ActivityController<ExpenseInviteActivity> c = Robolectric.buildActivity(ExpenseInviteActivity.class, invite(0)).setup();
        wait(20);
        c.newIntent(invite(0));
        wait(39);
        assertTrue(server.callsTo("/Paynvitation/inviter_handle").isEmpty());
        wait(1);
        assertEquals(3, server.store.invites.get(1).handle_status);
        assertTrue(c.get().isFinishing());
        // With no bean in the intent, rejecting just closes the screen.
        ExpenseInviteActivity a = start(ExpenseInviteActivity.class, null);
        a.findViewById(R.id.ib_reject).performClick();
        assertTrue(a.isFinishing());
    }

    RequestVideoActivity requested() throws Exception {
        me = login(1);
        h = user("Bo", 2);
        Store.Offer o = new Store.Offer();
        o.id = "1";
        o.from = h.uid;
        o.to = me.uid;
        server.store.offers.add(o);
        // The offer is stored before the screen is built; the screen gets no intent.
        return Robolectric.buildActivity(RequestVideoActivity.class).setup().get();
    }

    @Test public void aCallRequestRefusedOrTimedOutAnswers0() throws Exception {
        RequestVideoActivity a = requested();
        settle();
        // Refusing sets the offer's state to 2 and closes the screen.
        a.findViewById(R.id.call_no).performClick();
        settle();
        assertEquals(2, server.store.offers.get(0).state);
        assertTrue(a.isFinishing());
        // The state is reset to 0 so the next screen can answer the offer again.
        server.store.offers.get(0).state = 0;
        a = Robolectric.buildActivity(RequestVideoActivity.class).setup().get();
        // Left unanswered for 30 s, the screen sends status 0 as the second offer_live_result call
        // and finishes.
        wait(29);
        assertFalse(a.isFinishing());
        wait(1);
        assertEquals("0", server.callsTo("/Txlive/offer_live_result").get(1).get("status"));
        assertTrue(a.isFinishing());
        a = Robolectric.buildActivity(RequestVideoActivity.class).setup().get();
        a.onBackPressed(); // before the caller's info is in
        assertTrue(a.isFinishing());
        // settle lets the pending startup answers run after the screen has finished.
        settle();
    }

    @Test public void aCancelledRequestJustCloses() throws Exception {
        RequestVideoActivity a = requested();
        settle();
        // The cancel push closes the screen without any offer_live_result call.
        push("cancelRequestVideo", "requestUid:'" + h.uid + "',requestSex:'2',requestAvatar:'',requestNickname:'Bo',requestDesc:'',requestTime:'" + now() + "'");
        assertTrue(a.isFinishing());
        assertTrue(server.callsTo("/Txlive/offer_live_result").isEmpty());
    }

    @Test public void aReservedCallRequestIsAnsweredToTheReservation() throws Exception {
        RequestVideoActivity a = requested();
        // Order 7, for a slot of this host, is linked to the offer. Accepting then goes to the
        // Videochat endpoint, sets the order's status to 3 and stores state 2 with
        // reserve_order_id 7.
        Store.Order o = new Store.Order();
        o.orderid = 7;
        o.uid = h.uid;
        o.slot = new Store.Slot();
        o.slot.host = me.uid;
        server.store.orders.add(o);
        server.store.offers.get(0).order = o;
        // A fresh screen is started so that it loads the offer together with its order.
        a = start(RequestVideoActivity.class, null);
        a.findViewById(R.id.call_yes).performClick();
        settle();
        assertEquals("1", server.callsTo("/Videochat/offer_live_result").get(0).get("status"));
        assertEquals(3, o.order_status);
        assertTrue(com.syvilor.chat.utils.SharedPrefsUtils.getString(a, "friend_invite_info", "")
                .matches(".*\"state\":\"2\".*\"reserve_order_id\":\"7\".*"));
    }
}
