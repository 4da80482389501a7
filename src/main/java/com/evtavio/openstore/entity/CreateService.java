/*
 * Bean for a new shop service, with one getter and one setter per field and no checks or
 * conversions. Prices and the time are unparsed strings. The detail is a list of free-form JSON
 * objects.
 */
package com.evtavio.openstore.entity;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * A new service of the shop, sent as the addService body.
 */
public class CreateService {
    /**
     * Holds the id of an uploaded title image, not the image itself.
     */
    private String titleUrlFileId;
    private String realPrice;
    private String serviceName;
    /**
     * showPrice and realPrice are independent strings; nothing here compares them.
     */
    private String showPrice;
    private String serviceTime;
    /**
     * Each entry is an untyped JSON object, so this class fixes no schema for the detail items.
     * Null when the property is absent.
     */
    private List<JSONObject> serviceDetail;
    /**
     * The banner is kept as a URL string.
     */
    private String bannerUrl;
    /**
     * Refers to a ServiceType by its serviceTypeId.
     */
    private String serviceTypeId;
    private String phone;
    private String shopId;

    public String getTitleUrlFileId() {
        return titleUrlFileId;
    }

    public void setTitleUrlFileId(String titleUrlFileId) {
        this.titleUrlFileId = titleUrlFileId;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public List<JSONObject> getServiceDetail() {
        return serviceDetail;
    }

    public void setServiceDetail(List<JSONObject> serviceDetail) {
        this.serviceDetail = serviceDetail;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
