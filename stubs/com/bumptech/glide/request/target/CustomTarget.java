// Stand-in for Glide's custom target (com.bumptech.glide.request.target.CustomTarget), written from this app's calls; not the library's code.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

/** A target that receives a loaded resource itself instead of showing it in an ImageView. */
public abstract class CustomTarget<R> {

    /** Receives the loaded resource on the main thread (transition: null, none is run). */
    public abstract void onResourceReady(R resource, com.bumptech.glide.request.transition.Transition<? super R> transition);

    /**
     * Called on the main thread when a new load into this target replaces the previous one: the
     * previous resource must no longer be used. placeholder is the new load's placeholder.
     */
    public abstract void onLoadCleared(Drawable placeholder);
}
