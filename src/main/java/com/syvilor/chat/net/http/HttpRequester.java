/*
 * Sends form or multipart POSTs through the shared Retrofit client and turns each JSON reply into
 * the caller's bean class with Gson. Both request overloads build an Observable and pass it to
 * deliver, which parses on an io thread, switches to the main thread and routes the outcome to
 * RequestCallback. Exceptions while building the call are reported with createByNotNetwork,
 * failures inside the stream with createByReqError, and a null bean or a status other than 1 with
 * create. upload and send only forward to the two request overloads.
 */
package com.syvilor.chat.net.http;

import com.google.gson.Gson;
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.net.api.FormApi;
import com.syvilor.chat.net.api.MultipartApi;
import com.syvilor.chat.net.client.RetrofitClient;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Posts a map as a form (or as multipart with one file) and parses the JSON answer into the given
 * bean, the way PayRequest does: status 1 is success, anything else fails with the server's msg.
 * Results always arrive on the Android main thread.
 */
public class HttpRequester<T extends DefaultBean> {

    public void request(String url, Map<String, String> params, Class<T> clazz, RequestCallback<T> callback) {
        try {
            // A new FormApi proxy is made on each call; the Observable it returns sends nothing
            // until deliver subscribes to it.
            deliver(RetrofitClient.getRetrofit().create(FormApi.class).postForm(url, params), clazz, callback);
        } catch (Exception e) {
            // Only failures while building and subscribing the call land here, such as getRetrofit
            // or create throwing; onError then runs on the caller's thread rather than the main
            // thread.
            e.printStackTrace();
            if (callback != null)
                callback.onError(ErrorMessage.createByNotNetwork(e));
        }
    }

    /**
     * Multipart post: the file goes as part "file", the map's entries as text parts.
     */
    public void request(String url, String filePath, Map<String, String> params, Class<T> clazz, RequestCallback<T> callback) {
        try {
            File file = new File(filePath);
            // The part is typed octet-stream whatever the file holds; OkHttp reads the file only
            // when the body is written, so a missing file fails later and arrives through
            // createByReqError.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
            Map<String, RequestBody> fields = new HashMap<>();
            // A null params map throws here and is reported through the catch with
            // createByNotNetwork; each entry becomes a text/plain part keyed by its map key.
            for (Map.Entry<String, String> entry : params.entrySet())
                fields.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), entry.getValue()));
            deliver(RetrofitClient.getRetrofit().create(MultipartApi.class)
                    .postMultipartWithPart(url, part, fields), clazz, callback);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                callback.onError(ErrorMessage.createByNotNetwork(e));
        }
    }

    public void upload(String url, String filePath, Map<String, String> params, Class<T> clazz, RequestCallback<T> callback) {
        request(url, filePath, params, clazz, callback);
    }

    public void send(String url, Map<String, String> params, Class<T> clazz, RequestCallback<T> callback) {
        request(url, params, clazz, callback);
    }

    private void deliver(Observable<ResponseBody> call, final Class<T> clazz, final RequestCallback<T> callback) {
        call.map(new Func1<ResponseBody, T>() {
            @Override
            public T call(ResponseBody body) {
                try {
                    // body.string() reads the whole body once; for an empty body Gson returns
                    // null, which onNext reports with the no-data message. Malformed JSON throws a
                    // runtime exception that ends in onError.
                    return new Gson().fromJson(body.string(), clazz);
                } catch (IOException e) {
                    // The IOException is wrapped so it can leave the map function; RxJava then
                    // routes it to onError.
                    throw Exceptions.propagate(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    // Completion needs no callback, because the single response has already been
                    // passed to onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null)
                            callback.onError(ErrorMessage.createByReqError(e));
                    }

                    @Override
                    public void onNext(T bean) {
                        if (callback == null)
                            return;
                        // Status 1 is the only success code: a reply such as status 0 with msg
                        // "busy" goes to onError carrying "busy".
                        if (bean != null && bean.getStatus() == 1) {
                            callback.onSuccess(bean);
                        } else {
                            callback.onError(ErrorMessage.create(bean == null
                                    ? "没有获取到数据！可能是服务端返回为空，可能是数据解析错误！" : bean.getMsg()));
                        }
                    }
                });
    }

    /**
     * Callers implement onSuccess and one of onError/onFailure: failures are reported to onError,
     * which passes them on to onFailure unless it is overridden.
     */
    public interface RequestCallback<T> {
        void onSuccess(T data);

        /**
         * Implementers that override only onFailure still receive every failure through this
         * forward.
         */
        default void onError(ErrorMessage errorMessage) {
            onFailure(errorMessage);
        }

        default void onFailure(ErrorMessage errorMessage) {
        }
    }
}
