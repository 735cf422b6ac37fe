/*
 * Fetches the signed-in user's profile with no parameters of its own and hands the
 * UserCenterUserBean to the listener. It then copies selected fields into the shared MySelfInfo
 * singleton and writes that to cache through the application instance. The cache step runs only
 * after the listener has been called, and only when a listener exists.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.MyApplication;
import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.bean.UserCenterUserBean;
import com.syvilor.chat.bean.UserCenterUserBeanInfo;
import com.syvilor.chat.callback.UserCenterUserCallback;

import java.util.HashMap;

public class UserInfoPresenter implements UserCenterUserCallback.ParamsProvider {
    private UserCenterUserCallback.ResultListener view;
    /**
     * Final and built once, so repeated onStart calls reuse it.
     */
    private final HttpRequester<UserCenterUserBean> request;
    public UserInfoPresenter(UserCenterUserCallback.ResultListener view) {
        this.view = view;
        request = new HttpRequester<>();
    }

    @Override
    public void onStart() {
        // An empty map is passed, so this call adds no request parameters.
        request.request("https://newapi.chatapp.example//Member/user_info/",new HashMap<>(), UserCenterUserBean.class, new HttpRequester.RequestCallback<UserCenterUserBean>() {
            @Override
            public void onSuccess(UserCenterUserBean bean) {
                if (UserInfoPresenter.this.view != null) {
                    // The view is notified before the cache is updated. A listener that reads
                    // MySelfInfo during onSuccess still sees the earlier values.
                    UserInfoPresenter.this.view.onSuccess(bean);
                    // Keep the locally cached profile of the signed-in user in sync
                    try {
                        UserCenterUserBeanInfo info= bean.getInfo();
                        MySelfInfo.getInstance().setAvatar(info.getAvatar());
                        MySelfInfo.getInstance().setId(info.getId());
                        MySelfInfo.getInstance().setShowid(info.getShow_id());
                        MySelfInfo.getInstance().setNickName(info.getNickname());
                        // Sex arrives as a string and is parsed; for example "2" becomes 2. A
                        // non-numeric or null value throws. The location and the cache write are
                        // then skipped, while the fields set above stay changed in memory.
                        MySelfInfo.getInstance().setSex(Integer.parseInt(info.getSex()));
                        MySelfInfo.getInstance().setLocation(info.getLocation());
                        MySelfInfo.getInstance().writeToCache(MyApplication.instance);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ErrorMessage message) {
                if (UserInfoPresenter.this.view != null) {
                    view.onError(message);
                }
            }
        });
    }
}
