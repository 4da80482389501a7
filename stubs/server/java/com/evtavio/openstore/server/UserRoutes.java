/*
 * Part of the stand-in server (see StandInServer): sign-in by phone and SMS code or by WeChat,
 * and uploads.
 */
package com.evtavio.openstore.server;

import static com.evtavio.openstore.server.StandInServer.fail;
import static com.evtavio.openstore.server.StandInServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

class UserRoutes {

    static void register(StandInServer server) {
        server.route("/opendoor/mch/user/getRegisterOrLoginMsgCode", request -> {
            String phone = request.param("phone");
            if (phone == null || !phone.matches("\\d{11}")) return fail("请输入正确手机号！");
            String code = server.newCode();
            server.codes.put(phone, code);
            // No text message goes out from here: the code is only printed to standard output, and
            // it has to be read from there to sign in with that phone.
            System.out.println("[stand-in server] SMS code for " + phone + ": " + code);
            return ok(null);
        });

        server.route("/opendoor/mch/user/registerOrLogin", request -> {
            String phone = request.json.getString("phone");
            String msgCode = request.json.getString("msgCode");
            String jsCode = request.json.getString("jsCode");
            String unionid = isEmpty(jsCode) ? request.json.getString("unionid") : unionidOf(jsCode);
            JSONObject user;
            if (!isEmpty(phone)) {
                if (isEmpty(msgCode)) return fail("验证码不能为空！");
                if (!msgCode.equals(server.codes.get(phone))) return fail("验证码错误");
                user = server.users.computeIfAbsent(phone, StandInServer::newUser);
                user.put("phoneBinded", true);
                if (!isEmpty(unionid)) {
                    user.put("unionid", unionid);
                    user.put("weichatBinded", true);
                }
            } else if (!isEmpty(jsCode)) {
                user = byUnionid(server.users, unionid);
                if (user == null) {
                    JSONObject stranger = new JSONObject(true);
                    stranger.put("unionid", unionid);
                    stranger.put("weichatBinded", true);
                    stranger.put("phoneBinded", false);
                    return ok(stranger);
                }
            } else {
                return fail("手机号不能为空！");
            }
            user.put("registerOrLoginToken", server.newToken(user.getString("phone")));
            return ok(user);
        });

        server.route("/opendoor/api/upload/uploadFiles", request -> {
            if (request.files.isEmpty()) return fail("没有文件");
            JSONArray stored = new JSONArray();
            for (byte[] content : request.files.values()) {
                String id = server.newId();
                server.files.put(id, content);
                JSONObject file = new JSONObject(true);
                file.put("fileId", id);
                file.put("webAccessUrl", "/api/upload/file/" + id);
                stored.add(file);
            }
            return ok(stored);
        });
    }

    static JSONObject byUnionid(Map<String, JSONObject> users, String unionid) {
        for (JSONObject user : users.values()) if (unionid.equals(user.getString("unionid"))) return user;
        return null;
    }

    /** WeChat's identity of the user behind a sign-in code: the same code, the same user. */
    static String unionidOf(String jsCode) throws NoSuchAlgorithmException {
        // The id is made locally from the code alone, as "wx" followed by the first 10 bytes of
        // its SHA-256 in hex, so two different codes always give two different ids. WeChat instead
        // trades a sign-in code with its own servers, and one user keeps the same unionid whatever
        // the code.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(jsCode.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder("wx");
        for (int i = 0; i < 10; i++) hex.append(String.format("%02x", hash[i]));
        return hex.toString();
    }

    static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
