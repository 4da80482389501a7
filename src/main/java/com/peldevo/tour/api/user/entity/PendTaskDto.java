/*
 * Plain holder of six int counters with getters and setters and no logic; unlike the other
 * response beans it extends nothing, and every counter reads 0 until its setter runs, so an unset
 * count and a real zero look the same.
 */
package com.peldevo.tour.api.user.entity;

/**
 * Setters store values as given, so negative counts are kept unchanged.
 */
public class PendTaskDto {
    private int preOrderCount;
    private int mserviceCount;
    private int empCount;
    private int cardCount;
    private int memSetCount;
    private int mchTaskSettings;

    public int getPreOrderCount() {
        return preOrderCount;
    }

    public void setPreOrderCount(int preOrderCount) {
        this.preOrderCount = preOrderCount;
    }

    public int getMserviceCount() {
        return mserviceCount;
    }

    public void setMserviceCount(int mserviceCount) {
        this.mserviceCount = mserviceCount;
    }

    public int getEmpCount() {
        return empCount;
    }

    public void setEmpCount(int empCount) {
        this.empCount = empCount;
    }

    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    public int getMemSetCount() {
        return memSetCount;
    }

    public void setMemSetCount(int memSetCount) {
        this.memSetCount = memSetCount;
    }

    public int getMchTaskSettings() {
        return mchTaskSettings;
    }

    public void setMchTaskSettings(int mchTaskSettings) {
        this.mchTaskSettings = mchTaskSettings;
    }
}
