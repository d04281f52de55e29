/*
 * PayUtil.wxPay copies the seven fields after payBody, one for one, into a PayReq, so renaming a
 * field here means changing it there too.
 */
package com.zq.virtualcall.tools.net.entity;

/** An order for one plan: payBody for Alipay, or the fields of a WeChat PayReq. */
public class PayEntity extends Entity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String payBody;
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword and cannot be a field name. With no annotation, Gson reads
         * this value from a JSON key named packageValue.
         */
        private String packageValue;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPayBody() {
            return payBody;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
