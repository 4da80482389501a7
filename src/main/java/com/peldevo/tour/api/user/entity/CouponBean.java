/*
 * Mutable bean with a time window, a title, two int flags, a shop id, a type and three nested
 * reward blocks for cash, discount and goods. Nothing here links type to which block is filled, so
 * all three blocks can be set or null together. Its getter and setter pairs expose each field as a
 * bean property, so getIsPayCoupon maps to the key isPayCoupon.
 */
package com.peldevo.tour.api.user.entity;

public class CouponBean {

    /**
     * Times are plain strings with no parsing or ordering check, so begTime may even come after
     * endTime; the caller decides the format.
     */
    private String begTime;
    private String endTime;
    private String activityTitle;
    /**
     * These flags are ints rather than booleans, so they serialize as numbers and read 0 when
     * never set.
     */
    private int isPayCoupon;
    private int isNewCustomer;
    private String shopId;
    /**
     * No code here checks type against the nested blocks that are present.
     */
    private int type;
    /**
     * Each nested block stays null until its setter runs, so readers must null-check before using
     * it.
     */
    private MchMemberBenefitCashDto mchMemberBenefitCash;
    private MchMemberBenefitDiscountDto mchMemberBenefitDiscount;
    private MchMemberBenefitGoodsDto mchMemberBenefitGoods;

    /**
     * Accessors store and return values directly, with no copying or validation, so null and empty
     * strings pass through unchanged.
     */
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

    public int getIsPayCoupon() {
        return isPayCoupon;
    }

    public void setIsPayCoupon(int isPayCoupon) {
        this.isPayCoupon = isPayCoupon;
    }

    public int getIsNewCustomer() {
        return isNewCustomer;
    }

    public void setIsNewCustomer(int isNewCustomer) {
        this.isNewCustomer = isNewCustomer;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored nested object itself, so changes made through it alter this bean.
     */
    public MchMemberBenefitCashDto getMchMemberBenefitCash() {
        return mchMemberBenefitCash;
    }

    public void setMchMemberBenefitCash(MchMemberBenefitCashDto mchMemberBenefitCash) {
        this.mchMemberBenefitCash = mchMemberBenefitCash;
    }

    public MchMemberBenefitDiscountDto getMchMemberBenefitDiscount() {
        return mchMemberBenefitDiscount;
    }

    public void setMchMemberBenefitDiscount(MchMemberBenefitDiscountDto mchMemberBenefitDiscount) {
        this.mchMemberBenefitDiscount = mchMemberBenefitDiscount;
    }

    public MchMemberBenefitGoodsDto getMchMemberBenefitGoods() {
        return mchMemberBenefitGoods;
    }

    public void setMchMemberBenefitGoods(MchMemberBenefitGoodsDto mchMemberBenefitGoods) {
        this.mchMemberBenefitGoods = mchMemberBenefitGoods;
    }

    /**
     * A static nested class, so a JSON mapper can create it without an enclosing CouponBean.
     */
    public static class MchMemberBenefitCashDto {

        private int expireDayNum;
        /**
         * Amounts are Strings, so text such as "10.50" passes through with no float rounding, but
         * nothing checks that it is numeric.
         */
        private String reduceMoney;
        private String remark;
        /**
         * rewardGrade and rewardNumber are plain ints, so zero or negative values are accepted as
         * given.
         */
        private int rewardGrade;
        private String rewardName;
        private int rewardNumber;
        private String thresholdMoney;
        /**
         * numPermonth and expireDayNum default to 0 until set.
         */
        private int numPermonth;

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

    /**
     * Shares thresholdMoney, numPermonth, expireDayNum and the reward fields with the cash block,
     * and has discount where that block has reduceMoney.
     */
    public static class MchMemberBenefitDiscountDto {

        /**
         * discount is text like the money fields, with no range check here.
         */
        private String discount;
        private String thresholdMoney;
        /**
         * As in the cash block, the int counts read 0 when never set.
         */
        private int numPermonth;
        private int expireDayNum;
        private String rewardName;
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
     * Differs from the other two blocks: it has no threshold or monthly count, and
     * expirationDateNum stands where they have expireDayNum, so its JSON key differs too.
     */
    public static class MchMemberBenefitGoodsDto {

        /**
         * goodsName is free text, and nothing here links it to a goods record.
         */
        private String goodsName;
        private int expirationDateNum;
        private String remark;
        private String rewardName;
        private int rewardNumber;
        private int rewardGrade;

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
}
