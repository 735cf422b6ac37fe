/*
 * Shows the update text from the UpdateBean passed as the updatebean extra and lets the user
 * either download the new APK or go on to login. onCreate reads the info into a field that both
 * the download click and the skip button use. When is_must is 1 the skip button is hidden, and
 * after a download starts the panel is hidden instead of the screen closing. Otherwise both
 * starting a download and skipping reopen LoginActivity with skip_update set and finish this
 * screen.
 */
package com.syvilor.chat.view.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilor.chat.R;
import com.syvilor.chat.bean.UpdateBean;
import com.syvilor.chat.bean.UpdateBeanInfo;
import com.syvilor.chat.utils.DownloadHelper;
import com.syvilor.chat.utils.ToastUtils;

/**
 * 版本更新界面：显示更新内容，立即更新就下载新版安装包，以后再说就去登录
 */
public class UpdateActivity extends BaseActivity {

    @BindView(R.id.update_newcontent)
    TextView updateNewcontent;
    @BindView(R.id.updata_leftbtn)
    TextView updataLeftbtn;
    @BindView(R.id.updata_now)
    TextView updataNow;
    @BindView(R.id.update_panel)
    LinearLayout updatePanel;

    private UpdateBeanInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);
        // The extra is a precondition: getInfo is called on it directly, so a start without
        // updatebean fails here.
        info = ((UpdateBean) getIntent().getParcelableExtra("updatebean")).getInfo();
        updateNewcontent.setText(info.getUpdate_content());
        //强制更新时不能跳过
        if (info.getIs_must() == 1) {
            updataLeftbtn.setVisibility(View.GONE);
        }
        updataLeftbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goLogin();
            }
        });
    }

    @OnClick(R.id.updata_now)
    public void onClick(View view) {
        try {
            // The file name carries the version code, e.g. version 12 gives update_12.apk; the
            // notification stays after completion so the user can tap it to install.
            new DownloadHelper(this).startDownload(info.getApk_url(), "update_" + info.getVersion_code() + ".apk",
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, "下载失败：" + e.getMessage());
            // On failure the screen stays as it is and the user can tap again.
            return;
        }
        ToastUtils.show(this, "正在下载新版本，下载完成后点通知栏安装");
        if (info.getIs_must() == 1) {
            updatePanel.setVisibility(View.GONE);
        } else {
            goLogin();
        }
    }

    /**
     * 登录界面打开本界面时已经关掉了，这里重新打开它，并让它不再进更新界面
     */
    private void goLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("skip_update", true);
        startActivityWithAnimation(intent);
        finish();
    }
}
