// Stand-in for Glide's entry point under the name the app calls (com.bumptech.glide), written from this app's calls; not the library's code.
package com.bumptech.glide;

import android.content.Context;

/** Same entry as Glide.with. */
public final class b {
    private b() {
    }

    public static RequestManager w(Context context) {
        return Glide.with(context);
    }
}
