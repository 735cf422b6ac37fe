package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;

/**
 * 重置密码模块
 */

public interface ResetCallbacks {

    /**
     * 结果回调
     */
    interface ResultListener {

        /**
         * 结果回调
         */
        void onComplete();

        /**
         * 错误回调
         */
        void onError(ErrorMessage message);
    }

    /**
     * 完成回调
     */
    interface CompletionListener {
        /**
         * 完成回调
         */
        void onComplete();
    }

}
