/*
 * Turns JSON messages pushed by the server into local effects, and can log the current user into
 * the EMClient chat server from saved credentials. handleServerMessage reads the "action" field
 * and runs one branch: most branches post an EventBus event for subscribers, friend and system
 * messages write SharedPrefsUtils flags, friend requests also show a notification, one branch
 * starts a patch download, and the two invite actions fetch server time first and open a
 * full-screen activity only for a recent invite. The context for preferences, notifications and
 * activity starts is MyApplication.instance.
 */
package com.syvilor.chat.view.service;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.syvilor.chat.MyApplication;
import com.syvilor.chat.R;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.GetServiceTimeBean;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.bean.eventbean.CancelVideoRequestEvent;
import com.syvilor.chat.bean.eventbean.CoverSettingEvent;
import com.syvilor.chat.bean.eventbean.ExpenseInviteEndEvent;
import com.syvilor.chat.bean.eventbean.ExpenseInviteEvent;
import com.syvilor.chat.bean.eventbean.ExpenseInviteResultEvent;
import com.syvilor.chat.bean.eventbean.OfflineEvent;
import com.syvilor.chat.bean.eventbean.RandomRenewEvent;
import com.syvilor.chat.bean.eventbean.RequestVideoResultEvent;
import com.syvilor.chat.bean.eventbean.ReserveEndEvent;
import com.syvilor.chat.bean.eventbean.StartPortEvent;
import com.syvilor.chat.bean.eventbean.VideoRequestEvent;
import com.syvilor.chat.callback.GetServiceTimeCallback;
import com.syvilor.chat.request.GetServerTimeRequest;
import com.syvilor.chat.request.login.EasemobLogin;
import com.syvilor.chat.utils.DeviceInfoUtils;
import com.syvilor.chat.utils.DownloadHelper;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.NicknameFormatter;
import com.syvilor.chat.utils.SharedPrefsUtils;
import com.syvilor.chat.view.activity.ExpenseInviteActivity;
import com.syvilor.chat.view.activity.MessageCenterActivity;
import com.syvilor.chat.view.activity.RequestVideoActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and the class keeps no fields, so calls share no state here beyond
 * preferences and the application instance.
 */
public class ServerMessageHandler {

    /**
     * Starts the activity from the application context rather than from an Activity, which is why
     * every caller adds FLAG_ACTIVITY_NEW_TASK to its intent; Android refuses such a start without
     * that flag.
     */
    private static void launchActivity(Intent intent) {
        getAppContext().startActivity(intent);
    }
    /**
     * Returns the static application instance, used as the context for every preference write,
     * notification and activity start in this class.
     */
    private static Context getAppContext() {
        return MyApplication.instance;
    }

    /**
     * Does nothing when the client already reports a connection, so repeated calls start no second
     * login. Otherwise it reads the saved user id and password and logs in only when both are
     * non-empty and the id is not "0". Success and failure are only logged, with no retry.
     */
    public static void loginChatServer(){
        if(!EMClient.getInstance().isConnected()) {
            // Runs before id and pwd are read, so that they reflect what MySelfInfo loads for the
            // application context.
            MySelfInfo.getInstance().getCache(getAppContext());
            String id = MySelfInfo.getInstance().getId ();
            String pwd = MySelfInfo.getInstance ().getPwd ();
            // Example: id "0" with any password skips the login entirely, as does an empty
            // password with a valid id.
            if (!TextUtils.isEmpty(id)
                    && !TextUtils.isEmpty(pwd)
                    && !"0".equals(id)
                    ) {
                EasemobLogin.login(id, pwd, new EasemobLogin.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        Logger.println("login"," login 登录聊天服务器成功！ from MessageManagerService");
                    }
                    @Override
                    public void onLoginProgress(int progress, String status) {}
                    @Override
                    public void onLoginError(int code, String message) {
                        Logger.log(" 在友盟的消息接收Service中 环信的登录失败~："+"  code:"+code+"  msg:"+message);
                    }
                });
            }
        }
    }
    /**
     * Parses msg as JSON and compares the "action" string against each known name; an unknown
     * action matches no branch and does nothing. Malformed JSON, a missing "action", or a missing
     * or mistyped field read by getString or getInt throws JSONException, which is caught at the
     * end and only printed. Because each branch reads its fields before posting or launching, such
     * a failure stops it before its event or activity.
     */
    public static void handleServerMessage(String msg){
        try {
            Logger.log(" 服务端主动发送消息 收到："+msg);
            final JSONObject json = new JSONObject(msg);
            String action = json.getString("action");
            //收到添加好友的请求
            if("addFriendRequest".equals(action)){
                // All six fields must be present; a missing one throws before the notification and
                // before any flag is written.
                JSONObject data = json.getJSONObject("data");
                final String requestUid = data.getString("requestUid");
                final String requestSex = data.getString("requestSex");
                final String requestAvatar = data.getString("requestAvatar");
                final String requestNickname = data.getString("requestNickname");
                final String requestDesc = data.getString("requestDesc");
                final String requestTime = data.getString("requestTime");
                showNotification("您有一条新的消息", NicknameFormatter.format(requestNickname)+"请求添加您为好友！", "有新的好友请求~");
                // The general new-message flag is set together with the friend flag, and the saved
                // nickname is overwritten by each later friend request.
                SharedPrefsUtils.putBoolean( getAppContext(), SharedPrefsUtils.KEY_HAS_NEW_FRIEND_MESSAGE, true);
                SharedPrefsUtils.putBoolean( getAppContext(), SharedPrefsUtils.KEY_HAS_NEW_MESSAGE, true);
                SharedPrefsUtils.putString( getAppContext(), SharedPrefsUtils.KEY_NEW_FRIEND_NICK_NAME, requestNickname);
            }else if("systemMsg".equals(action)){
                JSONObject data = json.getJSONObject("data");
                final String content = data.getString("content");
                final String type = data.getString("type");
                // Same pattern as friend requests: the system flag and general flag are set and
                // only the latest content is kept, but no notification is shown.
                SharedPrefsUtils.putBoolean( getAppContext(), SharedPrefsUtils.KEY_HAS_NEW_SYSTEM_MESSAGE, true);
                SharedPrefsUtils.putBoolean( getAppContext(), SharedPrefsUtils.KEY_HAS_NEW_MESSAGE, true);
                SharedPrefsUtils.putString( getAppContext(), SharedPrefsUtils.KEY_NEW_SYSTEM_MESSAGE_CONTENT, content);
            } else if("requestVideo".equals(action)){
                JSONObject data = json.getJSONObject("data");
                final String requestUid = data.getString("requestUid");
                final String requestSex = data.getString("requestSex");
                final String requestAvatar = data.getString("requestAvatar");
                final String requestNickname = data.getString("requestNickname");
                final String requestDesc = data.getString("requestDesc");
                final String requestTime = data.getString("requestTime");
                // The invite's age is measured against the server clock rather than the device
                // clock, so nothing is shown until this request answers.
                GetServerTimeRequest getServerTimeRequest = new GetServerTimeRequest(new GetServiceTimeCallback.ResultListener() {
                    @Override
                    public void onSuccess(GetServiceTimeBean response) {
                        long sendTime = Long.parseLong(requestTime);
                        long serviceTime = Long.parseLong(response.getTime());
                        // offset is the server's current time minus the time stamped on the
                        // request, in the units both values share. Example: requestTime "1000"
                        // with server time "1004" gives 4, under 6, so RequestVideoActivity opens;
                        // server time "1010" gives 10 and the invite is dropped. A negative offset
                        // also passes.
                        long offset = serviceTime - sendTime;
                        Logger.log(" 获取到服务器时间了 对比服务器发送这条消息的时间 看下是否差别很大：  sendTime:"+sendTime+"   serviceTime:"+serviceTime+"  差别:"+(offset));
                        //邀请未过期才响应
                        if(offset < 6){
                            //Service中开启activity
                            VideoRequestEvent event = new VideoRequestEvent();
                            event.setRequestNickname(requestNickname);
                            event.setRequestAvatar(requestAvatar);
                            event.setRequestDesc(requestDesc);
                            event.setRequestSex(requestSex);
                            event.setRequestUid(requestUid);
                            // The event rides in the intent as the "bean" extra; an incoming video
                            // request is not posted on EventBus.
                            Intent intent = new Intent(getAppContext(), RequestVideoActivity.class);
                            intent.putExtra("bean", event);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            launchActivity(intent);
                        }
                    }
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        // When server time cannot be fetched the invite is ignored rather than
                        // shown unchecked.
                        Logger.log(" 无法验证此邀请是否过期 不做响应~");
                    }
                });
                getServerTimeRequest.sendRequest(new HashMap<>());
            } else if("cancelRequestVideo".equals(action)){
                JSONObject data = json.getJSONObject("data");
                final String requestUid = data.getString("requestUid");
                final String requestSex = data.getString("requestSex");
                final String requestAvatar = data.getString("requestAvatar");
                final String requestNickname = data.getString("requestNickname");
                final String requestDesc = data.getString("requestDesc");
                final String requestTime = data.getString("requestTime");
                // Cancellation gets no time check and is posted at once, so subscribers may
                // receive it even for an invite that was never shown.
                CancelVideoRequestEvent event = new CancelVideoRequestEvent();
                event.setRequestNickname(requestNickname);
                event.setRequestAvatar(requestAvatar);
                event.setRequestDesc(requestDesc);
                event.setRequestSex(requestSex);
                event.setRequestUid(requestUid);
                EventBus.getDefault().post(event);
            }
            else if(action.equals("requestVideoResult")){
                JSONObject data = json.getJSONObject("data");
                String requestRoomId = data.getString("requestRoomId");
                String otherId = data.getString("otherId");
                int isReserve = data.getInt("is_reserve");
                boolean accept = false;
                // Acceptance is inferred from otherId: empty or "0" means declined, anything else
                // accepted. Example: otherId "0" yields accept false; otherId "57" yields true.
                if(!(TextUtils.isEmpty(otherId) || "0".equals(otherId))){
                    //对方接受了邀请
                    accept = true;
                }
                RequestVideoResultEvent event = new RequestVideoResultEvent(accept);
                event.setOtherId(otherId);
                event.setRequestRoomId(requestRoomId);
                event.setIs_reserve(isReserve);
                // reserve_aid and reserve_order_id are read only when is_reserve is 1, so other
                // messages may omit them; with is_reserve 1 and either key missing, the branch
                // stops before posting.
                if(isReserve == 1){
                    event.setReserve_aid(data.getInt("reserve_aid"));
                    event.setReserve_order_id(data.getInt("reserve_order_id"));
                }
                EventBus.getDefault().post(event);
            }
            else if(action.equals("openFace")){
                JSONObject data = json.getJSONObject("data");
                String friend_id = data.getString("friend_id");
                String faceStatus = data.getString("faceStatus");
                CoverSettingEvent event = new CoverSettingEvent(
                        friend_id,
                        faceStatus
                );
                EventBus.getDefault().post(event);
            }
            else if(action.equals("consumerOpenFace")){
                JSONObject data = json.getJSONObject("data");
                String order_id = data.getString("order_id");
                // This variant posts a CoverSettingEvent with an empty friend id and the fixed
                // status "3", carrying the order id instead of a friend.
                CoverSettingEvent event = new CoverSettingEvent(
                        "",
                        "3"
                );
                event.setOrder_id(order_id);
                EventBus.getDefault().post(event);
            }
            else if(action.equals("otherCutLive")){
                //对方断开连接
                JSONObject data = json.getJSONObject("data");
                String otherId = data.getString("otherId");
                String roomId = data.getString("roomId");
                OfflineEvent event = new OfflineEvent();
                event.setOtherId(otherId);
                event.setRoomId(roomId);
                EventBus.getDefault().post(event);
            }
            else if(action.equals("reserveEnd")){
                // The inner catch means a reserveEnd message lacking data or msg still posts a
                // ReserveEndEvent, with an empty message, instead of being dropped as in other
                // branches.
                try {
                    //预约的对象到时间了
                    JSONObject data = json.getJSONObject("data");
                    String reserveMessage = data.getString("msg");
                    ReserveEndEvent event = new ReserveEndEvent(reserveMessage);
                    EventBus.getDefault().post(event);
                }
                catch (Exception e){
                    ReserveEndEvent event = new ReserveEndEvent("");
                    EventBus.getDefault().post(event);
                }
            }
            else if(action.equals("forceOffline")||action.equals("forceExitVideo")){
                //强制退出视频聊天
            }
            else if(action.equals("hotfixupdate")){
                //热修复
                JSONObject data = json.getJSONObject("data");
                String patchUrl = data.getString("patch_url");
                Logger.info("~~~patch_url~~~~~~",patchUrl);
                int version_code = data.getInt("version_code");
                // The patch is fetched only when the installed version code equals version_code
                // from the message, with the name diff.patch and a hidden download notification. A
                // non-numeric version code string from DeviceInfoUtils throws
                // NumberFormatException, which the JSONException catch below does not handle.
                if(Integer.parseInt(DeviceInfoUtils.getVersionCode(MyApplication.instance)) == version_code){
                    new DownloadHelper(MyApplication.instance).startDownload(patchUrl, "diff.patch", DownloadManager.Request.VISIBILITY_HIDDEN);
                }
            }else if(action.equals("expenseInvite")){
                //付费邀请
                JSONObject data = json.getJSONObject("data");
                // All nine fields must be present as strings; one missing throws before the
                // server-time request is sent.
                final String requestUid = data.getString("requestUid");
                final String requestSex = data.getString("requestSex");
                final String requestAvatar = data.getString("requestAvatar");
                final String requestNickname = data.getString("requestNickname");
                final String giftImageUrl = data.getString("gift_img_url");
                final String giftName = data.getString("gift_name");
                final String requestTime = data.getString("requestTime");
                final String money = data.getString("money");
                final String orderId = data.getString("order_id");

                // Same freshness rule as a video request: ExpenseInviteActivity opens only when
                // offset is under 6, and a failed time request drops the invite.
                GetServerTimeRequest getServerTimeRequest = new GetServerTimeRequest(new GetServiceTimeCallback.ResultListener() {
                    @Override
                    public void onSuccess(GetServiceTimeBean response) {
                        long sendTime = Long.parseLong(requestTime);
                        long serviceTime = Long.parseLong(response.getTime());
                        long offset = serviceTime - sendTime;
                        Logger.log("付费邀请的 获取到服务器时间了 对比服务器发送这条消息的时间 看下是否差别很大：  sendTime:"+sendTime+"   serviceTime:"+serviceTime+"  差别:"+(offset));
                        //邀请未过期才响应
                        if(offset < 6){
                            //Service中开启activity
                            ExpenseInviteEvent event = new ExpenseInviteEvent();
                            event.setUid(requestUid);
                            event.setNickname(requestNickname);
                            event.setSex(requestSex);
                            event.setAvatar(requestAvatar);
                            event.setGiftImgUrl(giftImageUrl);
                            event.setGiftName(giftName);
                            event.setMoney(money);
                            event.setOrderId(orderId);

                            Intent intent = new Intent(getAppContext(), ExpenseInviteActivity.class);
                            intent.putExtra("bean", event);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            launchActivity(intent);
                        }
                    }
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        Logger.log(" 无法验证此邀请是否过期 不做响应~");
                    }
                });
                getServerTimeRequest.sendRequest(new HashMap<>());
            }else if(action.equals("expenseInviteEnd")){
                //付费邀请结束了
                ExpenseInviteEndEvent event = new ExpenseInviteEndEvent();
                EventBus.getDefault().post(event);
            }else if(action.equals("expenseInviteResult")){
                //付费邀请的结果
                JSONObject data = json.getJSONObject("data");
                String orderId = data.getString("orderId");
                String otherId = data.getString("otherId");
                boolean accept = true;
                // Same rule as for video results, written the other way round: empty or "0"
                // otherId means the invite was refused.
                if(TextUtils.isEmpty(otherId) || "0".equals(otherId)){
                    //对方不同意
                    accept = false;
                }
                ExpenseInviteResultEvent event = new ExpenseInviteResultEvent();
                event.setAccpet(accept);
                event.setOtherId(otherId);
                event.setOrderId(orderId);
                EventBus.getDefault().post(event);
            }
            else if(action.equals("randomRenew")){
                JSONObject data = json.getJSONObject("data");
                String otherId = data.getString("otherId");
                // getInt also accepts a numeric string such as "30", since org.json converts it; a
                // non-numeric value throws and nothing is posted.
                int renewTime = data.getInt("renewTime");
                String orderId = data.getString("order_id");
                RandomRenewEvent event = new RandomRenewEvent();
                event.setOtherId(otherId);
                event.setRenewTime(renewTime);
                event.setOrder_id(orderId);
                EventBus.getDefault().post(event);
            }
            else if(action.equals("startReport")){
                // Posted without reading any data, so the message needs only its action.
                StartPortEvent startPortEvent = new StartPortEvent();
                EventBus.getDefault().post(startPortEvent);
            }
            else if(action.equals("callPhone")){
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and posts a notification that opens MessageCenterActivity when tapped. CLEAR_TOP
     * together with SINGLE_TOP reuses an existing MessageCenterActivity and closes activities
     * above it, instead of stacking a new copy.
     */
    private static void showNotification(String title, String content, String ticker){
        Context context = getAppContext();
        NotificationManager nManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        Intent resultIntent = new Intent(context, MessageCenterActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);
        builder.setContentTitle(title).setContentText(content)
                .setContentIntent(resultPendingIntent).setTicker(ticker)
                .setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.ic_launcher);
        Notification notification = builder.build();
        // FLAG_AUTO_CANCEL removes the notification once it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // A fixed id makes each new notification replace the previous one, so several friend
        // requests show as one entry holding the latest text.
        int notifyId = 846456789;
        nManager.notify(notifyId, notification);
    }
}
