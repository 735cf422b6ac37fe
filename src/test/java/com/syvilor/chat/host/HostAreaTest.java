/*
 * Gives the host-area tests a shared base: before each test it records the running ChatServer and
 * lets the media player accept any source. Builders add users, verified hosts and gifts straight
 * into the server's store, and login makes one of them the signed-in user. Other helpers start
 * activities, read views, feed pushed messages and move the main looper's clock. Most helpers that
 * touch the app end in settle(), so later assertions see the answers to calls that earlier answers
 * set off.
 */
package com.syvilor.chat.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.syvilor.chat.AppTest;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.server.ChatServer;
import com.syvilor.chat.server.Store;
import com.syvilor.chat.view.service.ServerMessageHandler;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Helpers for the host area's tests: the logged-in user, hosts, gifts, pushes and the clock. */
public abstract class HostAreaTest extends AppTest {
    /**
     * Copied from the inherited server before each test so the static helpers, which have no
     * instance, can read its call log.
     */
    static ChatServer running;

    @Before
    public void device() {
        running = server;
        // The device plays any sound or video it is given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Runs the main looper until the server got no new call for a while (the answers are in). */
    protected static void settle() throws InterruptedException {
        int n;
        // One inherited settle pass runs per loop, and the call count is compared before and after
        // it. If the count grows, another pass runs: counts 3 then 4 loop again, 4 then 4 stop.
        // The loop ends only after a pass that makes no new server call.
        do {
            n = running.calls.size();
            AppTest.settle();
        } while (n != running.calls.size());
    }

    Store.User login(int sex) {
        // The user gets a phone number, and its id and sex are written into MySelfInfo and its
        // cache. The store user is returned so tests can still change its gold or location on the
        // server side.
        Store.User u = user("Me", sex);
        u.phone = "13800000000";
        MySelfInfo.getInstance().setId(u.uid);
        MySelfInfo.getInstance().setSex(sex);
        MySelfInfo.getInstance().writeToCache(RuntimeEnvironment.getApplication());
        return u;
    }

    Store.User user(String name, int sex) {
        // The name is passed as both the first and the third argument of addUser.
        Store.User u = server.store.addUser(name, "x", name);
        u.sex = sex;
        return u;
    }

    /** A verified host. */
    Store.User host(String name, String city) {
        Store.User h = user(name, 1);
        h.is_video_auth = 2;
        h.location = city;
        // The URL is built from the name, so each host gets a distinct video on the loopback
        // address.
        h.video_url = "http://127.0.0.1/" + name + ".mp4";
        return h;
    }

    Store.Gift gift(int money) {
        Store.Gift g = new Store.Gift();
        // Ids follow the list size, so the first gift gets id 1 and the second id 2, and each name
        // carries the same number.
        g.id = server.store.gifts.size() + 1;
        g.name = "花" + g.id;
        g.money = money;
        g.videotime = 5;
        server.store.gifts.add(g);
        return g;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume. settle then lets its first
        // requests be answered before the caller reads any view.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return a;
    }

    /** The activity an intent names, started as the system would. */
    static Activity start(Intent intent) throws Exception {
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static Intent next(Activity a) {
        // Looks first at activities started from the application context, then at those started by
        // the given activity. Tests pass null only where the application's queue already holds the
        // intent.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i != null ? i : shadowOf(a).getNextStartedActivity();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void push(String action, String data) throws Exception {
        // Builds the lenient JSON the handler reads: push("x", "a:'1'") gives
        // {action:'x',data:{a:'1'}}. The data is pasted in as is, so its quotes must be single and
        // balanced.
        ServerMessageHandler.handleServerMessage("{action:'" + action + "',data:{" + data + "}}");
        settle();
    }

    static String now() {
        // Gives seconds since the epoch as text, the form that fields such as requestTime take in
        // these pushes.
        return "" + System.currentTimeMillis() / 1000;
    }

    static void wait(int seconds) throws Exception {
        // Moves the main looper's clock forward by the given seconds, which fires the delayed
        // posts that fall due in that time. settle then lets the server calls those posts made be
        // answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }
}
