/*
 * Started service that sends a heartbeat through HeartbeatPresenter on a repeating Timer. On the
 * first start it asks HeartbeatPresenterImpl for the interval in seconds. Success schedules that
 * interval times 1000 ms, and an error falls back to 60 seconds. The timer only exists once one of
 * those callbacks has run, and later start commands that find it are ignored. onDestroy cancels
 * the timer.
 */
package com.syvilor.chat.view.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.syvilor.chat.callback.HeartbeatCallbacks;
import com.syvilor.chat.request.HeartbeatPresenter;
import com.syvilor.chat.request.HeartbeatPresenterImpl;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.HeartbeatTimeBean;
import com.syvilor.chat.utils.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class HeartbeatService extends Service {

    /**
     * Null until startHeartbeat runs; a non-null value is what onStartCommand treats as already
     * started.
     */
    private Timer heartbeatTimer;//心跳定时器
    private HeartbeatPresenter heartbeatSender;

    @Override
    public IBinder onBind(Intent intent) {
        // 不支持绑定
        throw null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     *  启动心跳包
     * @param time 心跳间隔（毫秒）
     */
    private void startHeartbeat(int time) {
        try {
            // true makes the timer thread a daemon, and each task run happens on that thread, not
            // the main thread.
            heartbeatTimer = new Timer(true);
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    Logger.log(" 心跳中~！");
                    // heartbeatSender is assigned in onStartCommand before any callback can start
                    // the timer.
                    if (heartbeatSender != null) {
                        heartbeatSender.sendHeartbeat();
                    }
                }
            };

            //1秒后开始 每过time毫秒重复一次
            heartbeatTimer.schedule(timerTask, 1000, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);
        if (heartbeatTimer!=null) {
            Logger.log(" 重复启动心跳 我没同意~");
        }else {
            Logger.log(" 心跳服务启动成功~ ");
            heartbeatSender = new HeartbeatPresenter(null);
            // startHeartbeat is only called from this listener, so the interval depends on its
            // result.
            HeartbeatPresenterImpl heartbeatPresenter=new HeartbeatPresenterImpl(new HeartbeatCallbacks.ResultListener() {
                @Override
                public void onSuccess(HeartbeatTimeBean heartbeatTimeBean) {
                    int heartBeat = heartbeatTimeBean.getTime();
                    // The reported time is in seconds: for example, 30 becomes 30000 ms between
                    // heartbeats.
                    startHeartbeat(heartBeat * 1000);
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    // Any error uses a fixed 60000 ms interval.
                    startHeartbeat(1000 * 60);
                }
            });
            heartbeatPresenter.onComplete();
        }
        return result;
    }

    @Override
    public void onDestroy() {
        if (heartbeatTimer != null) {
            // Cancel stops future runs, but the field is not reset to null.
            heartbeatTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
}
