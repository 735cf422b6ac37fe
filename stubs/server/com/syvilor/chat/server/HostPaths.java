/*
 * The server stand-in's paths for browsing hosts, gift calls, paid invites and call requests.
 */
package com.syvilor.chat.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HostPaths {

    static void register(final ChatServer server) {
        final Store store = server.store;

        // The host answers a paid invite (1 accept, 2 reject, 3 timeout); the caller may only let it time out (3).
        // InviterReqBean: handle_status as stored. An accepted invite costs the caller the gift's gold.
        server.on("/Paynvitation/inviter_handle", call -> {
            Store.User u = call.user(store);
            Store.Invite inv = invite(store, call.get("orderid"));
            String s = String.valueOf(call.get("handle_status"));
            if (u == null || inv == null || !(u.uid.equals(inv.host) || u.uid.equals(inv.uid) && s.equals("3")))
                return ChatServer.fail("订单不存在");
            if (inv.handle_status != 0) return ChatServer.fail("邀请已失效");
            if (!s.matches("[123]")) return ChatServer.fail("参数错误");
            inv.handle_status = Integer.parseInt(s);
            if (inv.handle_status == 1) store.users.get(inv.uid).gold -= inv.gift.money;
            Map<String, Object> a = ChatServer.ok(null);
            a.remove("info");
            a.put("handle_status", inv.handle_status);
            return a;
        });
        // OrderGirlBean: verified hosts (sex 1, is_video_auth 2) but the caller, 10 a page; sort hot (most
        // played first), new (newest first) or city (the caller's location); a non-empty id finds that host only.
        server.on("/Rightfemale/get_rightfemale_list", call -> {
            Store.User me = call.user(store);
            if (me == null) return ChatServer.fail("用户不存在");
            String id = call.get("id") == null ? "" : call.get("id"), sort = String.valueOf(call.get("sort"));
            List<Store.User> hosts = new ArrayList<>();
            for (Store.User u : store.users.values())
                if (u.sex == 1 && u.is_video_auth == 2 && u != me && (id.isEmpty() || id.equals(u.uid))
                        && (!sort.equals("city") || !id.isEmpty() || u.location.equals(me.location))) hosts.add(u);
            if (hosts.isEmpty() && !id.isEmpty()) return ChatServer.fail("没有该主播");
            if (sort.equals("hot")) hosts.sort((a, b) -> b.video_plays - a.video_plays);
            if (sort.equals("new")) java.util.Collections.reverse(hosts);
            int page = Math.max(1, Integer.parseInt(call.get("page"))), from = Math.min(hosts.size(), (page - 1) * 10);
            List<Map<String, Object>> info = new ArrayList<>();
            for (Store.User u : hosts.subList(from, Math.min(hosts.size(), from + 10))) {
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("id", u.uid);
                h.put("show_id", u.uid);
                h.put("nickname", u.nickname);
                h.put("avatar", u.avatar);
                h.put("location", u.location);
                h.put("swith", String.valueOf(u.swith));
                h.put("video_url", u.video_url);
                h.put("video_img", u.video_img);
                h.put("hobbies", u.hobbies);
                String free = "0";
                for (Store.Slot s : store.slots)
                    if (u.uid.equals(s.host) && s.end > System.currentTimeMillis() && store.orderOf(s) == null) free = "1";
                h.put("have_appointment", free);
                info.add(h);
            }
            Map<String, Object> a = ChatServer.ok(info);
            a.put("page_sum", (hosts.size() + 9) / 10);
            return a;
        });
        server.on("/Statisticstime/statistics_video_once", call -> {
            Store.User u = store.users.get(call.get("other_id"));
            if (u == null) return ChatServer.fail("用户不存在");
            u.video_plays++;
            return ChatServer.ok(null);
        });
        // CallPhoneSelectBean: action select reads, update (swith 0|1) sets whether the host takes paid calls.
        server.on("/Paynvitation/video_swith", call -> {
            Store.User u = call.user(store);
            if (u == null) return ChatServer.fail("用户不存在");
            if ("update".equals(call.get("action"))) {
                if (!String.valueOf(call.get("swith")).matches("[01]")) return ChatServer.fail("参数错误");
                u.swith = Integer.parseInt(call.get("swith"));
            }
            return ChatServer.ok(java.util.Collections.singletonMap("swith", String.valueOf(u.swith)));
        });
        // The verification video (multipart "file"): kept in uploads, the host's video is then under review.
        server.on("/Rightfemale/upload_video_auth", call -> {
            Store.User u = call.user(store);
            if (u == null || !call.files.containsKey("file")) return ChatServer.fail("请先录制视频");
            String path = "/upload/video_" + u.uid + "_" + store.uploads.size() + ".mp4";
            store.uploads.put(path, call.files.get("file"));
            u.video_url = server.base() + path;
            u.is_video_auth = 1;
            return ChatServer.ok(null);
        });
        // GiftBean: the gifts in the store (all fields strings).
        server.on("/Paynvitation/gift_list", call -> {
            List<Map<String, Object>> info = new ArrayList<>();
            for (Store.Gift g : store.gifts) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(g.id));
                m.put("name", g.name);
                m.put("videotime", String.valueOf(g.videotime));
                m.put("money", String.valueOf(g.money));
                m.put("img", g.img);
                info.add(m);
            }
            return ChatServer.ok(info);
        });
        // CallPhoneReqBean: a waiting invite order to a host who takes calls, if the caller's gold covers the gift.
        server.on("/Paynvitation/Paynvitation_video", call -> {
            Store.User u = call.user(store), host = store.users.get(call.get("inviter_id"));
            Store.Gift g = null;
            for (Store.Gift x : store.gifts) if (String.valueOf(x.id).equals(call.get("gift_id"))) g = x;
            if (u == null || host == null || g == null) return ChatServer.fail("参数错误");
            if (host.swith != 1) return ChatServer.fail("对方正在视频中");
            if (u.gold < g.money) return ChatServer.fail("余额不足，请充值");
            Store.Invite i = new Store.Invite();
            i.orderid = store.nextCallOrder++;
            i.uid = u.uid;
            i.host = host.uid;
            i.gift = g;
            store.invites.add(i);
            Map<String, Object> a = ChatServer.ok(null);
            a.remove("info");
            a.put("orderid", String.valueOf(i.orderid));
            return a;
        });
    }

    static Store.Invite invite(Store store, String orderid) {
        for (Store.Invite i : store.invites) if (String.valueOf(i.orderid).equals(orderid)) return i;
        return null;
    }
}
