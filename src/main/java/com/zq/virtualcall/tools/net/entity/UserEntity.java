/*
 * Every field is a string, so memberFlag and vipExpirationTime are not parsed here. data is null
 * when the answer carries none.
 */
package com.zq.virtualcall.tools.net.entity;

/** The user: after log-in it also carries the token. */
public class UserEntity extends Entity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String token;
        private String userName;
        private String memberFlag;
        private String vipExpirationTime;
        /**
         * Gson matches JSON keys by field name, so this all-lowercase key must stay spelled
         * exactly as the server sends it.
         */
        private String phonenumber;

        public String getToken() {
            return token;
        }

        public String getUserName() {
            return userName;
        }

        public String getMemberFlag() {
            return memberFlag;
        }

        public String getVipExpirationTime() {
            return vipExpirationTime;
        }

        public String getPhonenumber() {
            return phonenumber;
        }
    }
}
