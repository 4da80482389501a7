package com.evtavio.openstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evtavio.openstore.activity.CarouselActivity;
import com.evtavio.openstore.activity.CreateStoreActivity;
import com.evtavio.openstore.activity.InvitationJoinActivity;
import com.evtavio.openstore.activity.LoginActivity;
import com.evtavio.openstore.activity.MainActivity;
import com.evtavio.openstore.activity.StoreManagerActivity;
import com.evtavio.openstore.activity.businessdistrict.BusinessDistrictActivity;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.common.db.UserInfoDao;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void guideButtonOnLastPageStoresFlagAndOpensHome() {
        CarouselActivity activity = Robolectric.buildActivity(CarouselActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.vp);
        assertEquals(3, pager.getAdapter().getItemCount());
        pager.setCurrentItem(2, false);
        shadowOf(activity.getMainLooper()).idle();
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View button = pages.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertTrue(activity.getSharedPreferences("share_data", 0).getBoolean("guideFlag", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsTwoToFiveAskForSignInThenForAShop() {
        Backend.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("我的", ((TextView) main.findViewById(R.id.tv_tab_five)).getText().toString());

        main.findViewById(R.id.ll_tab_two).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNotNull(Backend.open(LoginActivity.class, login).findViewById(R.id.et_phone));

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
        Activity invitation = Backend.open(InvitationJoinActivity.class, new Intent());
        assertEquals("店老板邀请你加入他的店铺~", ((TextView) invitation.findViewById(R.id.tv_title_text)).getText().toString());
        Activity manager = Backend.open(StoreManagerActivity.class, new Intent());
        assertEquals("店铺管理", ((TextView) manager.findViewById(R.id.tv_title_text)).getText().toString());
        assertNotNull(Backend.open(BusinessDistrictActivity.class, new Intent()).findViewById(R.id.fl_base_content));
    }

}
