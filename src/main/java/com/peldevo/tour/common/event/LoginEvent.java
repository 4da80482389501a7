/*
 * Carries one int code, fixed at construction, as its only payload.
 */
package com.peldevo.tour.common.event;

public class LoginEvent<T> {
    private final int code;

    public LoginEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
