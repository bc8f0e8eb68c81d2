/*
 * Wraps the ad SDK's static entry points and a private preferences file. init reads the stored
 * personalised-ad flag into the SDK config before starting the SDK, so a change made through
 * setPersonalizedAdEnabled reaches the SDK only at the next init.
 */
package phone.each.detail.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import phone.each.detail.App;

/**
 * Starts the ad SDK and keeps the personalised-ad flag (on until the user turns it off).
 */
public class AdPreference
{
    private static final String PREFS_NAME = "ad_preference";
    private static final String KEY_PERSONALIZED_AD = "personalized_ad";

    public static void init(TTAdSdk.Callback callback)
    {
        TTAdConfig config = new TTAdConfig.Builder()
                .personalizedAd(isPersonalizedAdEnabled())
                .build();
        TTAdSdk.init(App.getInstance(), config, callback);
    }

    public static boolean isInitialized()
    {
        return TTAdSdk.isInitSuccess();
    }

    public static TTAdManager getAdManager()
    {
        return TTAdSdk.getAdManager();
    }

    public static boolean isPersonalizedAdEnabled()
    {
        // A fresh install has no stored key, so the default true applies.
        return getPreferences().getBoolean(KEY_PERSONALIZED_AD, true);
    }

    public static void setPersonalizedAdEnabled(boolean enabled)
    {
        // apply updates the in-memory value at once, so the next read sees it, while the disk
        // write happens in the background.
        getPreferences().edit().putBoolean(KEY_PERSONALIZED_AD, enabled).apply();
    }

    private static SharedPreferences getPreferences()
    {
        return App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
