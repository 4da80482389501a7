/*
 * Market data layer that only passes the context to BaseModel.
 */
package com.evtavio.store.market.model;

import android.content.Context;

import com.peldevo.tour.common.mvp.model.BaseModel;

public class MarketModel extends BaseModel {
    public MarketModel(Context context) {
        super(context);
    }
}
