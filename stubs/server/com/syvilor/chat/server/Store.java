/*
 * The server stand-in's in-memory data: what the app's own server would keep in its database.
 */
package com.syvilor.chat.server;

import java.util.LinkedHashMap;
import java.util.Map;

public class Store {

    public static class User {
        public String uid;
        public String username;
        public String password; // md5 hex, as the app sends it
        public String nickname;
        public String avatar = "";
        public int sex;
        public String phone = "";
        public int gold;
        public String location = "";
        public int is_auth; // 0 unverified, 1 under review, 2 verified
        public int profit_gold; // earnings (宝石)
        public int notice_sum; // unread notices
        public int state; // 1 online (Txlive/update_state), 0 after Member/login_out
        public long last_online; // s, Heartbeat/last_online
        public String three_uid; // "type:uid" of a third-party login (Member/easemob_reg)
        public int logins; // Member/easemob_reg logins; the first one is the first login (user_info is_first)
        // host's reserve settings (Member/cover_face, set_cover, Rightfemale/set_reserve); hobbies comma-joined
        public int is_cover_face, open_face_gold = 100, is_open_reserve, is_video_auth;
        public String hobbies = "";
        // host's paid calls on/off (Paynvitation/video_swith), verification video and its plays (statistics_video_once)
        public int swith = 1, video_plays;
        public String video_url = "", video_img = "";
    }

    /** The published app version that Uptateversion/update_version_number reports. */
    public static class Version {
        public int version_code = 1;
        public String update_content = "";
        public String apk_url = "";
        public int is_must;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    /** Friend call requests (Txlive/offer_live), oldest first; state 0 waiting, 1 agreed, 2 refused, 3 cancelled. */
    public final java.util.List<Offer> offers = new java.util.ArrayList<>();

    public static class Offer {
        public String id, from, to, message;
        public int state;
        public Order order; // Videochat/offer_live: the reserved call (is_reserve 1), else null
        public long time = System.currentTimeMillis();
    }
    /** System messages (Message/get_message_admin): to uid, or to everyone when uid is null. */
    public static class Notice {
        public String uid, message;
        public long time = System.currentTimeMillis();
    }
    public final java.util.List<Notice> notices = new java.util.ArrayList<>();
    /** A host's earnings (Pay/consumer_log): from → host, money in 宝石, what it paid for. */
    public static class Earning {
        public String host, from, type;
        public int money;
        public long time = System.currentTimeMillis();
    }
    public final java.util.List<Earning> earnings = new java.util.ArrayList<>();

    /** Credits a host's profit_gold and logs it for Pay/consumer_log. */
    public void earn(String host, String from, int money, String type) {
        Earning e = new Earning();
        e.host = host;
        e.from = from;
        e.money = money;
        e.type = type;
        earnings.add(e);
        users.get(host).profit_gold += money;
    }
    /** A host's bookable time slot (Rightfemale/add_appointment_time); start/end in ms. */
    public static class Slot {
        public int aid, money;
        public String host;
        public long start, end;
    }

    /** A booking of a slot (Rightfemale/add_chat_order); order_status 1 running, 2 failed, 3 done. */
    public static class Order {
        public int orderid, order_status = 1;
        public String uid;
        public Slot slot;
    }

    public final java.util.List<Slot> slots = new java.util.ArrayList<>();
    public final java.util.List<Order> orders = new java.util.ArrayList<>();
    public int nextAid = 1, nextOrderid = 1;

    /** The booking of a slot, or null while it is free. */
    public Order orderOf(Slot s) {
        for (Order o : orders) if (o.slot == s && o.order_status != 2) return o;
        return null;
    }
    public final Version version = new Version();
    /** Heartbeat period in s (Heartbeat/global_time). */
    public int heartbeat_time = 60;
    /** A gift that pays for a call to a host (Paynvitation/gift_list): money in gold, videotime in minutes. */
    public static class Gift {
        public int id, money, videotime;
        public String name, img = "";
    }
    /** A paid call invite (Paynvitation/Paynvitation_video) from uid to host;
     *  handle_status 0 waiting, 1 accepted, 2 rejected, 3 timed out (Paynvitation/inviter_handle). */
    public static class Invite {
        public int orderid, handle_status;
        public String uid, host;
        public Gift gift;
        public long started, ended; // ms: Paynvitation/inviter_start_video, inviter_end_video
    }
    public final java.util.List<Gift> gifts = new java.util.ArrayList<>();
    public final java.util.List<Invite> invites = new java.util.ArrayList<>();
    /** Random match (CallPaths): uid → room_id of who waits in Txlive/get_room_id; open hours [matchFrom, matchTo). */
    public final Map<String, String> waiting = new LinkedHashMap<>();
    public int nextRoom = 1, matchFrom = 0, matchTo = 24, nextCallOrder = 1;
    /** Tips the waiting view rolls (Randomvideo/prompt_message). */
    public final java.util.List<String> tips = new java.util.ArrayList<>();
    /** Gifts given in a random call (Renewinviter) and paid face openings (Pay/consumerOpenFace): uid pays host. */
    public final java.util.List<Invite> renews = new java.util.ArrayList<>(), faceOpens = new java.util.ArrayList<>();
    /** Reports (Member/report): {uid, other_id}. */
    public final java.util.List<String[]> reports = new java.util.ArrayList<>();
    /** Friend requests (Friends/add_friend) from → to; status "0" waiting, "1" agreed, "2" refused. */
    public static class FriendRequest {
        public String id, from, to, message, status = "0";
        public long time;
    }
    public final java.util.List<FriendRequest> friendRequests = new java.util.ArrayList<>();
    /** uid → the uids of its friends (kept on both sides). */
    public final Map<String, java.util.Set<String>> friends = new LinkedHashMap<>();
    /** Uploaded files (avatars, identity photos) by the path they are served under. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** Recharge choices (Pay/money_list): yuan, and the gold each buys at the same index. */
    public final java.util.List<String> rmbList = new java.util.ArrayList<>(java.util.Arrays.asList("6", "30", "98", "298")),
            goldList = new java.util.ArrayList<>(java.util.Arrays.asList("60", "300", "980", "2980"));
    /** A recharge order (Pay/get_order); paid only when the pay platform says so. */
    public static class Recharge {
        public String orderId, uid, time;
        public int money, payType;
        public boolean paid;
    }
    public final java.util.List<Recharge> recharges = new java.util.ArrayList<>();
    /** The pay key pair a test makes (merchant's and platform's alike); none here, so no order can be signed. */
    public java.security.KeyPair payKeys;
    private int nextUid = 10001;

    public User addUser(String username, String md5Password, String nickname) {
        User u = new User();
        u.uid = String.valueOf(nextUid++);
        u.username = username;
        u.password = md5Password;
        u.nickname = nickname;
        users.put(u.uid, u);
        return u;
    }
}
