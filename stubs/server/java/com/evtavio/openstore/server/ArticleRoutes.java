/*
 * Part of the stand-in server (see StandInServer): the goods-station feed of articles (those of
 * other shops come from the seed data), posting one, and an article's campaigns.
 */
package com.evtavio.openstore.server;

import static com.evtavio.openstore.server.HomeRoutes.orDefault;
import static com.evtavio.openstore.server.StandInServer.fail;
import static com.evtavio.openstore.server.StandInServer.ok;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Registers the article routes: type names come from the seed list, and the feed sorts all article
 * records newest first by createDate and pages them. Each feed row gets a day-only date, its
 * type's name and a layout chosen by its picture blocks (more than one gives PICTURES, one gives
 * ONE_PICTURE, none gives TEXT). Posting checks the shop, title and type, then stamps the id, shop
 * name, time and empty statistics. Campaigns are the author's coupon records.
 */
class ArticleRoutes {
    /** Feed row layouts: a big picture, a grid of pictures, text only. */
    static final int ONE_PICTURE = 0, PICTURES = 1, TEXT = 2;

    static void register(StandInServer server) {
        server.route("/opendoor/article/findBusinessClassification", request -> ok(server.seed.getJSONArray("articleTypes")));

        server.route("/opendoor/article/findArticleInfo", request -> {
            List<JSONObject> articles = new ArrayList<>(server.records("article"));
            articles.sort(Comparator.comparing((JSONObject article) -> article.getString("createDate")).reversed());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject article : StandInServer.page(articles, Integer.parseInt(orDefault(request.param("page"), "1")),
                    Integer.parseInt(orDefault(request.param("pageSize"), "10")))) {
                JSONObject row = new JSONObject(article);
                row.put("date", article.getString("createDate").substring(0, 10));
                row.put("featuresName", typeName(server, article.getIntValue("classification")));
                int pictures = pictures(article.getString("articleContent"));
                row.put("features", pictures > 1 ? PICTURES : pictures == 1 ? ONE_PICTURE : TEXT);
                rows.add(row);
            }
            JSONObject obj = new JSONObject(true);
            obj.put("articleInfo", rows);
            return ok(obj);
        });

        server.route("/opendoor/article/insertActivity", request -> {
            JSONObject article = request.json;
            JSONObject shop = server.shops.get(String.valueOf(article.getString("authorId")));
            if (shop == null) return fail("店铺不存在");
            if (UserRoutes.isEmpty(article.getString("titleContent"))) return fail("发布标题不能为空！");
            if (typeName(server, article.getIntValue("classification")) == null) return fail("请选择发布类型！");
            article.put("articleId", server.newId());
            article.put("shopName", shop.getString("shopName"));
            article.put("createDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            JSONObject statistics = new JSONObject(true);
            statistics.put("sum", 0);
            statistics.put("phone", new JSONArray());
            article.put("statistics", statistics);
            server.records("article").add(article);
            return ok(null);
        });

        server.route("/opendoor/article/findExpandCaseInfo", request -> {
            JSONObject article = null;
            for (JSONObject a : server.records("article")) if (String.valueOf(request.param("articleId")).equals(a.getString("articleId"))) article = a;
            if (article == null) return fail("文章不存在");
            List<JSONObject> coupons = server.records("coupon", article.getString("authorId"));
            if (coupons.isEmpty()) return fail("该案例暂无活动");
            JSONObject obj = new JSONObject(true);
            obj.put("coupon", coupons);
            return ok(obj);
        });
    }

    static String typeName(StandInServer server, int type) {
        JSONArray types = server.seed.getJSONArray("articleTypes");
        for (int i = 0; i < types.size(); i++) if (types.getJSONObject(i).getIntValue("type") == type) return types.getJSONObject(i).getString("value");
        return null;
    }

    /** The picture blocks of an article's content. */
    static int pictures(String content) {
        int pictures = 0;
        JSONArray blocks = content == null || !content.startsWith("[") ? new JSONArray() : JSON.parseArray(content);
        for (int i = 0; i < blocks.size(); i++) if ("img".equals(blocks.getJSONObject(i).getString("type"))) pictures++;
        return pictures;
    }
}
