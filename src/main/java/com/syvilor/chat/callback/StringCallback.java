/*
 * ParamsProvider takes a single String rather than a map, through uploadAuthImage; ResultListener
 * receives an ErrorMessage or a DefaultBean.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;

public interface StringCallback {
    public interface ParamsProvider{
        void uploadAuthImage(String extra);
    }
    public interface ResultListener{
        void onError(ErrorMessage message);
        void onSuccess(DefaultBean defaultBean);
    }
}
