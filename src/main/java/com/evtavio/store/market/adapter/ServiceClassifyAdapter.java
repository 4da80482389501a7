/*
 * Binds service categories to RecyclerView rows. CommonAdapter inflates the given layout for each
 * row and calls convert, which only writes the category name into tv_classify_name and adds no
 * click handling.
 */
package com.evtavio.store.market.adapter;

import android.content.Context;

import com.evtavio.store.market.R;
import com.evtavio.store.market.bean.ServiceClassifyBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ServiceClassifyAdapter extends CommonAdapter<ServiceClassifyBean> {
    public ServiceClassifyAdapter(Context context, int layoutId, List<ServiceClassifyBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ServiceClassifyBean serviceClassifyBean, int position) {
        holder.setText(R.id.tv_classify_name, serviceClassifyBean.getStoregcName());
    }
}
