/*
 * Holds a nested result object that groups task figures into four sections, with plain getters and
 * setters and no logic. ObjBean carries a service, a sales and a promote section, each holding two
 * Bean entries, plus a TaskResultBean of four int totals. Every Bean has the same shape: a type
 * code, a number, an expected number and a BigDecimal percentage. Because of that, code that reads
 * one entry can read any of them. Nothing is filled in here; all fields start as null or zero
 * until set.
 */
package com.peldevo.tour.api.user.entity;

import java.math.BigDecimal;

/**
 * Adds a single obj field to what BaseRepEntity supplies; obj stays null until setObj is called,
 * so readers must check it before going deeper.
 */
public class TaskExaminBean extends BaseRepEntity {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Container for the four sections; each is set only through its own setter, so any of them can
     * be null on its own.
     */
    public static class ObjBean {

        private ServiceTaskBean serviceTask;
        private SalesTaskBean salesTask;
        private TaskResultBean taskResult;
        private PromoteTaskBean promoteTask;

        public ServiceTaskBean getServiceTask() {
            return serviceTask;
        }

        public void setServiceTask(ServiceTaskBean serviceTask) {
            this.serviceTask = serviceTask;
        }

        public SalesTaskBean getSalesTask() {
            return salesTask;
        }

        public void setSalesTask(SalesTaskBean salesTask) {
            this.salesTask = salesTask;
        }

        public TaskResultBean getTaskResult() {
            return taskResult;
        }

        public void setTaskResult(TaskResultBean taskResult) {
            this.taskResult = taskResult;
        }

        public PromoteTaskBean getPromoteTask() {
            return promoteTask;
        }

        public void setPromoteTask(PromoteTaskBean promoteTask) {
            this.promoteTask = promoteTask;
        }


        /**
         * Pairs a service entry with a reservation entry, both using the shared Bean shape.
         */
        public static class ServiceTaskBean {

            private Bean service;
            private Bean reservation;


            public Bean getService() {
                return service;
            }

            public void setService(Bean service) {
                this.service = service;
            }

            public Bean getReservation() {
                return reservation;
            }

            public void setReservation(Bean reservation) {
                this.reservation = reservation;
            }


        }

        /**
         * Pairs the tuokeMember and cardSales entries, both using the shared Bean shape.
         */
        public static class SalesTaskBean {

            private Bean tuokeMember;
            private Bean cardSales;


            public Bean getTuokeMember() {
                return tuokeMember;
            }

            public void setTuokeMember(Bean tuokeMember) {
                this.tuokeMember = tuokeMember;
            }

            public Bean getCardSales() {
                return cardSales;
            }

            public void setCardSales(Bean cardSales) {
                this.cardSales = cardSales;
            }


        }

        /**
         * All four totals are ints that default to zero, so an unset total can't be told apart
         * from a real zero, and each is capped at Integer.MAX_VALUE.
         */
        public static class TaskResultBean {

            private int shopFans;
            private int money;
            private int count;
            private int shopMember;

            public int getShopFans() {
                return shopFans;
            }

            public void setShopFans(int shopFans) {
                this.shopFans = shopFans;
            }

            public int getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getShopMember() {
                return shopMember;
            }

            public void setShopMember(int shopMember) {
                this.shopMember = shopMember;
            }
        }

        /**
         * Pairs the shareActivity and shareProducts entries, both using the shared Bean shape.
         */
        public static class PromoteTaskBean {

            private Bean shareActivity;
            private Bean shareProducts;

            public Bean getShareActivity() {
                return shareActivity;
            }

            public void setShareActivity(Bean shareActivity) {
                this.shareActivity = shareActivity;
            }

            public Bean getShareProducts() {
                return shareProducts;
            }

            public void setShareProducts(Bean shareProducts) {
                this.shareProducts = shareProducts;
            }


        }

        /**
         * Shared entry shape reused by all six section slots; the int fields default to zero while
         * percentage stays null until set, so code that formats it must handle null.
         */
        public static class Bean {

            private int type;
            /**
             * BigDecimal keeps decimal values exact; nothing here checks it against number or
             * expectedNumber, so any ratio between them is just whatever was set.
             */
            private BigDecimal percentage;
            private int number;
            private int expectedNumber;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }


            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public BigDecimal getPercentage() {
                return percentage;
            }

            public void setPercentage(BigDecimal percentage) {
                this.percentage = percentage;
            }

            public int getExpectedNumber() {
                return expectedNumber;
            }

            public void setExpectedNumber(int expectedNumber) {
                this.expectedNumber = expectedNumber;
            }
        }
    }
}
