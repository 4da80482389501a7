/*
 * Builds OkHttp JSON request bodies by serializing a value with fastjson; the map and list
 * variants narrow the argument type and take the same path.
 */
package com.peldevo.tour.api.util;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request bodies: each value is sent as JSON.
 */
public class RetrofitApiUtils {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody getRequestBody(Object value) {
        return RequestBody.create(JSON_TYPE, JSON.toJSONString(value));
    }

    public static RequestBody getRequestBody2(Map<String, String> map) {
        // A map becomes a JSON object, e.g. {"id":"7"}.
        return getRequestBody(map);
    }

    public static RequestBody getRequestBody3(List<String> ids) {
        // A list becomes a JSON array, e.g. ["a","b"].
        return getRequestBody(ids);
    }
}
