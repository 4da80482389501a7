/*
 * Tests the home screen's shop tools: task settings, task review, pending tasks, total
 * performance, events, reservations, code scanning and two static screens. Each test seeds records
 * for one owner, opens a screen through Backend, and polls with Backend.await until data loaded
 * off the main thread shows. It then checks view texts, visibility, the next started Intent,
 * toasts or the server's records. Several tests reopen a screen after saving, or open the screen
 * named by a captured Intent, to check that a change is kept.
 */
package com.evtavio.openstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evtavio.openstore.server.StandInServer;
import com.evtavio.store.top.activity.AllEventsActivity;
import com.evtavio.store.top.activity.DistributeActivity;
import com.evtavio.store.top.activity.EmpDetailsActivity;
import com.evtavio.store.top.activity.MerchantsJoinActivity;
import com.evtavio.store.top.activity.PendingTaskActivity;
import com.evtavio.store.top.activity.PostTaskActivity;
import com.evtavio.store.top.activity.ReserveManageActivity;
import com.evtavio.store.top.activity.ScanCodeActivity;
import com.evtavio.store.top.activity.ServiceOrderActivity;
import com.evtavio.store.top.activity.TaskExamineActivity;
import com.evtavio.store.top.activity.TotalPerformanceActivity;
import com.peldevo.tour.common.BaseApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

public class HomeScreensTest extends AppTest {
    private final StandInServer server = Backend.server();

    /** A row of a list, laid out if the list has not been yet. */
    private static View row(Activity screen, int list, int position) {
        // Backend.row lays the list out first if needed, so a position can be read straight after
        // the data arrives.
        return Backend.row((RecyclerView) screen.findViewById(list), position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent next() {
        // Reads started activities from the application's shadow, not from one screen's.
        return shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
    }

    @Test
    public void taskSettingsAreSavedAndShownAgain() {
        String shopId = Backend.shopOwner("13800000051", "晨光花店").getShopId();
        PostTaskActivity screen = Backend.open(PostTaskActivity.class, new Intent());
        // Waits for the dialog shown while the settings load to close before touching the rows.
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        View shareShop = row(screen, R.id.rv_promote, 0);
        shareShop.findViewById(R.id.ch_title).performClick();
        ((EditText) shareShop.findViewById(R.id.item_et2)).setText("3");
        screen.findViewById(R.id.send_type).performClick();
        RecyclerView sendTypes = ShadowDialog.getLatestDialog().findViewById(R.id.rv_select);
        Backend.await(() -> sendTypes.getChildCount() == 2);
        // The send-type dialog offers two choices. The first is saved as sendDateType 1 and shown
        // as "周末" when the screen opens again.
        sendTypes.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.but_ok).performClick();
        screen.findViewById(R.id.but_ok).performClick();
        Backend.await(screen::isFinishing);
        JSONObject saved = server.records("taskSettings", shopId).get(0);
        assertEquals(3, saved.getIntValue("shareShopNumPerday"));
        assertEquals(1, saved.getIntValue("sendDateType"));

        PostTaskActivity again = Backend.open(PostTaskActivity.class, new Intent());
        Backend.await(() -> "3".equals(text(row(again, R.id.rv_promote, 0), R.id.item_et2)));
        assertTrue(((CheckBox) row(again, R.id.rv_promote, 0).findViewById(R.id.ch_title)).isChecked());
        assertEquals("周末", text(again.getWindow().getDecorView(), R.id.tv_txt));

        // Unticking the box must save the count as 0, and a third opening must show the box
        // unticked.
        row(again, R.id.rv_promote, 0).findViewById(R.id.ch_title).performClick(); // unticked, and saved
        again.findViewById(R.id.but_ok).performClick();
        Backend.await(again::isFinishing);
        assertEquals(0, server.records("taskSettings", shopId).get(0).getIntValue("shareShopNumPerday"));
        PostTaskActivity third = Backend.open(PostTaskActivity.class, new Intent());
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(((CheckBox) row(third, R.id.rv_promote, 0).findViewById(R.id.ch_title)).isChecked());
    }

    @Test
    public void taskReviewListsEmployeesAndOpensOne() {
        String shopId = Backend.shopOwner("13800000052", "晨光花店").getShopId();
        Backend.record("employee", shopId, 9, "empId", "e52", "empName", "小王", "empTypeName", "美甲师");
        // The expected count of 2 here is what row 1 shows in tv_expected_number.
        Backend.record("taskSettings", shopId, 0, "shareGoodsNumPerday", 2);
        Backend.record("taskResult", shopId, 3, "task", "shareProducts", "empId", "e52", "number", 1);
        TaskExamineActivity screen = Backend.open(TaskExamineActivity.class, new Intent());
        LocalDate day = LocalDate.now().minusDays(3);
        // linear_item1 must name the day three days back as month 月 day 日, e.g. 5 March gives day
        // 2 March and reads "3月2日".
        assertEquals(day.getMonthValue() + "月" + day.getDayOfMonth() + "日", text(screen.findViewById(R.id.linear_item1), R.id.tv_date1));
        assertEquals("昨天", ((TextView) ((ViewGroup) screen.findViewById(R.id.linear_item3)).getChildAt(0)).getText().toString());
        // The single result of number 1 shows as row 1's done count.
        Backend.await(() -> "1".equals(text(row(screen, R.id.rv_content, 1), R.id.tv_number)));
        assertEquals("2", text(row(screen, R.id.rv_content, 1), R.id.tv_expected_number));

        // Clicking row 1 expands it into its own list of employees.
        row(screen, R.id.rv_content, 1).findViewById(R.id.linear_item).performClick();
        RecyclerView employees = row(screen, R.id.rv_content, 1).findViewById(R.id.rv_task);
        Backend.await(() -> employees.getAdapter() != null && employees.getAdapter().getItemCount() == 1);
        Backend.row(employees, 0).findViewById(R.id.item_click).performClick();
        Intent details = next();
        assertEquals(EmpDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The captured Intent opens the employee's screen with the same extras the click built.
        EmpDetailsActivity employee = Backend.open(EmpDetailsActivity.class, details);
        Backend.await(() -> "小王".equals(text(employee.getWindow().getDecorView(), R.id.tv_name)));
        assertEquals(View.VISIBLE, employee.findViewById(R.id.tv_emp_type_name).getVisibility());
        assertEquals("今天", ((TextView) ((ViewGroup) employee.findViewById(R.id.linear_item4)).getChildAt(0)).getText().toString());
        ViewGroup figures = (ViewGroup) row(employee, R.id.rv_content1, 1).findViewById(R.id.tv_num).getParent();
        StringBuilder reads = new StringBuilder();
        // Joins the texts of every sibling TextView of tv_num in order, so one assertion checks
        // the label and both figures: "分享商品 1/2".
        for (int i = 0; i < figures.getChildCount(); i++) reads.append(((TextView) figures.getChildAt(i)).getText());
        assertEquals("分享商品 1/2", reads.toString());
    }

    @Test
    public void pendingTasksShowWhatIsLeftAndOpenIt() {
        String shopId = Backend.shopOwner("13800000053", "晨光花店").getShopId();
        Backend.record("service", shopId, 0, "serviceName", "修剪");
        // One appointment with appStatus 3 is what the count text "您有1个预约订单" counts.
        Backend.record("appointment", shopId, 0, "appRecordId", "ap53", "appStatus", 3);
        PendingTaskActivity screen = Backend.open(PendingTaskActivity.class, new Intent());
        Backend.await(() -> screen.findViewById(R.id.layout6).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.layout1).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout2).getVisibility());
        assertEquals("您有1个预约订单", text(screen.getWindow().getDecorView(), R.id.tv_oeder_num));
        // Each button must start its own screen, read in order from the started-activity queue.
        screen.findViewById(R.id.set_task).performClick();
        assertEquals(PostTaskActivity.class.getName(), next().getComponent().getClassName());
        screen.findViewById(R.id.sel_order).performClick();
        assertEquals(ReserveManageActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void totalPerformanceOpensTheShopsPageOrItsErrorPage() {
        String shopId = Backend.shopOwner("13800000054", "晨光花店").getShopId();
        TotalPerformanceActivity screen = Backend.open(TotalPerformanceActivity.class, new Intent());
        WebView page = screen.findViewById(R.id.web_view);
        // The loaded URL must carry the owner's shopId.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("shopId=" + shopId));
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Code -2 is WebViewClient.ERROR_HOST_LOOKUP. The screen's own client must respond by
        // showing view_em_err.
        client.onReceivedError(page, -2, "offline", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_em_err).getVisibility());
    }

    @Test
    public void allEventsSplitRunningFromEnded() {
        String shopId = Backend.shopOwner("13800000055", "晨光花店").getShopId();
        // status 0 must go to the running list rv_vail and both status 1 records to rv_expired,
        // giving 1 and 2 rows.
        Backend.record("coupon", shopId, 0, "activityTitle", "新客立减", "status", 0);
        Backend.record("coupon", shopId, 5, "activityTitle", "春节秒杀", "status", 1);
        Backend.record("coupon", shopId, 9, "activityTitle", "砸金蛋", "status", 1);
        AllEventsActivity screen = Backend.open(AllEventsActivity.class, new Intent());
        RecyclerView running = screen.findViewById(R.id.rv_vail);
        Backend.await(() -> running.getAdapter().getItemCount() == 1);
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_expired)).getAdapter().getItemCount());
    }

    @Test
    public void reservationsByStatusSearchedByPhoneOpenTheirDetails() throws Exception {
        String shopId = Backend.shopOwner("13800000056", "晨光花店").getShopId();
        for (int i = 0; i < 11; i++) {
            // Customer numbers run 13911110010 to 13911110020, so none of them matches the search
            // for 13911110002 below.
            Backend.record("appointment", shopId, 0, "appRecordId", "ap56-" + i, "customerId", "139111100" + (10 + i), "serviceName", "修剪",
                    "appBegTime", "2026-12-17 10:00", "appEndTime", "2026-12-17 11:00", "appStatus", 3);
        }
        // The twelfth record, appStatus 5, is the only match for that search.
        Backend.record("appointment", shopId, 0, "appRecordId", "ap56b", "customerId", "13911110002", "serviceName", "染发",
                "appBegTime", "2026-12-17 14:00", "appEndTime", "2026-12-17 16:00", "appStatus", 5);
        ReserveManageActivity screen = Backend.open(ReserveManageActivity.class, new Intent());
        RecyclerView all = screen.findViewById(R.id.rv_reserve_manage);
        Backend.await(() -> all.getAdapter() != null && all.getChildCount() > 0);
        assertEquals("预约时段：2026-12-17 10:00-11:00", text(all.getChildAt(0), R.id.tv_time));
        Backend.scrollToEnd(all);
        // 11 + 1 = 12 rows after the second load.
        Backend.await(() -> all.getAdapter().getItemCount() == 12);
        all.scrollToPosition(0);
        // A pull to refresh and another scroll to the end must keep 12 rows, not add them again.
        Backend.pull(screen.findViewById(R.id.sl_layout));
        Backend.scrollToEnd(all);
        Backend.await(() -> all.getAdapter().getItemCount() == 12);
        all.scrollToPosition(0);

        // every tab opened, then 全部 again: it shows its rows, and the search reaches it
        for (int tab : new int[]{R.id.click_linear2, R.id.click_linear3, R.id.click_linear4, R.id.click_linear1}) {
            Backend.tap(screen.findViewById(tab));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // "f0" is the tag FragmentStateAdapter gives the fragment at position 0, so this is the
        // first tab's list as now shown.
        RecyclerView shown = screen.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.rv_reserve_manage);
        Backend.await(() -> shown.getChildCount() > 0);
        ((EditText) screen.findViewById(R.id.tv_search)).setText("13911110002");
        // The search must narrow this list to one row, both in the adapter and on screen.
        Backend.await(() -> shown.getAdapter().getItemCount() == 1 && shown.getChildCount() == 1);
        assertEquals("预约时段：2026-12-17 14:00-16:00", text(shown.getChildAt(0), R.id.tv_time));
        shown.getChildAt(0).findViewById(R.id.item_click).performClick();
        Intent details = next();
        assertEquals(ServiceOrderActivity.class.getName(), details.getComponent().getClassName());
        ServiceOrderActivity order = Backend.open(ServiceOrderActivity.class, details);
        // The order screen opened from the row must show "已服务" for this appointment.
        Backend.await(() -> "已服务".equals(text(order.getWindow().getDecorView(), R.id.tv_type_class)));
    }

    @Test
    public void scannedCodeStartsTheAppointment() {
        String shopId = Backend.shopOwner("13800000057", "晨光花店").getShopId();
        JSONObject booked = Backend.record("appointment", shopId, 0, "appRecordId", "ap57", "appStatus", 3);
        ScanCodeActivity screen = Backend.open(ScanCodeActivity.class, new Intent());
        ((ZXingView) screen.findViewById(R.id.zxingview)).decoded("ap57");
        Backend.await(screen::isFinishing);
        assertEquals("开始服务成功", ShadowToast.getTextOfLatestToast());
        // Starting the service must move the same record object from appStatus 3 to 4.
        assertEquals(4, booked.getIntValue("appStatus"));
    }

    @Test
    public void screensWithoutDataOpen() {
        // Neither screen needs seeded data: one only has to show its title and the other to be
        // shown.
        assertEquals("发布任务", text(Backend.open(DistributeActivity.class, new Intent()).getWindow().getDecorView(), R.id.tv_title_text));
        assertTrue(Backend.open(MerchantsJoinActivity.class, new Intent()).getWindow().getDecorView().isShown());
    }
}
