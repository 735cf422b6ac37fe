/*
 * Records a short verification video and lets the user review and upload it. The record button
 * starts CameraVideoRecorder. When recording finishes, the recording panel is swapped for a result
 * panel whose SurfaceView loops the new file. Playback begins when that surface is created and
 * ends when it is destroyed. Reset returns to the recording panel, and upload sends videoPath
 * through UploadVideoAuthPresenter. Its success callback deletes the file and closes the screen,
 * while failure leaves the screen open for another try.
 */
package com.syvilor.chat.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvilor.chat.R;
import com.syvilor.chat.callback.DefaultParamsResultCallback;
import com.syvilor.chat.request.UploadVideoAuthPresenter;
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.utils.CameraVideoRecorder;
import com.syvilor.chat.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoActivity extends BaseActivity implements View.OnClickListener, DefaultParamsResultCallback.ResultListener {
    SurfaceView recordSurface;
    SurfaceView playSurface;

    TextView faceHint;
    TextView transcribeButton;
    TextView transcribeHint;
    RelativeLayout recordPanel, resultPanel;

    ProgressBar progressBar;
    /**
     * Non-null only while a player exists: playVideo creates it and stopPlayback releases and
     * clears it.
     */
    MediaPlayer mediaPlayer;
    /**
     * Kept so the next finished recording can remove this callback before adding its own.
     */
    SurfaceHolder.Callback playCallback;
    CameraVideoRecorder recorder;
    /**
     * Set when the playback surface is created, so it names the recording last shown; the upload
     * button sends it.
     */
    String videoPath;
    private final int playbackState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // requestPermissions returns at once, so the views and recorder are set up before the user
        // answers.
        checkPermissions();
        initViews();
    }

    public void initViews() {
        recordSurface = (SurfaceView) findViewById(R.id.video_surface);
        progressBar = (ProgressBar) findViewById(R.id.video_progress);
        playSurface = (SurfaceView) findViewById(R.id.videoplay_surface);
        recordPanel = (RelativeLayout) findViewById(R.id.video_panel);
        resultPanel = (RelativeLayout) findViewById(R.id.videook_panel);

        faceHint = (TextView) findViewById(R.id.people_frame);
        transcribeHint = (TextView) findViewById(R.id.videotranscribe_hint);

        transcribeButton = (TextView) findViewById(R.id.video_transcribe);
        transcribeButton.setOnClickListener(this);
        findViewById(R.id.reset_video).setOnClickListener(this);
        findViewById(R.id.video_update).setOnClickListener(this);

        recorder = new CameraVideoRecorder(recordSurface, progressBar, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_transcribe:
                // The button stays disabled until onFinished runs, so a second recording cannot
                // start while one is in progress.
                transcribeButton.setBackgroundResource(R.mipmap.video_pause_icon);
                transcribeButton.setClickable(false);
                transcribeHint.setText("正在录制");
                recorder.startRecording(new CameraVideoRecorder.RecordListener() {
                    @Override
                    public void onFinished() {
                        playSurface.getHolder().setFormat(PixelFormat.TRANSPARENT);
                        // Playback starts in surfaceCreated. A SurfaceView creates its surface
                        // when made visible (below) and destroys it when hidden (reset), and that
                        // destruction stops playback. Each finished recording replaces the callback
                        // of the one before.
                        playSurface.getHolder().removeCallback(playCallback);
                        playSurface.getHolder().addCallback(playCallback = new SurfaceHolder.Callback() {
                            @Override
                            public void surfaceCreated(SurfaceHolder holder) {
                                videoPath = recorder.getOutputFile().getAbsolutePath();
                                playVideo(videoPath, playSurface);
                            }

                            @Override
                            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                            }

                            @Override
                            public void surfaceDestroyed(SurfaceHolder holder) {
                                stopPlayback();
                            }
                        });
                        // runOnUiThread applies these view changes on the UI thread, whichever
                        // thread calls onFinished.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                transcribeHint.setText("点击录制视频");
                                transcribeButton.setBackgroundResource(R.mipmap.video_icon);
                                transcribeButton.setClickable(true);
                                recorder.getSurfaceView().setVisibility(View.GONE);
                                recordPanel.setVisibility(View.INVISIBLE);

                                resultPanel.setVisibility(View.VISIBLE);
                                playSurface.setVisibility(View.VISIBLE);
                                faceHint.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                });
                break;
            case R.id.reset_video:
                // Returns to the recording view; videoPath still names the previous file until a
                // new recording is played back.
                findViewById(R.id.video_transcribe).setClickable(true);
                recordPanel.setVisibility(View.VISIBLE);
                resultPanel.setVisibility(View.INVISIBLE);

                playSurface.setVisibility(View.GONE);
                recorder.getSurfaceView().setVisibility(View.VISIBLE);
                faceHint.setVisibility(View.VISIBLE);
                break;
            case R.id.video_update:
                showLoading();
                // Sends an empty parameter map and the file at videoPath. Both result callbacks
                // dismiss the loading indicator.
                new UploadVideoAuthPresenter(this).onParams(new HashMap<String, String>(), videoPath);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is stopped, not released, so mediaPlayer stays non-null until stopPlayback
        // clears it.
        if (mediaPlayer != null)
            mediaPlayer.stop();
        recorder.finishRecording();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases a player that onPause left stopped.
        if (mediaPlayer != null)
            stopPlayback();
        recorder.finishRecording();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Creates a fresh player on each call. Because looping is on, the completion listener does not
     * fire while it plays. A recording that cannot be opened or prepared releases it unstarted.
     */
    public void playVideo(String videoPath, SurfaceView surface) {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // With looping on, the recording repeats until its surface is destroyed or the activity
        // ends.
        mediaPlayer.setLooping(true);
        mediaPlayer.setDisplay(surface.getHolder());
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayback();
            }
        });
        try {
            mediaPlayer.setDataSource(videoPath);
            // prepare is synchronous, so the file is opened and parsed on the UI thread that runs
            // surfaceCreated before start is called.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            stopPlayback();
        } catch (IOException e) {
            e.printStackTrace();
            stopPlayback();
        }
    }

    /**
     * Nulling after release makes repeated calls from completion, surface destruction and
     * onDestroy do nothing. The player is released even when a step before it throws, as seekTo
     * does after onPause has stopped it.
     */
    public void stopPlayback() {
        if (mediaPlayer == null)
            return;

        try {
            mediaPlayer.seekTo(0);
            mediaPlayer.pause();
            mediaPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaPlayer.release();
        mediaPlayer = null;
    }

    void checkPermissions() {
        List<String> permissions = new ArrayList<>();
        // Runtime checks apply only from API 23; on earlier versions nothing is requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }

            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }

            if (checkSelfPermission(Manifest.permission.WAKE_LOCK) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WAKE_LOCK);
            }

            if (checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            }

            // Only missing permissions are requested, all in one call with request code 0; nothing
            // is requested when all four are held.
            if (permissions.size() != 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]),
                        0);
            }
        }
    }

    @Override
    public void onResponse(DefaultBean bean) {
        dismissLoading();
        ToastUtils.show(this, "上传成功，请注意消息通知查看审核结果！");
        // The recording is deleted only after a successful upload; a failure to delete is printed
        // and ignored.
        try {
            recorder.getOutputFile().delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        recorder.finishRecording();
        finish();// 上传完成直接退出录制界面
    }

    @Override
    public void onRequestFailed(ErrorMessage bodyData) {
        // The result panel stays visible, so the user can press upload again with the same
        // videoPath.
        dismissLoading();
        ToastUtils.show(this, "上传失败：" + bodyData.message());
    }
}
