package com.evtavio.openstore.entity;

/**
 * The tabs of the home screen; the name is the tag of the tab's fragment.
 */
public enum MainChannel {
    TOP("top"), MARKET("market"), TOOLS("tools"), AREA("area"), ME("me");

    public final String name;

    MainChannel(String name) {
        this.name = name;
    }
}
