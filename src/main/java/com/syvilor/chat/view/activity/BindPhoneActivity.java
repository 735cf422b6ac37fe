/*
 * Lets the user bind a phone number through SMS verification with the SMSSDK library, then either
 * just leaves or, when the server reports that the number already has an account, switches to that
 * account. A code request starts a one-second countdown on a Timer that redraws the button on the
 * UI thread. SDK results arrive in smsEventHandler, which flags errors and forwards successes to
 * handler. A verified code makes handler call BindPhonePresenter, whose answer returns through
 * onSuccess or onError. Switching accounts runs logout, a cache rewrite, chat login, an
 * online-state update and a login-state save in that order, and both the success and failure ends
 * of that chain call skipBinding.
 */
package com.syvilor.chat.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;

import com.syvilor.chat.MyApplication;
import com.syvilor.chat.R;
import com.syvilor.chat.bean.BindPhoneBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.bean.UpdateUserStateBean;
import com.syvilor.chat.callback.BindPhoneCallbacks;
import com.syvilor.chat.callback.UpdateUserStateCallback;
import com.syvilor.chat.request.BindPhonePresenter;
import com.syvilor.chat.request.UpdateUserStatePresenter;
import com.syvilor.chat.request.login.EasemobLogin;
import com.syvilor.chat.utils.LoginStateUtils;
import com.syvilor.chat.utils.LogoutHelper;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.ToastUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity implements BindPhoneCallbacks.BindPhoneResultListener {

    /**
     * What code of the message sent to handler when an SMSSDK call reports a failure.
     */
    private static final int SMS_ERROR_WHAT = 20161102;
    @BindView(R.id.ib_public_left)
    ImageButton ibPublicLeft;
    @BindView(R.id.tv_public_title)
    TextView tvPublicTitle;
    @BindView(R.id.ib_public_right)
    ImageButton ibPublicRight;
    @BindView(R.id.bindphone_phone)
    EditText bindphonePhone;
    @BindView(R.id.bindphone_verification)
    EditText bindphoneVerification;
    @BindView(R.id.bindphone_verificationbt)
    TextView bindphoneVerificationbt;
    @BindView(R.id.bindphone_bt)
    TextView bindphoneBt;

    /**
     * Number last read from the phone field; each button click sets it, and handler reads it when
     * verification succeeds, so the number bound is the one in the field at submit time.
     */
    private String phone;
    /**
     * Seconds left before the code button is enabled again; each timer tick lowers it on the UI
     * thread, and it goes back to 60 whenever the countdown stops.
     */
    private int countdown = 60;
    /**
     * Non-null only while a countdown runs; the tick that stops the countdown clears it, and so
     * does onDestroy.
     */
    private Timer countdownTimer;
    /**
     * True when the intent extra comefrom equals matching; it makes leaving the page log out and
     * return to LoginActivity instead of just closing.
     */
    private boolean fromMatching = false;
    /**
     * Set false when a code is requested and true by any SMSSDK result that is not complete;
     * together with codeSent it tells the timer to stop early.
     */
    private boolean smsErrored = false;

    /**
     * Receives messages posted from smsEventHandler; only a verified code leads to real work, and
     * the other events are logged.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SMSSDK.EVENT_GET_VERIFICATION_CODE:
                    Logger.log("EVENT_GET_VERIFICATION_CODE 获取验证码成功！ " + " + msg.obj:" + msg.obj);
                    break;
                case SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE:
                    Logger.log("EVENT_SUBMIT_VERIFICATION_CODE 提交验证码成功！ msg.obj:" + msg.obj);
                    // With no number there is nothing to bind, so the request is skipped; the
                    // submit button's click set phone last.
                    if (!TextUtils.isEmpty(phone)) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("phone", phone);
                        new BindPhonePresenter(BindPhoneActivity.this).bindPhone(hashMap);
                    }
                    break;
                case SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES:
                    Logger.log("EVENT_GET_SUPPORTED_COUNTRIES 支持发送验证码的国家！ + msg.obj:" + msg.obj);
                    break;
            }

        }
    };
    /**
     * True from a code request until SMSSDK confirms the code was sent; the timer stops early only
     * when this and smsErrored are both true, so a failed submit after the code went out leaves
     * the countdown running.
     */
    private boolean codeSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
        ButterKnife.bind(this);
        tvPublicTitle.setText("绑定手机号");
        String comefrom = getIntent().getStringExtra("comefrom");
        if ("matching".equals(comefrom)) {
            fromMatching = true;
        }
        // Must run before any SMSSDK call so that results reach smsEventHandler; onDestroy
        // unregisters it.
        registerSmsHandler();
    }

    public void registerSmsHandler() {
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * In the matching case, both logout outcomes clear the cached user info and open LoginActivity
     * with a fade, and only success shows a toast; otherwise the page just closes.
     */
    private void handleBackPress() {
        showLoading();
        //从匹配页进入时，先注销再回到登录页
        if (fromMatching) {
            LogoutHelper logoutHelper = new LogoutHelper();
            logoutHelper.logout(new LogoutHelper.AccountHelperCallback() {
                @Override
                public void onSuccess() {
                    ToastUtils.show(BindPhoneActivity.this, "注销成功！");
                    MySelfInfo.getInstance().clearCache(MyApplication.instance);
                    dismissLoading();
                    openActivity(LoginActivity.class);
                    finish();
                    overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
                }

                @Override
                public void onError(ErrorMessage error) {
                    dismissLoading();
                    openActivity(LoginActivity.class);
                    MySelfInfo.getInstance().clearCache(MyApplication.instance);
                    finish();
                    overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
                }
            });
        } else {
            dismissLoading();
            finish();
        }
    }

    @OnClick({R.id.ib_public_left, R.id.bindphone_verificationbt, R.id.bindphone_bt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_public_left:
                handleBackPress();
                break;
            case R.id.bindphone_verificationbt:
                // Read on each tap so the code request uses the current field text.
                phone = bindphonePhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(this, "手机号不能为空！");
                    break;
                }
                int phoneLength = phone.length();
                // Only a minimum length of 5 is checked here.
                if (phoneLength < 5) {
                    ToastUtils.show(this, "请输入正确的手机号！");
                    break;
                }
                SMSSDK.getVerificationCode("86", phone, new OnSendMessageHandler() {
                    @Override
                    public boolean onSendMessage(String country, String phone) {
                        return false;
                    }
                });

                // The flags are reset before the timer starts, so a failure from an earlier
                // request cannot stop this countdown at once.
                codeSent = true;
                smsErrored = false;
                // The task fires every second after a one-second delay and runs on the timer
                // thread, so every view change goes through runOnUiThread; for example, the first
                // tick shows 59秒 and the sixtieth brings countdown to 0 and restores the button.
                countdownTimer = new Timer();
                countdownTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (codeSent && smsErrored) {
                            // Stops this task's ticks, so only one reset below clears the timer.
                            cancel();
                            countdown = 60;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    resetVerifyButton();
                                    countdownTimer.cancel();
                                    countdownTimer = null;
                                }
                            });

                        } else {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The value drops before it is shown, so the label counts from
                                    // 59 down to 0 and the test below sees the new value.
                                    bindphoneVerificationbt.setText(--countdown + "秒");
                                    if (countdown == 0) {
                                        countdown = 60;
                                        resetVerifyButton();
                                        countdownTimer.cancel();
                                        countdownTimer = null;
                                    }
                                }
                            });
                        }
                    }
                }, 1000, 1000);
                // Disabled and greyed until resetVerifyButton runs, which keeps a second tap from
                // starting another Timer over this one.
                bindphoneVerificationbt.setClickable(false);
                bindphoneVerificationbt.setBackgroundResource(R.color.gray);

                break;
            case R.id.bindphone_bt:
                // The number is read again here, so editing the field after requesting a code
                // sends the new number with the code.
                phone = bindphonePhone.getText().toString();
                String code = bindphoneVerification.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(this, "验证码不能为空！");
                    break;
                }
                // A code shorter than 2 characters is rejected here; the real check is made by
                // SMSSDK.submitVerificationCode, whose result comes to smsEventHandler.
                if (code.length() < 2) {
                    ToastUtils.show(this, "验证码错误！");
                    break;
                }
                SMSSDK.submitVerificationCode("86", phone, code);
                // smsEventHandler dismisses this loading view when the result arrives.
                showLoading();
                break;
        }
    }

    /**
     * Restores the clickable state, label and background that the code request changed.
     */
    private void resetVerifyButton() {
        bindphoneVerificationbt.setClickable(true);
        bindphoneVerificationbt.setText("获取验证码");
        bindphoneVerificationbt.setBackgroundResource(R.drawable.btn_selector);
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks so that no runOnUiThread call touches the views of a destroyed
        // activity.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // Unregistering stops SMSSDK from calling back into this activity after it is gone.
        SMSSDK.unregisterEventHandler(smsEventHandler);
        super.onDestroy();
    }

    /**
     * Listener that SMSSDK calls with the outcome of each request; the overridden lifecycle hooks
     * only defer to the base class.
     */
    private EventHandler smsEventHandler = new EventHandler() {
        @Override
        public void beforeEvent(int event, Object data) {
            super.beforeEvent(event, data);
        }

        @Override
        public void onRegister() {
            super.onRegister();
        }

        @Override
        public void onUnregister() {
            super.onUnregister();
        }

        @Override
        public void afterEvent(int event, int result, Object data) {
            Logger.info("afterEvent", "event:" + event + "  result:" + result + "  data:" + data);
            Logger.log(" 短信验证码 回调 ：" + "  event:" + event + "  result:" + result + "  data:" + data);
            // Dismissed for every event, including the submit that showed it.
            dismissLoading();
            // Successes are only forwarded to handler; a confirmed code request also clears
            // codeSent, so a later failure no longer stops the countdown.
            if (result == SMSSDK.RESULT_COMPLETE) {
                Message msg;
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    // 提交验证码成功
                    msg = Message.obtain();
                    msg.what = SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE;
                    msg.obj = data;
                    handler.sendMessage(msg);
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    // 获取验证码成功
                    msg = Message.obtain();
                    msg.what = SMSSDK.EVENT_GET_VERIFICATION_CODE;
                    msg.obj = data;
                    handler.sendMessage(msg);
                    codeSent = false;
                } else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
                    // 返回支持发送验证码的国家列表
                    msg = Message.obtain();
                    msg.what = SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES;
                    msg.obj = data;
                    handler.sendMessage(msg);
                }
            } else {
                // A failure sets smsErrored; if a code request is still waiting for confirmation,
                // the next timer tick restores the button.
                final Message msg = Message.obtain();
                msg.what = SMS_ERROR_WHAT;
                handler.sendMessage(msg);
                smsErrored = true;
                final int status;
                final String detail;
                try {
                    // The failure data is taken to be a Throwable whose message is JSON with
                    // status and detail; if the cast or the parsing fails, the exception is
                    // printed and no toast appears.
                    Throwable throwable = (Throwable) data;
                    throwable.printStackTrace();
                    JSONObject object = new JSONObject(throwable.getMessage());
                    detail = object.optString("detail");
                    status = object.optInt("status");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(BindPhoneActivity.this, status + ":" + detail);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    };

    /**
     * Called by BindPhonePresenter once the server has bound the number.
     */
    @Override
    public void onSuccess(final BindPhoneBean bindPhoneBean) {
        ToastUtils.show(this, "绑定成功！");
        // loginAfterBind runs after logout whether logout succeeds or fails.
        if (bindPhoneBean.getHasUser() == 1) {
            //该手机号已经注册过，注销后用该账号登录
            LogoutHelper logoutHelper = new LogoutHelper();
            logoutHelper.logout(new LogoutHelper.AccountHelperCallback() {
                @Override
                public void onSuccess() {
                    loginAfterBind(bindPhoneBean);

                }

                @Override
                public void onError(ErrorMessage error) {
                    loginAfterBind(bindPhoneBean);

                }
            });
        } else {
            //没有绑定过，可以直接跳过这步
            skipBinding();
        }
    }

    //关闭加载并退出当前页面
    private void skipBinding() {
        // Clearing fromMatching first makes handleBackPress just close the page instead of logging
        // out, so the account set up here is not logged out again.
        dismissLoading();
        fromMatching = false;
        handleBackPress();
    }

    /**
     * Replaces the cached identity with the uid and password from the bind response and writes it
     * to cache before the chat login, so the state calls that follow read the new id.
     */
    private void loginAfterBind(BindPhoneBean bindPhoneBean) {
        MySelfInfo.getInstance().clearCache(this);
        String id = bindPhoneBean.getUserInfo().getUid();
        MySelfInfo.getInstance().setId(id);
        String pwd = bindPhoneBean.getUserInfo().getPassword();
        MySelfInfo.getInstance().setPwd(pwd);
        //保存自己的id和密码
        MySelfInfo.getInstance().writeToCache(BindPhoneActivity.this);
        EasemobLogin.login(id, pwd, new EasemobLogin.LoginCallback() {
            @Override
            public void onLoginSuccess() {
                setUserOnline();
                Logger.println("login", " login 登录聊天服务器成功！");
            }

            @Override
            public void onLoginProgress(int code, String msg) {

            }

            @Override
            public void onLoginError(final int code, final String msg) {
                Logger.log(" 环信的登录失败~：  code:" + code + "  msg:" + msg);
                // Code 200 is treated like success and goes on to setUserOnline; any other code
                // shows the error and clears the login state.
                if (code == 200) {
                    setUserOnline();
                } else {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(MyApplication.instance, "自动登录失败！: code:" + code + " msg:" + msg);
                            clearLoginState();
                            Logger.println("main", "登录聊天服务器失败！");
                        }
                    });
                }
            }

        });
    }

    @Override
    public void onError(ErrorMessage message) {
        // A bind failure only shows a toast, and the page stays open for another try.
        ToastUtils.show(this, "绑定失败：" + message.message());
    }

    /**
     * Sends state 1 with the current id; a success reply saves the login state, while an error
     * reply or a thrown exception clears it, and both routes then close the page through
     * skipBinding.
     */
    private void setUserOnline() {
        // 将自己的状态改为在线
        try {
            Logger.log(" 修改状态为在线~");
            HashMap<String, String> map = new HashMap<>();
            map.put("state", "1");
            map.put("selfId",
                    MySelfInfo.getInstance().getId());
            UpdateUserStatePresenter presenter = new UpdateUserStatePresenter(
                    new UpdateUserStateCallback.ResultListener() {
                        @Override
                        public void onSuccess(UpdateUserStateBean bean) {
                            saveLoginState();

                        }

                        @Override
                        public void onError(ErrorMessage message) {
                            ToastUtils.show(MyApplication.instance, "自动登录修改状态失败！:" + message.message());
                            clearLoginState();

                        }


                    });
            presenter.updateState(map);
        } catch (Exception e) {
            Logger.log(" 改变状态失败~ 并且报错了~");
            clearLoginState();
            e.printStackTrace();
        }
    }

    /**
     * 清除登录状态
     */
    private void clearLoginState() {
        LoginStateUtils.clear(MyApplication.instance, MySelfInfo.getInstance()
                .getId());

        // The page closes even after a failure, so a failed login still leaves the bind screen.
        skipBinding();
    }

    /**
     * 保存登录状态
     */
    private void saveLoginState() {
        // Uses the id that loginAfterBind wrote.
        LoginStateUtils.save(this, MySelfInfo.getInstance().getId());
        skipBinding();
    }
}
