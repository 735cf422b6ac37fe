/*
 * Plain holder, not Parcelable, for the reply to a video-call request. Only the agree flag is set
 * at construction; setters fill the reservation IDs, the is_reserve flag, the room ID and the
 * other user's ID.
 */
package com.syvilor.chat.bean.eventbean;

/**
 * 选择时间 请求 视频通话 之后 的 通道 回复事件
 */

public class RequestVideoResultEvent {

    private boolean isAgree;
    /**
     * These three ints default to 0 and the two strings to null until set, so a receiver cannot
     * tell an unset value from a real 0.
     */
    private int reserve_order_id;
    private int reserve_aid;
    private int is_reserve;
    private String requestRoomId;
    private String otherId;

    public RequestVideoResultEvent(boolean isAgree) {
        this.isAgree = isAgree;
    }

    public int getIs_reserve() {
        return is_reserve;
    }

    public void setIs_reserve(int is_reserve) {
        this.is_reserve = is_reserve;
    }

    public int getReserve_aid() {
        return reserve_aid;
    }

    public void setReserve_aid(int reserve_aid) {
        this.reserve_aid = reserve_aid;
    }

    public int getReserve_order_id() {
        return reserve_order_id;
    }

    public void setReserve_order_id(int reserve_order_id) {
        this.reserve_order_id = reserve_order_id;
    }

    public boolean isAgree() {
        return isAgree;
    }

    public void setAgree(boolean agree) {
        isAgree = agree;
    }

    public String getRequestRoomId() {
        return requestRoomId;
    }

    public void setRequestRoomId(String requestRoomId) {
        this.requestRoomId = requestRoomId;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }
}
