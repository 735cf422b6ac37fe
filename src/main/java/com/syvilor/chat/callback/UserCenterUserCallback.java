/*
 * ParamsProvider has only a no-argument onStart; ResultListener reports an ErrorMessage on error
 * or a UserCenterUserBean on success.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.UserCenterUserBean;

public interface UserCenterUserCallback {
    public interface ParamsProvider {
        void onStart();
    }

    public interface ResultListener {
        void onError(ErrorMessage message);
        void onSuccess(UserCenterUserBean userCenterUserBean);
    }
}
