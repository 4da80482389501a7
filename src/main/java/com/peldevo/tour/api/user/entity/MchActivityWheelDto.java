/*
 * Bean for a new lucky-wheel campaign, with one plain getter and one plain setter per field and no
 * checks or conversions. Times are strings, limits and counts are ints, the percent is a float,
 * and the rewards are a list of untyped maps.
 */
package com.peldevo.tour.api.user.entity;

import java.util.List;
import java.util.Map;

/**
 * A new lucky-wheel campaign, sent as the addWheel body.
 */
public class MchActivityWheelDto {
    private String shopId;
    /**
     * begTime and endTime are unparsed strings, and nothing checks that the start comes before the
     * end.
     */
    private String begTime;
    private String endTime;
    private String activityTitle;
    /**
     * A per-person daily limit, 0 when unset; nothing compares it with the overall maximum.
     */
    private int countPerdayPerpeople;
    /**
     * An overall per-person limit, 0 when unset.
     */
    private int countMaxPerpelple;
    /**
     * A float, so a JSON mapper writes it as a number; its range is not checked.
     */
    private float percent;
    /**
     * An int flag rather than a boolean, so it is written as a number; any value is accepted.
     */
    private int isExtraEnabled;
    /**
     * How many extra times are allowed; it is stored whatever the value of isExtraEnabled.
     */
    private int extraTimes;
    /**
     * Each reward is a free-form map whose keys and values pass through as given. The getter
     * returns the stored list itself.
     */
    private List<Map<String, Object>> rewardInfo;
    /**
     * A free-text description.
     */
    private String description;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getBegTime() {
        return begTime;
    }

    public void setBegTime(String begTime) {
        this.begTime = begTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public int getCountPerdayPerpeople() {
        return countPerdayPerpeople;
    }

    public void setCountPerdayPerpeople(int countPerdayPerpeople) {
        this.countPerdayPerpeople = countPerdayPerpeople;
    }

    public int getCountMaxPerpelple() {
        return countMaxPerpelple;
    }

    public void setCountMaxPerpelple(int countMaxPerpelple) {
        this.countMaxPerpelple = countMaxPerpelple;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public int getIsExtraEnabled() {
        return isExtraEnabled;
    }

    public void setIsExtraEnabled(int isExtraEnabled) {
        this.isExtraEnabled = isExtraEnabled;
    }

    public int getExtraTimes() {
        return extraTimes;
    }

    public void setExtraTimes(int extraTimes) {
        this.extraTimes = extraTimes;
    }

    public List<Map<String, Object>> getRewardInfo() {
        return rewardInfo;
    }

    public void setRewardInfo(List<Map<String, Object>> rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
