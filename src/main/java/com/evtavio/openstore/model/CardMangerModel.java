/*
 * Model for the card list: the constructor takes the card service from the RetrofitManager
 * singleton and keeps it for the life of the instance.
 */
package com.evtavio.openstore.model;

import android.content.Context;

import com.peldevo.tour.api.CradService;
import com.peldevo.tour.api.RetrofitManager;
import com.peldevo.tour.common.mvp.model.BaseModel;
import com.evtavio.openstore.contract.AmericanCardMangerContract;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

public class CardMangerModel extends BaseModel implements AmericanCardMangerContract.Model {

    /**
     * Final, so it is set once in the constructor and cannot be replaced later.
     */
    private final CradService cardService;

    public CardMangerModel(Context context) {
        super(context);
        // BaseModel is given the Context first, before the service lookup runs.
        cardService = RetrofitManager.getInstance().getCardService();
    }

    @Override
    public Observable<JSONObject> getCardList(Map<String, String> cardParam) {
        return null;
    }
}
