/*
 * Renders extended-lesson entries as rows that open a details screen when tapped, load a logo,
 * label the category and shop type, and run a nested scrolling ticker of follower entries. convert
 * rebuilds all of this on every bind, including a fresh layout manager and adapter for the nested
 * RecyclerView through setRecyclerView. The nested adapter reports Integer.MAX_VALUE items and
 * folds each position back onto the real list, so the ticker has no end.
 */
package com.evtavio.store.top.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.api.user.entity.HomeBottomBean;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.evtavio.store.top.R;
import com.privolix.mywidget.sensoremptyview.PageUpLinearLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ExpandAdapter extends CommonAdapter<HomeBottomBean.ObjBean.ExtendedLessonBean.ExtendedLessonInfoBean>{

    //实例化Handler
    private Handler mHandler = new Handler();
    private int oldItem = 0;

    public ExpandAdapter(Context context, int layoutId, List<HomeBottomBean.ObjBean.ExtendedLessonBean.ExtendedLessonInfoBean> datas){
        super(context,layoutId,datas);
    }

    @Override
    protected void convert(ViewHolder holder, HomeBottomBean.ObjBean.ExtendedLessonBean.ExtendedLessonInfoBean item, int position) {

        // The listener captures this bind's item, and the bundle carries it under "expandFragment"
        // to the /details/DetailsActivity route, which requires the item type to be Serializable.
        holder.setOnClickListener(R.id.item_click, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putSerializable("expandFragment", item);
                ARouter.getInstance()
                        .build("/details/DetailsActivity")
                        .with(bundle)
                        .navigation();

            }
        });

        ImageView iv_logo = holder.itemView.findViewById(R.id.iv_logo);
        NetUtil.imageLoad(mContext, iv_logo, item.getTitleUrl(), BaseApplication.getLoginUser());

        TextView tv_industry_title = holder.itemView.findViewById(R.id.tv_industry_title);
        TextView tv_industry_title2 = holder.itemView.findViewById(R.id.tv_industry_title2);

        //自动轮询
        RecyclerView auto_poll_recycler = holder.itemView.findViewById(R.id.auto_poll_recycler);
        // Statistics must be non-null, because getSum and getPhone are called on it without a
        // check.
        HomeBottomBean.ObjBean.StatisticsBean statistics = item.getStatistics();
        TextView tv_use_count = holder.itemView.findViewById(R.id.tv_use_count);
        // A sum of 12 reads as "12 关注了该方案".
        tv_use_count.setText(statistics.getSum()+" 关注了该方案");
        setRecyclerView(auto_poll_recycler, statistics.getPhone());

        if(item.getShopType() == 1){
            tv_industry_title2.setText("零售店");
        }
        // Classification 1 and 2 each set a tag text and a color, and any other value leaves the
        // title view as it already was.
        switch (item.getClassification()){

            case 1:
                tv_industry_title.setText("# 引流 # ");
                tv_industry_title.setTextColor(mContext.getResources().getColor(R.color.color_theme));
                break;
            case 2:
                tv_industry_title.setText("# 招商 # ");
                tv_industry_title.setTextColor(mContext.getResources().getColor(R.color.color_ff4142));
                break;
            default:
                break;
        }

        tv_industry_title2.setSelected(true);
        tv_industry_title2.setText(item.getTitleContent());

    }

    /**
     * Builds the ticker for one row: a PageUpLinearLayoutManager given the view and the entry
     * count, plus a BaseQuickAdapter that writes each string into tv_attention_count. A null list
     * fails at list.size().
     */
    private void setRecyclerView(RecyclerView recyclerView, List<String> list) {

        recyclerView.setLayoutManager(new PageUpLinearLayoutManager(mContext,recyclerView, list.size()));

        // 设置adapter
        recyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_auto_recy, list) {
            @Override protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_attention_count,item);
            }

            @Override public int getItemCount() {
                // Reporting the largest int as the count lets the ticker keep scrolling, while
                // getItem and getItemViewType below map each position onto a real entry.
                return Integer.MAX_VALUE;
            }

            // Positions past the entries show them again from the first, so the ticker cycles.
            @Override public int getItemViewType(int position) {
                return super.getItemViewType(list.isEmpty() ? position : position % list.size());
            }

            @Override public String getItem(int position) {
                // With three entries, position 7 maps to 7 % 3 = 1, the second entry. An empty
                // list passes the position unchanged, which avoids a modulo by zero.
                return super.getItem(list.isEmpty() ? position : position % list.size());
            }
        });

    }
}
