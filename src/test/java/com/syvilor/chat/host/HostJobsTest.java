/*
 * Drives each job of the host area end to end through its screens, against the test server. The
 * jobs are browsing, paging and searching the host lists on the main screen's second tab; the
 * caller's gift call; the host's switch for paid calls; recording and uploading the verification
 * video; and answering pushed paid invites and friend call requests. Static helpers find the tab's
 * pages, lists and cards and send touch drags. invite and offer put server records in place before
 * a push names them. Each test checks both what the screen shows and what the server's store or
 * call log holds afterwards.
 */
package com.syvilor.chat.host;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvilor.chat.R;
import com.syvilor.chat.server.ChatServer;
import com.syvilor.chat.server.Store;
import com.syvilor.chat.utils.SharedPrefsUtils;
import com.syvilor.chat.view.activity.*;
import com.syvilor.chat.view.fragment.CallVideoFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One test for each of the host area's jobs, as a user runs it. */
public class HostJobsTest extends HostAreaTest {

    /** The pages of the main screen's second tab, shown. */
    static List<Fragment> pages(MatchingActivity a) throws Exception {
        // The click shows the tab. Its pages are the child fragments of the CallVideoFragment,
        // used here as 0 Hot, 1 New and 2 same city.
        a.findViewById(R.id.order_entrance).performClick();
        settle();
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof CallVideoFragment) return f.getChildFragmentManager().getFragments();
        throw new AssertionError("no CallVideoFragment");
    }

    static RecyclerView list(Fragment page) {
        return (RecyclerView) page.getView().findViewById(R.id.recyclerview_video_list);
    }

    static View card(RecyclerView list, int position) {
        // Fails if the position has no laid-out holder, so callers scroll there and settle first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger dragged over the view from y to y2. */
    static void drag(View v, int y, int y2) throws Exception {
        // All events share one timestamp at x 50: a down at y, two moves at y2, then an up at y2.
        // The tests drag upward (600 to 100) at the list's end for the next page, and downward at
        // the top to refresh.
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y2}, {MotionEvent.ACTION_MOVE, y2}, {MotionEvent.ACTION_UP, y2}};
        for (int[] m : moves) v.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 50, m[1], 0));
        settle();
    }

    @Test public void browseHotLoadMoreRefreshSearchOnNewAndCountAPlay() throws Exception {
        // The user's location is the city that the even-numbered hosts get.
        login(2).location = "北京";
        Store.User first = null;
        // Of the twelve hosts, even indexes go to the user's city and odd ones to the other city,
        // so six share it. Only h5 has plays, and the test expects that to put it first on Hot.
        for (int i = 0; i < 12; i++) {
            Store.User h = host("h" + i, i % 2 == 0 ? "北京" : "上海");
            h.video_plays = i == 5 ? 9 : 0;
            if (i == 5) first = h;
        }
        MatchingActivity a = start(MatchingActivity.class, null);
        List<Fragment> pages = pages(a);
        RecyclerView hot = list(pages.get(0));
        // The first page shows 10 of the 12 hosts.
        assertEquals(10, hot.getAdapter().getItemCount());
        assertEquals("映社号:" + first.uid, ((TextView) card(hot, 0).findViewById(R.id.callvideophone_memberid)).getText().toString());
        View refresh = pages.get(0).getView().findViewById(R.id.recyclerview_video_listrefresh);
        hot.scrollToPosition(9);
        settle();
        drag(refresh, 600, 100);
        // After the pages' first loads, the fourth list call (index 3) is this load-more, which
        // asks for page 2.
        assertEquals("2", server.callsTo("/Rightfemale/get_rightfemale_list").get(3).get("page"));
        assertEquals(12, hot.getAdapter().getItemCount());
        hot.scrollToPosition(11);
        settle();
        drag(refresh, 600, 100);
        // With 12 of 12 shown, the drag only shows the no-more toast; the list call count stays at
        // 4, so no request went out.
        assertEquals("没有更多咯~", ShadowToast.getTextOfLatestToast());
        assertEquals(4, server.callsTo("/Rightfemale/get_rightfemale_list").size());
        assertEquals(6, list(pages.get(2)).getAdapter().getItemCount()); // same city
        hot.scrollToPosition(0);
        settle();
        // A downward drag at the top refreshes Hot, which drops back to the first page of 10.
        drag(refresh, 100, 600);
        assertEquals(10, hot.getAdapter().getItemCount());
        // the New page, shown, takes the search button
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(1).select();
        settle();
        a.findViewById(R.id.maching_serch_bt).performClick();
        ((EditText) a.findViewById(R.id.order_search_input)).setText(first.uid);
        a.findViewById(R.id.order_search_bt).performClick();
        settle();
        List<com.syvilor.chat.server.ChatServer.Call> calls = server.callsTo("/Rightfemale/get_rightfemale_list");
        // The search uses the sort of the page on show (New), and only that page's list changes;
        // Hot keeps its 10.
        assertEquals("new", calls.get(calls.size() - 1).get("sort"));
        assertEquals(1, list(pages.get(1)).getAdapter().getItemCount());
        assertEquals(10, hot.getAdapter().getItemCount());
        // the play tap counts
        ((ViewGroup) card(hot, 0).findViewById(R.id.callvideophone_videoview)).getChildAt(1).performClick();
        settle();
        assertEquals(10, first.video_plays);
        // the call button, after the phone check, opens the gift call
        card(hot, 0).findViewById(R.id.callvideophone_btn).performClick();
        settle();
        Intent call = next(a);
        assertEquals(CallVideoPhoneActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(first.uid, call.getStringExtra("inviter_id"));
    }

    /** Shows the tab's page, then searches there by id. */
    static void search(MatchingActivity a, int tab, String id) throws Exception {
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(tab).select();
        settle();
        a.findViewById(R.id.maching_serch_bt).performClick();
        ((EditText) a.findViewById(R.id.order_search_input)).setText(id);
        a.findViewById(R.id.order_search_bt).performClick();
        settle();
    }

    @Test public void loadMoreGoesOnWithTheSearchAndAfterAFailure() throws Exception {
        login(2);
        MatchingActivity a = start(MatchingActivity.class, null);
        List<Fragment> pages = pages(a);
        // a search that finds two pages, whose page 2 fails at the first try
        final int[] tries = {0};
        // Only the first page-2 request of the whole test fails. Each answer is one host whose id
        // joins the search id and the page (h1, h2), and page_sum 2 makes page 2 the last.
        server.on("/Rightfemale/get_rightfemale_list", call -> {
            if (call.get("page").equals("2") && tries[0]++ == 0) return ChatServer.fail("忙");
            Map<String, Object> h = new HashMap<>(), answer = ChatServer.ok(Collections.singletonList(h));
            h.put("id", call.get("id") + call.get("page"));
            h.put("swith", "1");
            answer.put("page_sum", 2);
            return answer;
        });
        // On New the first drag meets the failure and the second retries it. On Hot the first drag
        // loads page 2 and the second finds no more. Either way the last call asks for page 2 with
        // id h, and the list holds two hosts.
        for (int tab : new int[]{1, 0}) { // New, then Hot
            search(a, tab, "h");
            View refresh = pages.get(tab).getView().findViewById(R.id.recyclerview_video_listrefresh);
            drag(refresh, 600, 100);
            drag(refresh, 600, 100);
            List<ChatServer.Call> calls = server.callsTo("/Rightfemale/get_rightfemale_list");
            assertEquals("2", calls.get(calls.size() - 1).get("page"));
            assertEquals("h", calls.get(calls.size() - 1).get("id"));
            assertEquals(2, list(pages.get(tab)).getAdapter().getItemCount());
        }
    }

    @Test public void theSecondTabMadeAgainKeepsItsPages() throws Exception {
        login(2);
        Store.User h = host("h0", "北京");
        MatchingActivity a = start(MatchingActivity.class, null);
        pages(a);
        Fragment tab = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof CallVideoFragment) tab = f;
        // its view destroyed and made again, the fragment kept (as back from the back stack)
        a.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        settle();
        search(a, 1, h.uid);
        List<ChatServer.Call> calls = server.callsTo("/Rightfemale/get_rightfemale_list");
        assertEquals("new", calls.get(calls.size() - 1).get("sort"));
        // pages(a) is called again so the child fragments are looked up as they are after the
        // rebuild.
        assertEquals(1, list(pages(a).get(1)).getAdapter().getItemCount());
    }

    static View gift(CallVideoPhoneActivity a, int position) {
        // Returns the image view of the gift card at that position; tapping it selects the gift.
        return card((RecyclerView) a.findViewById(R.id.gift_recview), position).findViewById(R.id.gift_img);
    }

    @Test public void giftCallWaitsAndOpensTheCallOnAccept() throws Exception {
        Store.User me = login(2), h = host("Hana", "");
        // The user has 100 gold and the gift costs 50, so the button offers the call rather than a
        // recharge.
        me.gold = 100;
        gift(50);
        CallVideoPhoneActivity a = start(CallVideoPhoneActivity.class,
                new Intent().putExtra("inviter_id", h.uid));
        assertEquals("100", text(a, R.id.callvideophone_gold));
        gift(a, 0).performClick();
        assertEquals("呼叫", text(a, R.id.callvideophone_call));
        a.findViewById(R.id.callvideophone_call).performClick();
        settle();
        // Placing the call creates one invite on the server for this host and shows a countdown
        // from 60.
        Store.Invite inv = server.store.invites.get(0);
        assertEquals(h.uid, inv.host);
        assertEquals(View.VISIBLE, a.findViewById(R.id.time_layout).getVisibility());
        assertEquals("60", text(a, R.id.callvideophone_time));
        // While the invite is waiting, back does not close the screen.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        // The acceptance push names the order, with the host as otherId. The screen then opens the
        // video call with the order id and both call flags, and finishes itself.
        push("expenseInviteResult", "orderId:'" + inv.orderid + "',otherId:'" + h.uid + "'");
        Intent call = next(a);
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(h.uid, call.getStringExtra("username"));
        assertEquals("" + inv.orderid, call.getStringExtra("orderId"));
        assertTrue(call.getBooleanExtra("isCall", false) && call.getBooleanExtra("isExpenseInvite", false));
        assertTrue(a.isFinishing());
    }

    @Test public void hostTurnsPaidCallsOffAndOpensTheVideoRecording() throws Exception {
        Store.User me = login(1);
        MatchingActivity a = start(MatchingActivity.class, null);
        // The Hot page's settings button is shown to a user logged in with sex 1.
        View set = pages(a).get(0).getView().findViewById(R.id.order_upvideo);
        assertEquals(View.VISIBLE, set.getVisibility());
        set.performClick();
        settle();
        // The menu opens as a popup. Its toggle starts selected, and one click clears it and sets
        // swith to 0 on the server.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View toggle = menu.findViewById(R.id.cancallphone_select);
        assertTrue(toggle.isSelected());
        toggle.performClick();
        settle();
        assertFalse(toggle.isSelected());
        assertEquals(0, me.swith);
        menu.findViewById(R.id.callphone_reserve_video).performClick();
        settle();
        // The second get_judge_phone call, made when the record entry is tapped, carries
        // which_time 3 before the recording screen opens.
        assertEquals("3", server.callsTo("/Rightfemale/get_judge_phone").get(1).get("which_time"));
        assertEquals(VideoActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test public void recordReRecordAndUploadTheVerificationVideo() throws Exception {
        Store.User me = login(1);
        VideoActivity a = start(VideoActivity.class, null);
        // Two takes are made, and the second starts with the reset button, which must bring back
        // the record panel.
        for (int take = 0; take < 2; take++) {
            if (take == 1) a.findViewById(R.id.reset_video).performClick();
            assertEquals(View.VISIBLE, a.findViewById(R.id.video_panel).getVisibility());
            a.findViewById(R.id.video_transcribe).performClick();
            assertEquals("正在录制", text(a, R.id.videotranscribe_hint));
            // The wait is real time, long enough for the recorder's own 10 s stop to pass.
            Thread.sleep(10500); // the recorder stops itself after 10 s
            settle();
            assertEquals(View.VISIBLE, a.findViewById(R.id.videook_panel).getVisibility());
        }
        View play = a.findViewById(R.id.videoplay_surface);
        // one player for the surface, not one a take
        assertEquals(1, shadowOf((android.view.SurfaceView) play).getFakeSurfaceHolder().getCallbacks().size());
        // surfaceCreated is fired by hand, as no real surface comes up here.
        for (android.view.SurfaceHolder.Callback c : shadowOf((android.view.SurfaceView) play).getFakeSurfaceHolder().getCallbacks())
            c.surfaceCreated(((android.view.SurfaceView) play).getHolder());
        // Uploading stores one upload and sets is_video_auth to 1 for the user; the screen then
        // shows the success toast and finishes.
        a.findViewById(R.id.video_update).performClick();
        settle();
        assertEquals(1, server.store.uploads.size());
        assertEquals(1, me.is_video_auth);
        assertEquals("上传成功，请注意消息通知查看审核结果！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test public void recordingWithNoStorageDoesNotCrash() throws Exception {
        VideoActivity a = start(VideoActivity.class, null);
        // External storage now points at a plain file, so no folder can be made under it. The
        // record tap must then leave the record panel on show.
        ShadowEnvironment.setExternalStorageDirectory(java.io.File.createTempFile("sdcard", "").toPath()); // a file, no folder
        a.findViewById(R.id.video_transcribe).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.video_panel).getVisibility());
    }

    @Test public void hostAcceptsAPaidInvitePushed() throws Exception {
        Store.User me = login(1), caller = user("Bo", 2);
        // The caller has 80 gold and the gift costs 50, so accepting should leave the caller 30.
        caller.gold = 80;
        Store.Invite inv = invite(caller, me, gift(50));
        push("expenseInvite", "requestUid:'" + caller.uid + "',requestSex:'2',requestAvatar:'',requestNickname:'Bo',"
                + "gift_img_url:'',gift_name:'花',requestTime:'" + now() + "',money:'50',order_id:'" + inv.orderid + "'");
        // The push starts ExpenseInviteActivity from the application context, so next(null) finds
        // the intent in that queue.
        ExpenseInviteActivity a = (ExpenseInviteActivity) start(next(null));
        assertEquals("Bo", text(a, R.id.tv_user_name));
        assertEquals("50", text(a, R.id.tv_coin_value));
        // The ringing vibration uses a pattern of six entries.
        assertEquals(6, shadowOf((android.os.Vibrator) a.getSystemService(android.content.Context.VIBRATOR_SERVICE)).getPattern().length);
        a.findViewById(R.id.ib_accept).performClick();
        settle();
        // Accepting sets handle_status to 1, takes the gift's 50 from the caller and saves the
        // order id in the friend_invite_info preference.
        assertEquals(1, inv.handle_status);
        assertEquals(30, caller.gold);
        assertTrue(SharedPrefsUtils.getString(a, "friend_invite_info", "").contains("\"orderId\":\"" + inv.orderid));
        assertTrue(a.isFinishing());
    }

    @Test public void friendCallRequestAccepted() throws Exception {
        Store.User me = login(1), friend = user("Bo", 2);
        // The screen shows this offer's message from the server, not the push's requestDesc of hi.
        Store.Offer o = offer(friend, me);
        push("requestVideo", "requestUid:'" + friend.uid + "',requestSex:'2',requestAvatar:'',requestNickname:'Bo',requestDesc:'hi',requestTime:'" + now() + "'");
        RequestVideoActivity a = (RequestVideoActivity) start(next(null));
        assertEquals("Bo", text(a, R.id.call_nick));
        assertEquals("来聊", text(a, R.id.tv_request_video_desc));
        a.findViewById(R.id.call_yes).performClick();
        settle();
        // Accepting sets the offer's state to 1 and writes state 1 into friend_invite_info.
        assertEquals(1, o.state);
        assertTrue(SharedPrefsUtils.getString(a, "friend_invite_info", "").contains("\"state\":\"1\""));
        assertTrue(a.isFinishing());
    }

    Store.Invite invite(Store.User from, Store.User to, Store.Gift g) {
        Store.Invite i = new Store.Invite();
        // The store's counter is post-incremented, so each invite gets its own order id.
        i.orderid = server.store.nextCallOrder++;
        i.uid = from.uid;
        i.host = to.uid;
        i.gift = g;
        server.store.invites.add(i);
        return i;
    }

    Store.Offer offer(Store.User from, Store.User to) {
        Store.Offer o = new Store.Offer();
        // Offer ids are the list size plus one, as text: "1", "2" and so on.
        o.id = "" + (server.store.offers.size() + 1);
        o.from = from.uid;
        o.to = to.uid;
        o.message = "来聊";
        server.store.offers.add(o);
        return o;
    }
}
