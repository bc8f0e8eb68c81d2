// Stand-in for Pangle's ad SDK entry (com.bytedance.sdk.openadsdk.TTAdSdk): not rebuilt; it initialises successfully and serves no ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class TTAdSdk {
    private static final String TAG = "TTAdSdk";
    private static boolean initSuccess;
    private static TTAdManager adManager;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Marks the SDK initialised and answers success() on the main thread.
     */
    public static void init(Context context, TTAdConfig config, Callback callback) {
        Log.i(TAG, "init " + config);
        new Handler(context.getMainLooper()).post(() -> {
            adManager = new TTAdManager();
            initSuccess = true;
            callback.success();
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /**
     * The manager, or null before init has succeeded.
     */
    public static TTAdManager getAdManager() {
        return adManager;
    }
}
