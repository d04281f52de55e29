/*
 * Mutable holder for one list row, filled through whichever constructor fits the row. The texts
 * start as empty strings rather than null, and the int and both flags start at 0 and false. Each
 * constructor sets only the fields it names, so new RecyBean("a", true) leaves str2, str3 and i1
 * at their defaults.
 */
package com.zq.virtualcall.tools.net.bean;

/**
 * One row of a list: up to three texts, a number (a resource or plan id) and two flags (selected,
 * checked).
 */
public class RecyBean {
    /**
     * Because of these defaults, the getters return "" rather than null unless a setter is later
     * passed null.
     */
    private String str1 = "";
    private String str2 = "";
    private String str3 = "";
    private int i1;
    private boolean bl1;
    private boolean bl2;

    public RecyBean() {
    }

    public RecyBean(int i1) {
        this.i1 = i1;
    }

    public RecyBean(String str1, String str2) {
        this.str1 = str1;
        this.str2 = str2;
    }

    public RecyBean(String str1, boolean bl1) {
        this.str1 = str1;
        this.bl1 = bl1;
    }

    public RecyBean(String str1, boolean bl1, int i1) {
        this.str1 = str1;
        this.bl1 = bl1;
        this.i1 = i1;
    }

    public RecyBean(String str1, boolean bl1, boolean bl2) {
        this.str1 = str1;
        this.bl1 = bl1;
        this.bl2 = bl2;
    }

    public String getStr1() {
        return str1;
    }

    public void setStr1(String str1) {
        this.str1 = str1;
    }

    public String getStr2() {
        return str2;
    }

    public void setStr2(String str2) {
        this.str2 = str2;
    }

    public String getStr3() {
        return str3;
    }

    public void setStr3(String str3) {
        this.str3 = str3;
    }

    public int getI1() {
        return i1;
    }

    public void setI1(int i1) {
        this.i1 = i1;
    }

    public boolean isBl1() {
        return bl1;
    }

    public void setBl1(boolean bl1) {
        this.bl1 = bl1;
    }

    public boolean isBl2() {
        return bl2;
    }

    public void setBl2(boolean bl2) {
        this.bl2 = bl2;
    }
}
