/*
 * Plain holder, not Parcelable, for the other user's ID, an order ID and a renew duration.
 */
package com.syvilor.chat.bean.eventbean;

/**
 * 随机匹配中弹出 续时框 所需要的通道对象
 */
public class RandomRenewEvent {

    private String otherId; // 对方的用户ID
    private String order_id; // 订单ID
    /**
     * Defaults to 0 when setRenewTime is never called; this class does not fix its unit.
     */
    private int renewTime; // 续时时间


    public int getRenewTime() {
        return renewTime;
    }

    public void setRenewTime(int renewTime) {
        this.renewTime = renewTime;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
