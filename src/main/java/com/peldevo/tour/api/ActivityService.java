package com.peldevo.tour.api;

import com.alibaba.fastjson.JSONObject;
import com.peldevo.tour.api.dto.RespDTO;
import com.peldevo.tour.api.user.entity.BaseRepEntity;
import com.peldevo.tour.api.user.entity.CouponBean;
import com.peldevo.tour.api.user.entity.GoldenEggDto;
import com.peldevo.tour.api.user.entity.MchActivityWheelDto;
import com.peldevo.tour.api.user.entity.RecommendDto;
import com.peldevo.tour.api.user.entity.SpikeDto;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 活动API接口
 **/
public interface ActivityService {
    /**
     * 新增活动回显
     */
    @GET("/opendoor/mch/coupon/findShopActivity")
    Observable<RespDTO<JSONObject>> findMchShopActivity(@QueryMap JSONObject paramMap);


    /**
     * 新增活动
     */
    @POST("/opendoor/mch/coupon/addCoupon")
    Observable<RespDTO<BaseRepEntity>> addCoupon(@Body CouponBean params);

    /**
     * 新增活动-任务
     */
    @GET("/opendoor/mch/task/findShopTaskInfo")
    Observable<RespDTO<JSONObject>> findShopTaskInfo(@QueryMap JSONObject paramMap);

    /**
     * 获取店铺积分活动记录列表
     */
    @GET("/opendoor/mch/app/getShopAppRecord")
    Observable<RespDTO<JSONObject>> getShopAppRecord(@QueryMap JSONObject paramMap);

    /**
     * 获取店铺店铺积分活动记录单个
     */
    @GET("/opendoor/mch/app/getShopAppRecordDetail")
    Observable<RespDTO<JSONObject>> getShopAppRecordDetail(@QueryMap JSONObject paramMap);

    /**
     * 新增活动回显
     */
    @GET("/opendoor/customer/activity/findShopActivity")
    Observable<RespDTO<JSONObject>> findShopActivity(@QueryMap JSONObject paramMap);

    /**
     * 新增推荐有礼
     *
     * @param body
     */
    @POST("/opendoor/mch/recommend/addRecommend")
    Observable<RespDTO<BaseRepEntity>> addRecommend(@Body RecommendDto body);

    /**
     * 新增抽奖
     *
     * @param body
     */
    @POST("/opendoor/mch/wheel/addWheel")
    Observable<RespDTO<BaseRepEntity>> addWheel(@Body MchActivityWheelDto body);

    /**
     * 查询员工信息
     */
    @GET("/opendoor/mch/emp/findEmpInfo")
    Observable<RespDTO<JSONObject>> findEmpInfo(@QueryMap JSONObject paramMap);

    /**
     * 新增打砸蛋
     */
    @POST("/opendoor/mch/activity/addActivityEgg")
    Observable<RespDTO<BaseRepEntity>> addGoldenEgg(@Body GoldenEggDto body);

    /**
     * 新增抢购
     */
    @POST("/opendoor/mch/activity/miaosha/addMiaoshaSettings")
    Observable<RespDTO<BaseRepEntity>> addSpike(@Body SpikeDto body);



}
