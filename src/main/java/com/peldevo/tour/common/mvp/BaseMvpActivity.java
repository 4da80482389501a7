/*
 * Ties presenter creation to BaseActivity's onCreated step, so implementations assign mPresenter
 * in injectPresenter before any view or data hook runs.
 */
package com.peldevo.tour.common.mvp;

import com.peldevo.tour.common.mvp.model.BaseModel;
import com.peldevo.tour.common.mvp.presenter.BasePresenter;
import com.peldevo.tour.common.mvp.view.BaseView;

/**
 * A screen with a presenter, which injectPresenter makes before initView.
 */
public abstract class BaseMvpActivity<M extends BaseModel, V extends BaseView, P extends BasePresenter<M, V>> extends BaseActivity implements BaseView {
    protected P mPresenter;

    public abstract void injectPresenter();

    /**
     * onCreated is package-private, so only classes in this package can override it.
     */
    @Override
    void onCreated() {
        injectPresenter();
    }
}
