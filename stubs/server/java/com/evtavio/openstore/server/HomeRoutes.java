/*
 * Part of the stand-in server (see StandInServer): the home tab's figures and feed, counted from
 * the shop's records.
 */
package com.evtavio.openstore.server;

import static com.evtavio.openstore.server.StandInServer.daysAgo;
import static com.evtavio.openstore.server.StandInServer.fail;
import static com.evtavio.openstore.server.StandInServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class HomeRoutes {
    /** Article classifications of the two home pages. */
    static final int EXPAND_CASES = 1, SHOP_ACADEMY = 2;

    static void register(StandInServer server) {
        server.route("/opendoor/mch/user/findIndex", request -> {
            JSONObject user = server.users.get(String.valueOf(request.param("phone")));
            JSONObject obj = new JSONObject(true);
            JSONArray shopInfo = new JSONArray();
            obj.put("shopInfo", shopInfo);
            if (user == null) return ok(obj);
            JSONObject shop = server.shops.get(user.getString("shopId"));
            if (shop == null) return fail("未添加门店");
            JSONObject info = new JSONObject(true);
            for (String key : new String[]{"shopId", "shopName", "bannerUrl", "address", "addressDetail"}) info.put(key, shop.get(key));
            shopInfo.add(info);
            obj.put("performance", performance(server, shop.getString("shopId")));
            return ok(obj);
        });

        server.route("/opendoor/article/findActivityClassification", request -> {
            String shopId = request.param("shopId");
            int page = Integer.parseInt(orDefault(request.param("page"), "1"));
            int pageSize = Integer.parseInt(orDefault(request.param("pageSize"), "10"));
            JSONObject obj = new JSONObject(true);
            obj.put("coupon", server.records("coupon", shopId));
            JSONObject upcoming = pending(server, shopId);
            obj.put("upcoming", upcoming);
            obj.put("abnormal", upcoming);
            List<JSONObject> cases = StandInServer.page(articles(server, EXPAND_CASES), page, pageSize);
            JSONObject extendedLesson = new JSONObject(true);
            extendedLesson.put("count", cases.size());
            extendedLesson.put("extendedLessonInfo", cases);
            obj.put("extendedLesson", extendedLesson);
            List<JSONObject> academy = StandInServer.page(articles(server, SHOP_ACADEMY), page, pageSize);
            JSONObject information = new JSONObject(true);
            information.put("count", academy.size());
            information.put("information", academy);
            obj.put("information", information);
            return ok(obj);
        });
    }

    /** Today's figures, each with its change since yesterday, and today's tasks against the plan. */
    static JSONObject performance(StandInServer server, String shopId) {
        JSONObject plan = first(server.records("taskSettings", shopId));
        JSONObject performance = new JSONObject(true);
        performance.put("orderPrice", pair(sum(server, "order", shopId, 0, "money"), sum(server, "order", shopId, 1, "money")));
        performance.put("orderNumber", pair(count(server, "order", shopId, 0), count(server, "order", shopId, 1)));
        performance.put("shopFans", pair(count(server, "fan", shopId, 0), count(server, "fan", shopId, 1)));
        performance.put("shopMember", pair(count(server, "member", shopId, 0), count(server, "member", shopId, 1)));
        int served = 0;
        for (JSONObject appointment : today(server, "appointment", shopId)) if (appointment.getIntValue("appStatus") == TaskRoutes.SERVED) served++;
        performance.put("serviceNumber", task("serviceNumber", served, plan.getIntValue("mserviceServiceNumPerday")));
        performance.put("reservation", task("reservationNumber", today(server, "appointment", shopId).size(), plan.getIntValue("mserviceAppNumPerday")));
        performance.put("activity", task("activityNumber", today(server, "participation", shopId).size(), plan.getIntValue("shareActivityNumPerday")));
        return performance;
    }

    /** What the shop has still to set up, and its appointments waiting for service. */
    static JSONObject pending(StandInServer server, String shopId) {
        JSONArray items = new JSONArray();
        if (server.records("service", shopId).isEmpty()) items.add(item("服务项目", "还没有添加服务项目", "去添加"));
        if (server.records("card", shopId).isEmpty()) items.add(item("会员卡", "还没有添加会员卡", "去添加"));
        if (server.records("employee", shopId).isEmpty()) items.add(item("员工", "还没有添加员工", "去添加"));
        if (server.records("memberLevel", shopId).isEmpty()) items.add(item("会员体系", "还没有设置会员体系", "去设置"));
        if (server.records("taskSettings", shopId).isEmpty()) items.add(item("任务", "还没有设置任务", "去设置"));
        int waiting = 0;
        for (JSONObject appointment : server.records("appointment", shopId)) if (appointment.getIntValue("appStatus") == TaskRoutes.BOOKED) waiting++;
        if (waiting > 0) items.add(item("订单", "有 " + waiting + " 个预约待服务", "去处理"));
        JSONObject upcoming = new JSONObject(true);
        upcoming.put("abnormalNumber", items.size());
        upcoming.put("abnormalInfo", items);
        return upcoming;
    }

    /** The articles of a classification, newest first. */
    static List<JSONObject> articles(StandInServer server, int classification) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject article : server.records("article")) if (article.getIntValue("classification") == classification) found.add(article);
        found.sort(Comparator.comparing((JSONObject article) -> article.getString("createDate")).reversed());
        return found;
    }

    static List<JSONObject> today(StandInServer server, String kind, String shopId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject record : server.records(kind, shopId)) if (daysAgo(0).equals(record.getString("date"))) found.add(record);
        return found;
    }

    private static int count(StandInServer server, String kind, String shopId, int daysAgo) {
        int count = 0;
        for (JSONObject record : server.records(kind, shopId)) if (daysAgo(daysAgo).equals(record.getString("date"))) count++;
        return count;
    }

    private static int sum(StandInServer server, String kind, String shopId, int daysAgo, String field) {
        int sum = 0;
        for (JSONObject record : server.records(kind, shopId)) if (daysAgo(daysAgo).equals(record.getString("date"))) sum += record.getIntValue(field);
        return sum;
    }

    private static JSONObject pair(int today, int yesterday) {
        JSONObject pair = new JSONObject(true);
        pair.put("orderNowadays", today);
        pair.put("orderPoor", today - yesterday);
        return pair;
    }

    private static JSONObject task(String key, int done, int expected) {
        JSONObject task = new JSONObject(true);
        task.put(key, done);
        task.put("expectedNumber", expected);
        return task;
    }

    private static JSONObject item(String details, String message, String buttonName) {
        JSONObject item = new JSONObject(true);
        item.put("details", details);
        item.put("message", message);
        item.put("buttonName", buttonName);
        return item;
    }

    static JSONObject first(List<JSONObject> list) {
        return list.isEmpty() ? new JSONObject() : list.get(0);
    }

    static String orDefault(String value, String def) {
        return value == null || value.isEmpty() ? def : value;
    }
}
