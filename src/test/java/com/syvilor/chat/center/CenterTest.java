/*
 * login() must run before a screen is built for that screen to see a signed-in user. next() turns
 * the intent a screen started into a built activity with its extras, while row(), rows() and
 * pull() read and drive RecyclerView lists by view id.
 */
package com.syvilor.chat.center;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.syvilor.chat.AppTest;
import com.syvilor.chat.R;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.server.Store;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the center tests share: a cached login, the app's controls as a user works them. */
public abstract class CenterTest extends AppTest {
    /**
     * Set by the latest login(); tests change its fields, and screens built afterwards show them.
     */
    protected Store.User me;

    protected Store.User user(String nick, int sex) {
        Store.User u = server.store.addUser(nick, "x", nick);
        u.sex = sex;
        return u;
    }

    /**
     * Each call adds a new user named Anna and makes it the cached signed-in user; returning it
     * lets a test set a field in the same statement.
     */
    protected Store.User login(int sex) {
        me = user("Anna", sex);
        MySelfInfo.getInstance().setId(me.uid);
        MySelfInfo.getInstance().writeToCache(RuntimeEnvironment.getApplication());
        return me;
    }

    /** Starts the screen the activity opened last (checks it is of that class). */
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Taking the intent off the queue means each started screen is seen once.
        Intent i = shadowOf(from).getNextStartedActivity();
        if (!i.getComponent().getClassName().equals(type.getName())) throw new AssertionError(i.getComponent());
        T a = Robolectric.buildActivity(type, i).setup().get();
        settle();
        return a;
    }

    protected static void clickItem(Activity a, int item) {
        // The click goes to the view with the shared root id inside the given item, not to the
        // item itself.
        a.findViewById(item).findViewById(R.id.user_center_item_root).performClick();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A list row as the adapter binds it. */
    @SuppressWarnings("unchecked")
    protected static View row(Activity a, int list, int pos) {
        RecyclerView.Adapter ad = ((RecyclerView) a.findViewById(list)).getAdapter();
        // A new holder is created and bound for the position, so any row can be read whether or
        // not it is laid out; each call gives a separate view, always of view type 0.
        RecyclerView.ViewHolder h = ad.onCreateViewHolder((RecyclerView) a.findViewById(list), 0);
        ad.onBindViewHolder(h, pos);
        return h.itemView;
    }

    protected static int rows(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    /** Pulls the list down from its top (refresh) or up from its end (load more), and waits for the answer. */
    protected static void pull(Activity a, int list, boolean down) throws Exception {
        RecyclerView rv = (RecyclerView) a.findViewById(list);
        // Scrolling to the first or last row and idling the looper puts the list at the edge the
        // gesture needs.
        rv.scrollToPosition(down ? 0 : rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = a.findViewById(R.id.refresh);
        // For a 600-pixel layout the touch goes 300, 450, 600 pulling down and 300, 150, 0 pulling
        // up, all at one timestamp.
        int y = layout.getHeight() / 2, dy = down ? 300 : -300;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y + dy, 0));
        settle();
    }
}
