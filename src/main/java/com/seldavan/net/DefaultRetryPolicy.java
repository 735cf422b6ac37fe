package com.seldavan.net;

/** Timeout of the first try; a timed-out request is sent again up to maxRetries times, each time waiting longer. */
public class DefaultRetryPolicy {
    final int timeoutMs;
    final int maxRetries;
    final float backoffMultiplier;

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.timeoutMs = initialTimeoutMs;
        this.maxRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }
}
