// Stand-in for zxing-lite's DefaultCameraScan (com.king.zxing.DefaultCameraScan), written from this app's calls; not the library's code.
// The camera is a stand-in too: it sees the image file named by the system property camera.frame.
package com.king.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.view.PreviewView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class DefaultCameraScan extends CameraScan {
    private final Activity activity;
    private OnScanResultCallback callback;

    /**
     * The stand-in camera draws nothing on the preview view.
     */
    public DefaultCameraScan(Activity activity, PreviewView previewView) {
        this.activity = activity;
    }

    @Override
    public CameraScan setOnScanResultCallback(OnScanResultCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Reads the frame off the main thread; a QR code found in it goes to the callback on the main
     * thread, unless the activity is finishing by then. No frame, or no code in it: no callback.
     */
    @Override
    public void startCamera() {
        final String path = System.getProperty("camera.frame");
        if (path == null) {
            return;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final Result result = decode(path);
            if (result == null) {
                return;
            }
            mainHandler.post(() -> {
                if (callback != null && !activity.isFinishing()) {
                    callback.onScanResultCallback(result);
                }
            });
        }, "camera-scan").start();
    }

    @Override
    public void release() {
        callback = null;
    }

    private static Result decode(String path) {
        Bitmap bitmap;
        try (InputStream in = new FileInputStream(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
        } catch (ReaderException e) {
            return null;
        }
    }
}
