/*
 * Drives the shop form, CreateStoreActivity, and the place picker, SelectMapActivity, under
 * Robolectric. The creation test submits after each step and reads the toast, which pins the order
 * in which the form checks its fields. It then checks the shop stored on the StandInServer and the
 * signed-in user's shop id. The edit test seeds a shop and a user pointing at it, so the form
 * opens filled and saving updates that shop. submitSays ties each submit tap to the toast it must
 * raise.
 */
package com.evtavio.openstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.evtavio.openstore.activity.CreateStoreActivity;
import com.evtavio.openstore.activity.MainActivity;
import com.evtavio.openstore.activity.SelectMapActivity;
import com.evtavio.openstore.server.StandInServer;
import com.peldevo.tour.common.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class ShopTest extends AppTest {
    private final StandInServer server = Backend.server();

    private void submitSays(CreateStoreActivity screen, String message) {
        // Taps submit once and compares the latest toast, so the expected message must be the one
        // this tap raised.
        screen.findViewById(R.id.bottom_submit_view).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void createAShopStepByStep() throws Exception {
        Backend.signIn("13800000031");
        Robolectric.buildActivity(MainActivity.class).setup();
        CreateStoreActivity screen = Robolectric.buildActivity(CreateStoreActivity.class).setup().get();
        // Each submit reports the first missing item, in this order: door photo, carousel, name,
        // region, detailed address, category, license or ID photos, contact, then agreement.
        submitSays(screen, "请添加店铺门头");
        Backend.pick(screen, screen.findViewById(R.id.tv_up));
        // The button text changes once the picked door photo is in place, and the test waits for
        // that before submitting again.
        Backend.await(() -> "点击替换门店门头".contentEquals(((TextView) screen.findViewById(R.id.tv_up)).getText()));
        submitSays(screen, "请添加店铺轮播图");
        RecyclerView carousel = screen.findViewById(R.id.rv_lunbotu);
        Backend.pick(screen, carousel.findViewHolderForAdapterPosition(0).itemView);
        // Picking from the first carousel cell adds one item, bringing the count to 2.
        Backend.await(() -> carousel.getAdapter().getItemCount() == 2);
        submitSays(screen, "请输入店铺名称");
        type(screen, R.id.et_store_name, "街角花店");
        submitSays(screen, "请选择地区");

        screen.findViewById(R.id.iv_location_icon).performClick();
        ShadowActivity.IntentForResult map = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectMapActivity.class.getName(), map.intent.getComponent().getClassName());
        PoiInfo place = new PoiInfo("南京西路站", "上海市黄浦区南京西路", new LatLng(31.2306, 121.4741));
        // The place comes back as a PoiInfo extra; the stored address is its address, a space,
        // then its name.
        shadowOf(screen).receiveResult(map.intent, Activity.RESULT_OK, new Intent().putExtra("PoiInfo", place));
        submitSays(screen, "请输入详细地址");
        type(screen, R.id.et_detailed_address, "2号楼101");
        submitSays(screen, "请选择店铺分类");

        screen.findViewById(R.id.rl_select_classify).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_select) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_select)).getChildCount() > 0);
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rv_select);
        // Child 1 of the category dialog is stored as shopTypeId 2 and shown on the form by its
        // name.
        types.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.but_ok).performClick();
        assertEquals("美甲美睫", ((TextView) screen.findViewById(R.id.tv_store_classify)).getText().toString());
        // the business route: a license photo whose upload is refused is no license
        screen.findViewById(R.id.linear_tab2).performClick();
        // The next upload is refused, so the license photo picked right after is not kept and
        // submit still asks for a license.
        Backend.refuseOnce("/opendoor/api/upload/uploadFiles");
        Backend.pick(screen, screen.findViewById(R.id.relative_add_yyzzf));
        submitSays(screen, "请添加营业执照");
        // Tab 1 instead needs both sides of the ID card, which become the two ownerIdcardUrl
        // entries checked at the end.
        screen.findViewById(R.id.linear_tab1).performClick();
        submitSays(screen, "请添加身份证正反面");
        Backend.pick(screen, screen.findViewById(R.id.relative_sfzz));
        Backend.pick(screen, screen.findViewById(R.id.relative_sfzf));
        submitSays(screen, "请输入联系方式");
        type(screen, R.id.et_phone, "13800000031");
        type(screen, R.id.et_we_chat, "flower_corner");
        submitSays(screen, "请先同意用户授权！");
        // Checking the authorization box is the last requirement; the next submit saves and
        // finishes.
        screen.findViewById(R.id.cb_select).performClick();

        screen.findViewById(R.id.bottom_submit_view).performClick();
        Backend.await(screen::isFinishing);
        // The new shop's id is read from the user record on the server, and it must reach the
        // signed-in user too; that can happen after the screen finishes, hence the wait.
        String shopId = server.users.get("13800000031").getString("shopId");
        JSONObject shop = server.shops.get(shopId);
        assertEquals("街角花店", shop.getString("shopName"));
        assertEquals("上海市黄浦区南京西路 南京西路站", shop.getString("address"));
        assertEquals("2", shop.getString("shopTypeId"));
        assertEquals(2, shop.getJSONObject("ownerIdcardUrl").size());
        assertTrue(shop.getString("lunbotu").contains("img1"));
        Backend.await(() -> shopId.equals(BaseApplication.getLoginUser().getShopId()));
    }

    @Test
    public void editTheShopFilledFromTheServer() {
        JSONObject shop = new JSONObject();
        shop.put("shopId", "9001");
        shop.put("ownerId", "13800000032");
        shop.put("shopName", "老街理发");
        shop.put("shopTypeId", "1");
        shop.put("address", "上海市黄浦区福州路");
        shop.put("addressDetail", "465号");
        shop.put("bannerUrl", "/api/upload/file/1");
        shop.put("phone", "13800000032");
        shop.put("wechatNum", "old_street");
        shop.put("isPersonal", 1);
        shop.put("ownerIdcardUrl", JSONObject.parseObject("{\"front\":\"/f\",\"reverse\":\"/r\"}"));
        shop.put("lunbotu", "{\"img1\":\"/a\"}");
        server.shops.put("9001", shop);
        // Creates the user record if missing and points it at shop 9001 before sign-in, so the
        // form loads that shop.
        server.users.computeIfAbsent("13800000032", key -> new JSONObject()).put("shopId", "9001");
        Backend.signIn("13800000032");

        CreateStoreActivity screen = Robolectric.buildActivity(CreateStoreActivity.class).setup().get();
        Backend.await(() -> "老街理发".equals(((EditText) screen.findViewById(R.id.et_store_name)).getText().toString()));
        // shopTypeId 1 is shown by its category name.
        assertEquals("美容美发", ((TextView) screen.findViewById(R.id.tv_store_classify)).getText().toString());
        type(screen, R.id.et_store_name, "新街理发");
        screen.findViewById(R.id.bottom_submit_view).performClick();
        Backend.await(screen::isFinishing);
        // Saving the changed name updates shop 9001 in place, and the signed-in user keeps that
        // shop id.
        assertEquals("新街理发", server.shops.get("9001").getString("shopName"));
        assertEquals("9001", BaseApplication.getLoginUser().getShopId());
    }

    @Test
    public void mapListsNearbyPlacesAndReturnsTheTappedOne() {
        SelectMapActivity screen = Robolectric.buildActivity(SelectMapActivity.class).setup().get();
        ListView places = screen.findViewById(R.id.listView);
        // The picker lists three nearby places; typing a term narrows the list to the single
        // match.
        Backend.await(() -> places.getCount() == 3);
        type(screen, R.id.iv_search_text, "广场");
        Backend.await(() -> places.getCount() == 1);
        assertEquals("人民广场", ((PoiInfo) places.getItemAtPosition(0)).getName());

        // Tapping a place finishes the screen at once and returns the place under the extra
        // PoiInfo.
        places.performItemClick(null, 0, 0);
        assertTrue(screen.isFinishing());
        PoiInfo picked = shadowOf(screen).getResultIntent().getParcelableExtra("PoiInfo");
        assertEquals("人民广场", picked.getName());
    }
}
