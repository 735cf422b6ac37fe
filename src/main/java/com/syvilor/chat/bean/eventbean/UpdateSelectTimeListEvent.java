package com.syvilor.chat.bean.eventbean;

/**
 * 更新 时间 选择 通知
 */

public class UpdateSelectTimeListEvent {

    /**
     * Carries no data. The event type alone is the signal.
     */
    public UpdateSelectTimeListEvent() {
    }
}
