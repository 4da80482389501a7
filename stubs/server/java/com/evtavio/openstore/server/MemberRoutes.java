/*
 * Part of the stand-in server (see StandInServer): the shop's members and fans (customers: they
 * come from the seed data) and its member levels.
 */
package com.evtavio.openstore.server;

import static com.evtavio.openstore.server.HomeRoutes.orDefault;
import static com.evtavio.openstore.server.StandInServer.fail;
import static com.evtavio.openstore.server.StandInServer.ok;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class MemberRoutes {
    /** At most this many member levels. */
    static final int LEVELS = 5;

    static void register(StandInServer server) {
        server.route("/opendoor/mch/memberBenefit/findMemberBenefit", request -> {
            String shopId = request.param("shopId");
            String phone = request.param("phone");
            List<JSONObject> members = new ArrayList<>();
            for (JSONObject member : server.records("member", shopId)) {
                if (phone == null || String.valueOf(member.getString("phone")).contains(phone)) members.add(member);
            }
            Comparator<JSONObject> order;
            switch (Integer.parseInt(orDefault(request.param("type"), "1"))) {
                case 2: order = Comparator.comparingInt(m -> m.getIntValue("money")); break;
                case 3: order = Comparator.comparing((JSONObject m) -> m.getString("date")).reversed(); break;
                case 4: order = Comparator.comparing(m -> m.getString("date")); break;
                default: order = Comparator.comparingInt((JSONObject m) -> m.getIntValue("money")).reversed();
            }
            members.sort(order);
            List<JSONObject> fans = server.records("fan", shopId);
            String firstFan = StandInServer.daysAgo(0);
            for (JSONObject fan : fans) if (fan.getString("date").compareTo(firstFan) < 0) firstFan = fan.getString("date");
            JSONObject day = new JSONObject(true);
            day.put("shopFansDay", HomeRoutes.today(server, "fan", shopId).size());
            day.put("shopMembersDay", HomeRoutes.today(server, "member", shopId).size());
            JSONObject fansAll = new JSONObject(true);
            fansAll.put("number", fans.size());
            fansAll.put("beginTime", firstFan);
            fansAll.put("endTime", StandInServer.daysAgo(0));
            JSONObject membersAll = new JSONObject(true);
            membersAll.put("number", server.records("member", shopId).size());
            JSONObject cumulative = new JSONObject(true);
            cumulative.put("fansAll", fansAll);
            cumulative.put("membersAll", membersAll);
            cumulative.put("conversion", fans.isEmpty() ? 0 : membersAll.getIntValue("number") * 100 / fans.size());
            JSONObject obj = new JSONObject(true);
            obj.put("dayData", day);
            obj.put("cmulativeData", cumulative);
            obj.put("memberData", StandInServer.page(members, Integer.parseInt(orDefault(request.param("page"), "1")),
                    Integer.parseInt(orDefault(request.param("pageSize"), "10"))));
            return ok(obj);
        });

        server.route("/opendoor/mch/memberBenefit/getAddedMemberBenefitSettings", request -> {
            List<JSONObject> levels = new ArrayList<>(server.records("memberLevel", request.param("shopId")));
            levels.sort(Comparator.comparingInt(level -> level.getIntValue("levelNum")));
            return ok(levels);
        });

        server.route("/opendoor/mch/memberBenefit/addMemberBenefit", request -> {
            JSONObject benefit = request.json;
            String shopId = benefit.getString("shopId");
            if (!server.shops.containsKey(String.valueOf(shopId))) return fail("店铺不存在");
            List<JSONObject> levels = server.records("memberLevel", shopId);
            JSONObject level = null;
            for (JSONObject existing : levels) if (existing.getIntValue("levelNum") == benefit.getIntValue("levelNum")) level = existing;
            if (level == null) {
                if (levels.size() >= LEVELS) return fail("最多设置" + LEVELS + "个等级");
                level = new JSONObject(true);
                level.put("msId", server.newId());
                level.put("shopId", shopId);
                level.put("createDate", System.currentTimeMillis());
                server.records("memberLevel").add(level);
            }
            for (String key : new String[]{"levelName", "levelNum", "conditionConsumeMoney", "conditionInviteMember", "expirationDateNum"}) {
                level.put(key, benefit.get(key));
            }
            level.put("cashSetting", benefit.get("benefitCash"));
            level.put("discountSetting", benefit.get("benefitDiscount"));
            level.put("goodsSetting", benefit.get("benefitGoods"));
            return ok(null);
        });
    }
}
