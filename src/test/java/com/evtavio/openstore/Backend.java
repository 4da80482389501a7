package com.evtavio.openstore;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtavio.openstore.server.StandInServer;
import com.peldevo.tour.api.RetrofitManager;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.common.db.UserInfoDao;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * The stand-in server of the tests, started once on a free port, with the app pointed at it.
 */
public final class Backend {
    private static StandInServer server;

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(RetrofitManager.BASE_URL_PROPERTY, server.baseUrl());
        }
        return server;
    }

    /**
     * A signed-in user as sign-in leaves one: known to the server with a token, saved by the app,
     * and the token on the app's requests.
     */
    public static User signIn(String phone) {
        JSONObject record = server().users.computeIfAbsent(phone, key -> new JSONObject());
        record.put("phone", phone);
        record.putIfAbsent("shopId", "");
        record.put("weichatBinded", true);
        record.put("registerOrLoginToken", server().newToken(phone));
        User user = JSON.parseObject(record.toJSONString(), User.class);
        UserInfoDao.getInstance().saveUserInfo(user);
        RetrofitManager.getInstance().addToken(user.getToken());
        return user;
    }

    /** A signed-in user who owns a shop of that name on the server. */
    public static User shopOwner(String phone, String shopName) {
        JSONObject shop = new JSONObject();
        shop.put("shopId", "shop" + phone);
        shop.put("ownerId", phone);
        shop.put("shopName", shopName);
        shop.put("address", "上海市黄浦区南京西路");
        shop.put("addressDetail", "1号");
        server().shops.put("shop" + phone, shop);
        server().users.computeIfAbsent(phone, key -> new JSONObject()).put("shopId", "shop" + phone);
        return signIn(phone);
    }

    /** A record of the shop, as a customer or the staff would make it. */
    public static JSONObject record(String kind, String shopId, int daysAgo, Object... fields) {
        JSONObject record = new JSONObject();
        record.put("shopId", shopId);
        record.put("date", StandInServer.daysAgo(daysAgo));
        for (int i = 0; i < fields.length; i += 2) record.put((String) fields[i], fields[i + 1]);
        server().records(kind).add(record);
        return record;
    }

    /** Runs the main thread until the condition holds: answers come from other threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
