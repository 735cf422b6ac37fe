/*
 * Shows an incoming video call invite and answers it. onCreate arms a 30-second auto-reject, asks
 * ReceiverVideoPresenter for the invite, registers on EventBus and starts vibrating. The loaded
 * invite fills the caller views and is kept in receiverInfo, which sendStatus needs. Accepting
 * sends status "1" and waits for the result callback, while rejecting sends "0" and closes at
 * once. Every close goes through finish, which removes the pending timeout and stops vibration.
 */
package com.syvilor.chat.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvilor.chat.MyApplication;
import com.syvilor.chat.R;
import com.syvilor.chat.callback.ReceiverVideoCallbacks;
import com.syvilor.chat.callback.RequestVideoCallback;
import com.syvilor.chat.request.ReceiverVideoPresenter;
import com.syvilor.chat.request.TxliveOfferLiveResultPresenter;
import com.syvilor.chat.request.VideoChatOfferLiveResultPresenter;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.ReceiverVideoBean;
import com.syvilor.chat.bean.ReceiverVideoBeanInfo;
import com.syvilor.chat.bean.RequestVideoResultBean;
import com.syvilor.chat.bean.eventbean.CancelVideoRequestEvent;
import com.syvilor.chat.bean.eventbean.ExitVideoEvent;
import com.syvilor.chat.utils.SharedPrefsUtils;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.customview.GlideCircleTransform;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class RequestVideoActivity extends BaseActivity implements ReceiverVideoCallbacks.ResultListener,RequestVideoCallback.ResultListener{

    /**
     * Message code for the auto-reject posted in onCreate and removed in onSuccess and finish.
     */
    private static final int MSG_TIMEOUT = 2;

    @BindView(R.id.call_avatar)
    ImageView callAvatar;
    @BindView(R.id.call_nick)
    TextView callNick;
    @BindView(R.id.call_sex)
    ImageView callSex;
    @BindView(R.id.tv_request_video_desc)
    TextView tvRequestVideoDesc;
    @BindView(R.id.call_yes)
    ImageView callYes;
    @BindView(R.id.call_no)
    ImageView callNo;


    private ReceiverVideoBeanInfo receiverInfo;
    private Vibrator vibrator;
    /**
     * Set by acceptCall and rejectCall; the status-result onSuccess persists the invite only when
     * it is true.
     */
    private boolean accepted;

    /**
     * The no-argument constructor binds it to the looper of the thread building the activity, the
     * main thread; an unanswered invite is rejected when MSG_TIMEOUT arrives.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIMEOUT    :
                    rejectCall();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_video);
        ButterKnife.bind(this);

        Message msg = Message.obtain();
        msg.what = MSG_TIMEOUT;
        // 30*1000 = 30000 ms: if no button, back press or cancel event ends the screen first,
        // rejectCall sends "0" and closes.
        timeoutHandler.sendMessageDelayed(msg, 30*1000);

        requestInviteInfo();
        EventBus.getDefault().register(this);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Off/on durations in ms: wait 1000, vibrate 2000, three times; repeat index -1 plays the
        // pattern once, about 9 seconds in all.
        long[] pattern = {1000, 2000, 1000, 2000, 1000, 2000};
        vibrator.vibrate(pattern, -1);
    }

    @Override
    public void onBackPressed() {
        // Back counts as a rejection, so status "0" is sent rather than the screen simply closing.
        rejectCall();
    }

    private void closeActivity(){
        try {
            stopVibrate();
            finish();
            // Called after finish so the exit uses these animations instead of the default
            // transition.
            overridePendingTransition(R.anim.activity_request_video_in_anim,R.anim.activity_request_video_out_anim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopVibrate() {
        if(vibrator != null) {
            vibrator.cancel();
            // Nulling makes later calls no-ops, since onSuccess, closeActivity and finish can each
            // stop vibration during one close.
            vibrator = null;
        }
    }

    private void requestInviteInfo() {
        HashMap<String,String> params = new HashMap<>();
        // The result arrives through onSuccess(ReceiverVideoBean) or onReceiverVideoError.
        new ReceiverVideoPresenter(this).request(params);
    }

    @OnClick({R.id.call_yes, R.id.call_no})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_yes:
                EventBus.getDefault().post(new ExitVideoEvent());
                acceptCall();
                break;
            case R.id.call_no:
                rejectCall();
                break;
        }
    }

    /**
     * Status "1" accepts and "0" rejects. Reads receiverInfo, which is only assigned once the
     * invite info has loaded: before that there is no invite to answer.
     */
    private void sendStatus(String status) {
        if (receiverInfo == null) return;
        HashMap<String, String> data = new HashMap<>();
        data.put("friend_id", receiverInfo.getUid());
        data.put("message_id", receiverInfo.getMessage_id());
        data.put("status", status);
        // The is_reserve flag picks the presenter: "1" uses VideoChatOfferLiveResultPresenter, any
        // other value TxliveOfferLiveResultPresenter.
        if("1".equals(receiverInfo.getIs_reserve())) {
            new VideoChatOfferLiveResultPresenter(this).onParams(data);
        } else {
            new TxliveOfferLiveResultPresenter(this).onParams(data);
        }
    }

    private void acceptCall() {
        accepted = true;
        // The screen stays open behind the loading indicator until onSuccess or onFailure for the
        // status request.
        showLoading();
        sendStatus("1");
    }

    private void rejectCall() {
        accepted = false;
        sendStatus("0");
        // Closes without waiting for the server's answer to the rejection.
        closeActivity();
    }

    @Override
    public void onSuccess(RequestVideoResultBean data) {
        // Runs for both answers; only an accepted call writes JSON under "friend_invite_info". A
        // reserve invite (is_reserve "1") stores state "2", any other stores "1", e.g.
        // {"state":"2","reserve_order_id":<order id>}.
        if(accepted) {
            dismissLoading();
            String state = "1".equals(receiverInfo.getIs_reserve()) ? "2" : "1";
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("state", state);
                jsonObject.put("reserve_order_id", receiverInfo.getOrder_id());
                SharedPrefsUtils.putString(MyApplication.instance, "friend_invite_info", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        stopVibrate();
        if(timeoutHandler != null) {
            try {
                timeoutHandler.removeMessages(MSG_TIMEOUT);
                // Nulling the handler makes the same check in finish skip.
                timeoutHandler = null;
            } catch (Exception e) {

            }
        }
        closeActivity();
    }

    @Override
    public void onFailure(ErrorMessage errorMessage) {
        dismissLoading();
        ToastUtils.show(this, errorMessage.message());
        closeActivity();
    }

    @Override
    public void onSuccess(ReceiverVideoBean data) {
        // The invite becomes answerable here, since sendStatus ignores calls until receiverInfo is
        // set.
        receiverInfo = data.getInfo();
        Glide.with(this).load(receiverInfo.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .transform(new GlideCircleTransform(this))
                .crossFade().into(callAvatar);
        callNick.setText(receiverInfo.getNickname());
        // Sex "2" shows icon_boy; any other value shows icon_girl.
        callSex.setImageResource(receiverInfo.getSex().equals("2") ? R.mipmap.icon_boy : R.mipmap.icon_girl);
        tvRequestVideoDesc.setText(receiverInfo.getMessage());

    }

    @Override
    public void onReceiverVideoError(ErrorMessage errorMessage) {
        ToastUtils.show(this, errorMessage.message());
        closeActivity();
    }

    @Override
    public void finish() {
        // Covers every finishing path, including ones that bypass closeActivity, so no auto-reject
        // fires and no vibration continues afterwards.
        if(timeoutHandler != null) {
            try {
                timeoutHandler.removeMessages(MSG_TIMEOUT);
                timeoutHandler = null;
            } catch (Exception e) {

            }
        }
        stopVibrate();
        super.finish();
    }

    @Subscribe
    public void onCancelVideoRequestEvent(CancelVideoRequestEvent  event) {
        // Closes without sending any status.
        closeActivity();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
