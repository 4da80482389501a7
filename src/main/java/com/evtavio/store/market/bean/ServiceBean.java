/*
 * Holds one service as a plain data object, with a getter and setter per field and no logic.
 * ServiceManageAdapter shows goodsName, duration and goodsPrice. Price and duration are Strings,
 * so they display as stored, with no number formatting. The nested GoodsStcidsBean carries the
 * same six category values as ServiceClassifyBean, but with underscore field names and accessors.
 * The two types are therefore not interchangeable, and moving data between them means copying each
 * field.
 */
package com.evtavio.store.market.bean;

import java.util.List;

public class ServiceBean {
    /**
     * goodsId and storeId are ints, so an unset one reads as 0.
     */
    private int goodsId;
    private int storeId;
    private String goodsName;
    /**
     * Kept as a String and passed straight to a TextView by ServiceManageAdapter.
     */
    private String goodsPrice;
    private String goodsBody;
    private String goodsImage;
    private String storeName;
    /**
     * Minutes as text; ServiceManageAdapter appends it to a label, so it is never parsed here.
     */
    private String duration;
    /**
     * Stays null until setGoodsStcids is called, so callers of getGoodsStcids must allow for null.
     */
    private List<GoodsStcidsBean> goodsStcids;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getGoodsBody() {
        return goodsBody;
    }

    public void setGoodsBody(String goodsBody) {
        this.goodsBody = goodsBody;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public List<GoodsStcidsBean> getGoodsStcids() {
        return goodsStcids;
    }

    public void setGoodsStcids(List<GoodsStcidsBean> goodsStcids) {
        this.goodsStcids = goodsStcids;
    }

    /**
     * Category entry attached to a service; its int fields default to 0 and its name to null until
     * set.
     */
    public static class GoodsStcidsBean {
        private int store_id;
        private int storegc_id;
        private String storegc_name;
        private int storegc_parent_id;
        private int storegc_sort;
        private int storegc_state;

        public int getStore_id() {
            return store_id;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public int getStoregc_id() {
            return storegc_id;
        }

        public void setStoregc_id(int storegc_id) {
            this.storegc_id = storegc_id;
        }

        public String getStoregc_name() {
            return storegc_name;
        }

        public void setStoregc_name(String storegc_name) {
            this.storegc_name = storegc_name;
        }

        public int getStoregc_parent_id() {
            return storegc_parent_id;
        }

        public void setStoregc_parent_id(int storegc_parent_id) {
            this.storegc_parent_id = storegc_parent_id;
        }

        public int getStoregc_sort() {
            return storegc_sort;
        }

        public void setStoregc_sort(int storegc_sort) {
            this.storegc_sort = storegc_sort;
        }

        public int getStoregc_state() {
            return storegc_state;
        }

        public void setStoregc_state(int storegc_state) {
            this.storegc_state = storegc_state;
        }
    }
}
