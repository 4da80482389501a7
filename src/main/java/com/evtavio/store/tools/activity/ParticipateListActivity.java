/*
 * Shows a list screen whose rows are five copies of item_participate_list. initView titles the
 * screen and binds rvParticipate, and initData, which uses that field and so must run after
 * initView, attaches a ParticipateAdapter over five empty strings. Because convert binds nothing,
 * each row appears exactly as the layout inflates it.
 */
package com.evtavio.store.tools.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.utils.LayoutManagerUtil;
import com.evtavio.store.tools.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/ParticipateListActivity")
public class ParticipateListActivity extends BaseMvpActivity {
    private RecyclerView rvParticipate;

    @Override
    public int onBindLayout() {
        return R.layout.activity_participate_list;
    }

    @Override
    public void initView() {
        setTitleText("");
        setTitleLeftIconVisibility(true);
        rvParticipate = findViewById(R.id.rv_participate);
        LayoutManagerUtil.recylerVisible(rvParticipate);

    }

    @Override
    public void initData() {
        // Only the list size matters, setting the row count; the strings themselves are never
        // read.
        List<String> mDatas = new ArrayList<>();
        mDatas.add("");
        mDatas.add("");
        mDatas.add("");
        mDatas.add("");
        mDatas.add("");
        ParticipateAdapter participateAdapter=new ParticipateAdapter(R.layout.item_participate_list,mDatas);
        rvParticipate.setAdapter(participateAdapter);
    }

    @Override
    public void injectPresenter() {

    }

    private class ParticipateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ParticipateAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        /**
         * Nothing is bound, so every row keeps the item layout's default content.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {

        }
    }
}
