/*
 * Shows an about screen. After binding views, it sets the title, hides the right header button and
 * fills a label with the app name and version from DeviceInfoUtils. A long press on the top image
 * shows build details. The feedback button opens FeedbackAPI's screen. Both the header back button
 * and the system back key leave through closeWithAnimation, so each exit uses the same fade.
 */
package com.syvilor.chat.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.umeng.message.PushAgent;
import com.syvilor.chat.MyApplication;
import com.syvilor.chat.R;
import com.syvilor.chat.utils.DeviceInfoUtils;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.ToastUtils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_public_title)
    TextView tvPublicTitle;
    @BindView(R.id.ib_public_left)
    ImageButton ibPublicLeft;
    @BindView(R.id.ib_public_right)
    ImageButton ibPublicRight;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.btn_feedback)
    Button btnFeedback;

    @BindView(R.id.iv_about_top_img)
    ImageView ivAboutTopImg;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvPublicTitle.setText(R.string.about_me);
        // INVISIBLE hides the button but keeps its space in the header layout, unlike GONE.
        ibPublicRight.setVisibility(View.INVISIBLE);
        // The label is the app name resource, a space, "v" and the version name; with version name
        // 1.2 it reads "<app name> v1.2".
        tvVersionName.setText(getResources().getString(R.string.app_name) + " v" + DeviceInfoUtils.getVersionName(this));

        ivAboutTopImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The toast lists the version code, the version name, the build_time string
                // resource and the message channel from PushAgent on the application instance.
                ToastUtils.show(AboutActivity.this," VersionCode：" + DeviceInfoUtils.getVersionCode(AboutActivity.this) + "  VersionName:" + DeviceInfoUtils.getVersionName(AboutActivity.this) + " \ntime：" + getResources().getString(R.string.build_time)
                + "\num_channel:" + PushAgent.getInstance(MyApplication.instance).getMessageChannel()
                );
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @OnClick({R.id.ib_public_left, R.id.btn_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_public_left:
                closeWithAnimation();
                break;
            case R.id.btn_feedback:
                // Any exception from opening the feedback screen is caught and printed, so this
                // screen stays open instead of crashing.
                try {
                    Logger.log(" 跳转到反馈界面去咯~");
                    FeedbackAPI.openFeedbackActivity(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        closeWithAnimation();
    }

    private void closeWithAnimation() {
        this.finish();
        // overridePendingTransition is called right after finish so the fade animations apply to
        // this exit.
        this.overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }
}
