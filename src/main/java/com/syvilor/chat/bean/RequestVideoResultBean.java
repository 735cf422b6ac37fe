package com.syvilor.chat.bean;

/**
 * 接受/拒绝视频邀请的结果。Nothing beyond status and msg is read.
 */
public class RequestVideoResultBean extends DefaultBean {
}
