/*
 * Shows a fixed list of three rows using the item_explosive layout, with the toolbar hidden. The
 * rows are the strings "0", "1" and "2" built in initView. The nested adapter's convert binds
 * nothing to them, so each row appears exactly as the layout defines it. initData does nothing, so
 * the list never changes after the view is built.
 */
package com.evtavio.store.top.fragment;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.common.mvp.BaseMvpFragment;
import com.evtavio.store.top.R;

import java.util.ArrayList;
import java.util.List;

public class ExplosiveFragment extends BaseMvpFragment {

    private RecyclerView rv_explosive_view;

    @Override
    public int onBindLayout() {
        return R.layout.fragment_explosive;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public void initView(View view) {

        // 隐藏界面头部
        setToolbarVisibility(false);

        rv_explosive_view = view.findViewById(R.id.rv_explosive_view);

        List<String> strList = new ArrayList<>();
        for(int i=0; i<3; i++){
            strList.add(String.valueOf(i));
        }

        rv_explosive_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        ExpandAdapter expandAdapter = new ExpandAdapter(R.layout.item_explosive, strList);
        rv_explosive_view.setAdapter(expandAdapter);

    }

    @Override
    public void initData() {

    }

    /**
     * This private nested class is separate from the ExpandAdapter in the adapter package, and
     * inside this fragment the name refers to the nested one.
     */
    private class ExpandAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ExpandAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

        }
    }
}
