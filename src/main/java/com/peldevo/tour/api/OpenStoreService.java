/*
 * Declares the Retrofit endpoints for setting up and running a shop: shop types and creation,
 * service categories and goods, staff lists and permissions, verification codes and login, shop
 * tasks and their settings, and file uploads. Most methods return an RxJava Observable of RespDTO
 * wrapping either a typed bean or a raw JSON object. Query maps become URL query parameters, and
 * RequestBody arguments carry bodies the caller has already serialized. Paths begin with "/", so
 * Retrofit resolves them against the host of the base URL and drops any path that base URL has.
 * createStore and sendAuthCode answer a Gson JsonObject, while the rest use fastjson's JSONObject,
 * so callers read those two with Gson's API.
 */
package com.peldevo.tour.api;

import com.alibaba.fastjson.JSONObject;
import com.peldevo.tour.api.dto.RespDTO;
import com.peldevo.tour.api.user.entity.BaseRepEntity;
import com.peldevo.tour.api.user.entity.HomeBean;
import com.peldevo.tour.api.user.entity.HomeBottomBean;
import com.peldevo.tour.api.user.entity.LoginRepEntity;
import com.peldevo.tour.api.user.entity.PostTaskBean;
import com.peldevo.tour.api.user.entity.StaffEntityBean;
import com.peldevo.tour.api.user.entity.TaskExaminBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 开店相关API接口
 **/
public interface OpenStoreService {
    /**
     * 查询营业类型
     */
    @GET("/opendoor/mch/shop/getShopType")
    Observable<RespDTO<JSONObject>> getShopType();

    /**
     * 创建店铺
     */
    @POST("/opendoor/mch/shop/saveAndUpdate")
    Observable<RespDTO<JsonObject>> createStore(@Body RequestBody paramMap);


    /**
     * 开门大吉
     */
    @POST("/opendoor/mch/shop/startAppointmentMservice")
    Observable<RespDTO<BaseRepEntity>> startAppointmentMservice(@Body JSONObject paramMap);

    /**
     * 查询商品类别
     */
    @GET("/opendoor/mch/serviceType/getServiceType")
    Observable<RespDTO<JSONObject>> getServiceType(@QueryMap JSONObject paramMap);

    /**
     * 查询商品列表
     */
    @GET("/opendoor/mch/service/getMserviceList")
    Observable<RespDTO<JSONObject>> serviceList(@QueryMap JSONObject paramMap);

    /**
     * 添加商品类别
     *
     * @param paramMap
     */
    @POST("/opendoor/mch/serviceType/addServiceType")
    Observable<RespDTO<JSONObject>> addServiceType(@Body RequestBody paramMap);

    /**
     * 删除商品类别
     *
     * @param paramMap
     */
    @POST("/opendoor/mch/serviceType/deleteServiceType")
    Observable<RespDTO<JSONObject>> deleteServiceType(@Body RequestBody paramMap);

    /**
     * 添加商品
     *
     * @param paramMap
     */
    @POST("/opendoor/mch/service/addService")
    Observable<RespDTO<JSONObject>> addService(@Body RequestBody paramMap);
    /**
     * 添加商品
     *
     * @param paramMap
     */
    @POST("/api/myservice/goodsAdd")
    Observable<RespDTO<JSONObject>> addGoods(@Body RequestBody paramMap);

    /**
     * 获取公用服务分类
     */
    @GET("/api/myservice/categoryList")
    Observable<RespDTO<JSONObject>> getServiceCategory(@QueryMap Map<String,String> paramMap);
    /**
     * 获取公用业务分类
     */
    @GET("/opendoor/article/findActivityClassification")
    Observable<RespDTO<HomeBottomBean>> findActivityClassification(@QueryMap JSONObject paramMap);

    /**
     * 扩展案例资讯信息
     */
    @GET("/opendoor/article/findExpandCaseInfo")
    Observable<RespDTO<JSONObject>> findExpandCaseInfo(@QueryMap JSONObject paramMap);

    /**
     * 保存服务分类
     *
     * @param paramMap
     */
    @POST("/api/myservice/categorySave")
    Observable<RespDTO<JSONObject>> serviceCategorySave(@Body RequestBody paramMap);

    /**
     * 获取店铺商品
     */
    @GET("/opendoor/mch/activity/miaosha/getShopGoods")
    Observable<RespDTO<JSONObject>> getGoodType(@Query("shopId") String shopId);

    /**
     * 发送验证码
     *
     * @param paramMap
     */
    @GET("/opendoor/mch/user/getRegisterOrLoginMsgCode")
    Observable<RespDTO<JsonObject>> sendAuthCode(@QueryMap Map<String, String> paramMap);


    /**
     * 员工列表
     *
     * @param paramMap
     */
    @POST("/opendoor/mch/emp/getEmployList")
    Observable<RespDTO<StaffEntityBean>> getEmployList(@Body RequestBody paramMap);
    /**
     * 更新员工的权限
     *
     * @param paramMap
     */
    @POST("/opendoor/mch/emp/updateEmpSettings")
    Observable<RespDTO<JSONObject>> updateEmpSettings(@Body RequestBody paramMap);

    /**
     * 登录
     *
     * @param paramMap
     */
    @POST("/opendoor/mch/user/registerOrLogin")
    Observable<RespDTO<LoginRepEntity>> login(@Body RequestBody paramMap);

    /**
     * 完善信息
     *
     * @param body
     */
    @POST("/opendoor/mch/shop/showShopDetails")
    Observable<RespDTO<JSONObject>> storeCat(@Body RequestBody body);


    /**
     * 店铺任务
     */
    @GET("/opendoor/mch/shop/getShopTaskStatus")
    Observable<RespDTO<JSONObject>> getShopTask(@Query("shopId") String shopId);

    /**
     * 获取所有服务项
     */
    @GET("/opendoor/mch/emp/getAllMserviceIds")
    Observable<RespDTO<JSONObject>> getAllMserviceIds(@QueryMap JSONObject paramMap);
    /**
     * 完成页签的内容
     */
    @GET("/opendoor/mch/shop/findCumulativePerformance")
    Observable<RespDTO<JSONObject>> findCumulativePerformance(@QueryMap JSONObject paramMap);


    /**
     * 设置页面
     */
    @GET("/opendoor/mch/user/findIndex")
    Observable<RespDTO<HomeBean>> findShopInfo(@QueryMap JSONObject paramMap);

    /**
     * 店铺任务,新手任务
     */
    @GET("/opendoor/mch/task/findShopTask")
    Observable<RespDTO<TaskExaminBean>> findShopTask(@QueryMap JSONObject paramMap);

    /**
     * 获取任务设置
     */
    @GET("/opendoor/mch/task/findSettings")
    Observable<RespDTO<PostTaskBean>> findSettings(@QueryMap JSONObject paramMap);

    /**
     * 提交任务
     *
     * @param body
     */
    @POST("/opendoor/mch/task/insertSettings")
    Observable<RespDTO<BaseRepEntity>> insertSettings(@Body PostTaskBean.ObjBean body);

    /**
     * Sends each Part in the list as one part of a multipart request. Unlike the Observable
     * methods, it returns a Retrofit Call of the bare response JSON, not wrapped in RespDTO, so
     * the caller must execute or enqueue it. An empty list leaves OkHttp with no parts, and it
     * refuses to build a multipart body.
     */
    @Multipart
    @POST("/opendoor/api/upload/uploadFiles")
    Call<JSONObject> upLoadFile(@Part List<MultipartBody.Part> files);


    /**
     * Uploads one file of the store tab with its text fields; answers the stored file as
     * {"data":{"annexInfo":{"annexId","annexPath"}}}.
     */
    @Multipart
    @POST("/api/myservice/annexUpload")
    Call<JSONObject> upLoadAnnex(@Part List<MultipartBody.Part> parts);
}
