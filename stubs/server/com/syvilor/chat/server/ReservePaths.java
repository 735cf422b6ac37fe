/*
 * The server stand-in's paths for reservations, time plans and the host's settings.
 */
package com.syvilor.chat.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ReservePaths {

    static void register(final ChatServer server) {
        final Store store = server.store;

        // IsAppoinmentBean: appointmentSegment 1 while a booking of (or with) the user covers now.
        server.on("/Videochat/is_appointment_segment", call -> {
            Store.User u = call.user(store);
            if (u == null) return ChatServer.fail("用户不存在");
            long now = System.currentTimeMillis();
            int busy = 0;
            for (Store.Order o : store.orders)
                if (o.order_status == 1 && (u.uid.equals(o.uid) || u.uid.equals(o.slot.host))
                        && o.slot.start <= now && now < o.slot.end) busy = 1;
            Map<String, Object> a = ChatServer.ok(null);
            a.remove("info");
            a.put("appointmentSegment", busy);
            if (busy == 1) a.put("msg", "你在当前时段有预约未处理，请先处理预约");
            return a;
        });
        // A reserved call: the booker or the host of a running booking calls the other party.
        server.on("/Videochat/offer_live", call -> {
            Store.User me = call.user(store);
            Store.Order order = null;
            for (Store.Order o : store.orders)
                if (String.valueOf(o.orderid).equals(call.get("orderid"))
                        && String.valueOf(o.slot.aid).equals(call.get("aid"))) order = o;
            if (me == null || order == null || !(me.uid.equals(order.uid) || me.uid.equals(order.slot.host)))
                return ChatServer.fail("预约不存在");
            String other = me.uid.equals(order.uid) ? order.slot.host : order.uid;
            if (!other.equals(call.get("isauth_uid"))) return ChatServer.fail("预约不存在");
            long now = System.currentTimeMillis();
            if (order.order_status != 1 || now < order.slot.start || now >= order.slot.end)
                return ChatServer.fail("不在预约时段内");
            Store.Offer o = new Store.Offer();
            o.id = String.valueOf(store.offers.size() + 1);
            o.from = me.uid;
            o.to = other;
            o.message = call.get("offer_msg");
            o.order = order;
            store.offers.add(o);
            return ChatServer.ok(null);
        });
        // The callee answers a reserved call: status "1" agrees (the booking is then done), "0" refuses.
        server.on("/Videochat/offer_live_result", call -> {
            Store.Offer o = CenterPaths.waiting(store, call.get("friend_id"), call.get("uid"), call.get("message_id"));
            if (o == null || o.order == null) return ChatServer.fail("邀请已失效");
            o.state = "1".equals(call.get("status")) ? 1 : 2;
            if (o.state == 1) o.order.order_status = 3;
            return ChatServer.ok(null);
        });

        // The host's bookable days for a user: future slots by day, status "1" once booked.
        server.on("/Rightfemale/get_appointment_timelist", call -> {
            Store.User host = store.users.get(call.get("isauth_uid"));
            if (host == null || host.is_open_reserve != 1) return ChatServer.fail("主播暂未开启预约");
            return ChatServer.ok(days(store, host.uid));
        });
        // Books a free slot: its price goes from the user's gold to the host's earnings.
        server.on("/Rightfemale/add_chat_order", call -> {
            Store.User u = call.user(store);
            Store.Slot s = slot(store, call.get("aid"));
            if (u == null || s == null || s.end <= System.currentTimeMillis()) return ChatServer.fail("该时段不存在");
            if (u.uid.equals(s.host)) return ChatServer.fail("不能预约自己的时段");
            if (store.orderOf(s) != null) return ChatServer.fail("该时段已被预约");
            if (u.gold < s.money) return ChatServer.fail("余额不足，请先充值");
            u.gold -= s.money;
            store.earn(s.host, u.uid, s.money, "预约");
            Store.Order o = new Store.Order();
            o.orderid = store.nextOrderid++;
            o.uid = u.uid;
            o.slot = s;
            store.orders.add(o);
            return ChatServer.ok(null);
        });
        // CoverStateBean: the user's (otherId's) cover and reserve settings, all strings.
        server.on("/Member/cover_face", call -> {
            Store.User u = store.users.get(call.get("otherId"));
            if (u == null) return ChatServer.fail("用户不存在");
            boolean hasTime = false;
            for (Store.Slot s : store.slots)
                if (s.host.equals(u.uid) && s.end > System.currentTimeMillis()) hasTime = true;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("open_face_gold", "" + u.open_face_gold);
            info.put("is_cover_face", "" + u.is_cover_face);
            info.put("sex", "" + u.sex);
            info.put("is_auth", "" + u.is_auth);
            info.put("is_video_auth", "" + u.is_video_auth);
            info.put("is_open_reserve", "" + u.is_open_reserve);
            info.put("is_appointment_time", hasTime ? "1" : "0");
            info.put("hobbies", u.hobbies);
            return ChatServer.ok(info);
        });
        // The answer's msg names the action done (CoverSettingActivity reads it).
        server.on("/Member/set_cover", call -> {
            Store.User u = call.user(store);
            if (u == null) return ChatServer.fail("用户不存在");
            String action = call.get("action");
            if ("set_is_cover".equals(action)) u.is_cover_face = "1".equals(call.get("is_cover")) ? 1 : 0;
            else if ("set_gold".equals(action)) {
                int gold = Integer.parseInt(call.get("gold"));
                if (gold < 100 || gold > 9900) return ChatServer.fail("金额不在可设置范围");
                u.open_face_gold = gold;
            } else return ChatServer.fail("未知操作");
            Map<String, Object> a = ChatServer.ok(null);
            a.put("msg", action);
            return a;
        });
        server.on("/Rightfemale/set_reserve", call -> {
            Store.User u = call.user(store);
            if (u == null || !"set_is_open_reserve".equals(call.get("action"))) return ChatServer.fail("修改失败");
            u.is_open_reserve = "1".equals(call.get("is_open_reserve")) ? 1 : 0;
            return ChatServer.ok(null);
        });
        // The host's own time plan.
        server.on("/Rightfemale/edit_rightfemale_list", call -> {
            Store.User u = call.user(store);
            if (u == null) return ChatServer.fail("用户不存在");
            return ChatServer.ok(days(store, u.uid));
        });
        // action del or edit (start_time, end_time) of one of the host's free slots.
        server.on("/Rightfemale/edit_rightfemale_info", call -> {
            Store.User u = call.user(store);
            Store.Slot s = slot(store, call.get("aid"));
            if (u == null || s == null || !s.host.equals(u.uid)) return ChatServer.fail("该时段不存在");
            if (store.orderOf(s) != null) return ChatServer.fail("该时段已被预约，不能修改");
            if ("del".equals(call.get("action"))) store.slots.remove(s);
            else {
                String bad = times(store, s, u.uid, call.get("start_time"), call.get("end_time"));
                if (bad != null) return ChatServer.fail(bad);
            }
            return ChatServer.ok(null);
        });
        // A new slot: at least 3 minutes, not in the past, not overlapping; price minutes × 200.
        server.on("/Rightfemale/add_appointment_time", call -> {
            Store.User u = call.user(store);
            if (u == null) return ChatServer.fail("用户不存在");
            Store.Slot s = new Store.Slot();
            s.host = u.uid;
            String bad = times(store, s, u.uid, call.get("start_time"), call.get("end_time"));
            if (bad != null) return ChatServer.fail(bad);
            s.aid = store.nextAid++;
            store.slots.add(s);
            return ChatServer.ok(null);
        });
        server.on("/Rightfemale/get_isauthmember_hobbies", call -> {
            Store.User u = call.user(store);
            if (u == null) return ChatServer.fail("用户不存在");
            return ChatServer.ok(tags(u.hobbies));
        });
        server.on("/Rightfemale/edit_isauthmember_hobbies", call -> {
            Store.User u = call.user(store);
            String hobbies = call.get("hobbies");
            if (u == null || !"edit".equals(call.get("action")) || hobbies == null) return ChatServer.fail("编辑失败");
            if (tags(hobbies).length > 5) return ChatServer.fail("最多5个标签");
            u.hobbies = hobbies;
            return ChatServer.ok(null);
        });
        // The bookings the user made or got, each showing the other party; order_status from the clock:
        // 0 not started, 1 running, 2 missed (or failed), 3 done.
        server.on("/Rightfemale/get_my_reserve_list", call -> {
            Store.User u = call.user(store);
            if (u == null) return ChatServer.fail("用户不存在");
            List<Object> list = new ArrayList<>();
            long now = System.currentTimeMillis();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm"), hm = new SimpleDateFormat("HH:mm");
            for (Store.Order o : store.orders) {
                if (!u.uid.equals(o.uid) && !u.uid.equals(o.slot.host)) continue;
                Store.User other = store.users.get(u.uid.equals(o.uid) ? o.slot.host : o.uid);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("isauth_uid", other.uid);
                r.put("nickname", other.nickname);
                r.put("avatar", other.avatar);
                r.put("hobbies", tags(other.hobbies));
                r.put("reserve_time", day.format(o.slot.start) + "-" + hm.format(o.slot.end));
                r.put("payment_amount", "" + o.slot.money);
                r.put("order_status", o.order_status != 1 ? o.order_status
                        : now < o.slot.start ? 0 : now < o.slot.end ? 1 : 2);
                r.put("state", other.state);
                r.put("aid", "" + o.slot.aid);
                r.put("orderid", "" + o.orderid);
                list.add(r);
            }
            return ChatServer.ok(list);
        });
    }

    static Store.Slot slot(Store store, String aid) {
        for (Store.Slot s : store.slots) if (String.valueOf(s.aid).equals(aid)) return s;
        return null;
    }

    static String[] tags(String hobbies) {
        return hobbies == null || hobbies.isEmpty() ? new String[0] : hobbies.split(",");
    }

    /** Sets a slot's times ("y-M-d H:m:s") and price, or tells why they can't be. */
    static String times(Store store, Store.Slot s, String host, String start, String end) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long from = f.parse(start).getTime(), to = f.parse(end).getTime();
        if (to - from < 3 * 60000) return "时段不能少于3分钟";
        if (from + 60000 <= System.currentTimeMillis()) return "开始时间已过";
        for (Store.Slot o : store.slots)
            if (o != s && o.host.equals(host) && from < o.end && o.start < to) return "与已有时段重叠";
        s.start = from;
        s.end = to;
        s.money = (int) ((to - from) / 60000) * 200;
        return null;
    }

    /** TimeListBean / MtTimePlanBean info: the host's slots that haven't ended, by day. */
    static List<Object> days(Store store, String host) {
        List<Store.Slot> mine = new ArrayList<>();
        for (Store.Slot s : store.slots) if (s.host.equals(host) && s.end > System.currentTimeMillis()) mine.add(s);
        mine.sort((a, b) -> Long.compare(a.start, b.start));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd"), hm = new SimpleDateFormat("HH:mm");
        Map<String, List<Object>> byDay = new LinkedHashMap<>();
        for (Store.Slot s : mine) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("aid", "" + s.aid);
            d.put("start_time", hm.format(s.start));
            d.put("end_time", hm.format(s.end));
            d.put("money", "" + s.money);
            d.put("status", store.orderOf(s) != null ? "1" : "0");
            byDay.computeIfAbsent(day.format(s.start), k -> new ArrayList<>()).add(d);
        }
        List<Object> info = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byDay.entrySet()) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("day", e.getKey());
            d.put("detail", e.getValue());
            info.add(d);
        }
        return info;
    }
}
