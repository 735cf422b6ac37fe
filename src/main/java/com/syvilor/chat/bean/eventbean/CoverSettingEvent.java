/*
 * Plain holder, not Parcelable, pairing a friend ID with a cover-setting status string, plus
 * optional order and consumer IDs.
 */
package com.syvilor.chat.bean.eventbean;

/**
 * type 自定义类型
 * 处理封面设置
 * 处理结果返回
 */
public class CoverSettingEvent {
    private String friendId; // 好友ID
    private String faceStatus; // 封面设置状态

    /**
     * The constructor does not set these, so order_id and consumer_id stay null until their
     * setters are called.
     */
    private String order_id;
    private String consumer_id;

    /**
     * Both values are required positional arguments; there is no no-arg constructor.
     */
    public CoverSettingEvent(String friendId, String faceStatus) {
        this.friendId = friendId;
        this.faceStatus = faceStatus;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getFaceStatus() {
        return faceStatus;
    }

    public void setFaceStatus(String faceStatus) {
        this.faceStatus = faceStatus;
    }

    public String getConsumer_id() {
        return consumer_id;
    }

    public void setConsumer_id(String consumer_id) {
        this.consumer_id = consumer_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
