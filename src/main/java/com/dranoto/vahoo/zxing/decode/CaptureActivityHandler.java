/*
 * Drives barcode scanning as a loop between two threads. This handler, on the main looper, asks
 * CameraManager for one preview frame; the frame is decoded on a private decode thread, and the
 * result comes back here as a message. A success stops the loop and goes to
 * CaptureActivity.handleDecode; a failure asks for the next frame. CameraManager must be
 * initialised and its driver opened before construction, because frames come only from an open
 * camera that is previewing.
 */
package com.dranoto.vahoo.zxing.decode;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.dranoto.vahoo.ui.capture.CaptureActivity;
import com.dranoto.vahoo.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Runs the scan loop: starts the preview, decodes preview frames on a background thread and
 * hands the first code found to CaptureActivity.handleDecode; a frame without one asks for the
 * next.
 */
public final class CaptureActivityHandler extends Handler {
    /**
     * DECODE messages go to decodeHandler; the other two come back to this handler.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final CaptureActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private boolean scanning = true;

    /**
     * No formats means QR codes; a character set, when given, is the hint for decoding text.
     */
    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Binding to the main looper makes results and handleDecode run on the UI thread,
        // whichever thread builds this handler.
        super(Looper.getMainLooper());
        this.activity = activity;
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
        }
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread.start();
        // This handler is created after start() because getLooper needs the looper of a running
        // thread.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        // The preview must be running first, because requestPreviewFrame does nothing while the
        // camera is not previewing.
        CameraManager.get().startPreview();
        requestFrame();
    }

    private void requestFrame() {
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        activity.drawViewfinder();
    }

    /** Runs on the decode thread; the frame's luminance plane is the first width*height bytes. */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Clearing the reader's state here means each frame is decoded on its own, whether the
            // decode succeeded or threw.
            reader.reset();
        }
        obtainMessage(result != null ? DECODE_SUCCEEDED : DECODE_FAILED, result).sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        // Drops results that arrive after the first success or after quit, such as one from a
        // decode still running when quit was called.
        if (!scanning) {
            return;
        }
        switch (msg.what) {
            case DECODE_SUCCEEDED:
                scanning = false;
                try {
                    activity.handleDecode((Result) msg.obj, null);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case DECODE_FAILED:
                requestFrame();
                break;
        }
    }

    public void quit() {
        scanning = false;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
