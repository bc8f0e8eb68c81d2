// Stand-in for Glide's request manager (com.bumptech.glide.RequestManager), written from this app's calls; not the library's code.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Starts requests for one context (what Glide.with returns). */
public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /** A request for model: a file path, a File or an http(s) url. */
    public RequestBuilder<Drawable> load(Object model) {
        return new RequestBuilder<Drawable>(context, false).load(model);
    }

    /** A request whose target receives a Bitmap; the model is set with load. */
    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(context, true);
    }
}
