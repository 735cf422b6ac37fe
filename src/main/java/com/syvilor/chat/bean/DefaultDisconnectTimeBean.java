package com.syvilor.chat.bean;

/**
 * 付费邀请的通话时间 (Paynvitation/inviter_time): time is the length of the paid call in seconds.
 */
public class DefaultDisconnectTimeBean extends DefaultBean {
    private int time;

    public int getTime() {
        return time;
    }
}
