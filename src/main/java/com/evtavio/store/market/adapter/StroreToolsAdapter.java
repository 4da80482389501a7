/*
 * Fills store tool rows. Each row takes its name from the map's "title" key and its status from
 * "set", and its icon from a fixed array by position. A tap on the item_click view navigates by
 * position through ARouter or shows a toast.
 */
package com.evtavio.store.market.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.peldevo.tour.common.util.ToastUtil;
import com.evtavio.store.market.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

public class StroreToolsAdapter extends CommonAdapter<Map<String,String>> {


    /**
     * Six icons cover positions 0 to 5, so a list longer than six throws
     * ArrayIndexOutOfBoundsException when row 6 binds.
     */
    private int[] toolsIcons = new int[]{
            R.mipmap.store_tools_icon_1,
            R.mipmap.store_tools_icon_2,
            R.mipmap.store_tools_icon_3,
            R.mipmap.store_tools_icon_4,
            R.mipmap.store_tools_icon_6,
            R.mipmap.store_tools_icon_7,
    };

    private Context mContext;

    public StroreToolsAdapter(Context context, int layoutId, List<Map<String, String>> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, Map<String,String> stringMap, int position) {
        ImageView iconIv = holder.getView(R.id.iv_tools_icon);
        holder.setText(R.id.tv_store_tools_name,stringMap.get("title"));
        holder.setText(R.id.tv_tools_status,stringMap.get("set"));

        // Glide loads the drawable resource id from toolsIcons as a bitmap into the row's icon
        // view.
        Glide.with(mContext).asBitmap().load(toolsIcons[position]).into(iconIv);

        // The listener captures position at bind time. Positions 1 to 5 open their routes, while 0
        // and any other value fall through to the default toast.
        holder.itemView.findViewById(R.id.item_click).setOnClickListener(v -> {
           switch (position){
               case 1:
                   ARouter
                           .getInstance()
                           .build("/store/CreateStoreActivity")
                           .navigation();
                   break;
               case 2:
                   //服务管理
                   ARouter
                           .getInstance()
                           .build("/service/ServiceManagerActivity")
                           .navigation();
                   break;
               case 3:
                   //卡券管理
                   ARouter
                           .getInstance()
                           .build("/card/CardManageActivity")
                           .navigation();
                   break;
               case 4:
                   //员工管理
                   ARouter
                           .getInstance()
                           .build("/store/StaffManageActivity")
                           .navigation();
                   break;
               case 5:
                   //VIP系统
                   ARouter
                           .getInstance()
                           .build("/vip/VIPSystemActivity")
                           .navigation();
                   break;
               // Position 0 lands here, so the first tool only ever shows the in-development
               // toast.
               default:
                   ToastUtil.show("该功能正在开发中...");
                   break;
           }
        });
    }
}
