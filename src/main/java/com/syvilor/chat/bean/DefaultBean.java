package com.syvilor.chat.bean;

/**
 * Every server answer carries status (1 = success) and msg. Also parsed as is where nothing else
 * is read.
 */
public class DefaultBean {
    protected String msg;
    protected int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
