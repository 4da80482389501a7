/*
 * Checks connectivity, sends Retrofit calls to the store, card and VIP services, and loads images
 * with Glide. Each request method takes a service from RetrofitManager.getInstance(), calls one
 * endpoint, applies RxAdapter's scheduler transformer and then its exception transformer, and
 * subscribes the caller's Observer. The caller sees the outcome only through that observer.
 * Request data is either passed as it is or first wrapped into a request body by RetrofitApiUtils.
 * All image loaders except the four-argument imageLoad take a URL that does not start with "http"
 * or "HTTP" as a server path and put a fixed base address and path in front of it.
 */
package com.evtavio.openstore.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.peldevo.tour.api.RetrofitManager;
import com.peldevo.tour.api.http.RxAdapter;
import com.peldevo.tour.api.user.entity.LoginRepEntity;
import com.peldevo.tour.api.user.entity.VipEntity;
import com.peldevo.tour.api.util.GlideRoundTransform;
import com.peldevo.tour.api.util.RetrofitApiUtils;
import com.evtavio.openstore.entity.CreateCard;
import com.evtavio.openstore.entity.CreateService;

import io.reactivex.Observer;

import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

public class NetUtil {
    public static final int NETTYPE_WIFI = 0;

    /**
     * 判断网络
     *
     * @param context
     * @return
     */
    public static boolean getNetworkType(Context context) {
        // Starts false, so a missing network, or any type other than mobile or Wi-Fi, returns
        // false.
        boolean netType = false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, and the null check below then
        // leaves the result false.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null) {
            int nType = networkInfo.getType();
            // A mobile connection counts only if it reports non-empty extra info. With null or
            // empty extra info the method returns false even though the connection is up.
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                String extraInfo = networkInfo.getExtraInfo();
                if (!TextUtils.isEmpty(extraInfo)) {
                    netType = true;
                }
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                // Wi-Fi counts as connected with no further test.
                netType = true;
            }
        }
        return netType;
    }

    /**
     * params is passed to the endpoint directly, not wrapped with RetrofitApiUtils.getRequestBody.
     * The raw Observer means the result type is not checked at compile time.
     */
    public static void getMserviceList(JSONObject params, Observer subscriber) {
        RetrofitManager.getInstance().getOpenStoreService().serviceList(params)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(subscriber);
    }

    /**
     * The map is first turned into a request body. T only gives the caller's observer its type.
     */
    public static <T> void getEmployList(Map<String, Object> map, Observer<T> subscriber) {
        RetrofitManager.getInstance().getOpenStoreService().getEmployList(RetrofitApiUtils.getRequestBody(map))
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(subscriber);
    }

    public static void addService(CreateService createService, Observer subscriber) {
        // fastjson turns the CreateService bean into a JSONObject of its properties, and that
        // object is then wrapped as a request body.
        JSONObject params = (JSONObject) JSON.toJSON(createService);
        RetrofitManager.getInstance().getOpenStoreService().addService(RetrofitApiUtils.getRequestBody(params))
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(subscriber);
    }

    public static void getServiceType(JSONObject params, Observer subscriber) {
        RetrofitManager.getInstance().getOpenStoreService().getServiceType(params)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(subscriber);
    }

    public static void deleteServiceType(List<String> ids, Observer subscriber) {
        // The id list goes through getRequestBody3, the list form, rather than getRequestBody.
        RetrofitManager.getInstance().getOpenStoreService().deleteServiceType(RetrofitApiUtils.getRequestBody3(ids))
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(subscriber);
    }

    public static void imgLoad(Context context, ImageView imgView, String url, String token) {
        String realUrl;
        StringBuilder urlStr = new StringBuilder();
        if (url.startsWith("http") || url.startsWith("HTTP")) {
            urlStr.append(url);
            realUrl = urlStr.toString();
        } else {
            urlStr.append("https://admin.shopapp.example").append("/opendoor").append(url);
            realUrl = urlStr.toString();
        }
        // The token is sent as the appRegisterOrLoginToken request header, and the image loads
        // with Glide's default options.
        GlideUrl glideUrl = new GlideUrl(realUrl, new LazyHeaders.Builder().addHeader("appRegisterOrLoginToken", token).build());
        Glide.with(context).load(glideUrl).into(imgView);
    }

    /**
     * 圆角
     *
     * @param context
     * @param imgView
     * @param url
     */
    public static void imageLoad(Context context, ImageView imgView, String url) {
        String realUrl;
        StringBuilder urlStr = new StringBuilder();
        if (url.startsWith("http") || url.startsWith("HTTP")) {
            urlStr.append(url);
            realUrl = urlStr.toString();
        } else {
            urlStr.append("https://admin.shopapp.example").append("/opendoor").append(url);
            realUrl = urlStr.toString();
        }
        // The image loads at high priority with the disk cache turned off, so each display is
        // served from memory or fetched again. GlideRoundTransform(5) does the corner rounding.
        RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE).transform(new GlideRoundTransform(5));
        Glide.with(context).load(realUrl).apply(options).into(imgView);
    }

    /**
     * 加载视频帧
     *
     * @param context
     * @param imgView
     * @param url
     */
    public static void applyLoad(Context context, ImageView imgView, String url) {
        String realUrl;
        StringBuilder urlStr = new StringBuilder();
        if (url.startsWith("http") || url.startsWith("HTTP")) {
            urlStr.append(url);
            realUrl = urlStr.toString();
        } else {
            urlStr.append("https://admin.shopapp.example").append("/opendoor").append(url);
            realUrl = urlStr.toString();
        }
        // Asks Glide for a still frame 1 microsecond into the video. The closest-frame option
        // makes the retriever return the frame nearest that time instead of the nearest sync
        // frame.
        RequestOptions requestOptions = RequestOptions.frameOf(1);
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        // This transform hands back the bitmap unchanged. Its only effect is on the disk cache
        // key, which it builds from the package name plus a fixed suffix.
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                // getBytes with a named charset declares a checked exception, so the call sits in
                // a try. If it fails, nothing is added to the digest.
                try {
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Glide.with(context).load(realUrl).apply(requestOptions).into(imgView);
    }

    /**
     * 带头
     *
     * @param context
     * @param imgView
     * @param url
     */
    public static void circleImgLoad(Context context, ImageView imgView, String url, String token) {
        String realUrl;
        StringBuilder urlStr = new StringBuilder();
        if (url.startsWith("http") || url.startsWith("HTTP")) {
            urlStr.append(url);
            realUrl = urlStr.toString();
        } else {
            urlStr.append("https://admin.shopapp.example").append("/opendoor").append(url);
            realUrl = urlStr.toString();
        }
        GlideUrl glideUrl = new GlideUrl(realUrl, new LazyHeaders.Builder().addHeader("appRegisterOrLoginToken", token).build());
        // Uses the same URL rule and token header as imgLoad, and crops the bitmap to a circle.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(context).load(glideUrl).apply(options).into(imgView);
    }

    public static void updateEmpSettings(JSONObject params, Observer subscriber) {
        // params is wrapped as a request body here, while getAllMserviceIds below passes its
        // JSONObject directly.
        RetrofitManager.getInstance().getOpenStoreService().updateEmpSettings(RetrofitApiUtils.getRequestBody(params))
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(subscriber);
    }

    public static void getAllMserviceIds(JSONObject params, Observer subscriber) {
        RetrofitManager.getInstance().getOpenStoreService().getAllMserviceIds(params)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(subscriber);
    }

    public static void addServiceType(JSONObject params, Observer subscriber) {
        // Wrapped as a request body, unlike getServiceType, which sends its JSONObject unwrapped.
        RetrofitManager.getInstance().getOpenStoreService().addServiceType(RetrofitApiUtils.getRequestBody(params))
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(subscriber);
    }

    public static void getCardService(Map<String, Object> params, Observer subscriber) {
        // Card calls go to the card service, and this params map is passed to getCardList as it
        // is.
        RetrofitManager.getInstance().getCardService().getCardList(params)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(subscriber);
    }

    public static void addCard(CreateCard createCard, Observer subscriber) {
        // The CreateCard bean goes to getRequestBody directly, while addService first converts its
        // bean with fastjson.
        RetrofitManager.getInstance().getCardService().addCard(RetrofitApiUtils.getRequestBody(createCard))
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(subscriber);
    }

    public static void getCardInfo(String cardId, Observer subscriber) {
        // cardId is passed to the endpoint unchanged.
        RetrofitManager.getInstance().getCardService().getCardInfo(cardId)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(subscriber);
    }

    public static void imageLoad(Context context, ImageView imageView, String url, String token) {
        // Unlike the other loaders, this overload uses url exactly as given and adds no base
        // address, so a relative path reaches Glide unchanged.
        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder().addHeader("appRegisterOrLoginToken", token).build());
        Glide.with(context).load(glideUrl).into(imageView);
    }

    public static void disabledCard(Map<String, String> params, Observer subscriber) {
        RetrofitManager.getInstance().getCardService().disabledCard(params)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(subscriber);
    }

    public static void addMemberBenefit(VipEntity vipEntity, Observer subscriber) {
        // Member-benefit calls use the VIP service and pass the entity or id directly, with no
        // request-body wrapping here.
        RetrofitManager.getInstance().getVipService().addMemberBenefit(vipEntity)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(subscriber);
    }

    public static void getAddedMemberBenefitSettings(String id, Observer subscriber) {
        RetrofitManager.getInstance().getVipService().getAddedMemberBenefitSettings(id)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(subscriber);
    }

    public static void findShopInfo(String phone, Observer subscriber) {
        // Builds a one-key object {"phone": phone} as the query.
        JSONObject params = new JSONObject();
        params.put("phone", phone);
        RetrofitManager.getInstance().getOpenStoreService().findShopInfo(params)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(subscriber);
    }

    public static void login(Map<String, String> params, Observer<LoginRepEntity> subscriber) {
        // The params map is wrapped as a request body, and the observer is typed to the login
        // response.
        RetrofitManager.getInstance().getOpenStoreService().login(RetrofitApiUtils.getRequestBody(params))
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(subscriber);
    }

    public static <T> void getShopType(Observer<T> subscriber) {
        // Takes no input, and T only gives the caller's observer its type.
        RetrofitManager.getInstance().getOpenStoreService().getShopType()
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(subscriber);
    }

}
