/*
 * Parses each answer as a single JSON object. Decoding and parsing errors come back as error
 * responses instead of thrown exceptions.
 */
package com.seldavan.net.toolbox;

import com.seldavan.net.NetworkResponse;
import com.seldavan.net.Response;
import com.seldavan.net.VolleyError;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Posts params as a form (GET when there are none) and answers the JSON object the server sends. */
public class JsonObjectRequest extends BaseJsonRequest<JSONObject> {

    public JsonObjectRequest(String url, Response.Listener listener, NetWorkConnect<JSONObject> connect,
                             Map<String, String> params) {
        super(url, listener, connect, params);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decoded with the header's charset, or UTF-8 when none is named. An
            // unknown charset name throws UnsupportedEncodingException and a body that is not an
            // object throws JSONException; both become a VolleyError below.
            return Response.success(new JSONObject(new String(response.data, HttpHeaderParser.parseCharset(response.headers))),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new VolleyError(e));
        }
    }
}
