// Stand-in for Pangle's TTAdManager (com.bytedance.sdk.openadsdk): not rebuilt; it hands out the stand-in loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
