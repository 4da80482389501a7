/*
 * Holds information entries for the page at position 1 of a HeightViewPager and shows them as rows
 * with a logo, a category tag, a shop label and a scrolling follower ticker. The host calls setVp
 * before the view exists, then fills and empties the list with setData and clear. Both need
 * initView to have created data and the adapter. Taps on a row's item_click view reach the
 * child-click listener, which sends the tapped entry to the details screen. The inner adapter
 * binds rows like the package ExpandAdapter but hands the ticker to the fragment's own
 * setRecyclerView.
 */
package com.evtavio.store.top.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.api.user.entity.HomeBottomBean;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.mvp.BaseMvpFragment;
import com.evtavio.store.top.R;
import com.privolix.mywidget.sensoremptyview.HeightViewPager;
import com.privolix.mywidget.sensoremptyview.PageUpLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class IndustryFragment extends BaseMvpFragment {

    private RecyclerView rv_industry_view;
    private ExpandAdapter expandAdapter;
    private HeightViewPager vp;
    private List<HomeBottomBean.ObjBean.InformationBeanX.InformationBean> data ;

    @Override
    public int onBindLayout() {
        return R.layout.fragment_industry;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public void initView(View view) {

        // 隐藏界面头部
        setToolbarVisibility(false);

        // setVp must be called before initView for the view to be registered at position 1.
        if(null != vp){
            vp.setObjectForPosition(view,1);
        }

        rv_industry_view = view.findViewById(R.id.rv_industry_view);
        rv_industry_view.setLayoutManager(new LinearLayoutManager(getActivity()));

        data = new ArrayList<>();

        expandAdapter = new ExpandAdapter(R.layout.item_to_expand, data);
        rv_industry_view.setAdapter(expandAdapter);

        // Reads data by position, which matches the rows because the adapter holds this same list.
        // The entry travels under the key "industryFragment" to the /details/DetailsActivity
        // route.
        expandAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("industryFragment", data.get(position));
            ARouter.getInstance()
                    .build("/details/DetailsActivity")
                    .with(bundle)
                    .navigation();
        });
    }

    @Override
    public void initData() {

    }

    public void setVp(HeightViewPager vp) {
        this.vp = vp;
    }

    /**
     * Appends to the current rows, and a null list is ignored. Call clear first to replace the
     * rows.
     */
    public void setData(List<HomeBottomBean.ObjBean.InformationBeanX.InformationBean> list) {

        if(list != null){

            data.addAll(list);
            //刷新数据
            expandAdapter.notifyDataSetChanged();
        }
    }

    public void clear(){

        data.clear();
        //刷新数据
        expandAdapter.notifyDataSetChanged();
    }

    /**
     * Being a non-static inner class, it reaches the fragment's setRecyclerView through
     * IndustryFragment.this.
     */
    public class ExpandAdapter extends BaseQuickAdapter<HomeBottomBean.ObjBean.InformationBeanX.InformationBean, BaseViewHolder> {

        public ExpandAdapter(int layoutResId, @Nullable List<HomeBottomBean.ObjBean.InformationBeanX.InformationBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeBottomBean.ObjBean.InformationBeanX.InformationBean item) {

            // Registers item_click so taps reach the listener set in initView.
            helper.addOnClickListener(R.id.item_click);

            ImageView iv_logo = helper.itemView.findViewById(R.id.iv_logo);
            NetUtil.imageLoad(mContext, iv_logo, item.getTitleUrl(), BaseApplication.getLoginUser());

            TextView tv_industry_title = helper.itemView.findViewById(R.id.tv_industry_title);
            TextView tv_industry_title2 = helper.itemView.findViewById(R.id.tv_industry_title2);

            //自动轮询
            RecyclerView auto_poll_recycler = helper.itemView.findViewById(R.id.auto_poll_recycler);
            // Statistics must be non-null, since getSum and getPhone are called on it without a
            // check. A sum of 8 reads as "8 关注了该方案".
            HomeBottomBean.ObjBean.StatisticsBean statistics = item.getStatistics();
            helper.setText(R.id.tv_use_count, statistics.getSum()+" 关注了该方案");
            IndustryFragment.this.setRecyclerView(auto_poll_recycler, statistics.getPhone());

            if(item.getShopType() == 1){
                tv_industry_title2.setText("零售店");
            }
            // Classification 1 and 2 each set a tag text and a color, and any other value leaves
            // the title view untouched.
            switch (item.getClassification()){

                case 1:
                    tv_industry_title.setText("# 引流 # ");
                    tv_industry_title.setTextColor(mActivity.getResources().getColor(R.color.color_theme));
                    break;
                case 2:
                    tv_industry_title.setText("# 招商 # ");
                    tv_industry_title.setTextColor(mActivity.getResources().getColor(R.color.color_ff4142));
                    break;
                    default:
                        break;
            }

            tv_industry_title2.setSelected(true);
            tv_industry_title2.setText(item.getTitleContent());
        }
    }

    /**
     * Builds one row's ticker: the layout manager gets the view and the entry count, and the
     * adapter writes each string into tv_attention_count. A null list fails at list.size().
     */
    private void setRecyclerView(RecyclerView recyclerView, List<String> list) {

        recyclerView.setLayoutManager(new PageUpLinearLayoutManager(getContext(),recyclerView, list.size()));

        // 设置adapter
        recyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_auto_recy, list) {
            @Override protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_attention_count,item);
            }

            @Override public int getItemCount() {
                // The count is the largest int, so the ticker keeps scrolling, while the two
                // overrides below map positions back onto the list.
                return Integer.MAX_VALUE;
            }

            // Positions past the entries show them again from the first, so the ticker cycles.
            @Override public int getItemViewType(int position) {
                return super.getItemViewType(list.isEmpty() ? position : position % list.size());
            }

            @Override public String getItem(int position) {
                // With four entries, position 9 maps to 9 % 4 = 1, the second entry. An empty list
                // passes the position unchanged, which avoids a modulo by zero.
                return super.getItem(list.isEmpty() ? position : position % list.size());
            }
        });

    }
}
