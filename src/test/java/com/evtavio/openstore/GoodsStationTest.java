/*
 * Tests the article feed on the home screen's fourth tab, the article details screen, posting an
 * article, and four list fragments. Tests seed articles and coupons as server records, open
 * screens with Robolectric, and drive them through their views. Checks read row texts, Intent
 * extras, toasts and the server's stored articles. The feed test also makes the server refuse a
 * next-page request once and expects the feed to ask again.
 */
package com.evtavio.openstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evtavio.openstore.activity.MainActivity;
import com.evtavio.openstore.server.StandInServer;
import com.evtavio.stroe.area.activity.DetailsActivity;
import com.evtavio.stroe.area.activity.HairRingActivity;
import com.evtavio.stroe.area.adapter.TestLayoutBean;
import com.evtavio.stroe.area.fragment.ExplosiveFragment;
import com.evtavio.stroe.area.fragment.IndustryFragment;
import com.evtavio.stroe.area.fragment.ShopAcademyFragment;
import com.evtavio.stroe.area.fragment.TradAreaFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class GoodsStationTest extends AppTest {
    private final StandInServer server = Backend.server();

    /**
     * Seeds an article for the shop with classification 3 and a statistics sum of 5. The details
     * screen shows that sum as "5次" and lists the single entry of articleContent.
     */
    private static JSONObject article(String shopId, String title) {
        return Backend.record("article", shopId, 0, "articleId", title + "@" + shopId, "authorId", shopId, "classification", 3,
                "titleContent", title, "shopName", "晨光花店", "titleUrl", "/t", "createDate", "2026-12-30 10:00:00",
                "articleContent", "[{\"type\":\"text\",\"value\":\"新品上架\"}]", "statistics", JSONObject.parseObject("{\"sum\":5}"));
    }

    /** Tab four of the home screen. */
    private static RecyclerView feed(MainActivity home) {
        // Opens tab four and waits until the feed holds at least its first ten rows.
        home.findViewById(R.id.ll_tab_four).performClick();
        Backend.await(() -> home.findViewById(R.id.rv_show_list) != null
                && ((RecyclerView) home.findViewById(R.id.rv_show_list)).getAdapter().getItemCount() >= 10);
        return home.findViewById(R.id.rv_show_list);
    }

    @Test
    public void feedShowsArticlesLoadsMoreAndOpensOne() throws Exception {
        String shopId = Backend.shopOwner("13800000101", "晨光花店").getShopId();
        // The latest createDate puts this article first in the feed.
        article(shopId, "年终大促").put("createDate", "2026-12-31 23:59:59");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = feed(home);
        assertEquals("年终大促", ((TextView) Backend.row(rows, 0).findViewById(R.id.tv_hand)).getText().toString());
        assertEquals("门店动态", ((TextView) Backend.row(rows, 0).findViewById(R.id.tv_type)).getText().toString());
        // the next page refused once is asked for again
        int refused = Backend.refusals;
        Backend.refuseOnce("/opendoor/article/findArticleInfo");
        // Laying out row 9, the last loaded row, is what asks for the next page.
        Backend.row(rows, 9);
        Backend.await(() -> Backend.refusals > refused);
        // The real-time sleep and the fake-time idle let the refused call and its follow-up posts
        // settle before scrolling again.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rows.scrollBy(0, -20000); // up and down again, as a finger would
        rows.scrollBy(0, 20000);
        // After scrolling away and back, the feed must ask again and grow past its ten rows.
        Backend.await(() -> rows.getAdapter().getItemCount() > 10);
        int all = rows.getAdapter().getItemCount();
        rows.scrollToPosition(0);
        Backend.pull(home.findViewById(R.id.sl_layout));
        Backend.scrollToEnd(rows);
        // A pull to refresh followed by a scroll to the end must land on the same count `all`,
        // with no rows added twice.
        Backend.await(() -> rows.getAdapter().getItemCount() == all);

        Backend.row(rows, 0).findViewById(R.id.ll_item_click).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // The article travels as a Serializable TestLayoutBean keyed by the class's name, the same
        // key the details test below uses to open the screen.
        assertEquals("年终大促", ((TestLayoutBean) details.getSerializableExtra(TestLayoutBean.class.getName())).getTitleContent());
    }

    @Test
    public void detailsShowTheArticleAndItsCampaignsOrTheMessage() {
        String shopId = Backend.shopOwner("13800000102", "晨光花店").getShopId();
        JSONObject withCampaign = article(shopId, "新客立减");
        Backend.record("coupon", shopId, 0, "activityTitle", "新客立减10元", "status", 0);
        // The bean is built by parsing the seeded record's JSON, so it carries the same fields the
        // feed would pass.
        TestLayoutBean bean = JSONObject.parseObject(withCampaign.toJSONString(), TestLayoutBean.class);
        bean.setFeaturesName("门店动态");
        DetailsActivity screen = Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra(TestLayoutBean.class.getName(), bean)).setup().get();
        assertEquals("新客立减", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("5次", ((TextView) screen.findViewById(R.id.tv_num)).getText().toString());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_content)).getAdapter().getItemCount());
        RecyclerView campaigns = screen.findViewById(R.id.rv_activity);
        // The campaign list fills from the shop's one coupon record.
        Backend.await(() -> campaigns.getAdapter().getItemCount() == 1);

        // A second shop with no coupon record, whose details screen must show the toast awaited
        // below.
        JSONObject without = article(Backend.shopOwner("13800000103", "晚风书店").getShopId(), "读书会");
        Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra(TestLayoutBean.class.getName(),
                JSONObject.parseObject(without.toJSONString(), TestLayoutBean.class))).setup();
        Backend.await(() -> "该案例暂无活动".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Finds the first dialog that is still showing and holds a view with this id, or null. Several
     * dialogs may have been shown by then, so the latest one is not always the one needed.
     */
    private static Dialog shown(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog;
        return null;
    }

    @Test
    public void postAnArticleWithItsPhoto() throws Exception {
        String shopId = Backend.shopOwner("13800000104", "晨光花店").getShopId();
        HairRingActivity screen = Robolectric.buildActivity(HairRingActivity.class).setup().get();
        // Each press of but_ok before the form is complete must leave a different toast: first for
        // the type, then the picture, then the agreement.
        screen.findViewById(R.id.but_ok).performClick();
        assertEquals("请选择发布类型！", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.rl_select).performClick();
        // The type dialog lists three choices. Picking the third is what makes the posted
        // article's classification 3.
        Backend.await(() -> shown(R.id.rv_select) != null && ((RecyclerView) shown(R.id.rv_select).findViewById(R.id.rv_select)).getChildCount() == 3);
        ((RecyclerView) shown(R.id.rv_select).findViewById(R.id.rv_select)).getChildAt(2).performClick();
        shown(R.id.rv_select).findViewById(R.id.but_ok).performClick();
        ((EditText) screen.findViewById(R.id.et_title_content)).setText("年终大促");
        ((EditText) screen.findViewById(R.id.et_content)).setText("全场八折");
        screen.findViewById(R.id.but_ok).performClick();
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
        Backend.pick(screen, Backend.row(screen.findViewById(R.id.rv_img), 0).findViewById(R.id.item_click));
        screen.findViewById(R.id.but_ok).performClick();
        assertEquals("请同意协议！", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.linear).performClick();
        screen.findViewById(R.id.but_ok).performClick();
        Backend.await(screen::isFinishing);
        JSONObject posted = null;
        // Scans every stored article for this shop's authorId. A later match replaces an earlier
        // one.
        for (JSONObject article : server.records("article")) if (shopId.equals(article.getString("authorId"))) posted = article;
        assertNotNull(posted);
        assertEquals(3, posted.getIntValue("classification"));
        assertTrue(posted.getString("articleContent").contains("全场八折"));
    }

    @Test
    public void placeholderListsBuild() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment list : new Fragment[]{new ExplosiveFragment(), new IndustryFragment(), new ShopAcademyFragment(), new TradAreaFragment()}) {
            // commitNow adds each fragment at once, so its view exists by the next line.
            home.getSupportFragmentManager().beginTransaction().add(R.id.frame_content, list).commitNow();
            assertNotNull(list.getView());
        }
    }
}
