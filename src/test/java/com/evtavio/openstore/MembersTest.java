/*
 * Exercises the member screens against the StandInServer returned by Backend.server(). Each test
 * seeds records with Backend.record, opens a screen, and uses Backend.await to poll until the
 * adapter reaches the expected count. It then checks the rendered text, the next started intent or
 * the saved server record. Each test signs in a different shop owner phone, so its shop's records
 * stay apart from the others. The member list is checked for its four figures, paging past ten
 * rows, phone filtering and opening a member; the level list for its rows, coupon fields and add
 * intent; the level form for saving and for opening prefilled.
 */
package com.evtavio.openstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evtavio.openstore.activity.VIPSystemActivity;
import com.evtavio.openstore.activity.VipDetailsActivity;
import com.evtavio.openstore.activity.VipGradeActivity;
import com.evtavio.openstore.activity.VipPowerSystemActivity;
import com.evtavio.openstore.server.StandInServer;

import org.junit.Test;

import java.time.Duration;

public class MembersTest extends AppTest {
    private final StandInServer server = Backend.server();

    /**
     * Reads a TextView's current text as a String; an id that names a view of another kind throws
     * ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Builds level number num with values scaled by it: level 1 has expirationDateNum 30, invite
     * condition 1 and consume condition 100.0, and level 2 has 60, 2 and 200.0. msId combines num
     * with shopId so ids differ across shops.
     */
    private static JSONObject level(String shopId, int num, String name) {
        return Backend.record("memberLevel", shopId, 0, "msId", "m" + num + shopId, "levelNum", num, "levelName", name, "expirationDateNum", 30 * num,
                "conditionInviteMember", num, "conditionConsumeMoney", 100.0 * num);
    }

    @Test
    public void memberFiguresAndListFilteredByPhone() {
        String shopId = Backend.shopOwner("13800000091", "晨光花店").getShopId();
        for (int i = 1; i <= 12; i++) {
            // The phone pattern pads i to two digits, so i = 2 gives 13912340002, the number typed
            // into the search box below; the third argument is i % 12, which is 0 only for member
            // 12.
            Backend.record("member", shopId, i % 12, "phone", String.format("139123400%02d", i), "name", "会员" + i, "money", 100 * i, "createDate", "2026-12-1" + i, "avatarUrl", "");
        }
        // Three fan records, two of them with 0 as the third argument, against which the figures
        // below are read.
        Backend.record("fan", shopId, 0);
        Backend.record("fan", shopId, 0);
        Backend.record("fan", shopId, 4);
        VIPSystemActivity screen = Backend.open(VIPSystemActivity.class, new Intent());
        RecyclerView members = screen.findViewById(R.id.rv_vip_list);
        // The first load may hold only part of the list, so the test waits for at least ten rows
        // before scrolling to the end to load the remaining two.
        Backend.await(() -> members.getAdapter().getItemCount() >= 10);
        Backend.scrollToEnd(members);
        Backend.await(() -> members.getAdapter().getItemCount() == 12);
        // Expected figures: 12 members in all; 3 equals the number of fan records; 1 and 2 equal
        // the counts of member and fan records made with 0 as the third argument.
        assertEquals("12", text(screen, R.id.tv_total_vip));
        assertEquals("3", text(screen, R.id.tv_total_num));
        assertEquals("1", text(screen, R.id.tv_new_member));
        assertEquals("2", text(screen, R.id.tv_shop_fns));
        View row = Backend.row(members, 11);
        // Row 11 is the last member after paging, and non-zero widths show that its name and phone
        // were laid out, not only bound.
        assertTrue(row.findViewById(R.id.tv_vip_name).getWidth() > 0 && row.findViewById(R.id.tv_phone).getWidth() > 0);

        ((EditText) screen.findViewById(R.id.et_input)).setText("13912340002");
        Backend.await(() -> members.getAdapter().getItemCount() == 1);
        assertEquals("会员2", ((TextView) Backend.row(members, 0).findViewById(R.id.tv_vip_name)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_input)).setText("");
        Backend.await(() -> members.getAdapter().getItemCount() >= 10);

        // Tapping a row starts the member detail screen; opening it with the captured intent
        // checks that the screen sets up with those extras.
        Backend.row(members, 0).findViewById(R.id.sl_item_vip).performClick();
        Intent member = shadowOf(screen).getNextStartedActivity();
        assertEquals(VipDetailsActivity.class.getName(), member.getComponent().getClassName());
        Backend.open(VipDetailsActivity.class, member);
    }

    @Test
    public void levelsListedWithTheAddButtonUnderFive() {
        String shopId = Backend.shopOwner("13800000092", "晨光花店").getShopId();
        level(shopId, 1, "银卡会员");
        // Only level 2 gets a cash coupon, so only row 1 must show the coupon's reduce amount 20
        // in its edit field.
        level(shopId, 2, "金卡会员").put("cashSetting", JSONObject.parseObject("{\"reduceMoney\":\"20\",\"thresholdMoney\":\"100\"}"));
        VipGradeActivity screen = Backend.open(VipGradeActivity.class, new Intent());
        RecyclerView levels = screen.findViewById(R.id.rl_vip_power);
        Backend.await(() -> levels.getAdapter().getItemCount() == 2);
        assertEquals("金卡会员", ((TextView) Backend.row(levels, 1).findViewById(R.id.tv_grid)).getText().toString());
        EditText cash = Backend.row(levels, 1).findViewById(R.id.et_edit_text);
        assertTrue(cash.isShown());
        assertEquals("20", cash.getText().toString());
        Backend.tap(screen.findViewById(R.id.sl_add));
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(VipPowerSystemActivity.class.getName(), add.getComponent().getClassName());
        // With two levels stored, the add button asks for grade 3, one past the stored levels.
        assertEquals(3, add.getIntExtra("grade", 0));
    }

    @Test
    public void scrolledLevelRowsShowTheirOwnConditionAndCoupon() {
        String shopId = Backend.shopOwner("13800000095", "晨光花店").getShopId();
        for (int num = 1; num <= 5; num++) {
            JSONObject level = level(shopId, num, "会员" + num);
            // Levels 3 to 5 carry a coupon and levels 4 and 5 have a consume condition of 0, so
            // the expected row states differ along the list and a recycled row that kept another
            // level's state would fail an assertion.
            if (num > 2) level.put("cashSetting", JSONObject.parseObject("{\"reduceMoney\":\"20\",\"thresholdMoney\":\"100\"}"));
            if (num > 3) level.put("conditionConsumeMoney", 0);
        }
        VipGradeActivity screen = Backend.open(VipGradeActivity.class, new Intent());
        RecyclerView levels = screen.findViewById(R.id.rl_vip_power);
        Backend.await(() -> levels.getAdapter().getItemCount() == 5);
        // Checks every attached row, scrolls 300 pixels and repeats until the list cannot scroll
        // further down; idling the main looper first lets the scroll and rebinding finish before
        // the rows are read.
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int i = 0; i < levels.getChildCount(); i++) {
                View row = levels.getChildAt(i);
                // The level number comes from the row's adapter position rather than its child
                // index, because after scrolling child 0 is no longer level 1.
                int num = levels.getChildAdapterPosition(row) + 1;
                assertEquals("level " + num, num > 2, row.findViewById(R.id.linear).getVisibility() == View.VISIBLE);
                // The checkbox is expected on for levels 1 to 3, the ones whose consume condition
                // stays non-zero.
                assertEquals("level " + num, num <= 3, ((CheckBox) row.findViewById(R.id.cb_select)).isChecked());
            }
            if (!levels.canScrollVertically(1)) break;
            levels.scrollBy(0, 300);
        }
    }

    @Test
    public void addALevelWithACashBenefit() {
        String shopId = Backend.shopOwner("13800000093", "晨光花店").getShopId();
        // Opened directly with the extras of an add request for level 1, so no level list is
        // involved.
        VipPowerSystemActivity screen = Backend.open(VipPowerSystemActivity.class, new Intent().putExtra("title", "添加等级").putExtra("grade", 1).putExtra("type", 1));
        Backend.tap(screen.findViewById(R.id.cb_select));
        ((EditText) screen.findViewById(R.id.et_consume_money)).setText("500");
        ((EditText) screen.findViewById(R.id.et_valid)).setText("365");
        // The cash benefit option is expected to be selected, with its amount field shown, before
        // any amount is typed.
        assertTrue(((RadioButton) screen.findViewById(R.id.checkbox_2)).isChecked() && screen.findViewById(R.id.et_edit_text).isShown());
        ((EditText) screen.findViewById(R.id.et_edit_text)).setText("20");
        ((EditText) screen.findViewById(R.id.et_threshold)).setText("100");
        Backend.tap(screen.findViewById(R.id.but_save));
        // Saving goes through the server before the screen finishes with RESULT_OK, so the test
        // waits for finishing and then reads the shop's first memberLevel record.
        Backend.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JSONObject saved = server.records("memberLevel", shopId).get(0);
        assertEquals(1, saved.getIntValue("levelNum"));
        // The typed validity 365 is stored as expirationDateNum, while the coupon's amounts are
        // kept as strings.
        assertEquals(365, saved.getIntValue("expirationDateNum"));
        assertEquals("20", saved.getJSONObject("cashSetting").getString("reduceMoney"));
        assertEquals("100", saved.getJSONObject("cashSetting").getString("thresholdMoney"));
    }

    @Test
    public void aLevelOpensForChangeWithItsValues() {
        String shopId = Backend.shopOwner("13800000094", "晨光花店").getShopId();
        level(shopId, 1, "银卡会员").put("cashSetting", JSONObject.parseObject("{\"reduceMoney\":\"20\",\"thresholdMoney\":\"100\"}"));
        VipGradeActivity grades = Backend.open(VipGradeActivity.class, new Intent());
        RecyclerView levels = grades.findViewById(R.id.rl_vip_power);
        Backend.await(() -> levels.getAdapter().getItemCount() == 1);
        // but_up on the only row starts a request whose title marks it as a change rather than an
        // add.
        Backend.row(levels, 0).findViewById(R.id.but_up).performClick();
        Intent change = shadowOf(grades).getNextStartedActivity();
        assertEquals("修改等级内容", change.getStringExtra("title"));
        VipPowerSystemActivity screen = Backend.open(VipPowerSystemActivity.class, change);
        assertEquals("银卡会员", text(screen, R.id.tv_grid));
        // Level 1 was seeded with expirationDateNum 30 by level(), so the validity field shows 30;
        // the threshold field is shown because this level has a cash coupon.
        assertEquals("30", text(screen, R.id.et_valid));
        assertTrue(screen.findViewById(R.id.et_threshold).isShown());
        assertEquals("100", text(screen, R.id.et_threshold));
    }
}
