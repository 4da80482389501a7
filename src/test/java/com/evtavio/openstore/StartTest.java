/*
 * Robolectric tests of the app's first screens: the guide carousel, the main tabs that send a
 * visitor to sign-in or to shop creation, screens that only open from outside, and the
 * single-column option picker. Each test builds activities with Robolectric or Backend.open,
 * clicks views directly, and reads what happened through Robolectric shadows: the next started
 * intent, shared preferences, the latest toast and the shown dialogs. Whether a user counts as
 * signed in depends on a User saved through UserInfoDao, so that save has to come before the click
 * that depends on it.
 */
package com.evtavio.openstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.evtavio.openstore.activity.CarouselActivity;
import com.evtavio.openstore.activity.CreateStoreActivity;
import com.evtavio.openstore.activity.InvitationJoinActivity;
import com.evtavio.openstore.activity.LoginActivity;
import com.evtavio.openstore.activity.MainActivity;
import com.evtavio.openstore.activity.StoreManagerActivity;
import com.evtavio.openstore.activity.businessdistrict.BusinessDistrictActivity;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.common.db.UserInfoDao;
import com.peldevo.tour.common.widget.pickerview.OnOptionsSingleSelectListener;
import com.peldevo.tour.common.widget.pickerview.RadioOptionsPicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StartTest extends AppTest {

    /**
     * Of the guide's three pages, only the last one's button is pressed. One click must set
     * guideFlag in share_data, start MainActivity and finish the carousel.
     */
    @Test
    public void guideButtonOnLastPageStoresFlagAndOpensHome() {
        CarouselActivity activity = Robolectric.buildActivity(CarouselActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.vp);
        assertEquals(3, pager.getAdapter().getItemCount());
        // Jumping without smooth scrolling and then idling the main looper lets ViewPager2 lay out
        // page 2. Without the idle, findViewHolderForAdapterPosition(2) would find no holder and
        // the next lines would fail.
        pager.setCurrentItem(2, false);
        shadowOf(activity.getMainLooper()).idle();
        // ViewPager2 holds its pages in an inner RecyclerView as its first child, and that is the
        // only way to reach a page's views from here.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View button = pages.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // Mode 0 is Context.MODE_PRIVATE, which reads the same preferences file the button wrote
        // to.
        assertTrue(activity.getSharedPreferences("share_data", 0).getBoolean("guideFlag", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsTwoToFiveAskForSignInThenForAShop() {
        // Called only for its effect of setting up the server before MainActivity is built. The
        // returned server is not needed here.
        Backend.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The label of tab five is checked first, so that a layout that failed to inflate shows up
        // here rather than as a missing click target.
        assertEquals("我的", ((TextView) main.findViewById(R.id.tv_tab_five)).getText().toString());

        main.findViewById(R.id.ll_tab_two).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Robolectric only records started intents and does not run them. Backend.open builds
        // LoginActivity from the recorded intent to prove the screen really opens with its phone
        // field.
        assertNotNull(Backend.open(LoginActivity.class, login).findViewById(R.id.et_phone));

        // A user with only a phone set is enough to pass the sign-in check. The next assertion
        // expects tab five to send that user to CreateStoreActivity rather than to login.
        User user = new User();
        user.setPhone("13800000001");
        UserInfoDao.getInstance().saveUserInfo(user);
        main.findViewById(R.id.ll_tab_five).performClick();
        Intent createStore = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateStoreActivity.class.getName(), createStore.getComponent().getClassName());
        assertNotNull(Backend.open(CreateStoreActivity.class, createStore).findViewById(R.id.et_store_name));
    }

    @Test
    public void screensThatNothingStartsOpenWithTheirTitles() {
        // Each of these three activities is built from an empty intent. The check is only that it
        // opens with its expected title text or, for the business district screen, its content
        // container.
        Activity invitation = Backend.open(InvitationJoinActivity.class, new Intent());
        assertEquals("店老板邀请你加入他的店铺~", ((TextView) invitation.findViewById(R.id.tv_title_text)).getText().toString());
        Activity manager = Backend.open(StoreManagerActivity.class, new Intent());
        assertEquals("店铺管理", ((TextView) manager.findViewById(R.id.tv_title_text)).getText().toString());
        assertNotNull(Backend.open(BusinessDistrictActivity.class, new Intent()).findViewById(R.id.fl_base_content));
    }

    @Test
    public void singleColumnPickerHandsBackTheChosenRowOrStaysClosedWithoutRows() {
        Activity screen = Backend.open(InvitationJoinActivity.class, new Intent());
        List<Object> chosen = new ArrayList<>();
        // The listener records the row's element and its index in that order, so a single list
        // comparison checks both. It is only called from the finish button.
        RadioOptionsPicker picker = new RadioOptionsPicker(screen, (OnOptionsSingleSelectListener<JSONObject>) (row, index, v) -> {
            chosen.add(row.element);
            chosen.add(index);
        });
        // With an empty row list, show() must only toast and open no dialog. That is why the list
        // of shown dialogs is still empty afterwards.
        picker.setPickerData(new ArrayList<JSONObject>(), "name");
        picker.show();
        assertEquals("无数据选择", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // Each row is a JSONObject, and "name" is the key whose value the picker displays. With
        // these two rows, row 1 shows the second value.
        List<JSONObject> sexes = Arrays.asList(JSONObject.parseObject("{\"name\":\"男\"}"), JSONObject.parseObject("{\"name\":\"女\"}"));
        picker.setPickerData(sexes, "name");
        picker.setTitleText("性别");
        picker.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("性别", ((TextView) shown.findViewById(R.id.tv_pickerview_title)).getText().toString());
        ListView rows = shown.findViewById(android.R.id.list);
        // The ListView adds its child views only after the main looper runs its layout. Without
        // this idle, getChildAt(1) would return null.
        shadowOf(screen.getMainLooper()).idle();
        assertEquals("女", ((TextView) rows.getChildAt(1)).getText().toString());
        // Position 1 and id 1 select the second row. Selecting alone reports nothing; the choice
        // reaches the listener only when tv_finish is clicked.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        shown.findViewById(R.id.tv_finish).performClick();
        // The expected list is [the second JSONObject, 1], meaning the element and the index of
        // row 1. The dialog must also close after finish.
        assertEquals(Arrays.asList(sexes.get(1), 1), chosen);
        assertFalse(shown.isShowing());

        // The test keeps using the earlier dialog object, so a second show() has to present that
        // same dialog. Cancel closes it without calling the listener, which is why chosen still
        // holds only its two earlier items.
        picker.show();
        shown.findViewById(R.id.iv_cancel).performClick();
        assertFalse(shown.isShowing());
        assertEquals(2, chosen.size());
    }

}
