package com.syvilor.chat.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvilor.chat.AppTest;
import com.syvilor.chat.R;
import com.syvilor.chat.bean.FriendsBeanInfo;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.server.Store;
import com.syvilor.chat.view.adapter.FriendsListAdapter;
import com.syvilor.chat.view.customview.UserCenterItemView;

import org.junit.Before;
import android.os.Looper;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;

/** The reservation screens as a user meets them: the helpers their tests share. */
public abstract class ReserveTest extends AppTest {

    /** A click on a ButterKnife-bound view, then the looper runs so the next click counts too. */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Store.User user(String name, int sex) {
        Store.User u = server.store.addUser(name, "x", name);
        u.sex = sex;
        return u;
    }

    Store.User login(String name, int sex) {
        return as(user(name, sex));
    }

    static Store.User as(Store.User u) {
        MySelfInfo.getInstance().setId(u.uid);
        MySelfInfo.getInstance().setSex(u.sex);
        MySelfInfo.getInstance().writeToCache(RuntimeEnvironment.getApplication());
        return u;
    }

    /** A slot of the host starting at the given time, the given minutes long. */
    Store.Slot slot(Store.User host, long start, int minutes) {
        Store.Slot s = new Store.Slot();
        s.aid = server.store.nextAid++;
        s.host = host.uid;
        s.start = start;
        s.end = start + minutes * 60000L;
        s.money = minutes * 200;
        server.store.slots.add(s);
        return s;
    }

    /** Later today (or early tomorrow, late at night) with an hour to spare in the same day. */
    static long soon() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, 5);
        if (c.get(Calendar.HOUR_OF_DAY) == 23) { c.add(Calendar.DATE, 1); c.set(Calendar.HOUR_OF_DAY, 0); }
        return c.getTimeInMillis();
    }

    Store.Order book(Store.User u, Store.Slot s) {
        Store.Order o = new Store.Order();
        o.orderid = server.store.nextOrderid++;
        o.uid = u.uid;
        o.slot = s;
        server.store.orders.add(o);
        return o;
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        View v = root.findViewById(id);
        (v instanceof UserCenterItemView ? v.findViewById(R.id.user_center_item_root) : v).performClick();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return a;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses the video call button of a friend's row as the friends list shows it. */
    static void invite(Store.User friend) throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FriendsBeanInfo f = new Gson().fromJson("{friendId:'" + friend.uid + "',sex:'2',state:'1'}", FriendsBeanInfo.class);
        FriendsListAdapter adapter = new FriendsListAdapter(screen, Collections.singletonList(f));
        RecyclerView.ViewHolder h = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
        adapter.onBindViewHolder(h, 0);
        h.itemView.findViewById(R.id.iv_user_call_video).performClick();
        settle();
    }

    /** A booking running now, with the host online. */
    Store.Order running(Store.User u, Store.User host) {
        host.state = 1;
        return book(u, slot(host, System.currentTimeMillis() - 60000, 30));
    }

}
