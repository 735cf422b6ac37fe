package com.syvilor.chat.bean.eventbean;

/**
 * 开启计时，
 * 最先接通时候 中途 没有外来视频
 * 开始视频 计费
 */
public class VideoStartEvent {
    /**
     * Carries no data. The event type alone is the signal.
     */
    public VideoStartEvent() {
    }
}
