/*
 * ParamsProvider exposes only a no-argument onStart and takes no parameter map; ResultListener
 * receives an ErrorMessage on error or a DefaultDisconnectTimeBean on success.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.DefaultDisconnectTimeBean;
import com.syvilor.chat.bean.ErrorMessage;

public interface DefaultDisconnectTimeCallback {

    public interface ParamsProvider{
        void onStart();
    }

    public interface ResultListener {
        void onError(ErrorMessage message);
        void onSuccess(DefaultDisconnectTimeBean defaultDisconnectTimeBean);
    }

}
