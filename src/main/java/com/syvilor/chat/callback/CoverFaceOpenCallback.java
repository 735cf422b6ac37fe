/*
 * Declares a paired contract: ParamsProvider takes a map of String parameters, and ResultListener
 * reports either an ErrorMessage failure or a CoverFaceOpenBean success result.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.CoverFaceOpenBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface CoverFaceOpenCallback {
    public interface ParamsProvider {
        void onParams(Map<String,String> params);
    }

    public interface ResultListener {
        void onError(ErrorMessage message);
        void onSuccess(CoverFaceOpenBean coverFaceOpenBean);
    }
}
