package com.syvilor.chat.callback;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

/**
 * 模块结果回调
 */

public interface ActionResultCallbacks {

    /**
     * 结果回调
     */
    interface ResultListener {
        /**
         * 成功回调
         */
        void onSuccess(DefaultBean bean);

        /**
         * 失败回调
         */
        void onError(ErrorMessage message);
    }

    /**
     * 成功请求回调
     */
    interface MapSuccessListener {
        /**
         * 成功回调
         */
        void request(Map<String, String> params);

    }

}
