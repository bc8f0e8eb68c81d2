// Stand-in for zxing-lite's CameraScan (com.king.zxing.CameraScan), written from this app's calls; not the library's code.
package com.king.zxing;

import com.google.zxing.Result;

public abstract class CameraScan implements ICamera {

    /**
     * Receives each code the camera reads, on the main thread.
     */
    public interface OnScanResultCallback {
        boolean onScanResultCallback(Result result);
    }

    /**
     * Sets the result callback.
     */
    public abstract CameraScan setOnScanResultCallback(OnScanResultCallback callback);
}
