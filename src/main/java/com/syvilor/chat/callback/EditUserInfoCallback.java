/*
 * ParamsProvider has two methods, request with one String map and onExtraParams with an extra map
 * placed before the params map; ResultListener receives an ErrorMessage or an
 * EditUserInfoResultBean.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.EditUserInfoResultBean;
import com.syvilor.chat.bean.ErrorMessage;

import java.util.Map;

public interface EditUserInfoCallback {

    public interface ParamsProvider {
        void request(Map<String, String> params);
        void onExtraParams(Map<String, String> extra, Map<String, String> params);
    }

    public interface ResultListener {
        void onError(ErrorMessage message);

        void onSuccess(EditUserInfoResultBean registerBean);
    }

}
