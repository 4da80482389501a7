/*
 * Base of the models; it only keeps the Context it was given.
 */
package com.peldevo.tour.common.mvp.model;

import android.content.Context;

public class BaseModel {
    protected Context mContext;

    public BaseModel(Context context) {
        mContext = context;
    }
}
