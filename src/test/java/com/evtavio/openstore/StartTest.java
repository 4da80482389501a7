package com.evtavio.openstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evtavio.openstore.activity.CarouselActivity;
import com.evtavio.openstore.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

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
}
