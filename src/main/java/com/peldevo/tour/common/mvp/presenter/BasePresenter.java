/*
 * Holds the context, view and model that a screen's injectPresenter passes in; subclasses reach
 * them through the protected fields, and nothing here releases them.
 */
package com.peldevo.tour.common.mvp.presenter;

import android.content.Context;

import com.peldevo.tour.common.mvp.model.BaseModel;
import com.peldevo.tour.common.mvp.view.BaseView;

public class BasePresenter<M extends BaseModel, V extends BaseView> {
    protected Context mContext;
    protected V mView;
    protected M mModel;

    public BasePresenter(Context context, V view, M model) {
        mContext = context;
        mView = view;
        mModel = model;
    }
}
