/*
 * Sends the login map to registerEaseMob on an io thread and reports to LoginListener on the main
 * thread. It uses the same rule as HttpRequester: status 1 goes to onSuccess, while a null bean or
 * any other status goes to onError with the server msg or a fixed no-data text. Stream errors are
 * wrapped with createByReqError and exceptions while building the call with createByNotNetwork.
 * listener is called without a null check, so callers must pass one.
 */
package com.syvilor.chat.net.http;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.UserBean;
import com.syvilor.chat.net.api.EaseMobRegApi;
import com.syvilor.chat.net.client.RetrofitClient;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Signs in (or registers) through easemob_reg with the login map; the answer carries the chat
 * account's username and password.
 */
public class LoginModel {

    public void login(Map<String, String> map, final LoginListener listener) {
        try {
            // subscribe returns at once; the UserBean or the error arrives later on the main
            // thread.
            RetrofitClient.getRetrofit().create(EaseMobRegApi.class).registerEaseMob(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            listener.onError(ErrorMessage.createByReqError(e));
                        }

                        @Override
                        public void onNext(UserBean bean) {
                            if (bean != null && bean.getStatus() == 1) {
                                listener.onSuccess(bean);
                            } else {
                                listener.onError(ErrorMessage.create(bean == null
                                        ? "没有获取到数据！可能是服务端返回为空，可能是数据解析错误！" : bean.getMsg()));
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // Runs on the calling thread, not the main thread, because the stream was never
            // subscribed.
            listener.onError(ErrorMessage.createByNotNetwork(e));
        }
    }

    public interface LoginListener {
        void onSuccess(UserBean userBean);

        void onError(ErrorMessage em);
    }
}
