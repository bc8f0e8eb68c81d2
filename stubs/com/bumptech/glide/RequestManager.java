// Stand-in for Glide's request manager (com.bumptech.glide), written from this app's calls; not the library's code.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Starts requests for one context (what Glide.with and b.w return). */
public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /** A request for model: a file path, a File or an http(s) url. */
    public h_2<Drawable> load(Object model) {
        return new h_2<Drawable>(context, false).x0(model);
    }

    /** Same as load. */
    public h_2<Drawable> s(Object model) {
        return load(model);
    }

    /** A request whose target receives a Bitmap; the model is set with x0. */
    public h_2<Bitmap> j() {
        return new h_2<>(context, true);
    }
}
