/*
 * The server stand-in's paths for the main screen, random match and video calls.
 */
package com.syvilor.chat.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CallPaths {

    static void register(final ChatServer server) {
        final Store store = server.store;
        // The logged-in user's profile (UserCenterUserBean: all fields strings).
        server.on("/Member/user_info", call -> {
            Store.User u = call.user(store);
            if (u == null) return ChatServer.fail("用户不存在");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", u.uid);
            info.put("show_id", u.uid);
            info.put("nickname", u.nickname);
            info.put("avatar", u.avatar);
            info.put("sex", String.valueOf(u.sex));
            info.put("gold", String.valueOf(u.gold));
            info.put("profit_gold_sum", String.valueOf(u.profit_gold));
            info.put("is_auth", String.valueOf(u.is_auth));
            info.put("notice_sum", String.valueOf(u.notice_sum));
            info.put("location", u.location);
            Map<String, Object> answer = ChatServer.ok(info);
            answer.put("is_first", u.logins == 1 ? 1 : 0);
            return answer;
        });
        // IsHasPhoneBean: ishasphone 1 when the user has bound a phone (which_time tells the caller).
        server.on("/Rightfemale/get_judge_phone", call -> {
            Store.User u = call.user(store);
            if (u == null) return ChatServer.fail("用户不存在");
            return top("ishasphone", u.phone == null || u.phone.isEmpty() ? 0 : 1);
        });
        // SomeOneCallmeBean: a paid invite to this host still waiting for the answer.
        server.on("/Paynvitation/inviter_time_underway", call -> {
            Store.User u = call.user(store);
            if (u == null) return ChatServer.fail("用户不存在");
            for (Store.Invite i : store.invites) {
                Store.User from = store.users.get(i.uid);
                if (!u.uid.equals(i.host) || i.handle_status != 0 || from == null) continue;
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("uid", from.uid);
                info.put("nickname", from.nickname);
                info.put("sex", String.valueOf(from.sex));
                info.put("avatar", from.avatar);
                info.put("giftImgUrl", i.gift == null ? "" : i.gift.img);
                info.put("giftName", i.gift == null ? "" : i.gift.name);
                info.put("money", i.gift == null ? "0" : String.valueOf(i.gift.money));
                info.put("orderId", String.valueOf(i.orderid));
                Map<String, Object> a = top("is_video_phone", 1);
                a.put("info", info);
                return a;
            }
            return top("is_video_phone", 0);
        });
        // IsInviteBean: random match is open from matchFrom to matchTo o'clock.
        server.on("/Paynvitation/is_inviter_time", call -> {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            Map<String, Object> a = top("isOpen", hour >= store.matchFrom && hour < store.matchTo ? 1 : 0);
            a.put("open_time", String.format("%02d:00-%02d:00", store.matchFrom, store.matchTo));
            a.put("desc", "随机匹配开放时间");
            return a;
        });
        // RoomBean: joins the first other user waiting (otherId, their room) or waits in a new room (otherId 0).
        server.on("/Txlive/get_room_id", call -> {
            Store.User u = call.user(store);
            if (u == null) return ChatServer.fail("用户不存在");
            store.waiting.remove(u.uid);
            Map<String, Object> room = new LinkedHashMap<>();
            if (store.waiting.isEmpty()) {
                String id = String.valueOf(store.nextRoom++);
                store.waiting.put(u.uid, id);
                room.put("otherId", 0);
                room.put("room_id", id);
            } else {
                String other = store.waiting.keySet().iterator().next();
                room.put("otherId", Integer.parseInt(other));
                room.put("room_id", store.waiting.remove(other));
            }
            return top("userInfo", room);
        });
        // RandomForAvatarBean: avatars of other users for the waiting view.
        server.on("/Randomvideo/video_connect_line", call -> {
            List<Map<String, String>> action = new ArrayList<>();
            for (Store.User o : store.users.values())
                if (!o.uid.equals(call.get("uid")) && !o.avatar.isEmpty())
                    action.add(Collections.singletonMap("avatar", o.avatar));
            Collections.shuffle(action);
            return top("action", action.subList(0, Math.min(10, action.size())));
        });
        server.on("/Randomvideo/prompt_message", call -> top("action", store.tips));
        // OtherBean: the other side of a call.
        server.on("/Txlive/get_faceing_user_info", call -> {
            Store.User o = store.users.get(call.get("user_id"));
            if (o == null) return ChatServer.fail("用户不存在");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("nickname", o.nickname);
            info.put("avatar", o.avatar);
            info.put("sex", String.valueOf(o.sex));
            info.put("show_id", o.uid);
            info.put("location", o.location);
            info.put("open_face_gold", String.valueOf(o.open_face_gold));
            info.put("is_cover_face", String.valueOf(o.is_cover_face));
            return top("otherInfo", info);
        });
        // A random call starts: neither side waits any more.
        server.on("/Randomvideo/random_video", call -> {
            if (call.user(store) == null || !store.users.containsKey(call.get("other_id")))
                return ChatServer.fail("用户不存在");
            store.waiting.remove(call.get("uid"));
            store.waiting.remove(call.get("other_id"));
            return ChatServer.ok(null);
        });
        server.on("/Randomvideo/friends_random_video", call -> {
            java.util.Set<String> f = store.friends.get(call.get("uid"));
            boolean reserve = "1".equals(call.get("is_reserve"));
            return reserve || f != null && f.contains(call.get("friend_id"))
                    ? ChatServer.ok(null) : ChatServer.fail("对方不是你的好友");
        });
        // A paid call: started, time left (DefaultDisconnectTimeBean), ended.
        server.on("/Paynvitation/inviter_start_video", call -> {
            Store.Invite i = paid(store, call.get("uid"), call.get("orderid"));
            if (i == null) return ChatServer.fail("订单不存在");
            if (i.started == 0) i.started = System.currentTimeMillis();
            return ChatServer.ok(null);
        });
        server.on("/Paynvitation/inviter_time", call -> {
            Store.Invite i = paid(store, call.get("uid"), null);
            if (i == null) return ChatServer.fail("没有进行中的通话");
            // The app asks at the same time as it starts the call: not started yet is the full time.
            long left = i.gift.videotime * 60L - (i.started == 0 ? 0 : System.currentTimeMillis() - i.started) / 1000;
            return top("time", (int) Math.max(0, left));
        });
        server.on("/Paynvitation/inviter_end_video", call -> {
            Store.Invite i = paid(store, call.get("uid"), call.get("orderid"));
            if (i == null) return ChatServer.fail("订单不存在");
            i.ended = System.currentTimeMillis();
            return ChatServer.ok(null);
        });
        // A gift in a random call: paid from the giver's gold, the host earns it when the call ends.
        server.on("/Renewinviter/Paynvitation_video", call -> {
            Store.User u = call.user(store);
            Store.Gift g = null;
            for (Store.Gift x : store.gifts) if (String.valueOf(x.id).equals(call.get("gift_id"))) g = x;
            if (u == null || g == null || !store.users.containsKey(call.get("inviter_id")))
                return ChatServer.fail("参数错误");
            if (u.gold < g.money) return ChatServer.fail("余额不足");
            u.gold -= g.money;
            store.renews.add(order(store, u.uid, call.get("inviter_id"), g));
            return ChatServer.ok(null);
        });
        server.on("/Renewinviter/inviter_end_video", call -> {
            for (Store.Invite i : store.renews)
                if (String.valueOf(i.orderid).equals(call.get("order_id")) && i.ended == 0) {
                    i.ended = System.currentTimeMillis();
                    store.earn(i.host, i.uid, i.gift.money, "礼物");
                    return ChatServer.ok(null);
                }
            return ChatServer.fail("订单不存在");
        });
        // Removing the other side's cover costs its open_face_gold.
        server.on("/Pay/consumerOpenFace", call -> {
            Store.User u = call.user(store), o = store.users.get(call.get("friend_id"));
            if (u == null || o == null) return ChatServer.fail("用户不存在");
            if (o.is_cover_face != 1) return ChatServer.fail("对方没有开启遮面");
            if (u.gold < o.open_face_gold) return ChatServer.fail("余额不足，请充值");
            u.gold -= o.open_face_gold;
            store.earn(o.uid, u.uid, o.open_face_gold, "揭面");
            store.faceOpens.add(order(store, u.uid, o.uid, null));
            Map<String, Object> a = ChatServer.ok(null);
            a.put("msg", "揭面成功");
            return a;
        });
        server.on("/Pay/InviterOpenFace", call -> {
            for (Store.Invite i : store.faceOpens)
                if (String.valueOf(i.orderid).equals(call.get("order_id")) && i.host.equals(call.get("uid"))) {
                    i.handle_status = 1;
                    return ChatServer.ok(null);
                }
            return ChatServer.fail("订单不存在");
        });
        server.on("/Friends/add_friend", call -> {
            Store.User u = call.user(store);
            String to = call.get("friend_id");
            if (u == null || !store.users.containsKey(to) || u.uid.equals(to)) return ChatServer.fail("用户不存在");
            if (store.friends.getOrDefault(u.uid, new HashSet<>()).contains(to)) return ChatServer.fail("你们已经是好友了");
            for (Store.FriendRequest r : store.friendRequests)
                if (r.from.equals(u.uid) && r.to.equals(to) && "0".equals(r.status)) return ChatServer.fail("已发送过好友请求");
            Store.FriendRequest r = new Store.FriendRequest();
            r.id = String.valueOf(store.friendRequests.size() + 1);
            r.from = u.uid;
            r.to = to;
            r.message = call.get("add_msg");
            r.time = System.currentTimeMillis();
            store.friendRequests.add(r);
            Map<String, Object> a = ChatServer.ok(null);
            a.put("msg", "好友请求已发送");
            return a;
        });
        server.on("/Member/report", call -> {
            if (call.user(store) == null || !store.users.containsKey(call.get("other_id")))
                return ChatServer.fail("用户不存在");
            store.reports.add(new String[]{call.get("uid"), call.get("other_id")});
            Map<String, Object> a = ChatServer.ok(null);
            a.put("msg", "举报成功");
            return a;
        });
    }

    /** {status:1, msg, key: value}: beans that read their fields at the top level. */
    private static Map<String, Object> top(String key, Object value) {
        Map<String, Object> a = ChatServer.ok(null);
        a.remove("info");
        a.put(key, value);
        return a;
    }

    /** The user's accepted paid call not yet ended (the given order, or the latest one). */
    private static Store.Invite paid(Store store, String uid, String orderid) {
        Store.Invite found = null;
        for (Store.Invite i : store.invites)
            if (i.handle_status == 1 && i.ended == 0 && (uid.equals(i.uid) || uid.equals(i.host))
                    && (orderid == null || orderid.equals(String.valueOf(i.orderid)))) found = i;
        return found;
    }

    private static Store.Invite order(Store store, String uid, String host, Store.Gift gift) {
        Store.Invite i = new Store.Invite();
        i.orderid = store.nextCallOrder++;
        i.uid = uid;
        i.host = host;
        i.gift = gift;
        i.handle_status = 1;
        return i;
    }
}
