// Stand-in for Glide's bitmap transformation type (com.bumptech.glide), written from this app's calls; not the library's code.
package com.bumptech.glide.load;

import android.graphics.Bitmap;

/** Changes a loaded bitmap before it is shown in a target of the given size. */
public interface Transformation {
    Bitmap transform(Bitmap source, int outWidth, int outHeight);
}
