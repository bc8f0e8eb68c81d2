// Stand-in for Pangle's TTNativeExpressAd (com.bytedance.sdk.openadsdk): not rebuilt; the stand-in SDK never serves one.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    View getExpressAdView();

    void render();
}
