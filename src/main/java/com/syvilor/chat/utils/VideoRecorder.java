/*
 * Records camera video with MediaRecorder to a temporary MP4 file while a timer counts elapsed
 * seconds. On stop, it renames the file to include that count. startRecording must run before
 * stopRecording. releaseRecorder stops and frees the recorder without touching the timer or the
 * file name.
 */
package com.syvilor.chat.utils;

import android.media.MediaRecorder;
import android.view.SurfaceView;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频录制 工具类
 */

public class VideoRecorder {



    private MediaRecorder recorder;

    boolean isRecording;
    Timer timer;

    private String outputPath;

    /**
     * MediaRecorder requires this order: source, then output format, then encoder, size and frame
     * rate, then output file, prepare and start. A setter called out of order throws
     * IllegalStateException.
     */
    public void startRecording(SurfaceView surfaceView) {
        // 创建一个recorder

        recorder = new MediaRecorder();
        //设置视频来源
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        //设置录制完成后视频的封装格式THREE_GPP为3gp.MPEG_4为mp4
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

        //设置视频录制的编码格式
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);


        // 设置视频大小
        recorder.setVideoSize(176, 144);


        // 设置帧率
        recorder.setVideoFrameRate(20);
        // 设置预览(预览部分的画面,不作为录制数据)

        recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());

        //设置视频存储路径


        outputPath = createOutputFile();
        recorder.setOutputFile(outputPath);

        // A failed prepare or start is printed and the recorder released, so recording is not
        // marked active and stopRecording finds no recorder to stop.
        try {
            // 准备, 开启
            recorder.prepare();
            recorder.start();
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            return;
        }
        isRecording = true;
        // Reset before the timer starts. The first tick fires immediately (delay 0), so a
        // 5.5-second recording counts 6.
        elapsedSeconds = 0;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                elapsedSeconds++;
            }
        }, 0, 1000);
    }

    int elapsedSeconds = 0;

    public  void stopRecording() {
        if (recorder != null) {
            // 停止并释放录制资源
            recorder.stop();
            recorder.release();
            recorder = null;
            // Cancelling the timer freezes the count before it is used in the name.
            timer.cancel();

            if (outputPath==null||"".equals(outputPath)){
                return;
            }
            // 文件名追加录制时长(秒)
            File file = new File(outputPath);
            // Cuts the name at the last ".mp4" and appends the count. With 7 ticks, "<name>.mp4"
            // becomes "<name>_7s.mp4" in the same folder.
            String newName = file.getName().substring(0, file.getName().lastIndexOf(".mp4")) + "_" + elapsedSeconds + "s" + ".mp4";
            String newPath = file.getParentFile().getAbsolutePath() + "/" + newName;
            if (file.renameTo(new File(newPath))) {
                // 成功
            }

        }
    }

    //生成视频文件
    public String createOutputFile() {

        try {
            // With no directory given, createTempFile places the file in the java.io.tmpdir
            // directory and inserts a unique middle part. Returns null when creation fails.
            return File.createTempFile("/mov_", ".mp4").getAbsolutePath();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return null;
    }

    /**
     * 释放录制器
     */
    public void releaseRecorder() {
        // 回收录制资源
        if (recorder != null) {
            // Unlike stopRecording, leaves the timer running and the file name unchanged.
            recorder.stop();
            recorder.release();
            recorder = null;
        }
    }
}
