/*
 * Declares a result listener taking an MtTimePlanBean or an error under its own method name, and a
 * parameter listener.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.MtTimePlanBean;

import java.util.Map;

/**
 * 时间计划
 */

public interface TimePlanCallbacks {

    /**
     * 结果回调
     *
     */
    interface ResultListener {
        /**
         * 成功回调
         */
        void onSuccess(MtTimePlanBean bean);

        /**
         * 错误回调
         */
        void onTimePlanError(ErrorMessage message);
    }
    /**
     * Receives the parameter map used to build the time plan request.
     */
    interface MapSuccessListener {
        void request(Map<String, String> params);
    }
}
