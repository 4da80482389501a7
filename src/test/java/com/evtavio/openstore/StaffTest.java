/*
 * Exercises the staff list and the settings screen for one employee against the StandInServer.
 * list() opens the list and waits for its first rows, which every test needs before touching them.
 * The settings test hands the settings screen's result back to the list itself with receiveResult.
 * It then reopens both screens to check what was kept.
 */
package com.evtavio.openstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evtavio.openstore.activity.StaffManageActivity;
import com.evtavio.openstore.activity.StaffSetUpActivity;
import com.evtavio.openstore.server.StandInServer;
import com.peldevo.tour.common.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StaffTest extends AppTest {
    private final StandInServer server = Backend.server();

    private static JSONObject employee(String shopId, String id, String name) {
        // Every employee gets 3 as the third argument and an empty photo url.
        return Backend.record("employee", shopId, 3, "empId", id, "empName", name, "empTypeName", "店员", "weichatNickName", name + "的微信", "photoUrl", "");
    }

    private static StaffManageActivity list() {
        StaffManageActivity screen = Robolectric.buildActivity(StaffManageActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_staff_list);
        // Waits for at least one row, so a test must seed at least one employee before calling it.
        Backend.await(() -> rows.getAdapter().getItemCount() > 0);
        return screen;
    }

    @Test
    public void staffListShowsTheEmployeesWithTheirCount() {
        String shopId = Backend.shopOwner("13800000081", "晨光花店").getShopId();
        for (int i = 0; i < 13; i++) employee(shopId, "e81-" + i, "小王" + i);
        StaffManageActivity screen = list();
        RecyclerView rows = screen.findViewById(R.id.rv_staff_list);
        // The first page shows ten rows while the count label shows all thirteen; scrolling to the
        // end loads the rest.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("（13）", ((TextView) screen.findViewById(R.id.tv_sfaff_num)).getText().toString());
        Backend.scrollToEnd(rows);
        Backend.await(() -> rows.getAdapter().getItemCount() == 13);
    }

    @Test
    public void inviteSendsTheShopsInvitationPageThroughWeChat() {
        String shopId = Backend.shopOwner("13800000082", "晨光花店").getShopId();
        employee(shopId, "e82", "小王");
        StaffManageActivity screen = list();
        Backend.tap(screen.findViewById(R.id.but_staff_add));
        // Without WeChat installed, invite only shows a toast.
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());

        Backend.installWeChat();
        Backend.tap(screen.findViewById(R.id.but_staff_add));
        Bundle sent = shadowOf(BaseApplication.getInstance()).getNextStartedActivity().getExtras();
        boolean found = false;
        // Any extra whose text contains this shop's invitation path counts.
        for (String key : sent.keySet()) found |= String.valueOf(sent.get(key)).contains("/#/Authorization?shopId=" + shopId);
        assertTrue(found);
    }

    @Test
    public void settingsAreSavedAndTheRowShowsThem() {
        String shopId = Backend.shopOwner("13800000083", "晨光花店").getShopId();
        JSONObject stored = employee(shopId, "e83", "小王");
        // Seeds a share count of 3 and a reward of "5"; stored is expected to show the saved
        // settings afterwards.
        stored.put("empPerf", JSONObject.parseObject("{\"shareShopNum\":3,\"shareShopReward\":\"5\"}"));
        Backend.record("service", shopId, 0, "mchServiceId", "s83", "serviceName", "精剪", "realPrice", 30, "showPrice", 40);
        StaffManageActivity screen = list();
        RecyclerView rows = screen.findViewById(R.id.rv_staff_list);
        Backend.row(rows, 0).findViewById(R.id.item_click).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // The settings screen is built from the intent the list started for a result, just as the
        // list launched it.
        StaffSetUpActivity settings = Robolectric.buildActivity(StaffSetUpActivity.class, request.intent).setup().get();
        RecyclerView services = settings.findViewById(R.id.rv_service_list);
        Backend.await(() -> services.getAdapter().getItemCount() == 1);

        Backend.tap(settings.findViewById(R.id.tv_name));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_edit)).setText("王师傅");
        ShadowDialog.getLatestDialog().findViewById(R.id.but_confirm).performClick();
        // Turns on the switch that is saved as isJishi 1.
        settings.findViewById(R.id.sc_is_emp_type).performClick();
        Backend.tap(settings.findViewById(R.id.but_confirm));
        // Saving with no service selected is refused with a toast.
        assertEquals("请选择相关的服务", ShadowToast.getTextOfLatestToast());
        Backend.row(services, 0).findViewById(R.id.item_check_box).performClick();
        // a commission cleared is saved cleared
        View shareShop = Backend.row(Backend.row(settings.findViewById(R.id.rv_staff_merits), 0).findViewById(R.id.rv_item_list), 0);
        assertEquals("3", ((EditText) shareShop.findViewById(R.id.et_times)).getText().toString());
        ((EditText) shareShop.findViewById(R.id.et_times)).setText("");
        ((EditText) shareShop.findViewById(R.id.et_yuan)).setText("");
        Backend.tap(settings.findViewById(R.id.but_confirm));
        Backend.await(settings::isFinishing);
        // The cleared count is saved as 0 and the cleared reward as an empty string.
        assertEquals(0, stored.getJSONObject("empPerf").getIntValue("shareShopNum"));
        assertEquals("", stored.getJSONObject("empPerf").getString("shareShopReward"));
        assertEquals("王师傅", stored.getString("empName"));
        assertEquals("s83", stored.getJSONArray("mserviceIds").getString(0));
        assertEquals(1, stored.getIntValue("isJishi"));

        // The list receives the settings result and must update the row's name from it.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        Backend.await(() -> "王师傅".equals(((TextView) Backend.row(rows, 0).findViewById(R.id.tv_name)).getText().toString()));

        // the row handed back opens with the switch on, and the staff screen opened again shows the technician
        Backend.row(rows, 0).findViewById(R.id.item_click).performClick();
        StaffSetUpActivity reopened = Robolectric.buildActivity(StaffSetUpActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        // Reopened from the updated row, the switch is on; a fresh list reads the technician title
        // from the server.
        assertTrue(((CompoundButton) reopened.findViewById(R.id.sc_is_emp_type)).isChecked());
        StaffManageActivity again = list();
        assertEquals("技师", ((TextView) Backend.row(again.findViewById(R.id.rv_staff_list), 0).findViewById(R.id.tv_dn)).getText().toString());
    }
}
