/*
 * Logs a member into the EMClient messaging SDK. login derives the SDK password as the MD5 hex of
 * the given password plus a fixed suffix and starts the asynchronous SDK login. It reports outcome
 * and progress through the LoginCallback interface. On success it loads groups and conversations
 * before notifying the caller, and it also treats error code 200 as success.
 */
package com.syvilor.chat.request.login;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.Md5Utils;

public class EasemobLogin {


    public static void login(String memId,String pwd,final LoginCallback callback){

        String secretStr = "PASSWORD_SALT_PLACEHOLDER";
        // The suffix is appended before hashing, so the same input always gives the same hex
        // digest; the SDK account must have been set up with this same derivation for login to
        // succeed.
        pwd = pwd + secretStr;
        //密码md5一次，加上自定义密文
        //环信密码
        String password =  Md5Utils.md5Hex(pwd);


        EMClient.getInstance().login(memId,password, new EMCallBack() {
            @Override
            public void onSuccess() {

                Logger.log(" 环信的登录成功~");


                // Groups and conversations are loaded into the SDK's local state before
                // onLoginSuccess fires, so the callback can use them right away.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                if (callback != null){
                    callback.onLoginSuccess();
                }




            }

            @Override
            public void onError(int code, String message) {

                // This path reports success but skips the group and conversation loading done in
                // onSuccess.
                if (code == 200){//已经登录过了

                    if (callback != null){
                        callback.onLoginSuccess();
                    }

                }else {
                    if (callback != null){
                        callback.onLoginError(code,message);
                    }

                }


            }

            @Override
            public void onProgress(int progress, String status) {

                if (callback != null){
                    callback.onLoginProgress(progress,status);
                }


            }
        });

    }

    /**
     * Login result contract; each method is invoked only when a non-null callback was passed to
     * login.
     */
    public interface LoginCallback{

        void onLoginSuccess();

        void onLoginProgress(int progress, String status);

        void onLoginError(int code, String message);
    }


}
