/*
 * ParamsProvider exposes submit, which takes a String map, and ResultListener receives an
 * ErrorMessage on error or an EditTagBean on success.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.EditTagBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface EditTagCallback {

    public interface ParamsProvider{
        void submit(Map<String,String> params);
    }

    public interface ResultListener {
        void onError(ErrorMessage message);
        void onSuccess(EditTagBean editTagBean);
    }

}
