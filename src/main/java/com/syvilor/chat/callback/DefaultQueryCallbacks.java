package com.syvilor.chat.callback;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

/**
 * 默认通用的查询结果对象
 */
public interface DefaultQueryCallbacks {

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
