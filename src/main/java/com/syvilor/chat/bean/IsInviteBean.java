package com.syvilor.chat.bean;

/**
 * 是否在邀请时段: isOpen 1 means random matching is open now; open_time and desc are shown as
 * they come.
 */
public class IsInviteBean extends DefaultBean {
    private int isOpen;
    private String open_time;
    private String desc;

    public int getIsOpen() {
        return isOpen;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getDesc() {
        return desc;
    }
}
