/*
 * One article of a feed, held as a mutable bean. getItemType returns the features value, so a
 * multi-type adapter picks the row layout from it directly. The nested StatisticsBean holds a
 * count and a list of phone strings. Both classes implement Serializable, so a whole item can be
 * Java-serialized with its statistics. Any field added to either class must be serializable too.
 */
package com.evtavio.stroe.area.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * An article of the goods-station feed. Its features number is the row layout it is shown with
 * (0 to 5).
 */
public class TestLayoutBean implements MultiItemEntity, Serializable {
    private String articleId;
    private String authorId;
    private String shopName;
    private String titleContent;
    private String titleUrl;
    private String articleContent;
    /**
     * The date is an unparsed string.
     */
    private String date;
    /**
     * A display name that is independent of the features number; nothing keeps the two consistent.
     */
    private String featuresName;
    /**
     * Any int is stored; nothing here checks the 0 to 5 range.
     */
    private int features;
    private StatisticsBean statistics;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getTitleContent() {
        return titleContent;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFeaturesName() {
        return featuresName;
    }

    public void setFeaturesName(String featuresName) {
        this.featuresName = featuresName;
    }

    public int getFeatures() {
        return features;
    }

    public void setFeatures(int features) {
        this.features = features;
    }

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    /**
     * Returns the features value unchanged: features 3 gives item type 3. A value with no
     * registered layout is left to the adapter to handle.
     */
    @Override
    public int getItemType() {
        return features;
    }

    /**
     * Statistics of one article. sum is stored on its own, so nothing makes it equal to
     * phone.size().
     */
    public static class StatisticsBean implements Serializable {
        private int sum;
        /**
         * Null when the property is absent; the getter returns the stored list itself.
         */
        private List<String> phone;

        public int getSum() {
            return sum;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public List<String> getPhone() {
            return phone;
        }

        public void setPhone(List<String> phone) {
            this.phone = phone;
        }
    }
}
