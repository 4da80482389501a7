/*
 * Login model that builds the request parameters for the open-store service. It returns
 * Observables wrapped with RxAdapter's schedulers and exception transformers. Login sends a
 * serialized request body, while the auth-code call passes a plain String map to the service.
 */
package com.evtavio.openstore.model;

import android.content.Context;
import android.text.TextUtils;

import com.peldevo.tour.api.OpenStoreService;
import com.peldevo.tour.api.RetrofitManager;
import com.peldevo.tour.api.http.RxAdapter;
import com.peldevo.tour.api.user.entity.LoginRepEntity;
import com.peldevo.tour.api.util.RetrofitApiUtils;
import com.peldevo.tour.common.mvp.model.BaseModel;
import com.evtavio.openstore.contract.LoginContract;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class LoginModel extends BaseModel implements LoginContract.Model {

    private OpenStoreService openStoreService;

    @Inject
    public LoginModel(Context context) {
        super(context);
        openStoreService = RetrofitManager.getInstance().getOpenStoreService();
    }

    @Override
    public Observable<LoginRepEntity> onLogin(String phone, String msgCode, String jsCode, String unionid) {
        // A HashMap accepts null values, so a null phone, msgCode or unionid is still put under
        // its key.
        Map<String, Object> params = new HashMap<>();

        params.put("phone",phone);
        params.put("msgCode",msgCode);

        // TextUtils.isEmpty is true for both null and "". For example, a jsCode of "" leaves the
        // map with only phone, msgCode and unionid, so the key is left out instead of being sent
        // empty.
        if (! TextUtils.isEmpty(jsCode)){
            params.put("jsCode",jsCode);
        }
        // Unlike jsCode, unionid is always added, even when it is null or empty.
        params.put("unionid",unionid);

        // The parameter map is serialized with getRequestBody, and the reply is typed as
        // LoginRepEntity for the presenter to check.
        return openStoreService.login(RetrofitApiUtils.getRequestBody(params))
                .compose(RxAdapter.<LoginRepEntity>schedulersTransformer())
                .compose(RxAdapter.<LoginRepEntity>exceptionTransformer());
    }

    @Override
    public Observable<JsonObject> sendAuthCode(String phone) {

        // A fresh single-entry map is built on every call, so no state is kept between requests.
        Map<String,String> sendAuthCodeParam = new HashMap<>();

        sendAuthCodeParam.put("phone",phone);

        return openStoreService.sendAuthCode(sendAuthCodeParam)
                .compose(RxAdapter.<JsonObject>schedulersTransformer())
                .compose(RxAdapter.<JsonObject>exceptionTransformer());
    }
}
