package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.ReceiverVideoBean;

import java.util.Map;

/**
 * 接受视频请求
 */

public interface ReceiverVideoCallbacks {
    /**
     * 结果回调
     */
    interface ResultListener {
        /**
         * 成功回调
         */
        void onSuccess(ReceiverVideoBean bean);

        /**
         * 错误回调
         */
        void onReceiverVideoError(ErrorMessage message);
    }

    /**
     * 请求成功回调
     */
    interface MapSuccessListener {
        /**
         * 成功回调
         */
        void request(Map<String, String> params);

    }
}
