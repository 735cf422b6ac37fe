/*
 * Shows the front camera's preview on a SurfaceView and records up to ten seconds of H.264 video
 * with microphone audio into a temporary mp4 under external storage. The holder callback opens the
 * camera on a background thread when the surface appears and releases it when the surface goes
 * away. startRecording creates the file, builds and starts a MediaRecorder on that unlocked
 * camera, and starts a 100 ms timer that drives the progress bar. When the timer passes
 * maxProgress, or a caller calls finishRecording, the recorder is stopped and released before the
 * camera; only the timer path then calls the listener.
 */
package com.syvilor.chat.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

// Using android camera preview surface

/**
 * Records front camera video into a temporary mp4 file while showing the preview on a SurfaceView.
 * 使用android的相机预览表面
 */
public class CameraVideoRecorder implements MediaRecorder.OnErrorListener {

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    /**
     * Called on the progress timer's thread once the tick count passes maxProgress, after
     * finishRecording has run; a direct call to finishRecording does not trigger it.
     */
    public interface RecordListener {

        void onFinished();

    }

    /**
     * Ties the camera's lifetime to the preview surface while autoManageCamera is set; that field
     * starts true and no code in this class assigns it.
     */
    private class PreviewCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (autoManageCamera) {
                try {
                    restartCamera();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (autoManageCamera) {

                // Only the camera is released here; a recording in progress is not stopped by this
                // callback.
                releaseCamera();
            }
        }
    }

    private SurfaceView surfaceView;
    private Activity activity;
    private SurfaceHolder surfaceHolder;

    /**
     * Written by the thread started in openFrontCamera and read on the caller's thread; null until
     * that thread's Camera.open succeeds.
     */
    private Camera camera;
    private MediaRecorder recorder;
    /**
     * Replaced on each startRecording, so getOutputFile returns the newest file.
     */
    private File outputFile = null;
    private boolean autoManageCamera = true;

    private RecordListener listener;

    private ProgressBar progressBar;
    /**
     * Timer tick count: 0 at start, 101 when the timer ends the recording.
     */
    private int progress;
    private Timer progressTimer;
    private int previewWidth, previewHeight;

    /**
     * With 100 ms ticks, 100 ticks make about 10 s, the same limit as setMaxDuration.
     */
    private int maxProgress = 100;
    /**
     * Index of the front camera, set in openFrontCamera before the opening thread reads it.
     */
    int cameraId;

    /**
     * Registering the callback means the camera opens only once the SurfaceView's surface exists;
     * a null progressBar is skipped here.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CameraVideoRecorder(SurfaceView surfaceView, ProgressBar progressBar, Activity activity) {
        this.activity = activity;
        this.surfaceView = surfaceView;

        this.progressBar = progressBar;
        if (progressBar != null) {
            this.progressBar.setMax(this.maxProgress);
        }

        surfaceHolder = this.surfaceView.getHolder();


        surfaceHolder.addCallback(new PreviewCallback());
        // Older Android versions need the push-buffer type for a camera preview; newer ones set it
        // themselves and ignore this call.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * An open camera is released first because Camera.open on an id that is already held fails.
     */
    private void restartCamera() throws IOException {
        if (camera != null) {
            releaseCamera();
        }

        openFrontCamera();
    }

    //照相机配置
    private void configureCamera() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            // These fields get fixed values; the camera's preview size parameters are left
            // unchanged.
            previewWidth = 320;
            previewHeight = 240;

            parameters.set("orientation", "portrait");
            camera.setParameters(parameters);

            // Display orientation comes from how the chosen camera is mounted and how the screen
            // is currently rotated.
            setCameraDisplayOrientation(activity, cameraId, camera);

        }
    }

    /**
     * Maps the Surface rotation constant to degrees; any other value falls back to 0.
     */
    public static int getDisplayRotation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay()
                .getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        return 0;
    }

    public static void setCameraDisplayOrientation(Activity activity, int cameraId, android.hardware.Camera camera) {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
        int degrees = getDisplayRotation(activity);
        LogUtils.log(degrees + "旋转角度degrees");
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front example: orientation 270 with the screen at 0 gives 270, then (360 - 270) %
            // 360 = 90 to undo the mirroring.
            result = (info.orientation + degrees) % 360;
            LogUtils.log(result + "旋转角度result1");
            result = (360 - result) % 360; // compensate the mirror
            LogUtils.log(result + "旋转角度result2");
        } else { // back-facing
            // Back example: orientation 90 with the screen at 90 gives (90 - 90 + 360) % 360 = 0.
            result = (info.orientation - degrees + 360) % 360;
            LogUtils.log(result + "旋转角度result3");
        }
        // A failure from setDisplayOrientation is swallowed, and the preview keeps its previous
        // orientation.
        try {
            camera.setDisplayOrientation(result);
        } catch (Exception e) {
        }
    }

    //释放摄像头
    public void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();

            // lock takes the camera back from MediaRecorder after the unlock in the opening
            // thread, and must happen before release.
            camera.lock();
            camera.release();
            // Clearing the field tells restartCamera and prepareRecorder that no camera is held.
            camera = null;
        }
    }

    private void createOutputFile() throws IOException {

        // Creates the SyviLorRecordVideo folder if it is absent; if mkdirs fails, createTempFile
        // throws IOException, which reaches the caller.
        File path = new File(Environment.getExternalStorageDirectory() + File.separator + "SyviLorRecordVideo/");
        if (!path.exists()) {
            path.mkdirs();
        }

        // On failure outputFile keeps its previous value and the error goes to the caller, so no
        // recording starts.
        outputFile = File.createTempFile("recording", ".mp4", path);
    }

    /**
     * MediaRecorder needs this order: sources before setOutputFormat; encoders, size, rate and
     * output file after it; then prepare, then start. Calls out of order throw
     * IllegalStateException.
     */
    private void prepareRecorder() throws IOException {

        recorder = new MediaRecorder();
        recorder.reset();

        if (camera != null) {
            // setCamera needs an unlocked camera, which the opening thread unlocks after
            // startPreview; if the camera has not opened yet, none is handed over.
            recorder.setCamera(camera);
        }

        recorder.setOnErrorListener(this);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoSize(640, 480);

        recorder.setVideoFrameRate(30);

        // 3 * 1024 * 1024 = 3,145,728 bits per second.
        recorder.setVideoEncodingBitRate(3 * 1024 * 1024);
        // Players rotate the file by a fixed 270 degrees; this value does not follow
        // getDisplayRotation.
        recorder.setOrientationHint(270);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // 10 * 1000 ms = 10 s, the same length as the timer's 100 ticks of 100 ms.
        recorder.setMaxDuration(10 * 1000);

        recorder.setOutputFile(outputFile.getAbsolutePath());
        recorder.setPreviewDisplay(surfaceHolder.getSurface());

        recorder.prepare();

        // A failed start is only logged, so startRecording still starts the progress timer.
        try {
            recorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //打开前置摄像头
    private void openFrontCamera() {
        int cameraCount;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Each front-facing id found sets cameraId and starts an opening thread; back cameras are
        // skipped, and with no front camera nothing opens and camera stays null.
        cameraCount = Camera.getNumberOfCameras();
        // for循环遍历出前置摄像头设备
        for (int id = 0; id < cameraCount; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    LogUtils.log("~~运行到open了~");
                    cameraId = id;
                    // 在子线程中打开摄像头并开始预览
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {

                                camera = Camera.open(cameraId);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // 打开失败时, 2秒后重试一次; the catch of openFrontCamera never sees
                                // this thread's failure.
                                try {
                                    Thread.sleep(2000);
                                    camera = Camera.open(cameraId);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                            // Reached with camera null when both open attempts fail; the preview
                            // then stays empty.
                            if (camera != null) {
                                configureCamera();
                                try {
                                    camera.setPreviewDisplay(surfaceHolder);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                camera.startPreview();
                                // Unlocking hands the camera to MediaRecorder.setCamera;
                                // releaseCamera locks it again before releasing it.
                                camera.unlock();
                            }
                        }

                    }.start();
                    LogUtils.log("运行到open了~end");
                    cameraId = id;

                } catch (RuntimeException e) {
                    LogUtils.log("运行到open了~catch");
                    e.printStackTrace();
                    // Runs only for a RuntimeException on this thread, for example from starting
                    // the thread. It releases any camera and retries the open after 2 s,
                    // configuring the camera but neither binding nor starting the preview.
                    releaseCamera();

                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                //捕获到异常后，线程进入休眠状态，休眠时间设置为2秒钟
                                Thread.sleep(2000);
                                camera = Camera.open(cameraId);
                                configureCamera();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            super.run();
                        }
                    }.start();
                }
            }
        }
    }

    /**
     * Starts recording procedure into output file.
     */
    public void startRecording(RecordListener listener) {
        // Stored for the timer task, which reads it through the outer instance.
        this.listener = listener;
        try {
            createOutputFile();
            // With autoManageCamera set, opening is left to the surface callback and the camera is
            // not reopened here.
            if (!autoManageCamera) {
                restartCamera();
            }
            prepareRecorder();


            progress = 0;
            progressTimer = new Timer();
            // The first run comes at once, then one every 100 ms on the Timer's thread. Progress
            // is 1 at 0 ms and 101 at 10,000 ms, when progress > 100 ends the recording.
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    progress++;

                    progressBar.setProgress(progress);

                    if (progress > maxProgress) {
                        // This cancels the same timer from inside its own task, which stops
                        // further ticks.
                        finishRecording();

                        if (CameraVideoRecorder.this.listener != null)
                            CameraVideoRecorder.this.listener.onFinished();

                    }

                }
            }, 0, 100);


        } catch (IOException e) {
            // An IOException from the file, the camera or prepare is logged here, and the timer is
            // never started.
            e.printStackTrace();
        }
    }

    /**
     * The recorder is stopped and released before the camera, because releaseCamera locks the
     * camera the recorder was given.
     */
    public void finishRecording() {

        stopRecorder();
        releaseRecorder();
        releaseCamera();
    }

    public void stopRecorder() {

        // The bar is reset and the timer cancelled before stopping, so no tick can run after the
        // recorder is gone.
        progressBar.setProgress(0);

        if (progressTimer != null) {
            progressTimer.cancel();
        }

        if (recorder != null) {
            // Clearing the error listener first keeps onError from resetting the recorder while it
            // stops; a stop with no valid data throws RuntimeException, which is logged.
            recorder.setOnErrorListener(null);
            recorder.setPreviewDisplay(null);
            try {
                recorder.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The field is cleared even if release throws, so a later stopRecorder or releaseRecorder does
     * nothing.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            recorder.setOnErrorListener(null);
            try {
                recorder.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        recorder = null;
    }

    /**
     * Timer ticks since the last startRecording, from 0 to 101.
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Null until createOutputFile first succeeds.
     */
    public File getOutputFile() {
        return outputFile;
    }

    @Override
    public void onError(MediaRecorder mediaRecorder, int what, int extra) {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
