/*
 * Holds two nested interfaces: ParamsProvider receives a String-to-String parameter map, and
 * ResultListener is handed an ErrorMessage on failure or a CoverStateBean on success.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.CoverStateBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface CoverStateCallback {

    public interface ParamsProvider{
        void onParams(Map<String,String> params);
    }

    public interface ResultListener {
        void onError(ErrorMessage message);
        void onSuccess(CoverStateBean coverStateBean);
    }
}
