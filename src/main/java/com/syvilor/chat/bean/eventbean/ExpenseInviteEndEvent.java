package com.syvilor.chat.bean.eventbean;

/**
 * 付费邀请结束了. Carries no data; the event type alone is the signal.
 */
public class ExpenseInviteEndEvent {
}
