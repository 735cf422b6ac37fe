/*
 * Holds either a parsed result with its cache entry or an error, and is built only through the
 * success and error factories; isSuccess tells which case applies by checking the error for null.
 */
package com.seldavan.net;

public class Response<T> {
    public final Cache.Entry cacheEntry;
    public final VolleyError error;
    /**
     * The only mutable field; it defaults to false.
     */
    public boolean intermediate=false;
    public final T result;

    public static<T> Response<T> error(VolleyError error)
    {
        return new Response<>(error);
    }

    public static<T> Response<T> success(T result, Cache.Entry cacheEntry)
    {
        return new Response<>(result,cacheEntry);
    }

    private Response(VolleyError error)
    {	
        this.result= null;
        this.cacheEntry= null;
        this.error=error;
    }

    private Response(T result, Cache.Entry cacheEntry)
    {
        this.result=result;
        this.cacheEntry=cacheEntry;
        this.error=null;
    }

    public boolean isSuccess()
    {
        // A success built with a null result still counts as success, since only the error is
        // tested.
        return this.error==null;
    }

    public static abstract interface Listener {
        public abstract void onResponse(String response);
    }

    public static abstract interface ErrorListener
    {

        public abstract void onErrorResponse(String tag, VolleyError error);
    }
 }
