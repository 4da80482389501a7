package com.peldevo.tour.api;

import com.alibaba.fastjson.JSONObject;
import com.peldevo.tour.api.dto.RespDTO;
import com.peldevo.tour.api.user.entity.BaseRepEntity;
import com.peldevo.tour.api.user.entity.RepWXBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 我的API接口
 **/
public interface MeService {

    /**
     * 获取我的信息
     */
    @GET("/opendoor/mch/user/getMyInfo")
    Observable<RespDTO<JSONObject>> getMyInfo(@Query("phone") String phone);
    /**
     * 获取我的的账户明细
     */
    @GET("/opendoor/mch/user/getAccountDetail")
    Observable<RespDTO<JSONObject>> getAccountDetail(@Query("shopId") String shopId, @Query("type") int type);
    /**
     * 账户充值
     */
    @POST("/opendoor/mch/recharge/wxAppRecharge")
    Observable<RespDTO<RepWXBean>> wxAppRecharge(@Body JSONObject body);

    /**
     * 充值回显
     */
    @GET("/opendoor/mch/api/wxNotifyUrl/appWeiChatOrderQuery")
    Observable<RespDTO<BaseRepEntity>> appWeiChatOrderQuery(@Query("platformOrderId") String platformOrderId);
    /**
     * 注销账户
     */
    @GET("/opendoor/mch/user/deleteAccount")
    Observable<RespDTO<BaseRepEntity>> deleteAccount(@Query("phone") String phone );

}
