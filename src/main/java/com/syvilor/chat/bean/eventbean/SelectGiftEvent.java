/*
 * Plain holder, not Parcelable, of five strings describing a chosen gift: the opposite user's ID,
 * gift ID, time, price and name.
 */
package com.syvilor.chat.bean.eventbean;

/**
 * 选择了礼物之后 发送的 通知消息 和数据
 */
public class SelectGiftEvent {

    private String opposite_id;
    private String gift_id;
    private String time;
    /**
     * The amount is kept as a String, so comparing or summing it needs parsing. Every field stays
     * null until its setter runs.
     */
    private String gift_money;
    private String gift_name;

    public String getOpposite_id() {
        return opposite_id;
    }

    public void setOpposite_id(String opposite_id) {
        this.opposite_id = opposite_id;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGift_money() {
        return gift_money;
    }

    public void setGift_money(String gift_money) {
        this.gift_money = gift_money;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }
}
