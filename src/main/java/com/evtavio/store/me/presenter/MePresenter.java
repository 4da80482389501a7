/*
 * Presenter for the 我的 screen, typed on MeModel and MeContract.View; its constructor passes
 * context, view and model to BasePresenter unchanged.
 */
package com.evtavio.store.me.presenter;

import android.content.Context;

import com.peldevo.tour.common.mvp.presenter.BasePresenter;
import com.evtavio.store.me.contract.MeContract;
import com.evtavio.store.me.model.MeModel;

/**
 * Description:我的-逻辑层
 */
public class MePresenter extends BasePresenter<MeModel, MeContract.View> {



    public MePresenter(Context context, MeContract.View mRootView, MeModel model) {
        super(context, mRootView, model);
    }


}
