/*
 * Defines the MVP roles for creating a store and for fetching store categories, each answered by a
 * success or a failure view callback.
 */
package com.evtavio.openstore.contract;

import com.alibaba.fastjson.JSONObject;
import com.peldevo.tour.common.mvp.view.BaseView;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

public interface CreateStoreContract {
    interface Model {

        /**
         * Store creation answers with a Gson JsonObject, while the category call below uses
         * fastjson's JSONObject, so the two results are read through different libraries.
         */
        Observable<JsonObject> onCreateStore(Map<String, Object> createStoreParam);

        Observable<JSONObject> onStoreCat(Map<String,String> page);
    }

    interface View extends BaseView {

        void createStoreSuccess(JsonObject storeInfo);

        void createStoreFail(String msg);

        void getStoreCatSuccess(JSONObject obj);

        void getStoreCatFail(String message);

    }

    interface Presenter {

        void onCreateStore(Map<String, Object> params);

        void onStoreCat(Map<String,String> page);
    }

}
