/*
 * Serializable record of one shop staff member: ids and type names, a nickname and photo address,
 * working days both as a list and as a string, and on and off times. It also holds the ids of
 * assigned mservice entries and a nested EmpPerfDto of performance counts and rewards. It has no
 * logic; accessors store and return values as given.
 */
package com.peldevo.tour.api.user.entity;

import java.io.Serializable;
import java.util.List;

public class StaffEntity implements Serializable {


    /**
     * weekNum and weekNumStr are stored separately: setting the list does not refresh the string,
     * or the reverse, so callers that change one need to set the other if both are read.
     */
    private List<Integer> weekNum;


    private String empName;
    private String empTypeName;
    private String shopId;
    private String empTypeId;
    private String weichatNickName;
    private String photoUrl;
    private String empId;
    private String weekNumStr;
    private String jishiTypeName;
    /**
     * onTime and offTime are plain Strings with no format or ordering check, so an off time
     * earlier than the on time is accepted.
     */
    private String onTime;
    private String offTime;

    /**
     * Null until setEmpPerf is called; the getter returns the stored instance itself.
     */
    private EmpPerfDto empPerf;

    public EmpPerfDto getEmpPerf() {
        return empPerf;
    }

    public void setEmpPerf(EmpPerfDto empPerf) {
        this.empPerf = empPerf;
    }

    /**
     * Counts are ints while each reward is a String, unlike PostTaskBean.ObjBean where rewards are
     * ints, so values copied between the two need parsing or formatting.
     */
    public static class EmpPerfDto implements Serializable {

        private int shareShopNum;
        private String shareShopReward;
        private int shareGoodsNum;
        private String shareGoodsReward;
        private int saleMemNum;
        private String saleMemReward;
        private int shareActivityNum;
        private String shareActivityReward;
        private int shareCoupNum;
        private String shareCoupReward;
        private int mserviceServiceNum;
        private String mserviceServiceReward;
        private int mserviceAppNum;
        private String mserviceAppReward;
        private int saleCardNum;
        private String saleCardReward;
    }


    /**
     * Declared after the nested class; like weekNum, it is a list reference held as given and null
     * until set.
     */
    private List<String> mserviceIds;

    public String getOnTime() {
        return onTime;
    }

    public void setOnTime(String onTime) {
        this.onTime = onTime;
    }

    public String getOffTime() {
        return offTime;
    }

    public void setOffTime(String offTime) {
        this.offTime = offTime;
    }

    public String getJishiTypeName() {
        return jishiTypeName;
    }

    public void setJishiTypeName(String jishiTypeName) {
        this.jishiTypeName = jishiTypeName;
    }

    public List<String> getMserviceIds() {
        return mserviceIds;
    }

    public void setMserviceIds(List<String> mserviceIds) {
        this.mserviceIds = mserviceIds;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getWeekNumStr() {
        return weekNumStr;
    }

    public void setWeekNumStr(String weekNumStr) {
        this.weekNumStr = weekNumStr;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }


    public String getWeichatNickName() {
        return weichatNickName;
    }

    public void setWeichatNickName(String weichatNickName) {
        this.weichatNickName = weichatNickName;
    }

    public String getEmpTypeId() {
        return empTypeId;
    }

    public void setEmpTypeId(String empTypeId) {
        this.empTypeId = empTypeId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpTypeName() {
        return empTypeName;
    }

    public void setEmpTypeName(String empTypeName) {
        this.empTypeName = empTypeName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public List<Integer> getWeekNum() {
        return weekNum;
    }

    public void setWeekNum(List<Integer> weekNum) {
        this.weekNum = weekNum;
    }
}
