// Stand-in for zxing-lite's camera interface (com.king.zxing.ICamera), written from this app's calls; not the library's code.
package com.king.zxing;

public interface ICamera {
    /**
     * Starts the camera.
     */
    void startCamera();

    /**
     * Stops the camera and releases it; no result is delivered after this.
     */
    void release();
}
