/*
 * Tests that JSON pushes, fed in through the Umeng custom-message handler that
 * MessageManagerService installs or through GetuiMessageIntentService, are acted on by action.
 * Each test builds a push with `push`, sends it along one of the two paths and `settle`s. It then
 * checks the screen started (read from the application's started-activity queue), the notification
 * posted, the SharedPrefs flags set, the server_time requests made, or the EventBus events this
 * test collects as a catch-all subscriber. Timed pushes carry a `requestTime` so that freshness
 * against server time can be checked.
 */
package com.syvilor.chat.view.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.igexin.sdk.message.GTTransmitMessage;
import com.syvilor.chat.AppTest;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.bean.eventbean.ExpenseInviteEvent;
import com.syvilor.chat.bean.eventbean.ExpenseInviteResultEvent;
import com.syvilor.chat.bean.eventbean.RequestVideoResultEvent;
import com.syvilor.chat.bean.eventbean.VideoRequestEvent;
import com.syvilor.chat.server.Store;
import com.syvilor.chat.utils.Md5Utils;
import com.syvilor.chat.utils.SharedPrefsUtils;
import com.syvilor.chat.view.activity.ExpenseInviteActivity;
import com.syvilor.chat.view.activity.RequestVideoActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Pushes from Umeng or Getui reach ServerMessageHandler, which acts on the action. */
public class PushDispatchTest extends AppTest {
    /**
     * Every event posted on the default bus during a test, in posting order; with EventBus's
     * default event inheritance an Object subscriber receives all of them.
     */
    private final List<Object> events = new ArrayList<>();
    private Application app;

    @Before
    public void listen() {
        app = RuntimeEnvironment.getApplication();
        // The default bus is a process-wide singleton, so this test instance registers before each
        // test and unregisters after it; otherwise earlier instances would go on collecting
        // events.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    private static String push(String action, String data) {
        // Single quotes become double quotes, e.g. push("systemMsg", "'content':'x'") gives
        // {"action":"systemMsg","data":{"content":"x"}}.
        return ("{'action':'" + action + "','data':{" + data + "}}").replace('\'', '"');
    }

    private static String requestTime(long agoSeconds) {
        // Epoch seconds as a quoted string, set back by the given age; requestTime(60) is a minute
        // old.
        return "'requestTime':'" + (System.currentTimeMillis() / 1000 - agoSeconds) + "'";
    }

    /** A Umeng custom message, through the handler MessageManagerService installs. */
    private void umeng(String json) throws Exception {
        // The service is started first so that its handler is installed on PushAgent before the
        // message is dealt with.
        Robolectric.buildService(MessageManagerService.class).create().startCommand(0, 1);
        UMessage msg = new UMessage();
        msg.custom = json;
        PushAgent.getInstance(app).getMessageHandler().dealWithCustomMessage(app, msg);
        settle();
    }

    /** A Getui pass-through payload. */
    private void getui(String json) throws Exception {
        Robolectric.buildService(GetuiMessageIntentService.class).create().get()
                .onReceiveMessageData(app, new GTTransmitMessage("t", "m", "p", "c", json.getBytes(StandardCharsets.UTF_8)));
        settle();
    }

    private Intent started(Class<?> screen) {
        Intent i;
        // Drains the queue until a matching screen is found, so intents before the match are
        // consumed. Returns null when none matches.
        while ((i = shadowOf(app).getNextStartedActivity()) != null)
            if (i.getComponent().getClassName().equals(screen.getName())) return i;
        return null;
    }

    @Test
    public void job15_umengVideoRequestOpensTheRequestScreen() throws Exception {
        Store.User me = server.store.addUser("me", Md5Utils.md5Hex("me"), "me");
        // Creates the chat account the push handler logs into; any failure here, such as the
        // account already existing, is ignored.
        try {
            EMClient.getInstance().createAccount(me.uid, Md5Utils.md5Hex(me.password + "PASSWORD_SALT_PLACEHOLDER"));
        } catch (Exception alreadyMade) {
        }
        MySelfInfo.getInstance().setId(me.uid);
        MySelfInfo.getInstance().setPwd(me.password);
        // The handler takes the identity and password to log in with from this cache.
        MySelfInfo.getInstance().writeToCache(app);
        umeng(push("requestVideo", "'requestUid':'20001','requestSex':'2','requestAvatar':'',"
                + "'requestNickname':'Bob','requestDesc':'hi'," + requestTime(1)));
        assertEquals(me.uid, EMClient.getInstance().getCurrentUser());
        // The handler asked the server for its time once, to judge the push's age.
        assertEquals(1, server.callsTo("/Openapi/server_time").size());
        Intent screen = started(RequestVideoActivity.class);
        VideoRequestEvent bean = screen.getParcelableExtra("bean");
        assertEquals("20001", bean.getRequestUid());
        assertEquals("Bob", bean.getRequestNickname());
    }

    @Test
    public void getuiInviteOpensOnlyWhileFresh() throws Exception {
        String gift = "'requestUid':'20001','requestSex':'2','requestAvatar':'','requestNickname':'Bob',"
                + "'gift_img_url':'','gift_name':'rose','money':'10','order_id':'77',";
        // A 60-second-old invite is too stale to open a screen, while the 0-second one below opens
        // it.
        getui(push("expenseInvite", gift + requestTime(60)));
        assertEquals(1, server.callsTo("/Openapi/server_time").size());
        assertNull(started(ExpenseInviteActivity.class));
        getui(push("expenseInvite", gift + requestTime(0)));
        ExpenseInviteEvent bean = started(ExpenseInviteActivity.class).getParcelableExtra("bean");
        assertEquals("77", bean.getOrderId());
        assertEquals("10", bean.getMoney());
    }

    @Test
    public void friendRequestNotifiesAndSystemMessageMarksUnread() throws Exception {
        getui(push("addFriendRequest", "'requestUid':'20001','requestSex':'2','requestAvatar':'',"
                + "'requestNickname':'Bob','requestDesc':'hi'," + requestTime(0)));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("您有一条新的消息", n.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(SharedPrefsUtils.getBoolean(app, "has_new_friend_message", false));
        assertEquals("Bob", SharedPrefsUtils.getString(app, "NEW_FRIEND_NICK_NAME", ""));
        // A friend request does not set the system-message flag; only the systemMsg push below
        // does.
        assertFalse(SharedPrefsUtils.getBoolean(app, "has_new_system_message", false));
        umeng(push("systemMsg", "'content':'审核通过','type':'1'"));
        assertTrue(SharedPrefsUtils.getBoolean(app, "has_new_system_message", false));
        assertTrue(SharedPrefsUtils.getBoolean(app, "has_new_message", false));
        assertEquals("审核通过", SharedPrefsUtils.getString(app, "new_system_message_content", ""));
    }

    @Test
    public void resultsArePostedAsEvents() throws Exception {
        getui(push("requestVideoResult", "'requestRoomId':'r1','otherId':'20001','is_reserve':1,"
                + "'reserve_aid':7,'reserve_order_id':9"));
        getui(push("expenseInviteResult", "'orderId':'77','otherId':'0'"));
        // The events are taken by position, which relies on these two pushes posting nothing else
        // before or between them.
        RequestVideoResultEvent video = (RequestVideoResultEvent) events.get(0);
        assertTrue(video.isAgree());
        assertEquals(7, video.getReserve_aid());
        assertEquals(9, video.getReserve_order_id());
        ExpenseInviteResultEvent invite = (ExpenseInviteResultEvent) events.get(1);
        // `otherId` "0" means the invite was not accepted.
        assertFalse(invite.isAccpet());
        assertEquals("77", invite.getOrderId());
    }
}
