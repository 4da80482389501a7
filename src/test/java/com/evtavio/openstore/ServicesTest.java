/*
 * Exercises the service screens: the service list with paging and reload on a NewService event,
 * the create form with its validation order, category picker and details editor, the category
 * screen, and preview and sharing through WeChat. Tests seed records with Backend.record and drive
 * views directly or through Backend.tap and Backend.pick. Dialogs are found through Robolectric's
 * ShadowDialog. Results are checked on the StandInServer's records, on toasts, on started intents
 * and on events heard through EventBus. The create test relies on the category screen and the open
 * create form sharing server state, so a change made on one shows in the other's picker.
 */
package com.evtavio.openstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evtavio.openstore.activity.CardDetailsActivity;
import com.evtavio.openstore.activity.CreateServiceActivity;
import com.evtavio.openstore.activity.ServiceManagerActivity;
import com.evtavio.openstore.activity.TypeServiceActivity;
import com.evtavio.openstore.entity.Details;
import com.evtavio.openstore.server.StandInServer;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.event.NewService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ServicesTest extends AppTest {
    private final StandInServer server = Backend.server();

    private static RecyclerView list(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /** The dialog on screen that holds the view. */
    private static android.app.Dialog shown(int id) {
        // Scans every dialog shown so far and takes the first that is still showing and holds the
        // view, so a dismissed picker from an earlier step is not matched again; null when none
        // qualifies.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog;
        return null;
    }

    private static JSONObject service(String shopId, String name) {
        // serviceTime 90 is shown on a row as one hour thirty minutes, which the list test checks;
        // mchServiceId is "s-" plus the name, the id that appears in the shared page path.
        return Backend.record("service", shopId, 0, "mchServiceId", "s-" + name, "serviceName", name, "serviceTime", 90, "showPrice", "88", "soldCount", 2);
    }

    @Test
    public void serviceListShowsTheShopsServicesAndReloadsOnANewOne() {
        String shopId = Backend.shopOwner("13800000061", "晨光花店").getShopId();
        ServiceManagerActivity empty = Backend.open(ServiceManagerActivity.class, new Intent());
        // With no services the list shows its empty view instead of rows.
        Backend.await(() -> empty.findViewById(R.id.view_em_err).getVisibility() == View.VISIBLE);

        for (int i = 0; i < 12; i++) service(shopId, "修剪" + i);
        ServiceManagerActivity screen = Backend.open(ServiceManagerActivity.class, new Intent());
        assertNull(screen.findViewById(R.id.rl_create_service)); // nor the store tab's button
        RecyclerView rows = list(screen, R.id.rv_explosive_view);
        // The first page holds ten of the twelve services; scrolling to the end loads the other
        // two.
        Backend.await(() -> rows.getAdapter().getItemCount() == 10);
        Backend.scrollToEnd(rows);
        Backend.await(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals("服务时长：1小时30分钟", ((TextView) Backend.row(rows, 0).findViewById(R.id.item_tv_service_date)).getText().toString());
        // Added while the list is open, so it appears only after the NewService event makes the
        // list reload.
        service(shopId, "烫发");
        rows.scrollToPosition(0);
        // Posting NewService resets the list to its first page of ten; scrolling then reaches all
        // thirteen, with the new service at the top.
        EventBus.getDefault().post(new NewService(200));
        Backend.await(() -> rows.getAdapter().getItemCount() == 10);
        Backend.scrollToEnd(rows);
        Backend.await(() -> rows.getAdapter().getItemCount() == 13);
        assertEquals("烫发", ((TextView) Backend.row(rows, 0).findViewById(R.id.item_tv_project)).getText().toString());
        Set<String> names = new HashSet<>();
        // Thirteen distinct names show that the reload replaced the earlier rows rather than
        // appending a second copy of them.
        for (int i = 0; i < 13; i++) names.add(((TextView) Backend.row(rows, i).findViewById(R.id.item_tv_project)).getText().toString());
        assertEquals(13, names.size());
    }

    @Test
    public void createAServiceWithPhotoCategoryAndDetails() throws Exception {
        String shopId = Backend.shopOwner("13800000062", "晨光花店").getShopId();
        Backend.record("serviceType", shopId, 0, "serviceTypeId", "t62", "serviceTypeName", "美发");
        CreateServiceActivity screen = Backend.open(CreateServiceActivity.class, new Intent());
        assertNull(screen.findViewById(R.id.rl_add_logo)); // the store tab's form is not shown here
        Backend.tap(screen.findViewById(R.id.but_add));
        // Each tap of add reports the first missing field, in this order: image, name, category,
        // details; filling one field moves the toast on to the next.
        assertEquals("服务图片不能为空！", ShadowToast.getTextOfLatestToast());
        Backend.pick(screen, screen.findViewById(R.id.iv_hand));
        Backend.tap(screen.findViewById(R.id.but_add));
        assertEquals("服务名称不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.tv_service_name)).setText("精剪");
        ((EditText) screen.findViewById(R.id.et_price)).setText("68");
        Backend.tap(screen.findViewById(R.id.but_add));
        assertEquals("服务分类不能为空！", ShadowToast.getTextOfLatestToast());

        Backend.tap(screen.findViewById(R.id.tv_select));
        // The picker's rows may appear after the dialog shows, so the test waits for its single
        // row before tapping it.
        Backend.await(() -> shown(R.id.rv_type_list) != null && ((RecyclerView) shown(R.id.rv_type_list).findViewById(R.id.rv_type_list)).getChildCount() == 1);
        ((RecyclerView) shown(R.id.rv_type_list).findViewById(R.id.rv_type_list)).getChildAt(0).performClick();
        Backend.tap(shown(R.id.rv_type_list).findViewById(R.id.but_determine));
        assertEquals("美发", ((TextView) screen.findViewById(R.id.tv_select)).getText().toString());
        // categories added and deleted meanwhile: the picker shows and picks the current ones
        TypeServiceActivity types = Backend.open(TypeServiceActivity.class, new Intent());
        RecyclerView typeRows = types.findViewById(R.id.rv_type_list);
        Backend.await(() -> typeRows.getAdapter().getItemCount() == 1);
        // A second category is added, then row 0, the original one, is deleted after confirming,
        // which leaves only the new one on the server.
        types.findViewById(R.id.linear_add_type).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_edit)).setText("美睫");
        ShadowDialog.getLatestDialog().findViewById(R.id.but_confirm).performClick();
        Backend.await(() -> typeRows.getAdapter().getItemCount() == 2);
        Backend.row(typeRows, 0).findViewById(R.id.item_linear_line).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> server.records("serviceType", shopId).size() == 1);
        // Reopening the picker must list only the current category, and picking it replaces the
        // earlier selection.
        Backend.tap(screen.findViewById(R.id.tv_select));
        RecyclerView picker = shown(R.id.rv_type_list).findViewById(R.id.rv_type_list);
        Backend.await(() -> picker.getChildCount() == 1);
        assertEquals("美睫", ((TextView) picker.getChildAt(0).findViewById(R.id.item_tv_name)).getText().toString());
        picker.getChildAt(0).performClick();
        shown(R.id.rv_type_list).findViewById(R.id.but_determine).performClick();
        assertEquals("美睫", ((TextView) screen.findViewById(R.id.tv_select)).getText().toString());
        Backend.tap(screen.findViewById(R.id.but_add));
        assertEquals("服务详情不能为空！", ShadowToast.getTextOfLatestToast());

        Backend.tap(screen.findViewById(R.id.tv_set));
        // The details editor is started for a result, and the test answers that request itself
        // with a Details holding one text block.
        ShadowActivity.IntentForResult editor = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CardDetailsActivity.class.getName(), editor.intent.getComponent().getClassName());
        Details details = new Details();
        details.data = new ArrayList<>();
        details.data.add(JSONObject.parseObject("{\"type\":\"text\",\"value\":\"洗剪吹一条龙\"}"));
        shadowOf(screen).receiveResult(editor.intent, Activity.RESULT_OK, new Intent().putExtra("detail", details));
        // opened again and left unsaved, the editor keeps the details set before
        Backend.tap(screen.findViewById(R.id.tv_set));
        // The second editor run is cancelled with no data, yet the save below must still carry the
        // text block received from the first run.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        Backend.tap(screen.findViewById(R.id.but_add));
        Backend.await(screen::isFinishing);
        JSONObject saved = server.records("service", shopId).get(0);
        assertEquals("精剪", saved.getString("serviceName"));
        // The service is saved with the id of the category still on the server, which is the one
        // picked last.
        assertEquals(server.records("serviceType", shopId).get(0).getString("serviceTypeId"), saved.getString("serviceTypeId"));
        assertEquals("洗剪吹一条龙", saved.getJSONArray("serviceDetail").getJSONObject(0).getString("value"));
    }

    @Test
    public void detailsEditorReturnsItsTextAndPhotoBlocks() throws Exception {
        Backend.shopOwner("13800000063", "晨光花店");
        CardDetailsActivity screen = Backend.open(CardDetailsActivity.class, new Intent().putExtra("title", "服务详情").putExtra("path", "/service/details/"));
        RecyclerView blocks = list(screen, R.id.rv_crad);
        ((EditText) Backend.row(blocks, 0).findViewById(R.id.et_content)).setText("店内环境");
        Backend.tap(screen.findViewById(R.id.but_add));
        Backend.pick(screen, ShadowDialog.getLatestDialog().findViewById(R.id.linear_center));
        Backend.await(() -> blocks.getAdapter().getItemCount() == 2);

        screen.findViewById(R.id.but_confirm).performClick();
        assertTrue(screen.isFinishing());
        // Confirming returns the blocks in order as a Details under the extra "detail": the text
        // first, then the image block of type img.
        Details returned = (Details) shadowOf(screen).getResultIntent().getSerializableExtra("detail");
        assertEquals("店内环境", returned.data.get(0).getString("value"));
        assertEquals("img", returned.data.get(1).getString("type"));
    }

    @Test
    public void categoriesAreAddedAndDeletedAfterConfirming() {
        String shopId = Backend.shopOwner("13800000064", "晨光花店").getShopId();
        Backend.record("serviceType", shopId, 0, "serviceTypeId", "t64", "serviceTypeName", "美甲");
        TypesListener listener = new TypesListener();
        // Registered before the screen opens so it hears the category list announced after the
        // add; it is unregistered at the end because the default EventBus is shared across tests.
        EventBus.getDefault().register(listener);
        TypeServiceActivity screen = Backend.open(TypeServiceActivity.class, new Intent());
        RecyclerView rows = list(screen, R.id.rv_type_list);
        Backend.await(() -> rows.getAdapter().getItemCount() == 1);

        screen.findViewById(R.id.linear_add_type).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_edit)).setText("美睫");
        ShadowDialog.getLatestDialog().findViewById(R.id.but_confirm).performClick();
        Backend.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, server.records("serviceType", shopId).size());
        // After the add, the announced list holds both categories.
        assertEquals(2, listener.announced.size());

        Backend.row(rows, 0).findViewById(R.id.item_linear_line).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Deleting needs the alert's positive button, and the server is polled until only one
        // category remains.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> server.records("serviceType", shopId).size() == 1);
        EventBus.getDefault().unregister(listener);
    }

    /** Hears the category list that the category screen announces to the create screen. */
    public static class TypesListener {
        /**
         * Last list received, or null before any has been posted.
         */
        List<?> announced;

        @Subscribe
        public void onTypes(List<?> types) {
            // Each List posted on the default EventBus replaces the one kept before.
            announced = types;
        }
    }

    /** Every value of the intent's extras, to find the page path the app sent to WeChat. */
    private static boolean carries(Intent intent, String value) {
        // Each extra's string form is compared for equality, not containment, so a value with
        // extra text after the page does not match.
        Bundle extras = intent.getExtras();
        // the SDK writes a shared page as WeChat's newer versions name it, with ".html"
        for (String key : extras.keySet()) if (value.equals(String.valueOf(extras.get(key)).replace(".html?", "?"))) return true;
        return false;
    }

    @Test
    public void previewAndShareSendTheServicePageToWeChat() {
        String shopId = Backend.shopOwner("13800000065", "晨光花店").getShopId();
        // WeChat must count as installed for preview and share; the staff invite test shows that
        // without it only a toast appears.
        Backend.installWeChat();
        service(shopId, "修剪");
        ServiceManagerActivity screen = Backend.open(ServiceManagerActivity.class, new Intent());
        RecyclerView rows = list(screen, R.id.rv_explosive_view);
        Backend.await(() -> rows.getAdapter().getItemCount() == 1);
        // Page path built from the shop id and the seeded service id; the preview request carries
        // it with isPreview=true.
        String page = "pages/ServiceDetails/ServiceDetails?isPreview=true&shopId=" + shopId + "&payType=2&mserviceId=s-修剪&distance=10km";
        Backend.row(rows, 0).findViewById(R.id.item_linear_preview).performClick();
        // The preview is checked through the asked list of WeChatProvider rather than through a
        // started activity; clearing the started activities afterwards keeps the share check from
        // seeing anything the preview started.
        assertTrue(Backend.WeChatProvider.asked.toString(), Backend.WeChatProvider.asked.get(0).contains(page));
        shadowOf(BaseApplication.getInstance()).clearNextStartedActivities();

        Backend.row(rows, 0).findViewById(R.id.item_linear_share).performClick();
        Backend.await(() -> shadowOf(BaseApplication.getInstance()).peekNextStartedActivity() != null);
        Intent share = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
        // The shared page drops isPreview and ends with an empty fromUserId, and the equality in
        // carries() makes that empty value part of the check.
        assertTrue(carries(share, page.replace("isPreview=true&", "") + "&fromUserId="));
        // The share starts exactly one activity.
        assertNull(shadowOf(BaseApplication.getInstance()).getNextStartedActivity());
    }
}
