/*
 * Answer envelope: status and msg come from BaseRepEntity, and ObjBean holds the payment
 * parameters returned for a top-up order. The parameters are passed through as received, with no
 * calculation.
 */
package com.peldevo.tour.api.user.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A WeChat pay order for a top-up: what the app hands to WeChat to pay it.
 */
public class RepWXBean extends BaseRepEntity {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Every field is a string, including the timestamp, so values keep the exact text the server
     * sent.
     */
    public static class ObjBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX and this annotation maps it to
         * the JSON key "package" both ways.
         */
        @JSONField(name = "package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as text, not a number, so it is passed on exactly as received.
         */
        private String timestamp;
        /**
         * The signature is passed through as received; nothing here computes or checks it.
         */
        private String sign;
        /**
         * An extra string carried with the order and not read here.
         */
        private String attach;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getAttach() {
            return attach;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }
    }
}
