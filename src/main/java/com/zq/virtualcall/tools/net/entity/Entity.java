package com.zq.virtualcall.tools.net.entity;

/**
 * The server's answer: code 200 on success, otherwise msg says what went wrong.
 */
public class Entity {
    private int code;
    private String msg;

    public Entity() {
    }

    public Entity(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
