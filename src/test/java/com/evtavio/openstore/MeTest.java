/*
 * Covers the me tab and the account, payment, profile, settings and web screens reached from it.
 * Each test first seeds a shop owner through Backend and opens screens with Backend.open. Results
 * are read from the server's users, shops and records, from started intents via opened(),
 * Backend.started() and the Robolectric shadows, and from toasts and dialogs. The top-up test
 * feeds WeChat pay responses into WXPayEntryActivity through WeChatTest.weChatAnswers.
 * Backend.installWeChat is called before the tests that hand off to WeChat.
 */
package com.evtavio.openstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evtavio.openstore.activity.MainActivity;
import com.evtavio.openstore.activity.VIPSystemActivity;
import com.evtavio.openstore.activity.StaffManageActivity;
import com.evtavio.openstore.activity.WebViewActivity;
import com.evtavio.openstore.activity.my.AccountActivity;
import com.evtavio.openstore.activity.my.BillDetailsActivity;
import com.evtavio.openstore.activity.my.IndividualActivity;
import com.evtavio.openstore.activity.my.MyAccountActivity;
import com.evtavio.openstore.activity.my.ResultActivity;
import com.evtavio.openstore.activity.my.SetActivity;
import com.evtavio.openstore.server.StandInServer;
import com.evtavio.openstore.wxapi.WXPayEntryActivity;
import com.evtavio.store.top.activity.TaskExamineActivity;
import com.peldevo.tour.common.BaseApplication;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MeTest extends AppTest {
    private final StandInServer server = Backend.server();

    /**
     * Reads a view's shown text by id; it throws if the view is missing or is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a row and returns what Backend.started() reports for that launch, which the tests
     * compare with activity class names.
     */
    private static String opened(Activity screen, int row) {
        screen.findViewById(row).performClick();
        return Backend.started();
    }

    @Test
    public void meTabShowsTheOwnerAndOpensEachRow() {
        String shopId = Backend.shopOwner("13800000111", "晨光花店").getShopId();
        // fluentPut returns the same JSONObject, so both WeChat fields land on the stored user
        // before the screen loads it.
        server.users.get("13800000111").fluentPut("weichatNickname", "小花").put("weichatHeadimgurl", "/h");
        server.shops.get(shopId).put("phone", "02188886666");
        Backend.installWeChat();
        MainActivity home = Backend.open(MainActivity.class, new Intent());
        home.findViewById(R.id.ll_tab_five).performClick();
        // The wait checks that tv_wx_name exists before reading it, because the fifth tab's views
        // may not be there on the first checks.
        Backend.await(() -> home.findViewById(R.id.tv_wx_name) != null && "小花".equals(text(home, R.id.tv_wx_name)));
        assertEquals(MyAccountActivity.class.getName(), opened(home, R.id.rl_my_account));
        assertEquals(TaskExamineActivity.class.getName(), opened(home, R.id.ll_task_examine));
        assertEquals(IndividualActivity.class.getName(), opened(home, R.id.linear_my));
        assertEquals(SetActivity.class.getName(), opened(home, R.id.relative_set));
        assertEquals(VIPSystemActivity.class.getName(), opened(home, R.id.linear_vip));
        assertEquals(StaffManageActivity.class.getName(), opened(home, R.id.linear_staff));
        // The store row starts no activity. Instead, the first request to the WeChat provider must
        // name the store details page in preview for this shop.
        home.findViewById(R.id.linear_sc).performClick();
        assertTrue(Backend.WeChatProvider.asked.get(0).contains("pages/StoreDetails/StoreDetails?isPreview=true&shopId=" + shopId));
        // Clearing the queued launches leaves the call intent as the only one read below.
        shadowOf(BaseApplication.getInstance()).clearNextStartedActivities();

        home.findViewById(R.id.relative_contact).performClick();
        // Contact opens a popup, and its call row starts ACTION_CALL with the shop phone set on
        // the server above as a tel: URI.
        shadowOf(BaseApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.rel_call_phone).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02188886666", call.getDataString());
    }

    @Test
    public void accountShowsBalanceAndEachTabsRecords() {
        String shopId = Backend.shopOwner("13800000112", "晨光花店").getShopId();
        // One record of type 1 for 100 gives the single row on the first tab and a balance text
        // showing 100.
        Backend.record("accountRecord", shopId, 0, "type", 1, "money", 100, "orderNum", "o1", "orderDate", System.currentTimeMillis());
        MyAccountActivity screen = Backend.open(MyAccountActivity.class, new Intent());
        RecyclerView rows = screen.findViewById(R.id.rv_balance_details);
        Backend.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("￥100", text(screen, R.id.tv_money_num));
        // Tab 3 shows no rows for this record and tab 1 shows it again, with each reload awaited.
        Backend.tap(screen.findViewById(R.id.linear_tab3));
        Backend.await(() -> rows.getAdapter().getItemCount() == 0);
        Backend.tap(screen.findViewById(R.id.linear_tab1));
        Backend.await(() -> rows.getAdapter().getItemCount() == 1);
        // The list is measured and laid out at 720 by 1280 so its first row has a view holder.
        // Without a layout pass, findViewHolderForAdapterPosition returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear).performClick();
        assertEquals(BillDetailsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void topUpOrdersPaysThroughWeChatAndShowsTheResult() {
        String shopId = Backend.shopOwner("13800000113", "晨光花店").getShopId();
        Backend.installWeChat();
        // The account screen is opened first so the final OK can be checked to finish it together
        // with the top-up screen.
        MyAccountActivity account = Backend.open(MyAccountActivity.class, new Intent());
        AccountActivity screen = Backend.open(AccountActivity.class, new Intent().putExtra("title", "账户充值").putExtra("type", 1));
        ((EditText) screen.findViewById(R.id.et_money)).setText(".");
        Backend.tap(screen.findViewById(R.id.but_confirm));
        assertTrue(server.records("rechargeOrder", shopId).isEmpty());
        ((EditText) screen.findViewById(R.id.et_money)).setText("50");
        Backend.tap(screen.findViewById(R.id.but_confirm));
        Backend.await(() -> !server.records("rechargeOrder", shopId).isEmpty() && shadowOf(BaseApplication.getInstance()).peekNextStartedActivity() != null);
        assertEquals("com.tencent.mm", shadowOf(BaseApplication.getInstance()).getNextStartedActivity().getComponent().getPackageName());
        JSONObject order = server.records("rechargeOrder", shopId).get(0);

        // A cancel answer only shows a toast. The order is then marked paid on the server before
        // an OK answer, which starts the result screen with the order's platformOrderId.
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WeChatTest.weChatAnswers(cancelled, WXPayEntryActivity.class);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        order.put("paid", true);
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        WeChatTest.weChatAnswers(paid, WXPayEntryActivity.class);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(order.getString("platformOrderId"), result.getStringExtra("platformOrderId"));
        ResultActivity shown = Backend.open(ResultActivity.class, result);
        // The account record is awaited after the result screen opens, before OK closes both
        // account screens.
        Backend.await(() -> !server.records("accountRecord", shopId).isEmpty());
        shown.findViewById(R.id.but_ok).performClick();
        assertTrue(screen.isFinishing() && account.isFinishing());
    }

    @Test
    public void withdrawalOpensItsResult() {
        Backend.shopOwner("13800000114", "晨光花店");
        AccountActivity screen = Backend.open(AccountActivity.class, new Intent().putExtra("title", "余额提现").putExtra("type", 2));
        // Confirming with no amount entered still leads to the result screen with the withdrawal
        // success text.
        Backend.tap(screen.findViewById(R.id.but_confirm));
        ResultActivity result = Backend.open(ResultActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("提现申请成功！", text(result, R.id.tv_success));
    }

    @Test
    public void profileSignsOutOrDeregisters() {
        Backend.shopOwner("13800000115", "晨光花店");
        // The profile screen takes its name, head URL and phone from these extras, which are
        // reused for both owners.
        Intent profile = new Intent().putExtra("weiChatNickName", "小花").putExtra("headUrl", "/h").putExtra("phone", "13800000115");
        // Home is opened and loaded first so that signing out can be seen to finish it too.
        MainActivity home = Backend.open(MainActivity.class, new Intent());
        Backend.await(() -> "晨光花店".equals(text(home, R.id.text_mc)));
        IndividualActivity screen = Backend.open(IndividualActivity.class, profile);
        assertEquals("小花", text(screen, R.id.tv_name));
        screen.findViewById(R.id.but_out).performClick();
        // The neutral button signs out: the login user is cleared and home finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Backend.await(() -> BaseApplication.getLoginUser() == null && home.isFinishing());

        // A second owner is signed in. On the relative row's dialog, the positive button
        // deregisters, removing the user from the server and clearing the login user.
        Backend.shopOwner("13800000116", "晚风书店");
        IndividualActivity again = Backend.open(IndividualActivity.class, profile);
        again.findViewById(R.id.relative).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(again::isFinishing);
        assertNull(server.users.get("13800000116"));
        assertNull(BaseApplication.getLoginUser());
    }

    @Test
    public void settingsAndTheWebPageOpen() {
        Backend.shopOwner("13800000117", "晨光花店");
        Backend.open(SetActivity.class, new Intent());
        WebViewActivity page = Backend.open(WebViewActivity.class, new Intent().putExtra("url", "https://shop.example/#/MerchantsToJoin").putExtra("title", "招商加盟"));
        WebView web = page.findViewById(R.id.web_view);
        // The page loads exactly the url extra it was given.
        assertEquals("https://shop.example/#/MerchantsToJoin", shadowOf(web).getLastLoadedUrl());
        // A failed load, where -2 is WebViewClient.ERROR_HOST_LOOKUP, makes the error view
        // visible.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", "https://shop.example/");
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_em_err).getVisibility());
    }
}
