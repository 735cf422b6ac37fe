package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.IsHasPhoneBean;

import java.util.HashMap;

/**
 * 验证电话号码
 */

public interface HasPhoneCallbacks {

    /**
     * 结果回调
     */
    interface ResultListener {
        /**
         * 成功回调
         */
        void onSuccess(IsHasPhoneBean bean);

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
        void request(HashMap params);
    }
}
