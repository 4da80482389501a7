/*
 * Plain data holder for one flash sale. Every field has a getter and a setter, so a serializer
 * such as fastjson can read or fill it by property name. Nothing here computes, defaults or checks
 * a value.
 */
package com.peldevo.tour.api.user.entity;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * A new flash sale, sent as the addMiaoshaSettings body.
 */
public class SpikeDto {
    private String shopId;
    private String goodsId;
    private String title;
    /**
     * Start and end times are kept as text in whatever format the caller sets. Nothing here parses
     * or compares them, so an end before the start passes through unchanged.
     */
    private String begTime;
    private String endTime;
    /**
     * Primitive int, so an unset stock reads as 0 rather than null; the same holds for
     * timesEachOne.
     */
    private int stock;
    /**
     * Both prices are doubles that default to 0.0, and the new price is never checked against the
     * original one.
     */
    private double orgPrice;
    private double newPrice;
    private int timesEachOne;
    private String rules;
    /**
     * Free-form fastjson objects with no fixed shape; the list stays null until it is set.
     */
    private List<JSONObject> activityDescription;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public double getOrgPrice() {
        return orgPrice;
    }

    public void setOrgPrice(double orgPrice) {
        this.orgPrice = orgPrice;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }

    public int getTimesEachOne() {
        return timesEachOne;
    }

    public void setTimesEachOne(int timesEachOne) {
        this.timesEachOne = timesEachOne;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public List<JSONObject> getActivityDescription() {
        return activityDescription;
    }

    public void setActivityDescription(List<JSONObject> activityDescription) {
        this.activityDescription = activityDescription;
    }
}
