/*
 * Builds a request whose result is a String, on top of the Request base class. The response body
 * is decoded with the charset taken from its headers and wrapped as a success together with the
 * parsed cache headers. It is then delivered to the NetWorkConnect callback, keyed by the request
 * tag. The four-argument constructor also stores the optional parameter map.
 */
package com.seldavan.net.toolbox;

import com.seldavan.net.AuthFailureError;
import com.seldavan.net.NetworkResponse;
import com.seldavan.net.Request;
import com.seldavan.net.Response;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class StringRequest extends Request<String> {

	private NetWorkConnect<String> connect;
	private HashMap<String, String> params;

	public StringRequest(int method, String url,
			Response.Listener listener, NetWorkConnect<String> connect) {
		super(method, url, listener, connect);
		this.connect = connect;
	}
	
	public StringRequest(String url, Response.Listener listener,
			NetWorkConnect<String> connect, HashMap<String, String> params) {
		// 请求方法：无参数为0，有参数为1
		this(params == null ? 0 : 1, url, listener, connect);
		this.params = params;
	}
	@Override
	protected void deliverResponse(String response) {
		// A tag must be set on the request before delivery, because its string form is passed to
		// onReply as the key.
		connect.onReply(getTag().toString(), response);
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			parsed = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			// If the header charset is not supported, the body is decoded with the platform
			// default charset.
			parsed = new String(response.data);
		}
		return Response.success(parsed,
				HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		
		return params;
	}
}
