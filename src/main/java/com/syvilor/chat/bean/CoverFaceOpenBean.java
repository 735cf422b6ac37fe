package com.syvilor.chat.bean;

/**
 * 封面照开关
 */

public class CoverFaceOpenBean extends DefaultBean {
}
