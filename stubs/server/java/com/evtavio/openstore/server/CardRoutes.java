/*
 * Part of the stand-in server (see StandInServer): the shop's cards (count cards, type 0, and
 * top-up cards, type 1) and the services a count card can hold.
 */
package com.evtavio.openstore.server;

import static com.evtavio.openstore.server.HomeRoutes.orDefault;
import static com.evtavio.openstore.server.StandInServer.fail;
import static com.evtavio.openstore.server.StandInServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers the card routes over card records found by cardId. Listing skips disabled cards,
 * filters by cardType unless it is -1 (the default), and reverses the stored order before paging.
 * Adding reuses the first service's cardId when one is given. Its totalPrice is salePrice plus
 * givingMoney for top-up cards, or the sum of realPrice times serviceCount for count cards.
 * Disabling only marks the card.
 */
class CardRoutes {

    static void register(StandInServer server) {
        server.route("/opendoor/mch/emp/getAllMserviceIds", request -> {
            List<JSONObject> services = new ArrayList<>();
            for (JSONObject service : server.records("service", request.param("shopId"))) {
                JSONObject brief = new JSONObject(true);
                for (String key : new String[]{"mchServiceId", "serviceName", "realPrice", "showPrice"}) brief.put(key, service.get(key));
                services.add(brief);
            }
            return ok(services);
        });

        server.route("/opendoor/mch/card/getCardList", request -> {
            int type = Integer.parseInt(orDefault(request.param("cardType"), "-1"));
            List<JSONObject> cards = new ArrayList<>();
            for (JSONObject card : server.records("card", request.param("shopId"))) {
                if (!card.getBooleanValue("disabled") && (type == -1 || card.getIntValue("cardType") == type)) cards.add(card);
            }
            Collections.reverse(cards);
            return ok(StandInServer.dataList(cards, Integer.parseInt(orDefault(request.param("page"), "1"))));
        });

        server.route("/opendoor/mch/card/addCard", request -> {
            JSONObject card = request.json;
            JSONObject shop = server.shops.get(String.valueOf(card.getString("shopId")));
            if (shop == null) return fail("店铺不存在");
            if (UserRoutes.isEmpty(card.getString("cardName"))) return fail("卡名称（必填）");
            JSONArray services = card.getJSONArray("serviceInfos");
            if (card.getIntValue("cardType") == 0 && (services == null || services.isEmpty())) return fail("添加服务（必填）");
            String cardId = services != null && !services.isEmpty() ? services.getJSONObject(0).getString("cardId") : null;
            card.put("cardId", UserRoutes.isEmpty(cardId) ? server.newId() : cardId);
            card.put("shopName", shop.getString("shopName"));
            card.put("iconUrl", orDefault(shop.getString("bannerUrl"), ""));
            card.put("soldCount", 0);
            card.put("date", StandInServer.daysAgo(0));
            BigDecimal total = new BigDecimal(orDefault(card.getString("salePrice"), "0"));
            if (card.getIntValue("cardType") == 1) total = total.add(new BigDecimal(orDefault(card.getString("givingMoney"), "0")));
            else {
                total = BigDecimal.ZERO;
                for (int i = 0; i < services.size(); i++) {
                    JSONObject service = services.getJSONObject(i);
                    total = total.add(new BigDecimal(orDefault(service.getString("realPrice"), "0")).multiply(BigDecimal.valueOf(service.getIntValue("serviceCount"))));
                }
            }
            card.put("totalPrice", total.toPlainString());
            card.put("mserviceList", services == null ? new JSONArray() : services);
            server.records("card").add(card);
            return ok(card);
        });

        server.route("/opendoor/mch/card/getCardInfo", request -> {
            JSONObject card = card(server, request.param("cardId"));
            return card == null ? fail("卡不存在") : ok(card);
        });

        server.route("/opendoor/mch/card/disabledCard", request -> {
            JSONObject card = card(server, request.json.getString("cardId"));
            if (card == null || !card.getString("shopId").equals(request.json.getString("shopId"))) return fail("卡不存在");
            card.put("disabled", true);
            return ok(null);
        });
    }

    static JSONObject card(StandInServer server, String cardId) {
        for (JSONObject card : server.records("card")) if (String.valueOf(cardId).equals(card.getString("cardId"))) return card;
        return null;
    }
}
