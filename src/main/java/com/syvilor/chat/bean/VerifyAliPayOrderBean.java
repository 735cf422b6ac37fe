package com.syvilor.chat.bean;

/**
 * 支付宝订单校验的结果。Only status and msg are read: status 1 means the order is paid.
 */
public class VerifyAliPayOrderBean extends DefaultBean {
}
