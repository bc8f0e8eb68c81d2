// Stand-in for Glide's request builder (com.bumptech.glide.RequestBuilder), written from this app's calls; not the library's code.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * One image request: its model and options, then into(...) starts it. The target shows
 * the placeholder until the image is ready; when loading fails, the placeholder stays. A newer
 * request into the same target wins over an older one still loading.
 */
public class RequestBuilder<T> {
    private final Context context;
    private final boolean asBitmap;
    private Object model;
    private int placeholderRes;
    private boolean skipMemoryCache;
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.RESOURCE;
    private List<Transformation> transformations = Collections.emptyList();

    RequestBuilder(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
    }

    /** Sets what to load: a file path, a File or an http(s) url. */
    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    /** Drawable resource shown until the image is ready. */
    public RequestBuilder<T> placeholder(int resId) {
        this.placeholderRes = resId;
        return this;
    }

    /** When true, the memory cache is neither read nor filled, so the image is loaded again. */
    public RequestBuilder<T> skipMemoryCache(boolean skip) {
        this.skipMemoryCache = skip;
        return this;
    }

    public RequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        this.diskCacheStrategy = strategy;
        return this;
    }

    /** Takes over the options' disk cache strategy (if set) and transformations (if any). */
    public RequestBuilder<T> apply(RequestOptions options) {
        if (options.getDiskCacheStrategy() != null) {
            this.diskCacheStrategy = options.getDiskCacheStrategy();
        }
        if (!options.getTransformations().isEmpty()) {
            this.transformations = options.getTransformations();
        }
        return this;
    }

    /** Starts loading into view. */
    public void into(ImageView view) {
        start(view);
    }

    /** Starts loading into target. */
    public void into(CustomTarget<T> target) {
        start(target);
    }

    private void start(Object target) {
        Drawable placeholder = placeholderRes != 0 ? context.getDrawable(placeholderRes) : null;
        RequestBuilder<?> previous = Glide.activeRequests.put(target, this);
        if (target instanceof ImageView) {
            ((ImageView) target).setImageDrawable(placeholder);
        } else if (previous != null) {
            ((CustomTarget<?>) target).onLoadCleared(placeholder);
        }
        if (model == null) {
            return;
        }
        String key = model instanceof File ? ((File) model).getPath() : model.toString();
        if (!skipMemoryCache) {
            Bitmap cached = Glide.memoryCache.get(key);
            if (cached != null) {
                deliver(target, cached);
                return;
            }
        }
        boolean diskCache = diskCacheStrategy.cachesRemoteImages();
        Glide.workers.execute(() -> {
            Bitmap bitmap = Glide.loadBitmap(context, key, diskCache);
            Glide.postToMain(() -> {
                if (bitmap == null || Glide.activeRequests.get(target) != this) {
                    return;
                }
                if (!skipMemoryCache) {
                    Glide.memoryCache.put(key, bitmap);
                }
                deliver(target, bitmap);
            });
        });
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object target, Bitmap bitmap) {
        if (target instanceof ImageView) {
            ImageView view = (ImageView) target;
            view.setImageBitmap(transform(bitmap, view));
            return;
        }
        Bitmap shown = transform(bitmap, null);
        Object resource = asBitmap ? shown : new BitmapDrawable(context.getResources(), shown);
        ((CustomTarget<T>) target).onResourceReady((T) resource, null);
    }

    /** Runs the transformations in order, sized to the view (or the bitmap when unknown). */
    private Bitmap transform(Bitmap bitmap, ImageView view) {
        if (transformations.isEmpty()) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                width = view.getWidth();
                height = view.getHeight();
            } else if (params != null && params.width > 0 && params.height > 0) {
                width = params.width;
                height = params.height;
            }
        }
        for (Transformation transformation : transformations) {
            bitmap = transformation.transform(bitmap, width, height);
        }
        return bitmap;
    }
}
