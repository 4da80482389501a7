/*
 * Binds services to list rows, filling the name, duration and price text views from each
 * ServiceBean.
 */
package com.evtavio.store.market.adapter;

import android.content.Context;

import com.evtavio.store.market.R;
import com.evtavio.store.market.bean.ServiceBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ServiceManageAdapter extends CommonAdapter<ServiceBean> {
    public ServiceManageAdapter(Context context, int layoutId, List<ServiceBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ServiceBean serviceBean, int position) {
        holder.setText(R.id.tv_service_name, serviceBean.getGoodsName());
        // duration is a String joined between a service-duration label and a minutes unit, so a
        // null duration shows as the text null.
        holder.setText(R.id.tv_service_time, "服务时长 ："+serviceBean.getDuration()+"分钟");
        holder.setText(R.id.tv_price, serviceBean.getGoodsPrice());
    }
}
