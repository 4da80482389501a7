/*
 * Describes one membership level: its name and number, the spending and invitation counts tied to
 * it, and up to three benefit groups. Each benefit group is a nested class with public fields and
 * no accessors, while the level's own fields go through getters and setters. In the benefit
 * groups, counts are ints but money and discount values are Strings, so callers must parse them.
 */
package com.peldevo.tour.api.user.entity;

public class VipEntity extends BaseEntity {
    /**
     * Public mutable fields; counts default to 0, so an unset count reads as zero, while string
     * fields stay null.
     */
    public static class BenefitGoodsBean {
        public String goodsName;
        public int numEachOne = 0;
        public int expirationDateNum = 0;
        public String remark;
        public String shopId;
    }

    public static class BenefitDiscountBean {
        public String discount;
        public int numPermonth = 0;
        public String memberSettiingsId;
        public String remark;
        public int expireDayNum = 0;
        public String shopId;
    }

    /**
     * thresholdMoney and reduceMoney are Strings, so no numeric check happens here; a caller
     * comparing them must parse both first.
     */
    public static class BenefitCashBean {
        public String thresholdMoney;
        public String reduceMoney;
        public int expireDayNum = 0;
        public int numPermonth = 0;
        public String remark;
        public String shopId;
    }

    /**
     * Level-wide value, separate from BenefitGoodsBean.expirationDateNum, which has the same name
     * but is set independently.
     */
    private int expirationDateNum;
    private BenefitCashBean benefitCash;
    private BenefitDiscountBean benefitDiscount;
    private BenefitGoodsBean benefitGoods;
    private int conditionConsumeMoney;
    private int conditionInviteMember;
    private String levelName;
    private int levelNum;

    public int getExpirationDateNum() {
        return expirationDateNum;
    }

    public void setExpirationDateNum(int expirationDateNum) {
        this.expirationDateNum = expirationDateNum;
    }

    public BenefitCashBean getBenefitCash() {
        return benefitCash;
    }

    public void setBenefitCash(BenefitCashBean benefitCash) {
        this.benefitCash = benefitCash;
    }

    public BenefitDiscountBean getBenefitDiscount() {
        return benefitDiscount;
    }

    public void setBenefitDiscount(BenefitDiscountBean benefitDiscount) {
        this.benefitDiscount = benefitDiscount;
    }

    public BenefitGoodsBean getBenefitGoods() {
        return benefitGoods;
    }

    public void setBenefitGoods(BenefitGoodsBean benefitGoods) {
        this.benefitGoods = benefitGoods;
    }

    public int getConditionConsumeMoney() {
        return conditionConsumeMoney;
    }

    public void setConditionConsumeMoney(int conditionConsumeMoney) {
        this.conditionConsumeMoney = conditionConsumeMoney;
    }

    public int getConditionInviteMember() {
        return conditionInviteMember;
    }

    public void setConditionInviteMember(int conditionInviteMember) {
        this.conditionInviteMember = conditionInviteMember;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getLevelNum() {
        return levelNum;
    }

    public void setLevelNum(int levelNum) {
        this.levelNum = levelNum;
    }
}
