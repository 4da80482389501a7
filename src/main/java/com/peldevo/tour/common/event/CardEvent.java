/*
 * Carries one int code, fixed at construction, as its only payload.
 */
package com.peldevo.tour.common.event;

public class CardEvent {
    private final int code;

    public CardEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
