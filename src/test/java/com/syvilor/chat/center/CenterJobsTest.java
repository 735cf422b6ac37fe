/*
 * Drives the user center screen under Robolectric against the fake server: each test logs in, sets
 * fields on the store's user, opens a fresh screen and checks what it shows or starts. Changes to
 * me reach only screens built after them, so tests call center() again after each change. Started
 * screens are read from the shadow's queue, and are built only where next() is used.
 */
package com.syvilor.chat.center;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.syvilor.chat.R;
import com.syvilor.chat.utils.SharedPrefsUtils;
import com.syvilor.chat.view.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CenterJobsTest extends CenterTest {
    /**
     * Settles after the full setup because the tests read server data from the screen as soon as
     * this returns.
     */
    UserCenterActivity center() throws Exception {
        UserCenterActivity a = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        settle();
        return a;
    }

    @Test public void ownProfileShowsTheUserAndReloadsAfterAChild() throws Exception {
        // Sex 1 and is_auth 2 make the money item and the verified mark show; gold 30 and
        // profit_gold 7 become the two item texts.
        login(1).gold = 30;
        me.profit_gold = 7;
        me.is_auth = 2;
        UserCenterActivity a = center();
        assertEquals("Anna", text(a, R.id.tv_user_nickname));
        assertEquals("映社号:" + me.uid, text(a, R.id.tv_user_uid));
        assertEquals("30映币", text(a.findViewById(R.id.user_center_item_pay), R.id.tv_user_center_item_desc));
        assertEquals("7宝石", text(a.findViewById(R.id.user_center_item_money), R.id.tv_user_center_item_desc));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_user_auth).getVisibility());
        assertFalse(SharedPrefsUtils.getBoolean(a, SharedPrefsUtils.KEY_HAS_NEW_SYSTEM_MESSAGE, false));

        me.logins = 1; // the first login raises the message flags
        // The pay item starts a child screen; gold changes before its result returns so the reload
        // can be told apart from the first load.
        clickItem(a, R.id.user_center_item_pay);
        me.gold = 90;
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        settle();
        // Even a canceled result reloads: one user_info call at open plus one after the result
        // makes two.
        assertEquals(2, server.callsTo("/Member/user_info").size());
        assertEquals("90映币", text(a.findViewById(R.id.user_center_item_pay), R.id.tv_user_center_item_desc));
        // The flag read false at open, so only the reload can have set it.
        assertTrue(SharedPrefsUtils.getBoolean(a, SharedPrefsUtils.KEY_HAS_NEW_SYSTEM_MESSAGE, false));
    }

    @Test public void itemsFollowTheSexAndLoginIsNeeded() throws Exception {
        UserCenterActivity out = center();
        // Without a cached login the center starts the login screen and finishes itself.
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        assertTrue(out.isFinishing());

        login(2);
        // Sex 2 hides all three items; setting sex 1 on the same store user shows them in the next
        // center built.
        UserCenterActivity boy = center();
        for (int id : new int[]{R.id.user_center_item_money, R.id.user_center_item_cover, R.id.user_center_item_video_setting})
            assertEquals(View.GONE, boy.findViewById(id).getVisibility());
        me.sex = 1;
        UserCenterActivity girl = center();
        for (int id : new int[]{R.id.user_center_item_money, R.id.user_center_item_cover, R.id.user_center_item_video_setting})
            assertEquals(View.VISIBLE, girl.findViewById(id).getVisibility());
        // is_auth keeps its default here, so the mark stays hidden even for sex 1.
        assertEquals(View.GONE, girl.findViewById(R.id.iv_user_auth).getVisibility());
    }

    @Test public void coverGateFollowsTheVerification() throws Exception {
        login(1);
        UserCenterActivity a = center();
        clickItem(a, R.id.user_center_item_cover);
        // At the default is_auth the cover item shows a dialog whose start button opens
        // verification.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_start_verify).performClick();
        assertEquals(VerifySexActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        me.is_auth = 1;
        // is_auth 1 gives a toast and starts nothing; is_auth 2 opens cover settings.
        clickItem(a = center(), R.id.user_center_item_cover);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("正在审核中"));
        assertNull(shadowOf(a).getNextStartedActivity());
        me.is_auth = 2;
        clickItem(a = center(), R.id.user_center_item_cover);
        next(a, CoverSettingActivity.class);
    }

    @Test public void mainScreenOpensTheCenterAndBothOpenTheHelpPage() throws Exception {
        login(1).phone = "13800000000";
        UserCenterActivity a = center();
        clickItem(a, R.id.user_center_item_feedback);
        Intent i = shadowOf(a).getNextStartedActivity();
        // The feedback item passes the page's title and address to the web screen as extras.
        assertEquals("帮助与反馈", i.getStringExtra("title"));
        assertEquals("https://m.app.example/help/", i.getStringExtra("url"));
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());

        MatchingActivity main = Robolectric.buildActivity(MatchingActivity.class).setup().get();
        settle();
        main.findViewById(R.id.iv_user_center).performClick();
        assertEquals(UserCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The newest dialog at this point belongs to the main screen; its guide button opens the
        // web screen with a different title.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_guide_open).performClick();
        i = shadowOf(main).getNextStartedActivity();
        assertEquals("如何获取收益", i.getStringExtra("title"));
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
    }

    @Test public void messageCenterShowsTheFlagsAndOpensBothLists() throws Exception {
        login(1);
        android.content.Context c = RuntimeEnvironment.getApplication();
        SharedPrefsUtils.putBoolean(c, "has_new_system_message", true);
        SharedPrefsUtils.putString(c, "new_system_message_content", "今天系统维护两个小时");
        SharedPrefsUtils.putString(c, "NEW_FRIEND_NICK_NAME", "Bob");
        UserCenterActivity u = center();
        clickItem(u, R.id.user_center_item_message);
        MessageCenterActivity a = next(u, MessageCenterActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_has_new_system_msg).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_has_new_friends_msg).getVisibility());
        // The ten-character content is cut to its first eight characters plus "...", and the
        // friend line is the stored nickname with a fixed suffix.
        assertEquals("今天系统维护两个小...", text(a, R.id.tv_new_message_desc));
        assertEquals("Bob请求添加您为好友···", text(a, R.id.tv_friends_new_message_desc));
        a.findViewById(R.id.rl_syvilor_custom_service).performClick();
        // Each row opens the detail list with the "type" extra that picks which list it shows.
        assertEquals("system_msg", shadowOf(a).getNextStartedActivity().getStringExtra("type"));
        settle(); // the click debouncer lets the next click through
        a.findViewById(R.id.rl_syvilor_friends_request).performClick();
        assertEquals("friends_msg", shadowOf(a).getNextStartedActivity().getStringExtra("type"));
    }
}
