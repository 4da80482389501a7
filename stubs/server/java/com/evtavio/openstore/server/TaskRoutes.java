/*
 * Part of the stand-in server (see StandInServer): the shop's task settings, the day's task
 * figures of the shop and of each employee, what the shop still lacks, its campaigns, and its
 * appointments (booked 3, in service 4, served 5).
 */
package com.evtavio.openstore.server;

import static com.evtavio.openstore.server.HomeRoutes.first;
import static com.evtavio.openstore.server.HomeRoutes.orDefault;
import static com.evtavio.openstore.server.StandInServer.fail;
import static com.evtavio.openstore.server.StandInServer.ok;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

class TaskRoutes {
    static final int BOOKED = 3, IN_SERVICE = 4, SERVED = 5;
    /** The day's tasks: section, task, its type, and the setting of its daily number per employee. */
    static final String[][] TASKS = {
            {"promoteTask", "shareProducts", "1", "shareGoodsNumPerday"},
            {"promoteTask", "shareActivity", "2", "shareActivityNumPerday"},
            {"serviceTask", "service", "3", "mserviceServiceNumPerday"},
            {"serviceTask", "reservation", "4", "mserviceAppNumPerday"},
            {"salesTask", "tuokeMember", "5", "saleMemPerday"},
            {"salesTask", "cardSales", "6", "saleCardNumPerday"}};

    static void register(StandInServer server) {
        server.route("/opendoor/mch/task/findSettings", request -> {
            List<JSONObject> settings = server.records("taskSettings", request.param("shopId"));
            return ok(settings.isEmpty() ? null : settings.get(0));
        });

        server.route("/opendoor/mch/task/insertSettings", request -> {
            String shopId = request.json.getString("shopId");
            if (!server.shops.containsKey(String.valueOf(shopId))) return fail("店铺不存在");
            server.records("taskSettings").removeAll(server.records("taskSettings", shopId));
            request.json.remove("status");
            request.json.remove("msg");
            server.records("taskSettings").add(request.json);
            return ok(null);
        });

        server.route("/opendoor/mch/task/findShopTask", request -> {
            String shopId = request.param("shopId"), date = request.param("date");
            JSONObject result = new JSONObject(true);
            result.put("money", sum(server, "order", shopId, date, "money"));
            result.put("count", on(server.records("order", shopId), date).size());
            result.put("shopFans", on(server.records("fan", shopId), date).size());
            result.put("shopMember", on(server.records("member", shopId), date).size());
            JSONObject obj = new JSONObject(true);
            obj.put("taskResult", result);
            int employees = Math.max(1, server.records("employee", shopId).size());
            JSONObject plan = first(server.records("taskSettings", shopId));
            for (String[] task : TASKS) {
                JSONObject section = obj.getJSONObject(task[0]);
                if (section == null) obj.put(task[0], section = new JSONObject(true));
                int number = done(server, shopId, date, task[1], null);
                int expected = plan.getIntValue(task[3]) * employees;
                JSONObject figure = new JSONObject(true);
                figure.put("type", Integer.parseInt(task[2]));
                figure.put("number", number);
                figure.put("expectedNumber", expected);
                figure.put("percentage", expected == 0 ? BigDecimal.ZERO : BigDecimal.valueOf(number * 100L).divide(BigDecimal.valueOf(expected), 0, RoundingMode.DOWN));
                section.put(task[1], figure);
            }
            return ok(obj);
        });

        server.route("/opendoor/mch/task/findShopTaskInfo", request -> {
            String shopId = request.param("shopId"), date = request.param("date");
            String[] task = TASKS[Integer.parseInt(orDefault(request.param("type"), "1")) - 1];
            int expected = first(server.records("taskSettings", shopId)).getIntValue(task[3]);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject employee : server.records("employee", shopId)) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"empId", "empName", "photoUrl"}) row.put(key, employee.get(key));
                row.put("number", done(server, shopId, date, task[1], employee.getString("empId")));
                row.put("expectedNumber", expected);
                row.put("createDate", date);
                rows.add(row);
            }
            return ok(rows);
        });

        server.route("/opendoor/mch/emp/findEmpInfo", request -> {
            String shopId = request.param("shopId"), date = request.param("date"), empId = request.param("empId");
            JSONObject employee = null;
            for (JSONObject e : server.records("employee", shopId)) if (e.getString("empId").equals(empId)) employee = e;
            if (employee == null) return fail("员工不存在");
            JSONObject plan = first(server.records("taskSettings", shopId));
            JSONObject obj = new JSONObject(true);
            obj.put("empInfo", employee);
            JSONObject cumulative = new JSONObject(true);
            cumulative.put("fansNumber", by(server.records("fan", shopId), empId).size());
            cumulative.put("membersNumber", by(server.records("member", shopId), empId).size());
            obj.put("cumulativePerformance", cumulative);
            String[] sections = {"shareTask", "shareTask", "serviceTasks", "serviceTasks", "salesTask", "salesTask"};
            for (int i = 0; i < TASKS.length; i++) {
                JSONObject section = obj.getJSONObject(sections[i]);
                if (section == null) obj.put(sections[i], section = new JSONObject(true));
                JSONObject figure = new JSONObject(true);
                figure.put("number", done(server, shopId, date, TASKS[i][1], empId));
                figure.put("expectedNumber", plan.getIntValue(TASKS[i][3]));
                section.put(TASKS[i][1], figure);
            }
            return ok(obj);
        });

        server.route("/opendoor/mch/shop/getShopTaskStatus", request -> {
            String shopId = request.param("shopId");
            JSONObject obj = new JSONObject(true);
            obj.put("preOrderCount", withStatus(server.records("appointment", shopId), BOOKED).size());
            obj.put("mserviceCount", lacks(server, "service", shopId));
            obj.put("empCount", lacks(server, "employee", shopId));
            obj.put("cardCount", lacks(server, "card", shopId));
            obj.put("memSetCount", lacks(server, "memberLevel", shopId));
            obj.put("mchTaskSettings", lacks(server, "taskSettings", shopId));
            return ok(obj);
        });

        server.route("/opendoor/mch/shop/findCumulativePerformance", request -> {
            String shopId = request.param("shopId");
            JSONObject obj = new JSONObject(true);
            obj.put("orderNumber", server.records("order", shopId).size());
            obj.put("fansNumber", server.records("fan", shopId).size());
            obj.put("membersNumber", server.records("member", shopId).size());
            return ok(obj);
        });

        server.route("/opendoor/customer/activity/findShopActivity", request -> ok(server.records("coupon", request.param("shopId"))));

        server.route("/opendoor/mch/app/getShopAppRecord", request -> {
            int status = Integer.parseInt(orDefault(request.param("appStatus"), "0"));
            String phone = request.param("inputParam");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject appointment : server.records("appointment", request.param("shopId"))) {
                if (status != 0 && appointment.getIntValue("appStatus") != status) continue;
                if (phone != null && !phone.isEmpty() && !String.valueOf(appointment.getString("customerId")).contains(phone)) continue;
                found.add(appointment);
            }
            return ok(StandInServer.page(found, Integer.parseInt(orDefault(request.param("page"), "1")), 10));
        });

        server.route("/opendoor/mch/app/getShopAppRecordDetail", request -> {
            JSONObject appointment = appointment(server, request.param("appRecordId"));
            return appointment == null ? fail("预约不存在") : ok(appointment);
        });

        server.route("/opendoor/mch/shop/startAppointmentMservice", request -> {
            JSONObject appointment = appointment(server, request.json.getString("appointmentId"));
            if (appointment == null) return fail("无效的预约码");
            if (appointment.getIntValue("appStatus") != BOOKED) return fail("该预约不能开始服务");
            appointment.put("appStatus", IN_SERVICE);
            JSONObject body = ok(null);
            body.put("msg", "开始服务成功");
            return body;
        });
    }

    /** 1 while the shop has none of that kind yet: a thing still to do. */
    private static int lacks(StandInServer server, String kind, String shopId) {
        return server.records(kind, shopId).isEmpty() ? 1 : 0;
    }

    static JSONObject appointment(StandInServer server, String id) {
        for (JSONObject appointment : server.records("appointment")) if (String.valueOf(id).equals(appointment.getString("appRecordId"))) return appointment;
        return null;
    }

    /** What was done that day of a task (in the shop, or by one employee). */
    private static int done(StandInServer server, String shopId, String date, String task, String empId) {
        int number = 0;
        for (JSONObject result : on(server.records("taskResult", shopId), date)) {
            if (task.equals(result.getString("task")) && (empId == null || empId.equals(result.getString("empId")))) number += result.getIntValue("number");
        }
        return number;
    }

    private static List<JSONObject> on(List<JSONObject> records, String date) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject record : records) if (String.valueOf(date).equals(record.getString("date"))) found.add(record);
        return found;
    }

    private static List<JSONObject> by(List<JSONObject> records, String empId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject record : records) if (String.valueOf(empId).equals(record.getString("empId"))) found.add(record);
        return found;
    }

    private static List<JSONObject> withStatus(List<JSONObject> records, int status) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject record : records) if (record.getIntValue("appStatus") == status) found.add(record);
        return found;
    }

    private static int sum(StandInServer server, String kind, String shopId, String date, String field) {
        int sum = 0;
        for (JSONObject record : on(server.records(kind, shopId), date)) sum += record.getIntValue(field);
        return sum;
    }
}
