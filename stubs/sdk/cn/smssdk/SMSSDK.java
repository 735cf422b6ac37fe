// Stand-in for MobSMS (cn.smssdk.SMSSDK): no SMS can be sent here, so getVerificationCode makes a
// random 4-digit code for the phone and keeps it (tests read it with sentCode), and
// submitVerificationCode checks the code against it. Answers reach the registered handlers on
// the main thread after the call returns, as the SDK's do; an error's data is a Throwable whose
// message is JSON {status, detail}.
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
        handler.onRegister();
    }

    public static void unregisterEventHandler(EventHandler handler) {
        if (handlers.remove(handler)) {
            handler.onUnregister();
        }
    }

    public static void getVerificationCode(String country, String phone, OnSendMessageHandler onSend) {
        if (onSend != null && onSend.onSendMessage(country, phone)) {
            return;
        }
        codes.put(country + " " + phone, String.format("%04d", random.nextInt(10000)));
        report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, false);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String key = country + " " + phone;
        String sent = codes.get(key);
        if (sent != null && sent.equals(code)) {
            codes.remove(key);
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        } else {
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new Throwable("{\"status\":468,\"detail\":\"验证码错误\"}"));
        }
    }

    /** The code last sent to the phone, null if none is waiting: the stand-in's inbox for tests. */
    public static String sentCode(String country, String phone) {
        return codes.get(country + " " + phone);
    }

    private static void report(final int event, final int result, final Object data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler h : handlers) {
                    h.afterEvent(event, result, data);
                }
            }
        });
    }
}
