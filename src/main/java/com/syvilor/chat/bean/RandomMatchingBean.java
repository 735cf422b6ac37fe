package com.syvilor.chat.bean;

/**
 * 随机匹配的结果 (Randomvideo/random_video)。Nothing beyond status and msg is read.
 */
public class RandomMatchingBean extends DefaultBean {
}
