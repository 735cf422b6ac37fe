/*
 * Base for JSON requests that sets the HTTP method by whether form parameters are given and hands
 * those parameters to the request framework. It routes each parsed result to a NetWorkConnect
 * along with the request's tag, so subclasses supply only the parsing.
 */
package com.seldavan.net.toolbox;

import com.seldavan.net.AuthFailureError;
import com.seldavan.net.NetworkResponse;
import com.seldavan.net.Request;
import com.seldavan.net.Response;

import java.util.Map;

public abstract class BaseJsonRequest<T> extends Request<T> {
    protected static final String PROTOCOL_CHARSET = "utf-8";
    private NetWorkConnect<T> connect;

    private Map<String, String> params;

    private BaseJsonRequest(int method, String url, Response.Listener listener, NetWorkConnect<T> connect) {
        super(method, url, listener, connect);
        this.connect = connect;
    }

    public BaseJsonRequest(String paramString, Response.Listener paramListener, NetWorkConnect<T> paramNetWork, Map<String, String> paramMap) {
        // A null map selects method code 0, and any map, even an empty one, selects 1.
        this((paramMap == null) ? 0 : 1, paramString, paramListener, paramNetWork);
        params = paramMap;
    }

    @Override
    protected void deliverResponse(T response) {
        // The tag must be set before the request is queued, because a null tag makes toString
        // throw here.
        connect.onReply(this.getTag().toString(), response);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

}
