/*
 * Robolectric tests of the account flows: start-up services and broadcasts, the guide video, the
 * update check, password, third-party and cached automatic login, the agreement page, the
 * heartbeat and the about screen. Each test fills the server's store and drives activities by
 * clicking their views. It then reads what was started, which toast appeared, which server paths
 * were called with which parameters, and what the chat client and the cached MySelfInfo hold.
 * login() opens LoginActivity for a returning user, and passwordLogin goes through the password
 * dialog; both call settle() before the test looks.
 */
package com.syvilor.chat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;


import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.hyphenate.chat.EMClient;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.server.ChatServer;
import com.syvilor.chat.request.login.EasemobLogin;
import com.syvilor.chat.server.Store;
import com.syvilor.chat.utils.Md5Utils;
import com.syvilor.chat.utils.SharedPrefsUtils;
import com.syvilor.chat.view.activity.*;
import com.syvilor.chat.view.customview.MyVideoView;
import com.syvilor.chat.view.service.HeartbeatService;
import com.syvilor.chat.view.service.MessageManagerService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountJobsTest extends AppTest {
    /**
     * Used to read the services and activities started at boot, and as the context for
     * preferences, broadcasts and system services.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** A later start: the guide video has been seen. */
    LoginActivity login() throws Exception {
        SharedPrefsUtils.putBoolean(app, SharedPrefsUtils.KEY_FIRST_INSTALL_BY_GUIDE_VIDEO, false);
        // setup() runs create, start and resume, so start-up work such as the version check or
        // automatic login has begun before settle().
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        return login;
    }

    String next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Each call takes one recorded start off the queue; null means nothing was started, which
        // tests use to assert that the screen stayed.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Fills the password dialog as a user does and presses its login button. */
    static void passwordLogin(LoginActivity login, String username, String pwd) throws Exception {
        login.findViewById(R.id.btn_mumayi_login).performClick();
        // The latest dialog is taken, so this must run right after the click that opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_username)).setText(username);
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText(pwd);
        dialog.findViewById(R.id.btn_login).performClick();
        settle();
    }

    @Test public void bootStartsServicesReceiversAndCrashHandler() throws Exception {
        // Started services are taken in order: the message manager is expected first and the
        // heartbeat second.
        assertEquals(MessageManagerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(HeartbeatService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The crash handler is checked only by its class name, as the CrashHandler nested in
        // MyApplication.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().endsWith("MyApplication$CrashHandler"));

        // An incoming-call broadcast with the caller in from must open VideoCallActivity with that
        // caller as username.
        app.sendBroadcast(new Intent(EMClient.getInstance().callManager().getIncomingCallBroadcastAction()).putExtra("from", "10002"));
        settle();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("10002", call.getStringExtra("username"));

        MySelfInfo.getInstance().setId("10001");
        MySelfInfo.getInstance().setPwd("p");
        MySelfInfo.getInstance().writeToCache(app);
        // After the easemob_offline local broadcast, a fresh MySelfInfo can no longer load the
        // account written to the cache just before.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("easemob_offline"));
        settle();
        assertFalse(new MySelfInfo().getCache(app));
    }

    @Test public void guideVideoGoesOnToLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MyVideoView video = splash.findViewById(R.id.video_view);
        // The video is read from the app's raw resource through an android.resource URI.
        assertEquals("android.resource://com.syvilor.chat/" + R.raw.guide_video, shadowOf(video).getVideoURIString());
        splash.findViewById(R.id.splash_gobt).performClick();
        assertEquals(LoginActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test public void higherServerVersionOffersTheDownload() throws Exception {
        // A code of 2 is above the installed code, which versionComparison gives as 1, so an
        // update is offered with the content and apk URL set here.
        server.store.version.version_code = 2;
        server.store.version.update_content = "修复了一些问题";
        server.store.version.apk_url = "https://dl.chatapp.example/chat-2.apk";
        LoginActivity login = login();
        Intent update = shadowOf(login).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());

        // The update screen is built from the very intent LoginActivity started, so the extras
        // that intent carries reach it.
        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, update).setup().get();
        assertEquals("修复了一些问题", ((TextView) screen.findViewById(R.id.update_newcontent)).getText().toString());
        // Pressing update queues exactly one DownloadManager request, for the server's apk URL.
        screen.findViewById(R.id.updata_now).performClick();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals("https://dl.chatapp.example/chat-2.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }

    @Test public void versionComparison() throws Exception {
        server.store.version.version_code = 1; // the installed one
        // Equal codes start nothing.
        assertNull(next(login()));

        server.store.version.version_code = 2;
        // With skip_update set, a newer server version starts nothing, and iv_top ends hidden.
        Intent later = new Intent(app, LoginActivity.class).putExtra("skip_update", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, later).setup().get();
        settle();
        assertNull(next(login));
        assertEquals(View.GONE, login.findViewById(R.id.iv_top).getVisibility());
    }

    @Test public void passwordLoginEntersMatching() throws Exception {
        // The store holds the MD5 hex of the password, and the app must send that same hash as
        // password to easemob_reg, with type mmy.
        Store.User alice = server.store.addUser("alice", Md5Utils.md5Hex("pw123"), "Alice");
        LoginActivity login = login();
        passwordLogin(login, "alice", "pw123");

        ChatServer.Call call = server.callsTo("/Member/easemob_reg").get(0);
        assertEquals("mmy", call.get("type"));
        assertEquals(Md5Utils.md5Hex("pw123"), call.get("password"));
        assertEquals(MatchingActivity.class.getName(), next(login));
        // The chat client is logged in as the uid the store gave the user, not as the typed
        // username.
        assertEquals(alice.uid, EMClient.getInstance().getCurrentUser());
        // A new MySelfInfo loading the cache proves the login was written out, not only held in
        // the singleton.
        MySelfInfo cached = new MySelfInfo();
        assertTrue(cached.getCache(app));
        assertEquals(alice.uid, cached.getId());
    }

    @Test public void wrongPasswordOrEmptyFieldIsRefused() throws Exception {
        server.store.addUser("alice", Md5Utils.md5Hex("pw123"), "Alice");
        LoginActivity login = login();
        // An empty password is refused before any request: a toast and no call to easemob_reg.
        passwordLogin(login, "alice", "");
        assertEquals("用户名或者密码不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.callsTo("/Member/easemob_reg").isEmpty());

        // A wrong password reaches the server and fails there; no screen starts and the chat
        // client has no user.
        passwordLogin(login, "alice", "wrong");
        assertEquals("登录失败：用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));
        assertNull(EMClient.getInstance().getCurrentUser());
    }

    @Test public void chatLoginDecidesTheOutcome() throws Exception {
        Store.User alice = server.store.addUser("alice", Md5Utils.md5Hex("pw"), "Alice");
        // The chat account already exists with a password the app does not produce, so the chat
        // login fails with code 202 although the server knows the user.
        EMClient.getInstance().createAccount(alice.uid, "made elsewhere");
        LoginActivity login = login();
        passwordLogin(login, "alice", "pw");
        assertEquals("登录失败：username or password is wrong:code:202", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));

        // The chat password is the MD5 of the typed password with the fixed suffix appended, and
        // EasemobLogin.login is given the plain password; logging in here leaves the client
        // holding a user.
        EMClient.getInstance().createAccount("other", Md5Utils.md5Hex("pPASSWORD_SALT_PLACEHOLDER"));
        EasemobLogin.login("other", "p", null);
        passwordLogin(login, "alice", "pw"); // 200: someone is logged in already
        assertEquals(MatchingActivity.class.getName(), next(login));
        // The singleton now holds the new user's uid, not the account logged in before.
        assertEquals(alice.uid, MySelfInfo.getInstance().getId());
    }

    @Test public void thirdPartyLoginMakesTheUserOnceAndEntersMatching() throws Exception {
        LoginActivity login = login();
        login.findViewById(R.id.btn_qq_login).performClick();
        settle();
        assertEquals(MatchingActivity.class.getName(), next(login));
        ChatServer.Call call = server.callsTo("/Member/easemob_reg").get(0);
        assertEquals("QQ", call.get("type"));
        // A third-party login sends type QQ and the platform's user id as three_uid.
        assertNotNull(call.get("three_uid"));
        Store.User user = server.store.users.values().iterator().next();
        assertEquals(user.uid, EMClient.getInstance().getCurrentUser());

        // After logging out of chat, a second QQ login reaches matching again while the store
        // still holds one user, so the first account is reused.
        EMClient.getInstance().logout(false, null);
        LoginActivity again = login();
        again.findViewById(R.id.btn_qq_login).performClick();
        settle();
        assertEquals(MatchingActivity.class.getName(), next(again));
        assertEquals(1, server.store.users.size());
    }

    @Test public void cachedAccountLogsInAutomatically() throws Exception {
        Store.User bob = server.store.addUser("bob", Md5Utils.md5Hex("x"), "Bob");
        // The same chat password rule as above: the MD5 of the stored password with the suffix
        // appended.
        EMClient.getInstance().createAccount(bob.uid, Md5Utils.md5Hex(bob.password + "PASSWORD_SALT_PLACEHOLDER"));
        MySelfInfo.getInstance().setId(bob.uid);
        MySelfInfo.getInstance().setPwd(bob.password);
        MySelfInfo.getInstance().setNickName("Bob");
        MySelfInfo.getInstance().writeToCache(app);
        // A new object reads the cache to check that the nickname survives the round trip before
        // the automatic login relies on it.
        MySelfInfo restored = new MySelfInfo();
        restored.getCache(app);
        assertEquals("Bob", restored.getNickName());

        LoginActivity login = login();
        assertEquals(bob.uid, EMClient.getInstance().getCurrentUser());
        // Automatic login sends state 1 to update_state, and the store records it on the user.
        assertEquals("1", server.callsTo("/Txlive/update_state").get(0).get("state"));
        assertEquals(1, bob.state);
        assertEquals(MatchingActivity.class.getName(), next(login));
    }

    @Test public void failedAutoLoginShowsTheButtons() throws Exception {
        MySelfInfo.getInstance().setId("10001");
        // The cached password has no matching chat account, so the automatic login fails with code
        // 204.
        MySelfInfo.getInstance().setPwd("no-chat-account");
        MySelfInfo.getInstance().writeToCache(app);
        LoginActivity login = login();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("自动登录失败！: code:204"));
        // The buttons are shown by hiding iv_top, and no online state is sent.
        assertEquals(View.GONE, login.findViewById(R.id.iv_top).getVisibility());
        assertNull(next(login));
        assertTrue(server.callsTo("/Txlive/update_state").isEmpty());
    }

    @Test public void agreementOpensInWebActivity() throws Exception {
        LoginActivity login = login();
        login.findViewById(R.id.tv_goto_protocol).performClick();
        Intent web = shadowOf(login).getNextStartedActivity();
        // WebActivity is built from the intent the link started, so its title and URL come from
        // that intent.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("示例服务和隐私条款", ((TextView) page.findViewById(R.id.tv_public_title)).getText().toString());
        assertEquals("https://m.chatapp.example/agreement.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test public void heartbeatBeatsAtTheServersPeriod() throws Exception {
        Store.User bob = server.store.addUser("bob", "x", "Bob");
        // The server hands out this period, in seconds, from global_time.
        server.store.heartbeat_time = 2;
        MySelfInfo.getInstance().setId(bob.uid);
        long start = System.currentTimeMillis();
        ServiceController<HeartbeatService> service = Robolectric.buildService(HeartbeatService.class).create().startCommand(0, 1);
        settle();
        // The period is asked for once.
        assertEquals(1, server.callsTo("/Heartbeat/global_time").size());
        // With a 2 s period, beats land at about 1 s and 3 s after the start, so two last_online
        // calls are seen by 4 s.
        Thread.sleep(Math.max(0, start + 4000 - System.currentTimeMillis())); // beats 1 s after the answer, then every 2 s
        service.destroy();
        assertEquals(2, server.callsTo("/Heartbeat/last_online").size());
        assertTrue(bob.last_online > 0);
        // Another 2.5 s would cover one more beat, yet the count stays at 2 after destroy().
        Thread.sleep(2500); // and no more once the service is gone
        assertEquals(2, server.callsTo("/Heartbeat/last_online").size());
    }

    @Test public void aboutShowsVersionBuildInfoAndFeedback() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("视频聊天 v1.0.0", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());
        // A long press toasts the version code together with the build_time string.
        about.findViewById(R.id.iv_about_top_img).performLongClick();
        settle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("VersionCode：1"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(app.getString(R.string.build_time)));
        // opened is read before the click, so the test needs exactly one more opening whatever
        // earlier tests did.
        int opened = FeedbackAPI.opened;
        about.findViewById(R.id.btn_feedback).performClick();
        assertEquals(opened + 1, FeedbackAPI.opened);
    }
}
