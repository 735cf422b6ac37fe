package com.seldavan.net.toolbox;

import com.seldavan.net.NetworkResponse;
import com.seldavan.net.Request;
import com.seldavan.net.Response;
import com.seldavan.net.VolleyError;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Posts params as a form (GET when there are none) and answers the JSON object the server sends. */
public class JsonObjectRequest extends Request<JSONObject> {

    private final NetWorkConnect<JSONObject> connect;
    private final Map<String, String> params;

    public JsonObjectRequest(String url, Response.Listener listener, NetWorkConnect<JSONObject> connect,
                             Map<String, String> params) {
        super(params == null ? 0 : 1, url, listener, connect);
        this.connect = connect;
        this.params = params;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        connect.onReply(getTag().toString(), response);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(new JSONObject(new String(response.data, HttpHeaderParser.parseCharset(response.headers))),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new VolleyError(e));
        }
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
