/*
 * Mutable bean for an activity with a time window, shop, title, rules, a phone-required flag and
 * two lists. setDesp deletes any url key from each desp entry before it stores the list.
 */
package com.peldevo.tour.api.user.entity;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

public class GoldenEggDto {

    private String begTime;
    private String endTime;
    private String shopId;
    private String activityTitle;
    private String rules;
    private Boolean isPhoneNeccesary;
    private List<Map<String, Object>> rewardInfo;
    private List<JSONObject> desp;

    public List<Map<String, Object>> getRewardInfo() {
        return rewardInfo;
    }

    public void setRewardInfo(List<Map<String, Object>> rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * The flag is a Boolean wrapper, so null means unset; the accessor names drop the is prefix,
     * which makes the bean property phoneNeccesary.
     */
    public Boolean getPhoneNeccesary() {
        return isPhoneNeccesary;
    }

    public void setPhoneNeccesary(Boolean phoneNeccesary) {
        isPhoneNeccesary = phoneNeccesary;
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

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public List<JSONObject> getDesp() {
        return desp;
    }

    /**
     * desp and every entry in it must be non-null, or size() or containsKey throws
     * NullPointerException. Entries are edited in place, so the caller's objects lose url as well;
     * for example, an entry with keys url and title keeps only title.
     */
    public void setDesp(List<JSONObject> desp) {
        //移除url,只留下图片
        for (int i=0;i<desp.size();i++){
            JSONObject obj = desp.get(i);
            if(obj.containsKey("url")){
                obj.remove("url");
            }
        }
        this.desp = desp;
    }

}
