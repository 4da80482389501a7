/*
 * Groups the MVP roles for the card list: the presenter's getCardList hands a parameter map to the
 * model, whose Observable yields an org.json object.
 */
package com.evtavio.openstore.contract;

import com.peldevo.tour.common.mvp.view.BaseView;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

public interface AmericanCardMangerContract {

    interface View extends BaseView {

    }

    interface Model {

        Observable<JSONObject> getCardList(Map<String, String> cardParam);
    }

    interface Presenter {

        void getCardList(Map<String, String> cardParam);
    }
}
