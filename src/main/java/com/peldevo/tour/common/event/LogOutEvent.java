/*
 * Carries one int code, fixed at construction, as its only payload.
 */
package com.peldevo.tour.common.event;

public class LogOutEvent<T> {
    private final int code;

    public LogOutEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
