/*
 * Keeps the signed-in account and its shop details as a Serializable value, with getters that
 * smooth over missing ids. getToken, getShopId and getShopPersonId turn a null or empty value into
 * "", so callers can put them into requests or headers without null checks. Two accessors read a
 * different field than their name suggests: getToken reads registerOrLoginToken, and getUserId
 * returns phone.
 */
package com.peldevo.tour.api.user.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class User implements Serializable
{

    private String token;

    private String userName;
    private String userId;
    private String shopId;
    private String shopName; //店铺名称
    private boolean isWeichatBinded; //是否绑定了微信登陆
    private boolean isPhoneBinded; //是否绑定了手机号登陆
    private String phone;
    /**
     * Starts as "" rather than null, so getUnionid returns "" until a value is set, unlike the
     * other string fields.
     */
    private String unionid = "";
    private String shopPersonId; //店铺员工登陆id
    private String bannerUrl; //店铺顶部图标
    //店铺地址
    private String address;
    //店铺详细地址
    private String addressDetail;

    /**
     * Backing value for getToken, set through setRegisterOrLoginToken.
     */
    private String registerOrLoginToken;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so either comes back as "".
     */
    public String getShopPersonId() {
        if (TextUtils.isEmpty(shopPersonId)){
            return "";
        }
        return shopPersonId;
    }

    public void setShopPersonId(String shopPersonId) {
        this.shopPersonId = shopPersonId;
    }
    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
    public boolean isPhoneBinded() {
        return isPhoneBinded;
    }

    public void setPhoneBinded(boolean phoneBinded) {
        isPhoneBinded = phoneBinded;
    }

    public boolean isWeichatBinded() {
        return isWeichatBinded;
    }

    public void setWeichatBinded(boolean weichatBinded) {
        isWeichatBinded = weichatBinded;
    }


    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }


    public void setRegisterOrLoginToken(String registerOrLoginToken) {
        this.registerOrLoginToken = registerOrLoginToken;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShopId() {
        if (TextUtils.isEmpty(shopId)){
            return "";
        }
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Reads registerOrLoginToken, not the token field; a null or empty value yields "", which
     * NetUtil.imageLoad then sends as its header value.
     */
    public String getToken() {
        if (TextUtils.isEmpty(registerOrLoginToken)){
            return "";
        }
        return registerOrLoginToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns phone, so the result is null until setPhone is called; the userId field is not read
     * here.
     */
    public String getUserId() {
        return phone;
    }


    /**
     * Prints only the token, userName and userId fields; the token shown is the token field, not
     * the value getToken returns.
     */
    @Override
    public String
    toString() {
        return "User{" +
                "token='" + token + '\'' +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
