/*
 * Acts as the parent of these screens. onCreate starts the push clients and registers a local
 * receiver for the "easemob_offline" broadcast, which finishes the screen through onForcedOffline;
 * onDestroy unregisters that receiver. One loading dialog is shown and hidden on the UI thread by
 * showLoading and dismissLoading, and its dismissal is passed to the overridable
 * onLoadingDismissed. onResume and onPause report to MobclickAgent, and the start helpers apply
 * the same fade transition.
 */
package com.syvilor.chat.view.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.syvilor.chat.R;
import com.syvilor.chat.utils.DialogUtils;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.service.GetuiMessageIntentService;
import com.syvilor.chat.view.service.GetuiMessageService;

public class BaseActivity extends FragmentActivity {
    /**
     * showLoading reuses this dialog while it is non-null. dismissLoading sets it back to null, so
     * the next show creates a fresh dialog.
     */
    protected Dialog loadingDialog;
    private OfflineReceiver offlineReceiver;
    private LocalBroadcastManager localBroadcastManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on every subclass creation, so each screen that opens repeats these push setup
        // calls.
        PushAgent.getInstance(this).onAppStart();
        PushManager.getInstance().initialize(this.getApplicationContext(), GetuiMessageService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GetuiMessageIntentService.class);

        offlineReceiver = new OfflineReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("easemob_offline");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The receiver is registered with the local manager, so only in-process broadcasts reach
        // it. onDestroy must unregister it.
        localBroadcastManager.registerReceiver(offlineReceiver, intentFilter);
    }

    private class OfflineReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onForcedOffline();
        }
    }

    /**
     * Subclasses may override this. The default posts the toast to the UI thread and finishes the
     * screen.
     */
    protected void onForcedOffline() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(getApplication(), "账号在其他设备登录！或被强制下线！");
            }
        });
        finish();
    }

    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    } else {
                        loadingDialog = DialogUtils.createLoadingDialog(BaseActivity.this);
                        loadingDialog.show();
                    }
                    // The listener is set on every call, after show, so both a reused and a new
                    // dialog pass their dismissal to onLoadingDismissed.
                    loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            onLoadingDismissed(dialog);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This hook is empty and runs when the loading dialog is dismissed; subclasses override it to
     * react.
     */
    public void onLoadingDismissed(DialogInterface dialog) {

    }

    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check makes repeated calls harmless: only the first one dismisses the
                // dialog and clears the field.
                if (null != loadingDialog) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    loadingDialog = null;
                }
            }
        });
    }

    @Override
    public void finish() {
        try {
            // The loading dialog is closed before finishing. Called on the UI thread,
            // runOnUiThread runs the dismissal at once.
            dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Exceptions from the analytics call are caught and printed, so resuming continues
            // past them.
            MobclickAgent.onResume(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        if (offlineReceiver != null && localBroadcastManager != null) {
            // This removes the receiver added in onCreate, so no broadcast reaches the activity
            // after it is destroyed.
            localBroadcastManager.unregisterReceiver(offlineReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        try {
            MobclickAgent.onPause(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void openActivity(Class cls) {
        startActivity(new Intent(this, cls));
        // overridePendingTransition must follow startActivity for the fade to apply to the new
        // screen.
        this.overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }

    public void startActivityWithAnimation(Intent intent) {
        this.startActivity(intent);
        this.overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }

    public void startActivityForResultWithAnimation(Intent intent, int requestCode) {
        this.startActivityForResult(intent, requestCode);
        this.overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }

}
