/*
 * Response object that extends BaseRepEntity and carries a list of ObjBean entries, each
 * describing one membership level of a shop. A level has a name and number, conditions on consumed
 * money and invited members, and an expiration length. It also has disabled and delete flags and
 * up to three benefit settings for goods, discount and cash. Each benefit setting is its own
 * nested bean with its own shopId, flags, remark, issue type and a member settings id. Every class
 * here implements Serializable, and none holds logic beyond plain getters and setters, so values
 * pass through unchanged.
 */
package com.peldevo.tour.api.user.entity;

import java.io.Serializable;
import java.util.List;

public class RepObjBean extends BaseRepEntity implements Serializable {


    /**
     * Null until set; the getter returns the stored list itself, so callers that add or remove
     * entries change this object's contents.
     */
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * One level entry. Its benefit settings are nested references that may each be null, so check
     * them before reading their fields.
     */
    public static class ObjBean implements Serializable {

        /**
         * disabled and delFlag are separate booleans that both default to false; this class never
         * derives one from the other.
         */
        private boolean disabled;
        private String shopId;
        /**
         * Primitive long, so an absent value reads as 0.
         */
        private long createDate;
        /**
         * Each of the three setting references is null until a setter assigns it.
         */
        private DiscountSettingBean discountSetting;
        /**
         * The level's own expirationDateNum is separate from the one in GoodsSettingBean and from
         * expireDayNum in the other two beans; setting one does not update the others.
         */
        private int expirationDateNum;
        private CashSettingBean cashSetting;
        private GoodsSettingBean goodsSetting;
        private String msId;
        private String levelName;
        /**
         * Boxed Double, unlike the int conditionInviteMember, so it can be null; unboxing a null
         * into a double, for instance when comparing it with another amount, throws
         * NullPointerException.
         */
        private Double conditionConsumeMoney;
        /**
         * An int defaulting to 0; nothing here sorts the list by it or keeps values unique.
         */
        private int levelNum;
        private boolean delFlag;
        private int conditionInviteMember;

        public int getConditionInviteMember() {
            return conditionInviteMember;
        }

        public void setConditionInviteMember(int conditionInviteMember) {
            this.conditionInviteMember = conditionInviteMember;
        }

        public CashSettingBean getCashSetting() {
            return cashSetting;
        }

        public void setCashSetting(CashSettingBean cashSetting) {
            this.cashSetting = cashSetting;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public boolean isDelFlag() {
            return delFlag;
        }

        public void setDelFlag(boolean delFlag) {
            this.delFlag = delFlag;
        }


        public Double getConditionConsumeMoney() {
            return conditionConsumeMoney;
        }

        public void setConditionConsumeMoney(Double conditionConsumeMoney) {
            this.conditionConsumeMoney = conditionConsumeMoney;
        }

        public String getMsId() {
            return msId;
        }

        public void setMsId(String msId) {
            this.msId = msId;
        }

        public int getLevelNum() {
            return levelNum;
        }

        public void setLevelNum(int levelNum) {
            this.levelNum = levelNum;
        }

        public int getExpirationDateNum() {
            return expirationDateNum;
        }

        public void setExpirationDateNum(int expirationDateNum) {
            this.expirationDateNum = expirationDateNum;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }


        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public DiscountSettingBean getDiscountSetting() {
            return discountSetting;
        }

        public void setDiscountSetting(DiscountSettingBean discountSetting) {
            this.discountSetting = discountSetting;
        }

        public GoodsSettingBean getGoodsSetting() {
            return goodsSetting;
        }

        public void setGoodsSetting(GoodsSettingBean goodsSetting) {
            this.goodsSetting = goodsSetting;
        }


        /**
         * Goods benefit: unlike the discount and cash beans, it has goodsName, expirationDateNum
         * and numEachOne, and no expireDayNum, numPermonth or money fields.
         */
        public static class GoodsSettingBean implements Serializable {

            private boolean delFlag;
            private String shopId;
            private int expirationDateNum;
            private String mbId;
            /**
             * Has its own disabled and delFlag, independent of the level's flags: a level with
             * disabled false can hold a goods setting with disabled true, and nothing here
             * reconciles them.
             */
            private boolean disabled;
            private String remark;
            private String goodsName;
            /**
             * issueType is an int code that the other two beans also declare; its values are not
             * checked or mapped here.
             */
            private int issueType;
            private int numEachOne;
            /**
             * The linking id is spelled memberSettingsId here and in CashSettingBean.
             */
            private String memberSettingsId;

            public boolean isDelFlag() {
                return delFlag;
            }

            public void setDelFlag(boolean delFlag) {
                this.delFlag = delFlag;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public int getExpirationDateNum() {
                return expirationDateNum;
            }

            public void setExpirationDateNum(int expirationDateNum) {
                this.expirationDateNum = expirationDateNum;
            }

            public String getMbId() {
                return mbId;
            }

            public void setMbId(String mbId) {
                this.mbId = mbId;
            }

            public boolean isDisabled() {
                return disabled;
            }

            public void setDisabled(boolean disabled) {
                this.disabled = disabled;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public int getIssueType() {
                return issueType;
            }

            public void setIssueType(int issueType) {
                this.issueType = issueType;
            }

            public int getNumEachOne() {
                return numEachOne;
            }

            public void setNumEachOne(int numEachOne) {
                this.numEachOne = numEachOne;
            }

            public String getMemberSettingsId() {
                return memberSettingsId;
            }

            public void setMemberSettingsId(String memberSettingsId) {
                this.memberSettingsId = memberSettingsId;
            }
        }

        public static class DiscountSettingBean implements Serializable {

            private int issueType;
            private int expireDayNum;
            private boolean disabled;
            /**
             * discount is a String, so callers parse it before any arithmetic.
             */
            private String discount;
            private int numPermonth;
            /**
             * Its own id is named mbdId, where the goods and cash beans use mbId.
             */
            private String mbdId;
            /**
             * Spelled memberSettiingsId, and its accessors follow that spelling, so the property
             * name differs from memberSettingsId in the goods and cash beans; a name-based mapper
             * treats them as different keys.
             */
            private String memberSettiingsId;
            private String shopId;
            private String remark;
            private boolean delFlag;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public boolean isDelFlag() {
                return delFlag;
            }

            public void setDelFlag(boolean delFlag) {
                this.delFlag = delFlag;
            }

            public boolean isDisabled() {
                return disabled;
            }

            public void setDisabled(boolean disabled) {
                this.disabled = disabled;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public int getExpireDayNum() {
                return expireDayNum;
            }

            public void setExpireDayNum(int expireDayNum) {
                this.expireDayNum = expireDayNum;
            }

            public int getIssueType() {
                return issueType;
            }

            public void setIssueType(int issueType) {
                this.issueType = issueType;
            }

            public String getMbdId() {
                return mbdId;
            }

            public void setMbdId(String mbdId) {
                this.mbdId = mbdId;
            }

            public String getMemberSettiingsId() {
                return memberSettiingsId;
            }

            public void setMemberSettiingsId(String memberSettiingsId) {
                this.memberSettiingsId = memberSettiingsId;
            }

            public int getNumPermonth() {
                return numPermonth;
            }

            public void setNumPermonth(int numPermonth) {
                this.numPermonth = numPermonth;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }
        }

        /**
         * Cash benefit: fields like the discount bean's, but with reduceMoney and thresholdMoney
         * in place of discount, mbId instead of mbdId, and memberSettingsId spelled as in the
         * goods bean.
         */
        public static class CashSettingBean implements Serializable {

            private int expireDayNum;
            private int numPermonth;
            private boolean disabled;
            /**
             * Both money amounts are Strings; nothing here checks that they parse or how they
             * relate to each other.
             */
            private String reduceMoney;
            private String thresholdMoney;
            private String mbId;
            private String shopId;
            private String memberSettingsId;
            private String remark;
            private boolean delFlag;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public boolean isDelFlag() {
                return delFlag;
            }

            public void setDelFlag(boolean delFlag) {
                this.delFlag = delFlag;
            }

            public int getExpireDayNum() {
                return expireDayNum;
            }

            public void setExpireDayNum(int expireDayNum) {
                this.expireDayNum = expireDayNum;
            }

            public int getIssueType() {
                return issueType;
            }

            public void setIssueType(int issueType) {
                this.issueType = issueType;
            }

            /**
             * Declared after the accessors that use it; Java resolves fields anywhere in the class
             * body, so this placement changes nothing, and like the other ints it defaults to 0.
             */
            private int issueType;

            public int getNumPermonth() {
                return numPermonth;
            }

            public void setNumPermonth(int numPermonth) {
                this.numPermonth = numPermonth;
            }

            public boolean isDisabled() {
                return disabled;
            }

            public void setDisabled(boolean disabled) {
                this.disabled = disabled;
            }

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

            public String getMbId() {
                return mbId;
            }

            public void setMbId(String mbId) {
                this.mbId = mbId;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getMemberSettingsId() {
                return memberSettingsId;
            }

            public void setMemberSettingsId(String memberSettingsId) {
                this.memberSettingsId = memberSettingsId;
            }
        }

    }
}
