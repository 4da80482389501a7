/*
 * Drives the shop owner's card screens against the StandInServer that Backend supplies. Each test
 * seeds one owner's shop and its records through Backend, opens a screen, works its views as a
 * user would, and then checks the result. Results are read from the server's records, from the
 * Intent the screen starts, or from the latest toast. CardManageActivity shows cards page by page
 * behind tabs in a ViewPager2. CreateCardActivity writes a new card, CardSeeActivity shows and
 * closes one, and the last test follows preview and share out to the WeChat SDK.
 */
package com.evtavio.openstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.evtavio.openstore.activity.CardManageActivity;
import com.evtavio.openstore.activity.CardSeeActivity;
import com.evtavio.openstore.activity.CreateCardActivity;
import com.evtavio.openstore.entity.Details;
import com.evtavio.openstore.server.StandInServer;
import com.peldevo.tour.common.BaseApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class CardsTest extends AppTest {
    private final StandInServer server = Backend.server();

    /**
     * Seeds a card record for the shop and returns the JSONObject from Backend.record. Its cardId
     * is name@shopId, so a test can name the id it expects later, e.g. "储值500@" + shopId. Several
     * tests change the returned object and then expect the screen or the assertions to see that
     * change.
     */
    private static JSONObject card(String shopId, String name, int type) {
        return Backend.record("card", shopId, 0, "cardId", name + "@" + shopId, "cardName", name, "iconUrl", "", "cardType", type, "shopName", "晨光花店",
                "salePrice", "199", "expirationDate", 30, "styleType", 1, "soldCount", 0);
    }

    /** The list of the card page on screen. */
    private static RecyclerView shown(CardManageActivity screen) {
        return screen.findViewById(R.id.recycler_list);
    }

    /** The list of a card tab's page, once the pager has laid it out. */
    private static RecyclerView page(CardManageActivity screen, int position) {
        // ViewPager2's first child is its internal RecyclerView, and
        // findViewHolderForAdapterPosition gives null until that position is laid out, so callers
        // must poll for a non-null result.
        RecyclerView.ViewHolder page = ((RecyclerView) ((ViewPager2) screen.findViewById(R.id.vp_card)).getChildAt(0)).findViewHolderForAdapterPosition(position);
        return page == null ? null : page.itemView.findViewById(R.id.recycler_list);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void cardListTabsAndARowOpensTheCard() {
        // Every test registers its owner under a different number, so records seeded in one test
        // carry a shopId apart from the others.
        String shopId = Backend.shopOwner("13800000071", "晨光花店").getShopId();
        // Thirteen cards of type 0 plus one of type 1 make 14, more than the ten rows the first
        // load shows.
        for (int i = 0; i < 13; i++) card(shopId, "十次洗剪" + i, 0);
        card(shopId, "储值500", 1);
        CardManageActivity screen = Backend.open(CardManageActivity.class, new Intent());
        Backend.await(() -> shown(screen) != null && shown(screen).getChildCount() > 0);
        assertEquals(10, shown(screen).getAdapter().getItemCount());
        // Reaching the bottom is what asks for the next rows: 10 grow to all 14.
        Backend.scrollToEnd(shown(screen));
        Backend.await(() -> shown(screen).getAdapter().getItemCount() == 14);
        shown(screen).scrollToPosition(0);
        // Row 0 is the card seeded last, so the click must carry "储值500@" + shopId as its cardId
        // extra.
        Backend.row(shown(screen), 0).findViewById(R.id.item_rl_bg).performClick();
        Intent see = shadowOf(screen).getNextStartedActivity();
        assertEquals(CardSeeActivity.class.getName(), see.getComponent().getClassName());
        assertEquals("储值500@" + shopId, see.getStringExtra("cardId"));
    }

    @Test
    public void aTabShownAgainPagesOnAfterItsOwnRows() {
        String shopId = Backend.shopOwner("13800000076", "晨光花店").getShopId();
        // Twenty type-0 cards and one type-1 card. Both tabs used below start by showing ten rows.
        for (int i = 0; i < 20; i++) card(shopId, "十次洗剪" + i, 0);
        card(shopId, "储值500", 1);
        CardManageActivity screen = Backend.open(CardManageActivity.class, new Intent());
        Backend.await(() -> page(screen, 0) != null && page(screen, 0).getAdapter().getItemCount() == 10);
        // tv_card switches the pager to position 1, and the one-second idle lets the main looper's
        // posted work for that switch run.
        screen.findViewById(R.id.tv_card).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.await(() -> page(screen, 1) != null && page(screen, 1).getAdapter().getItemCount() == 10);
        Backend.scrollToEnd(page(screen, 1));
        Backend.await(() -> page(screen, 1).getAdapter().getItemCount() == 20);

        // Back on tab 0, still holding its first ten rows, a scroll must bring exactly 20. That is
        // the page after tab 0's own rows, not one counted from the 20 rows tab 1 has reached.
        screen.findViewById(R.id.tv_all).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.scrollToEnd(page(screen, 0));
        Backend.await(() -> page(screen, 0).getAdapter().getItemCount() == 20);
    }

    @Test
    public void createACountCardWithItsServices() {
        String shopId = Backend.shopOwner("13800000072", "晨光花店").getShopId();
        Backend.record("service", shopId, 0, "mchServiceId", "s72", "serviceName", "精剪", "realPrice", 30, "showPrice", 40);
        // The cardType extra picks the form: 0 here shows the service list rv_card, which is
        // filled from the shop's one seeded service.
        CreateCardActivity screen = Backend.open(CreateCardActivity.class, new Intent().putExtra("cardType", 0));
        RecyclerView services = screen.findViewById(R.id.rv_card);
        Backend.await(() -> services.getAdapter().getItemCount() == 1);
        type(screen, R.id.et_card_name, "十次精剪");
        type(screen, R.id.et_price, "280");
        type(screen, R.id.et_valid, "365");
        // With no service ticked, the first save must write no card record at all.
        screen.findViewById(R.id.but_add_card).performClick();
        assertTrue(server.records("card", shopId).isEmpty());
        Backend.row(services, 0).findViewById(R.id.item_check_box).performClick();
        ((EditText) Backend.row(services, 0).findViewById(R.id.et_service_count)).setText("10");

        screen.findViewById(R.id.but_add_card).performClick();
        Backend.await(screen::isFinishing);
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        JSONObject saved = server.records("card", shopId).get(0);
        assertEquals(0, saved.getIntValue("cardType"));
        assertEquals(10, saved.getJSONArray("mserviceList").getJSONObject(0).getIntValue("serviceCount"));
        // The total comes from realPrice, not showPrice or the typed price: 10 × 30 = 300, where
        // showPrice would give 400 and the typed price is 280.
        assertEquals("300", saved.getString("totalPrice"));
    }

    @Test
    public void createATopUpCardWithItsGift() {
        String shopId = Backend.shopOwner("13800000073", "晨光花店").getShopId();
        CreateCardActivity screen = Backend.open(CreateCardActivity.class, new Intent().putExtra("cardType", 1));
        // With cardType 1 the service section sl_service is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.sl_service).getVisibility());
        // a detail set in the editor stays when the editor is opened again and left unsaved
        Details detail = new Details();
        detail.data = JSONObject.parseArray("[{\"type\":\"text\",\"value\":\"全场通用\"}]", JSONObject.class);
        screen.findViewById(R.id.tv_set_up).performClick();
        // The detail comes back through onActivityResult as if the editor returned it. The second
        // round ends RESULT_CANCELED with no data, and the saved cardDetail must still hold the
        // first detail's text.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("detail", detail));
        screen.findViewById(R.id.tv_set_up).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        screen.findViewById(R.id.but_confirm).performClick();
        type(screen, R.id.et_card_name, "储值500");
        type(screen, R.id.et_price, "500");
        type(screen, R.id.et_money, "50");
        type(screen, R.id.et_valid, "365");
        screen.findViewById(R.id.but_add_card).performClick();
        Backend.await(screen::isFinishing);
        JSONObject saved = server.records("card", shopId).get(0);
        assertEquals("50", saved.getString("givingMoney"));
        // The total adds the gift to the price: 500 + 50 = 550.
        assertEquals("550", saved.getString("totalPrice"));
        assertEquals(2, saved.getIntValue("styleType"));
        assertEquals("全场通用", JSONObject.parseArray(saved.getString("cardDetail")).getJSONObject(0).getString("value"));
    }

    @Test
    public void viewACardAndCloseIt() {
        String shopId = Backend.shopOwner("13800000074", "晨光花店").getShopId();
        JSONObject card = card(shopId, "十次洗剪", 0);
        // mserviceList is put on the seeded record after creation, so the one-row service list
        // asserted below depends on the screen reading the record after this change.
        card.put("mserviceList", JSONObject.parseArray("[{\"serviceName\":\"洗剪\",\"showPrice\":\"40\",\"serviceCount\":10}]"));
        CardSeeActivity screen = Backend.open(CardSeeActivity.class, new Intent().putExtra("cardId", "十次洗剪@" + shopId).putExtra("shopName", "晨光花店"));
        Backend.await(() -> "十次洗剪".equals(((TextView) screen.findViewById(R.id.tv_card_name1)).getText().toString()));
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_card_service_list)).getAdapter().getItemCount());

        screen.findViewById(R.id.but_close).performClick();
        Backend.await(screen::isFinishing);
        assertEquals("关闭成功！", ShadowToast.getTextOfLatestToast());
        // Closing must set disabled on the same record object this test holds.
        assertTrue(card.getBooleanValue("disabled"));
    }

    @Test
    public void previewAndShareSendTheCardPageToWeChat() {
        String shopId = Backend.shopOwner("13800000075", "晨光花店").getShopId();
        // WeChat is installed before the screen opens, so preview and share reach the SDK.
        Backend.installWeChat();
        card(shopId, "储值500", 1);
        CardManageActivity screen = Backend.open(CardManageActivity.class, new Intent());
        Backend.await(() -> shown(screen) != null && shown(screen).getAdapter().getItemCount() == 1);
        // The mini-program path both actions must build for this card and shop.
        String page = "pages/ShoppingCard/ShoppingCard?cardId=储值500@" + shopId + "&distance=10km&shopId=" + shopId;
        Backend.row(shown(screen), 0).findViewById(R.id.item_linear_preview).performClick();
        // Preview is read from what WeChatProvider was asked, with &isPreview=true appended to the
        // path.
        assertTrue(Backend.WeChatProvider.asked.get(0).contains(page + "&isPreview=true"));
        // Clearing the started activities means the share check below reads the share launch, not
        // anything left from the preview.
        shadowOf(BaseApplication.getInstance()).clearNextStartedActivities();

        Backend.row(shown(screen), 0).findViewById(R.id.item_linear_share).performClick();
        Backend.await(() -> shadowOf(BaseApplication.getInstance()).peekNextStartedActivity() != null);
        Bundle extras = shadowOf(BaseApplication.getInstance()).getNextStartedActivity().getExtras();
        // the SDK writes the page as WeChat's newer versions name it, with ".html"
        assertEquals(page + "&fromUserId=", extras.getString("_wxminiprogram_path").replace(".html?", "?"));
    }
}
