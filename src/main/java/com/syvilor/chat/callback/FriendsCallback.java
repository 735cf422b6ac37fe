/*
 * ParamsProvider exposes request taking a String-to-String map; ResultListener uses onFailure for
 * an ErrorMessage and onSuccess for a FriendsBean.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.FriendsBean;

import java.util.Map;

public interface FriendsCallback {

    public interface ParamsProvider{
        void request(Map<String,String> params);
    }

    public interface ResultListener{
        void onFailure(ErrorMessage message);
        void onSuccess(FriendsBean friendsBean);
    }

}
