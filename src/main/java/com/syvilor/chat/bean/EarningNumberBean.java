package com.syvilor.chat.bean;

/**
 * 收益数 (Pay/consumer_log)。Nothing beyond status and msg is read.
 */
public class EarningNumberBean extends DefaultBean {
}
