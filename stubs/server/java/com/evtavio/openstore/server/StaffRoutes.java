/*
 * Part of the stand-in server (see StandInServer): the shop's employees (they join from the
 * invitation, outside the app) and their settings.
 */
package com.evtavio.openstore.server;

import static com.evtavio.openstore.server.StandInServer.fail;
import static com.evtavio.openstore.server.StandInServer.ok;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

class StaffRoutes {
    /** What the settings screen may change of an employee. */
    private static final String[] SETTINGS = {"empName", "mserviceIds", "weekNum", "onTime", "offTime", "jishiTypeName", "empPerf", "isJishi"};
    /** The employee type of a technician, which the settings screen reads its switch from. */
    static final String TECHNICIAN = "1001";

    static void register(StandInServer server) {
        server.route("/opendoor/mch/emp/getEmployList", request -> {
            List<JSONObject> employees = server.records("employee", request.json.getString("shopId"));
            return ok(StandInServer.dataList(employees, Math.max(1, request.json.getIntValue("page"))));
        });

        server.route("/opendoor/mch/emp/updateEmpSettings", request -> {
            for (JSONObject employee : server.records("employee", request.json.getString("shopId"))) {
                if (!employee.getString("empId").equals(request.json.getString("empId"))) continue;
                for (String key : SETTINGS) if (request.json.containsKey(key)) employee.put(key, request.json.get(key));
                boolean technician = request.json.getIntValue("isJishi") == 1;
                // The switch off turns a technician into 店员; any other type stays as it was.
                if (request.json.containsKey("isJishi") && (technician || TECHNICIAN.equals(employee.getString("empTypeId")))) {
                    employee.put("empTypeId", technician ? TECHNICIAN : "");
                    employee.put("empTypeName", technician ? "技师" : "店员");
                }
                return ok(employee);
            }
            return fail("员工不存在");
        });
    }
}
