/* Stand-in for SwiftPass's static settings holder (obfuscated names as the pay SDK calls them). */
package com.switfpass.pay;

public class MainApplication {
    public static String j;
}
