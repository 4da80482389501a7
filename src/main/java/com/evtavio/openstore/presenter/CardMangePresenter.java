/*
 * Presenter for the card list. getCardList forwards the caller's map unchanged to the
 * CardMangerModel held by BasePresenter and subscribes an anonymous RxJava Observer to the
 * Observable that comes back.
 */
package com.evtavio.openstore.presenter;

import android.content.Context;

import com.peldevo.tour.common.mvp.presenter.BasePresenter;
import com.evtavio.openstore.contract.AmericanCardMangerContract;
import com.evtavio.openstore.model.CardMangerModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.json.JSONObject;

public class CardMangePresenter extends BasePresenter<CardMangerModel, AmericanCardMangerContract.View>implements AmericanCardMangerContract.Presenter {

    /**
     * Context, view and model are all passed straight to BasePresenter, which supplies the mModel
     * used by getCardList.
     */
    public CardMangePresenter(Context context, AmericanCardMangerContract.View view, CardMangerModel model) {
        super(context, view, model);
    }

    @Override
    public void getCardList(Map<String, String> cardParam) {
        mModel.getCardList(cardParam).subscribe(new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONObject JOEntity) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
