package com.syvilor.chat.bean.eventbean;

/**
 * 预约的时间到了, with the push's message ("" when it had none).
 */
public class ReserveEndEvent {
    private String msg;

    public ReserveEndEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
