/*
 * Drives the shop's campaign screens under Robolectric against the server that Backend starts.
 * Each test signs in a shop owner under its own phone number so its records stay apart, opens a
 * screen, fills its fields, taps save and checks each refusal by the latest toast, then waits for
 * the screen to finish and reads the saved campaign back from the server's coupon records.
 * Navigation is checked by the class Backend.started reports, and the description editor's answer
 * is handed to a screen through receiveResult.
 */
package com.evtavio.openstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evtavio.openstore.activity.MainActivity;
import com.evtavio.openstore.server.StandInServer;
import com.evtavio.store.tools.activity.CasesTutorialsActivity;
import com.evtavio.store.tools.activity.CouponDetailsActivity;
import com.evtavio.store.tools.activity.CardDetailActivity;
import com.evtavio.store.tools.activity.CreateCouponActivity;
import com.evtavio.store.tools.activity.CreateGoldenEggActivity;
import com.evtavio.store.tools.activity.CreateSpikeActivity;
import com.evtavio.store.tools.activity.CreateTurntableActivity;
import com.evtavio.store.tools.activity.EventPosterActivity;
import com.evtavio.store.tools.activity.GoldenEggDetailsActivity;
import com.evtavio.store.tools.activity.MakeGroupActivity;
import com.evtavio.store.tools.activity.ParticipateListActivity;
import com.evtavio.store.tools.activity.SpikeDetailsActivity;
import com.evtavio.store.tools.activity.TurntableDetailsActivity;
import com.evtavio.store.tools.activity.VipFissionActivity;
import com.evtavio.store.tools.baen.Details;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends AppTest, so after each test its screens leave the EventBus and ARouter is shut down
 * before the next application starts.
 */
public class CampaignsTest extends AppTest {
    /**
     * Taken when the test instance is made, so the server is running and the app's base URL
     * property is set before any screen opens.
     */
    private final StandInServer server = Backend.server();

    /**
     * Sets the text directly rather than typing it; the field's text watchers still run, which the
     * golden egg test relies on for its amount check.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Both dates through the screen's picker: the start today, the end days later. */
    static void dates(Activity screen, int days) {
        Backend.tap(screen.findViewById(R.id.tv_start_date));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.tap(screen.findViewById(R.id.tv_end_date));
        // The end picker is moved to today plus days; updateDate takes a zero-based month, hence
        // the minus one, so a month value of 4 is passed as 3.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        java.time.LocalDate end = java.time.LocalDate.now().plusDays(days);
        picker.updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The server stores every campaign type under the coupon kind, which is why the wheel, egg,
     * referral and sale tests read from here too.
     */
    private List<JSONObject> campaigns(String shopId) {
        return server.records("coupon", shopId);
    }

    @Test
    public void campaignListSplitsRunningFromEndedAndOpensTheChosenType() {
        String shopId = Backend.shopOwner("13800000131", "晨光花店").getShopId();
        // Two of the three records are running (status 0) and one has ended (status 1); the third
        // carries activityType 2, so it belongs to the wheel type and not to the default list.
        Backend.record("coupon", shopId, 3, "activityTitle", "新客立减", "status", 0, "rewardNumber", 7, "consumeNumber", 2);
        Backend.record("coupon", shopId, 9, "activityTitle", "春节特惠", "status", 1);
        Backend.record("coupon", shopId, 1, "activityTitle", "幸运转盘", "status", 0, "activityType", 2);
        MainActivity home = Backend.open(MainActivity.class, new Intent());
        // The third tab holds the campaign lists, which are filled from a server answer on another
        // thread, hence the wait below.
        home.findViewById(R.id.ll_tab_three).performClick();
        Backend.await(() -> home.findViewById(R.id.rv_right1) != null && ((RecyclerView) home.findViewById(R.id.rv_right1)).getAdapter().getItemCount() == 1);
        RecyclerView running = home.findViewById(R.id.rv_right1), ended = home.findViewById(R.id.rv_right2);
        assertEquals(1, ended.getAdapter().getItemCount());
        View first = Backend.row(running, 0);
        assertEquals("新客立减", ((TextView) first.findViewById(R.id.tv_activity_title)).getText().toString());
        assertEquals("进行中", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        // The row's two counters show the record's rewardNumber 7 and consumeNumber 2.
        assertEquals("今日领券 7", ((TextView) first.findViewById(R.id.tv_isPayCoupon)).getText().toString());
        assertEquals("总用券 2", ((TextView) first.findViewById(R.id.tv_isNewCustomer)).getText().toString());
        assertEquals("已结束", ((TextView) Backend.row(ended, 0).findViewById(R.id.tv_status)).getText().toString());

        Backend.row(running, 0).performClick();
        // Details screens are started from the application context, so the started activity is
        // read from the application rather than from home.
        assertEquals(CouponDetailsActivity.class.getName(), Backend.started());
        home.findViewById(R.id.linear_create).performClick();
        assertEquals(CreateCouponActivity.class.getName(), Backend.started());

        RecyclerView types = home.findViewById(R.id.rv_left_list);
        // Row 1 of the type list picks the wheel: the hint turns to text3 and the lists reload
        // with that type alone.
        Backend.row(types, 1).performClick();
        assertEquals(home.getString(R.string.text3), ((TextView) home.findViewById(R.id.tv_hint)).getText().toString());
        Backend.await(() -> running.getChildCount() == 1 && ended.getChildCount() == 0); // the wheels alone
        assertEquals("幸运转盘", ((TextView) running.getChildAt(0).findViewById(R.id.tv_activity_title)).getText().toString());
        home.findViewById(R.id.linear_create).performClick();
        assertEquals("com.evtavio.store.tools.activity.CreateTurntableActivity", Backend.started());
        Backend.row(types, 6).performClick();
        // Row 6 gives the under-development toast and hides the running list.
        assertEquals("该功能正在开发中...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, running.getVisibility());
    }

    @Test
    public void createdCouponIsStoredAndListed() {
        String shopId = Backend.shopOwner("13800000132", "晨光花店").getShopId();
        // Home is opened first and kept alive, so that after the coupon is saved its running list
        // can be seen picking it up without reopening.
        MainActivity home = Backend.open(MainActivity.class, new Intent());
        home.findViewById(R.id.ll_tab_three).performClick();
        Backend.await(() -> home.findViewById(R.id.rv_right1) != null);
        CreateCouponActivity screen = Backend.open(CreateCouponActivity.class, new Intent());
        Backend.tap(screen.findViewById(R.id.but_ok));
        // An empty form is refused at the title, the first field checked.
        assertEquals("活动标题不能为空！", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.edit_title, "到店兑换");
        dates(screen, 30);
        // select3 chooses the kind whose text is mirrored into tv_discount_money and whose record
        // carries type 3 and a mchMemberBenefitGoods object.
        screen.findViewById(R.id.select3).performClick();
        type(screen, R.id.et_edit_text, "玫瑰一支");
        assertEquals("玫瑰一支", ((TextView) screen.findViewById(R.id.tv_discount_money)).getText().toString());
        type(screen, R.id.et_num, "5");
        type(screen, R.id.et_receive_valid, "7");
        Backend.tap(screen.findViewById(R.id.but_ok));
        // With everything filled but the agreement, the agreement toast appears; linear_is_ok
        // ticks it.
        assertEquals("请同意协议", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.linear_is_ok).performClick();
        Backend.tap(screen.findViewById(R.id.but_ok));
        // Waits for the screen to finish, the sign that saving went through, since the request is
        // answered off the main thread.
        Backend.await(screen::isFinishing);

        // get(0) is the new coupon, because this shop had no records before.
        JSONObject coupon = campaigns(shopId).get(0);
        assertEquals(3, coupon.getIntValue("type"));
        assertEquals(5, coupon.getJSONObject("mchMemberBenefitGoods").getIntValue("rewardNumber"));
        RecyclerView running = home.findViewById(R.id.rv_right1);
        Backend.await(() -> running.getAdapter().getItemCount() == 1);
        assertEquals("到店兑换", ((TextView) Backend.row(running, 0).findViewById(R.id.tv_activity_title)).getText().toString());
    }

    @Test
    public void cashCouponSavesOnceItsAmountIsUnderTheThreshold() {
        String shopId = Backend.shopOwner("13800000139", "晨光花店").getShopId();
        CreateCouponActivity screen = Backend.open(CreateCouponActivity.class, new Intent());
        type(screen, R.id.edit_title, "满99减");
        dates(screen, 30);
        screen.findViewById(R.id.select1).performClick();
        // The cash kind switches the amount field to the number class, yet a lone "." still gets
        // in and is refused as an amount at save.
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) screen.findViewById(R.id.et_edit_text)).getInputType() & InputType.TYPE_MASK_CLASS);
        type(screen, R.id.et_edit_text, ".");
        screen.findViewById(R.id.linear_is_ok).performClick();
        Backend.tap(screen.findViewById(R.id.but_ok));
        assertEquals("金额有误，请重新设置", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_edit_text, "120");
        Backend.tap(screen.findViewById(R.id.but_ok)); // no threshold yet
        assertEquals("优惠金额不能大于使用门槛，请重新设置", ShadowToast.getTextOfLatestToast());
        // With a threshold of 99, the amount 120 is still over it; 15 is under it and saves.
        type(screen, R.id.et_threshold, "99");
        Backend.tap(screen.findViewById(R.id.but_ok));
        assertEquals("优惠金额不能大于使用门槛，请重新设置", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_edit_text, "15");
        Backend.tap(screen.findViewById(R.id.but_ok));
        Backend.await(screen::isFinishing);
        // The amount is stored as the text "15" under mchMemberBenefitCash.
        assertEquals("15", campaigns(shopId).get(0).getJSONObject("mchMemberBenefitCash").getString("reduceMoney"));
    }

    @Test
    public void luckyWheelNeedsThreePrizesOnSixSlots() {
        String shopId = Backend.shopOwner("13800000133", "晨光花店").getShopId();
        CreateTurntableActivity screen = Backend.open(CreateTurntableActivity.class, new Intent());
        type(screen, R.id.edit_title, "幸运大转盘");
        dates(screen, 7);
        screen.findViewById(R.id.linear_is_ok).performClick();
        // Adding a prize before the slot count is chosen is refused.
        Backend.tap(screen.findViewById(R.id.add_grade));
        assertEquals("请先设置奖项数量", ShadowToast.getTextOfLatestToast());
        // select4 sets the slot count; two prizes, the first one named, are still below the
        // minimum of three.
        screen.findViewById(R.id.select4).performClick();
        Backend.tap(screen.findViewById(R.id.add_grade));
        Backend.tap(screen.findViewById(R.id.add_grade));
        ((EditText) Backend.row(screen.findViewById(R.id.rv_set), 0).findViewById(R.id.et_award_name)).setText("一等奖");
        Backend.tap(screen.findViewById(R.id.but_ok));
        assertEquals("请最少设置3个奖项", ShadowToast.getTextOfLatestToast());
        Backend.tap(screen.findViewById(R.id.add_grade));
        // A third, unnamed prize is enough for the wheel to save.
        Backend.tap(screen.findViewById(R.id.but_ok));
        Backend.await(screen::isFinishing);
        JSONObject wheel = campaigns(shopId).get(0);
        assertEquals(2, wheel.getIntValue("activityType"));
        assertEquals(3, wheel.getJSONArray("rewardInfo").size());
        assertEquals("一等奖", wheel.getJSONArray("rewardInfo").getJSONObject(0).getString("rewardName"));
    }

    /** The screen's description editor answers with blocks, as CardDetailActivity does. */
    private static void describe(Activity screen, String text) {
        // act_set opens CardDetailActivity for a result; the answer built below carries one text
        // block under the detail extra, as the editor's confirm would.
        Backend.tap(screen.findViewById(R.id.act_set));
        ShadowActivity.IntentForResult editor = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CardDetailActivity.class.getName(), editor.intent.getComponent().getClassName());
        Details details = new Details();
        details.data = new ArrayList<>();
        JSONObject block = new JSONObject();
        block.put("type", "text");
        block.put("value", text);
        details.data.add(block);
        // receiveResult delivers the intent to the screen's onActivityResult, as the editor
        // finishing would.
        shadowOf(screen).receiveResult(editor.intent, Activity.RESULT_OK, new Intent().putExtra("detail", details));
    }

    @Test
    public void goldenEggAsksForItsDescriptionThenSendsRewards() {
        String shopId = Backend.shopOwner("13800000134", "晨光花店").getShopId();
        CreateGoldenEggActivity screen = Backend.open(CreateGoldenEggActivity.class, new Intent());
        type(screen, R.id.edit_title, "砸金蛋赢好礼");
        dates(screen, 7);
        type(screen, R.id.et_description, "每人每天一次");
        screen.findViewById(R.id.linear_is_ok).performClick();
        // Title, dates, short description and agreement are set, yet the long description from the
        // editor is still missing.
        Backend.tap(screen.findViewById(R.id.but_ok));
        assertEquals("请设置活动描述", ShadowToast.getTextOfLatestToast());
        describe(screen, "金蛋里有惊喜");
        // the editor opened again and left unsaved keeps the description
        Backend.tap(screen.findViewById(R.id.act_set));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        Backend.tap(screen.findViewById(R.id.but_ok));
        // With a description in place, the next refusal is for having no prize; the toast ends
        // with a space and is matched exactly.
        assertEquals("最少设置一个砸蛋奖品 ", ShadowToast.getTextOfLatestToast());
        Backend.tap(screen.findViewById(R.id.add_grade));
        // an amount above the threshold is refused and not sent
        View reward = Backend.row(screen.findViewById(R.id.rv_golden_egg), 0);
        ((EditText) reward.findViewById(R.id.et_threshold)).setText("50");
        ((EditText) reward.findViewById(R.id.et_edit_text)).setText(".");
        ((EditText) reward.findViewById(R.id.et_edit_text)).setText("5");
        ((EditText) reward.findViewById(R.id.et_edit_text)).setText("60");
        // The toast comes from the text change alone, before any save; the saved amount below is
        // 5, the last value under the threshold.
        assertEquals("优惠金额不能大于使用门槛，请重新设置", ShadowToast.getTextOfLatestToast());
        Backend.tap(screen.findViewById(R.id.but_ok));
        Backend.await(screen::isFinishing);
        JSONObject egg = campaigns(shopId).get(0);
        assertEquals(3, egg.getIntValue("activityType"));
        assertEquals(1, egg.getJSONArray("rewardInfo").size());
        assertEquals("5", egg.getJSONArray("rewardInfo").getJSONObject(0).getString("reduceMoney"));
        // The editor's block is saved as the first entry of the desp array.
        assertEquals("金蛋里有惊喜", egg.getJSONArray("desp").getJSONObject(0).getString("value"));
    }

    @Test
    public void referralRewardIsSent() {
        String shopId = Backend.shopOwner("13800000135", "晨光花店").getShopId();
        MakeGroupActivity screen = Backend.open(MakeGroupActivity.class, new Intent());
        type(screen, R.id.edit_title, "推荐有礼");
        dates(screen, 7);
        describe(screen, "推荐好友到店");
        type(screen, R.id.et_description, "好友消费后发放");
        screen.findViewById(R.id.select1).performClick();
        type(screen, R.id.et_edit_text, ".");
        type(screen, R.id.et_threshold, "50");
        screen.findViewById(R.id.linear_is_ok).performClick();
        Backend.tap(screen.findViewById(R.id.but_ok));
        // The "." amount is refused at save even with a threshold of 50; 10 then saves.
        assertEquals("金额有误，请重新设置", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_edit_text, "10");
        Backend.tap(screen.findViewById(R.id.but_ok));
        Backend.await(screen::isFinishing);
        JSONObject referral = campaigns(shopId).get(0);
        assertEquals(4, referral.getIntValue("activityType"));
        // Unlike those of the wheel and the egg, the referral's rewardInfo is a single object, not
        // an array.
        assertEquals("10", referral.getJSONObject("rewardInfo").getString("reduceMoney"));
    }

    @Test
    public void flashSalePicksShopGoodsAndKeepsTheSalePriceBelowTheOriginal() {
        String shopId = Backend.shopOwner("13800000136", "晨光花店").getShopId();
        // A service record gives the shop one item for the goods picker; its mchServiceId becomes
        // the sale's goodsId.
        Backend.record("service", shopId, 0, "mchServiceId", "s-1", "serviceName", "洗剪吹");
        CreateSpikeActivity screen = Backend.open(CreateSpikeActivity.class, new Intent());
        Backend.tap(screen.findViewById(R.id.tv_selgood));
        // The goods dialog is filled from a server answer, so the wait covers both its showing and
        // its list being present.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.rv_select) != null);
        android.app.Dialog goods = ShadowDialog.getLatestDialog();
        Backend.row(goods.findViewById(R.id.rv_select), 0).performClick();
        goods.findViewById(R.id.but_ok).performClick();
        type(screen, R.id.edit_title, "限时秒杀");
        dates(screen, 3);
        type(screen, R.id.et_stock, "20");
        type(screen, R.id.et_orgPrice, ".");
        type(screen, R.id.et_newPrice, "80");
        type(screen, R.id.et_timesEachOne, "1");
        describe(screen, "手慢无");
        type(screen, R.id.et_description, "每人限一次");
        screen.findViewById(R.id.linear_is_ok).performClick();
        Backend.tap(screen.findViewById(R.id.but_ok));
        // A "." original price is refused with the price-or-quantity toast before the prices are
        // compared.
        assertEquals("价格或数量有误，请重新设置", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_orgPrice, "50");
        Backend.tap(screen.findViewById(R.id.but_ok));
        // An original price of 50 below the sale price of 80 is refused; lowering the sale price
        // to 30 passes.
        assertEquals("原价不能小于秒杀价，请重新设置", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_newPrice, "30");
        Backend.tap(screen.findViewById(R.id.but_ok));
        Backend.await(screen::isFinishing);
        JSONObject sale = campaigns(shopId).get(0);
        assertEquals("s-1", sale.getString("goodsId"));
        assertEquals(30, sale.getDoubleValue("newPrice"), 0);
    }

    @Test
    public void descriptionEditorReturnsItsTextAndPhotoBlocks() throws Exception {
        Backend.shopOwner("13800000137", "晨光花店");
        // Built directly with the editor's extras: a title, an upload path and an empty Details,
        // with row 0 holding a text block ready to edit.
        CardDetailActivity screen = Robolectric.buildActivity(CardDetailActivity.class, new Intent().putExtra("title", "活动描述")
                .putExtra("path", "/service/details/").putExtra("detail", new Details())).setup().get();
        RecyclerView blocks = screen.findViewById(R.id.rv_crad);
        ((EditText) Backend.row(blocks, 0).findViewById(R.id.et_content)).setText("到店有礼");
        Backend.tap(screen.findViewById(R.id.but_add));
        // but_add opens a dialog whose linear_center starts the gallery; pick hands back a picture
        // and waits for its upload to end.
        Backend.pick(screen, ShadowDialog.getLatestDialog().findViewById(R.id.linear_center));
        Backend.await(() -> blocks.getAdapter().getItemCount() == 2);

        screen.findViewById(R.id.but_confirm).performClick();
        // Confirm finishes the screen straight away, so this is asserted without waiting.
        assertTrue(screen.isFinishing());
        Details returned = (Details) shadowOf(screen).getResultIntent().getSerializableExtra("detail");
        assertEquals("到店有礼", returned.data.get(0).getString("value"));
        // The photo block's value is the key under which the server stored the upload.
        assertTrue(server.files.containsKey(returned.data.get(1).getString("value")));
    }

    @Test
    public void detailsScreensLeadToParticipantsAndPosters() {
        Backend.shopOwner("13800000138", "晨光花店");
        CreateCouponActivity coupon = Backend.open(CreateCouponActivity.class, new Intent());
        // The title bar's right button opens the cases and tutorials screen.
        coupon.findViewById(R.id.bt_title_right).performClick();
        assertEquals(CasesTutorialsActivity.class.getName(), Backend.started());
        assertEquals(3, ((RecyclerView) Backend.open(CasesTutorialsActivity.class, new Intent()).findViewById(R.id.rv_content)).getAdapter().getItemCount());
        // Each of the three details screens, opened with an empty intent, leads to the participant
        // list and to the poster screen.
        for (Class<? extends Activity> details : new Class[]{CouponDetailsActivity.class, TurntableDetailsActivity.class, GoldenEggDetailsActivity.class}) {
            Activity screen = Backend.open(details, new Intent());
            screen.findViewById(R.id.relative_select).performClick();
            assertEquals(ParticipateListActivity.class.getName(), Backend.started());
            screen.findViewById(R.id.linear_new_event_poster).performClick();
            assertEquals(EventPosterActivity.class.getName(), Backend.started());
        }
        // Opened with no extras, the participant list still shows 5 rows.
        assertEquals(5, ((RecyclerView) Backend.open(ParticipateListActivity.class, new Intent()).findViewById(R.id.rv_participate)).getAdapter().getItemCount());
        EventPosterActivity poster = Backend.open(EventPosterActivity.class, new Intent());
        poster.findViewById(R.id.linear_click3).performClick();
        // Tab 3 shows page3 and removes page1, while line1 turns invisible and so keeps its space.
        assertEquals(View.VISIBLE, poster.findViewById(R.id.page3).getVisibility());
        assertEquals(View.GONE, poster.findViewById(R.id.page1).getVisibility());
        assertEquals(View.INVISIBLE, poster.findViewById(R.id.line1).getVisibility());
        // These two screens are only opened, so an empty intent must not crash them.
        Backend.open(VipFissionActivity.class, new Intent());
        Backend.open(SpikeDetailsActivity.class, new Intent());
    }
}
