/*
 * Static helpers that start network calls and load images for the app's screens. Each request
 * method gets a service from the RetrofitManager singleton and calls one endpoint with the
 * caller's arguments, if any. It then applies RxAdapter's scheduler transformer followed by its
 * exception transformer, and subscribes the caller's Observer. Nothing is returned, so results,
 * errors and the Disposable for cancelling all arrive through that Observer. The two imageLoad
 * methods build a full URL from an absolute or server-relative path and load it with Glide into an
 * ImageView, rounding the corners through GlideRoundTransform.
 */
package com.peldevo.tour.api.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.peldevo.tour.api.R;
import com.peldevo.tour.api.RetrofitManager;
import com.peldevo.tour.api.http.RxAdapter;
import com.peldevo.tour.api.user.entity.CouponBean;
import com.peldevo.tour.api.user.entity.GoldenEggDto;
import com.peldevo.tour.api.user.entity.MchActivityWheelDto;
import com.peldevo.tour.api.user.entity.PostTaskBean;
import com.peldevo.tour.api.user.entity.RecommendDto;
import com.peldevo.tour.api.user.entity.SpikeDto;
import com.peldevo.tour.api.user.entity.User;

import io.reactivex.Observer;

public class NetUtil {

    /**
     * The call starts as soon as subscribe runs; T is not checked against what the service emits,
     * so the Observer's type must match the endpoint's response.
     */
    public static <T> void wxAppRecharge(JSONObject json,Observer<T> observer) {
        // Every helper in this class composes the same two transformers in the same order; a new
        // endpoint helper should copy this chain so its Observer gets the same handling.
        RetrofitManager.getInstance().getMeService().wxAppRecharge(json)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(observer);
    }
    /**
     * orderId goes to the endpoint unchanged; no null or empty check happens here.
     */
    public static <T> void appWeiChatOrderQuery(String orderId,Observer<T> observer) {
        RetrofitManager.getInstance().getMeService().appWeiChatOrderQuery(orderId)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(observer);
    }

  /**
   * The two calls above go through the me service; this one and the shop helpers below use the
   * open-store service.
   */
  public static <T> void findShopInfo(JSONObject json, Observer<T> observer) {
    RetrofitManager.getInstance().getOpenStoreService().findShopInfo(json)
        .compose(RxAdapter.schedulersTransformer())
        .compose(RxAdapter.exceptionTransformer())
        .subscribe(observer);
  }

  public static <T> void findActivityClassification(JSONObject json, Observer<T> observer) {
    RetrofitManager.getInstance().getOpenStoreService().findActivityClassification(json)
        .compose(RxAdapter.schedulersTransformer())
        .compose(RxAdapter.exceptionTransformer())
        .subscribe(observer);
  }

  /**
   * url must not be null: url.startsWith runs without a check, so null throws, unlike the
   * three-argument overload, which returns early on null or empty.
   */
  public static void imageLoad(Context context, ImageView iv, String url, User user){
    StringBuilder urlBuilder = new StringBuilder();
    // Only a lowercase "http" or uppercase "HTTP" prefix counts as absolute; "https" matches too,
    // but a mixed-case "Http" is treated as relative.
    if (url.startsWith("http") || url.startsWith("HTTP")) {
      urlBuilder.append(url);
    } else {
      // A relative path is appended to the fixed host and the /opendoor segment, so "/img/a.png"
      // becomes that host plus "/opendoor/img/a.png"; the path must carry its own leading slash.
      urlBuilder.append("https://admin.storefront.example");
      urlBuilder.append("/opendoor");
      urlBuilder.append(url);
    }
    // Stays null when there is no user; the plain string URL is then loaded with no header.
    GlideUrl gUrl = null;
    if (user != null) {
      // The header value comes from getToken, which gives "" rather than null when no token is
      // stored.
      gUrl = new GlideUrl(urlBuilder.toString(), new LazyHeaders.Builder()
              .addHeader("appRegisterOrLoginToken", user.getToken())
              .build());
    }
    // Disk caching is off, so each load fetches again unless Glide's memory cache already holds
    // the image.
    RequestOptions requestOptions = new RequestOptions()
            .centerCrop()
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.NONE);
    // GlideRoundTransform does its own center crop before rounding; creating it also resets the
    // shared static radius to 5 dp for every instance.
    requestOptions = requestOptions.transform(new GlideRoundTransform(5));
    // Loads the GlideUrl when headers were built, otherwise the string; the placeholder shows
    // until the image arrives.
    RequestBuilder builder = Glide.with(context).load(gUrl == null ? urlBuilder.toString() : gUrl).placeholder(R.mipmap.zhanwei);
    builder.apply(requestOptions).into(iv);
  }

  /**
   * A null or empty url starts no request and leaves the ImageView showing whatever it had before.
   */
  public static void imageLoad(Context context, ImageView iv, String url){
    if (TextUtils.isEmpty(url)){
      return;
    }
    StringBuilder urlBuilder = new StringBuilder();
    if (url.startsWith("http") || url.startsWith("HTTP")) {
      urlBuilder.append(url);
    } else {
      urlBuilder.append("https://admin.storefront.example");
      urlBuilder.append("/opendoor");
      urlBuilder.append(url);
    }

    // Kept the same as the options in the header variant so both load paths look alike; change
    // both together.
    RequestOptions requestOptions = new RequestOptions()
            .centerCrop()
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.NONE);
    requestOptions = requestOptions.transform(new GlideRoundTransform(5));
    RequestBuilder builder = Glide.with(context).load(urlBuilder.toString()).placeholder(R.mipmap.zhanwei);
    builder.apply(requestOptions).into(iv);
  }

  public static <T> void findShopTask(JSONObject json, Observer<T> observer) {
    RetrofitManager.getInstance().getOpenStoreService().findShopTask(json)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  public static <T> void findSettings(JSONObject jsonObject, Observer<T> observer) {
    RetrofitManager.getInstance().getOpenStoreService().findSettings(jsonObject)
        .compose(RxAdapter.schedulersTransformer())
        .compose(RxAdapter.exceptionTransformer())
        .subscribe(observer);
  }

  /**
   * Passes the PostTaskBean.ObjBean to insertSettings as given; this method neither copies nor
   * validates it.
   */
  public static <T> void insertSettings(PostTaskBean.ObjBean objBean, Observer<T> observer) {
    RetrofitManager.getInstance().getOpenStoreService().insertSettings(objBean)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  public static <T> void findCumulativePerformance(JSONObject jsonObject, Observer<T> observer) {
    RetrofitManager.getInstance().getOpenStoreService().findCumulativePerformance(jsonObject)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  public static <T> void startAppointmentMservice(JSONObject jsonObject, Observer<T> observer) {
    RetrofitManager.getInstance().getOpenStoreService().startAppointmentMservice(jsonObject)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  public static <T> void findExpandCaseInfo(JSONObject jsonObject, Observer<T> observer) {
    RetrofitManager.getInstance().getOpenStoreService().findExpandCaseInfo(jsonObject)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  /**
   * The activity-service helpers pass their typed object or JSON to the endpoint unchanged.
   */
  public static <T> void addCoupon(CouponBean couponBean, Observer<T> observer) {
    RetrofitManager.getInstance().getActivityService().addCoupon(couponBean)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  public static <T> void findShopActivity(JSONObject jsonObject, Observer<T> observer) {
    RetrofitManager.getInstance().getActivityService().findShopActivity(jsonObject)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  public static <T> void findShopTaskInfo(JSONObject jsonObject, Observer<T> observer) {
    RetrofitManager.getInstance().getActivityService().findShopTaskInfo(jsonObject)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  public static <T> void findEmpInfo(JSONObject jsonObject, Observer<T> observer) {
    RetrofitManager.getInstance().getActivityService().findEmpInfo(jsonObject)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  public static <T> void getShopAppRecord(JSONObject jsonObject, Observer<T> observer) {
    RetrofitManager.getInstance().getActivityService().getShopAppRecord(jsonObject)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  public static <T> void getShopAppRecordDetail(JSONObject jsonObject, Observer<T> observer) {
    RetrofitManager.getInstance().getActivityService().getShopAppRecordDetail(jsonObject)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  /**
   * The only helper in this class that goes through the VIP service.
   */
  public static <T> void findMemberBenefit(JSONObject jsonObject, Observer<T> observer) {
    RetrofitManager.getInstance().getVipService().findMemberBenefit(jsonObject)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  /**
   * Takes no request argument; the news-detail service call needs only the observer.
   */
  public static <T> void findBusinessClassification(Observer<T> observer) {
    RetrofitManager.getInstance().getNewsDetailService().findBusinessClassification()
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  public static <T> void insertActivity(JSONObject jsonObject, Observer<T> observer) {
    RetrofitManager.getInstance().getNewsDetailService().insertActivity(jsonObject)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  public static <T> void findArticleInfo(JSONObject jsonObject, Observer<T> observer) {
    RetrofitManager.getInstance().getNewsDetailService().findArticleInfo(jsonObject)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  /**
   * userId goes to the endpoint unchanged, with no null or empty check here.
   */
  public static <T> void getMyInfo(String userId, Observer<T> observer) {
    RetrofitManager.getInstance().getMeService().getMyInfo(userId)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  public static <T> void deleteAccount(String userId, Observer<T> observer) {
    RetrofitManager.getInstance().getMeService().deleteAccount(userId)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  /**
   * type is passed through as an int; its accepted values are decided by the endpoint, not here.
   */
  public static <T> void getAccountDetail(String userId, int type,  Observer<T> observer) {
    RetrofitManager.getInstance().getMeService().getAccountDetail(userId, type)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  public static <T> void findMchShopActivity(JSONObject jsonObject, Observer<T> observer) {
    RetrofitManager.getInstance().getActivityService().findMchShopActivity(jsonObject)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  public static <T> void addWheel(MchActivityWheelDto wheelDto, Observer<T> observer) {
    RetrofitManager.getInstance().getActivityService().addWheel(wheelDto)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  public static <T> void addSpike(SpikeDto spikeDto, Observer<T> observer) {
    RetrofitManager.getInstance().getActivityService().addSpike(spikeDto)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  public static <T> void addGoldenEgg(GoldenEggDto goldenEggDto, Observer<T> observer) {
    RetrofitManager.getInstance().getActivityService().addGoldenEgg(goldenEggDto)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  public static <T> void addRecommend(RecommendDto recommendDto, Observer<T> observer) {
    RetrofitManager.getInstance().getActivityService().addRecommend(recommendDto)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  /**
   * 根据shopid获取商品分类
   */
  public static void getGoodType(String shopId, Observer observer) {
    // The raw Observer parameter means the emitted value reaches onNext with no compile-time type
    // check, so the caller must cast it.
    RetrofitManager.getInstance().getOpenStoreService().getGoodType(shopId)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }

  /**
   * 根据shopid 获取员工任务
   */
  public static void getShopTask(String shopId, Observer observer) {
    // Same raw-Observer pattern as getGoodType, with shopId passed unchanged.
    RetrofitManager.getInstance().getOpenStoreService().getShopTask(shopId)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(observer);
  }
}
