/*
 * Shows a swipeable three-page intro in a ViewPager2 with the toolbar hidden. Each page displays
 * one drawable. Only the last page shows a button, which stores guideFlag as true through SPUtils,
 * opens MainActivity and closes this screen.
 */
package com.evtavio.openstore.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.peldevo.tour.common.util.SPUtils;
import com.evtavio.openstore.R;

import java.util.Arrays;
import java.util.List;

public class CarouselActivity extends BaseMvpActivity {

    @Override
    public int onBindLayout() {
        return R.layout.activity_carousel;
    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public void initView() {
        setToolbarVisibility(false);
        ViewPager2 vp = findViewById(R.id.vp);
        List<Integer> list = Arrays.asList(R.drawable.page1, R.drawable.page2, R.drawable.page3);
        vp.setAdapter(new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_carousel_img, list) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                Button button = helper.itemView.findViewById(R.id.button);
                // The listener is set on every page's button, but only the last page's button is
                // visible and can be tapped.
                button.setOnClickListener(v -> {
                    SPUtils.put(CarouselActivity.this, "guideFlag", true);
                    Intent intent = new Intent(CarouselActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                });
                // Position 2 is the last of the three drawables. Visibility is set on every bind
                // because view holders are reused between pages.
                button.setVisibility(helper.getAdapterPosition() == 2 ? View.VISIBLE : View.GONE);
                ((ImageView) helper.itemView.findViewById(R.id.img)).setImageResource(item);
            }
        });
    }

    @Override
    public void initData() {

    }
}
