package com.seldavan.net;

import java.util.Map;

/**
 * A request of this modified Volley: method 0 is GET, 1 is a form POST of getParams(). The listener
 * hears when the request goes out; the answer goes to deliverResponse, a failure to the error listener,
 * both with the request's tag.
 */
public abstract class Request<T> {
    private final int method;
    private final String url;
    final Response.Listener listener;
    private final Response.ErrorListener errorListener;
    private Object tag;
    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 1, 1f);

    public Request(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public Request<?> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Request<?> setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(String.valueOf(tag), error);
        }
    }
}
