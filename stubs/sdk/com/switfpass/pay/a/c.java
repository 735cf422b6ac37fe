/* Stand-in for SwiftPass's order (obfuscated names as the pay SDK calls them): token, i; d; app id, n. */
package com.switfpass.pay.a;

public class c {
    private String token;
    private String d;
    private String appId;

    public void i(String token) {
        this.token = token;
    }

    public void d(String value) {
        this.d = value;
    }

    public void n(String appId) {
        this.appId = appId;
    }
}
