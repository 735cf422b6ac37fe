/*
 * Runs the app's entry screen. On the first launch it opens SplashActivity once and closes; on
 * later launches it asks the server for the latest version behind a loading view. The version
 * reply either opens UpdateActivity or, when an id and password are cached, logs into the chat
 * server silently, marks the user online and goes to MatchingActivity. Without cached credentials
 * the user picks a third-party platform or the username/password dialog, and both paths send a
 * LoginPresenter request that ends in onSuccess(UserBean) or onUserInfoError. loginType is written
 * by the button handler and read only when that login succeeds.
 */
package com.syvilor.chat.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syvilor.chat.MyApplication;
import com.syvilor.chat.R;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.bean.UpdateBean;
import com.syvilor.chat.bean.UpdateUserStateBean;
import com.syvilor.chat.bean.UserBean;
import com.syvilor.chat.callback.UpdateCallback;
import com.syvilor.chat.callback.UpdateUserStateCallback;
import com.syvilor.chat.callback.UserInfoCallbacks;
import com.syvilor.chat.request.LoginPresenter;
import com.syvilor.chat.request.UpdateUserStatePresenter;
import com.syvilor.chat.request.UpdateVersionPresenter;
import com.syvilor.chat.request.login.EasemobLogin;
import com.syvilor.chat.utils.DeviceInfoUtils;
import com.syvilor.chat.utils.DialogUtils;
import com.syvilor.chat.utils.LoginStateUtils;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.Md5Utils;
import com.syvilor.chat.utils.SharedPrefsUtils;
import com.syvilor.chat.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 登录界面&&检查版本更新的界面
 */
public class LoginActivity extends BaseActivity implements UserInfoCallbacks.ResultListener, UpdateCallback.ResultListener {

    @BindView(R.id.iv_top)            TextView ivTop;
    @BindView(R.id.btn_sina_login)    Button   btnSinaLogin;
    @BindView(R.id.btn_qq_login)      Button   btnQqLogin;
    @BindView(R.id.btn_wechat_login)  Button   btnWechatLogin;
    @BindView(R.id.tv_goto_protocol)  TextView tvGotoProtocol;
    @BindView(R.id.btn_mumayi_login) Button btnMumayiLogin;

    private static final int BUILD_CODE=20161108;
    /**
     * Created only in the non-first-launch branch of onCreate; loginByShare and onActivityResult
     * dereference it, so they rely on that branch having run.
     */
    private UMShareAPI shareApi;
    /**
     * Label given to the analytics sign-in in onSuccess(UserBean); the password dialog does not
     * set it, so that path reports the last platform tapped or the empty string.
     */
    private String loginType="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Defaults to true, so a missing key counts as the first launch; the flag is cleared
        // before leaving so the splash path is taken only once.
        final  boolean isFirstInstall= SharedPrefsUtils.getBoolean(this,"is_first_install_by_guide_video",true);
        Logger.log(" 获取的是否要播放引导视频的boolean值："+isFirstInstall);
        if (isFirstInstall){
            SharedPrefsUtils.putBoolean(this, "is_first_install_by_guide_video", false);
            startActivity(new Intent(this,SplashActivity.class));//跳转到引导视频界面
            overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
            finishWithFade();
        }
        else {
            // The version check is sent with no parameters; its reply arrives in
            // onSuccess(UpdateBean) or onFailure, and both dismiss the loading view shown below.
            HashMap<String, String> hashMap = new HashMap<>();

            UpdateVersionPresenter presenter = new UpdateVersionPresenter(this);
            presenter.checkVersion(hashMap);
            showLoading();
            // Must run before any login button can be tapped, since loginByShare uses shareApi
            // without a null check.
            initShareApi();
            setupProtocolLink();
        }

    }

    /**
     * Reports state "1" for the cached id. Only a successful reply saves the login and enters
     * matching; an error reply or an exception while sending rolls the screen back through
     * resetLoginView.
     */
    private void setOnlineState() {
        try {
            Logger.log(" 修改状态为在线~");

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("state", "1");
            hashMap.put("selfId", MySelfInfo.getInstance().getId());
            new UpdateUserStatePresenter(new UpdateUserStateCallback.ResultListener() {
                @Override
                public void onSuccess(UpdateUserStateBean result) {
                    saveLoginAndEnter();
                }

                @Override
                public void onError(ErrorMessage message) {
                    ToastUtils.show(MyApplication.instance, "自动登录修改状态失败！:" + message.message());
                    resetLoginView();
                }
            }).updateState(hashMap);
        } catch (Exception e) {
            Logger.log(" 改变状态失败~ 并且报错了~");
            resetLoginView();
            e.printStackTrace();
        }
    }

    /**
     * 修改登录页面
     */
    private void resetLoginView() {
        // Posted to the UI thread because it is reached from network and chat-login callbacks; it
        // clears the saved login for the current id, hides ivTop and removes the loading view.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginStateUtils.clearLoginState(MyApplication.instance,
                    MySelfInfo.getInstance().getId());
                ivTop.setVisibility(View.GONE);
                dismissLoading();
            }
        });
    }

    /**
     * Persists the login for the current id before leaving; the auto-login path reaches here only
     * after the online state update succeeds.
     */
    private void saveLoginAndEnter() {
        LoginStateUtils.saveLoginState(this, MySelfInfo.getInstance().getId());
        enterMatching();
    }

    /**
     * 设置协议的文字链接
     */
    private void setupProtocolLink() {
        tvGotoProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvGotoProtocol.getPaint().setAntiAlias(true);
        tvGotoProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                intent.putExtra("url", "https://m.chatapp.example/agreement.html");
                intent.putExtra("title", "示例服务和隐私条款");
                startActivityWithAnimation(intent);
            }
        });
    }

    /**
     * 进入匹配的页面
     */
    private void enterMatching() {
        // Loading is shown again so the screen stays covered while MatchingActivity opens and this
        // one fades out.
        showLoading();

        openActivity(MatchingActivity.class);
        finishWithFade();

    }

    @Override
    protected void onForcedOffline() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back closes with the same fade as the other exits instead of the default transition.
     */
    @Override
    public void onBackPressed() {
        finishWithFade();
    }

    /**
     * 带有动画效果的结束此界面
     */
    private void finishWithFade() {
        // The transition is overridden right after finish() so the fade replaces the default exit
        // animation.
        finish();
        overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }

    private void initShareApi() {
        shareApi = UMShareAPI.get(this);
    }

    /**
     * 申请应用所需的各项权限
     */
    private void requestAppPermissions() {
        ActivityCompat.requestPermissions(this,
                new String[]{"android.permission.ACCESS_FINE_LOCATION",
                "android.permission.CALL_PHONE",
                "android.permission.READ_LOGS", "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.SET_DEBUG_APP",
                "android.permission.SYSTEM_ALERT_WINDOW", "android.permission.GET_ACCOUNTS"}, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both calls pass the activity result to the share SDK so a login started by doOauthVerify
        // can report back to authListener.
        com.umeng.socialize.UMShareAPI.get(this).HandleQQError(this, requestCode, authListener);
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_sina_login, R.id.btn_qq_login, R.id.btn_wechat_login, R.id.btn_mumayi_login})
    public void onClick(View view) {
        // Each platform button records loginType before starting OAuth; the fourth button opens
        // the password dialog instead and leaves loginType unchanged.
        switch (view.getId()) {
            case R.id.btn_sina_login:
                loginType = "SinaWB";
                loginByShare(SHARE_MEDIA.SINA);

                break;
            case R.id.btn_qq_login:
                loginType = "QQ";
                loginByShare(SHARE_MEDIA.QQ);

                break;
            case R.id.btn_wechat_login:
                loginType = "WeChat";
                loginByShare(SHARE_MEDIA.WEIXIN);

                break;
            case R.id.btn_mumayi_login:
                showMumayiLoginDialog();
                break;
        }
    }

    /**
     * 显示用户名密码登录的对话框
     */
    private void showMumayiLoginDialog() {
        View view = View.inflate(this, R.layout.activity_mumayi_login, null);
        final EditText et_username = (EditText) view.findViewById(R.id.et_username);
        final EditText et_pwd = (EditText) view.findViewById(R.id.et_pwd);
        Button btn_login = (Button) view.findViewById(R.id.btn_login);

        //弹出软键盘
        new Handler().postDelayed(new Runnable() {
            // Runs 200 ms later, after dialog.show() at the end of this method has displayed the
            // dialog, so the keyboard opens over it.
            @Override
            public void run() {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);

       final Dialog dialog = DialogUtils.createDialog(this, 2, view, false, true);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String username = et_username.getText().toString();
                    String pwd = et_pwd.getText().toString();

                    // Both fields must be non-empty, otherwise the dialog stays open and a toast
                    // is shown. The password is sent as its MD5 hex digest with type "mmy", and
                    // the reply goes to onSuccess(UserBean) or onUserInfoError.
                    if (!TextUtils.isEmpty(username)&& !TextUtils.isEmpty(pwd)){
                        dialog.dismiss();
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("type", "mmy");
                        map.put("username", username);
                        map.put("password", Md5Utils.md5Hex(pwd));
                        LoginPresenter presenter = new LoginPresenter(LoginActivity.this);
                        presenter.request(map);

                        showLoading();

                    }else {
                        ToastUtils.show(LoginActivity.this, "用户名或者密码不能为空！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(LoginActivity.this, "用户名或者密码输入格式不正确");
                }

            }
        });
        dialog.show();

    }

    //3方登录的逻辑
    private void loginByShare(final SHARE_MEDIA platform) {
        // Loading is shown first and dismissed again if the platform app is missing; otherwise
        // authListener dismisses it on error or cancel, while a completed auth leaves it up until
        // the server login replies.
        showLoading();
        if (!shareApi.isInstall(LoginActivity.this, platform)) {
            dismissLoading();
            ToastUtils.show(LoginActivity.this, "没有安装相关应用！");

        } else {
            shareApi.doOauthVerify(LoginActivity.this, platform, authListener);
        }
    }

    /**
     * Receives the OAuth result. On completion it builds the login request: type names the
     * platform, QQ also adds an app id, and each non-empty entry of data is copied with key uid
     * renamed to three_uid. For example WeChat data {uid=42, name=""} becomes {type=WeChat,
     * three_uid=42}.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, final Map<String, String> data) {
            Logger.log("  授权登录成功~:" + platform);

            final Set<String> paramKeys = data.keySet();

            final HashMap<String, String> hashMap = new HashMap<>();
            if (platform == SHARE_MEDIA.WEIXIN) {
                hashMap.put("type", "WeChat");
            } else if (platform == SHARE_MEDIA.QQ) {
                hashMap.put("type", "QQ");
                hashMap.put("qq_app_id", "YOUR_QQ_APP_ID");
            }
            else if (platform == SHARE_MEDIA.SINA){
                hashMap.put("type", "Sina");

            }

            for (String key : paramKeys) {
                Logger.log("  授权登录成功拿到的东西：" + key);

                final String value = data.get(key);
                // Null and empty values are dropped so the server receives only filled fields.
                if (value == null || TextUtils.isEmpty(value)) {
                    continue;
                }

                if (key.equals("uid")) {
                    key = "three_uid";
                }
                hashMap.put(key, value);



            }
            LoginPresenter presenter = new LoginPresenter(LoginActivity.this);
            presenter.request(hashMap);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Failure ends the attempt: loading is hidden and the message is toasted, so the user
            // can tap a button again.
            dismissLoading();
            Logger.log("  授权登录失败~:" + t.getMessage());
            t.printStackTrace();
            Toast.makeText(getApplicationContext(), "授权失败:" + t.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissLoading();
            Logger.log("  授权登录取消~");
        }
    };

    /**
     * 接口成功返回，获取个人资料
     *
     * @param bean data
     */
    @Override
    public void onSuccess(UserBean bean) {
        // loginType still holds the last platform button tapped when this sign-in is recorded.
        MobclickAgent.onProfileSignIn(loginType, MySelfInfo.getInstance().getId());
        enterMatching();
    }

    @Override
    public void onUserInfoError(ErrorMessage message) {
        dismissLoading();
        String errorMessage = message.message();
        // Code 1 carries extra detail in other(), appended after a colon; message "x" with other
        // "y" toasts "登录失败：x:y".
        if (message.code() == 1) {
            errorMessage = errorMessage + ":" + message.other();
        }
        Logger.log("failedByLogin  登录失败：" + errorMessage);
        final String finalMessage = errorMessage;
        // The toast is posted to the UI thread, while dismissLoading above is called directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(LoginActivity.this, "登录失败：" + finalMessage);
            }
        });
    }

    @Override
    public void onSuccess(UpdateBean updateBean) {
        // The update screen is skipped when this activity was started with skip_update true;
        // otherwise a server version_code above the installed one, e.g. 12 against 11, opens
        // UpdateActivity and closes this screen.
        dismissLoading();

        //从更新界面选了以后再说回来的，不再进更新界面
        if (!getIntent().getBooleanExtra("skip_update", false)
                && updateBean.getInfo().getVersion_code() > Integer.parseInt(DeviceInfoUtils.getVersionCode(this))) {
            Intent intent = new Intent(this, UpdateActivity.class);
            intent.putExtra("updatebean", updateBean);
            startActivityWithAnimation(intent);
            finishWithFade();
            if (ivTop != null) {
                ivTop.setVisibility(View.GONE);
            }
        } else {
            // Loads the cached profile first; auto-login needs a non-empty id other than "0" and a
            // non-empty password, else ivTop is hidden and the screen waits for a manual login.
            MySelfInfo.getInstance().getCache(this);
            String currentId = MySelfInfo.getInstance().getId();
            final String currentPwd = MySelfInfo.getInstance().getPwd();

            if (!TextUtils.isEmpty(currentId) && !TextUtils.isEmpty(currentPwd) &&
                    !"0".equals(currentId)) {

                EasemobLogin.login(currentId, currentPwd, new EasemobLogin
                        .LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        setOnlineState();
                        Logger.println("login", " login 登录聊天服务器成功！");
                    }

                    @Override
                    public void onLoginProgress(int progress, String status) {

                    }

                    @Override
                    public void onLoginError(final int errorCode, final String message) {
                        Logger.log(" 环信的登录失败~：  code:" + errorCode + "  msg:" + message);
                        // Error code 200 is handled like a success and goes on to set the online
                        // state; any other code toasts and clears the saved login on the UI
                        // thread.
                        if (errorCode == 200) {
                            setOnlineState();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(MyApplication.instance, "自动登录失败！: code:" + errorCode + " msg:" + message);
                                    resetLoginView();
                                    Logger.println("main", "登录聊天服务器失败！");

                                }
                            });
                        }

                    }
                });


            } else {
                ivTop.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onFailure(ErrorMessage errorMessage) {
        // A failed version check only uncovers the login screen and never tries auto-login.
        if (ivTop != null) {
            ivTop.setVisibility(View.GONE);
        }
        dismissLoading();
    }

}
