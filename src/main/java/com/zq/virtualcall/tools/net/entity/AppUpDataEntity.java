/*
 * Gson fills data from the version answer and leaves it null when the answer has none.
 */
package com.zq.virtualcall.tools.net.entity;

/** The newest published version of the app. */
public class AppUpDataEntity extends Entity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * As an int, the version code compares numerically. When the key is missing, Gson leaves
         * it at 0.
         */
        private int appVersionCode;
        private String appVersionName;
        private String appDownloadUrl;
        private String appDescription;

        public int getAppVersionCode() {
            return appVersionCode;
        }

        public String getAppVersionName() {
            return appVersionName;
        }

        public String getAppDownloadUrl() {
            return appDownloadUrl;
        }

        public String getAppDescription() {
            return appDescription;
        }
    }
}
