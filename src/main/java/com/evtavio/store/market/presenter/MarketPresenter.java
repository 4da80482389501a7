/*
 * Presenter tying MarketModel to the market view contract; the constructor just hands context,
 * view and model to BasePresenter.
 */
package com.evtavio.store.market.presenter;

import android.content.Context;

import com.peldevo.tour.common.mvp.presenter.BasePresenter;
import com.evtavio.store.market.contract.MarketContract;
import com.evtavio.store.market.model.MarketModel;

public class MarketPresenter extends BasePresenter<MarketModel, MarketContract.View> {
    public MarketPresenter(Context context, MarketContract.View view, MarketModel model) {
        super(context, view, model);
    }
}
