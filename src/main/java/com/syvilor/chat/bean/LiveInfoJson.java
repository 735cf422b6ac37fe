package com.syvilor.chat.bean;

/**
 * 直播间信息, handed to LiveRoomCallbacks.onLiveInfo. No field of it is read.
 */
public class LiveInfoJson {
}
