/*
 * Fills each item of a tools list with a title and icon picked by its adapter position from two
 * fixed arrays, loading the icon through Glide, and opens VipFissionActivity when the tenth item
 * is tapped.
 */
package com.evtavio.store.tools.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evtavio.store.tools.R;
import com.evtavio.store.tools.activity.VipFissionActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ToolsAdapter extends CommonAdapter<String> {
    private Context mContext;
    /**
     * Parallel to toolsIcons: index i gives one item's title and icon, so both must keep ten
     * entries in the same order.
     */
    private String[] toolsTitles = {"优惠券派发", "主题活动", "拼团", "大转盘", "砸金蛋"
            , "推荐有礼", "砍价", "分时优惠", "秒杀", "会员裂变"};
    private int[] toolsIcons = {R.mipmap.tools_icon_1, R.mipmap.tools_icon_2, R.mipmap.tools_icon_3,
            R.mipmap.tools_icon_4, R.mipmap.tools_icon_5, R.mipmap.tools_icon_6, R.mipmap.tools_icon_7,
            R.mipmap.tools_icon_8, R.mipmap.tools_icon_9, R.mipmap.tools_icon_10};

    public ToolsAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_tools_icon);
        holder.setText(R.id.iv_tools_name, toolsTitles[position]);
        Glide.with(mContext)
                .asBitmap()
                .load(toolsIcons[position])
                .into(imageView);
        // Only position 9 has a case; taps on other items do nothing.
        holder.itemView.setOnClickListener(view -> {
            switch (position) {
                case 9:
                    Intent intent = new Intent(mContext, VipFissionActivity.class);
                    mContext.startActivity(intent);
            }
        });
    }
}
