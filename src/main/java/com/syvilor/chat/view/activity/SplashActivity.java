/*
 * Plays the bundled guide video under a loading layout and hides that layout once the video is
 * prepared or fails. When the video ends, or when the enter button is tapped, onClick runs: it
 * stops playback, opens LoginActivity and finishes this screen. If the video fails, only the
 * button can move on.
 */
package com.syvilor.chat.view.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilor.chat.R;
import com.syvilor.chat.view.customview.MyVideoView;

/**
 * 首次安装时播放引导视频，看完或点进入按钮后去登录界面
 */
public class SplashActivity extends BaseActivity {

    @BindView(R.id.video_view)
    MyVideoView videoView;
    @BindView(R.id.iv_loading_img)
    ImageView ivLoadingImg;
    @BindView(R.id.rl_loading_layout)
    RelativeLayout rlLoadingLayout;
    @BindView(R.id.splash_gobt)
    TextView splashGobt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                rlLoadingLayout.setVisibility(View.GONE);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The end of the video takes the same path as tapping the enter button.
                onClick();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                //放不了引导视频时只留下进入按钮
                rlLoadingLayout.setVisibility(View.GONE);
                // Returning true marks the error as handled, so VideoView shows no error dialog
                // and does not call the completion listener.
                return true;
            }
        });
        // The android.resource URI points at the raw resource inside this package.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.guide_video));
        videoView.start();
    }

    @OnClick(R.id.splash_gobt)
    public void onClick() {
        // Playback stops before leaving, so the video does not keep playing behind the next
        // screen.
        videoView.stopPlayback();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
        // Called after finish so the fade replaces the default transition.
        overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }
}
