/*
 * Retrofit interface with three member-benefit endpoints. Each returns an RxJava Observable of
 * RespDTO, so a request runs only once something subscribes.
 */
package com.peldevo.tour.api;

import com.alibaba.fastjson.JSONObject;
import com.peldevo.tour.api.dto.RespDTO;
import com.peldevo.tour.api.user.entity.BaseRepEntity;
import com.peldevo.tour.api.user.entity.RepObjBean;
import com.peldevo.tour.api.user.entity.VipEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface VipService {

    @GET("/opendoor/mch/memberBenefit/getAddedMemberBenefitSettings")
     Observable<RespDTO<RepObjBean>> getAddedMemberBenefitSettings(@Query("shopId")String shopId);

    @POST("/opendoor/mch/memberBenefit/addMemberBenefit")
    Observable<RespDTO<BaseRepEntity>> addMemberBenefit(@Body VipEntity addMemberBenefit);

    /**
     * Each JSONObject entry becomes a query parameter, which works because fastjson's JSONObject
     * implements Map.
     */
    @GET("/opendoor/mch/memberBenefit/findMemberBenefit")
    Observable<RespDTO<JSONObject>> findMemberBenefit(@QueryMap JSONObject params);
}
