/*
 * Part of the stand-in server (see StandInServer): the shop's services and their categories.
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

class ServiceRoutes {

    static void register(StandInServer server) {
        server.route("/opendoor/mch/service/getMserviceList", request -> {
            List<JSONObject> services = new ArrayList<>(server.records("service", request.param("shopId")));
            Collections.reverse(services);
            return ok(StandInServer.dataList(services, Integer.parseInt(orDefault(request.param("page"), "1"))));
        });

        server.route("/opendoor/mch/service/addService", request -> {
            JSONObject service = request.json;
            if (!server.shops.containsKey(String.valueOf(service.getString("shopId")))) return fail("店铺不存在");
            if (UserRoutes.isEmpty(service.getString("serviceName"))) return fail("服务名称不能为空！");
            if (!server.files.containsKey(String.valueOf(service.getString("titleUrlFileId")))) return fail("服务图片不能为空！");
            service.put("mchServiceId", server.newId());
            service.put("tileUrl", "/api/upload/file/" + service.getString("titleUrlFileId"));
            service.put("soldCount", 0);
            service.put("date", StandInServer.daysAgo(0));
            server.records("service").add(service);
            return ok(service);
        });

        server.route("/opendoor/mch/serviceType/getServiceType", request -> ok(server.records("serviceType", request.param("shopId"))));

        server.route("/opendoor/mch/serviceType/addServiceType", request -> {
            JSONObject base = request.json.getJSONObject("baseParam");
            String shopId = base == null ? null : base.getString("shopId");
            String name = request.json.getString("serviceTypeName");
            if (!server.shops.containsKey(String.valueOf(shopId))) return fail("店铺不存在");
            for (JSONObject type : server.records("serviceType", shopId)) {
                if (type.getString("serviceTypeName").equals(name)) return fail("分类已存在");
            }
            JSONObject type = new JSONObject(true);
            type.put("serviceTypeId", server.newId());
            type.put("serviceTypeName", name);
            type.put("shopId", shopId);
            server.records("serviceType").add(type);
            return ok(type);
        });

        server.route("/opendoor/mch/serviceType/deleteServiceType", request -> {
            JSONArray ids = request.json.getJSONArray("list");
            if (ids == null || ids.isEmpty()) return fail("请选择分类");
            server.records("serviceType").removeIf(type -> ids.contains(type.getString("serviceTypeId")));
            return ok(null);
        });
    }
}
