package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.HeartbeatTimeBean;

/**
 * 心跳
 */
public interface HeartbeatCallbacks {

    /**
     * 结果回调
     */
    interface ResultListener {
        /**
         * 成功回调
         */
        void onSuccess(HeartbeatTimeBean bean);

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
