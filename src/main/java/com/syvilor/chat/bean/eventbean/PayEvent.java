package com.syvilor.chat.bean.eventbean;

/**
 * 选中的充值金额, posted by the recharge list.
 */
public class PayEvent {
    private String money;

    public PayEvent(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }
}
