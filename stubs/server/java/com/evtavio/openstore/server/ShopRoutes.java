/*
 * Part of the stand-in server (see StandInServer): the shop's profile.
 */
package com.evtavio.openstore.server;

import static com.evtavio.openstore.server.StandInServer.fail;
import static com.evtavio.openstore.server.StandInServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class ShopRoutes {
    /** What the shop form sends and reads back. */
    private static final String[] FIELDS = {"bannerUrl", "address", "addressDetail", "licenseUrl", "ownerIdcardUrl",
            "phone", "shopName", "shopTypeId", "shopVideoUrl", "wechatNum", "isPersonal", "lunbotu", "createDate", "updateDate"};

    static void register(StandInServer server) {
        server.route("/opendoor/mch/shop/getShopType", request -> ok(server.seed.getJSONArray("shopTypes")));

        server.route("/opendoor/mch/shop/saveAndUpdate", request -> {
            JSONObject owner = server.users.get(request.user != null ? request.user : request.json.getString("ownerId"));
            if (owner == null) return fail("请先登录");
            if (UserRoutes.isEmpty(request.json.getString("shopName"))) return fail("请输入店铺名称");
            String shopId = request.json.getString("shopId");
            JSONObject shop = UserRoutes.isEmpty(shopId) ? null : server.shops.get(shopId);
            if (shop == null) {
                if (!UserRoutes.isEmpty(shopId)) return fail("店铺不存在");
                shop = new JSONObject(true);
                shop.put("shopId", shopId = server.newId());
                shop.put("ownerId", owner.getString("phone"));
                server.shops.put(shopId, shop);
            } else if (!owner.getString("phone").equals(shop.getString("ownerId"))) {
                return fail("无权修改该店铺");
            } else {
                request.json.remove("createDate");
            }
            for (String field : FIELDS) if (request.json.containsKey(field)) shop.put(field, request.json.get(field));
            owner.put("shopId", shopId);
            for (String field : new String[]{"shopName", "bannerUrl", "address", "addressDetail"}) owner.put(field, shop.get(field));
            return ok(shop);
        });

        server.route("/opendoor/mch/shop/showShopDetails", request -> {
            JSONArray list = new JSONArray();
            JSONObject shop = server.shops.get(String.valueOf(request.json.getString("shopId")));
            if (shop != null) {
                JSONObject details = new JSONObject(shop);
                details.put("mchTypeName", typeName(server, shop.getString("shopTypeId")));
                list.add(details);
            }
            JSONObject obj = new JSONObject();
            obj.put("shopDetailsList", list);
            return ok(obj);
        });
    }

    static String typeName(StandInServer server, String typeId) {
        JSONArray types = server.seed.getJSONArray("shopTypes");
        for (int i = 0; i < types.size(); i++) {
            if (types.getJSONObject(i).getString("mchTypeId").equals(typeId)) return types.getJSONObject(i).getString("mchTypeName");
        }
        return null;
    }
}
