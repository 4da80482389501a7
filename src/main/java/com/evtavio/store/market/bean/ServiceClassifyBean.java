/*
 * Holds one service category with plain getters and setters. It implements Serializable, so it can
 * travel in Bundle or Intent extras. It does not override equals or hashCode, so lists such as
 * SelectClassifyAdapter's selection find it only by object identity.
 */
package com.evtavio.store.market.bean;

import java.io.Serializable;

public class ServiceClassifyBean implements Serializable {
    private int storeId;
    private int storegcId;
    /**
     * Shown as the row label by both ServiceClassifyAdapter and SelectClassifyAdapter; null until
     * set.
     */
    private String storegcName;
    private int storegcParentId;
    private int storegcSort;
    private int storegcState;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getStoregcId() {
        return storegcId;
    }

    public void setStoregcId(int storegcId) {
        this.storegcId = storegcId;
    }

    public String getStoregcName() {
        return storegcName;
    }

    public void setStoregcName(String storegcName) {
        this.storegcName = storegcName;
    }

    public int getStoregcParentId() {
        return storegcParentId;
    }

    public void setStoregcParentId(int storegcParentId) {
        this.storegcParentId = storegcParentId;
    }

    public int getStoregcSort() {
        return storegcSort;
    }

    public void setStoregcSort(int storegcSort) {
        this.storegcSort = storegcSort;
    }

    public int getStoregcState() {
        return storegcState;
    }

    public void setStoregcState(int storegcState) {
        this.storegcState = storegcState;
    }
}
