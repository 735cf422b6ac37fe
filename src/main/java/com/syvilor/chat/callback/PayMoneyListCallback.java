/*
 * ParamsProvider has only a no-argument onStart; ResultListener receives an ErrorMessage on error
 * or a PayMoneyListBean on success.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.PayMoneyListBean;

public interface PayMoneyListCallback {
    public interface ParamsProvider{
        void onStart();
    }
    public interface ResultListener{
        void onError(ErrorMessage message);
        void onSuccess(PayMoneyListBean payMoneyListBean);
    }
}
