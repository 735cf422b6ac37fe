// Stand-in for Umeng social (com.umeng.socialize.PlatformConfig): the platforms' app keys; the
// stand-in signs in without them, so they are not kept.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
