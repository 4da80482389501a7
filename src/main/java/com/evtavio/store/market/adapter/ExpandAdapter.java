/*
 * Binds a list of strings to RecyclerView rows through CommonAdapter, handing the context, row
 * layout id and list straight to the base class constructor.
 */
package com.evtavio.store.market.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ExpandAdapter extends CommonAdapter<String> {

    public ExpandAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {

    }
}
