// Stand-in for Umeng social (com.umeng.socialize.Config): switches the app sets, read by nothing.
package com.umeng.socialize;

public class Config {
    public static boolean IsToastTip = true;
    public static boolean dialogSwitch = true;
}
