package com.syvilor.chat.bean;

/**
 * 匹配到的房间: userInfo.otherId is the peer (0 while there is none, so this user opens the room)
 * and userInfo.room_id the room.
 */
public class RoomBean extends DefaultBean {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {
        private int otherId;
        private String room_id;

        public int getOtherId() {
            return otherId;
        }

        public String getRoom_id() {
            return room_id;
        }
    }
}
