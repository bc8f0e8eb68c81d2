// Stand-in for zxing-lite's CameraScan (com.king.zxing.m), written from this app's calls; not the library's code.
package com.king.zxing;

import com.google.zxing.Result;

public abstract class m implements q {

    /**
     * Receives each code the camera reads, on the main thread.
     */
    public interface a {
        boolean e(Result result);
    }

    /**
     * Sets the result callback.
     */
    public abstract m e(a callback);
}
