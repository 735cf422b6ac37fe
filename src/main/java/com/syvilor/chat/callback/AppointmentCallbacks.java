package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.IsAppoinmentBean;

/**
 * 是否预约
 */

public interface AppointmentCallbacks {

    /**
     * 结果回调
     *
     */
    interface ResultListener {
        /**
         * 成功回调
         */
        void onSuccess(IsAppoinmentBean bean);

        /**
         * 错误回调
         */
        void onAppointmentError(ErrorMessage message);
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
