package com.syvilor.chat.call;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.hardware.Camera;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.syvilor.chat.AppTest;
import com.syvilor.chat.R;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.server.Store;
import com.syvilor.chat.utils.SharedPrefsUtils;
import com.syvilor.chat.view.activity.*;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MatchJobsTest extends AppTest {
    /** ButterKnife re-enables clicks with a post: run it before the looper is reset. */
    @After public void enableClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user as after login: in the store, in MySelfInfo, logged in to Easemob. */
    Store.User login(String name, int sex, String phone) throws Exception {
        Store.User u = server.store.addUser(name, "x", name);
        u.sex = sex;
        u.phone = phone;
        MySelfInfo.getInstance().setId(u.uid);
        // Logging out first lets one test sign in several users in turn, as
        // mainScreenSendsOnWhereTheUserStands does.
        EMClient.getInstance().logout(false, null);
        EMClient.getInstance().createAccount(u.uid, "x");
        // The callback is empty, so a failed login would show only in later asserts.
        EMClient.getInstance().login(u.uid, "x", new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String error) { }
            public void onProgress(int p, String s) { }
        });
        return u;
    }

    MatchingActivity main() throws Exception {
        MatchingActivity a = Robolectric.buildActivity(MatchingActivity.class).setup().get();
        settle();
        return a;
    }

    static String next(android.app.Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Keeps only what follows the last dot of the class name, so a started UserCenterActivity
        // gives "UserCenterActivity"; null when nothing was started.
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test public void mainScreenShowsTheTabsAndButtons() throws Exception {
        login("ann", 2, "138");
        // Set before the screen is built, this flag is expected to show the red dot on the message
        // button.
        SharedPrefsUtils.putBoolean(RuntimeEnvironment.getApplication(), "has_new_message", true);
        MatchingActivity a = main();
        assertEquals(1, server.callsTo("/Rightfemale/get_judge_phone").size());
        // The check made when the screen opens sends which_time "4"; starting a match sends "1",
        // as randomMatchOpensTheCallWithTheOneWaiting checks.
        assertEquals("4", server.callsTo("/Rightfemale/get_judge_phone").get(0).get("which_time"));
        assertEquals(2, MySelfInfo.getInstance().getSex());
        assertNull(next(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.maching_message_red).getVisibility());
        ViewPager pager = a.findViewById(R.id.matching_fragment_replace);
        // The order entrance switches the pager to page 1, where the search button shows.
        a.findViewById(R.id.order_entrance).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, a.findViewById(R.id.maching_serch_bt).getVisibility());
        settle();
        a.findViewById(R.id.iv_user_center).performClick();
        assertEquals("UserCenterActivity", next(a));
        a.findViewById(R.id.maching_message_center).performClick();
        assertEquals("MessageCenterActivity", next(a));
    }

    @Test public void mainScreenLeftBeforeItsAnswers() throws Exception {
        login("ann", 2, "138");
        synchronized (server.store) { // the server answers once the screen is gone
            Robolectric.buildActivity(MatchingActivity.class).setup().pause().stop().destroy();
        }
        settle();
        assertFalse(server.callsTo("/Member/user_info").isEmpty()); // answered with no screen to show them
    }

    /** No phone → bind it; sex 0 → choose it; a host with an invite waiting → answer it. */
    @Test public void mainScreenSendsOnWhereTheUserStands() throws Exception {
        // An empty phone leads to BindPhoneActivity and sex 0 to ChooseSexActivity; a sex-1 user
        // with a phone stays on the screen until an invite for them waits.
        login("bob", 2, "");
        assertEquals("BindPhoneActivity", next(main()));
        login("cat", 0, "138");
        assertEquals("ChooseSexActivity", next(main()));
        Store.User host = login("dee", 1, "138");
        assertNull(next(main()));
        // An invite to this host with order id 7 is expected to open ExpenseInviteActivity with an
        // ExpenseInviteEvent whose order id is "7".
        Store.Invite inv = new Store.Invite();
        inv.orderid = 7;
        inv.uid = "10001";
        inv.host = host.uid;
        server.store.invites.add(inv);
        MatchingActivity a = main();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ExpenseInviteActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("7", ((com.syvilor.chat.bean.eventbean.ExpenseInviteEvent) i.getParcelableExtra("bean")).getOrderId());
    }

    @Test public void randomMatchOpensTheCallWithTheOneWaiting() throws Exception {
        // A front-facing camera at index 0 is what the preview is expected to open once its
        // surface exists.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        // The waiting map holds a user id and a room number; eve, created first, gets id 10001,
        // and fay, created second, shows as 10002 and joins eve's room "5".
        server.store.waiting.put("10001", "5");
        login("eve", 2, "138");
        login("fay", 2, "138");
        MatchingActivity a = main();
        assertEquals("畅聊号:10002", ((TextView) a.findViewById(R.id.matching_id)).getText().toString());
        // After the first opening matchInTime is 1 and a dialog is showing.
        assertEquals(1, SharedPrefsUtils.getInt(a, "matchInTime", 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        SurfaceView preview = a.findViewById(R.id.matching_surfaceView);
        SurfaceHolder holder = preview.getHolder();
        // The fake surface holder never calls back by itself, so each registered callback is told
        // the surface exists; the short sleep comes before checking which camera was opened.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(holder);
        Thread.sleep(300);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        assertEquals("开始匹配", ((TextView) a.findViewById(R.id.invite_btnhint)).getText().toString());
        a.findViewById(R.id.matching_begin).performClick();
        settle();
        // The dialog after the start click asks about not being on Wi-Fi; its yes button goes on
        // with the match.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick(); // not on Wi-Fi: go on
        settle();
        // Call 0 of get_judge_phone is the opening check with which_time 4, call 1 the match check
        // with which_time 1.
        assertEquals("1", server.callsTo("/Rightfemale/get_judge_phone").get(1).get("which_time"));
        assertEquals(1, server.callsTo("/Videochat/is_appointment_segment").size());
        // Joining the waiting user starts VideoCallActivity as caller (isCall true, id_status 0)
        // to that user's id, and the room number "5" from the waiting map is stored in MySelfInfo.
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(call.getBooleanExtra("isCall", false));
        assertEquals("10001", call.getStringExtra("username"));
        assertEquals(0, call.getIntExtra("id_status", -1));
        assertEquals("5", MySelfInfo.getInstance().getMyRoomNum(a));
    }

    /** The checks before a match: phone, a booking now, the Easemob connection; closed hours. */
    @Test public void matchChecks() throws Exception {
        // The user starts with no phone and matchInTime already 1; the screen started on opening
        // is taken off the queue so next(a) sees only what the click starts.
        Store.User u = login("gus", 2, "");
        SharedPrefsUtils.putInt(RuntimeEnvironment.getApplication(), "matchInTime", 1);
        MatchingActivity a = main();
        shadowOf(a).getNextStartedActivity();
        View begin = a.findViewById(R.id.matching_begin);
        begin.performClick();
        settle();
        assertEquals("BindPhoneActivity", next(a));

        u.phone = "138";
        // A slot booked by this user that began a second ago and runs an hour is a booking now, so
        // the match stops with a toast before any room id is requested.
        Store.Slot s = new Store.Slot();
        s.host = "10009";
        s.start = System.currentTimeMillis() - 1000;
        s.end = s.start + 3600_000;
        Store.Order o = new Store.Order();
        o.uid = u.uid;
        o.slot = s;
        server.store.orders.add(o);
        begin.performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        settle();
        assertEquals("你在当前时段有预约未处理...暂不能匹配哦", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.callsTo("/Txlive/get_room_id").size());

        // With EMClient disconnected, the next start gives the relogin toast and finishes the
        // screen.
        EMClient.getInstance().disconnect(2); // network cut
        begin.performClick();
        settle();
        assertEquals("登录失效，重新登录！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        server.store.matchTo = 0;
        login("hal", 2, "138");
        a = main();
        assertEquals("现在就聊", ((TextView) a.findViewById(R.id.invite_btnhint)).getText().toString());
        a.findViewById(R.id.matching_begin).performClick();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.matching_fragment_replace)).getCurrentItem());
    }
}
