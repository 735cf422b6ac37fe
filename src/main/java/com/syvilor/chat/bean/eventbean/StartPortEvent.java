package com.syvilor.chat.bean.eventbean;

/**
 * 开始 初始化 通道事件
 */
public class StartPortEvent {


    /**
     * Carries no data. The event type alone is the signal.
     */
    public StartPortEvent() {
    }
}
