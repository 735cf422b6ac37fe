package com.syvilor.chat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.syvilor.chat.utils.SharedPrefsUtils;
import com.syvilor.chat.view.activity.LoginActivity;
import com.syvilor.chat.view.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends AppTest {
    @Test public void firstRunShowsTheGuideThenTheLoginScreen() throws Exception {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        assertEquals(1, server.callsTo("/Uptateversion/update_version_number").size());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_mumayi_login).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.iv_top).getVisibility());
        assertFalse(SharedPrefsUtils.getBoolean(RuntimeEnvironment.getApplication(),
                SharedPrefsUtils.KEY_FIRST_INSTALL_BY_GUIDE_VIDEO, true));
    }
}
