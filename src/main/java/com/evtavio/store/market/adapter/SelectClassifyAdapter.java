/*
 * Shows service categories as checkable rows and keeps the ticked beans in a list that callers
 * read or replace. Each bind sets the name and makes a tap anywhere on the row click the checkbox.
 * It then restores the tick from the list and rewires the change listener, so ticking adds the
 * bean and unticking removes it.
 */
package com.evtavio.store.market.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evtavio.store.market.R;
import com.evtavio.store.market.bean.ServiceClassifyBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectClassifyAdapter extends CommonAdapter<ServiceClassifyBean> {
    /**
     * Matching uses equals, which ServiceClassifyBean does not override, so a bean shows as ticked
     * only while that same object is in this list.
     */
    private ArrayList<ServiceClassifyBean> selectClassifys = new ArrayList<>();

    public SelectClassifyAdapter(Context context, int layoutId, List<ServiceClassifyBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ServiceClassifyBean serviceClassifyBean, int position) {
        holder.setText(R.id.tv_classify, serviceClassifyBean.getStoregcName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the box and fires the listener set below, so row taps and
                // direct box taps update the selection the same way.
                CheckBox checkBox = holder.getView(R.id.cb_check);
                checkBox.performClick();
            }
        });
        CheckBox checkBox = holder.getView(R.id.cb_check);
        // A recycled row shows its own bean's tick; the old row's listener is dropped first.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selectClassifys.contains(serviceClassifyBean));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectClassifys.add(serviceClassifyBean);
                } else {
                    selectClassifys.remove(serviceClassifyBean);
                }
            }
        });
    }

    public void setData(List<ServiceClassifyBean> orgDatas) {
        // mDatas is the list CommonAdapter reads when binding; notifyDataSetChanged makes every
        // visible row rebind against it.
        mDatas = orgDatas;
        notifyDataSetChanged();
    }

    public ArrayList<ServiceClassifyBean> getSelectClassifys() {
        // Returns the live list rather than a copy, so changes made by the caller affect which
        // rows show as ticked.
        return selectClassifys;
    }

    public void setSelectClassifys(ArrayList<ServiceClassifyBean> selectClassifys) {
        // Swaps the list without notifying, so rows show the new ticks only when they are next
        // bound.
        this.selectClassifys = selectClassifys;
    }
}
