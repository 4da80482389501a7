/*
 * Feeds a list of strings to a RecyclerView through CommonAdapter, inflating the given layout
 * resource once for every entry of the list.
 */
package com.evtavio.stroe.area.adapter;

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
