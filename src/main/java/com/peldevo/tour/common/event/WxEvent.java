package com.peldevo.tour.common.event;

/**
 * What WeChat answered, such as the code of a sign-in.
 */
public class WxEvent<T> {
    private final int code;
    private final T data;

    public WxEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
