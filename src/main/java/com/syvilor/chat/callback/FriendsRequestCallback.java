/*
 * Pairs a ParamsProvider whose request method receives a String-keyed map with a ResultListener
 * that gets an ErrorMessage on error or a FriendsRequestMessageBean on success.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.FriendsRequestMessageBean;

import java.util.Map;

public interface FriendsRequestCallback {

    public interface ParamsProvider {
        void request(Map<String, String> params);
    }

    public interface ResultListener {
        void onError(ErrorMessage message);
        void onSuccess(FriendsRequestMessageBean friendsRequestMessageBean);
    }
}
