/*
 * Shows member details as a ViewPager with a single page. That page is an inflated view_rv layout
 * holding a RecyclerView with two item_vip_card rows. The pager adapter adds and removes that
 * inflated view itself and uses the view as the page key. The rows carry no data, since convert
 * binds nothing, so each card appears exactly as its layout defines.
 */
package com.evtavio.openstore.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.R;
import com.evtavio.openstore.utils.LayoutManagerUtil;

import java.util.ArrayList;
import java.util.List;

public class VipDetailsActivity extends BaseMvpActivity {

    @BindView(R.id.vp_vip)
    ViewPager viewPager;
    private List<View> views;

    @Override
    public void injectPresenter() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_vip_details;
    }

    @Override
    public void initView() {
        setTitleText("会员详情");
        setTitleLeftIconVisibility(true);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Inflated with no parent, so layout parameters declared on the root of view_rv are not
        // applied.
        View view = LayoutInflater.from(this).inflate(R.layout.view_rv, null, false);
        views = new ArrayList<>();
        views.add(view);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Returns 1 here, because only the one inflated view is ever added.
                return views == null ? 0 : (views.size());
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Returns the view itself as the page key, which isViewFromObject matches by
                // identity.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem added for this position.
                container.removeView(views.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Two empty strings only give the adapter a row count of two.
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        RecyclerView recycler = view.findViewById(R.id.rv_view_list);
        LayoutManagerUtil.recylerVisible(recycler);
        recycler.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_vip_card, list) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }
        });
    }

}
