/*
 * Gson fills the list of plans. data stays null when the answer carries none.
 */
package com.zq.virtualcall.tools.net.entity;

import java.util.List;

/** The VIP plans on sale. */
public class MemberPlanEntity extends Entity {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        /**
         * The prices stay strings and are never parsed here, so their format is whatever the
         * server sends. planId is 0 when missing.
         */
        private int planId;
        private String planName;
        private String actualPrice;
        private String proposedPrice;

        public int getPlanId() {
            return planId;
        }

        public String getPlanName() {
            return planName;
        }

        public String getActualPrice() {
            return actualPrice;
        }

        public String getProposedPrice() {
            return proposedPrice;
        }
    }
}
