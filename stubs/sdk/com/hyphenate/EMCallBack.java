// Stand-in for Hyphenate/Easemob (com.hyphenate.EMCallBack): the answer to a login.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
