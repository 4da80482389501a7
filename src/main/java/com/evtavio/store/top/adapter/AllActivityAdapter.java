/*
 * Binds each coupon activity into one row of a CommonAdapter list. Each bind looks up the row's
 * views again and fills in the title, the new-customer badge, the paid-coupon counts and the
 * status. A recycled row may still hold another item's state, so the badge and the counts get an
 * explicit visibility on every bind.
 */
package com.evtavio.store.top.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.tour.api.user.entity.HomeBottomBean;
import com.peldevo.tour.common.util.StringUtil;
import com.evtavio.store.top.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AllActivityAdapter extends CommonAdapter<HomeBottomBean.ObjBean.CouponBean> {

    public AllActivityAdapter(Context context,int layoutId, List<HomeBottomBean.ObjBean.CouponBean> datas){
        super(context,layoutId,datas);
    }

    @Override
    protected void convert(ViewHolder holder, HomeBottomBean.ObjBean.CouponBean item, int position) {

        TextView tv_activity_title = holder.itemView.findViewById(R.id.tv_activity_title);
        ImageView iv_activity_icon = holder.itemView.findViewById(R.id.iv_activity_icon);

        TextView tv_is_new_customer = holder.itemView.findViewById(R.id.tv_is_new_customer);

        TextView tv_reward_number = holder.itemView.findViewById(R.id.tv_reward_number);
        TextView tv_is_consume_number = holder.itemView.findViewById(R.id.tv_is_consume_number);

        tv_activity_title.setText(item.getActivityTitle());
        // The badge shows only for new-customer coupons, and GONE also frees its space in the row.
        tv_is_new_customer.setVisibility(item.isNewCustomer() ? View.VISIBLE : View.GONE);

        // Reward and usage counts show only for paid coupons. Each count falls back to "0"
        // through StringUtil.isEmpty.
        if(item.isPayCoupon()){
            tv_reward_number.setVisibility(View.VISIBLE);
            tv_is_consume_number.setVisibility(View.VISIBLE);
            // Adding "" turns the count into text before the empty check, so a reward count of 5
            // reads as 今日领券 5.
            tv_reward_number.setText("今日领券 " + StringUtil.isEmpty(item.getRewardNumber()+"", "0"));
            tv_is_consume_number.setText("总用券 " + StringUtil.isEmpty(item.getConsumeNumber()+"", "0"));
        } else {
            // A recycled row hides the counts of the paid coupon it showed before.
            tv_reward_number.setVisibility(View.GONE);
            tv_is_consume_number.setVisibility(View.GONE);
        }

        TextView tv_status = holder.itemView.findViewById(R.id.tv_status);
        // Status 0 reads as 进行中 on the shape_but50 background, and any other value, such as 1,
        // reads as 已结束 on shape_but46.
        tv_status.setText(item.isStatus() == 0 ? "进行中" : "已结束");
        tv_status.setBackgroundResource(item.isStatus() == 0 ? R.drawable.shape_but50 : R.drawable.shape_but46);
    }
}
