/*
 * Stand-in for the app's own server, which can't be had: a small HTTP server on a loopback port.
 * One handler for each path that the app calls (the part after the host, slashes collapsed),
 * answers computed from the request and the in-memory Store, in the JSON shape the beans parse
 * (status 1 = success, msg, info). Tests and AppStart start it in-process and point the app at it
 * with the system property chat.server.
 */
package com.syvilor.chat.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatServer {

    /** One call as the server saw it. */
    public static class Call {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        Call(String path) {
            this.path = path;
        }

        public String get(String name) {
            return params.get(name);
        }

        /** The user the app sends with each request (HttpRequester adds uid). */
        public Store.User user(Store store) {
            return store.users.get(params.get("uid"));
        }
    }

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    public final Store store = new Store();
    public final List<Call> calls = new CopyOnWriteArrayList<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer http;
    private final Gson gson = new Gson();

    public ChatServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        AccountPaths.register(this);
        ProfilePaths.register(this);
        CallPaths.register(this);
        HostPaths.register(this);
        ReservePaths.register(this);
        CenterPaths.register(this);
        PayPaths.register(this);
    }

    public void on(String path, Handler handler) {
        handlers.put(normalize(path), handler);
    }

    public ChatServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The calls made to a path, oldest first. */
    public List<Call> callsTo(String path) {
        List<Call> found = new CopyOnWriteArrayList<>();
        for (Call c : calls) if (c.path.equals(normalize(path))) found.add(c);
        return found;
    }

    static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.startsWith("/") ? p : "/" + p;
    }

    public static Map<String, Object> ok(Object info) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 1);
        answer.put("msg", "成功");
        answer.put("info", info);
        return answer;
    }

    public static Map<String, Object> fail(String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 0);
        answer.put("msg", msg);
        return answer;
    }

    private void serve(HttpExchange ex) throws IOException {
        // The app's paths start with "//", which URI would read as a host: take the raw target.
        String target = ex.getRequestURI().toString();
        Call call = new Call(normalize(target.split("\\?")[0]));
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        parseForm(ex.getRequestURI().getRawQuery(), call.params);
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), call);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        }
        calls.add(call);
        Handler handler = handlers.get(call.path);
        Object answer;
        int code = 200;
        try {
            if (handler == null) {
                code = 404;
                answer = fail("no such path " + call.path);
            } else {
                synchronized (store) {
                    answer = handler.handle(call);
                }
            }
        } catch (Exception e) {
            code = 500;
            answer = fail(String.valueOf(e));
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attribute(headers, "name");
            if (name == null) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attribute(headers, "filename") != null) call.files.put(name, bytes);
            else call.params.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) at = headers.indexOf(";" + key + "=\"");
        if (at < 0) return null;
        int start = at + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }
}
