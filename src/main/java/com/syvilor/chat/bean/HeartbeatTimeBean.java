/*
 * Carries a server answer's time value, which is 0 when never set.
 */
package com.syvilor.chat.bean;

/**
 * 心跳间隔, in seconds.
 */
public class HeartbeatTimeBean extends DefaultBean {
    private int time;

    public int getTime() {
        return time;
    }
}
