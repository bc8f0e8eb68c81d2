// Stand-in for Glide's entry point and loading engine (com.bumptech.glide.Glide), written from this app's calls; not the library's code.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Image loading: Glide.with(...) starts a request. Local files are decoded (a video file gives
 * its first frame) and http(s) images fetched with OkHttp on worker threads; results are shown on
 * the main thread. Decoded bitmaps are kept in a memory cache, fetched bytes optionally in the
 * app's cache folder.
 */
public final class Glide {
    static final ExecutorService workers = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    /** Each target's latest request, read and written on the main thread only. */
    static final Map<Object, RequestBuilder<?>> activeRequests = new WeakHashMap<>();
    static final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    private static OkHttpClient httpClient;

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(View view) {
        return new RequestManager(view.getContext());
    }

    static void postToMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Loads the model (a file path or an http(s) url) as a bitmap; null when that fails. */
    static Bitmap loadBitmap(Context context, String model, boolean diskCache) {
        if (model.startsWith("http://") || model.startsWith("https://")) {
            return fetch(context, model, diskCache);
        }
        return decodeFile(context, new File(model));
    }

    private static synchronized OkHttpClient httpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    private static Bitmap fetch(Context context, String url, boolean diskCache) {
        File cacheFile = diskCache
                ? new File(new File(context.getCacheDir(), "image_cache"), sha256(url)) : null;
        if (cacheFile != null && cacheFile.isFile()) {
            Bitmap cached = decodeFile(context, cacheFile);
            if (cached != null) {
                return cached;
            }
        }
        byte[] bytes;
        try (Response response = httpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            bytes = body.bytes();
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
        if (cacheFile != null) {
            cacheFile.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(cacheFile)) {
                out.write(bytes);
            } catch (IOException e) {
                cacheFile.delete();
            }
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(context, bounds.outWidth, bounds.outHeight);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    private static Bitmap decodeFile(Context context, File file) {
        if (!file.isFile()) {
            return null;
        }
        String path = file.getPath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        Bitmap bitmap = null;
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(context, bounds.outWidth, bounds.outHeight);
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        if (bitmap == null) {
            bitmap = videoFrame(path);
        }
        return bitmap;
    }

    /** The first frame of a video file, or null when the file is not a video. */
    private static Bitmap videoFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // Nothing more to free.
            }
        }
    }

    /** Halves the decoded size until its longer side is no more than the screen's longer side. */
    private static int sampleSize(Context context, int width, int height) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int limit = Math.max(Math.max(metrics.widthPixels, metrics.heightPixels), 1);
        int sample = 1;
        while (Math.max(width, height) / (sample * 2) >= limit) {
            sample *= 2;
        }
        return sample;
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
