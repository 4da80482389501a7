/*
 * Card-creation model that turns each contract call into a card-service request and returns the
 * resulting Observable without subscribing to it. Both calls compose RxAdapter's schedulers
 * transformer first and its exception transformer second, so the presenters subscribe to the
 * wrapped stream.
 */
package com.evtavio.openstore.model;

import android.content.Context;

import com.peldevo.tour.api.CradService;
import com.peldevo.tour.api.RetrofitManager;
import com.peldevo.tour.api.http.RxAdapter;
import com.peldevo.tour.api.util.RetrofitApiUtils;
import com.peldevo.tour.common.mvp.model.BaseModel;
import com.evtavio.openstore.contract.CreateCardContract;
import com.evtavio.openstore.entity.CreateCard;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

public class CreateCardModel extends BaseModel implements CreateCardContract.Model {

    private final CradService cardService;

    public CreateCardModel(Context context) {
        super(context);
        cardService = RetrofitManager.getInstance().getCardService();
    }

    @Override
    public Observable<JSONObject> addCard(CreateCard createCard) {
        // The CreateCard entity is converted into a request body by RetrofitApiUtils, whereas
        // getCardStyleImg below passes its map to the service unchanged.
        return cardService.addCard(RetrofitApiUtils.getRequestBody(createCard))
                .compose(RxAdapter.<JSONObject>schedulersTransformer())
                .compose(RxAdapter.<JSONObject>exceptionTransformer());
    }

    @Override
    public Observable<JSONObject> getCardStyleImg(Map<String, String> styleType) {

        // Only the transformers are added here; the style map is neither copied nor checked, so
        // empty or null input goes to the service as given.
        return cardService.getCardStyleImg(styleType).compose(RxAdapter.<JSONObject>schedulersTransformer())
                .compose(RxAdapter.<JSONObject>exceptionTransformer());
    }
}
