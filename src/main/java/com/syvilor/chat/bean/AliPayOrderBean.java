package com.syvilor.chat.bean;

/**
 * 支付宝下单的结果。Only status and msg are read: status 1 is a created order.
 */
public class AliPayOrderBean extends DefaultBean {
}
