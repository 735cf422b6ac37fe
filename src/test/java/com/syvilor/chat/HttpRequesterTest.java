package com.syvilor.chat;

import static org.junit.Assert.*;

import android.os.Looper;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.PayMoneyListBean;
import com.syvilor.chat.net.api.MultipartApi;
import com.syvilor.chat.net.api.StreamingApi;
import com.syvilor.chat.net.client.RetrofitClient;
import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.net.http.PayRequest;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpRequesterTest extends AppTest {
    static final String LAST_ONLINE = "https://newapi.chatservice.example//Heartbeat/last_online/";
    ErrorMessage error;
    boolean onMain;

    /**
     * Any success fails the test; a failure is kept in error and onMain for the asserts after
     * settle.
     */
    HttpRequester.RequestCallback<DefaultBean> failures() {
        return new HttpRequester.RequestCallback<DefaultBean>() {
            @Override public void onSuccess(DefaultBean data) {
                fail("no success expected");
            }

            @Override public void onFailure(ErrorMessage e) {
                error = e;
                onMain = Looper.myLooper() == Looper.getMainLooper();
            }
        };
    }

    @Test public void statusOtherThanOneBringsTheServersMsgToTheMainThread() throws Exception {
        // No one is logged in, so the server refuses the beat with status 0.
        new HttpRequester<DefaultBean>().send(LAST_ONLINE, new HashMap<String, String>(), DefaultBean.class, failures());
        settle();
        assertEquals("未登录", error.message());
        assertEquals(0, error.code());
        assertTrue(onMain);
    }

    @Test public void unreachableServerIsARequestError() throws Exception {
        server.stop();
        new HttpRequester<DefaultBean>().request(LAST_ONLINE, new HashMap<String, String>(), DefaultBean.class, failures());
        settle();
        assertEquals("数据请求失败！", error.message());
        assertEquals(1, error.code());
        assertTrue(onMain);
    }

    @Test public void payAmountsStreamedFormAndSeveralFilesReachTheServer() throws Exception {
        final PayMoneyListBean[] amounts = new PayMoneyListBean[1];
        new PayRequest().requestPayMoneyList(new PayRequest.PayMoneyListCallback() {
            @Override public void onSuccess(PayMoneyListBean bean) {
                amounts[0] = bean;
            }

            @Override public void onFailure(ErrorMessage e) {
                error = e;
            }
        });
        settle();
        assertNull(error);
        assertEquals("298", amounts[0].getRmb_list()[3]);

        RetrofitClient.getRetrofit().create(StreamingApi.class)
                .postStreaming(LAST_ONLINE, Collections.singletonMap("state", "1")).toBlocking().single();
        RetrofitClient.getRetrofit().create(MultipartApi.class).postMultipart(LAST_ONLINE, new HashMap<String, RequestBody>(),
                Arrays.asList(MultipartBody.Part.createFormData("a", "a.jpg", RequestBody.create(null, "1")),
                        MultipartBody.Part.createFormData("b", "b.jpg", RequestBody.create(null, "2")))).toBlocking().single();
        // Calls are logged in send order: index 0 is the streamed form post and index 1 the
        // multipart post, which carried both file parts.
        assertEquals("1", server.callsTo("/Heartbeat/last_online").get(0).get("state"));
        assertEquals(2, server.callsTo("/Heartbeat/last_online").get(1).files.size());
    }
}
