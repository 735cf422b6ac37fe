package com.syvilor.chat;

import static org.junit.Assert.*;

import android.os.Looper;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.net.http.HttpRequester;

import org.junit.Test;

import java.util.HashMap;

public class HttpRequesterTest extends AppTest {
    static final String LAST_ONLINE = "https://newapi.chatservice.example//Heartbeat/last_online/";
    ErrorMessage error;
    boolean onMain;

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
}
