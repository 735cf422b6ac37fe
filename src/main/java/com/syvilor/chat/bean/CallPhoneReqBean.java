package com.syvilor.chat.bean;

/**
 * 付费视频邀请的下单结果: the order id of the invitation.
 */
public class CallPhoneReqBean extends DefaultBean {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
