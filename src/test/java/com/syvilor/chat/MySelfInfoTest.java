package com.syvilor.chat;

import static org.junit.Assert.*;

import android.content.Context;

import com.syvilor.chat.bean.MySelfInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MySelfInfoTest {
    @Test public void cachedAccountComesBackUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        MySelfInfo saved = new MySelfInfo();
        saved.setId("1007");
        saved.setPwd("secret");
        saved.setSex(2);
        saved.writeToCache(context);

        MySelfInfo read = new MySelfInfo();
        assertTrue(read.getCache(context));
        assertEquals("1007", read.getId());
        assertEquals("secret", read.getPwd());
        assertEquals(2, read.getSex());

        read.clearCache(context);
        assertFalse(new MySelfInfo().getCache(context));
    }
}
