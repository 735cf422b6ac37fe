package com.syvilor.chat.bean.eventbean;

/**
 * 开始预约的视频: the host to call, the booked slot (aid) and its order.
 */
public class StartReserveVideoEvent {
    private String friend_id;
    private String aid;
    private String order_id;

    public StartReserveVideoEvent(String friend_id, String aid, String order_id) {
        this.friend_id = friend_id;
        this.aid = aid;
        this.order_id = order_id;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public String getAid() {
        return aid;
    }

    public String getOrder_id() {
        return order_id;
    }
}
