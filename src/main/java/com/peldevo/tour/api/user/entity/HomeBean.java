/*
 * Holds a nested response as plain mutable objects: the outer bean wraps one ObjBean, which
 * carries a PerformanceBean made of seven paired integer metric groups and a list of ShopInfoBean
 * records. No type here contains logic; every getter returns exactly what the matching setter
 * stored, and fields never set keep Java defaults, null for objects and lists, 0 for int and false
 * for boolean. Data moves only by assignment, from whoever fills the tree down to readers going
 * through getObj, getPerformance and the metric getters. Nothing is created lazily, so any level
 * of a chained read such as getObj().getPerformance().getShopFans() can be null and needs a check.
 */
package com.peldevo.tour.api.user.entity;

import java.util.List;

/**
 * Adds only the obj field to what it inherits from BaseRepEntity.
 */
public class HomeBean extends BaseRepEntity {
    /**
     * Starts null; getObj returns null until setObj runs, and setObj(null) clears it again.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Static nested, so it can be created without an enclosing HomeBean instance; it pairs one
     * metrics block with any number of shop records.
     */
    public static class ObjBean {
        private PerformanceBean performance;
        /**
         * setShopInfo stores the caller's list reference without copying, so later changes the
         * caller makes to that list show through getShopInfo, and an empty list stays distinct
         * from null.
         */
        private List<ShopInfoBean> shopInfo;

        public PerformanceBean getPerformance() {
            return performance;
        }

        public void setPerformance(PerformanceBean performance) {
            this.performance = performance;
        }

        public List<ShopInfoBean> getShopInfo() {
            return shopInfo;
        }

        public void setShopInfo(List<ShopInfoBean> shopInfo) {
            this.shopInfo = shopInfo;
        }

        /**
         * One record per shop; identifiers, dates, phone and media locations are all raw strings,
         * so nothing here parses or checks their format and any text, including an empty string,
         * is accepted.
         */
        public static class ShopInfoBean {
            private String address;
            private String addressDetail;
            private String bannerUrl;
            private String createDate;
            private String createUserId;
            /**
             * delFlag and disabled are boolean with is-prefixed getters, so by JavaBeans naming
             * their properties are delFlag and disabled.
             */
            private boolean delFlag;
            private boolean disabled;
            /**
             * Unlike the two flags above, this is an int, so it can hold values other than 0 and
             * 1; its getter is getIsDefault, which makes the bean property name isDefault.
             */
            private int isDefault;
            private String licenseUrl;
            private String ownerIdcardUrl;
            private String phone;
            private String shopId;
            private String shopName;
            private String shopTypeId;
            private String shopVideoUrl;
            /**
             * createDate and updateDate are plain strings, so comparing them orders by text rather
             * than by time unless their format happens to sort that way.
             */
            private String updateDate;
            private String wechatNum;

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

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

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



            public int getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            public String getLicenseUrl() {
                return licenseUrl;
            }

            public void setLicenseUrl(String licenseUrl) {
                this.licenseUrl = licenseUrl;
            }

            public String getOwnerIdcardUrl() {
                return ownerIdcardUrl;
            }

            public void setOwnerIdcardUrl(String ownerIdcardUrl) {
                this.ownerIdcardUrl = ownerIdcardUrl;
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

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getShopTypeId() {
                return shopTypeId;
            }

            public void setShopTypeId(String shopTypeId) {
                this.shopTypeId = shopTypeId;
            }

            public String getShopVideoUrl() {
                return shopVideoUrl;
            }

            public void setShopVideoUrl(String shopVideoUrl) {
                this.shopVideoUrl = shopVideoUrl;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public String getWechatNum() {
                return wechatNum;
            }

            public void setWechatNum(String wechatNum) {
                this.wechatNum = wechatNum;
            }
        }

        /**
         * The seven groups come in two shapes: ShopMemberBean, OrderPriceBean, OrderNumberBean and
         * ShopFansBean each hold orderNowadays and orderPoor, while ReservationBean, ActivityBean
         * and ServiceNumberBean each pair expectedNumber with a count of their own. No group
         * refers to another, so each can be set or left null independently.
         */
        public static class PerformanceBean {
            private ActivityBean activity;
            private OrderNumberBean orderNumber;
            private OrderPriceBean orderPrice;
            private ReservationBean reservation;
            private ServiceNumberBean serviceNumber;
            private ShopFansBean shopFans;
            private ShopMemberBean shopMember;

            public ShopFansBean getShopFans() {
                return shopFans;
            }

            public void setShopFans(ShopFansBean shopFans) {
                this.shopFans = shopFans;
            }

            public ServiceNumberBean getServiceNumber() {
                return serviceNumber;
            }

            public void setServiceNumber(ServiceNumberBean serviceNumber) {
                this.serviceNumber = serviceNumber;
            }

            public OrderNumberBean getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(OrderNumberBean orderNumber) {
                this.orderNumber = orderNumber;
            }

            public ActivityBean getActivity() {
                return activity;
            }

            public void setActivity(ActivityBean activity) {
                this.activity = activity;
            }

            public ReservationBean getReservation() {
                return reservation;
            }

            public void setReservation(ReservationBean reservation) {
                this.reservation = reservation;
            }

            public OrderPriceBean getOrderPrice() {
                return orderPrice;
            }

            public void setOrderPrice(OrderPriceBean orderPrice) {
                this.orderPrice = orderPrice;
            }

            public ShopMemberBean getShopMember() {
                return shopMember;
            }

            public void setShopMember(ShopMemberBean shopMember) {
                this.shopMember = shopMember;
            }

            /**
             * Same two-int shape as OrderPriceBean, OrderNumberBean and ShopFansBean, but the
             * types are distinct, so an instance of one cannot be passed where another is expected
             * even though the fields match.
             */
            public static class ShopMemberBean {
                private int orderNowadays;
                private int orderPoor;

                public int getOrderPoor() {
                    return orderPoor;
                }

                public void setOrderPoor(int orderPoor) {
                    this.orderPoor = orderPoor;
                }

                public int getOrderNowadays() {
                    return orderNowadays;
                }

                public void setOrderNowadays(int orderNowadays) {
                    this.orderNowadays = orderNowadays;
                }
            }

            /**
             * Both values are int, so they must fit the int range and cannot carry fractional
             * parts.
             */
            public static class OrderPriceBean {
                private int orderNowadays;
                private int orderPoor;

                public int getOrderPoor() {
                    return orderPoor;
                }

                public void setOrderPoor(int orderPoor) {
                    this.orderPoor = orderPoor;
                }

                public int getOrderNowadays() {
                    return orderNowadays;
                }

                public void setOrderNowadays(int orderNowadays) {
                    this.orderNowadays = orderNowadays;
                }
            }

            /**
             * Both counts default to 0, so once this group exists an unset count and a real zero
             * read the same.
             */
            public static class ReservationBean {
                private int expectedNumber;
                private int reservationNumber;

                public int getReservationNumber() {
                    return reservationNumber;
                }

                public void setReservationNumber(int reservationNumber) {
                    this.reservationNumber = reservationNumber;
                }

                public int getExpectedNumber() {
                    return expectedNumber;
                }

                public void setExpectedNumber(int expectedNumber) {
                    this.expectedNumber = expectedNumber;
                }
            }

            /**
             * Same expectedNumber pairing as ReservationBean, with activityNumber as the count;
             * field declaration order has no effect on behaviour.
             */
            public static class ActivityBean {
                private int activityNumber;
                private int expectedNumber;

                public int getExpectedNumber() {
                    return expectedNumber;
                }

                public void setExpectedNumber(int expectedNumber) {
                    this.expectedNumber = expectedNumber;
                }

                public int getActivityNumber() {
                    return activityNumber;
                }

                public void setActivityNumber(int activityNumber) {
                    this.activityNumber = activityNumber;
                }
            }

            /**
             * Same orderNowadays and orderPoor pair as the other order-shaped groups, each reading
             * 0 until set.
             */
            public static class OrderNumberBean {
                private int orderNowadays;
                private int orderPoor;

                public int getOrderPoor() {
                    return orderPoor;
                }

                public void setOrderPoor(int orderPoor) {
                    this.orderPoor = orderPoor;
                }

                public int getOrderNowadays() {
                    return orderNowadays;
                }

                public void setOrderNowadays(int orderNowadays) {
                    this.orderNowadays = orderNowadays;
                }
            }

            /**
             * PerformanceBean.getServiceNumber returns this whole bean, while getServiceNumber on
             * this bean returns the int count, so the same method name yields different types
             * depending on the receiver.
             */
            public static class ServiceNumberBean {
                private int expectedNumber;
                private int serviceNumber;

                public int getServiceNumber() {
                    return serviceNumber;
                }

                public void setServiceNumber(int serviceNumber) {
                    this.serviceNumber = serviceNumber;
                }

                public int getExpectedNumber() {
                    return expectedNumber;
                }

                public void setExpectedNumber(int expectedNumber) {
                    this.expectedNumber = expectedNumber;
                }
            }

            /**
             * Same shape as the other orderNowadays and orderPoor groups; both fields stay 0 until
             * their setters run.
             */
            public static class ShopFansBean {
                private int orderNowadays;
                private int orderPoor;

                public int getOrderPoor() {
                    return orderPoor;
                }

                public void setOrderPoor(int orderPoor) {
                    this.orderPoor = orderPoor;
                }

                public int getOrderNowadays() {
                    return orderNowadays;
                }

                public void setOrderNowadays(int orderNowadays) {
                    this.orderNowadays = orderNowadays;
                }
            }
        }
    }
}
