/*
 * Keeps one shared instance that opens the front-facing camera and feeds its frames into a
 * GPUImage renderer drawing on a GLSurfaceView. getInstance must be called first, because it
 * stores the context and creates the renderer that startPreview and release use through static
 * fields. startPreview releases any open camera and binds the surface. It then, on a new thread,
 * sets the filter, opens the front camera and hands it to the renderer. If opening fails, further
 * threads retry every two seconds.
 */
package com.syvilor.chat.utils;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.af;
import jp.co.cyberagent.android.gpuimage.g;
import jp.co.cyberagent.android.gpuimage.i;

/**
 * Manages the camera and allows UI updates with previews.
 */
public class CameraManager {
    /**
     * Overwritten by every getInstance call, while the renderer keeps whichever context was
     * current when it was first created.
     */
    private static Context context;
    private static GPUImage gpuImage;
    private Camera camera;
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static CameraManager instance = new CameraManager();

    private CameraManager() {

    }

    public static CameraManager getInstance(Context cx) {
        context = cx;
        if (gpuImage == null) {
            gpuImage = new GPUImage(context);
        }
        return instance;
    }


    /**
     * Clears the preview callback before releasing the camera, then nulls the field so that
     * startPreview's null check opens a fresh camera. The renderer call runs even when no camera
     * was open.
     */
    public void release() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        if (gpuImage != null) {
            gpuImage.a();
        }
    }

    /**
     * Because release runs synchronously first, the camera is normally null by the time the
     * background thread checks it, so each call reopens the front camera.
     */
    public void startPreview(final GLSurfaceView surfaceView) {
        try {
            release();
            gpuImage.setGLSurfaceView(surfaceView);
        } catch (IllegalStateException e) {
            Logger.log(e.getStackTrace()[0] + "getStackTrace");
            Logger.log(e.getStackTrace().length + "getStackTrace");
            Logger.log(e.getStackTrace()[0].getClassName() + "getStackTrace");
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                af filter = new af();
                g toonFilter = new g();
                toonFilter.a(0.9f);
                i smoothFilter = new i();
                smoothFilter.a(0.2f);
                gpuImage.setFilter(filter);
                if (camera == null) {
                    openCamera();
                }
                // Sets up a 270-degree rotation with a horizontal flip for the front camera. Without
                // a front camera nothing is set up; a busy one is set up by openCamera's retry.
                if (camera != null) {
                    gpuImage.setUpCamera(camera, 270, true, false);
                }

            }
        }.start();
    }

    /**
     * Scans every camera index and opens each front-facing one. If there are several, each
     * successful open overwrites the field and the last one wins. Continuous-picture focus is set
     * only when the device lists it as supported. An open or parameter failure starts a retry
     * thread, which sets up the renderer itself because the caller's check has already run. A
     * retry that fails again starts another, so retries repeat every two seconds until one
     * succeeds.
     */
    private void openCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();

        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    camera = Camera.open(i);

                    Camera.Parameters params = camera.getParameters();
                    List<String> focusModes = params.getSupportedFocusModes();
                    if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        // set the focus mode
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    }

                    camera.setParameters(params);
                } catch (RuntimeException e) {
                    // 打开失败时, 2秒后重试
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // An interrupted sleep is printed and the retry proceeds at once.
                                Thread.sleep(2000);
                            } catch (InterruptedException e1) {
                                e1.printStackTrace();
                            }
                            openCamera();
                            if (camera != null) {
                                gpuImage.setUpCamera(camera, 270, true, false);
                            }
                            super.run();
                        }
                    }.start();
                }
            }
        }
    }
}
