package com.syvilor.chat.bean;

/**
 * 服务器时间. time is a number in a string, compared with the push's requestTime.
 */
public class GetServiceTimeBean extends DefaultBean {
    private String time;

    public String getTime() {
        return time;
    }
}
