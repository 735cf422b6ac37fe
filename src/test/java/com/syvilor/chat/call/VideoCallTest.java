package com.syvilor.chat.call;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.syvilor.chat.AppTest;
import com.syvilor.chat.R;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.bean.eventbean.ExpenseInviteEndEvent;
import com.syvilor.chat.bean.eventbean.StartPortEvent;
import com.syvilor.chat.server.Store;
import com.syvilor.chat.utils.SharedPrefsUtils;
import com.syvilor.chat.view.activity.*;
import com.syvilor.chat.view.customview.VideoWaitLoadingView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

public class VideoCallTest extends AppTest {
    /** ButterKnife re-enables clicks with a post: run it before the looper is reset. */
    @After public void enableClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    Store.User me, zoe;
    /**
     * Holds the controller of the latest screen built by call; a test that builds a second screen
     * copies it first, as waitingThenIncomingCall does.
     */
    ActivityController<VideoCallActivity> screen;

    @Before public void users() {
        me = server.store.addUser("me", "x", "me");
        zoe = server.store.addUser("zoe", "x", "zoe");
        zoe.sex = 1;
        zoe.location = "杭州";
        zoe.avatar = "http://a/zoe.png";
        MySelfInfo.getInstance().setId(me.uid);
    }

    VideoCallActivity call(Intent extras) throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), VideoCallActivity.class).putExtras(extras);
        screen = Robolectric.buildActivity(VideoCallActivity.class, in).setup();
        settle();
        return screen.get();
    }

    /** As MatchingFragment starts it when it joins someone waiting. */
    Intent random() {
        // Room "5" with id_status 0 and isCall true matches what MatchJobsTest expects
        // MatchingActivity to pass on joining someone waiting.
        MySelfInfo.getInstance().setMyRoomNum(RuntimeEnvironment.getApplication(), "5");
        return new Intent().putExtra("id_status", 0).putExtra("isCall", true).putExtra("username", zoe.uid);
    }

    static String text(VideoCallActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void clock(int seconds) {
        // idleFor runs every task due within the given seconds at once, so clock(59) stands for 59
        // seconds of the call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test public void randomCallShowsTheOtherSideAndEndsAfterAMinute() throws Exception {
        VideoCallActivity a = call(random());
        assertEquals(1, server.callsTo("/Randomvideo/video_connect_line").size());
        assertEquals(1, server.callsTo("/Randomvideo/prompt_message").size());
        assertEquals(zoe.uid, server.callsTo("/Txlive/get_faceing_user_info").get(0).get("user_id"));
        assertEquals(zoe.uid, server.callsTo("/Randomvideo/random_video").get(0).get("other_id"));
        assertEquals("zoe", text(a, R.id.opposite_nick));
        assertEquals("杭州", text(a, R.id.tv_opposite_location));
        assertEquals(View.VISIBLE, a.findViewById(R.id.opposite_info_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.random_loading_view).getVisibility());
        // After 59 seconds the progress label reads 2s and the screen is still open; two more
        // seconds finish it.
        clock(59);
        assertEquals("2s", text(a, R.id.tv_progress_second));
        assertFalse(a.isFinishing());
        clock(2);
        assertTrue(a.isFinishing());
    }

    @Test public void callButtons() throws Exception {
        // Zoe's face is covered and unveiling costs 30 gold, so me's 100 gold becomes 70 after the
        // click.
        zoe.is_cover_face = 1;
        zoe.open_face_gold = 30;
        me.gold = 100;
        VideoCallActivity a = call(random());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_remove_cover).getVisibility());
        a.findViewById(R.id.btn_remove_cover).performClick();
        settle();
        assertEquals(70, me.gold);
        assertEquals("揭面成功", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.opposite_info_layout).performClick();
        // The info dialog's yes sends a friend request to zoe; its no files a report whose second
        // element is zoe's id.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick(); // add friend
        settle();
        assertEquals(zoe.uid, server.store.friendRequests.get(0).to);
        a.findViewById(R.id.opposite_info_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick(); // report
        settle();
        assertEquals(zoe.uid, server.store.reports.get(0)[1]);

        a.findViewById(R.id.iv_video_call_cover_setting).performClick();
        // Each started screen is read off the queue right away, then settle lets any request from
        // the click come in before the next click.
        assertEquals(CoverSettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        settle();
        a.findViewById(R.id.iv_video_call_user_center).performClick();
        assertEquals(UserCenterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        settle();
        a.findViewById(R.id.ib_renew).performClick();
        // Renew starts a screen with zoe as inviter_id and isSelect true.
        Intent renew = shadowOf(a).getNextStartedActivity();
        assertEquals(zoe.uid, renew.getStringExtra("inviter_id"));
        assertTrue(renew.getBooleanExtra("isSelect", false));
        settle();
        // With nobody in the waiting map, next-video puts me there as the waiting user and shows
        // the loading view again.
        a.findViewById(R.id.iv_video_call_next_video).performClick(); // nobody waits: wait in a new room
        settle();
        assertEquals(me.uid, server.store.waiting.keySet().iterator().next());
        assertEquals(View.VISIBLE, a.findViewById(R.id.random_loading_view).getVisibility());
        a.findViewById(R.id.iv_video_call_exit).performClick();
        assertTrue(a.isFinishing());
    }

    /** Waiting in the own room until the Easemob call comes in; the answered call replaces the wait. */
    @Test public void waitingThenIncomingCall() throws Exception {
        // id_status 1 with isCall false and no username is the waiting state: no face-info
        // request, loading view shown.
        VideoCallActivity wait = call(new Intent().putExtra("id_status", 1).putExtra("isCall", false).putExtra("username", ""));
        // Kept because the call below replaces screen with the answered call's controller.
        ActivityController<VideoCallActivity> waiting = screen;
        assertEquals(0, server.callsTo("/Txlive/get_faceing_user_info").size());
        View loading = wait.findViewById(R.id.random_loading_view);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // StartPortEvent starts the loading view's blink; the incoming-call broadcast from zoe
        // then leads the app to start a new VideoCallActivity as the answering side.
        EventBus.getDefault().post(new StartPortEvent()); // the caller is found: "connecting" blinks
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(EMClient.getInstance().callManager()
                .getIncomingCallBroadcastAction()).putExtra("from", zoe.uid).putExtra("type", "video"));
        settle();
        // This screen is started from the application, not from the waiting screen, so it is read
        // from the application's queue.
        Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), in.getComponent().getClassName());
        assertFalse(in.getBooleanExtra("isCall", true));
        // Opening the answered call finishes the waiting screen and requests zoe's face info.
        VideoCallActivity answered = call(in);
        assertTrue(wait.isFinishing());
        assertEquals(zoe.uid, server.callsTo("/Txlive/get_faceing_user_info").get(0).get("user_id"));
        assertEquals(View.VISIBLE, answered.findViewById(R.id.ib_renew).getVisibility());
        // After the waiting screen is destroyed the loading view's private lightningTimer, read by
        // reflection, is expected to be null.
        waiting.pause().stop().destroy();
        Field blink = VideoWaitLoadingView.class.getDeclaredField("lightningTimer");
        blink.setAccessible(true);
        assertNull(blink.get(loading));
    }

    /** The host answers an accepted paid invite: the server's time counts down; the caller leaving shows the hint. */
    @Test public void paidCallCountsDownTheServersTime() throws Exception {
        // An accepted invite (handle_status 1) from zoe to me for order 7 with a gift of videotime
        // 1, and friend_invite_info naming state 3 and order 7, are expected to make the screen
        // send the host's start and time requests for that order.
        Store.Gift g = new Store.Gift();
        g.videotime = 1;
        Store.Invite inv = new Store.Invite();
        inv.orderid = 7;
        inv.uid = zoe.uid;
        inv.host = me.uid;
        inv.handle_status = 1;
        inv.gift = g;
        server.store.invites.add(inv);
        SharedPrefsUtils.putString(RuntimeEnvironment.getApplication(), "friend_invite_info", "{\"state\":\"3\",\"orderId\":\"7\"}");
        VideoCallActivity a = call(new Intent().putExtra("isCall", false).putExtra("username", zoe.uid));
        assertEquals("7", server.callsTo("/Paynvitation/inviter_start_video").get(0).get("orderid"));
        assertEquals(1, server.callsTo("/Paynvitation/inviter_time").size());
        assertEquals(View.GONE, a.findViewById(R.id.ib_renew).getVisibility());
        // Fifty-two seconds into this call the end hint is showing.
        clock(52);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_expense_invite_end_hint).getVisibility());
        // ExpenseInviteEndEvent opens ExpenseInviteEndHintActivity for the answering side and
        // finishes the call screen.
        EventBus.getDefault().post(new ExpenseInviteEndEvent());
        Intent end = shadowOf(a).getNextStartedActivity();
        assertEquals(ExpenseInviteEndHintActivity.class.getName(), end.getComponent().getClassName());
        assertFalse(end.getBooleanExtra("isCall", true));
        assertTrue(a.isFinishing());
        // inviter_end_video for order 7 is checked only after the screen is destroyed and settle
        // has let that request come in.
        screen.destroy();
        settle();
        assertEquals("7", server.callsTo("/Paynvitation/inviter_end_video").get(0).get("orderid"));
    }

    /** A friend's call accepted: the caller opens it with is_request. */
    @Test public void friendCallGoesToTheFriendPath() throws Exception {
        // With zoe in me's friend set, is_request true sends the call through friends_random_video
        // rather than random_video, hides next-video and shows no toast.
        server.store.friends.put(me.uid, Collections.singleton(zoe.uid));
        VideoCallActivity a = call(new Intent().putExtra("isCall", true).putExtra("username", zoe.uid)
                .putExtra("is_request", true).putExtra("is_reserve", false).putExtra("reserve_aid", "").putExtra("reserve_order_id", ""));
        assertEquals(zoe.uid, server.callsTo("/Randomvideo/friends_random_video").get(0).get("friend_id"));
        assertEquals(0, server.callsTo("/Randomvideo/random_video").size());
        assertEquals(View.GONE, a.findViewById(R.id.iv_video_call_next_video).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
