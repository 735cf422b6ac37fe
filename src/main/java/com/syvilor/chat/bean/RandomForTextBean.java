package com.syvilor.chat.bean;

/**
 * 随机匹配的提示文案 (Randomvideo/prompt_message): the tips rolled while matching waits.
 */
public class RandomForTextBean extends DefaultBean {
    private String[] action;

    public String[] getAction() {
        return action;
    }
}
