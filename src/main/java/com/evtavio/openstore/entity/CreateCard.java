/*
 * Holds one shop card as a mutable bean. Every field has a plain getter and setter, and no method
 * checks, derives or converts anything, so a JSON mapper reads and fills it by property name.
 * ServiceInfosBean describes one service on the card. The card holds two independent lists of it:
 * setting one leaves the other as it was.
 */
package com.evtavio.openstore.entity;

import java.util.List;

/**
 * A card of the shop: sent as the addCard body (with serviceInfos) and read from getCardInfo (with
 * mserviceList).
 */
public class CreateCard {
    /**
     * styleType and cardType are plain ints with no range check here; they stay 0 when the
     * property is absent.
     */
    private int styleType;
    private int cardType;
    private String cardId;
    private String cardName;
    /**
     * Money amounts are kept as strings and passed through unparsed, so this class does no
     * rounding or arithmetic.
     */
    private String givingMoney;
    /**
     * The expiry date is an opaque string; its format is not checked.
     */
    private String expirationDate;
    private String salePrice;
    private String totalPrice;
    /**
     * Defaults to false when the property is absent.
     */
    private boolean disabled;
    /**
     * The card's shop; nothing links it to the shopId of its services.
     */
    private String shopId;
    private String cardDetail;
    /**
     * Either list may be null when its property is absent. The getters return the stored list
     * itself, so changes made through the getter change the card.
     */
    private List<ServiceInfosBean> serviceInfos;
    /**
     * Kept apart from serviceInfos; neither list is copied into the other.
     */
    private List<ServiceInfosBean> mserviceList;

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getGivingMoney() {
        return givingMoney;
    }

    public void setGivingMoney(String givingMoney) {
        this.givingMoney = givingMoney;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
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

    public String getCardDetail() {
        return cardDetail;
    }

    public void setCardDetail(String cardDetail) {
        this.cardDetail = cardDetail;
    }

    public List<ServiceInfosBean> getServiceInfos() {
        return serviceInfos;
    }

    public void setServiceInfos(List<ServiceInfosBean> serviceInfos) {
        this.serviceInfos = serviceInfos;
    }

    public List<ServiceInfosBean> getMserviceList() {
        return mserviceList;
    }

    public void setMserviceList(List<ServiceInfosBean> mserviceList) {
        this.mserviceList = mserviceList;
    }

    /**
     * One service on a card. It holds its own cardId and shopId, and nothing keeps them equal to
     * the outer card's fields.
     */
    public static class ServiceInfosBean {
        private String cardId;
        private String shopId;
        private String serviceId;
        private String serviceName;
        /**
         * realPrice and showPrice are unparsed strings, like the card's amounts.
         */
        private String realPrice;
        private String showPrice;
        /**
         * An int count with no bounds check; it is 0 when the property is absent.
         */
        private int serviceCount;
        /**
         * A selection flag that is false by default.
         */
        private boolean selectFlag;

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public String getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(String showPrice) {
            this.showPrice = showPrice;
        }

        public int getServiceCount() {
            return serviceCount;
        }

        public void setServiceCount(int serviceCount) {
            this.serviceCount = serviceCount;
        }

        public boolean isSelectFlag() {
            return selectFlag;
        }

        public void setSelectFlag(boolean selectFlag) {
            this.selectFlag = selectFlag;
        }
    }
}
