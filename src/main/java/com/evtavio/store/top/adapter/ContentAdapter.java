/*
 * Shows a list of abnormal-info entries, one row each, with a tagged heading built from the
 * entry's details and its message below. setList swaps in the caller's list and redraws
 * everything, and each bind reads straight from that list.
 */
package com.evtavio.store.top.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.tour.api.user.entity.HomeBottomBean;
import com.evtavio.store.top.R;

import java.util.ArrayList;
import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {
    private List<HomeBottomBean.ObjBean.UPComingBean.AbnormalInfo> list = new ArrayList<>();
    private Context mContext;

    public ContentAdapter(Context context) {
        mContext = context;

    }

    /**
     * The list is kept by reference, so later changes by the caller appear after the next refresh,
     * and a null list gives zero rows through getItemCount.
     */
    public void setList(List<HomeBottomBean.ObjBean.UPComingBean.AbnormalInfo> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pend_item_view, null);
        ContentAdapter.ViewHolder viewHolder = new ContentAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Details of "A" produce the heading "# A #：", with a full-width colon after the closing
        // mark.
        holder.txt.setText("# "+list.get(position).getDetails() + " #：");
        holder.tvContent1.setText(list.get(position).getMessage());
    }

    @Override
    public int getItemCount() {
        // The null check only guards the count, and binding is never reached with a null list
        // because the count is then 0.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt;
        private TextView tvContent1;
        public ViewHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.renwu);
            tvContent1 = itemView.findViewById(R.id.tv_content1);
        }
    }
}
