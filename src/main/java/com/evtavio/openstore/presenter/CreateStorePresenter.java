/*
 * Presenter for store creation and store categories. Each call subscribes to the CreateStoreModel
 * Observable and turns the outcome into the matching success or failure callback on the view.
 * Category replies are checked by their status field, while creation replies go to the view
 * without any check.
 */
package com.evtavio.openstore.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.peldevo.tour.api.http.ResponseThrowable;
import com.peldevo.tour.common.mvp.presenter.BasePresenter;
import com.evtavio.openstore.contract.CreateStoreContract;
import com.evtavio.openstore.model.CreateStoreModel;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class CreateStorePresenter extends BasePresenter<CreateStoreModel, CreateStoreContract.View> implements CreateStoreContract.Presenter {

    private static final String TAG = CreateStorePresenter.class.getSimpleName();

    public CreateStorePresenter(Context context, CreateStoreContract.View view, CreateStoreModel model) {
        super(context, view, model);
    }

    @Override
    public void onCreateStore(Map<String, Object> createStoreParam) {
        //获得model得到数据绑定到view上，处理部分view的逻辑
        mModel.onCreateStore(createStoreParam).subscribe(new Observer<JsonObject>() {

            // Captured in onSubscribe and disposed and cleared in onComplete, so it is scoped to
            // this one request.
            private Disposable d;

            @Override
            public void onSubscribe(Disposable d) {
                this.d = d;
            }

            @Override
            public void onNext(JsonObject storeInfo) {
                // The Gson JsonObject is handed to the view as received, with no status check.
                mView.createStoreSuccess(storeInfo);
            }

            @Override
            public void onError(Throwable e) {
                mView.createStoreFail(((ResponseThrowable) e).message);
            }

            @Override
            public void onComplete() {
                d.dispose();
                d = null;
            }
        });
    }

    @Override
    public void onStoreCat(Map<String,String> page) {
        //获得model得到数据绑定到view上，处理部分view的逻辑
        mModel.onStoreCat(page).subscribe(new Observer<JSONObject>() {

            private Disposable d;

            @Override
            public void onSubscribe(Disposable d) {

            }


            @Override
            public void onNext(JSONObject obj) {
                // The whole reply is logged under the class's simple name before it is inspected.
                Logger.t(TAG).d("onNext:"+obj.toString());
                // fastjson's getIntValue returns 0 when "status" is missing, so a reply without
                // that field takes the failure branch. For example, {"msg":"x"} leads to
                // getStoreCatFail("x").
                if (obj.getIntValue("status") == 1) {
                    mView.getStoreCatSuccess(obj);
                } else {
                    // getString returns null when "msg" is absent, so the view can receive a null
                    // message.
                    mView.getStoreCatFail(obj.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.getStoreCatFail(((ResponseThrowable) e).message);
                // The failure is sent to the view first and only logged afterwards.
                Logger.t(TAG).d("onError:"+e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
