// Stand-in for Hyphenate/Easemob (com.hyphenate.EMError): the disconnect codes, the same numbers
// the app's own listener in MyApplication checks (206 another device, 207 account removed).
package com.hyphenate;

public class EMError {
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
}
