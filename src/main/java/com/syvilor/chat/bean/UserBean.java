package com.syvilor.chat.bean;

/**
 * 登录结果: userinfo holds the chat account (username, password) of the user.
 */
public class UserBean extends DefaultBean {
    private LoginBeanByEasemobUserInfo userinfo;

    public LoginBeanByEasemobUserInfo getUserinfo() {
        return userinfo;
    }
}
