package com.syvilor.chat.bean;

/**
 * 修改标签的结果。Nothing beyond status and msg is read.
 */
public class EditTagBean extends DefaultBean {
}
