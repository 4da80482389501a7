package com.peldevo.tour.api.http;

import com.alibaba.fastjson.JSONException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * The one error type observers receive: any failure of a request is turned into this, with a
 * message that can be shown to the user.
 */
public class ResponseThrowable extends Exception {
    public int code;
    public String message;

    public ResponseThrowable(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public static ResponseThrowable wrap(Throwable e) {
        if (e instanceof ResponseThrowable) return (ResponseThrowable) e;
        if (e instanceof HttpException) return new ResponseThrowable(((HttpException) e).code(), "网络错误(" + ((HttpException) e).code() + ")");
        if (e instanceof IOException) return new ResponseThrowable(-1, "网络连接失败，请检查网络");
        if (e instanceof JSONException) return new ResponseThrowable(-2, "数据解析错误");
        return new ResponseThrowable(-3, e.getMessage() == null ? e.toString() : e.getMessage());
    }
}
