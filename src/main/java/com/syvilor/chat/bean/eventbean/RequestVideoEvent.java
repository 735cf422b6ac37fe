package com.syvilor.chat.bean.eventbean;

/**
 * 邀请好友视频: the friend to invite, posted by the friends list.
 */
public class RequestVideoEvent {
    private String friend_id;

    public RequestVideoEvent(String friend_id) {
        this.friend_id = friend_id;
    }

    public String getFriend_id() {
        return friend_id;
    }
}
