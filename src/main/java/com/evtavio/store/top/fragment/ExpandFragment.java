/*
 * Holds a list of extended-lesson entries for one page of a HeightViewPager and shows them through
 * ExpandAdapter. The host calls setVp before the view is created, so the fragment can register its
 * view at position 0. After that, setData feeds rows and clear empties them.
 */
package com.evtavio.store.top.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.tour.api.user.entity.HomeBottomBean;
import com.peldevo.tour.common.mvp.BaseMvpFragment;
import com.evtavio.store.top.R;
import com.evtavio.store.top.adapter.ExpandAdapter;
import com.privolix.mywidget.sensoremptyview.HeightViewPager;

import java.util.ArrayList;
import java.util.List;

public class ExpandFragment extends BaseMvpFragment {

    private RecyclerView rv_expand_view;
    private ExpandAdapter expandAdapter;
    private List<HomeBottomBean.ObjBean.ExtendedLessonBean.ExtendedLessonInfoBean> data;
    private HeightViewPager vp;

    @Override
    public int onBindLayout() {
        return R.layout.fragment_expand;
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
        // setVp must come before initView for this registration to happen, and a later call only
        // stores the pager.
        if (null != vp) {
            vp.setObjectForPosition(view, 0);
        }

        rv_expand_view = view.findViewById(R.id.rv_expand_view);
        rv_expand_view.setLayoutManager(new LinearLayoutManager(getActivity()));

        data = new ArrayList<>();

        expandAdapter = new ExpandAdapter(getActivity(), R.layout.item_to_expand, data);
        rv_expand_view.setAdapter(expandAdapter);
    }

    @Override
    public void initData() {

    }

    public void setVp(HeightViewPager vp) {
        this.vp = vp;
    }

    /**
     * Appends rather than replaces, so a caller that wants fresh rows calls clear first. A null
     * list is ignored. Both methods need initView to have run, since data and expandAdapter are
     * created there.
     */
    public void setData(List<HomeBottomBean.ObjBean.ExtendedLessonBean.ExtendedLessonInfoBean> list) {

        if(list != null){

            data.addAll(list);
            //刷新数据
            expandAdapter.notifyDataSetChanged();
        }
    }

    public void clear(){

        data.clear();
        //刷新数据
        expandAdapter.notifyDataSetChanged();
    }
}
