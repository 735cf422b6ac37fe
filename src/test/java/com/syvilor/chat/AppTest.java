package com.syvilor.chat;

import com.hyphenate.chat.EMClient;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.server.ChatServer;
import com.syvilor.chat.utils.SharedPrefsUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * A test of the app as it runs: a fresh install (the statics the app keeps cleared), the server
 * stand-in on 127.0.0.1, and the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ChatServer server;

    @Before
    public void startServer() throws Exception {
        clearStatic(SharedPrefsUtils.class, "prefs", null);
        clearStatic(MySelfInfo.class, "ourInstance", new MySelfInfo());
        EMClient.getInstance().logout(false, null);
        // ButterKnife's click debounce is static and is re-enabled by a post that a finished test
        // never runs.
        clearStatic(DebouncingOnClickListener.class, "enabled", true);
        server = new ChatServer().start();
        System.setProperty("chat.server", server.base());
    }

    @After
    public void stopServer() {
        // The app's crash handler ends the process: it must not outlive the test's app.
        Thread.setDefaultUncaughtExceptionHandler(null);
        server.stop();
        System.clearProperty("chat.server");
    }

    /** Runs the main looper until the HTTP answers (delivered on it) have come in. */
    protected static void settle() throws InterruptedException {
        AppStart.settle();
    }

    private static void clearStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
