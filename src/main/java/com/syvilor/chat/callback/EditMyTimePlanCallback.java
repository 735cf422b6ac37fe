/*
 * ParamsProvider's single method is execute, given a String-to-String map; ResultListener receives
 * an ErrorMessage on error or an EditMyTimePlanBean on success.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.EditMyTimePlanBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface EditMyTimePlanCallback {

    public interface ParamsProvider{
        void execute(Map<String,String> params);
    }

    public interface ResultListener {
        void onError(ErrorMessage message);
        void onSuccess(EditMyTimePlanBean editMyTimePlanBean);
    }

}
