/*
 * Holds one store record as plain mutable data: the outer StoreBean wraps a single StoreInfoBean,
 * and that nested class keeps each store attribute in its own private field, reached through a
 * matching getter and setter. No method computes, checks or converts anything. Each getter returns
 * exactly what the last setter stored, or the Java default if nothing was set: null for String and
 * Object fields, 0 for int fields. A caller reads an attribute in two steps, getStoreInfo() and
 * then the wanted getter, so the wrapper must be filled first. There are no static fields, so
 * instances share no state, and nothing is synchronized.
 */
package com.peldevo.tour.common.bean;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with storeInfo null.
 */
public class StoreBean {


    /**
     * The nested record this wrapper carries. It is not created eagerly and stays null until
     * setStoreInfo is called.
     */
    private StoreInfoBean storeInfo;

    /**
     * Returns the held reference itself, so changes made through the returned object are seen by
     * every holder of this wrapper. It may return null, and a chain such as
     * getStoreInfo().getStoreName() then throws NullPointerException.
     */
    public StoreInfoBean getStoreInfo() {
        return storeInfo;
    }

    /**
     * Replaces the reference without a null check, so passing null clears it. The caller's object
     * is stored as is, so later edits to it show through this wrapper.
     */
    public void setStoreInfo(StoreInfoBean storeInfo) {
        this.storeInfo = storeInfo;
    }

    /**
     * Declared static, so an instance holds no hidden reference to a StoreBean. It can be built on
     * its own with new StoreBean.StoreInfoBean() and then attached with setStoreInfo. Every
     * property follows the getX/setX JavaBeans naming, so reflection tools that rely on that
     * convention see one property per field, named after it.
     */
    public static class StoreInfoBean {

        /**
         * Identifier-like numbers are ints that read as 0 when unset. A caller therefore cannot
         * tell from storeId alone whether it was set to 0 or never set.
         */
        private int storeId;
        private String storeName;
        private int gradeId;
        private int memberId;
        private String memberName;
        private String sellerName;
        private int storeclassId;
        /**
         * Fields typed Object accept any value, such as a String, a number or a collection. A
         * reader must test the runtime type with instanceof before casting, because a cast to the
         * wrong type throws ClassCastException.
         */
        private Object storeCompanyName;
        private Object regionId;
        private String areaInfo;
        private String storeAddress;
        private Object storeZip;
        /**
         * Status-like and flag-like ints hold whatever int is set. The class does not limit them
         * to any range or set of values.
         */
        private int storeState;
        private Object storeCloseInfo;
        private int storeSort;
        /**
         * storeAddtime and storeEndtime are plain ints, so their upper limit is 2147483647. A
         * caller holding a larger long must narrow it before calling the setter, and (int)
         * narrowing keeps only the low 32 bits, so such a value wraps.
         */
        private int storeAddtime;
        private int storeEndtime;
        private String storeLogo;
        private Object storeBanner;
        private Object storeAvatar;
        private Object storeKeywords;
        private Object storeDescription;
        private Object storeQq;
        private Object storeWw;
        private String storePhone;
        private String storeWechat;
        private Object storeMainbusiness;
        private int storeRecommend;
        private String storeTheme;
        private int storeCredit;
        private int storeDesccredit;
        private int storeServicecredit;
        private int storeDeliverycredit;
        private int storeCollect;
        private Object storeSlide;
        private Object storeSlideUrl;
        private Object storeSeal;
        private Object storePrintexplain;
        private int storeSales;
        private Object storePresales;
        private Object storeAftersales;
        private Object storeWorkingtime;
        /**
         * Held as a String rather than a number, so no arithmetic or rounding happens here. A
         * caller that needs the amount must parse it, which throws NumberFormatException on
         * non-numeric text.
         */
        private String storeFreePrice;
        private int storeDecorationSwitch;
        private int storeDecorationOnly;
        private int storeDecorationImageCount;
        private Object liveStoreName;
        private Object liveStoreAddress;
        private Object liveStoreTel;
        private Object liveStoreBus;
        private int isPlatformStore;
        private int bindAllGc;
        private Object storeVrcodePrefix;
        private int storeBaozh;
        private int storeQtian;
        private int storeZhping;
        private int storeErxiaoshi;
        private int storeTuihuo;
        private int storeShiyong;
        private int storeShiti;
        private int storeXiaoxie;
        private int storeHuodaofk;
        private Object storeFreeTime;
        /**
         * Longitude and latitude are kept as text in two separate fields. A caller building a
         * coordinate must parse both and handle null in each, since either can be set without the
         * other.
         */
        private String storeLongitude;
        private String storeLatitude;
        private Object mbTitleImg;
        private Object mbSliders;
        private Object deliverRegion;
        private Object storeMgdiscount;
        private int storeMgdiscountState;
        private int storeBillTime;
        /**
         * The five deposit and money amounts are all Strings, stored exactly as set. Comparing two
         * of them as strings gives text order, not numeric order: "9.00".compareTo("10.00") is
         * positive because '9' follows '1'.
         */
        private String storeAvaliableDeposit;
        private String storeFreezeDeposit;
        private String storePayableDeposit;
        private String storeAvaliableMoney;
        private String storeFreezeMoney;
        private int storeRegTime;
        private String storeclassName;
        /**
         * storeLogoUrl is a separate field from storeLogo, and setting one never changes the
         * other. A caller that wants the two to agree must set both itself.
         */
        private String storeLogoUrl;

        /**
         * Getters for int fields return 0 until set, because Java zero-initialises primitive
         * fields. No getter in this class can throw.
         */
        public int getStoreId() {
            return storeId;
        }

        /**
         * Setters store the argument as given, with no checks and no effect on other fields, so
         * they can be called in any order and any number of times.
         */
        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public int getGradeId() {
            return gradeId;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getSellerName() {
            return sellerName;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public int getStoreclassId() {
            return storeclassId;
        }

        public void setStoreclassId(int storeclassId) {
            this.storeclassId = storeclassId;
        }

        /**
         * Getters for Object fields hand back the stored reference itself, so a mutable value
         * stored here is shared between this bean and the caller.
         */
        public Object getStoreCompanyName() {
            return storeCompanyName;
        }

        public void setStoreCompanyName(Object storeCompanyName) {
            this.storeCompanyName = storeCompanyName;
        }

        public Object getRegionId() {
            return regionId;
        }

        public void setRegionId(Object regionId) {
            this.regionId = regionId;
        }

        public String getAreaInfo() {
            return areaInfo;
        }

        public void setAreaInfo(String areaInfo) {
            this.areaInfo = areaInfo;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public void setStoreAddress(String storeAddress) {
            this.storeAddress = storeAddress;
        }

        public Object getStoreZip() {
            return storeZip;
        }

        public void setStoreZip(Object storeZip) {
            this.storeZip = storeZip;
        }

        /**
         * storeState is returned as a raw int. This class gives no meaning to its values; only the
         * reading code decides what each number means.
         */
        public int getStoreState() {
            return storeState;
        }

        public void setStoreState(int storeState) {
            this.storeState = storeState;
        }

        public Object getStoreCloseInfo() {
            return storeCloseInfo;
        }

        public void setStoreCloseInfo(Object storeCloseInfo) {
            this.storeCloseInfo = storeCloseInfo;
        }

        public int getStoreSort() {
            return storeSort;
        }

        public void setStoreSort(int storeSort) {
            this.storeSort = storeSort;
        }

        public int getStoreAddtime() {
            return storeAddtime;
        }

        public void setStoreAddtime(int storeAddtime) {
            this.storeAddtime = storeAddtime;
        }

        public int getStoreEndtime() {
            return storeEndtime;
        }

        public void setStoreEndtime(int storeEndtime) {
            this.storeEndtime = storeEndtime;
        }

        /**
         * storeLogo is a String while the neighbouring storeBanner and storeAvatar are Object.
         * Only the Object-typed ones need a type check before use.
         */
        public String getStoreLogo() {
            return storeLogo;
        }

        public void setStoreLogo(String storeLogo) {
            this.storeLogo = storeLogo;
        }

        public Object getStoreBanner() {
            return storeBanner;
        }

        public void setStoreBanner(Object storeBanner) {
            this.storeBanner = storeBanner;
        }

        public Object getStoreAvatar() {
            return storeAvatar;
        }

        public void setStoreAvatar(Object storeAvatar) {
            this.storeAvatar = storeAvatar;
        }

        public Object getStoreKeywords() {
            return storeKeywords;
        }

        public void setStoreKeywords(Object storeKeywords) {
            this.storeKeywords = storeKeywords;
        }

        public Object getStoreDescription() {
            return storeDescription;
        }

        public void setStoreDescription(Object storeDescription) {
            this.storeDescription = storeDescription;
        }

        public Object getStoreQq() {
            return storeQq;
        }

        public void setStoreQq(Object storeQq) {
            this.storeQq = storeQq;
        }

        public Object getStoreWw() {
            return storeWw;
        }

        public void setStoreWw(Object storeWw) {
            this.storeWw = storeWw;
        }

        /**
         * storePhone is a String, so unlike the Object-typed contact fields around it, a reader
         * needs no cast.
         */
        public String getStorePhone() {
            return storePhone;
        }

        public void setStorePhone(String storePhone) {
            this.storePhone = storePhone;
        }

        public String getStoreWechat() {
            return storeWechat;
        }

        public void setStoreWechat(String storeWechat) {
            this.storeWechat = storeWechat;
        }

        public Object getStoreMainbusiness() {
            return storeMainbusiness;
        }

        public void setStoreMainbusiness(Object storeMainbusiness) {
            this.storeMainbusiness = storeMainbusiness;
        }

        public int getStoreRecommend() {
            return storeRecommend;
        }

        public void setStoreRecommend(int storeRecommend) {
            this.storeRecommend = storeRecommend;
        }

        public String getStoreTheme() {
            return storeTheme;
        }

        public void setStoreTheme(String storeTheme) {
            this.storeTheme = storeTheme;
        }

        /**
         * The four credit ints are stored independently. Setting one leaves the others unchanged,
         * and no combined value is kept or recomputed.
         */
        public int getStoreCredit() {
            return storeCredit;
        }

        public void setStoreCredit(int storeCredit) {
            this.storeCredit = storeCredit;
        }

        public int getStoreDesccredit() {
            return storeDesccredit;
        }

        public void setStoreDesccredit(int storeDesccredit) {
            this.storeDesccredit = storeDesccredit;
        }

        public int getStoreServicecredit() {
            return storeServicecredit;
        }

        public void setStoreServicecredit(int storeServicecredit) {
            this.storeServicecredit = storeServicecredit;
        }

        public int getStoreDeliverycredit() {
            return storeDeliverycredit;
        }

        public void setStoreDeliverycredit(int storeDeliverycredit) {
            this.storeDeliverycredit = storeDeliverycredit;
        }

        public int getStoreCollect() {
            return storeCollect;
        }

        public void setStoreCollect(int storeCollect) {
            this.storeCollect = storeCollect;
        }

        public Object getStoreSlide() {
            return storeSlide;
        }

        public void setStoreSlide(Object storeSlide) {
            this.storeSlide = storeSlide;
        }

        public Object getStoreSlideUrl() {
            return storeSlideUrl;
        }

        public void setStoreSlideUrl(Object storeSlideUrl) {
            this.storeSlideUrl = storeSlideUrl;
        }

        public Object getStoreSeal() {
            return storeSeal;
        }

        public void setStoreSeal(Object storeSeal) {
            this.storeSeal = storeSeal;
        }

        public Object getStorePrintexplain() {
            return storePrintexplain;
        }

        public void setStorePrintexplain(Object storePrintexplain) {
            this.storePrintexplain = storePrintexplain;
        }

        /**
         * storeSales is a plain int kept by this bean. Nothing here increments it, so it only
         * changes through setStoreSales.
         */
        public int getStoreSales() {
            return storeSales;
        }

        public void setStoreSales(int storeSales) {
            this.storeSales = storeSales;
        }

        public Object getStorePresales() {
            return storePresales;
        }

        public void setStorePresales(Object storePresales) {
            this.storePresales = storePresales;
        }

        public Object getStoreAftersales() {
            return storeAftersales;
        }

        public void setStoreAftersales(Object storeAftersales) {
            this.storeAftersales = storeAftersales;
        }

        public Object getStoreWorkingtime() {
            return storeWorkingtime;
        }

        public void setStoreWorkingtime(Object storeWorkingtime) {
            this.storeWorkingtime = storeWorkingtime;
        }

        public String getStoreFreePrice() {
            return storeFreePrice;
        }

        public void setStoreFreePrice(String storeFreePrice) {
            this.storeFreePrice = storeFreePrice;
        }

        /**
         * The three decoration ints are independent. For example, storeDecorationImageCount is not
         * reset or checked when storeDecorationSwitch changes.
         */
        public int getStoreDecorationSwitch() {
            return storeDecorationSwitch;
        }

        public void setStoreDecorationSwitch(int storeDecorationSwitch) {
            this.storeDecorationSwitch = storeDecorationSwitch;
        }

        public int getStoreDecorationOnly() {
            return storeDecorationOnly;
        }

        public void setStoreDecorationOnly(int storeDecorationOnly) {
            this.storeDecorationOnly = storeDecorationOnly;
        }

        public int getStoreDecorationImageCount() {
            return storeDecorationImageCount;
        }

        public void setStoreDecorationImageCount(int storeDecorationImageCount) {
            this.storeDecorationImageCount = storeDecorationImageCount;
        }

        public Object getLiveStoreName() {
            return liveStoreName;
        }

        public void setLiveStoreName(Object liveStoreName) {
            this.liveStoreName = liveStoreName;
        }

        public Object getLiveStoreAddress() {
            return liveStoreAddress;
        }

        public void setLiveStoreAddress(Object liveStoreAddress) {
            this.liveStoreAddress = liveStoreAddress;
        }

        public Object getLiveStoreTel() {
            return liveStoreTel;
        }

        public void setLiveStoreTel(Object liveStoreTel) {
            this.liveStoreTel = liveStoreTel;
        }

        public Object getLiveStoreBus() {
            return liveStoreBus;
        }

        public void setLiveStoreBus(Object liveStoreBus) {
            this.liveStoreBus = liveStoreBus;
        }

        /**
         * isPlatformStore is an int, not a boolean, so a test on it must compare against a number.
         * Any int can be stored, not only 0 and 1.
         */
        public int getIsPlatformStore() {
            return isPlatformStore;
        }

        public void setIsPlatformStore(int isPlatformStore) {
            this.isPlatformStore = isPlatformStore;
        }

        /**
         * bindAllGc is likewise an int flag with no range check, read back exactly as set.
         */
        public int getBindAllGc() {
            return bindAllGc;
        }

        public void setBindAllGc(int bindAllGc) {
            this.bindAllGc = bindAllGc;
        }

        public Object getStoreVrcodePrefix() {
            return storeVrcodePrefix;
        }

        public void setStoreVrcodePrefix(Object storeVrcodePrefix) {
            this.storeVrcodePrefix = storeVrcodePrefix;
        }

        /**
         * storeBaozh through storeHuodaofk are nine separate int fields with identical getter and
         * setter pairs. Each defaults to 0 and is set without affecting the others.
         */
        public int getStoreBaozh() {
            return storeBaozh;
        }

        public void setStoreBaozh(int storeBaozh) {
            this.storeBaozh = storeBaozh;
        }

        public int getStoreQtian() {
            return storeQtian;
        }

        public void setStoreQtian(int storeQtian) {
            this.storeQtian = storeQtian;
        }

        public int getStoreZhping() {
            return storeZhping;
        }

        public void setStoreZhping(int storeZhping) {
            this.storeZhping = storeZhping;
        }

        public int getStoreErxiaoshi() {
            return storeErxiaoshi;
        }

        public void setStoreErxiaoshi(int storeErxiaoshi) {
            this.storeErxiaoshi = storeErxiaoshi;
        }

        public int getStoreTuihuo() {
            return storeTuihuo;
        }

        public void setStoreTuihuo(int storeTuihuo) {
            this.storeTuihuo = storeTuihuo;
        }

        public int getStoreShiyong() {
            return storeShiyong;
        }

        public void setStoreShiyong(int storeShiyong) {
            this.storeShiyong = storeShiyong;
        }

        public int getStoreShiti() {
            return storeShiti;
        }

        public void setStoreShiti(int storeShiti) {
            this.storeShiti = storeShiti;
        }

        public int getStoreXiaoxie() {
            return storeXiaoxie;
        }

        public void setStoreXiaoxie(int storeXiaoxie) {
            this.storeXiaoxie = storeXiaoxie;
        }

        public int getStoreHuodaofk() {
            return storeHuodaofk;
        }

        public void setStoreHuodaofk(int storeHuodaofk) {
            this.storeHuodaofk = storeHuodaofk;
        }

        /**
         * storeFreeTime is typed Object, unlike the int time fields above, so its runtime type
         * depends on whatever the caller stored.
         */
        public Object getStoreFreeTime() {
            return storeFreeTime;
        }

        public void setStoreFreeTime(Object storeFreeTime) {
            this.storeFreeTime = storeFreeTime;
        }

        public String getStoreLongitude() {
            return storeLongitude;
        }

        public void setStoreLongitude(String storeLongitude) {
            this.storeLongitude = storeLongitude;
        }

        public String getStoreLatitude() {
            return storeLatitude;
        }

        public void setStoreLatitude(String storeLatitude) {
            this.storeLatitude = storeLatitude;
        }

        /**
         * mbTitleImg, mbSliders and deliverRegion are Object fields that return exactly the
         * reference stored, or null when unset.
         */
        public Object getMbTitleImg() {
            return mbTitleImg;
        }

        public void setMbTitleImg(Object mbTitleImg) {
            this.mbTitleImg = mbTitleImg;
        }

        public Object getMbSliders() {
            return mbSliders;
        }

        public void setMbSliders(Object mbSliders) {
            this.mbSliders = mbSliders;
        }

        public Object getDeliverRegion() {
            return deliverRegion;
        }

        public void setDeliverRegion(Object deliverRegion) {
            this.deliverRegion = deliverRegion;
        }

        public Object getStoreMgdiscount() {
            return storeMgdiscount;
        }

        public void setStoreMgdiscount(Object storeMgdiscount) {
            this.storeMgdiscount = storeMgdiscount;
        }

        /**
         * storeMgdiscountState is an int kept apart from the Object field storeMgdiscount. Setting
         * either one leaves the other untouched.
         */
        public int getStoreMgdiscountState() {
            return storeMgdiscountState;
        }

        public void setStoreMgdiscountState(int storeMgdiscountState) {
            this.storeMgdiscountState = storeMgdiscountState;
        }

        /**
         * storeBillTime is an int with the same 2147483647 upper limit as the other int time
         * fields.
         */
        public int getStoreBillTime() {
            return storeBillTime;
        }

        public void setStoreBillTime(int storeBillTime) {
            this.storeBillTime = storeBillTime;
        }

        public String getStoreAvaliableDeposit() {
            return storeAvaliableDeposit;
        }

        public void setStoreAvaliableDeposit(String storeAvaliableDeposit) {
            this.storeAvaliableDeposit = storeAvaliableDeposit;
        }

        public String getStoreFreezeDeposit() {
            return storeFreezeDeposit;
        }

        public void setStoreFreezeDeposit(String storeFreezeDeposit) {
            this.storeFreezeDeposit = storeFreezeDeposit;
        }

        public String getStorePayableDeposit() {
            return storePayableDeposit;
        }

        public void setStorePayableDeposit(String storePayableDeposit) {
            this.storePayableDeposit = storePayableDeposit;
        }

        public String getStoreAvaliableMoney() {
            return storeAvaliableMoney;
        }

        public void setStoreAvaliableMoney(String storeAvaliableMoney) {
            this.storeAvaliableMoney = storeAvaliableMoney;
        }

        public String getStoreFreezeMoney() {
            return storeFreezeMoney;
        }

        public void setStoreFreezeMoney(String storeFreezeMoney) {
            this.storeFreezeMoney = storeFreezeMoney;
        }

        /**
         * storeRegTime is another independent int. It is not derived from storeAddtime or any
         * other field.
         */
        public int getStoreRegTime() {
            return storeRegTime;
        }

        public void setStoreRegTime(int storeRegTime) {
            this.storeRegTime = storeRegTime;
        }

        /**
         * storeclassName is stored separately from storeclassId. Changing the id does not update
         * the name, so a caller must keep the pair consistent.
         */
        public String getStoreclassName() {
            return storeclassName;
        }

        public void setStoreclassName(String storeclassName) {
            this.storeclassName = storeclassName;
        }

        public String getStoreLogoUrl() {
            return storeLogoUrl;
        }

        /**
         * The last setter, like every other one here, overwrites the field with no validation, so
         * null is accepted.
         */
        public void setStoreLogoUrl(String storeLogoUrl) {
            this.storeLogoUrl = storeLogoUrl;
        }
    }
}
