package com.peldevo.tour.api;

import com.alibaba.fastjson.JSONObject;
import com.peldevo.tour.api.dto.RespDTO;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 资讯API接口
 **/
public interface NewsDetailService {

    /**
     * 资讯，活动列表
     */
    @GET("/opendoor/article/findBusinessClassification")
    Observable<RespDTO<JSONObject>> findBusinessClassification();

    /**
     * 资讯，活动详情
     */
    @GET("/opendoor/article/findArticleInfo")
    Observable<RespDTO<JSONObject>> findArticleInfo(@QueryMap JSONObject paramMap);
    /**
     * 新增活动
     */
    @POST("/opendoor/article/insertActivity")
    Observable<RespDTO<JSONObject>> insertActivity(@Body JSONObject paramMap);

}
