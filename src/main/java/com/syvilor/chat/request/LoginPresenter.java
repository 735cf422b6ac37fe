/*
 * Logs a user in in two stages: LoginModel checks the credentials with the app server, then on a
 * background thread the returned username is registered with the Easemob chat service and logged
 * in there. The view gets onSuccess only after the chat login succeeds or reports code 200, and
 * any failure in either stage ends in onUserInfoError. The cached MySelfInfo is cleared first and
 * rewritten from the server's user info on success, and LoginStateUtils records the login or
 * logout.
 */
package com.syvilor.chat.request;

import android.os.AsyncTask;

import com.hyphenate.chat.EMClient;
import com.syvilor.chat.MyApplication;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.bean.UserBean;
import com.syvilor.chat.callback.UserInfoCallbacks;
import com.syvilor.chat.request.login.EasemobLogin;
import com.syvilor.chat.utils.LoginStateUtils;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.Md5Utils;
import com.syvilor.chat.net.http.LoginModel;

import java.util.Map;

public class LoginPresenter implements UserInfoCallbacks.MapSuccessListener {
	private UserInfoCallbacks.ResultListener view;
	private final LoginModel loginModel;

	public LoginPresenter(UserInfoCallbacks.ResultListener view) {
		this.view = view;
		this.loginModel = new LoginModel();
	}

	@Override
	public void request(Map<String,String> map) {
		//登录之前，清掉本地保存的用户对象
		MySelfInfo.getInstance().clearCache(MyApplication.instance);

		loginModel.login(map, new LoginModel.LoginListener() {
			@Override
			public void onSuccess(final UserBean userBean) {
                final String username=userBean.getUserinfo().getUsername();
                final String password=userBean.getUserinfo().getPassword();
				Logger.log("  获取到的用户名密码~:"+username);
				// createAccount blocks, so registration and the chat login run off the calling
				// thread via AsyncTask.
				AsyncTask.execute(new Runnable() {
					@Override
					public void run() {
						try {
							// The chat account password is the MD5 hex of the server password with
							// a fixed suffix appended.
							String md5Password=Md5Utils.md5Hex(password+"PASSWORD_SALT_PLACEHOLDER");
							EMClient.getInstance().createAccount(username,md5Password);//同步方法
							Logger.log(" 环信注册成功！："+username);

						} catch (Exception e) {
							Logger.log(" 环信注册失败："+e.getMessage());
							e.printStackTrace();
						}
						EasemobLogin.login(username, password, new EasemobLogin.LoginCallback() {
							@Override
							public void onLoginProgress(int code, String message) {

							}

							@Override
							public void onLoginSuccess() {
								MySelfInfo.getInstance().setId(userBean.getUserinfo().getUsername());
								MySelfInfo.getInstance().setPwd(userBean.getUserinfo().getPassword());
								// The cache is written only after the chat login succeeds, so a
								// failed login leaves it cleared.
								MySelfInfo.getInstance().writeToCache(MyApplication.instance);
								if (view != null) {
									view.onSuccess(userBean);
								}
								//保存登录状态,记录登录者的信息
								LoginStateUtils.login(MyApplication.instance,username);
								Logger.debug("main","登录聊天服务器成功！");
							}

							@Override
							public void onLoginError(final int code, final String message) {
								Logger.log(" 环信的登录失败~：  code:" + code + "  msg:" + message);
								// This path reports success without writing MySelfInfo or calling
								// LoginStateUtils.login.
								if (code==200){//已经登录过
									if (view != null) {
										view.onSuccess(userBean);
									}
								}else{
									LoginStateUtils.logout(MyApplication.instance,username);
									Logger.debug("main","登录聊天服务器失败！");
									if (view != null) {
										view.onUserInfoError(ErrorMessage.create(message, 1, "code:" + code));
									}

								}

							}
						});
					}
				});
			}

			@Override
			public void onError(ErrorMessage em) {
				if (view != null) {
					view.onUserInfoError(em);
				}
			}
		});
	}
}
