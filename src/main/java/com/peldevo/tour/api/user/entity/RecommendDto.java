/*
 * Describes one shop activity. The outer class holds a title, start and end as text, type,
 * participation and reward-type flags, a rules string, a list of fastjson JSONObject description
 * entries and a loosely typed rewardInfo map. Three static nested DTOs describe reward variants
 * for goods, discount and cash. Each variant has a reward name, a reward number, a reward grade
 * and a remark. The outer class has no field of any nested type, so instances of those DTOs are
 * built and passed on separately from it. All members are private behind plain accessors that do
 * no validation.
 */
package com.peldevo.tour.api.user.entity;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

public class RecommendDto {
    private String shopId;
    /**
     * The int fields type, particiFlag and rewardType default to 0 when never set; no code here
     * restricts their values.
     */
    private int type;
    private String activityTitle;
    /**
     * Start and end are kept as plain strings: nothing parses them or checks that the end follows
     * the start, so any text, including null, is accepted.
     */
    private String startDateTime;
    private String endDateTime;
    private int particiFlag;
    private int rewardType;
    /**
     * activityRules is a single String, kept apart from the structured description list below.
     */
    private String activityRules;
    /**
     * The setter stores the caller's list reference and the getter returns it unchanged, so edits
     * to that list or its JSONObject entries made elsewhere show through here.
     */
    private List<JSONObject> description;
    /**
     * Values are typed Object, so readers must cast each entry to the type the writer put there; a
     * wrong cast fails only at run time with ClassCastException.
     */
    private Map<String,Object> rewardInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public int getParticiFlag() {
        return particiFlag;
    }

    public void setParticiFlag(int particiFlag) {
        this.particiFlag = particiFlag;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public List<JSONObject> getDescription() {
        return description;
    }

    public void setDescription(List<JSONObject> description) {
        this.description = description;
    }

    public String getActivityRules() {
        return activityRules;
    }

    public void setActivityRules(String activityRules) {
        this.activityRules = activityRules;
    }

    public Map<String, Object> getRewardInfo() {
        return rewardInfo;
    }

    public void setRewardInfo(Map<String, Object> rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    /**
     * Goods reward variant: a goods name, a validity length in expirationDateNum, and the reward
     * fields it shares with the other two variants.
     */
    public static class MchMemberBenefitGoodsDto {
        private String goodsName;
        /**
         * This variant names its validity expirationDateNum, while the discount and cash variants
         * use expireDayNum; keep each name as it is when mapping by property.
         */
        private int expirationDateNum;
        private String remark;
        private String rewardName;
        private int rewardNumber;//奖励用户数
        private int rewardGrade;//奖励等级

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getExpirationDateNum() {
            return expirationDateNum;
        }

        public void setExpirationDateNum(int expirationDateNum) {
            this.expirationDateNum = expirationDateNum;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRewardName() {
            return rewardName;
        }

        public void setRewardName(String rewardName) {
            this.rewardName = rewardName;
        }

        public int getRewardNumber() {
            return rewardNumber;
        }

        public void setRewardNumber(int rewardNumber) {
            this.rewardNumber = rewardNumber;
        }

        public int getRewardGrade() {
            return rewardGrade;
        }

        public void setRewardGrade(int rewardGrade) {
            this.rewardGrade = rewardGrade;
        }
    }

    public static class MchMemberBenefitDiscountDto {
        /**
         * Discount and threshold are Strings, so callers must parse them before any arithmetic and
         * handle text that is not a number.
         */
        private String discount;

        private String thresholdMoney;

        /**
         * numPermonth and expireDayNum are ints that default to 0 when absent.
         */
        private int numPermonth;

        private int expireDayNum;

        private String rewardName;

        /**
         * rewardNumber and rewardGrade carry the same names as the commented fields in
         * MchMemberBenefitGoodsDto.
         */
        private int rewardNumber;

        private int rewardGrade;
        private String remark;
        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getThresholdMoney() {
            return thresholdMoney;
        }

        public void setThresholdMoney(String thresholdMoney) {
            this.thresholdMoney = thresholdMoney;
        }

        public int getNumPermonth() {
            return numPermonth;
        }

        public void setNumPermonth(int numPermonth) {
            this.numPermonth = numPermonth;
        }

        public int getExpireDayNum() {
            return expireDayNum;
        }

        public void setExpireDayNum(int expireDayNum) {
            this.expireDayNum = expireDayNum;
        }

        public String getRewardName() {
            return rewardName;
        }

        public void setRewardName(String rewardName) {
            this.rewardName = rewardName;
        }

        public int getRewardNumber() {
            return rewardNumber;
        }

        public void setRewardNumber(int rewardNumber) {
            this.rewardNumber = rewardNumber;
        }

        public int getRewardGrade() {
            return rewardGrade;
        }

        public void setRewardGrade(int rewardGrade) {
            this.rewardGrade = rewardGrade;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Cash reward variant: its fields match the discount variant, except that reduceMoney takes
     * the place of discount.
     */
    public static class MchMemberBenefitCashDto {
        private String rewardName;
        /**
         * Both amounts are Strings, so parse them before comparing or subtracting; no format is
         * enforced here.
         */
        private String reduceMoney;
        private String thresholdMoney;
        private int numPermonth;
        private int expireDayNum;
        private int rewardNumber;
        private int rewardGrade;
        private String remark;
        public String getReduceMoney() {
            return reduceMoney;
        }

        public void setReduceMoney(String reduceMoney) {
            this.reduceMoney = reduceMoney;
        }

        public String getThresholdMoney() {
            return thresholdMoney;
        }

        public void setThresholdMoney(String thresholdMoney) {
            this.thresholdMoney = thresholdMoney;
        }

        public int getNumPermonth() {
            return numPermonth;
        }

        public void setNumPermonth(int numPermonth) {
            this.numPermonth = numPermonth;
        }

        public int getExpireDayNum() {
            return expireDayNum;
        }

        public void setExpireDayNum(int expireDayNum) {
            this.expireDayNum = expireDayNum;
        }

        public int getRewardNumber() {
            return rewardNumber;
        }

        public void setRewardNumber(int rewardNumber) {
            this.rewardNumber = rewardNumber;
        }

        public int getRewardGrade() {
            return rewardGrade;
        }

        public void setRewardGrade(int rewardGrade) {
            this.rewardGrade = rewardGrade;
        }

        public String getRewardName() {
            return rewardName;
        }

        public void setRewardName(String rewardName) {
            this.rewardName = rewardName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

}
