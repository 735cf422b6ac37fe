package com.syvilor.chat.callback;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

/**
 * 默认的通用回调
 */
public interface DefaultOperationCallbacks {

    /**
     * 结果回调
     */
    interface ResultListener {
        /**
         * 成功回调
         */
        void onSuccess(DefaultBean message);

        /**
         * 错误回调
         */
        void onError(ErrorMessage message);
    }

    /**
     * 提交表单成功回调
     */
    interface MapSuccessListener {
        /**
         * 成功回调
         */
        void request(Map<String, String> params);

    }

}
