// Stand-in for Pangle's TTAdNative (com.bytedance.sdk.openadsdk): not rebuilt; every load is answered on the main thread with a "no ad" error.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.List;

public class TTAdNative {
    private static final String TAG = "TTAdNative";
    /** The SDK's code for "no ad to serve". */
    static final int NO_AD = 20001;
    static final String NO_AD_MSG = "no ad";

    private final Handler mainHandler;

    TTAdNative(Context context) {
        this.mainHandler = new Handler(context.getMainLooper());
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String msg);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    /**
     * The timeout is only logged and the slot goes nowhere, unlike Pangle's SDK, which requests an
     * ad for the slot and fails the load once the timeout passes.
     */
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeoutMillis) {
        Log.i(TAG, "loadSplashAd " + adSlot + " timeout=" + timeoutMillis);
        mainHandler.post(() -> listener.onSplashLoadFail(new CSJAdError(NO_AD, NO_AD_MSG)));
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        Log.i(TAG, "loadBannerExpressAd " + adSlot);
        mainHandler.post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        Log.i(TAG, "loadFullScreenVideoAd " + adSlot);
        mainHandler.post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }
}
