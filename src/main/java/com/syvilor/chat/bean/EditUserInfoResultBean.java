package com.syvilor.chat.bean;

/**
 * 修改个人资料的结果。Nothing beyond status and msg is read.
 */
public class EditUserInfoResultBean extends DefaultBean {
}
