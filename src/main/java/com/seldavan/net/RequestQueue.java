/*
 * Runs each added request off the main thread and hands every outcome back to it. add first posts
 * the listener's "sent" notice to the main thread, then queues the work on one daemon thread
 * shared by all queues, so requests run one at a time in the order they were added. perform does
 * the HTTP exchange with timeout retries and the request parses the result. The main thread then
 * gets deliverResponse or deliverError, followed by each finished listener.
 */
package com.seldavan.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Sends its requests one after another on a background thread; everything is heard on the main thread. */
public class RequestQueue {

    public interface RequestFinishedListener {
        void onRequestFinished(Request request);
    }

    /**
     * Static, so every RequestQueue shares this one thread; as a daemon it never keeps the process
     * alive.
     */
    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "pay-network");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so a listener can be added while the main thread is walking the list.
     */
    private final List<RequestFinishedListener> finishedListeners = new CopyOnWriteArrayList<>();

    public void addRequestFinishedListener(RequestFinishedListener listener) {
        finishedListeners.add(listener);
    }

    public <T> Request<T> add(final Request<T> request) {
        if (request.listener != null) {
            // Posted rather than called, so the notice reaches the main thread after add returns;
            // it carries the URL, not an answer.
            main.post(() -> request.listener.onResponse(request.getUrl()));
        }
        NETWORK.execute(() -> {
            Response<T> response;
            try {
                // A VolleyError from perform becomes an error response here; parse failures come
                // back from parseNetworkResponse already as errors.
                response = request.parseNetworkResponse(perform(request));
            } catch (VolleyError e) {
                response = Response.error(e);
            }
            // A final copy the lambda can capture, since response is assigned in two branches.
            final Response<T> answer = response;
            main.post(() -> {
                if (answer.isSuccess()) {
                    request.deliverResponse(answer.result);
                } else {
                    request.deliverError(answer.error);
                }
                // Runs after delivery, for success and for failure alike.
                for (RequestFinishedListener listener : finishedListeners) {
                    listener.onRequestFinished(request);
                }
            });
        });
        return request;
    }

    /**
     * With the system property chat.server set (http://127.0.0.1:PORT), the request goes to that base
     * with the URL's own path and query; unset, to the URL as written.
     */
    static String serverUrl(String url) throws IOException {
        String base = System.getProperty("chat.server");
        if (base == null || base.isEmpty()) {
            return url;
        }
        return base.replaceAll("/+$", "") + new URL(url).getFile();
    }

    private static NetworkResponse perform(Request<?> request) throws VolleyError {
        DefaultRetryPolicy policy = request.retryPolicy;
        int timeout = policy.timeoutMs;
        // Attempt 0 is the first try, and only a timeout loops back, so with maxRetries 1 there
        // are at most two tries.
        for (int attempt = 0; ; attempt++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl(request.getUrl())).openConnection();
                // The same timeout is used for connecting and for reading on each attempt.
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                if (request.getMethod() == 1) {
                    StringBuilder body = new StringBuilder();
                    Map<String, String> params = request.getParams();
                    if (params != null) {
                        for (Map.Entry<String, String> param : params.entrySet()) {
                            // Builds a body such as "a=1&b=x%26y": keys and values are URL-encoded
                            // as UTF-8 and joined by &, with none before the first, in the map's
                            // own order.
                            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                                    .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
                        }
                    }
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.toString().getBytes("UTF-8"));
                    }
                }
                int status = connection.getResponseCode();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                // For status 400 and above the error stream is read instead; it may be null, in
                // which case the loop reads nothing and the body stays empty.
                try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    // read returns -1 at the end of the stream, and the > 0 test stops the loop
                    // there.
                    for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                        data.write(buffer, 0, n);
                    }
                }
                // Case-insensitive, so a lookup of "Content-Type" matches any casing. The status
                // line's null key is skipped, and only the first value of each header is kept.
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    if (header.getKey() != null) {
                        headers.put(header.getKey(), header.getValue().get(0));
                    }
                }
                NetworkResponse response = new NetworkResponse(data.toByteArray(), headers);
                if (status >= 400) {
                    // An error status still carries its body and headers inside the VolleyError.
                    throw new VolleyError(response);
                }
                return response;
            } catch (SocketTimeoutException e) {
                if (attempt >= policy.maxRetries) {
                    throw new VolleyError(e);
                }
                // With the default policy (2500, 1, 1f), the second try waits 2500 + 2500 = 5000
                // ms; a multiplier of 0 leaves the timeout unchanged.
                timeout += (int) (timeout * policy.backoffMultiplier);
            } catch (IOException e) {
                // Any other I/O failure ends the request at once, with no retry.
                throw new VolleyError(e);
            }
        }
    }
}
