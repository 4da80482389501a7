/*
 * Part of the stand-in server (see StandInServer): the store tab's own service API, under
 * /api/myservice, for the shop of the signed-in user: categories, goods and their pictures.
 */
package com.evtavio.openstore.server;

import static com.evtavio.openstore.server.StandInServer.fail;
import static com.evtavio.openstore.server.StandInServer.ok;

import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

class MarketRoutes {
    private static final AtomicInteger IDS = new AtomicInteger(1000);

    static void register(StandInServer server) {
        server.route("/api/myservice/categoryList", request -> {
            JSONObject body = ok(null);
            body.put("category", server.records("goodsCategory", shopOf(server, request)));
            return body;
        });

        server.route("/api/myservice/categorySave", request -> {
            String shopId = shopOf(server, request);
            if (shopId == null) return fail("请先登录");
            String name = request.json.getString("name");
            if (UserRoutes.isEmpty(name)) return fail("请输入分类名称");
            String id = request.json.getString("id");
            JSONObject category = null;
            for (JSONObject c : server.records("goodsCategory", shopId)) if (c.getString("storegcId").equals(id)) category = c;
            if (category == null) {
                category = new JSONObject(true);
                category.put("storegcId", IDS.incrementAndGet());
                category.put("shopId", shopId);
                server.records("goodsCategory").add(category);
            }
            category.put("storegcName", name);
            category.put("storegcState", "1".equals(request.json.getString("status")) ? 1 : 0);
            return ok(category);
        });

        server.route("/api/myservice/goodsAdd", request -> {
            String shopId = shopOf(server, request);
            if (shopId == null) return fail("请先登录");
            if (UserRoutes.isEmpty(request.json.getString("goodsName"))) return fail("请输入服务名称");
            JSONObject goods = request.json;
            goods.put("goodsId", IDS.incrementAndGet());
            goods.put("shopId", shopId);
            server.records("goods").add(goods);
            return ok(goods);
        });

        server.rawRoute("/api/myservice/annexUpload", request -> {
            JSONObject data = new JSONObject(true);
            if (request.files.isEmpty()) {
                data.put("error", "没有文件");
                return data;
            }
            int id = IDS.incrementAndGet();
            server.files.put(String.valueOf(id), request.files.values().iterator().next());
            JSONObject annex = new JSONObject(true);
            annex.put("annexId", id);
            annex.put("annexPath", "/api/myservice/annex/" + id);
            JSONObject inner = new JSONObject(true);
            inner.put("annexInfo", annex);
            data.put("data", inner);
            return data;
        });
    }

    /** The shop of the user whose token the request carries. */
    static String shopOf(StandInServer server, StandInServer.Request request) {
        JSONObject user = request.user == null ? null : server.users.get(request.user);
        return user == null || UserRoutes.isEmpty(user.getString("shopId")) ? null : user.getString("shopId");
    }
}
