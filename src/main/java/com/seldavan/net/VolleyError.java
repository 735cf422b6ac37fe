/*
 * Base exception for network errors, optionally holding the NetworkResponse behind it and the
 * elapsed network time, which stays 0 until setNetworkTimeMs is called.
 */
package com.seldavan.net;

public class VolleyError extends Exception {
    public final NetworkResponse networkResponse;
    private long networkTimeMs;

    public VolleyError()
    {
        networkResponse=null;
    }

    public VolleyError(NetworkResponse networkResponse)
    {
        this.networkResponse=networkResponse;
    }

    public VolleyError(String exceptionMessage)
    {
        super(exceptionMessage);
        networkResponse=null;
    }

    public VolleyError(String exceptionMessage, Throwable reason)
    {
        super(exceptionMessage, reason);
        networkResponse=null;
    }

    public VolleyError(Throwable cause)
    {
        super(cause);
        networkResponse=null;
    }

    /**
     * Package-private, so only code in com.seldavan.net can record the time.
     */
    void  setNetworkTimeMs(long ms)
    {
        networkTimeMs=ms;
    }

    public long getNetworkTimeMs()
    {
        return networkTimeMs;
    }
 }
