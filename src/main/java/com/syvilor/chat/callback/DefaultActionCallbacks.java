package com.syvilor.chat.callback;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

/**
 * 模块默认Action回调
 */
public interface DefaultActionCallbacks {

    /**
     * 结果回调
     */
    interface ResultListener {
        /**
         * 成功回调
         */
        void onSuccess(DefaultBean bean);

        /**
         * 错误回调
         */
        void onError(ErrorMessage message);
    }

    /**
     * 请求成功回调
     */
    interface MapSuccessListener {
        /**
         * 成功回调
         */
        void addOrder(Map<String, String> params);

    }

}
