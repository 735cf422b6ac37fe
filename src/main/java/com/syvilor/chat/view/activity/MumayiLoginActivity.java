/*
 * Logs in with a username and password typed by the user and reports the outcome to the caller as
 * the activity result: 2 after a successful login, 3 after a login error or the back key. The
 * button handler builds the request and LoginPresenter sends it. The answer arrives in onSuccess
 * or onUserInfoError, and each of these dismisses the loading state and closes the page.
 */
package com.syvilor.chat.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.syvilor.chat.R;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.bean.UserBean;
import com.syvilor.chat.callback.UserInfoCallbacks;
import com.syvilor.chat.request.LoginPresenter;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.Md5Utils;
import com.syvilor.chat.utils.ToastUtils;

import java.util.HashMap;

public class MumayiLoginActivity extends BaseActivity implements UserInfoCallbacks.ResultListener {

    @BindView(R.id.activity_mumayi_login)
    RelativeLayout activityMumayiLogin;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mumayi_login);
        ButterKnife.bind(this);

    }

    @OnClick(R.id.btn_login)
    public void onClick() {
        try {
            String username = etUsername.getText().toString();
            String pwd = etPwd.getText().toString();
            // Both fields must be non-empty; otherwise only a toast is shown and no request is
            // sent.
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("type", "mmy");
                map.put("username", username);
                // The password goes into the request only as its MD5 hex digest.
                map.put("password", Md5Utils.md5Hex(pwd));
                new LoginPresenter(this).request(map);
                showLoading();
            } else {
                Toast.makeText(MumayiLoginActivity.this, "用户名或者密码不能为空！", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Any exception while reading the fields, hashing or sending ends here with a format
            // toast. Because showLoading comes after the request, no loading state is left
            // showing.
            e.printStackTrace();
            Toast.makeText(MumayiLoginActivity.this, "用户名或者密码输入格式不正确", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onSuccess(UserBean user) {
        // Reports the sign-in to Umeng analytics under the id held by the MySelfInfo singleton.
        MobclickAgent.onProfileSignIn("MMY", MySelfInfo.getInstance().getId());
        dismissLoading();

        this.setResult(2);
        finishLogin();

    }

    @Override
    public void onUserInfoError(ErrorMessage errorMessage) {
        dismissLoading();
        Logger.log("木蚂蚁账号登录失败！");

        ToastUtils.show(this, errorMessage.message());
        this.setResult(3);
        finishLogin();
    }

    @Override
    public void onBackPressed() {
        // Back counts as a failed login, so the caller gets the same code 3 as on an error.
        MumayiLoginActivity.this.setResult(3);
        finishLogin();
    }

    private void finishLogin() {
        finish();
        overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }
}
