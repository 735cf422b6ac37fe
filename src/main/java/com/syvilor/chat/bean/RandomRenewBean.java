package com.syvilor.chat.bean;

/**
 * 续时的结果 (Renewinviter)。Nothing beyond status and msg is read.
 */
public class RandomRenewBean extends DefaultBean {
}
