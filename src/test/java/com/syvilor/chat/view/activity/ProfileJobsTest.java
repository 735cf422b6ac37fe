/*
 * Drives the profile screens end to end against the server and store inherited from AppTest,
 * checking both the store's records and what the app shows. The helpers first make a store user
 * with its chat account and a cached self record, then build a screen and follow the intents it
 * starts to the next one. Each test acts through views, dialogs or chat events and calls settle()
 * before asserting, so answers that arrive later have landed. Chat login, MySelfInfo and the
 * latest toast are process-wide, so each test signs in before it reads them.
 */
package com.syvilor.chat.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.syvilor.chat.AppTest;
import com.syvilor.chat.R;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.bean.UserCenterUserBeanInfo;
import com.syvilor.chat.request.login.EasemobLogin;
import com.syvilor.chat.server.Store;
import com.syvilor.chat.utils.Md5Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.smssdk.SMSSDK;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** Bind phone, choose sex, verify, edit profile, logout, forced offline. */
public class ProfileJobsTest extends AppTest {
    /**
     * The number every bind test types; tests that need it already in the store assign it to a
     * user directly.
     */
    private static final String PHONE = "13800000001";

    /** An account with its chat account made at an earlier login. */
    private Store.User account(String name) {
        // The store password is the MD5 of the name, so each name maps to one fixed password.
        Store.User u = server.store.addUser(name, Md5Utils.md5Hex(name), name);
        try {
            // The chat password is the MD5 of the store password with a fixed suffix; any
            // exception from createAccount is ignored, so the account counts as made whether or
            // not this call created it.
            EMClient.getInstance().createAccount(u.uid, Md5Utils.md5Hex(u.password + "PASSWORD_SALT_PLACEHOLDER"));
        } catch (Exception alreadyMade) {
        }
        return u;
    }

    /** A user who logged in earlier: chat login, MySelfInfo cached. */
    private Store.User signIn(String name) {
        Store.User u = account(name);
        EasemobLogin.login(u.uid, u.password, null);
        MySelfInfo.getInstance().setId(u.uid);
        MySelfInfo.getInstance().setPwd(u.password);
        // Writing the cache makes screens that read it on start find a signed-in user; the logout
        // tests check that this cache is gone afterwards.
        MySelfInfo.getInstance().writeToCache(RuntimeEnvironment.getApplication());
        return u;
    }

    /** The screen of the given class among those the activity (or the app) started. */
    private static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Takes intents off the activity's queue first and, once that is empty, off the
        // application's. Intents of other classes are consumed and dropped, the first match is
        // built with its intent and set up, and null means no match was queued. Because the queues
        // are drained, a later call cannot see intents that this one skipped.
        Intent i;
        while ((i = shadowOf(from).getNextStartedActivity()) != null
                || (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
            if (i.getComponent().getClassName().equals(type.getName()))
                return Robolectric.buildActivity(type, i).setup().get();
        return null;
    }

    /**
     * Same draining walk as opened, but it only reports whether any queued intent targets
     * LoginActivity, without building it.
     */
    private static boolean startedLogin(Activity from) {
        Intent i;
        while ((i = shadowOf(from).getNextStartedActivity()) != null
                || (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
            if (i.getComponent().getClassName().equals(LoginActivity.class.getName())) return true;
        return false;
    }

    /**
     * In these tests a signed-in user without a phone is sent from the matching screen to phone
     * binding; settle lets that check answer before the started intents are read, and the result
     * is null if no bind screen was started.
     */
    private BindPhoneActivity bindPhoneFromMatching() throws Exception {
        MatchingActivity matching = Robolectric.buildActivity(MatchingActivity.class).setup().get();
        settle();
        return opened(matching, BindPhoneActivity.class);
    }

    private void enterPhoneAndCode(BindPhoneActivity a, String code) throws Exception {
        ((EditText) a.findViewById(R.id.bindphone_phone)).setText(PHONE);
        // Requests the SMS code; settle lets the send finish before the code is read back.
        a.findViewById(R.id.bindphone_verificationbt).performClick();
        settle();
        ((EditText) a.findViewById(R.id.bindphone_verification))
                .setText(code != null ? code : SMSSDK.sentCode("86", PHONE));
        a.findViewById(R.id.bindphone_bt).performClick();
        settle();
    }

    @Test
    public void job8_bindPhoneWithTheSmsCode() throws Exception {
        Store.User me = signIn("me");
        BindPhoneActivity a = bindPhoneFromMatching();
        assertEquals("matching", a.getIntent().getStringExtra("comefrom"));
        enterPhoneAndCode(a, null);
        assertEquals(PHONE, me.phone);
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        Store.User me = signIn("me");
        BindPhoneActivity a = bindPhoneFromMatching();
        enterPhoneAndCode(a, "99999");
        // The refusal toast carries the SDK's error code with its message, and no add_phone
        // request reaches the server, so the phone stays empty and the screen stays open.
        assertEquals("468:验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(server.callsTo("/Appontmember/add_phone").isEmpty());
        assertEquals("", me.phone);
        assertFalse(a.isFinishing());
    }

    @Test
    public void phoneOfAnotherAccountSwitchesToIt() throws Exception {
        Store.User me = signIn("me");
        Store.User other = account("other");
        // Giving another account this phone makes the bind switch accounts: the first user is
        // logged out on the server, and both the cached self and the chat login move to the other
        // user.
        other.phone = PHONE;
        BindPhoneActivity a = bindPhoneFromMatching();
        enterPhoneAndCode(a, null);
        assertEquals(me.uid, server.callsTo("/Member/login_out").get(0).get("uid"));
        assertEquals(other.uid, MySelfInfo.getInstance().getId());
        assertEquals(other.uid, EMClient.getInstance().getCurrentUser());
        assertEquals(1, other.state);
        assertEquals("", me.phone);
        assertTrue(a.isFinishing());
    }

    @Test
    public void job9_chooseSexOnce() throws Exception {
        Store.User me = signIn("me");
        // With a phone set, the matching screen asks for sex instead of a phone bind.
        me.phone = PHONE;
        MatchingActivity matching = Robolectric.buildActivity(MatchingActivity.class).setup().get();
        settle();
        ChooseSexActivity a = opened(matching, ChooseSexActivity.class);
        // Back is ignored while no sex has been confirmed, so the screen does not start finishing.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.findViewById(R.id.userinfo_sexman).performClick();
        settle(); // ButterKnife takes one click per frame
        a.findViewById(R.id.login_sure).performClick();
        settle();
        // The man choice is stored as 2, both on the server and in MySelfInfo.
        assertEquals(2, me.sex);
        assertEquals(2, MySelfInfo.getInstance().getSex());
        assertTrue(a.isFinishing());
    }

    @Test
    public void chooseSexAnsweredAfterTheScreenIsGone() throws Exception {
        Store.User me = signIn("me");
        // Two rounds: the first answer is a success and the second, with the store emptied, an
        // error; both land after the screen is destroyed.
        for (int run = 0; run < 2; run++) {
            if (run == 1) server.store.users.clear(); // this answer is an error
            ActivityController<ChooseSexActivity> c = Robolectric.buildActivity(ChooseSexActivity.class).setup();
            synchronized (server.store) { // the server answers once the screen is gone
                c.get().findViewById(R.id.login_sure).performClick();
                c.pause().stop().destroy();
            }
            settle();
        }
        // The first answer is still applied and the second one's error toast still shows, so late
        // answers neither crash the app nor get lost.
        assertEquals(1, me.sex);
        assertEquals(1, MySelfInfo.getInstance().getSex());
        assertEquals("用户信息初始化失败：用户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job10_verifyWithAFacePhoto() throws Exception {
        Store.User me = signIn("me");
        VerifySexActivity a = Robolectric.buildActivity(VerifySexActivity.class).setup().get();
        // the submitted frame also shows a face
        ReflectionHelpers.setField(a, "faceApi", new com.faceplusplus.api.FaceDetecter() {
            @Override
            public Face[] findFaces(byte[] gray, int w, int h) {
                return new Face[]{new Face()};
            }
        });
        SurfaceView preview = (SurfaceView) a.findViewById(R.id.surfaceView);
        // Reports a 320x240 surface to the activity before the submit, matching the frame size fed
        // below.
        shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(0, 320, 240);
        a.findViewById(R.id.ib_submit).performClick();
        // One blank YUV 4:2:0 frame: 320*240 luma bytes plus half as many chroma bytes, 115200 in
        // all.
        shadowOf(a.camera).invokePreviewCallback(new byte[320 * 240 * 3 / 2]);
        shadowOf(a.handlerThread.getLooper()).idle(); // detection done
        settle();
        assertEquals(1, me.is_auth);
        assertEquals(1, server.callsTo("/Member/user_auth").size());
        assertTrue(server.callsTo("/Member/user_auth").get(0).files.containsKey("file"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已提交审核"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void job11_editAvatarNicknameAndSex() throws Exception {
        Store.User me = signIn("me");
        // The edit screen starts from this bean, not from the server: sex "1", an empty avatar and
        // the store's nickname.
        UserCenterUserBeanInfo info = new UserCenterUserBeanInfo();
        info.setNickname(me.nickname);
        info.setSex("1");
        info.setAvatar("");
        UserInfoEditActivity a = Robolectric.buildActivity(UserInfoEditActivity.class,
                new Intent().putExtra("user_info", info)).setup().get();
        a.findViewById(R.id.ll_edit_info_nickname).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Newname");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        a.findViewById(R.id.ll_edit_info_sex).performClick();
        // Item 1 of the sex list is stored as 2 and shown as 男 below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        settle();
        a.findViewById(R.id.ll_edit_info_avatar).performClick();
        Uri photo = Uri.parse("content://media/external/images/media/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(a.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // The avatar tap started a picker; answering it with the photo URI feeds in the 8x8 PNG
        // registered above.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
        settle();
        // The new avatar is a URL on the test server; cutting off its base leaves the upload's key
        // in the store.
        assertTrue(server.store.uploads.containsKey(me.avatar.substring(server.base().length())));
        assertEquals("Newname", me.nickname);
        assertEquals(2, me.sex);
        assertEquals("Newname", ((TextView) a.findViewById(R.id.tv_user_edit_nickname)).getText().toString());
        assertEquals("男", ((TextView) a.findViewById(R.id.tv_user_edit_sex)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void job12_logoutFromTheUserCenter() throws Exception {
        Store.User me = signIn("me");
        UserCenterActivity a = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        settle();
        // The logout row is a nested item view, so the click goes to its root child.
        a.findViewById(R.id.user_center_item_logout).findViewById(R.id.user_center_item_root).performClick();
        settle();
        assertEquals(me.uid, server.callsTo("/Member/login_out").get(0).get("uid"));
        assertNull(EMClient.getInstance().getCurrentUser());
        assertEquals("", MySelfInfo.getInstance().getId());
        // A fresh MySelfInfo finds no cache, so the stored sign-in was wiped, not only the
        // in-memory one.
        assertFalse(new MySelfInfo().getCache(a));
        assertTrue(startedLogin(a));
    }

    @Test
    public void backFromBindPhoneLogsOut() throws Exception {
        Store.User me = signIn("me");
        BindPhoneActivity a = bindPhoneFromMatching();
        // Leaving phone binding with back is handled as a logout: server call, chat logout, cache
        // cleared and a login screen started.
        a.onBackPressed();
        settle();
        assertEquals(me.uid, server.callsTo("/Member/login_out").get(0).get("uid"));
        assertNull(EMClient.getInstance().getCurrentUser());
        assertFalse(new MySelfInfo().getCache(a));
        assertTrue(startedLogin(a));
    }

    @Test
    public void job13_forcedOfflineClosesScreensToLogin() throws Exception {
        // Both disconnect codes must take the same forced-offline path.
        for (int code : new int[]{206, 207}) {
            signIn("me");
            ChooseSexActivity open = Robolectric.buildActivity(ChooseSexActivity.class).setup().get();
            // The chat connection drops with this code while a screen is open.
            EMClient.getInstance().disconnect(code);
            settle();
            assertTrue(open.isFinishing());
            assertEquals("账号在其他设备登录！或被强制下线！", ShadowToast.getTextOfLatestToast());
            assertFalse(new MySelfInfo().getCache(open));
            assertTrue(startedLogin(open));
            // Emptying the store lets the next round's signIn add the user again; account ignores
            // any failure from createAccount.
            server.store.users.clear();
        }
    }
}
