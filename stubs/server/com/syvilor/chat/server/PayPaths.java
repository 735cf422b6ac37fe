/*
 * The server stand-in's paths for recharge and its records, and the pay platform's /order and
 * /query (the pay SDK's host, sent to the same chat.server base). Its answers are signed with the
 * key pair a test puts in Store.payKeys; an order is paid only when a test marks it so.
 */
package com.syvilor.chat.server;

import com.google.gson.Gson;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PayPaths {

    static void register(final ChatServer server) {
        final Store store = server.store;
        // The logged-in user's gold (PayUserNumberBean: info.gold as a string).
        server.on("/Member/user_gold", call -> {
            Store.User u = call.user(store);
            if (u == null) return ChatServer.fail("用户不存在");
            return ChatServer.ok(Collections.singletonMap("gold", String.valueOf(u.gold)));
        });
        // PayMoneyListBean: the two lists at the top level.
        server.on("/Pay/money_list", call -> {
            Map<String, Object> a = ChatServer.ok(null);
            a.remove("info");
            a.put("rmb_list", store.rmbList);
            a.put("gold_list", store.goldList);
            return a;
        });
        // A recharge order for the pay SDK (XXBWechatPayOrderBean.order_msg) with the merchant's private key.
        server.on("/Pay/get_order", call -> {
            Store.User u = call.user(store);
            if (u == null) return ChatServer.fail("用户不存在");
            String money = call.get("money"), type = call.get("payType");
            if (money == null || !money.matches("\\d+") || Integer.parseInt(money) < 6) return ChatServer.fail("充值金额有误");
            if (!"10001".equals(type) && !"10012".equals(type)) return ChatServer.fail("支付方式有误");
            Store.Recharge r = new Store.Recharge();
            r.orderId = "CZ" + (store.recharges.size() + 1);
            r.uid = u.uid;
            r.money = Integer.parseInt(money);
            r.payType = Integer.parseInt(type);
            r.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            store.recharges.add(r);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("orderId", r.orderId);
            order.put("orderName", call.get("product_name"));
            order.put("price", r.money);
            order.put("notifyulr", server.base() + "/Pay/notify");
            order.put("payType", r.payType);
            order.put("privateKey", store.payKeys == null ? ""
                    : Base64.getEncoder().encodeToString(store.payKeys.getPrivate().getEncoded()));
            Map<String, Object> a = ChatServer.ok(null);
            a.remove("info");
            a.put("order_msg", order);
            return a;
        });
        // The user's paid recharges, newest first, 10 a page; pay_sum is the number of pages.
        server.on("/Pay/pay_log", call -> {
            Store.User u = call.user(store);
            if (u == null) return ChatServer.fail("用户不存在");
            List<Map<String, Object>> paid = new ArrayList<>();
            for (Store.Recharge r : store.recharges) {
                if (!r.paid || !r.uid.equals(u.uid)) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("paytype", r.payType == 10001 ? "微信" : "支付宝");
                row.put("pay_money", String.valueOf(r.money));
                row.put("create_time", r.time);
                paid.add(0, row);
            }
            int page = call.get("page") == null ? 1 : Integer.parseInt(call.get("page"));
            Map<String, Object> a = ChatServer.ok(null);
            a.remove("info");
            a.put("pay_sum", (paid.size() + 9) / 10);
            a.put("pay_log", paid.subList(Math.min(paid.size(), (page - 1) * 10), Math.min(paid.size(), page * 10)));
            return a;
        });
        // The pay platform takes an order (transdata) signed with the merchant's key and answers a
        // pay page for it, signed with its own key (the signed text starts with the SDK's appKey as written).
        server.on("/order", call -> {
            Map<String, Object> a = new LinkedHashMap<>();
            String data = call.get("transdata"), sign = call.get("sign");
            Map<?, ?> t = data == null ? null : new Gson().fromJson(URLDecoder.decode(data, "UTF-8"), Map.class);
            Store.Recharge r = t == null ? null : recharge(store, (String) t.get("cporderid"));
            if (r == null || Float.parseFloat((String) t.get("price")) != r.money) {
                a.put("resultCode", 10009);
                a.put("msg", "订单信息有误");
            } else if (store.payKeys == null || sign == null || !verify(store, "appKey=YOUR_APP_KEY&cporderid=" + t.get("cporderid")
                    + "&merchantID=" + t.get("merchantID") + "&notifyurl=" + t.get("notifyurl") + "&paytype="
                    + t.get("payType") + "&price=" + t.get("price") + "&returnurl=" + t.get("returnurl")
                    + "&waresname=" + t.get("waresname"), URLDecoder.decode(sign, "UTF-8"))) {
                a.put("resultCode", 10012);
                a.put("msg", "签名错误");
            } else {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("nonceStr", "N" + call.hashCode());
                info.put("payurl", "http://api.pay.example:7500/pay?cporderid=" + r.orderId);
                a.put("resultCode", 20000);
                a.put("msg", "下单成功");
                a.put("info", info);
                a.put("sign", sign(store, "nonceStr=" + info.get("nonceStr") + "&payurl=" + info.get("payurl")));
            }
            return a;
        });
        // The state of an order: result 1 paid, 0 not (yet).
        server.on("/query", call -> {
            Map<String, Object> a = new LinkedHashMap<>();
            Store.Recharge r = recharge(store, call.get("cporderid"));
            boolean signed = store.payKeys != null && call.get("sign") != null
                    && verify(store, "cporderid=" + call.get("cporderid"), call.get("sign"));
            a.put("resultCode", r == null ? 10009 : signed ? 20000 : 10012);
            a.put("cporderid", call.get("cporderid"));
            a.put("result", r != null && signed && r.paid ? 1 : 0);
            return a;
        });
    }

    static Store.Recharge recharge(Store store, String orderId) {
        for (Store.Recharge r : store.recharges) if (r.orderId.equals(orderId)) return r;
        return null;
    }

    static String sign(Store store, String data) throws Exception {
        Signature s = Signature.getInstance("SHA1withRSA");
        s.initSign(store.payKeys.getPrivate());
        s.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(s.sign());
    }

    static boolean verify(Store store, String data, String sign) throws Exception {
        Signature s = Signature.getInstance("SHA1withRSA");
        s.initVerify(store.payKeys.getPublic());
        s.update(data.getBytes(StandardCharsets.UTF_8));
        try {
            return s.verify(Base64.getMimeDecoder().decode(sign));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
