package com.zq.virtualcall.tools.net.entity;

/** Customer service: the URL of its WeChat QR picture. */
public class CustomerServiceEntity extends Entity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String wxQr;

        public String getWxQr() {
            return wxQr;
        }
    }
}
