package com.syvilor.chat.callback;

import com.syvilor.chat.bean.BindPhoneBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

/**
 * 绑定新手机回调接口
 */
public interface BindPhoneCallbacks {


    /**
     * 结果回调
     */
    interface BindPhoneResultListener {

        /**
         * 成功回调
         */
        void onSuccess(BindPhoneBean bean);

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
        void bindPhone(Map<String, String> params);

    }

}
