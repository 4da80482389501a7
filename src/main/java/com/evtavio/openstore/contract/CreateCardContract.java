/*
 * Defines the MVP roles for creating a card. The presenter passes a CreateCard, or a style map, to
 * the matching model Observable. The view has one pair of success and failure callbacks for adding
 * a card and another pair for style images.
 */
package com.evtavio.openstore.contract;

import com.peldevo.tour.common.mvp.view.BaseView;
import com.evtavio.openstore.entity.CreateCard;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

public interface CreateCardContract {

    interface View extends BaseView {

        void onSuccess(JSONObject object);

        void onFail(String msg);

        void cardStyleImgSuccess(JSONObject object);

        void cardStyleImgFail(String msg);
    }

    interface Model {

        Observable<JSONObject> addCard(CreateCard createCard);

        Observable<JSONObject> getCardStyleImg(Map<String, String> styleType);

    }

    interface Presenter {

        void addCard(CreateCard cardParam);

        void getCardStyleImg(Map<String, String> styleType);
    }
}
