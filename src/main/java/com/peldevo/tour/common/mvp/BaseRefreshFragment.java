package com.peldevo.tour.common.mvp;

import android.view.View;

import com.peldevo.tour.common.mvp.model.BaseModel;
import com.peldevo.tour.common.mvp.presenter.BasePresenter;
import com.peldevo.tour.common.mvp.view.BaseView;
import com.refresh.lib.DaisyRefreshLayout;

import java.util.List;

/**
 * A fragment whose list refreshes when pulled and loads more at its end: the refresh layout
 * (onBindRreshLayout) calls onRefreshEvent and onLoadMoreEvent, unless initView sets its own
 * listeners.
 */
public abstract class BaseRefreshFragment<M extends BaseModel, V extends BaseView, P extends BasePresenter<M, V>> extends BaseMvpFragment<M, V, P> {

    public abstract void refreshData(List list);

    public abstract void loadMoreData(List list);

    public abstract void onAutoLoadEvent();

    public abstract void onLoadMoreEvent();

    public abstract void onRefreshEvent();

    /** The id of the page's DaisyRefreshLayout. */
    protected abstract int onBindRreshLayout();

    @Override
    void beforeInitView(View root) {
        DaisyRefreshLayout refreshLayout = root.findViewById(onBindRreshLayout());
        refreshLayout.setOnRefreshListener(this::onRefreshEvent);
        refreshLayout.setOnLoadMoreListener(this::onLoadMoreEvent);
    }
}
