/*
 * Tests the friends list and its video invite: seed() fills the store with friends of a sex-2
 * user, call() presses the call icon on the first row, and push() feeds the server's answer
 * through ServerMessageHandler. The tests check the requests sent to the fake server, the waiting
 * layout, the toasts, and the call screen started once the friend agrees.
 */
package com.syvilor.chat.center;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;

import com.syvilor.chat.R;
import com.syvilor.chat.bean.FriendsBeanInfo;
import com.syvilor.chat.server.Store;
import com.syvilor.chat.view.activity.*;
import com.syvilor.chat.view.adapter.FriendsListAdapter;
import com.syvilor.chat.view.service.ServerMessageHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

public class FriendsTest extends CenterTest {
    /**
     * The first friend seed() added, which is also row 0 and the one call() invites.
     */
    Store.User bob;

    void seed(int n) {
        login(2);
        // A LinkedHashSet keeps insertion order, so F0 is the first friend; n must be at least 1
        // or the iterator().next() call below throws.
        server.store.friends.put(me.uid, new LinkedHashSet<String>());
        for (int i = 0; i < n; i++) server.store.friends.get(me.uid).add(user("F" + i, 1).uid);
        bob = server.store.users.get(server.store.friends.get(me.uid).iterator().next());
    }

    FriendsActivity friends(int n) throws Exception {
        seed(n);
        FriendsActivity a = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        settle();
        return a;
    }

    void call(FriendsActivity a) throws Exception {
        row(a, R.id.rv_friends_list, 0).findViewById(R.id.iv_user_call_video).performClick();
        settle();
    }

    static void push(String otherId) {
        // The answer names the user who replied; an id matching the invited friend opens the call,
        // while "0" gives the busy toast and starts nothing, as busyRefusedAndUnansweredInvites
        // shows.
        ServerMessageHandler.handleServerMessage("{\"action\":\"requestVideoResult\",\"data\":"
                + "{\"requestRoomId\":\"9\",\"otherId\":\"" + otherId + "\",\"is_reserve\":0}}");
    }

    @Test public void friendsListFromTheUserCenterLoadsMore() throws Exception {
        seed(11);
        // State 2 on the first friend gives row 0 its in-call status text.
        bob.state = 2;
        UserCenterActivity u = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        settle();
        clickItem(u, R.id.user_center_item_friend);
        FriendsActivity a = next(u, FriendsActivity.class);
        // A page holds ten friends, so 11 need one pull up to load the last.
        assertEquals(10, rows(a, R.id.rv_friends_list));
        View r = row(a, R.id.rv_friends_list, 0);
        assertEquals("F0", text(r, R.id.tv_user_nickname));
        assertEquals("对方正在视频中", text(r, R.id.tv_status));
        pull(a, R.id.rv_friends_list, false);
        assertEquals(11, rows(a, R.id.rv_friends_list));
        assertEquals("F10", text(row(a, R.id.rv_friends_list, 10), R.id.tv_user_nickname));
        // a friend record without a state
        ((FriendsListAdapter) ((RecyclerView) a.findViewById(R.id.rv_friends_list)).getAdapter()).appendFriends(
                Collections.singletonList(new Gson().fromJson("{f_nickname:'G'}", FriendsBeanInfo.class)));
        assertEquals(" ", text(row(a, R.id.rv_friends_list, 11), R.id.tv_status));
    }

    @Test public void anAgreedInviteOpensTheCall() throws Exception {
        FriendsActivity a = friends(1);
        call(a);
        // One booking-time check precedes the invite, which names the friend and stores an offer
        // with the invite text.
        assertEquals(1, server.callsTo("/Videochat/is_appointment_segment").size());
        assertEquals(bob.uid, server.callsTo("/Txlive/offer_live").get(0).get("friend_id"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_request_video_layout).getVisibility());
        assertEquals("正在邀请您视频", server.store.offers.get(0).message);
        push(bob.uid);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(bob.uid, i.getStringExtra("username"));
        // With is_reserve 0 the booking extras are empty strings.
        assertEquals("", i.getStringExtra("reserve_aid"));
        assertEquals("", i.getStringExtra("reserve_order_id"));
        assertEquals(View.GONE, a.findViewById(R.id.rl_request_video_layout).getVisibility());
    }

    @Test public void backCancelsAWaitingInviteThenCloses() throws Exception {
        FriendsActivity a = friends(1);
        call(a);
        // The first back press only cancels the waiting invite and hides its layout; the screen
        // finishes on the second.
        a.onBackPressed();
        settle();
        assertFalse(a.isFinishing());
        assertEquals(View.GONE, a.findViewById(R.id.rl_request_video_layout).getVisibility());
        assertEquals(bob.uid, server.callsTo("/Txlive/cancel_offer_live").get(0).get("friend_id"));
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test public void busyRefusedAndUnansweredInvites() throws Exception {
        FriendsActivity a = friends(1);
        Store.Slot s = new Store.Slot();
        s.host = bob.uid;
        // A slot hosted by the friend that began a minute ago and lasts an hour, booked by me,
        // covers the current time, so the call stops before any invite is sent.
        s.start = System.currentTimeMillis() - 60000;
        s.end = s.start + 3600000;
        Store.Order o = new Store.Order();
        o.uid = me.uid;
        o.slot = s;
        server.store.orders.add(o);
        call(a);
        assertEquals(0, server.callsTo("/Txlive/offer_live").size());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("你在当前时段有预约"));

        // Order status 3 no longer blocks the call.
        o.order_status = 3;
        call(a);
        push("0");
        assertEquals("对方现在可能在忙呢~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        call(a);
        // Nobody answers; within 40 seconds the invite times out, hides its layout and shows its
        // own toast.
        shadowOf(Looper.getMainLooper()).idleFor(40, TimeUnit.SECONDS);
        assertEquals(View.GONE, a.findViewById(R.id.rl_request_video_layout).getVisibility());
        assertEquals("对方可能再忙呢~没有看到哦~", ShadowToast.getTextOfLatestToast());
    }
}
