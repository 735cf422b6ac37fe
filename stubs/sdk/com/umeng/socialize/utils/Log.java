// Stand-in for Umeng social (com.umeng.socialize.utils.Log): its log switch, read by nothing.
package com.umeng.socialize.utils;

public class Log {
    public static boolean LOG = true;
}
