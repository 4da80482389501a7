/*
 * Shows a vertical list of ten rows through ExpandAdapter, with the toolbar hidden, using the same
 * item_industry row layout as IndustryFragment. The rows and adapter are all built in initView;
 * initData and injectPresenter add nothing, and nothing is fetched from the network.
 */
package com.evtavio.stroe.area.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.tour.common.mvp.BaseMvpFragment;
import com.evtavio.stroe.area.R;
import com.evtavio.stroe.area.adapter.ExpandAdapter;

import java.util.ArrayList;

public class ShopAcademyFragment extends BaseMvpFragment {

    private RecyclerView rv_shop_academy_view;

    @Override
    public int onBindLayout() {
        return R.layout.fragment_shop_academy;
    }

    @Override
    public void initView(View view) {
        setToolbarVisibility(false);
        rv_shop_academy_view = view.findViewById(R.id.rv_shop_academy_view);
        ArrayList<String> mDatas = new ArrayList<>();
        // Builds the strings "0" through "9", giving exactly ten rows.
        for (int i = 0; i < 10; i++) {
            mDatas.add(String.valueOf(i));
        }
        // RecyclerView lays out no rows without a layout manager; this one stacks them vertically.
        rv_shop_academy_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        ExpandAdapter adapter = new ExpandAdapter(getActivity(),R.layout.item_industry,mDatas);
        rv_shop_academy_view.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void injectPresenter() {

    }
}
