/*
 * Presenter for card creation. Each contract call asks the CreateCardModel for an Observable and
 * subscribes an anonymous Observer to it. The view is reached only through that Observer's
 * callbacks, at the moment the stream emits, fails or completes.
 */
package com.evtavio.openstore.presenter;

import android.content.Context;
import android.util.Log;

import com.peldevo.tour.common.mvp.presenter.BasePresenter;
import com.evtavio.openstore.contract.CreateCardContract;
import com.evtavio.openstore.entity.CreateCard;
import com.evtavio.openstore.model.CreateCardModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.json.JSONObject;

public class CreateCardPresenter extends BasePresenter<CreateCardModel, CreateCardContract.View>implements CreateCardContract.Presenter {
    public CreateCardPresenter(Context context, CreateCardContract.View view, CreateCardModel model) {
        super(context, view, model);
    }

    @Override
    public void addCard(CreateCard cardParam) {
        mModel.addCard(cardParam).subscribe(new Observer<JSONObject>() {
            // Holds this subscription's disposable, taken in onSubscribe, so that onComplete can
            // release it.
            Disposable d;
            @Override
            public void onSubscribe(Disposable disposable) {
                d = disposable;
            }

            @Override
            public void onNext(JSONObject JOEntity) {
                Log.e("=============",JOEntity.toString());
            }

            @Override
            public void onError(Throwable e) {
                // The throwable's getMessage is passed as is and may be null when the exception
                // carries no message.
                mView.onFail(e.getMessage());
            }

            @Override
            public void onComplete() {
                // RxJava calls onSubscribe before any terminal event, so d is set by the time this
                // runs; clearing it afterwards drops the reference.
                d.dispose();
                d = null;
            }
        });
    }

    @Override
    public void getCardStyleImg(Map<String, String> styleType) {
        mModel.getCardStyleImg(styleType).subscribe(new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONObject JOEntity) {

            }

            @Override
            public void onError(Throwable e) {
                // A failure reaches the view through cardStyleImgFail with the raw exception
                // message.
                mView.cardStyleImgFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
