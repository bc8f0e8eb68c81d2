// Stand-in for Glide's disk cache strategy (com.bumptech.glide.load.engine.DiskCacheStrategy), written from this app's calls; not the library's code.
package com.bumptech.glide.load.engine;

/** Whether images fetched over the network are kept in the app's cache folder. */
public final class DiskCacheStrategy {
    /** No disk cache: a remote image is fetched on every load. */
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy(false);
    /** Fetched images are saved in the cache folder and read from there on later loads. */
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy(true);

    private final boolean cachesRemoteImages;

    private DiskCacheStrategy(boolean cachesRemoteImages) {
        this.cachesRemoteImages = cachesRemoteImages;
    }

    public boolean cachesRemoteImages() {
        return cachesRemoteImages;
    }
}
