/*
 * Nests a ParamsProvider given a String map and a ResultListener receiving an ErrorMessage on
 * error or a GiftBean on success.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.GiftBean;

import java.util.Map;

public interface GiftCallback {

    public interface ParamsProvider{
        void onParams(Map<String,String> params);
    }

    public interface ResultListener {
        void onError(ErrorMessage message);
        void onSuccess(GiftBean giftBean);
    }
}
