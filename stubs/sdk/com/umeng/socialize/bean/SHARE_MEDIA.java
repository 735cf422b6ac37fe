// Stand-in for Umeng social (com.umeng.socialize.bean.SHARE_MEDIA): the sign-in platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { SINA, QQ, WEIXIN }
