package com.syvilor.chat.callback;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

/**
 * 结果回调对象
 */
public interface DefaultResultCallbacks {

    /**
     * 结果回调
     */
    interface ResultListener {
        /**
         * 成功回调
         *
         * @param bean 结果回调
         */
        void onSuccess(DefaultBean bean);

        /**
         * 失败回调
         *
         * @param message 错误信息
         */
        void onError(ErrorMessage message);
    }

    /**
     * 结果数据回调
     */
    interface MapSuccessListener {
        /**
         * 成功回调
         *
         * @param params 结果数据
         */
        void request(Map<String, String> params);
    }
}
