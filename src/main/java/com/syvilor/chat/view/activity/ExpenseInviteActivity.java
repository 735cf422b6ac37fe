/*
 * Shows an incoming red-packet video invite, rings and vibrates, and sends the user's answer for
 * the invite's order to the server. An invite arrives as a parcelable "bean" extra, either at
 * creation or through onNewIntent, and each one restarts a 40-second timeout whose expiry sends
 * status "3". Reject sends "2" and closes at once. Accept and the red-packet button send "1" and
 * wait for the server's reply to close the screen. The overridden finish stops ring, vibration and
 * timeout on every way out.
 */
package com.syvilor.chat.view.activity;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvilor.chat.MyApplication;
import com.syvilor.chat.R;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.InviterReqBean;
import com.syvilor.chat.bean.eventbean.ExitVideoEvent;
import com.syvilor.chat.bean.eventbean.ExpenseInviteEvent;
import com.syvilor.chat.callback.InviterRequestCallbacks;
import com.syvilor.chat.request.InviterPresenterImpl;
import com.syvilor.chat.utils.SharedPrefsUtils;
import com.syvilor.chat.view.customview.WaveView;
import com.syvilor.chat.view.customview.WaveViewHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 红包视频邀请
 */

public class ExpenseInviteActivity extends BaseActivity implements InviterRequestCallbacks.ResultListener {
    /**
     * Message code for the timeout, used both to post it and to remove it.
     */
    private static final int INVITE_TIMEOUT_WHAT = 2016112611;
    @BindView(R.id.ib_reject)
    ImageButton ibReject;
    @BindView(R.id.ib_accept)
    ImageButton ibAccept;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_coin_value)
    TextView tvCoinValue;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.hongbao_btn)
    ImageButton hongbaoBtn;
    @BindView(R.id.ww_wave)
    WaveView wwWave;
    @BindView(R.id.ww_wave2)
    WaveView wwWave2;
    /**
     * Invite currently shown. Each new intent that carries one replaces it, and it is read again
     * when the answer is sent.
     */
    private ExpenseInviteEvent inviteEvent;

    private Vibrator vibrator;
    private MediaPlayer ringPlayer;
    /**
     * Each helper animates one of the two wave views.
     */
    private WaveViewHelper waveHelper, secondWaveHelper;
    //超时处理
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INVITE_TIMEOUT_WHAT:
                    sendHandleStatus("3");
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_invite);
        ButterKnife.bind(this);
        // The wave animations are built here but run only between onResume and onPause.
        waveHelper = new WaveViewHelper(wwWave, 0.014f, 0.016f, 2000);
        secondWaveHelper = new WaveViewHelper(wwWave2, 0.014f, 0.029f, 1000);
        wwWave.setShapeType(WaveView.ShapeType.SQUARE);
        wwWave2.setShapeType(WaveView.ShapeType.SQUARE);
        loadInviteFromIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new invite while the screen is open replaces the current one. An intent without a bean
        // leaves the screen as it is.
        ExpenseInviteEvent newInviteEvent = intent.getParcelableExtra("bean");
        if (newInviteEvent != null) {
            this.inviteEvent = newInviteEvent;
            showInvite();
        }
    }

    /**
     * Runs for every invite shown. It replaces any pending timeout with a new one, starts
     * vibration and ringtone, and fills in the sender's details.
     */
    private void showInvite() {
        // Removing first leaves only one pending timeout, so each invite gets the full 40 seconds.
        timeoutHandler.removeMessages(INVITE_TIMEOUT_WHAT);
        Message msg = Message.obtain();
        msg.what = INVITE_TIMEOUT_WHAT;
        timeoutHandler.sendMessageDelayed(msg, 40 * 1000);

        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // The pattern reads as wait 1000 ms, vibrate 2000 ms, pause 1000 ms, and so on. The repeat
        // index -1 plays it once, about 9 seconds in all.
        long[] pattern = {1000, 2000, 1000, 2000, 1000, 2000};
        vibrator.vibrate(pattern, -1);

        String avatar = inviteEvent.getAvatar();
        // A placeholder image is used when the invite has no avatar.
        if (TextUtils.isEmpty(avatar)) {
            ivAvatar.setImageResource(R.mipmap.jiazai_icon);
        } else {
            Glide.with(this)
                    .load(avatar)
                    .crossFade().into(ivAvatar);
        }

        tvUserName.setText(inviteEvent.getNickname());
        tvCoinValue.setText(inviteEvent.getMoney());
        tvDesc.setText(inviteEvent.getNickname() + "送给了你一个大红包，想知道里面是什么吗\n赶紧接听电话，获得红包礼物吧");

        // The player is reused for later invites while it rings; once stopped it is released and
        // the next invite creates a new one.
        if (ringPlayer == null)
            ringPlayer = MediaPlayer.create(this, R.raw.video_hint_music);
        ringPlayer.start();
    }

    private void loadInviteFromIntent() {
        inviteEvent = getIntent().getParcelableExtra("bean");
        if (inviteEvent == null) return;
        showInvite();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (waveHelper != null) {
            waveHelper.start();
            secondWaveHelper.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (waveHelper != null) {
            waveHelper.cancel();
            secondWaveHelper.cancel();
        }
    }

    /**
     * Removes the pending timeout and drops the handler, so a second call finds null and does
     * nothing.
     */
    private void cancelTimeout() {
        if (timeoutHandler != null) {
            try {
                timeoutHandler.removeMessages(INVITE_TIMEOUT_WHAT);
                timeoutHandler = null;
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Can run more than once. The vibrator is nulled after cancel, a failing stop() is only
     * logged, and the player is then released and nulled.
     */
    private void stopRingAndVibrate() {
        if (this.vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        if (ringPlayer != null) {
            try {
                ringPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ringPlayer.release();
            ringPlayer = null;
        }
    }

    @OnClick({R.id.ib_reject, R.id.ib_accept, R.id.hongbao_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opening the red packet is handled like accepting: it posts the exit event, shows
            // loading and sends "1". The screen stays open until onSuccess or onError closes it.
            case R.id.hongbao_btn://开红包
                EventBus.getDefault().post(new ExitVideoEvent());
                showLoading();
                sendHandleStatus("1");
                stopRingAndVibrate();
                cancelTimeout();
                break;
            case R.id.ib_reject://关闭邀请
                // Reject closes at once without waiting for the server's reply.
                sendHandleStatus("2");
                stopRingAndVibrate();
                cancelTimeout();
                closeInvite();
                break;
            case R.id.ib_accept://同意邀请
                EventBus.getDefault().post(new ExitVideoEvent());
                showLoading();
                sendHandleStatus("1");
                stopRingAndVibrate();
                cancelTimeout();
                break;
        }
    }

    private void closeInvite() {
        finish();
    }

    /**
     * Status values sent are "1" accept, "2" reject and "3" timeout. The order id comes from the
     * current invite; without one there is nothing to answer and the screen closes.
     */
    private void sendHandleStatus(String status) {
        if (inviteEvent == null) {
            closeInvite();
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("orderid", inviteEvent.getOrderId());
        param.put("handle_status", status);
        new InviterPresenterImpl(this).request(param);
    }

    @Override
    public void onSuccess(InviterReqBean bean) {
        dismissLoading();
        // The reply codes mirror the sent status. Accepted saves a JSON record with state "3" and
        // the order id under "friend_invite_info", then closes. Timed out closes. Rejected or any
        // other code leaves the screen as it is.
        switch (bean.getHandle_status()) {
            case 1:
                try {
                    JSONObject jobj = new JSONObject();
                    jobj.put("state", "3");
                    jobj.put("orderId", inviteEvent.getOrderId());
                    SharedPrefsUtils.putString(MyApplication.instance, "friend_invite_info", jobj.toString());
                } catch (Exception e) {
                    // A failure while building or saving the record is only logged, and the screen
                    // still closes.
                    e.printStackTrace();
                }
                closeInvite();
                break;
            case 3:
                closeInvite();
                break;
            case 2:
            default:
                break;
        }
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // Any failed answer closes the screen.
        dismissLoading();
        closeInvite();
    }

    @Override
    public void finish() {
        // Cleanup here covers every path that ends the screen, including closeInvite and the
        // server callbacks. Repeat calls find the player, vibrator and handler already null.
        super.finish();
        stopRingAndVibrate();
        cancelTimeout();
    }
}
