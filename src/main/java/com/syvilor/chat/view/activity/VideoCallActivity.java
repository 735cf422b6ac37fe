/*
 * Runs one video call screen. onCreate reads the call kind from the extras, or from a saved invite
 * when answering; connect then either keeps the waiting view up, or makes or answers the call and
 * tells the server which kind it is. Shared state (otherId, isCall, the kind flags and connected)
 * is set before connect and read by hangUp, the click handlers and the callbacks. Server answers
 * arrive through the implemented listener interfaces, and pushes through EventBus subscribers
 * registered in onCreate. Each countdown tick updates the seconds shown and its end finishes the
 * screen; onDestroy unregisters and hangs up.
 */
package com.syvilor.chat.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.syvilor.chat.R;
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.DefaultDisconnectTimeBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.bean.OtherBean;
import com.syvilor.chat.bean.OtherBeanOtherInfo;
import com.syvilor.chat.bean.RandomForAvatarBean;
import com.syvilor.chat.bean.RandomForAvatarBeanAction;
import com.syvilor.chat.bean.RandomForTextBean;
import com.syvilor.chat.bean.RandomRenewBean;
import com.syvilor.chat.bean.RoomBean;
import com.syvilor.chat.bean.eventbean.CoverSettingEvent;
import com.syvilor.chat.bean.eventbean.ExitVideoEvent;
import com.syvilor.chat.bean.eventbean.ExpenseInviteEndEvent;
import com.syvilor.chat.bean.eventbean.OfflineEvent;
import com.syvilor.chat.bean.eventbean.RandomRenewEvent;
import com.syvilor.chat.bean.eventbean.ReserveEndEvent;
import com.syvilor.chat.bean.eventbean.SelectGiftEvent;
import com.syvilor.chat.bean.eventbean.StartPortEvent;
import com.syvilor.chat.callback.DefaultDisconnectTimeCallback;
import com.syvilor.chat.callback.DefaultOperationCallbacks;
import com.syvilor.chat.callback.DefaultQueryCallbacks;
import com.syvilor.chat.callback.DefaultResultCallbacks;
import com.syvilor.chat.callback.OtherCallback;
import com.syvilor.chat.callback.RandomAvatarCallbacks;
import com.syvilor.chat.callback.RandomRenewCallbacks;
import com.syvilor.chat.callback.RandomTextCallbacks;
import com.syvilor.chat.callback.RoomCallbacks;
import com.syvilor.chat.request.ConsumerOpenFacePresenter;
import com.syvilor.chat.request.FriendPresenterImpl;
import com.syvilor.chat.request.GetFacingUserInfoRequest;
import com.syvilor.chat.request.InviterEndVideoRequest;
import com.syvilor.chat.request.InviterStartVideoRequest;
import com.syvilor.chat.request.InviterTimeRequest;
import com.syvilor.chat.request.MatchingPresenter;
import com.syvilor.chat.request.OpenFacePresenter;
import com.syvilor.chat.request.PromptMessagePresenter;
import com.syvilor.chat.request.RandomVideoPresenter;
import com.syvilor.chat.request.FriendsRandomVideoPresenter;
import com.syvilor.chat.request.RenewInviterPresenter;
import com.syvilor.chat.request.ReportPresenter;
import com.syvilor.chat.request.VideoConnectPresenter;
import com.syvilor.chat.utils.DialogUtils;
import com.syvilor.chat.utils.NicknameFormatter;
import com.syvilor.chat.utils.SharedPrefsUtils;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.customview.GlideCircleTransform;
import com.syvilor.chat.view.customview.RectangleProgressView;
import com.syvilor.chat.view.customview.VideoWaitLoadingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频通话. Extras: isCall (make the call, else answer it), username (the other side; empty with
 * id_status 1 while waiting in the own room for someone to call in), orderId + isExpenseInvite
 * for a paid call, is_request/is_reserve/reserve_aid/reserve_order_id for a friend or reserved
 * call. The answering side learns the kind of call from the pref friend_invite_info that the
 * invite screens wrote. A random call lasts 60 s and can be renewed with a gift; a paid one runs
 * for the time the server gives.
 */
public class VideoCallActivity extends BaseActivity implements RandomAvatarCallbacks.ResultListener,
        RandomTextCallbacks.ResultListener, OtherCallback.ResultListener, RoomCallbacks.ResultListener,
        DefaultDisconnectTimeCallback.ResultListener, RandomRenewCallbacks.ResultListener,
        DefaultResultCallbacks.ResultListener, DefaultQueryCallbacks.ResultListener,
        DefaultOperationCallbacks.ResultListener {
    /**
     * Countdown bar for the call; its listener, set in onCreate, shows the seconds left and
     * finishes the screen at the end.
     */
    RectangleProgressView rectangleProgress;
    ImageButton ibRenew;
    TextView tvProgressSecond, oppositeNick, oppositeID, oppositeLocation, tvCoverOpenHint, tvSeconds;
    VideoWaitLoadingView randomLoadingView;
    ImageView oppositeAvatar, oppositeSex, ivVideoCallNextVideo, ivVideoCallCoverSetting,
            ivVideoCallUserCenter, ivVideoCallExit, ivCover, ivSelfLoading, ivLoading, ivOppositeLoading;
    ViewGroup oppositeInfoLayout;
    Button btnRemoveCover;
    LinearLayout llExpenseInviteEndHint;

    /**
     * otherId is the other user; renewOrderId is set by a renewal push and cleared once hangUp
     * reports it.
     */
    private String otherId, orderId, reserveAid, reserveOrderId, renewOrderId;
    /**
     * connected is true from the moment connect makes or answers a call until hangUp, so hangUp
     * ends a call at most once.
     */
    private boolean isCall, isExpenseInvite, isRequest, isReserve, connected;
    /**
     * Avatars for the waiting view; the list object is kept and refilled by the random avatar
     * answer.
     */
    private final List<String> avatars = new ArrayList<>();
    /**
     * One renewal presenter serves both the gift renewal request and closing the renewal order in
     * hangUp.
     */
    private final RenewInviterPresenter renewPresenter = new RenewInviterPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        ButterKnife.bind(this);
        // One call screen at a time: an older one, e.g. still waiting in its room, closes.
        EventBus.getDefault().post(new ExitVideoEvent());
        // Registering only after the post keeps this screen from receiving its own exit event.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        isCall = intent.getBooleanExtra("isCall", false);
        otherId = intent.getStringExtra("username");
        orderId = intent.getStringExtra("orderId");
        isExpenseInvite = intent.getBooleanExtra("isExpenseInvite", false);
        isRequest = intent.getBooleanExtra("is_request", false);
        isReserve = intent.getBooleanExtra("is_reserve", false);
        // Put as int or as "" depending on the starter.
        reserveAid = "" + intent.getExtras().get("reserve_aid");
        reserveOrderId = "" + intent.getExtras().get("reserve_order_id");
        // id_status 1 means waiting in the own room; when answering without waiting, readInvite
        // overrides the kind flags and order ids taken from the extras.
        boolean wait = intent.getIntExtra("id_status", 0) == 1;
        if (!isCall && !wait) {
            readInvite();
        }
        // Renewal and next are offered only on a random call, one that is neither paid nor a
        // friend call.
        boolean random = !isExpenseInvite && !isRequest;
        ibRenew.setVisibility(random ? View.VISIBLE : View.GONE);
        ivVideoCallNextVideo.setVisibility(random ? View.VISIBLE : View.GONE);
        rectangleProgress.setProgressListener(new RectangleProgressView.progressListener() {
            @Override
            public void start() {
            }

            @Override
            public void progress(final int totalSeconds, final float second) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // second is the elapsed time as a float, cut to whole seconds, e.g. 60
                        // total at 12.7 shows 48s.
                        int left = totalSeconds - (int) second;
                        tvProgressSecond.setText(left + "s");
                        // A paid call shows the end hint and the seconds left during its last 10
                        // seconds.
                        if (isExpenseInvite && left <= 10) {
                            tvSeconds.setText("" + left);
                            llExpenseInviteEndHint.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void over() {
                // Both callbacks go through runOnUiThread, so the views are touched on the UI
                // thread whatever thread the bar calls from.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
        // Both presenters report back to this activity through its listener methods.
        new VideoConnectPresenter(this).request(new HashMap<String, String>());
        new PromptMessagePresenter(this).request(new HashMap<String, String>());
        connect(wait);
    }

    /**
     * State "3" is an accepted paid invite, "2" a reserved call, "1" a friend's call; read once.
     */
    private void readInvite() {
        try {
            // A missing pref gives an empty object, so state is empty and every kind flag becomes
            // false, making it a random call; the pref is removed so the invite is read once.
            JSONObject info = new JSONObject(SharedPrefsUtils.getString(this, "friend_invite_info", "{}"));
            SharedPrefsUtils.remove(this, "friend_invite_info");
            String state = info.optString("state");
            isExpenseInvite = "3".equals(state);
            isReserve = "2".equals(state);
            // A reserved call is also a friend call, so it takes the friend branch in connect with
            // is_reserve 1.
            isRequest = isReserve || "1".equals(state);
            orderId = info.optString("orderId");
            reserveOrderId = info.optString("reserve_order_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the waiting view. It stays up when waiting (in the own room, whose caller's call opens
     * its own screen, or for the next room); otherwise the call is made or answered.
     */
    private void connect(boolean wait) {
        // Both the waiting and the connecting case start the waiting animation with the current
        // avatars and tips.
        randomLoadingView.setVisibility(View.VISIBLE);
        randomLoadingView.start(avatars, MySelfInfo.getInstance().getAvatar(), randomLoadingView.getTextList());
        if (wait) {
            return;
        }
        randomLoadingView.lightning(MySelfInfo.getInstance().getAvatar());
        // The call goes to otherId, which must be set by this point.
        if (isCall) {
            EMClient.getInstance().callManager().makeVideoCall(otherId);
        } else {
            EMClient.getInstance().callManager().answerCall();
        }
        // Set right after the call is made or answered, so hangUp and onDestroy will end it.
        connected = true;
        randomLoadingView.hide();
        ivLoading.setVisibility(View.GONE);
        ivSelfLoading.setVisibility(View.GONE);
        ivOppositeLoading.setVisibility(View.GONE);
        // The other user's info is requested by user_id.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", otherId);
        new GetFacingUserInfoRequest(this).onParams(map);
        map = new HashMap<>();
        // A paid call starts its order here, but no countdown; the length comes from the server,
        // and onSuccess(DefaultDisconnectTimeBean) starts the bar with it.
        if (isExpenseInvite) {
            map.put("orderid", orderId);
            new InviterStartVideoRequest(null).onParams(map);
            new InviterTimeRequest(this).onStart();
        } else if (isRequest) {
            map.put("friend_id", otherId);
            map.put("is_reserve", isReserve ? "1" : "0");
            map.put("reserve_aid", reserveAid);
            map.put("reserve_order_id", reserveOrderId);
            new FriendsRandomVideoPresenter(null).onParams(map);
        } else {
            // A random call reports the partner and the own room number and starts the fixed 60
            // second countdown.
            map.put("other_id", otherId);
            map.put("room_id", MySelfInfo.getInstance().getMyRoomNum(this));
            new RandomVideoPresenter(null).request(map);
            rectangleProgress.start(60);
        }
    }

    /**
     * Ends a connected call; a paid call and a renewal are closed at the server too.
     */
    private void hangUp() {
        // The countdown stops even when no call is connected, e.g. while waiting, so an old
        // countdown cannot finish the screen later.
        rectangleProgress.stop();
        if (!connected) {
            return;
        }
        connected = false;
        EMClient.getInstance().callManager().endCall();
        HashMap<String, String> map = new HashMap<>();
        // Only a paid call closes its order; a renewal order is closed in whatever call it was
        // set.
        if (isExpenseInvite) {
            map.put("orderid", orderId);
            new InviterEndVideoRequest(null).onParams(map);
        }
        if (renewOrderId != null) {
            map.put("order_id", renewOrderId);
            renewPresenter.onRenewParams(map);
            // Cleared so a later call does not report the same renewal order again.
            renewOrderId = null;
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_renew:
                // Opens the gift screen for the current partner; the renewal request is sent when
                // a SelectGiftEvent reaches onSelectGift.
                Intent intent = new Intent(this, CallVideoPhoneActivity.class);
                intent.putExtra("inviter_id", otherId);
                intent.putExtra("isSelect", true);
                startActivity(intent);
                break;
            case R.id.opposite_info_layout:
                showFriendDialog();
                break;
            case R.id.iv_video_call_next_video:
                // Next ends the current call, hides the partner card, brings back the waiting view
                // and asks for a new room, which arrives in onSuccess(RoomBean).
                hangUp();
                oppositeInfoLayout.setVisibility(View.GONE);
                connect(true);
                new MatchingPresenter(this).onComplete();
                break;
            case R.id.iv_video_call_cover_setting:
                openActivity(CoverSettingActivity.class);
                break;
            case R.id.iv_video_call_user_center:
                openActivity(UserCenterActivity.class);
                break;
            case R.id.iv_video_call_exit:
                finish();
                break;
            case R.id.btn_remove_cover:
                // Pays to remove the other side's cover; the server's message is shown by
                // onSuccess(DefaultBean).
                HashMap<String, String> map = new HashMap<>();
                map.put("friend_id", otherId);
                new ConsumerOpenFacePresenter(this).request(map);
                break;
        }
    }

    private void showFriendDialog() {
        final Dialog dialog = DialogUtils.createCentreDialog(this, View.inflate(this, R.layout.dialog_hint, null));
        ((TextView) dialog.findViewById(R.id.tv_hint_content)).setText("加TA为好友，还是举报TA？");
        ((TextView) dialog.findViewById(R.id.yes)).setText("加好友");
        ((TextView) dialog.findViewById(R.id.no)).setText("举报");
        // One listener serves both buttons: yes sends a friend request with a fixed greeting, no
        // reports the user, and the dialog closes either way.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                if (v.getId() == R.id.yes) {
                    map.put("friend_id", otherId);
                    map.put("add_msg", "我们刚刚视频聊过哦~");
                    new FriendPresenterImpl(VideoCallActivity.this).request(map);
                } else {
                    map.put("other_id", otherId);
                    new ReportPresenter(VideoCallActivity.this).request(map);
                }
                dialog.dismiss();
            }
        };
        dialog.findViewById(R.id.yes).setOnClickListener(listener);
        dialog.findViewById(R.id.no).setOnClickListener(listener);
        dialog.show();
    }

    /**
     * The cover image, the remove button and the price hint are always shown or hidden together.
     */
    private void showCover(boolean covered) {
        int visibility = covered ? View.VISIBLE : View.GONE;
        ivCover.setVisibility(visibility);
        btnRemoveCover.setVisibility(visibility);
        tvCoverOpenHint.setVisibility(visibility);
    }

    /**
     * Next: a new room, as MatchingFragment gets it; otherId 0 means wait in it.
     */
    @Override
    public void onSuccess(RoomBean bean) {
        // otherId 0 means this user waits in the room (id_status 1); otherwise the partner is
        // known and this side calls, e.g. 812 gives otherId "812" and isCall true.
        int other = bean.getUserInfo().getOtherId();
        MySelfInfo.getInstance().setIdStatus(other == 0 ? 1 : 0);
        MySelfInfo.getInstance().setJoinRoomWay(other == 0);
        // The room number is stored before connect, whose random branch sends it.
        MySelfInfo.getInstance().setMyRoomNum(this, bean.getUserInfo().getRoom_id());
        isCall = other != 0;
        otherId = other + "";
        connect(other == 0);
    }

    @Override
    public void onSuccess(OtherBean bean) {
        OtherBeanOtherInfo info = bean.getOtherInfo();
        Glide.with(this).load(info.getAvatar()).placeholder(R.mipmap.default_avatar)
                .transform(new GlideCircleTransform(this)).into(oppositeAvatar);
        oppositeNick.setText(NicknameFormatter.format(info.getNickname()));
        oppositeID.setText("畅聊号:" + info.getShow_id());
        oppositeLocation.setText(info.getLocation());
        // Sex "2" shows the boy icon; any other value, empty included, shows the girl icon.
        oppositeSex.setImageResource("2".equals(info.getSex()) ? R.mipmap.icon_boy : R.mipmap.icon_girl);
        oppositeInfoLayout.setVisibility(View.VISIBLE);
        // The price hint is set even when no cover is shown, so it is ready if a cover push turns
        // the cover on.
        tvCoverOpenHint.setText("对方开启了封面，揭面需要" + info.getOpen_face_gold() + "金币");
        // "1" means covered; any other value, null included, hides the cover.
        showCover("1".equals(info.getIs_cover_face()));
    }

    @Override
    public void onSuccess(RandomForAvatarBean bean) {
        // The final list is cleared and refilled, so the waiting view keeps working on the same
        // list object.
        avatars.clear();
        // A null action list leaves the list empty.
        if (bean.getAction() != null) {
            for (RandomForAvatarBeanAction action : bean.getAction()) {
                avatars.add(action.getAvatar());
            }
        }
        randomLoadingView.setAvatars(avatars);
    }

    @Override
    public void onSuccess(RandomForTextBean bean) {
        randomLoadingView.setTextList(bean.getAction());
    }

    @Override
    public void onSuccess(DefaultDisconnectTimeBean bean) {
        // The paid call's countdown runs for the seconds the server sends.
        rectangleProgress.start(bean.getTime());
    }

    /**
     * The renewal itself shows when its randomRenew push arrives.
     */
    @Override
    public void onSuccess(RandomRenewBean bean) {
    }

    /**
     * Add friend, report, remove cover: the server's answer is shown.
     */
    @Override
    public void onSuccess(DefaultBean bean) {
        ToastUtils.show(this, bean.getMsg());
    }

    @Override
    public void onError(ErrorMessage message) {
        // One error handler for every implemented listener: the server's message is shown.
        ToastUtils.show(this, message.message());
    }

    /**
     * Without avatars or tips the waiting view keeps its own.
     */
    @Override
    public void onRandomAvatarError(ErrorMessage errorMessage) {
    }

    @Override
    public void onRandomTextError(ErrorMessage errorMessage) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitVideo(ExitVideoEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOffline(OfflineEvent event) {
        // Only an offline notice for the current partner ends the screen.
        if (otherId.equals(event.getOtherId())) {
            ToastUtils.show(this, "对方已断开连接");
            finish();
        }
    }

    /**
     * The server found the caller for the own room: the waiting view shows it connecting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartPort(StartPortEvent event) {
        // Once connected, this push changes nothing.
        if (!connected) {
            randomLoadingView.lightning(MySelfInfo.getInstance().getAvatar());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectGift(SelectGiftEvent event) {
        // A gift pick sends a renewal request for the chosen user; the added time arrives later
        // through onRandomRenew.
        HashMap<String, String> map = new HashMap<>();
        map.put("inviter_id", event.getOpposite_id());
        map.put("gift_id", event.getGift_id());
        renewPresenter.request(map);
    }

    /**
     * renewTime seconds are added to what is left of the countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRandomRenew(RandomRenewEvent event) {
        renewOrderId = event.getOrder_id();
        // For example, 60 seconds total at second 45 leaves 15, and a renewal of 60 restarts the
        // bar at 75.
        int left = rectangleProgress.getTotalSecond() - rectangleProgress.getCurrentSecond();
        // The bar is stopped before the restart so only one countdown runs.
        rectangleProgress.stop();
        rectangleProgress.start(left + event.getRenewTime());
        ToastUtils.show(this, "续时成功");
    }

    /**
     * faceStatus "3": the other side paid to see this face, so it is opened; otherwise the other
     * side's cover is on ("1") or off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoverSetting(CoverSettingEvent event) {
        if ("3".equals(event.getFaceStatus())) {
            HashMap<String, String> map = new HashMap<>();
            map.put("order_id", event.getOrder_id());
            // The order from the push is reported as opened; with no listener, no answer is
            // handled here.
            new OpenFacePresenter(null).request(map);
        } else if (otherId.equals(event.getFriendId())) {
            showCover("1".equals(event.getFaceStatus()));
        }
    }

    /**
     * The other side left the paid call early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExpenseInviteEnd(ExpenseInviteEndEvent event) {
        // Only a paid call shows the end screen, which is told whether this side made the call.
        if (isExpenseInvite) {
            Intent intent = new Intent(this, ExpenseInviteEndHintActivity.class);
            intent.putExtra("isCall", isCall);
            startActivity(intent);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReserveEnd(ReserveEndEvent event) {
        // Falls back to a fixed text when the push brings no message.
        ToastUtils.show(this, TextUtils.isEmpty(event.getMsg()) ? "预约的时间到了" : event.getMsg());
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no event reaches the closing screen; hangUp then stops the
        // countdown and, if still connected, ends the call and closes open orders.
        EventBus.getDefault().unregister(this);
        hangUp();
        super.onDestroy();
    }
}
