package com.syvilor.chat.bean;

/**
 * 更新在线状态的结果。Nothing beyond status and msg is read.
 */
public class UpdateUserStateBean extends DefaultBean {
}
