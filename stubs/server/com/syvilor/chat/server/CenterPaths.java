/*
 * The server stand-in's paths for the user center, friends, messages and earnings.
 */
package com.syvilor.chat.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

class CenterPaths {

    static void register(final ChatServer server) {
        final Store store = server.store;

        // A friend call request: stored with its message until the friend answers or it is cancelled.
        server.on("/Txlive/offer_live", call -> {
            Store.User me = call.user(store), friend = store.users.get(call.get("friend_id"));
            if (me == null || friend == null) return ChatServer.fail("用户不存在");
            Store.Offer o = new Store.Offer();
            o.id = String.valueOf(store.offers.size() + 1);
            o.from = me.uid;
            o.to = friend.uid;
            o.message = call.get("offer_msg");
            store.offers.add(o);
            return ChatServer.ok(null);
        });
        server.on("/Txlive/cancel_offer_live", call -> {
            Store.Offer o = waiting(store, call.get("uid"), call.get("friend_id"), null);
            if (o == null) return ChatServer.fail("邀请已失效");
            o.state = 3;
            return ChatServer.ok(null);
        });
        // The invite the calling user got last and hasn't answered.
        server.on("/Txlive/get_offer_live_msg", call -> {
            Store.Offer o = waiting(store, null, call.get("uid"), null);
            if (o == null) return ChatServer.fail("邀请已失效");
            Store.User from = store.users.get(o.from);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("uid", from.uid);
            info.put("nickname", from.nickname);
            info.put("sex", String.valueOf(from.sex));
            info.put("avatar", from.avatar);
            info.put("message", o.message);
            info.put("message_id", o.id);
            info.put("is_reserve", o.order == null ? "0" : "1");
            info.put("order_id", o.order == null ? "" : String.valueOf(o.order.orderid));
            return ChatServer.ok(info);
        });
        // status "1" agrees, "0" refuses.
        server.on("/Txlive/offer_live_result", call -> {
            Store.Offer o = waiting(store, call.get("friend_id"), call.get("uid"), call.get("message_id"));
            if (o == null) return ChatServer.fail("邀请已失效");
            o.state = "1".equals(call.get("status")) ? 1 : 2;
            return ChatServer.ok(null);
        });

        // FriendsBean: friend_sum is the page count, as FriendsActivity reads it.
        server.on("/Friends/friends_list", call -> {
            if (call.user(store) == null) return ChatServer.fail("用户不存在");
            List<Object[]> rows = new ArrayList<>();
            int n = 0;
            for (String id : store.friends.getOrDefault(call.get("uid"), new HashSet<>())) {
                Store.User f = store.users.get(id);
                rows.add(row(n--, "friendId", f.uid, "f_nickname", f.nickname, "avatar", f.avatar,
                        "sex", String.valueOf(f.sex), "state", String.valueOf(f.state)));
            }
            return paged(call, rows, "info", "friend_sum");
        });
        // The answer to a friend request sent to the caller: status "1" agrees, "0" refuses.
        server.on("/Friends/add_friend_result", call -> {
            String me = call.get("uid");
            for (Store.FriendRequest r : store.friendRequests)
                if (r.id.equals(call.get("message_id")) && r.to.equals(me) && r.from.equals(call.get("friend_id"))
                        && "0".equals(r.status)) {
                    r.status = "1".equals(call.get("status")) ? "1" : "2";
                    if (r.status.equals("1")) {
                        store.friends.computeIfAbsent(me, k -> new LinkedHashSet<>()).add(r.from);
                        store.friends.computeIfAbsent(r.from, k -> new LinkedHashSet<>()).add(me);
                    }
                    return ChatServer.ok(null);
                }
            return ChatServer.fail("该请求已处理");
        });
        server.on("/Message/get_message_admin", call -> {
            List<Object[]> rows = new ArrayList<>();
            for (Store.Notice n : store.notices)
                if (n.uid == null || n.uid.equals(call.get("uid"))) rows.add(row(n.time, "message", n.message));
            return paged(call, rows, "info", "page_sum");
        });
        // Friend requests both ways (received: status as stored; sent: "5" waiting, "3" agreed,
        // "4" refused) and the calls the caller missed (offers cancelled before an answer).
        server.on("/Message/get_message_list", call -> {
            String me = call.get("uid");
            List<Object[]> rows = new ArrayList<>();
            for (Store.FriendRequest r : store.friendRequests) {
                boolean in = r.to.equals(me);
                if (!in && !r.from.equals(me)) continue;
                Store.User other = store.users.get(in ? r.from : r.to);
                rows.add(row(r.time, "message_id", r.id, "send_uid", other.uid, "nickname", other.nickname,
                        "type", "add_friend", "status", in ? r.status : r.status.equals("0") ? "5" : r.status.equals("1") ? "3" : "4",
                        "message", r.message));
            }
            for (Store.Offer o : store.offers)
                if (o.to.equals(me) && o.state == 3)
                    rows.add(row(o.time, "message_id", o.id, "send_uid", o.from, "nickname",
                            store.users.get(o.from).nickname, "type", "miss_live", "message", o.message));
            return paged(call, rows, "info", "page_sum");
        });
        // EarningRecordBean: the caller's earnings; consumer_sum is the page count, as EarningRecordActivity reads it.
        server.on("/Pay/consumer_log", call -> {
            List<Object[]> rows = new ArrayList<>();
            for (Store.Earning e : store.earnings)
                if (e.host.equals(call.get("uid")))
                    rows.add(row(e.time, "u_nickname", store.users.get(e.from).nickname,
                            "pay_money", String.valueOf(e.money), "pay_type", e.type));
            return paged(call, rows, "pay_log", "consumer_sum");
        });
    }

    static final int PAGE = 10;

    /** A paged answer: the page asked for (from 1) of rows newest first, and the page count under sumKey. */
    static Map<String, Object> paged(ChatServer.Call call, List<Object[]> rows, String listKey, String sumKey) {
        Collections.reverse(rows); // the later added first among equal times
        rows.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        int page = call.get("page") == null ? 1 : Integer.parseInt(call.get("page"));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i >= 0 && i < Math.min(rows.size(), page * PAGE); i++) out.add(rows.get(i)[1]);
        Map<String, Object> a = ChatServer.ok(null);
        a.remove("info");
        a.put(sumKey, (rows.size() + PAGE - 1) / PAGE);
        a.put(listKey, out);
        return a;
    }

    static Object[] row(long time, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        if (time > 0) m.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time)));
        return new Object[]{time, m};
    }

    /** The latest waiting offer matching the given sender, receiver and id (null matches any). */
    static Store.Offer waiting(Store store, String from, String to, String id) {
        for (int i = store.offers.size() - 1; i >= 0; i--) {
            Store.Offer o = store.offers.get(i);
            if (o.state == 0 && (from == null || from.equals(o.from)) && o.to.equals(to)
                    && (id == null || id.equals(o.id))) return o;
        }
        return null;
    }
}
