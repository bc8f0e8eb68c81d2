// Stand-in for zxing-lite's camera interface (com.king.zxing.q), written from this app's calls; not the library's code.
package com.king.zxing;

public interface q {
    /**
     * Starts the camera.
     */
    void a();

    /**
     * Stops the camera and releases it; no result is delivered after this.
     */
    void b();
}
