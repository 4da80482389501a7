/*
 * A lazily created singleton builds one OkHttpClient and one Retrofit instance, and every service
 * getter creates its proxy from that Retrofit. The client's interceptor reads the token field on
 * each request, so a token set by addToken at any time applies to every later request. The nested
 * converter factory chooses fastjson or Gson for each response type and writes request bodies with
 * fastjson.
 */
package com.peldevo.tour.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.peldevo.tour.api.config.API;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The one Retrofit client of the app. It talks to API.URL_HOST_USER unless the system property
 * "openstore.baseUrl" names another server (the stand-in server of stubs/, for the start command
 * and the tests). After login every request carries the user's token.
 */
public class RetrofitManager {
    /**
     * Read only once, when the singleton is built; changing it after the first getInstance has no
     * effect.
     */
    public static final String BASE_URL_PROPERTY = "openstore.baseUrl";
    public static final String TOKEN_HEADER = "appRegisterOrLoginToken";

    private static RetrofitManager instance;
    private final Retrofit retrofit;
    /**
     * Volatile because addToken writes it on one thread while the interceptor reads it on OkHttp's
     * request threads.
     */
    private volatile String token;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // When no token is set the header is left off, so requests before login go out
                    // without it. header() replaces any value of the same name.
                    if (token != null) request.header(TOKEN_HEADER, token);
                    return chain.proceed(request.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, API.URL_HOST_USER))
                .client(client)
                .addConverterFactory(new JsonConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so that two threads cannot both build a client on first use.
     */
    public static synchronized RetrofitManager getInstance() {
        if (instance == null) instance = new RetrofitManager();
        return instance;
    }

    public void addToken(String token) {
        this.token = token;
    }

    /**
     * Each call makes a new proxy, but all proxies share the one client and therefore the one
     * token.
     */
    public OpenStoreService getOpenStoreService() {
        return retrofit.create(OpenStoreService.class);
    }

    public CradService getCardService() {
        return retrofit.create(CradService.class);
    }

    public VipService getVipService() {
        return retrofit.create(VipService.class);
    }

    public MeService getMeService() {
        return retrofit.create(MeService.class);
    }

    public ActivityService getActivityService() {
        return retrofit.create(ActivityService.class);
    }

    public NewsDetailService getNewsDetailService() {
        return retrofit.create(NewsDetailService.class);
    }

    public NewsTypeService getNewsTypeService() {
        return retrofit.create(NewsTypeService.class);
    }

    /**
     * JSON both ways with fastjson; a body typed with Gson's JsonObject is read with Gson. Fields
     * that have no setter (an employee's commissions) are filled too.
     */
    private static class JsonConverterFactory extends Converter.Factory {
        private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Gson is chosen only for a parameterized type whose first type argument is a
            // JsonElement class. For example, RespDTO<JsonObject> goes to Gson.
            // RespDTO<List<NewsType>> goes to fastjson, because its argument is itself
            // parameterized, and a bare JsonObject goes to fastjson because it is not
            // parameterized.
            boolean gson = type instanceof ParameterizedType
                    && ((ParameterizedType) type).getActualTypeArguments()[0] instanceof Class
                    && JsonElement.class.isAssignableFrom((Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0]);
            return body -> {
                try {
                    // The body is read only once, in whichever branch runs. SupportNonPublicField
                    // lets fastjson set private fields directly.
                    return gson ? new Gson().fromJson(body.string(), type) : JSON.parseObject(body.string(), type, Feature.SupportNonPublicField);
                } finally {
                    // The body is closed even when parsing throws.
                    body.close();
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            // Every @Body parameter, whatever its type, is written by fastjson as UTF-8 JSON.
            return value -> RequestBody.create(JSON_TYPE, JSON.toJSONString(value));
        }
    }
}
