/*
 * Mutable holder for one store class record: an id, a name, a bail and a sort value, each with a
 * plain getter and setter and no validation. The int fields read 0 and the name reads null until
 * they are set.
 */
package com.evtavio.openstore.entity;

public class StoreSort {

    private int storeclassId;
    private String storeclassName;

    private int storeclassBail;
    private int storeclassSort;

    public int getStoreclassId() {
        return storeclassId;
    }

    public void setStoreclassId(int storeclassId) {
        this.storeclassId = storeclassId;
    }

    public String getStoreclassName() {
        return storeclassName;
    }

    public void setStoreclassName(String storeclassName) {
        this.storeclassName = storeclassName;
    }

    public int getStoreclassBail() {
        return storeclassBail;
    }

    public void setStoreclassBail(int storeclassBail) {
        this.storeclassBail = storeclassBail;
    }

    public int getStoreclassSort() {
        return storeclassSort;
    }

    public void setStoreclassSort(int storeclassSort) {
        this.storeclassSort = storeclassSort;
    }
}
