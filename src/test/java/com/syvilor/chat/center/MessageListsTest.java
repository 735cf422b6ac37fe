/*
 * Tests the message detail list in its two modes, chosen by the "type" extra, and the earnings
 * screens reached from the user center. Helpers put notices and friend requests into the fake
 * server's store with explicit times, since both lists sort newest first. The tests then read rows
 * bound by row(), pull for more pages, click the answer buttons, and check the store and the
 * shared-preference flags.
 */
package com.syvilor.chat.center;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;

import com.syvilor.chat.R;
import com.syvilor.chat.bean.FriendsRequestMessageBeanInfo;
import com.syvilor.chat.server.Store;
import com.syvilor.chat.utils.SharedPrefsUtils;
import com.syvilor.chat.view.activity.*;
import com.syvilor.chat.view.adapter.FriendRequestAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MessageListsTest extends CenterTest {
    /**
     * The application context, used to build intents and to read or write the message flags.
     */
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * Opens the detail screen directly with the same "type" extra the message center sends.
     */
    MessageDetailActivity detail(String type) throws Exception {
        MessageDetailActivity a = Robolectric.buildActivity(MessageDetailActivity.class,
                new Intent(app, MessageDetailActivity.class).putExtra("type", type)).setup().get();
        settle();
        return a;
    }

    /**
     * A null uid makes the notice visible to every user; the time orders the list.
     */
    Store.Notice notice(String uid, String text, long time) {
        Store.Notice n = new Store.Notice();
        n.uid = uid;
        n.message = text;
        n.time = time;
        server.store.notices.add(n);
        return n;
    }

    @Test public void systemMessagesListNewestFirstAndClearTheFlag() throws Exception {
        login(1);
        notice(null, "欢迎", 1000);
        notice(me.uid, "审核通过", 2000);
        notice(user("Bob", 2).uid, "not mine", 3000);
        SharedPrefsUtils.putBoolean(app, "has_new_system_message", true);
        SharedPrefsUtils.putBoolean(app, "has_new_message", true);
        MessageDetailActivity a = detail("system_msg");
        // Of three notices only the global one and the one for me are listed, and the newer one at
        // 2000 comes first; Bob's at 3000 is left out.
        assertEquals(2, rows(a, R.id.rv_message_detail_list));
        assertEquals("审核通过", text(row(a, R.id.rv_message_detail_list, 0), R.id.tv_message_content));
        // Both reads default to true, so they pass only if opening the list stored false for each
        // flag.
        assertFalse(SharedPrefsUtils.getBoolean(app, "has_new_system_message", true));
        assertFalse(SharedPrefsUtils.getBoolean(app, "has_new_message", true));
    }

    @Test public void pagingLoadsMoreToTheLastPageAndRefreshStartsOver() throws Exception {
        login(1);
        for (int i = 0; i < 12; i++) notice(null, "n" + i, 1000 + i);
        MessageDetailActivity a = detail("system_msg");
        // Times 1000 to 1011 give a first page of n11 down to n2 and a second page of n1 and n0.
        assertEquals(10, rows(a, R.id.rv_message_detail_list));
        pull(a, R.id.rv_message_detail_list, false);
        assertEquals("2", server.callsTo("/Message/get_message_admin").get(1).get("page"));
        assertEquals(12, rows(a, R.id.rv_message_detail_list));
        assertEquals("n0", text(row(a, R.id.rv_message_detail_list, 11), R.id.tv_message_content));
        pull(a, R.id.rv_message_detail_list, false);
        // At the last page a further pull sends no request and shows the no-more toast instead.
        assertEquals(2, server.callsTo("/Message/get_message_admin").size());
        assertEquals("没有更多咯~", ShadowToast.getTextOfLatestToast());
        notice(null, "new", 5000);
        pull(a, R.id.rv_message_detail_list, true);
        // Refresh goes back to page 1 and replaces the rows: new at 5000 leads, followed by n11
        // down to n3.
        assertEquals("1", server.callsTo("/Message/get_message_admin").get(2).get("page"));
        assertEquals(10, rows(a, R.id.rv_message_detail_list));
        assertEquals("new", text(row(a, R.id.rv_message_detail_list, 0), R.id.tv_message_content));
    }

    Store.FriendRequest request(Store.User from, Store.User to, String status, long time) {
        Store.FriendRequest r = new Store.FriendRequest();
        // Ids count up from 1 with the store's list size, so they stay distinct as long as
        // requests are only added here.
        r.id = String.valueOf(server.store.friendRequests.size() + 1);
        r.from = from.uid;
        r.to = to.uid;
        r.status = status;
        r.time = time;
        server.store.friendRequests.add(r);
        return r;
    }

    @Test public void answeringAFriendRequestMakesFriends() throws Exception {
        login(1);
        Store.User bob = user("Bob", 2), carl = user("Carl", 2);
        // Bob's request is newer, so it is row 0 and Carl's is row 1.
        request(bob, me, "0", 2000);
        Store.FriendRequest fromCarl = request(carl, me, "0", 1000);
        MessageDetailActivity a = detail("friends_msg");
        View r = row(a, R.id.rv_message_detail_list, 0);
        assertEquals("Bob 请求加你为好友!", text(r, R.id.tv_message_content));
        r.findViewById(R.id.btn_agree).performClick();
        settle();
        // The clicked view updates in place, and agreeing puts each user in the other's friend
        // set.
        assertEquals("已同意", text(r, R.id.tv_agreed));
        assertEquals(View.INVISIBLE, r.findViewById(R.id.btn_agree).getVisibility());
        assertEquals("已处理", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.friends.get(me.uid).contains(bob.uid));
        assertTrue(server.store.friends.get(bob.uid).contains(me.uid));
        assertEquals(View.INVISIBLE, row(a, R.id.rv_message_detail_list, 0).findViewById(R.id.btn_agree).getVisibility()); // bound again

        r = row(a, R.id.rv_message_detail_list, 1);
        r.findViewById(R.id.btn_reject).performClick();
        settle();
        assertEquals("已拒绝", text(r, R.id.tv_agreed));
        // Rejecting sets the stored status to 2 and creates no friend set for Carl.
        assertEquals("2", fromCarl.status);
        assertNull(server.store.friends.get(carl.uid));
        r.findViewById(R.id.btn_reject).performClick(); // an answered request can't be answered again
        settle();
        assertEquals("该请求已处理", ShadowToast.getTextOfLatestToast());
    }

    @Test public void eachRequestStateAndMissedCallShowsItsText() throws Exception {
        login(1);
        String[][] cases = {
                {"in", "0", "Bob 请求加你为好友!", ""}, {"in", "1", "Bob 请求加你为好友!", "已同意"},
                {"in", "2", "Bob 请求加你为好友!", "已拒绝"}, {"out", "0", "已向Bob发送好友请求!", ""},
                {"out", "1", "Bob已同意您的好友请求!", ""}, {"out", "2", "Bob已拒绝您的好友请求!", ""}};
        Store.User bob = user("Bob", 2);
        for (int i = 0; i < cases.length; i++)
            request(cases[i][0].equals("in") ? bob : me, cases[i][0].equals("in") ? me : bob, cases[i][1], 9000 - i);
        Store.Offer missed = new Store.Offer();
        missed.from = bob.uid;
        missed.to = me.uid;
        // A state-3 offer from Bob at time 100 is older than every request, so it lands after them
        // at row 6.
        missed.state = 3;
        missed.time = 100;
        server.store.offers.add(missed);
        MessageDetailActivity a = detail("friends_msg");
        for (int i = 0; i < cases.length; i++) {
            View r = row(a, R.id.rv_message_detail_list, i);
            assertEquals(cases[i][2], text(r, R.id.tv_message_content));
            assertEquals(cases[i][3], text(r, R.id.tv_agreed));
            // Only an incoming request that is still waiting shows the agree button.
            assertEquals(i == 0 ? View.VISIBLE : View.INVISIBLE, r.findViewById(R.id.btn_agree).getVisibility());
        }
        assertEquals("来自Bob的未接视频！", text(row(a, R.id.rv_message_detail_list, 6), R.id.tv_message_content));
        // a holder that showed a waiting request, bound to a row of another type
        FriendRequestAdapter ad = new FriendRequestAdapter(a, java.util.Arrays.asList(new Gson().fromJson(
                "[{type:'add_friend',status:'0'},{type:'notice'}]", FriendsRequestMessageBeanInfo[].class)));
        // Binding a waiting add_friend row and then a notice row into one holder checks that the
        // second bind hides the button again.
        RecyclerView.ViewHolder h = ad.onCreateViewHolder(null, 0);
        ad.onBindViewHolder(h, 0);
        ad.onBindViewHolder(h, 1);
        assertEquals(View.INVISIBLE, h.itemView.findViewById(R.id.btn_agree).getVisibility());
    }

    @Test public void earningsAndTheirRecordsFromTheUserCenter() throws Exception {
        login(1);
        Store.User bob = user("Bob", 2);
        // Eleven earnings of 10 to 20 add up to 165, the total the earning screen shows.
        for (int i = 0; i < 11; i++) server.store.earn(me.uid, bob.uid, 10 + i, "视频通话");
        UserCenterActivity u = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        settle();
        clickItem(u, R.id.user_center_item_money);
        EarningActivity e = next(u, EarningActivity.class);
        assertEquals("165", text(e, R.id.tv_earning_money_number));
        e.findViewById(R.id.ll_earning_record).performClick();
        EarningRecordActivity a = next(e, EarningRecordActivity.class);
        // The record list also pages by ten.
        assertEquals(10, rows(a, R.id.rv_earning_record_list));
        System.setProperty("chat.server", "http://127.0.0.1:1"); // the next page fails: no server
        pull(a, R.id.rv_earning_record_list, false);
        System.setProperty("chat.server", server.base());
        // The failed pull does not move the page on, so the retry against the restored server
        // brings the eleventh record.
        pull(a, R.id.rv_earning_record_list, false);
        assertEquals(11, rows(a, R.id.rv_earning_record_list));
        // The last row holds the first earning, amount 10, since records are listed newest first.
        View r = row(a, R.id.rv_earning_record_list, 10);
        assertEquals("Bob", text(r, R.id.tv_earning_record_user));
        assertEquals("10", text(r, R.id.tv_earning_record_number));
        assertEquals("视频通话", text(r, R.id.tv_earning_record_type));
    }
}
