/*
 * Runs a front-camera preview and sends one still frame to the server as an auth image. Each
 * preview frame first unregisters the preview callback and is then posted to a background handler
 * thread. There its luma plane is turned and passed to the face detector, and only afterwards is
 * the callback registered again, so detection of one frame finishes before the next is delivered.
 * The frame is uploaded either when a face is first found or on the first frame after the submit
 * button is pressed, whichever comes first. The upload's success or error callback closes the
 * activity.
 */
package com.syvilor.chat.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilor.chat.R;
import com.syvilor.chat.callback.StringCallback;
import com.syvilor.chat.request.UserAuthPresenter;
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.utils.AppConstants;
import com.syvilor.chat.utils.ImageCompressor;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.StorageUtils;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.utils.YuvConverter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class VerifySexActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback, StringCallback.ResultListener {
    SurfaceView surfaceView = null;
    Camera camera = null;
    /**
     * Background looper for face detection, started in onCreate and quit in onDestroy; handler
     * posts each frame's detection task to it.
     */
    HandlerThread handlerThread = null;
    Handler handler = null;
    Runnable frameTask = null;
    /**
     * Created in onCreate and called only from the detection thread.
     */
    private com.faceplusplus.api.FaceDetecter faceApi;

    @BindView(R.id.ib_submit)
    ImageButton ibSubmit;
    /**
     * Volatile because it is written on the detection thread and read on the camera callback
     * thread.
     */
    private volatile boolean faceDetected;
    /**
     * Requested preview size. The byte arithmetic in onPreviewFrame and uploadFrame uses these
     * values as the frame size, so a 320 by 240 frame gives 76800 luma bytes.
     */
    private int previewWidth = 320;
    private int previewHeight = 240;
    private long startTime;
    private long lastCheckTime;
    private int retryCount;
    private String imagePath;
    /**
     * Set by the submit button. frameCaptured limits the button path to uploading one frame; each
     * path skips its upload once the other has made one (faceDetected is set on the detection
     * thread).
     */
    private boolean captureRequested = false;
    private volatile boolean frameCaptured = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_sex);
        ButterKnife.bind(this);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        handlerThread = new HandlerThread("dt");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        surfaceView.setLayoutParams(params);
        surfaceView.getHolder().addCallback(this);
        surfaceView.setKeepScreenOn(true);
        // An initialisation failure is only logged; the activity stays open.
        try {
            faceApi = new com.faceplusplus.api.FaceDetecter();
            if (!faceApi.init(this, "YOUR_FACEPP_API_KEY")) {
                Logger.println("人脸识别：", "初始化有错误~");
            } else {
                Logger.println("人脸识别：", "初始化成功");
            }
            faceApi.setTrackingMode(true);
        } catch (Exception e) {
            Logger.println("人脸识别：", "初始化失败 出现异常~");
            e.printStackTrace();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Opened on every resume because onPause releases it. A device without a working front
            // camera gets a toast and the activity closes.
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            Camera.Parameters parameters = camera.getParameters();
            // setParameters throws if the device rejects this size, which takes the same exit
            // path.
            parameters.setPreviewSize(previewWidth, previewHeight);
            camera.setParameters(parameters);
        } catch (Exception e) {
            ToastUtils.show(this, "认证功能需要有前摄像头并且运行正常！");
            exitWithAnimation();
        }
    }

    @Override
    public void onBackPressed() {
        exitWithAnimation();
    }

    /**
     * Every exit goes through here so the fade animation replaces the default transition.
     */
    private void exitWithAnimation() {
        finish();
        overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            try {
                // The callback is cleared before stopping. A detection task still in flight will
                // later try to re-register on the released camera, and that throws into the catch
                // in onPreviewFrame.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quitting the looper discards any detection task still queued.
        handlerThread.quit();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Turns only the on-screen preview; bytes delivered to onPreviewFrame keep the sensor
        // layout, which is why detection and upload turn the frame themselves.
        camera.setDisplayOrientation(90);
        camera.startPreview();
        camera.setPreviewCallback(this);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPreviewFrame(final byte[] bytes, final Camera camera) {
        // Called on the main thread, where the camera was opened. No further frames arrive until
        // the posted task below has run detection and set the callback again.
        camera.setPreviewCallback(null);
        // Submit path: the next frame after the button press is uploaded directly, without waiting
        // for detection.
        if (captureRequested && !frameCaptured && !faceDetected) {
            frameCaptured = true;
            uploadFrame(bytes);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // rotate the Y plane of the preview frame for detection
                byte[] rotated = new byte[previewWidth * previewHeight];
                int index = 0;
                // Output row r (240 bytes) is source column 319-r read from the bottom row up, so
                // the 320x240 plane becomes 240 wide and 320 tall. For example, rotated[0] is
                // bytes[320*239+319], rotated[1] is bytes[320*238+319], and rotated[240] starts
                // column 318. Only the first width*height bytes, the Y plane of the default NV21
                // preview format, are read.
                for (int x = previewWidth - 1; x >= 0; x--) {
                    for (int y = previewHeight - 1; y >= 0; y--) {
                        rotated[index] = bytes[previewWidth * y + x];
                        index++;
                    }
                }
                Logger.log(" 预备检测：" + previewWidth + " h:" + previewHeight);
                // Width and height are passed swapped to match the turned buffer.
                final com.faceplusplus.api.FaceDetecter.Face[] faces = faceApi.findFaces(rotated, previewHeight, previewWidth);
                // faceDetected is never reset, so the detection path uploads at most once per
                // activity instance, and not at all after the submit button's upload.
                if (faces != null && faces.length > 0 && !faceDetected && !frameCaptured) {
                    faceDetected = true;
                    Logger.log("已检测到人脸~:" + faces[0].rect);
                    // The original unturned bytes are uploaded; uploadFrame converts and turns
                    // them itself.
                    uploadFrame(bytes);
                }
                try {
                    // Setting the callback again is what resumes frame delivery. The field is
                    // used, not the parameter, and the call throws if onPause has already released
                    // the camera.
                    VerifySexActivity.this.camera.setPreviewCallback(VerifySexActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.ib_submit)
    public void onClick() {
        // Takes effect on the next frame delivered to onPreviewFrame.
        captureRequested = true;
    }

    Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
        }
    };

    Camera.PictureCallback rawPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] bytes, Camera camera) {

        }
    };

    Camera.PictureCallback jpegPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Bitmap bitmap = null;
            if (data != null) {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
            if (bitmap != null) {
                bitmap = rotateBitmap(bitmap, -90f);
                try {
                    String filePath = AppConstants.STORAGE_DIR + File.separator + "img";
                    new File(filePath).mkdirs();
                    imagePath = filePath + File.separator + "auth.jpg";
                    ImageCompressor.getInstance().compressAndSave(bitmap, imagePath, 320f, 480f);
                    UserAuthPresenter presenter = new UserAuthPresenter(VerifySexActivity.this);
                    presenter.uploadAuthImage(imagePath);
                } catch (FileNotFoundException e) {
                    String editPath;
                    editPath = StorageUtils.saveBitmap(bitmap);
                    UserAuthPresenter presenter = new UserAuthPresenter(VerifySexActivity.this);
                    presenter.uploadAuthImage(editPath);
                    e.printStackTrace();
                }
            }
        }
    };

    private void uploadFrame(byte[] bytes) {
        // Converts the raw preview bytes at the fixed preview size; a null result closes the
        // activity without uploading.
        Bitmap bitmap = YuvConverter.toBitmap(bytes, previewWidth, previewHeight);
        String editPath = null;
        try {
            if (bitmap != null) {
                // A quarter turn counterclockwise swaps the dimensions, so 320x240 becomes
                // 240x320.
                bitmap = rotateBitmap(bitmap, -90f);
                String filePath = AppConstants.STORAGE_DIR + File.separator + "img";
                new File(filePath).mkdirs();
                // imagePath is set before compressing so onSuccess can delete the file. The name
                // is fixed, so each upload overwrites the previous auth.jpg.
                imagePath = filePath + File.separator + "auth.jpg";
                ImageCompressor.getInstance().compressAndSave(bitmap, imagePath, 320f, 480f);
                UserAuthPresenter presenter = new UserAuthPresenter(VerifySexActivity.this);
                presenter.uploadAuthImage(imagePath);
                Logger.log(" 上传中~");
            } else {
                Logger.log("截取的Bitmap是空的~");
                exitWithAnimation();
            }
        } catch (FileNotFoundException e) {
            Logger.log(" 图片压缩失败，上传原图~ ");
            // When the compressor throws FileNotFoundException, the uncompressed bitmap is saved
            // through StorageUtils and that path is uploaded instead.
            editPath = StorageUtils.saveBitmap(bitmap);
            UserAuthPresenter presenter = new UserAuthPresenter(VerifySexActivity.this);
            presenter.uploadAuthImage(editPath);
            e.printStackTrace();
        }
    }

    /**
     * createBitmap with a rotation matrix sizes the result to the rotated bounds, so a 90 degree
     * turn swaps width and height. Filtering is off, and the source bitmap is not recycled.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float rotateDegree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateDegree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    @Override
    public void onSuccess(DefaultBean bean) {
        Logger.log("上传图片成功~");
        try {
            // Removes the local copy once the upload succeeded; any failure to delete is ignored.
            if (!TextUtils.isEmpty(imagePath)) {
                try {
                    new File(imagePath).delete();
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        exitWithAnimation();
        ToastUtils.show(this, "已提交审核，请关注消息通知，我们将在3个工作日内通知您审核结果！");
    }

    @Override
    public void onError(ErrorMessage bodyData) {
        // Any upload error ends the attempt, so the user must reopen the screen to try again.
        Logger.log("上传图片失败:" + bodyData.message());
        ToastUtils.show(this, "提交审核失败，" + bodyData.message());
        exitWithAnimation();
    }
}
