package com.syvilor.chat.bean;

/**
 * 修改/删除时间安排的结果。Nothing beyond status and msg is read.
 */
public class EditMyTimePlanBean extends DefaultBean {
}
