package com.syvilor.chat.bean;

/**
 * 主播的标签 (hobbies), one string each.
 */
public class GetTagBean extends DefaultBean {
    private String[] info;

    public String[] getInfo() {
        return info;
    }
}
