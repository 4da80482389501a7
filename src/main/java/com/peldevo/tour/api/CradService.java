package com.peldevo.tour.api;

import com.alibaba.fastjson.JSONObject;
import com.peldevo.tour.api.dto.RespDTO;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 卡相关API接口
 **/
public interface CradService {

    /**
     * 获取卡配置信息
     *
     * @param cardId
     */
    @GET("/opendoor/mch/card/getCardInfo")
    Observable<RespDTO<JSONObject>> getCardInfo(@Query("cardId") String cardId);

    /**
     * 获取卡图片样式
     *
     * @param paramMap
     */
    @GET("/opendoor/mch/card/getCardStyleImg")
    Observable<RespDTO<JSONObject>> getCardStyleImg(@QueryMap Map<String, String> paramMap);

    /**
     * 获取卡列表
     *
     * @param paramMap
     */
    @GET("/opendoor/mch/card/getCardList")
    Observable<RespDTO<JSONObject>> getCardList(@QueryMap Map<String, Object> paramMap);


    /**
     * 添加卡
     *
     * @param json
     */
    @POST("/opendoor/mch/card/addCard")
    Observable<RespDTO<JSONObject>> addCard(@Body RequestBody json);

    /**
     * 禁用卡
     */
    @POST("/opendoor/mch/card/disabledCard")
    Observable<RespDTO<JSONObject>> disabledCard(@Body Map<String, String> paramMap);

}
