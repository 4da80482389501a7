/*
 * Holds the task settings for one shop as a response object. The outer bean extends BaseRepEntity
 * and carries a single ObjBean in obj. For each task kind, ObjBean keeps a total count, a per-day
 * count and a reward, all as int. The task kinds are sharing the shop, goods, activities and
 * coupons, two mservice kinds, card sales and member sales. ObjBean also holds shopId,
 * sendDateType and createUserid. There is no logic: each field is public and also has a plain
 * getter and setter, so direct field access and accessor calls read and write the same storage.
 */
package com.peldevo.tour.api.user.entity;

public class PostTaskBean extends BaseRepEntity {


    /**
     * Public, with no accessor in the outer class, so callers read and assign it directly; it
     * stays null until something assigns it, so check it before dereferencing.
     */
    public ObjBean obj;

    /**
     * Also extends BaseRepEntity, so each ObjBean inherits whatever that base declares besides the
     * task fields below; being static, it can be created without an outer PostTaskBean.
     */
    public static class ObjBean extends BaseRepEntity {

        /**
         * All counts and rewards are primitive int, so a value never set reads as 0 and cannot be
         * told apart from an explicit zero.
         */
        public int shareShopNum;
        public String shopId;
        public int saleCardReward;
        /**
         * A plain int code; nothing in this class checks its range or maps it to a meaning.
         */
        public int sendDateType;
        public int shareActivityReward;
        /**
         * The per-day field is spelled saleMem while the matching total and reward are spelled
         * saleMum; each spelling is a separate property, so keep both as they are when mapping by
         * name.
         */
        public int saleMemPerday;
        public int mserviceServiceNumPerday;

        public int shareShopReward;
        public int shareGoodsNum;

        public int shareGoodsNumPerday;
        public int shareActivityNumPerday;
        public int shareCoupNumPerday;
        public int shareShopNumPerday;
        public int mserviceAppNumPerday;

        public int saleCardNumPerday;
        /**
         * Spelled Reword, unlike the other Reward fields, and its getter and setter follow that
         * spelling, so the bean property is shareGoodsReword.
         */
        public int shareGoodsReword;

        /**
         * Totals sit beside their Perday counterpart, here shareActivityNumPerday, but nothing
         * relates them: a per-day value of 5 with a total of 3 is stored as given.
         */
        public int shareActivityNum;
        public int shareCoupReward;
        public int mserviceServiceReward;

        public int mserviceServiceNum;
        public int mserviceAppReward;

        public int mserviceAppNum;
        public int saleMumNum;
        public int saleMumReward;

        public int saleCardNum;
        /**
         * Stored on its own: setting any per-day field, such as mserviceAppNumPerday, does not
         * change this value, and nothing here checks it against their sum.
         */
        public int appTotalNumPerday;

        public int shareCoupNum;
        /**
         * Like shopId, a String that is null until set.
         */
        public String createUserid;

        /**
         * Accessors do no validation: a negative or any other int is stored and returned
         * unchanged.
         */
        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        /**
         * Returns only the stored field; it is never computed from the other per-day counts.
         */
        public int getAppTotalNumPerday() {
            return appTotalNumPerday;
        }

        public void setAppTotalNumPerday(int appTotalNumPerday) {
            this.appTotalNumPerday = appTotalNumPerday;
        }

        public int getShareGoodsNumPerday() {
            return shareGoodsNumPerday;
        }

        public void setShareGoodsNumPerday(int shareGoodsNumPerday) {
            this.shareGoodsNumPerday = shareGoodsNumPerday;
        }

        public int getShareActivityNumPerday() {
            return shareActivityNumPerday;
        }

        public void setShareActivityNumPerday(int shareActivityNumPerday) {
            this.shareActivityNumPerday = shareActivityNumPerday;
        }

        public int getShareCoupNumPerday() {
            return shareCoupNumPerday;
        }

        public void setShareCoupNumPerday(int shareCoupNumPerday) {
            this.shareCoupNumPerday = shareCoupNumPerday;
        }

        public int getShareShopNumPerday() {
            return shareShopNumPerday;
        }

        public void setShareShopNumPerday(int shareShopNumPerday) {
            this.shareShopNumPerday = shareShopNumPerday;
        }

        public int getMserviceServiceNumPerday() {
            return mserviceServiceNumPerday;
        }

        public void setMserviceServiceNumPerday(int mserviceServiceNumPerday) {
            this.mserviceServiceNumPerday = mserviceServiceNumPerday;
        }

        public int getMserviceAppNumPerday() {
            return mserviceAppNumPerday;
        }

        public void setMserviceAppNumPerday(int mserviceAppNumPerday) {
            this.mserviceAppNumPerday = mserviceAppNumPerday;
        }

        public int getSaleCardNumPerday() {
            return saleCardNumPerday;
        }

        public void setSaleCardNumPerday(int saleCardNumPerday) {
            this.saleCardNumPerday = saleCardNumPerday;
        }

        public int getShareShopNum() {
            return shareShopNum;
        }

        public void setShareShopNum(int shareShopNum) {
            this.shareShopNum = shareShopNum;
        }

        public int getSaleCardReward() {
            return saleCardReward;
        }

        public void setSaleCardReward(int saleCardReward) {
            this.saleCardReward = saleCardReward;
        }

        public int getSaleMemPerday() {
            return saleMemPerday;
        }

        public void setSaleMemPerday(int saleMemPerday) {
            this.saleMemPerday = saleMemPerday;
        }

        public int getShareShopReward() {
            return shareShopReward;
        }

        public void setShareShopReward(int shareShopReward) {
            this.shareShopReward = shareShopReward;
        }

        public int getShareGoodsNum() {
            return shareGoodsNum;
        }

        public void setShareGoodsNum(int shareGoodsNum) {
            this.shareGoodsNum = shareGoodsNum;
        }

        public int getShareGoodsReword() {
            return shareGoodsReword;
        }

        public void setShareGoodsReword(int shareGoodsReword) {
            this.shareGoodsReword = shareGoodsReword;
        }

        public int getShareActivityNum() {
            return shareActivityNum;
        }

        public void setShareActivityNum(int shareActivityNum) {
            this.shareActivityNum = shareActivityNum;
        }

        public int getShareActivityReward() {
            return shareActivityReward;
        }

        public void setShareActivityReward(int shareActivityReward) {
            this.shareActivityReward = shareActivityReward;
        }

        public int getShareCoupNum() {
            return shareCoupNum;
        }

        public void setShareCoupNum(int shareCoupNum) {
            this.shareCoupNum = shareCoupNum;
        }

        public int getShareCoupReward() {
            return shareCoupReward;
        }

        public void setShareCoupReward(int shareCoupReward) {
            this.shareCoupReward = shareCoupReward;
        }

        public int getMserviceServiceNum() {
            return mserviceServiceNum;
        }

        public void setMserviceServiceNum(int mserviceServiceNum) {
            this.mserviceServiceNum = mserviceServiceNum;
        }

        public int getMserviceServiceReward() {
            return mserviceServiceReward;
        }

        public void setMserviceServiceReward(int mserviceServiceReward) {
            this.mserviceServiceReward = mserviceServiceReward;
        }

        public int getMserviceAppNum() {
            return mserviceAppNum;
        }

        public void setMserviceAppNum(int mserviceAppNum) {
            this.mserviceAppNum = mserviceAppNum;
        }

        public int getMserviceAppReward() {
            return mserviceAppReward;
        }

        public void setMserviceAppReward(int mserviceAppReward) {
            this.mserviceAppReward = mserviceAppReward;
        }

        public int getSaleCardNum() {
            return saleCardNum;
        }

        public void setSaleCardNum(int saleCardNum) {
            this.saleCardNum = saleCardNum;
        }

        public int getSaleMumNum() {
            return saleMumNum;
        }

        public void setSaleMumNum(int saleMumNum) {
            this.saleMumNum = saleMumNum;
        }

        public int getSaleMumReward() {
            return saleMumReward;
        }

        public void setSaleMumReward(int saleMumReward) {
            this.saleMumReward = saleMumReward;
        }

        public int getSendDateType() {
            return sendDateType;
        }

        /**
         * Stores the code exactly as passed, so any int, including values no caller expects, is
         * kept.
         */
        public void setSendDateType(int sendDateType) {
            this.sendDateType = sendDateType;
        }

        public String getCreateUserid() {
            return createUserid;
        }

        public void setCreateUserid(String createUserid) {
            this.createUserid = createUserid;
        }
    }
}
