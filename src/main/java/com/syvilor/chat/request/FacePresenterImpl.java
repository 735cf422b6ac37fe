/*
 * Serves the live room's requests for the view passed in: updating the user's state, loading
 * openface info, adding a friend, loading the facing user's info, consumerOpenFace, reporting a
 * user, and sending the openface callback. Each method posts one request and turns its success or
 * failure into the matching view callback. State updates go through the shared StateRequest, while
 * every other method builds its own HttpRequester. The consumerOpenFace and report failures also
 * show a toast.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.MyApplication;
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.Openface;
import com.syvilor.chat.bean.OtherBean;
import com.syvilor.chat.callback.LiveRoomCallbacks;
import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.net.http.StateRequest;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.ToastUtils;

import java.util.HashMap;

public class FacePresenterImpl implements LiveRoomCallbacks.LiveRoomControlListener {
    /**
     * One StateRequest serves every updateState call; the other methods declare a local requester
     * also named request, which hides this field.
     */
    private final StateRequest request;
    /**
     * Set once in the constructor; the success path of getOpenfaceInfo and both paths of
     * getFacingUserInfo check it for null before use.
     */
    private LiveRoomCallbacks.LiveRoomEventListener view;

    public FacePresenterImpl(LiveRoomCallbacks.LiveRoomEventListener view) {
        this.view = view;
        request = new StateRequest();
    }

    @Override
    public void updateState(final int state, String selfId) {
        // Both values are sent as strings; for example, state 2 with selfId "15" becomes the
        // fields state=2 and selfId=15.
        HashMap map = new HashMap();
        map.put("state", state + "");
        map.put("selfId", selfId + "");
        Logger.log("我也确实调用了 ~更新状态 在presenter里面！");
        request.updateState(map, new StateRequest.StateCallback() {
            @Override
            public void onComplete() {
                // The try keeps an exception thrown by the view from escaping the callback; if the
                // view throws, the success log is skipped and the stack trace is printed instead.
                try {
                    view.onStateUpdated();
                    Logger.info("更新状态成功", state + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ErrorMessage error) {
                view.onStateUpdateError(error);
                // For code 1 the log also includes other(); for example, message "m" with other
                // "o" logs as "m msg:o".
                if(error.code()==1) {
                    Logger.info("更新状态失败", error.message()+" msg:"+error.other());
                }else{
                    Logger.info("更新状态失败", error.message());
                }
            }
        });
    }

    @Override
    public void getOpenfaceInfo() {
        HttpRequester<Openface> request = new HttpRequester<>();
        request.request("https://api.example//Txlive/get_openface_info", new HashMap(),
                Openface.class, new HttpRequester.RequestCallback<Openface>() {
            @Override
            public void onSuccess(Openface o) {
                // A null view drops the openface info here.
                if(view != null) {
                    view.onOpenface(o);
                }
            }

            @Override
            public void onFailure(ErrorMessage error) {
                Logger.info("getmask", error.message()+"");
                view.onOpenfaceError(error);
            }
        });
    }

    @Override
    public void addFriend(String friendId, String addMsg) {
        HttpRequester<DefaultBean> request = new HttpRequester<>();
        HashMap<String, String> map = new HashMap<>();
        // friend_id and add_msg are the form keys. The raw callback type makes onSuccess receive
        // an untyped Object, which is ignored, so success alone triggers onFriendAdded.
        map.put("friend_id", friendId);
        map.put("add_msg", addMsg);
        request.request("https://api.example//Friends/add_friend", map, DefaultBean.class, new HttpRequester.RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                view.onFriendAdded();
            }

            @Override
            public void onFailure(ErrorMessage error) {
                view.onAddFriendError(error);
            }
        });
    }

    @Override
    public void getFacingUserInfo(String userId) {
        HttpRequester<OtherBean> request = new HttpRequester<>();
        HashMap<String, String> map = new HashMap<>();
        // The info is looked up by user_id; each outcome is logged and forwarded only while a view
        // is attached.
        map.put("user_id", userId);
        request.request("https://api.example//Txlive/get_faceing_user_info", map, OtherBean.class, new HttpRequester.RequestCallback<OtherBean>() {
            @Override
            public void onSuccess(OtherBean o) {
                if(view != null) {
                    Logger.log("  获取视频对方用户信息！成功！~");
                    view.onFacingUserInfo(o);
                }
            }

            @Override
            public void onFailure(ErrorMessage error) {
                if(view != null) {
                    Logger.log("  获取视频对方用户信息！失败！~");
                    view.onFacingUserInfoError(error);
                }
            }
        });
    }

    @Override
    public void consumerOpenFace(HashMap map) {
        HttpRequester<DefaultBean> request = new HttpRequester<>();
        // The caller's map is posted unchanged. On failure the view is told first, and then a
        // retry toast is shown through the application instance.
        request.request("https://api.example//Pay/consumerOpenFace", map,
                DefaultBean.class, new HttpRequester.RequestCallback<DefaultBean>() {
            @Override
            public void onSuccess(DefaultBean o) {
                view.onConsumerOpenFace(o);
            }

            @Override
            public void onFailure(ErrorMessage msg) {
                Logger.info("-----揭面请求失败-----", msg.message());
                view.onConsumerOpenFaceError(msg);
                ToastUtils.show(MyApplication.instance, "揭面失败请重新尝试");
            }
        });
    }

    @Override
    public void report(HashMap map) {
        HttpRequester<DefaultBean> request = new HttpRequester<>();
        // Follows the same pattern as consumerOpenFace: the caller's map is sent as is, and a
        // failure both notifies the view and shows a generic retry toast.
        request.request("https://api.example//Member/report", map, DefaultBean.class, new HttpRequester.RequestCallback<DefaultBean>() {
            @Override
            public void onSuccess(DefaultBean o) {
                view.onReported(o);
            }

            @Override
            public void onFailure(ErrorMessage error) {
                view.onReportError(error);
                ToastUtils.show(MyApplication.instance, "请求失败，请重新尝试");
            }
        });
    }

    @Override
    public void openFaceCallBack(HashMap map) {
        HttpRequester<DefaultBean> request = new HttpRequester<>();
        // The raw callback drops the parsed DefaultBean, so the view only learns whether the
        // callback was sent or failed.
        request.request("https://api.example//Txlive/open_face_call_back", map,
                DefaultBean.class, new HttpRequester.RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                view.onFaceCallBackSent();
            }

            @Override
            public void onFailure(ErrorMessage msg) {
                view.onFaceCallBackError(msg);
            }
        });
    }
}
