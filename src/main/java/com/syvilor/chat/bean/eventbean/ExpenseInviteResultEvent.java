/*
 * Plain holder, not Parcelable, of an accept-or-cancel result for an invite, with the other user's
 * ID and an order ID.
 */
package com.syvilor.chat.bean.eventbean;

/**
 * 资费页面，同意/取消 邀请后，发送通知到 资费页面  处理不同情况 的 消息
 */

public class ExpenseInviteResultEvent {

    /**
     * Defaults to false, so an event created without calling setAccpet reads as not accepted.
     */
    private boolean isAccpet;
    private String otherId;
    private String orderId;

    public boolean isAccpet() {
        return isAccpet;
    }

    public void setAccpet(boolean accpet) {
        isAccpet = accpet;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
