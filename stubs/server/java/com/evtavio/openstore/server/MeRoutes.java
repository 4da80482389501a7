/*
 * Part of the stand-in server (see StandInServer): the owner's profile, the shop's account and
 * its top-up orders, and deregistering. WeChat Pay is a billing service that is not here: an order
 * stays unpaid unless a test marks it paid.
 */
package com.evtavio.openstore.server;

import static com.evtavio.openstore.server.HomeRoutes.orDefault;
import static com.evtavio.openstore.server.StandInServer.fail;
import static com.evtavio.openstore.server.StandInServer.ok;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class MeRoutes {
    static final int TOP_UP = 1, SPENDING = 2;

    static void register(StandInServer server) {
        server.route("/opendoor/mch/user/getMyInfo", request -> {
            JSONObject user = server.users.get(String.valueOf(request.param("phone")));
            if (user == null) return fail("用户不存在");
            JSONObject shop = server.shops.get(String.valueOf(user.getString("shopId")));
            JSONObject obj = new JSONObject(true);
            obj.put("phone", user.getString("phone"));
            obj.put("weichatNickname", user.getString("weichatNickname"));
            obj.put("weichatHeadimgurl", user.getString("weichatHeadimgurl"));
            obj.put("contact", shop == null ? null : shop.getString("phone"));
            return ok(obj);
        });

        server.route("/opendoor/mch/user/getAccountDetail", request -> {
            String shopId = request.param("shopId");
            int tab = Integer.parseInt(orDefault(request.param("type"), "1"));
            BigDecimal remain = BigDecimal.ZERO;
            List<JSONObject> shown = new ArrayList<>();
            for (JSONObject record : server.records("accountRecord", shopId)) {
                BigDecimal money = record.getBigDecimal("money");
                remain = record.getIntValue("type") == TOP_UP ? remain.add(money) : remain.subtract(money);
                if (tab == 1 || (tab == 2 && record.getIntValue("type") == TOP_UP) || (tab == 3 && record.getIntValue("type") == SPENDING)) shown.add(record);
            }
            JSONObject obj = new JSONObject(true);
            obj.put("remain", remain);
            obj.put("accountRecord", shown);
            return ok(obj);
        });

        server.route("/opendoor/mch/recharge/wxAppRecharge", request -> {
            String shopId = request.json.getString("shopId");
            BigDecimal money = request.json.getBigDecimal("rechargeMoney");
            if (!server.shops.containsKey(String.valueOf(shopId))) return fail("店铺不存在");
            if (money == null || money.signum() <= 0) return fail("请输入充值金额");
            String orderId = server.newId();
            JSONObject order = new JSONObject(true);
            order.put("platformOrderId", orderId);
            order.put("shopId", shopId);
            order.put("money", money);
            order.put("paid", false);
            server.records("rechargeOrder").add(order);
            JSONObject pay = new JSONObject(true);
            pay.put("appid", "YOUR_WECHAT_APP_ID");
            pay.put("partnerid", "stand-in");
            pay.put("prepayid", "wx" + orderId);
            pay.put("package", "Sign=WXPay");
            pay.put("noncestr", server.newCode());
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("sign", Integer.toHexString((orderId + money).hashCode()));
            JSONObject attach = new JSONObject();
            attach.put("platformOrderId", orderId);
            pay.put("attach", attach.toJSONString());
            return ok(pay);
        });

        server.route("/opendoor/mch/api/wxNotifyUrl/appWeiChatOrderQuery", request -> {
            for (JSONObject order : server.records("rechargeOrder")) {
                if (!order.getString("platformOrderId").equals(request.param("platformOrderId"))) continue;
                if (!order.getBooleanValue("paid")) return fail("订单未支付");
                if (!order.getBooleanValue("booked")) {
                    order.put("booked", true);
                    JSONObject record = new JSONObject(true);
                    record.put("shopId", order.getString("shopId"));
                    record.put("type", TOP_UP);
                    record.put("money", order.getBigDecimal("money"));
                    record.put("orderNum", order.getString("platformOrderId"));
                    record.put("orderDate", System.currentTimeMillis());
                    server.records("accountRecord").add(record);
                }
                return ok(null);
            }
            return fail("订单不存在");
        });

        server.route("/opendoor/mch/user/deleteAccount", request -> {
            String phone = request.param("phone");
            if (server.users.remove(String.valueOf(phone)) == null) return fail("用户不存在");
            server.tokens.values().removeIf(phone::equals);
            return ok(null);
        });
    }
}
