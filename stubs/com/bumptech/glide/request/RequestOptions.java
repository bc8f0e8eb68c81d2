// Stand-in for Glide's request options (com.bumptech.glide), written from this app's calls; not the library's code.
package com.bumptech.glide.request;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Options a request takes over with apply(...): disk cache strategy and transformations. */
public class RequestOptions {
    private DiskCacheStrategy diskCacheStrategy;
    private List<Transformation> transformations = Collections.emptyList();

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        this.diskCacheStrategy = strategy;
        return this;
    }

    /** Transformations applied in the order given. */
    public RequestOptions transform(Transformation... transformations) {
        this.transformations = new ArrayList<>(Arrays.asList(transformations));
        return this;
    }

    /** The strategy set, or null when none was. */
    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public List<Transformation> getTransformations() {
        return transformations;
    }
}
