/*
 * Tests of the shop tab, which is MainActivity's second tab, and of the store-management screens
 * it leads to, run against the server returned by Backend.server(). Most tests first create a shop
 * owner with Backend.shopOwner from a phone and a shop name, then open screens with Backend.open.
 * They use Backend.await to wait for work that finishes after a server reply. Results are checked
 * either in the server's stored records, looked up by table and shop id, and its uploaded files,
 * or in the result intent a screen hands back. Screens that pass data to each other are chained by
 * running the recorded startActivityForResult intent, or by feeding a made-up result through
 * receiveResult.
 */
package com.evtavio.openstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtavio.openstore.activity.CardManageActivity;
import com.evtavio.openstore.activity.CreateStoreActivity;
import com.evtavio.openstore.activity.MainActivity;
import com.evtavio.openstore.activity.ServiceManagerActivity;
import com.evtavio.openstore.activity.StaffManageActivity;
import com.evtavio.openstore.activity.VIPSystemActivity;
import com.evtavio.openstore.entity.MainChannel;
import com.evtavio.openstore.server.StandInServer;
import com.evtavio.store.market.activity.BusinessDetailsActivity;
import com.evtavio.store.market.activity.ClassifyModifyActivity;
import com.evtavio.store.market.activity.CreateServiceActivity;
import com.evtavio.store.market.activity.SelectClassifyActivity;
import com.evtavio.store.market.activity.ServiceClassifyManageActivity;
import com.evtavio.store.market.activity.ServiceManageActivity;
import com.evtavio.store.market.activity.StaffManagerActivity;
import com.evtavio.store.market.activity.VipDetailsActivity;
import com.evtavio.store.market.activity.VipManagerActivity;
import com.evtavio.store.market.bean.ServiceClassifyBean;
import com.evtavio.store.market.fragment.FansFissionFragment;
import com.evtavio.store.market.fragment.MiniProgramStoreFragment;
import com.evtavio.store.market.fragment.StoreDistributtonFragment;
import com.evtavio.store.market.fragment.VipFragment;
import com.peldevo.tour.common.widget.SlideButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class StoreTabTest extends AppTest {
    /**
     * JUnit creates a new test instance for every test method, so this field runs Backend.server()
     * before each test body and gives the test a handle on the records the server keeps.
     */
    private final StandInServer server = Backend.server();

    /**
     * The tools grid exists only once the shop tab has shown its content after the tab click,
     * hence the wait. It is called after Backend.shopOwner, so the tab shows the shop tools and
     * does not ask for sign-in.
     */
    private static MainActivity storeTab() {
        MainActivity home = Backend.open(MainActivity.class, new Intent());
        home.findViewById(R.id.ll_tab_two).performClick();
        Backend.await(() -> home.findViewById(R.id.rv_store_tools) != null);
        return home;
    }

    @Test
    public void toolsGridOpensTheShopScreens() {
        Backend.shopOwner("13800000121", "晨光花店");
        MainActivity home = storeTab();
        RecyclerView tools = home.findViewById(R.id.rv_store_tools);
        // The grid has six tools. Position 0 only toasts that the feature is still being built,
        // while positions 1 to 5 each start a screen.
        assertEquals(6, tools.getAdapter().getItemCount());
        Backend.row(tools, 0).findViewById(R.id.item_click).performClick();
        assertEquals("该功能正在开发中...", ShadowToast.getTextOfLatestToast());
        Class<?>[] screens = {CreateStoreActivity.class, ServiceManagerActivity.class, CardManageActivity.class, StaffManageActivity.class, VIPSystemActivity.class};
        // screens[i - 1] is the screen expected for grid position i. For example, i = 3 gives
        // screens[2], which is CardManageActivity.
        for (int i = 1; i <= 5; i++) {
            Backend.row(tools, i).findViewById(R.id.item_click).performClick();
            assertEquals(screens[i - 1].getName(), Backend.started());
        }
    }

    @Test
    public void titleOpensTheShopsMiniProgramPage() {
        String shopId = Backend.shopOwner("13800000122", "晨光花店").getShopId();
        // WeChat has to be installed before the title click; the test then reads the request that
        // was made from WeChatProvider.asked.
        Backend.installWeChat();
        MainActivity home = storeTab();
        // The market page is found by its fragment tag, MainChannel.MARKET.name, and its
        // title_view is what opens the shop's mini program page.
        home.getSupportFragmentManager().findFragmentByTag(MainChannel.MARKET.name).getView().findViewById(R.id.title_view).performClick();
        // The first recorded request must name the StoreDetails page in preview mode for this
        // owner's shop id.
        assertTrue(Backend.WeChatProvider.asked.get(0).contains("pages/StoreDetails/StoreDetails?isPreview=true&shopId=" + shopId));
    }

    /**
     * Three phases share one category: it is created with the switch on, edited to a new name with
     * the switch off, and then picked from a list of 21.
     */
    @Test
    public void categoriesAreCreatedChangedAndPicked() {
        String shopId = Backend.shopOwner("13800000123", "晨光花店").getShopId();
        ServiceClassifyManageActivity manage = Backend.open(ServiceClassifyManageActivity.class, new Intent());
        manage.findViewById(R.id.rl_create_classify).performClick();
        ShadowActivity.IntentForResult create = shadowOf(manage).getNextStartedActivityForResult();
        ClassifyModifyActivity modify = Backend.open(ClassifyModifyActivity.class, create.intent);
        // Saving with an empty name must toast and keep the editor open.
        modify.findViewById(R.id.rl_enter_classify).performClick();
        assertEquals("请输入分类名称", ShadowToast.getTextOfLatestToast());
        ((EditText) modify.findViewById(R.id.tv_classify_name)).setText("美发");
        // One click turns the switch on, which the server stores as storegcState 1.
        modify.findViewById(R.id.sb_classify_switch).performClick();
        modify.findViewById(R.id.rl_enter_classify).performClick();
        // The editor finishes only after saving, so waiting for isFinishing means the record
        // exists before it is read.
        Backend.await(modify::isFinishing);
        // This same object is read again after the edit. The later assertions expect the update to
        // show in it, so it must be the record the server changes.
        JSONObject category = server.records("goodsCategory", shopId).get(0);
        assertEquals(1, category.getIntValue("storegcState"));

        // The record is turned into the bean that the editor takes as its serviceClassifyBean
        // extra, which opens the editor on an existing category.
        ServiceClassifyBean saved = JSON.parseObject(category.toJSONString(), ServiceClassifyBean.class);
        ClassifyModifyActivity change = Backend.open(ClassifyModifyActivity.class, new Intent().putExtra("serviceClassifyBean", saved));
        // The switch starts from the saved state, which is on because storegcState is 1. One click
        // then turns it off, so the saved state becomes 0.
        assertTrue(((SlideButton) change.findViewById(R.id.sb_classify_switch)).isChecked());
        ((EditText) change.findViewById(R.id.tv_classify_name)).setText("美发护理");
        change.findViewById(R.id.sb_classify_switch).performClick();
        change.findViewById(R.id.rl_enter_classify).performClick();
        Backend.await(change::isFinishing);
        assertEquals("美发护理", category.getString("storegcName"));
        assertEquals(0, category.getIntValue("storegcState"));

        // This adds 20 enabled categories with ids 900 to 919 and names 分类0 to 分类19. Together with
        // the edited one, the list has 21 rows.
        for (int i = 0; i < 20; i++) Backend.record("goodsCategory", shopId, 0, "storegcId", 900 + i, "storegcName", "分类" + i, "storegcState", 1);
        SelectClassifyActivity pick = Backend.open(SelectClassifyActivity.class, new Intent());
        RecyclerView rows = pick.findViewById(R.id.rv_classify_view);
        // The wait is for all 21 rows, so the picker has loaded every category before one is
        // picked.
        Backend.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 21);
        // Running the main looper's work that is due within 100 ms lays out the rows before child
        // 0 is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The top row is picked. The result check below expects it to be the edited category,
        // 美发护理.
        rows.getChildAt(0).performClick();
        // scrolled down, the other rows show no tick
        while (rows.canScrollVertically(1)) {
            // The list is scrolled 300 pixels at a time until the end. At each step, a row view
            // reused for a later position must not carry over the tick from the picked row.
            rows.scrollBy(0, 300);
            for (int i = 0; i < rows.getChildCount(); i++) {
                // Rows at position 0 are the picked one and are skipped. A view with no position
                // gives -1 and is skipped too.
                if (rows.getChildAdapterPosition(rows.getChildAt(i)) > 0) assertFalse(((CheckBox) rows.getChildAt(i).findViewById(R.id.cb_check)).isChecked());
            }
        }
        pick.findViewById(R.id.rl_save_classify).performClick();
        // The picker returns its choice as a serializable list under selectClassifys. Exactly one
        // entry is expected, because only one row was ticked.
        List<?> picked = (List<?>) shadowOf(pick).getResultIntent().getSerializableExtra("selectClassifys");
        assertEquals(1, picked.size());
        assertEquals("美发护理", ((ServiceClassifyBean) picked.get(0)).getStoregcName());
    }

    /**
     * ShadowDialog keeps every dialog that was ever shown, including closed ones. This helper
     * returns the first one still showing that contains the given view, or null, so a dialog that
     * did not open fails at the caller.
     */
    private static Dialog shown(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog;
        return null;
    }

    /**
     * Two text blocks are added and only the second is filled; then a picture is added and the
     * details are saved. The result is a JSON array of 2 entries, where the filled text comes
     * first and the empty block is not included.
     */
    @Test
    public void detailsEditorSavesTextAndPhotoBlocks() throws Exception {
        Backend.shopOwner("13800000124", "晨光花店");
        BusinessDetailsActivity screen = Backend.open(BusinessDetailsActivity.class, new Intent().putExtra("titleName", "服务详情"));
        for (int block = 0; block < 2; block++) { // the first text block is left empty
            screen.findViewById(R.id.cv_add_icon).performClick();
            shown(R.id.ll_add_text).findViewById(R.id.ll_add_text).performClick();
        }
        ((EditText) ((LinearLayout) screen.findViewById(R.id.ll_content_view)).getChildAt(1).findViewById(R.id.et_add_text)).setText("环境舒适");
        screen.findViewById(R.id.cv_add_icon).performClick();
        // The file count before the pick lets the wait below tell when the picture has reached the
        // server.
        int pictures = server.files.size();
        Backend.pick(screen, shown(R.id.ll_add_picture).findViewById(R.id.ll_add_picture));
        // The wait needs both conditions: the upload has landed and the screen shows the picture
        // view.
        Backend.await(() -> server.files.size() > pictures && screen.findViewById(R.id.iv_picture_view) != null);
        screen.findViewById(R.id.rl_save_details).performClick();
        JSONArray details = JSON.parseArray(shadowOf(screen).getResultIntent().getStringExtra("details"));
        assertEquals("环境舒适", details.getJSONObject(0).getString("content"));
        assertEquals(2, details.size());
    }

    /**
     * CreateServiceActivity checks the name first and the cover last. The category and the details
     * come back as results fed in directly, without running the picker and editor screens.
     */
    @Test
    public void createAServiceWithItsCover() throws Exception {
        String shopId = Backend.shopOwner("13800000125", "晨光花店").getShopId();
        ServiceManageActivity list = Backend.open(ServiceManageActivity.class, new Intent());
        list.findViewById(R.id.rl_create_service).performClick();
        // The create screen is built from the intent ServiceManageActivity started for a result,
        // as it would be on a device.
        CreateServiceActivity screen = Backend.open(CreateServiceActivity.class, shadowOf(list).getNextStartedActivityForResult().intent);
        assertNull(list.findViewById(R.id.tv_create_manage)); // each screen shows only its own views
        assertNull(screen.findViewById(R.id.but_add));
        screen.findViewById(R.id.rl_create_service).performClick();
        // With every field empty, the first message is about the missing service name.
        assertEquals("请输入服务名称", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_service_name)).setText("精剪");
        ((EditText) screen.findViewById(R.id.et_service_time)).setText("45");
        ((EditText) screen.findViewById(R.id.et_service_price)).setText("68");
        ((EditText) screen.findViewById(R.id.et_service_original_price)).setText("88");
        screen.findViewById(R.id.ll_service_classify).performClick();
        ShadowActivity.IntentForResult classify = shadowOf(screen).getNextStartedActivityForResult();
        ArrayList<ServiceClassifyBean> picked = new ArrayList<>();
        picked.add(JSON.parseObject("{\"storegcId\":7,\"storegcName\":\"美发\"}", ServiceClassifyBean.class));
        // receiveResult delivers the result to the screen's onActivityResult with the request code
        // of the recorded intent. The label then shows the picked category's name.
        shadowOf(screen).receiveResult(classify.intent, Activity.RESULT_OK, new Intent().putExtra("selectClassifys", picked));
        assertEquals("美发", ((TextView) screen.findViewById(R.id.tv_classify)).getText().toString());
        screen.findViewById(R.id.ll_service_details).performClick();
        ShadowActivity.IntentForResult details = shadowOf(screen).getNextStartedActivityForResult();
        // The details string uses the same JSON array form that the details editor returns under
        // "details".
        shadowOf(screen).receiveResult(details.intent, Activity.RESULT_OK, new Intent().putExtra("details", "[{\"type\":\"txt\",\"content\":\"洗剪吹\"}]"));
        screen.findViewById(R.id.rl_create_service).performClick();
        // With every other field filled, the only thing still missing is the cover image.
        assertEquals("请上传封面图", ShadowToast.getTextOfLatestToast());
        Backend.pick(screen, screen.findViewById(R.id.rl_add_logo));
        screen.findViewById(R.id.rl_create_service).performClick();
        Backend.await(screen::isFinishing);
        // goodsImage must be a key in server.files, which proves the cover was uploaded before the
        // service was saved. goodsStcids carries the picked category id, 7.
        JSONObject goods = server.records("goods", shopId).get(0);
        assertEquals("精剪", goods.getString("goodsName"));
        assertTrue(server.files.containsKey(goods.getString("goodsImage")));
        assertEquals("7", goods.getString("goodsStcids"));
    }

    /**
     * These screens and fragments are only checked to open for a shop owner.
     */
    @Test
    public void otherStoreScreensAndFragmentsOpen() {
        Backend.shopOwner("13800000126", "晨光花店");
        assertNotNull(Backend.open(StaffManagerActivity.class, new Intent()).findViewById(R.id.iv_staff_manager));
        assertNotNull(Backend.open(VipManagerActivity.class, new Intent()).findViewById(R.id.iv_staff_manager));
        assertNotNull(Backend.open(VipDetailsActivity.class, new Intent()).findViewById(R.id.iv_staff_manager));
        MainActivity home = Backend.open(MainActivity.class, new Intent());
        for (Fragment page : new Fragment[]{new MiniProgramStoreFragment(), new FansFissionFragment(), new StoreDistributtonFragment(), new VipFragment()}) {
            // commitNow adds each fragment straight into MainActivity's frame_content, so its view
            // exists as soon as the call returns.
            home.getSupportFragmentManager().beginTransaction().add(R.id.frame_content, page).commitNow();
            assertNotNull(page.getView());
        }
    }
}
