/*
 * Runs in one of two modes chosen by the "stat" intent extra. In stat mode it gets phone-state
 * permission, stores a device identifier in PayStatManager and preferences, then finishes.
 * Otherwise it reads PayParams, picks a PayHandler by pay type, and drives a chain of tagged JSON
 * requests: the first-step reply builds a second request tagged 2001 or 2002, and that reply goes
 * to the handler. Failures, network errors and unknown channels end in finish() followed by the
 * result listener's payResult. A WeChat result comes back through onNewIntent.
 */
package com.seldavan.xxbeisdk.pay;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Process;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.seldavan.net.Request;
import com.seldavan.net.RequestQueue;
import com.seldavan.net.Response;
import com.seldavan.net.VolleyError;
import com.seldavan.net.toolbox.JsonObjectRequest;
import com.seldavan.net.toolbox.NetWorkConnect;
import com.seldavan.net.toolbox.Volley;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.seldavan.mp.pay.dialog.ConfirmDialog;
import com.seldavan.xxbeisdk.stat.PayStatManager;
import com.seldavan.mp.util.PayLogger;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

public final class PayActivity extends Activity implements RequestQueue.RequestFinishedListener, Response.Listener,
        NetWorkConnect {
    /**
     * Result codes passed to the listener's payResult; in this class RESULT_SUCCESS is reported
     * only from onNewIntent.
     */
    public static final int RESULT_NETWORK_ERROR = 30102;
    public static final int RESULT_PARAM_ERROR = 30100;
    public static final int RESULT_ERROR_RETRY = 10019;
    protected static final String ORDER_URL = "https://api.paysdk.example/Api/index.php?m=api&c=h5&a=order";
    protected static final String CHECK_CHANNEL_URL = "https://api.paysdk.example/Api/index.php?m=api&c=h5&a=checkChannel";
    protected static final int RESULT_SUCCESS = 20000;
    protected static final int RESULT_CHANNEL_ERROR = 10028;
    protected static final int RESULT_ORDER_FAILED = 30104;
    protected static final int RESULT_PAY_FAILED = 30103;
    protected static final int RESULT_USER_CANCELLED = 30101;
    protected static final int RESULT_ERROR_ACTIVE = 10008;
    protected static final int RESULT_ERROR_10015 = 10015;
    protected static final int RESULT_CHANNEL_NOT_FOUND = 10016;
    protected static final int RESULT_SYSTEM_BUSY = 9999;
    private static final String BASE_URL = "http://api.paysdk.example/";
    private static final int PERMISSION_REQUEST_CODE = 4096;
    /**
     * Tags put on queued requests; handleResponse branches on them to know which step a reply
     * answers.
     */
    private static final String TAG_FIRST_STEP = "1001";
    private static final String TAG_SECOND_STEP = "2001";
    private static final String TAG_THIRD_STEP = "2002";
    boolean timerStopped = false;
    PayParams payParams;
    protected ProgressDialog progressDialog;
    private RequestQueue requestQueue;
    private PayHandler payHandler;
    /**
     * Raw "sign" extra from the launching intent, passed unchanged to the handler's second-step
     * request and to its result handling.
     */
    private byte[] signBytes;
    private CountDownTimer timeoutTimer;
    private TelephonyManager telephonyManager;
    private SharedPreferences prefs;
    private ConfirmDialog cancelDialog;
    private PayStatManager payStatManager;
    /**
     * Stat mode clears this so the lifecycle hooks skip the timer, and a timer start that throws
     * clears it too.
     */
    private boolean timerEnabled = true;

    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes, two characters per byte, so 32 characters
     * in all. A missing algorithm or encoding returns an empty string.
     */
    private String md5Hex(String origin) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(origin.getBytes("UTF-8"));
            byte[] digest = md.digest();
            StringBuilder hex = new StringBuilder();
            String temp;
            for (byte octet : digest) {
                // Masking with 0xFF stops negative bytes from sign-extending, so -1 gives "ff"
                // rather than "ffffffff". A byte of 0x0A gives "a", and the branch below pads it
                // to "0a".
                temp = Integer.toHexString(octet & 0XFF);
                if (temp.length() == 1) {
                    hex.append("0").append(Integer.toHexString(octet & 0XFF));
                } else {
                    hex.append(Integer.toHexString(octet & 0XFF));
                }
            }
            result = hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ignored) {
        }
        return result;
    }

    /**
     * Returns true when READ_PHONE_STATE is already held. Otherwise it asks for the permission and
     * returns false, and onRequestPermissionsResult carries on from there.
     */
    @TargetApi(23)
    private boolean ensurePhonePermission() {
        if (checkPermission("android.permission.READ_PHONE_STATE", Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_DENIED) {
            this.requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, PERMISSION_REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * Sends nothing when the parameters are invalid. For pay type 10001 or 10012 the matching
     * handler's first request is tagged 1001 and queued, and its reply returns through onReply.
     */
    private void startPayment() {
        payParams = new PayParams(this);
        signBytes = getIntent().getByteArrayExtra("sign");
        if (payParams.isValid()) {
            JSONObject paramsObject = payParams.getOrderJson();
            // A missing payType reads as -2 and falls to the default branch.
            switch (paramsObject.optInt("payType", -2)) {
                case 10001:
                    payHandler = new ChannelPayHandler(this, payParams.getResultListener());
                    JsonObjectRequest request = payHandler.createFirstStepRequest(paramsObject);
                    request.setTag(TAG_FIRST_STEP);
                    requestQueue.add(request);
                    break;
                case 10012:
                    payHandler = new AltChannelPayHandler(this, payParams.getResultListener());
                    request = payHandler.createFirstStepRequest(paramsObject);
                    request.setTag(TAG_FIRST_STEP);
                    requestQueue.add(request);
                    break;
                default:
                    finish();
                    payParams.getResultListener().payResult(RESULT_CHANNEL_NOT_FOUND, "不存在该支付通道！");
            }
        }
    }

    /**
     * Saves the identifier to both PayStatManager and preferences, then ends the activity, which
     * finishes stat mode.
     */
    private void saveDeviceId() {
        String deviceId = telephonyManager.getSubscriberId();
        //判断手机上是否有SIM卡，没有的话就获取MD5加密的手机标识储存在本地以后使用
        if (TextUtils.isEmpty(deviceId) || deviceId.equals("0")) {
            deviceId = buildDeviceId();
        }
        payStatManager.deviceInfo.setDeviceId(deviceId);
        // 储存设备唯一标识
        prefs.edit().putString("xxbid", deviceId).apply();
        finish();
    }

    @SuppressLint("HardwareIds")
    private String buildDeviceId() {
        return "MD5\":\"" + md5Hex(telephonyManager.getDeviceId() +
                Settings.System.getString(getContentResolver(), "android_id"));
    }

    private void showCancelDialog() {
        cancelDialog.show();
    }

    /**
     * A reply whose "status" is false or absent ends the activity and reports its "code" and
     * "info", with RESULT_PAY_FAILED and a default message when they are missing. Otherwise the
     * tag decides: 1001 builds the second request for the order's pay type, 2001 and 2002 hand the
     * reply to the handler, and any other tag reports RESULT_SYSTEM_BUSY.
     */
    public void handleResponse(String tag, JSONObject response) {
        if (response.optBoolean("status", false)) {
            boolean stepFirst = false, stepSecond = false, stepThird = false;
            switch (tag) {
                case TAG_FIRST_STEP:
                    stepFirst = true;
                    break;
                case TAG_SECOND_STEP:
                    stepSecond = true;
                    break;
                case TAG_THIRD_STEP:
                    stepThird = true;
                    break;
            }
            if (stepFirst) {
                int payType = payParams.getOrderJson().optInt("payType", -9999);
                switch (payType) {
                    case 10001:
                        JsonObjectRequest request = payHandler.createSecondStepRequest(response, signBytes, payType);
                        if (request != null) {
                            request.setTag(TAG_SECOND_STEP);
                            requestQueue.add(request);
                        }
                        break;
                    // Pay type 10012 tags its second request 2002 rather than 2001. Both tags lead
                    // to handlePayResponse, so the two replies are handled alike.
                    case 10012:
                        request = payHandler.createSecondStepRequest(response, signBytes, payType);
                        if (request != null) {
                            request.setTag(TAG_THIRD_STEP);
                            requestQueue.add(request);
                        }
                        break;
                    default:
                        finish();
                        payParams.getResultListener().payResult(RESULT_CHANNEL_NOT_FOUND, "不存在该支付通道！");
                        break;
                }
            } else if (stepSecond) {
                payHandler.handlePayResponse(response, signBytes);
            } else if (stepThird) {
                payHandler.handlePayResponse(response, signBytes);
            } else {
                this.finish();
                payParams.getResultListener().payResult(RESULT_SYSTEM_BUSY, "系统繁忙!");
            }
        } else {
            finish();
            payParams.getResultListener().payResult(response.optInt("code", RESULT_PAY_FAILED),
                    response.optString("info", "支付失败"));
        }
    }

    /**
     * Dismisses a showing progress dialog before closing, so every finish path also hides the
     * loading indicator.
     */
    @Override
    public void finish() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.finish();
    }

    /**
     * The "stat" extra picks the mode. Stat mode never builds the request queue, dialogs or timer,
     * so onResume and onDestroy check payStatManager before using them.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean stat = getIntent().getBooleanExtra("stat", false);
        if (stat) {
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            prefs = getSharedPreferences("stat", MODE_PRIVATE);
            payStatManager = PayStatManager.getInstance(null, null, null);
            payStatManager.init(this);
            // If the permission is already held, the ID is saved at once; otherwise saving waits
            // for onRequestPermissionsResult.
            if (ensurePhonePermission()) {
                saveDeviceId();
            }
            timerEnabled = false;
        } else {
            requestQueue = Volley.newRequestQueue(this);
            requestQueue.addRequestFinishedListener(this);
            // Built before startPayment queues the first request, because onRequestFinished
            // dismisses it.
            progressDialog = new ProgressDialog(this, android.R.style.Theme_DeviceDefault_Dialog);
            progressDialog.setMessage("正在加载支付组件中");
            progressDialog.setCancelable(false);
            startPayment();
            cancelDialog = new ConfirmDialog(this, new CancelDialogListener(this), "提  示",
                    "您确定要取消支付吗？");
            cancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A 15-second timeout that ticks each second. It starts in onResume and is cancelled
            // in onPause.
            timeoutTimer = new PayTimeoutTimer(this, 15000L, 1000L);
        }
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        if (!timerStopped && timeoutTimer != null && timerEnabled) {
            timeoutTimer.cancel();
        }
        // payStatManager is null only in payment mode, where both dialogs were created.
        if (payStatManager == null) {
            cancelDialog.cancel();
            progressDialog.dismiss();
            cancelDialog = null;
        }
    }

    /**
     * Any request failure ends the activity and reports RESULT_NETWORK_ERROR. The error itself is
     * only logged.
     */
    @Override
    public void onErrorResponse(String tag, VolleyError error) {
        PayLogger.log(Log.WARN, error.toString());
        finish();
        payParams.getResultListener().payResult(RESULT_NETWORK_ERROR, "网络错误");
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int wxCode = intent.getIntExtra("wxcode", -1);
        this.finish();
        switch (wxCode) {
            case BaseResp.ErrCode.ERR_OK:
                payParams.getResultListener().payResult(RESULT_SUCCESS, "支付成功");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                payParams.getResultListener().payResult(RESULT_PAY_FAILED, "支付失败");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                payParams.getResultListener().payResult(RESULT_USER_CANCELLED, "用户取消支付！");
                break;
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
        if (timeoutTimer != null && timerEnabled) {
            timeoutTimer.cancel();
        }
    }

    @Override
    public void onReply(String tag, Object response) {
        handleResponse(tag, (JSONObject) response);
    }

    @Override
    public void onRequestFinished(Request request) {
        progressDialog.dismiss();
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the first result is checked because a single permission was requested. Denial
        // closes the activity without saving an ID.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveDeviceId();
        } else {
            finish();
        }
    }

    @Override
    public void onResponse(String url) {
        // Shows the loading dialog unless the activity is already finishing.
        if (!this.isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        if (timeoutTimer != null && timerEnabled) {
            try {
                timeoutTimer.start();
            } catch (Exception e) {
                timerEnabled = false;
            }
        }
        if (payStatManager == null) {
            payHandler.resume(payParams);
        }
    }
}
