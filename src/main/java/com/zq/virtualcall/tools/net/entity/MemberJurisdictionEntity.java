/*
 * Gson fills data with one entry per privilege, and content is that privilege's text. data stays
 * null when the answer carries none.
 */
package com.zq.virtualcall.tools.net.entity;

import java.util.List;

/** The VIP privileges. */
public class MemberJurisdictionEntity extends Entity {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
