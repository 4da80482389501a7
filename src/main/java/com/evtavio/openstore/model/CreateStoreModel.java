/*
 * Store-creation model that maps each contract call onto an open-store service request. It returns
 * the Observable after composing RxAdapter's schedulers transformer and then its exception
 * transformer. Subscribing, and reading the result, are left to CreateStorePresenter.
 */
package com.evtavio.openstore.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.peldevo.tour.api.OpenStoreService;
import com.peldevo.tour.api.RetrofitManager;
import com.peldevo.tour.api.http.RxAdapter;
import com.peldevo.tour.api.util.RetrofitApiUtils;
import com.peldevo.tour.common.mvp.model.BaseModel;
import com.evtavio.openstore.contract.CreateStoreContract;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

public class CreateStoreModel extends BaseModel implements CreateStoreContract.Model {

    private OpenStoreService openStoreService;

    @Inject
    public CreateStoreModel(Context context) {
        super(context);
        openStoreService = RetrofitManager.getInstance().getOpenStoreService();
    }

    @Override
    public Observable<JsonObject> onCreateStore(Map<String, Object> createStoreParam) {
        // The Object-valued map is serialized with getRequestBody, and the reply is typed as a
        // Gson JsonObject.
        return openStoreService.createStore(RetrofitApiUtils.getRequestBody(createStoreParam))
                .compose(RxAdapter.<JsonObject>schedulersTransformer())
                .compose(RxAdapter.<JsonObject>exceptionTransformer());
    }

    @Override
    public Observable<JSONObject> onStoreCat(Map<String,String> page) {

        // The String map for the category call goes through getRequestBody2 instead, and its reply
        // is typed as fastjson's JSONObject, which the presenter reads for status and msg.
        return openStoreService.storeCat(RetrofitApiUtils.getRequestBody2(page))
                .compose(RxAdapter.<JSONObject>schedulersTransformer())
                .compose(RxAdapter.<JSONObject>exceptionTransformer());
    }
}
