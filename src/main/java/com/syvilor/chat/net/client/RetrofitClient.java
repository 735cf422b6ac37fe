/*
 * Builds one Retrofit lazily under the class lock, using Gson for bodies and RxJava call adapters,
 * on an OkHttp client whose single interceptor passes each request through rewrite. rewrite may
 * move the request to another server and adds the logged-in user's id to form and multipart bodies
 * that lack a uid.
 */
package com.syvilor.chat.net.client;

import com.syvilor.chat.bean.MySelfInfo;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit shared by all requests. Most APIs pass the full URL with @Url, so the base URL
 * is only a placeholder for the ones with a fixed path.
 */
public class RetrofitClient {
    private static final String BASE_URL = "https://newapi.chatapp.example/";
    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    return chain.proceed(rewrite(chain.request()));
                }
            }).build();
            retrofit = new Retrofit.Builder().baseUrl(BASE_URL).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * With the system property chat.server set, the scheme, host and port become that server's,
     * path and query stay as written. The logged-in user's id goes along as form field uid.
     */
    static Request rewrite(Request request) {
        Request.Builder builder = request.newBuilder();
        // When the value does not parse as an http or https URL, parse returns null and the
        // request keeps its URL. Example: a property naming https with host h and port 8443 sends
        // a request for /a?b=1 to h:8443 over https, still with /a?b=1.
        HttpUrl server = HttpUrl.parse(System.getProperty("chat.server", ""));
        if (server != null) {
            builder.url(request.url().newBuilder().scheme(server.scheme()).host(server.host())
                    .port(server.port()).build());
        }
        String uid = MySelfInfo.getInstance().getId();
        RequestBody body = request.body();
        // With no logged-in id nothing is added, though the URL change above still applies.
        if (uid == null || uid.isEmpty()) return builder.build();
        if (body instanceof FormBody) {
            FormBody form = (FormBody) body;
            FormBody.Builder fields = new FormBody.Builder();
            for (int i = 0; i < form.size(); i++) {
                // A form that already has a uid is sent as it was, keeping the caller's value. The
                // partly built copy is dropped.
                if ("uid".equals(form.name(i))) return builder.build();
                // Names and values are copied in encoded form, so nothing is encoded twice.
                fields.addEncoded(form.encodedName(i), form.encodedValue(i));
            }
            builder.method(request.method(), fields.add("uid", uid).build());
        } else if (body instanceof MultipartBody) {
            MultipartBody multipart = (MultipartBody) body;
            // Keeps the original boundary and type so the rebuilt body still matches the request's
            // content type.
            MultipartBody.Builder parts = new MultipartBody.Builder(multipart.boundary()).setType(multipart.type());
            for (MultipartBody.Part part : multipart.parts()) {
                String disposition = part.headers() == null ? null : part.headers().get("Content-Disposition");
                if (disposition != null && disposition.contains("name=\"uid\"")) return builder.build();
                parts.addPart(part);
            }
            builder.method(request.method(), parts.addFormDataPart("uid", uid).build());
        }
        // Bodies of any other type, or no body at all, pass through with only the URL change.
        return builder.build();
    }
}
