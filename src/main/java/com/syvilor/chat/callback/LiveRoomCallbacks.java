/*
 * Groups the live-room interfaces. There is a marker with no methods and a state listener for room
 * state, live info and line lists. A control listener has methods for room actions such as state
 * updates, user info, friend requests, reports and open-face calls, and an event listener receives
 * success and error results for them.
 */
package com.syvilor.chat.callback;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.LiveInfoJson;
import com.syvilor.chat.bean.Openface;
import com.syvilor.chat.bean.OtherBean;

import java.util.HashMap;

/**
 * 直播间相关回调
 */

public interface LiveRoomCallbacks {

    /**
     * 标识, 无任何方法
     */
    public interface LiveRoomMarker {}

    /**
     * 直播间状态监听
     */
    public interface LiveRoomStateListener {
        /**
         * Each state value arrives with an error flag; onLiveInfo also carries the live info
         * object.
         */
        public void onStateChanged(int state, boolean error);
        public void onLiveInfo(int state, boolean error, LiveInfoJson json);
        public void onListLoaded(String[] lines);
        public void onListUpdated(String[] lines);
    }

    /**
     * 直播间控制信号监听
     */
    public interface LiveRoomControlListener {
        public void getOpenfaceInfo();

        public void updateState(int state, String selfId);
        public void getFacingUserInfo(String userId);
        public void addFriend(String friendId, String addMsg);
        /**
         * These three take a raw HashMap, so their keys and value types are not checked at compile
         * time.
         */
        public void consumerOpenFace(HashMap params);
        public void report(HashMap params);
        public void openFaceCallBack(HashMap params);
    }

    /**
     * 直播间相关事件监听
     */
    public interface LiveRoomEventListener {
        public void onComplete();
        public void onConsumerOpenFace(DefaultBean bean);
        public void onOpenfaceError(ErrorMessage errorMessage);

        public void onOpenface(Openface openface);
        public void onFacingUserInfo(OtherBean otherBean);
        public void onText(String text);
        public void onPairResult(String mode, String full);
        public void onFlag(boolean canSkip, String mode);
        public void onStateUpdated();

        /**
         * Success and error results are separate methods, so an implementer must handle both for
         * each action it triggers.
         */
        public void onReported(DefaultBean bean);
        public void onFacingUserInfoError(ErrorMessage errorMessage);
        public void onFaceCallBackSent();
        public void onConsumerOpenFaceError(ErrorMessage errorMessage);
        public void onFriendAdded();
        public void onReportError(ErrorMessage errorMessage);
        public void onStateUpdateError(ErrorMessage errorMessage);
        public void onFaceCallBackError(ErrorMessage errorMessage);
        public void onAddFriendError(ErrorMessage errorMessage);
    }
}
