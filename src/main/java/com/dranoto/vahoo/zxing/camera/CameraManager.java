package com.dranoto.vahoo.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Owns the one back camera of the scan screen: opens it onto the preview surface and hands single
 * preview frames (NV21) to the decoder.
 */
public final class CameraManager {
    /**
     * Set by init; get returns null until init has run.
     */
    private static CameraManager cameraManager;

    private Camera camera;
    private boolean previewing;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Opens the camera and shows its preview on the holder; a missing camera is an IOException, a
     * refused one (no permission) a RuntimeException from Camera.open.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // A second call while open does nothing and does not move the preview to a new holder.
        if (camera == null) {
            // Opens the first back-facing camera, or gives null when there is none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            // Turns only the shown preview for portrait; frame bytes handed to callbacks keep the
            // sensor's orientation.
            camera.setDisplayOrientation(90);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clears a pending one-shot request so no frame reaches a handler after stopping.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to handler as message what, with the frame size in arg1/arg2.
     */
    public void requestPreviewFrame(final Handler handler, final int what) {
        // A request while not previewing is dropped and no message is sent.
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }
}
