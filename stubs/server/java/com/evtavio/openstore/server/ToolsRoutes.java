/*
 * Part of the stand-in server (see StandInServer): the shop's campaigns. Coupons, lucky wheels,
 * golden eggs, referral rewards and flash sales are all "coupon" records, told apart by
 * activityType (1 to 5); the flash-sale goods are the shop's services.
 */
package com.evtavio.openstore.server;

import static com.evtavio.openstore.server.HomeRoutes.orDefault;
import static com.evtavio.openstore.server.StandInServer.fail;
import static com.evtavio.openstore.server.StandInServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ToolsRoutes {

    static void register(StandInServer server) {
        server.route("/opendoor/mch/coupon/findShopActivity", request -> {
            String type = orDefault(request.param("type"), "1");
            List<JSONObject> campaigns = new ArrayList<>();
            for (JSONObject campaign : server.records("coupon", request.param("shopId"))) {
                if (orDefault(campaign.getString("activityType"), "1").equals(type)) campaigns.add(campaign);
            }
            Collections.reverse(campaigns);
            JSONObject obj = new JSONObject(true);
            obj.put("coupon", campaigns);
            return ok(obj);
        });

        server.route("/opendoor/mch/coupon/addCoupon", request -> {
            JSONObject benefit = request.json.getJSONObject("mchMemberBenefitCash");
            if (benefit == null) benefit = request.json.getJSONObject("mchMemberBenefitDiscount");
            if (benefit == null) benefit = request.json.getJSONObject("mchMemberBenefitGoods");
            if (benefit == null) return fail("请填写奖品类型");
            return add(server, request.json, 1, "activityTitle", "begTime", "endTime", benefit.getIntValue("rewardNumber"));
        });
        server.route("/opendoor/mch/wheel/addWheel", request -> {
            JSONArray prizes = request.json.getJSONArray("rewardInfo");
            if (prizes == null || prizes.size() < 3) return fail("请设置奖品");
            return add(server, request.json, 2, "activityTitle", "begTime", "endTime", 0);
        });
        server.route("/opendoor/mch/activity/addActivityEgg", request -> {
            JSONArray prizes = request.json.getJSONArray("rewardInfo");
            if (prizes == null || prizes.isEmpty()) return fail("请设置奖品");
            return add(server, request.json, 3, "activityTitle", "begTime", "endTime", 0);
        });
        server.route("/opendoor/mch/recommend/addRecommend", request ->
                add(server, request.json, 4, "activityTitle", "startDateTime", "endDateTime", 0));
        server.route("/opendoor/mch/activity/miaosha/addMiaoshaSettings", request -> {
            if (UserRoutes.isEmpty(request.json.getString("goodsId"))) return fail("请选择商品");
            if (request.json.getDoubleValue("newPrice") > request.json.getDoubleValue("orgPrice")) return fail("秒杀价不能高于原价");
            return add(server, request.json, 5, "title", "begTime", "endTime", request.json.getIntValue("stock"));
        });

        server.route("/opendoor/mch/activity/miaosha/getShopGoods", request -> {
            JSONArray goods = new JSONArray();
            for (JSONObject service : server.records("service", request.param("shopId"))) {
                JSONObject item = new JSONObject(true);
                item.put("goodsId", service.getString("mchServiceId"));
                item.put("goodsName", service.getString("serviceName"));
                goods.add(item);
            }
            return ok(goods);
        });
    }

    /** Stores a campaign of the shop with its list fields: title, running (0) or ended (1), image and counts. */
    private static JSONObject add(StandInServer server, JSONObject campaign, int activityType, String titleKey, String begKey, String endKey, int rewardNumber) {
        JSONObject shop = server.shops.get(String.valueOf(campaign.getString("shopId")));
        if (shop == null) return fail("店铺不存在");
        if (UserRoutes.isEmpty(campaign.getString(titleKey))) return fail("请填写活动标题");
        String beg = orDefault(campaign.getString(begKey), ""), end = orDefault(campaign.getString(endKey), "");
        if (beg.isEmpty() || end.isEmpty() || beg.compareTo(end) > 0) return fail("请设置活动时间");
        campaign.put("activityId", server.newId());
        campaign.put("activityType", activityType);
        campaign.put("activityTitle", campaign.getString(titleKey));
        campaign.put("status", end.compareTo(StandInServer.daysAgo(0).substring(0, 10)) < 0 ? 1 : 0);
        campaign.put("couponUrl", orDefault(shop.getString("bannerUrl"), ""));
        campaign.put("rewardNumber", rewardNumber);
        campaign.put("consumeNumber", 0);
        campaign.put("date", StandInServer.daysAgo(0));
        server.records("coupon").add(campaign);
        return ok(campaign);
    }
}
