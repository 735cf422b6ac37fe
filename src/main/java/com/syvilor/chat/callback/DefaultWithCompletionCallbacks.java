package com.syvilor.chat.callback;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;

/**
 * 带完成回调
 */
public interface DefaultWithCompletionCallbacks {

    /**
     * 结果回调
     */
    interface ResultListener {
        /**
         * 成功
         */
        void onSuccess(DefaultBean bean);

        /**
         * 失败
         */
        void onError(ErrorMessage message);
    }

    /**
     * 完成回调
     */
    interface CompletionListener {
        /**
         * 完成
         */
        void sendHeartbeat();
    }
}
