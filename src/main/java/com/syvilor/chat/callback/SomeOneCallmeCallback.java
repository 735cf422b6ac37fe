/*
 * Pairs ParamsProvider, given a String-keyed, String-valued map, with ResultListener, which
 * receives an ErrorMessage via onError or a SomeOneCallmeBean via onSuccess.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.SomeOneCallmeBean;

import java.util.Map;

public interface SomeOneCallmeCallback {
    public interface ParamsProvider{
        void onParams(Map<String,String> params);
    }
    public interface ResultListener{
        void onError(ErrorMessage message);
        void onSuccess(SomeOneCallmeBean someOneCallmeBean);
    }
}
