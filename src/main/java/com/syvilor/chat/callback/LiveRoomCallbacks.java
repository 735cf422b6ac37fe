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
        public void onStateChanged(int state, boolean error);
        public void onLiveInfo(int state, boolean error, LiveInfoJson json);
        public void onListLoaded(String[] lines);
        public void onListUpdated(String[] lines);
    }

    /**
     * 直播间控制信号监听
     */
    public interface LiveRoomControlListener {
        public void onReset();

        public void onCode(int code, String description);
        public void onNotice(String description);
        public void onPairNotice(String title, String description);
        public void onMap(HashMap json);
        public void onMapUpdated(HashMap json);
        public void onMapChanged(HashMap list);
    }

    /**
     * 直播间相关事件监听
     */
    public interface LiveRoomEventListener {
        public void onComplete();
        public void onSuccess(DefaultBean answerBean);
        public void onError(ErrorMessage errorMessage);

        public void onOpenface(Openface openface);
        public void onOther(OtherBean otherBean);
        public void onText(String text);
        public void onPairResult(String mode, String full);
        public void onFlag(boolean canSkip, String mode);
        public void onClose();

        public void onSaved(DefaultBean answerBean);
        public void onSaveError(ErrorMessage errorMessage);
        public void onCancel();
        public void onCancelError(ErrorMessage errorMessage);
        public void onDismiss();
        public void onDismissError(ErrorMessage errorMessage);
        public void onRetryError(ErrorMessage errorMessage);
        public void onJoinError(ErrorMessage errorMessage);
        public void onLeaveError(ErrorMessage errorMessage);
    }
}
