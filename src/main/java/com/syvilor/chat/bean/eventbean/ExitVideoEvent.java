package com.syvilor.chat.bean.eventbean;

/**
 * 点击返回的时候 通知消息
 */

public class ExitVideoEvent {
    
}
