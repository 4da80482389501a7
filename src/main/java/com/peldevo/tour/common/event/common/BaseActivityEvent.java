/*
 * Carries one int code, fixed at construction, as its whole payload.
 */
package com.peldevo.tour.common.event.common;

public class BaseActivityEvent<T> {
    private final int code;

    public BaseActivityEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
