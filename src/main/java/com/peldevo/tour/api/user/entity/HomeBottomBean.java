/*
 * Holds a second nested response as plain mutable objects: the outer bean wraps one ObjBean, which
 * carries an UPComingBean with a count and message items, an InformationBeanX and an
 * ExtendedLessonBean that each pair a count with a list of entries, and a list of CouponBean
 * records. Beyond getters and setters, the only code sits in the two entry types: each constructor
 * fixes a classTxt label, and each getStatistics replaces a null statistics field with a stored
 * placeholder on first read. ObjBean and its nested types implement Serializable, so an ObjBean
 * tree can go through Java serialization provided every list it holds is serializable too. All
 * other fields start at null, 0 or false.
 */
package com.peldevo.tour.api.user.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds only the obj field to what it inherits; this outer type does not itself declare
 * Serializable.
 */
public class HomeBottomBean extends BaseRepEntity {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Declares no serialVersionUID, so the JVM derives one from the class shape; adding, removing
     * or retyping fields makes previously serialized forms fail to deserialize.
     */
    public static class ObjBean implements Serializable{

        /**
         * The field is named abnormal but exposed through getUpcoming and setUpcoming, so
         * JavaBeans introspection sees a property called upcoming; renaming either the accessors
         * or the field changes which name such tools use.
         */
        private UPComingBean abnormal;
        private InformationBeanX information;
        private ExtendedLessonBean extendedLesson;
        /**
         * Stored by reference as given, without copying; null and an empty list stay distinct.
         */
        private List<CouponBean> coupon;

        public   UPComingBean getUpcoming() {
            return abnormal;
        }

        public void setUpcoming(UPComingBean abnormal) {
            this.abnormal = abnormal;
        }

        public InformationBeanX getInformation() {
            return information;
        }

        public void setInformation(InformationBeanX information) {
            this.information = information;
        }

        public ExtendedLessonBean getExtendedLesson() {
            return extendedLesson;
        }

        public void setExtendedLesson(ExtendedLessonBean extendedLesson) {
            this.extendedLesson = extendedLesson;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        public void setCoupon(List<CouponBean> coupon) {
            this.coupon = coupon;
        }

        /**
         * count is an int kept apart from the list, so nothing keeps it equal to
         * extendedLessonInfo.size(); a count of 5 beside a two-entry list is stored as is.
         */
        public static class ExtendedLessonBean implements Serializable {

            private int count;
            private List<ExtendedLessonInfoBean> extendedLessonInfo;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public List<ExtendedLessonInfoBean> getExtendedLessonInfo() {
                return extendedLessonInfo;
            }

            public void setExtendedLessonInfo(List<ExtendedLessonInfoBean> extendedLessonInfo) {
                this.extendedLessonInfo = extendedLessonInfo;
            }

            /**
             * The constructor runs before any field is populated, so every instance starts with
             * the same fixed classTxt label; there is no setClassTxt, so through the accessors
             * that label stays as set here.
             */
            public static class ExtendedLessonInfoBean implements Serializable {
                public ExtendedLessonInfoBean() {
                    classTxt = "拓课案例";
                }

                private String authorId;
                private String titleUrl;
                private String titleContent;
                private String articleId;
                private String articleContent;
                private int delFlag;
                private int disabled;
                /**
                 * A String here, whereas InformationBean and CouponBean keep createDate as long,
                 * so code moving dates between these types must convert.
                 */
                private String createDate;
                private int features;
                private String shopName;//门店名称
                private int shopType;
                private String classTxt;

                /**
                 * Left null by the constructor; the first getStatistics call fills it in.
                 */
                private StatisticsBean statistics;
                private int classification;

                public String getAuthorId() {
                    return authorId;
                }

                public void setAuthorId(String authorId) {
                    this.authorId = authorId;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public String getTitleContent() {
                    return titleContent;
                }

                public void setTitleContent(String titleContent) {
                    this.titleContent = titleContent;
                }

                public String getShopName() {
                    return shopName;
                }

                public void setShopName(String shopName) {
                    this.shopName = shopName;
                }

                public String getClassTxt() {
                    return classTxt;
                }

                // Falls back to placeholder statistics when none were delivered
                public StatisticsBean getStatistics() {
                    // The placeholder is assigned to the field, not just returned, so the first
                    // read mutates this object and each later read returns that same instance with
                    // one phone entry and a sum of 1; only setStatistics replaces it, and
                    // setStatistics(null) lets the next read build a fresh one.
                    if (statistics == null) {
                        statistics = new StatisticsBean();
                        // phone and sum are private to StatisticsBean, yet this code writes them
                        // directly because Java lets nested classes of the same top-level class
                        // reach each other's private members.
                        statistics.phone = new ArrayList<>();
                        statistics.phone.add("137*****256");
                        statistics.sum = 1;
                    }
                    return statistics;
                }

                public void setStatistics(StatisticsBean statistics) {
                    this.statistics = statistics;
                }

                public String getArticleContent() {
                    return articleContent;
                }

                public void setArticleContent(String articleContent) {
                    this.articleContent = articleContent;
                }

                public String getArticleId() {
                    return articleId;
                }

                public void setArticleId(String articleId) {
                    this.articleId = articleId;
                }

                public int getClassification() {
                    return classification;
                }

                public void setClassification(int classification) {
                    this.classification = classification;
                }

                public int getDelFlag() {
                    return delFlag;
                }

                public void setDelFlag(int delFlag) {
                    this.delFlag = delFlag;
                }

                public int getDisabled() {
                    return disabled;
                }

                public void setDisabled(int disabled) {
                    this.disabled = disabled;
                }

                public int getFeatures() {
                    return features;
                }

                public void setFeatures(int features) {
                    this.features = features;
                }

                public int getShopType() {
                    return shopType;
                }

                public void setShopType(int shopType) {
                    this.shopType = shopType;
                }

                public String getTitleUrl() {
                    return titleUrl;
                }

                public void setTitleUrl(String titleUrl) {
                    this.titleUrl = titleUrl;
                }
            }
        }

        /**
         * Used by both entry types; sum is an int stored apart from the phone list, so nothing
         * ties it to phone.size().
         */
        public static class StatisticsBean implements Serializable {

            private List<String> phone;
            private int sum;

            public List<String> getPhone() {
                return phone;
            }

            public void setPhone(List<String> phone) {
                this.phone = phone;
            }

            public int getSum() {
                return sum;
            }

            public void setSum(int sum) {
                this.sum = sum;
            }
        }

        /**
         * Same count-plus-list shape as ExtendedLessonBean; count is not derived from the list, so
         * the two can disagree.
         */
        public static class InformationBeanX implements Serializable {

            private int count;
            private List<InformationBean> information;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public List<InformationBean> getInformation() {
                return information;
            }

            public void setInformation(List<InformationBean> information) {
                this.information = information;
            }

            /**
             * Mirrors ExtendedLessonInfoBean field for field except that createDate is a long; its
             * constructor likewise fixes classTxt to its own label, with no setter to change it.
             */
            public static class InformationBean implements Serializable {
                public InformationBean() {
                    classTxt = "行业资讯";
                }

                private String authorId;
                private String titleUrl;
                private String titleContent;
                private String articleId;
                private String articleContent;
                private int delFlag;
                private int disabled;
                /**
                 * A long, so when unset it reads 0 rather than null and cannot be told apart from
                 * a real 0.
                 */
                private long createDate;
                private String classTxt;
                private StatisticsBean statistics;
                private int classification;
                private int features;
                private String shopName;//门店名称
                private int shopType;


                public String getAuthorId() {
                    return authorId;
                }

                public void setAuthorId(String authorId) {
                    this.authorId = authorId;
                }

                public String getTitleContent() {
                    return titleContent;
                }

                public void setTitleContent(String titleContent) {
                    this.titleContent = titleContent;
                }

                public String getShopName() {
                    return shopName;
                }

                public void setShopName(String shopName) {
                    this.shopName = shopName;
                }

                public long getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(long createDate) {
                    this.createDate = createDate;
                }

                public String getClassTxt() {
                    return classTxt;
                }

                // Falls back to placeholder statistics when none were delivered
                public StatisticsBean getStatistics() {
                    // Same stored placeholder as in ExtendedLessonInfoBean but with a different
                    // fixed phone entry; once built on first read it stays until setStatistics
                    // replaces it.
                    if (statistics == null) {
                        statistics = new StatisticsBean();
                        statistics.phone = new ArrayList<>();
                        statistics.phone.add("138*****256");
                        statistics.sum = 1;
                    }
                    return statistics;
                }

                public void setStatistics(StatisticsBean statistics) {
                    this.statistics = statistics;
                }

                public String getArticleContent() {
                    return articleContent;
                }

                public void setArticleContent(String articleContent) {
                    this.articleContent = articleContent;
                }

                public String getArticleId() {
                    return articleId;
                }

                public void setArticleId(String articleId) {
                    this.articleId = articleId;
                }

                public int getClassification() {
                    return classification;
                }

                public void setClassification(int classification) {
                    this.classification = classification;
                }

                public int getDelFlag() {
                    return delFlag;
                }

                public void setDelFlag(int delFlag) {
                    this.delFlag = delFlag;
                }

                public int getDisabled() {
                    return disabled;
                }

                public void setDisabled(int disabled) {
                    this.disabled = disabled;
                }

                public int getFeatures() {
                    return features;
                }

                public void setFeatures(int features) {
                    this.features = features;
                }

                public int getShopType() {
                    return shopType;
                }

                public void setShopType(int shopType) {
                    this.shopType = shopType;
                }

                public String getTitleUrl() {
                    return titleUrl;
                }

                public void setTitleUrl(String titleUrl) {
                    this.titleUrl = titleUrl;
                }
            }
        }

        public static class CouponBean implements Serializable {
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

            public int getActivityType() {
                return activityType;
            }

            public void setActivityType(int activityType) {
                this.activityType = activityType;
            }

            /**
             * This pair reads and writes the field isNewCustomer; by JavaBeans rules an is-getter
             * with setNewCustomer forms the property newCustomer.
             */
            public boolean isNewCustomer() {
                return isNewCustomer;
            }

            public void setNewCustomer(boolean newCustomer) {
                isNewCustomer = newCustomer;
            }

            /**
             * Likewise this pair works on the field isPayCoupon and forms the bean property
             * payCoupon.
             */
            public boolean isPayCoupon() {
                return isPayCoupon;
            }

            public void setPayCoupon(boolean payCoupon) {
                isPayCoupon = payCoupon;
            }

            private String shopId;
            private int status;
            /**
             * begTime and endTime are unparsed strings, so any check that the start precedes the
             * end is left to callers.
             */
            private String endTime;
            private String begTime;
            private String activityTitle;
            private int activityType;
            private String activityId;
            private int consumeNumber;
            /**
             * 奖励方式
             */
            private String rewardType;
            /**
             * A String rather than a number, so arithmetic on it needs parsing first, which fails
             * on non-numeric text.
             */
            private String rewardNumber;
            private boolean isPayCoupon;
            private boolean isNewCustomer;
            private boolean payCoupon;
            private boolean newCustomer;
            /**
             * A long like InformationBean.createDate; 0 covers both an unset value and a real 0.
             */
            private long createDate;
            private boolean disabled;
            private boolean delFlag;

            public int isStatus() {
                return status;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getConsumeNumber() {
                return consumeNumber;
            }

            public void setConsumeNumber(int consumeNumber) {
                this.consumeNumber = consumeNumber;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getBegTime() {
                return begTime;
            }

            public void setBegTime(String begTime) {
                this.begTime = begTime;
            }

            public String getActivityTitle() {
                return activityTitle;
            }

            public void setActivityTitle(String activityTitle) {
                this.activityTitle = activityTitle;
            }

            public String getActivityId() {
                return activityId;
            }

            public void setActivityId(String activityId) {
                this.activityId = activityId;
            }

            public String getRewardType() {
                return rewardType;
            }

            public void setRewardType(String rewardType) {
                this.rewardType = rewardType;
            }

            public String getRewardNumber() {
                return rewardNumber;
            }

            public void setRewardNumber(String rewardNumber) {
                this.rewardNumber = rewardNumber;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }
        }

        /**
         * Holds abnormalNumber and the abnormalInfo list independently, so the count need not
         * match the list size.
         */
        public static class UPComingBean implements Serializable {
            private int abnormalNumber;
            /**
             * Has no access modifier, so code in the same package can read or replace the list
             * directly without the setter.
             */
            List<AbnormalInfo> abnormalInfo;

            public List<AbnormalInfo> getAbnormalInfo() {
                return abnormalInfo;
            }

            public void setAbnormalInfo(List<AbnormalInfo> abnormalInfo) {
                this.abnormalInfo = abnormalInfo;

            }

            public int getAbnormalNumber() {
                return abnormalNumber;
            }

            public void setAbnormalNumber(int abnormalNumber) {
                this.abnormalNumber = abnormalNumber;
            }

            /**
             * Each item carries three strings with no defaults, so details, message and buttonName
             * all read null until set.
             */
            public static class AbnormalInfo implements Serializable {
                private String details;
                private String message;
                private String buttonName;


                public String getDetails() {
                    return details;
                }

                public void setDetails(String details) {
                    this.details = details;
                }

                public String getMessage() {
                    return message;
                }

                public void setMessage(String message) {
                    this.message = message;
                }

                public String getButtonName() {
                    return buttonName;
                }

                public void setButtonName(String buttonName) {
                    this.buttonName = buttonName;
                }
            }
        }
    }
}
