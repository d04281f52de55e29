/*
 * Gson fills this from the config answer. data stays null when the answer carries no data object,
 * for instance alongside an error code.
 */
package com.zq.virtualcall.tools.net.entity;

/** The app's switches ("1" on, "0" off) and the customer-service mail, read by the splash. */
public class AppConfigEntity extends Entity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Each switch is kept as text, so a check has to compare it with "1". A missing key leaves
         * the switch null.
         */
        private String paySwitch;
        private String advertisingSwitch;
        private String updateSwitch;
        private String customerServiceMail;

        public String getPaySwitch() {
            return paySwitch;
        }

        public String getAdvertisingSwitch() {
            return advertisingSwitch;
        }

        public String getUpdateSwitch() {
            return updateSwitch;
        }

        public String getCustomerServiceMail() {
            return customerServiceMail;
        }
    }
}
