/*
 * Reads two things from a response for JsonObjectRequest: the charset of its body and a cache
 * entry.
 */
package com.seldavan.net.toolbox;

import com.seldavan.net.Cache;
import com.seldavan.net.NetworkResponse;

import java.util.Map;

public class HttpHeaderParser {

    /** The charset the Content-Type header names, UTF-8 when it names none. */
    public static String parseCharset(Map<String, String> headers) {
        String type = headers.get("Content-Type");
        if (type != null) {
            for (String part : type.split(";")) {
                // Example: "application/json; charset=GBK" has the part " charset=GBK", which is
                // trimmed and split once at "=" to give GBK. The name matches in any case, and the
                // value is returned as written.
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return "UTF-8";
    }

    /**
     * Wraps the response's own body array and header map.
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.responseHeaders = response.headers;
        return entry;
    }
}
