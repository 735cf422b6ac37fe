/*
 * Sets up the app's third-party SDKs and background services when the application starts, but only
 * in the main process, whose name equals the package name. Setup runs in this order: analytics,
 * push and sharing (which also starts the message service), then the offline broadcast receiver,
 * then the chat SDK with a connection listener. After that come feedback, the mp SDK, SMS
 * verification, the heartbeat service and a process-wide crash handler. On account removal or
 * login elsewhere the connection listener sends an offline broadcast and opens the login screen.
 * The offline receiver then logs out and clears the cached self info.
 */
package com.syvilor.chat;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.smssdk.SMSSDK;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.Log;
import com.seldavan.mp.XxBeiSdk;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.utils.AppConstants;
import com.syvilor.chat.utils.AppInitializer;
import com.syvilor.chat.utils.ChannelHelper;
import com.syvilor.chat.utils.LoginStateUtils;
import com.syvilor.chat.utils.LogoutHelper;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.StorageUtils;
import com.syvilor.chat.view.activity.LoginActivity;
import com.syvilor.chat.view.listener.EasemobCallReceiver;
import com.syvilor.chat.view.service.HeartbeatService;
import com.syvilor.chat.view.service.MessageManagerService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.List;

public class MyApplication extends MultiDexApplication {
    /**
     * Assigned at the start of onCreate in every process, before the main-process check, and used
     * as the context by the listeners and receivers below.
     */
    public static MyApplication instance;
    public static boolean isDebug;
    public static boolean isReady = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // 只在主进程中初始化
        String processName = getProcessName(android.os.Process.myPid());
        // Android runs onCreate once in each process the app starts, so this name match keeps the
        // SDKs, receivers and services from being set up in secondary processes; if no running
        // process matches the pid, the name is empty and nothing is initialised.
        if (processName != null && processName.equalsIgnoreCase(instance.getPackageName())) {
            AppInitializer.init(this);
            //从umeng的sdk中获取sharesdk
            UMShareAPI.get(this);
            initUmeng();

            //环信离线时会发送广播
            registerOfflineReceiver();
            // 环信
            initEasemob();

            //反馈
            FeedbackAPI.initAnnoy(instance, "");

            //小小贝
            try {
                // Exceptions from this SDK's init are printed and swallowed, so the SMS, heartbeat
                // and crash-handler steps after it still run.
                XxBeiSdk.init(instance, "", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 初始化短信验证sdk
            initSmsSdk();
            // 启动心跳服务
            startHeartbeatService();
            // 捕捉所有的异常
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        }
    }

    /**
     * 启动心跳服务
     */
    private void startHeartbeatService() {
        Logger.log(" 启动心跳服务~");
        instance.startService(new Intent(instance, HeartbeatService.class));
    }

    //环信离线时会发送广播
    private OfflineReceiver offlineReceiver;

    //注册离线广播接受者
    private void registerOfflineReceiver() {
        offlineReceiver = new OfflineReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("easemob_offline");//离线
        // The receiver is registered before the chat SDK is initialised, so it is already
        // listening when the connection listener sends the offline broadcast.
        LocalBroadcastManager.getInstance(this).registerReceiver(offlineReceiver, filter);
    }


    // 根据进程id获取进程名
    private String getProcessName(int pid) {
        // Scans the running app processes for the entry whose pid matches and returns its name;
        // with no match the empty string is returned, which the caller treats as not being the
        // main process.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        getPackageManager();
        String processName = "";

        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            try {
                if (info.pid == pid) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception ignored) {

            }
        }
        return processName;
    }


    /**
     * 初始化环信
     */
    private void initEasemob() {
        // Any exception here is printed and the rest of the chat setup is skipped, so the
        // incoming-call receiver and the video bitrate and resolution may be left unset.
        try {
            EMOptions options = new EMOptions();
            // 默认添加好友时，是不需要验证的，改成需要验证
            options.setAcceptInvitationAlways(false);

            // 关闭自动登录
            options.setAutoLogin(false);
            //初始化
            EMClient.getInstance().init(this, options);
            // 关闭debug模式
            EMClient.getInstance().setDebugMode(false);
            //添加环信 连接监听
            EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
                @Override
                public void onConnected() {
                    Logger.log(" 环信的 连接监听 连接成功！");
                }

                @Override
                public void onDisconnected(int error) {
                    Logger.log("");
                    // Only account removal and login on another device send the user back to the
                    // login screen; every other disconnect code is only logged.
                    if (error == EMError.USER_REMOVED) {
                        Logger.log("");
                        // Local broadcasts are delivered later on the main thread to
                        // OfflineReceiver, which logs out and clears the cached self info.
                        LocalBroadcastManager.getInstance(instance).sendBroadcast(new Intent("easemob_offline"));
                        MySelfInfo.getInstance().clearCache(instance);
                        //重新进行登录，跳到登录页面
                        Intent intent = new Intent(instance, LoginActivity.class);
                        // 从非Activity的上下文启动需要新的任务栈
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                        Logger.log(" application 账号在别的地方登录 被挤下线？~ ");
                        LocalBroadcastManager.getInstance(instance).sendBroadcast(new Intent("easemob_offline"));
                        //重新进行登录，跳到登录页面
                        Intent intent = new Intent(instance, LoginActivity.class);
                        // 从非Activity的上下文启动需要新的任务栈
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Logger.log(" application 其他出错时啥错误？》：" + error);
                    }
                }
            });
            // 环信来电广播
            IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
            // 注册来电广播接收者
            registerReceiver(new EasemobCallReceiver(), callFilter);
            // 设置视频的最大的码率
            EMClient.getInstance().callManager().getCallOptions().setVideoKbps(800);
            // 设置视频的分辨率
            EMClient.getInstance().callManager().getCallOptions().setVideoResolution(640, 480);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化短信验证
     */
    private void initSmsSdk() {
        // 通过代码注册你的AppKey和AppSecret
        SMSSDK.initSDK(this, "", "");
    }


    /**
     * The channel from ChannelHelper is used both for the analytics configuration and as the push
     * message channel; the message manager service is started at the end, after push registration
     * has been requested.
     */
    private void initUmeng() {
        String channel = ChannelHelper.getChannel(instance);
        Logger.log(" 获取到要初始化友盟的渠道：" + channel);
        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(
                instance, "", channel);
        MobclickAgent.startWithConfigure(config);
        MobclickAgent.setScenarioType(instance, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setDebugMode(false);

        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setMessageChannel(channel);
        pushAgent.setDebugMode(false);
        pushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                String currentUser = EMClient.getInstance().getCurrentUser();
                Logger.log("友盟推送注册成功~ 当前环信登录的用户：" + currentUser + " umengToken:" + deviceToken);
                // The id is saved only when both the cached self id and the chat SDK's current
                // user are non-empty; otherwise nothing is stored.
                if (!TextUtils.isEmpty(MySelfInfo.getInstance().getId()) && !TextUtils.isEmpty(currentUser)) {
                    // 保存当前登录用户id
                    LoginStateUtils.saveUserId(instance, MySelfInfo.getInstance().getId());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                Logger.log("" + code + "   " + message);
            }
        });

        // 关闭友盟Log日志
        Log.LOG = false;
        // 关闭Toast提示
        Config.IsToastTip = false;
        // 关闭dialog开关
        Config.dialogSwitch = false;
        //微信 appid appsecret
        PlatformConfig.setWeixin("", "");
        //新浪微博 appkey appsecret
        PlatformConfig.setSinaWeibo("", "");
        // QQ和Qzone appid appkey
        PlatformConfig.setQQZone("", "");

        //启动消息服务
        instance.startService(new Intent(instance, MessageManagerService.class));

    }

    //捕捉所有的异常
    class CrashHandler implements Thread.UncaughtExceptionHandler {

        /**
         * Replaces the default handler for uncaught exceptions on any thread. It reports the error
         * to analytics, overwrites error.log.txt in AppConstants.STORAGE_DIR with the stack trace,
         * starts a logout and then ends the process.
         */
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            System.out.println("遇到一个未处理的异常, 但是,被哥捕获了:" + e.getMessage());
            //向友盟发送错误信息
            MobclickAgent.reportError(instance,e);
            //保存存文件
            File file = new File(AppConstants.STORAGE_DIR + "/error.log.txt");
            StorageUtils.getAppDir();
            try {
                // If the file cannot be opened, the exception is printed and the handler still
                // goes on to log out and end the process.
                PrintWriter writer = new PrintWriter(file);
                e.printStackTrace(writer);
                writer.close();
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
            LogoutHelper logoutHelper = new LogoutHelper();
            logoutHelper.logout(new LogoutHelper.AccountHelperCallback() {
                @Override
                public void onSuccess() {
                    Logger.log(" 遇到异常 退出成功！");
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    Logger.log(" 遇到异常 退出失败~！");
                }
            });
            // Because this handler replaces the platform default, which would end the process
            // itself, the process is killed here explicitly.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }


    /**
     * 环信离线广播接受者
     */
    private class OfflineReceiver extends BroadcastReceiver {

        /**
         * Runs for each offline local broadcast: it starts a logout with no callback and clears
         * the cached self info at once, without waiting for the logout result.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            LogoutHelper logoutHelper = new LogoutHelper();
            logoutHelper.logout(null);
            MySelfInfo.getInstance().clearCache(instance);
        }

    }

}
