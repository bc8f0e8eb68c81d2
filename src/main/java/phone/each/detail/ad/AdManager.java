package phone.each.detail.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Requests banner, interstitial and full-screen ads from the ad SDK for the current activity.
 * A full-screen ad that closes or cannot be had posts AdCloseEvent, an interstitial
 * AdDialogCloseEvent, so the screens waiting for them go on.
 */
public class AdManager
{
    private static final String TAG = "AdManager";
    private static AdManager instance;

    private Activity activity;
    private TTAdNative adNative;
    /**
     * Full-screen ad preloaded by load(false); the next showFullScreen shows it.
     */
    private TTFullScreenVideoAd fullScreenAd;

    public static AdManager getInstance()
    {
        if (instance == null)
        {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Sets the activity and creates the SDK's loader (once the SDK is initialised).
     */
    public void init(Activity activity)
    {
        setActivity(activity);
        getAdNative();
    }

    /**
     * The activity that shows the next ad.
     */
    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Loads a full-screen ad: show true shows it once loaded, false keeps it for showFullScreen.
     * A show request that gets no ad posts AdCloseEvent.
     */
    public void load(final boolean show)
    {
        TTAdNative loader = getAdNative();
        if (loader == null)
        {
            if (show)
            {
                EventBus.getDefault().post(new AdCloseEvent());
            }
            return;
        }
        loader.loadFullScreenVideoAd(buildFullScreenSlot(AdConfig.getSlotIdReward()), new TTAdNative.FullScreenVideoAdListener()
        {
            @Override
            public void onError(int code, String msg)
            {
                Log.i(TAG, "full-screen ad: " + code + " " + msg);
                if (show)
                {
                    EventBus.getDefault().post(new AdCloseEvent());
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad)
            {
                if (show)
                {
                    showAd(ad, new AdCloseEvent());
                }
                else
                {
                    fullScreenAd = ad;
                }
            }
        });
    }

    public void showFullScreen()
    {
        if (fullScreenAd != null)
        {
            TTFullScreenVideoAd ad = fullScreenAd;
            fullScreenAd = null;
            showAd(ad, new AdCloseEvent());
        }
        else
        {
            load(true);
        }
    }

    public void showInterstitial()
    {
        TTAdNative loader = getAdNative();
        if (loader == null)
        {
            EventBus.getDefault().post(new AdDialogCloseEvent());
            return;
        }
        loader.loadFullScreenVideoAd(buildFullScreenSlot(AdConfig.getSlotIdInterstitial()), new TTAdNative.FullScreenVideoAdListener()
        {
            @Override
            public void onError(int code, String msg)
            {
                Log.i(TAG, "interstitial ad: " + code + " " + msg);
                EventBus.getDefault().post(new AdDialogCloseEvent());
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad)
            {
                showAd(ad, new AdDialogCloseEvent());
            }
        });
    }

    /**
     * For an activity's optional container: null shows nothing.
     */
    public void showBanner(ViewGroup container)
    {
        if (container != null)
        {
            showBannerAt(container);
        }
    }

    /**
     * Loads a banner as wide as the screen and puts it into the container.
     */
    public void showBannerAt(final ViewGroup container)
    {
        TTAdNative loader = getAdNative();
        if (loader == null)
        {
            return;
        }
        float width = AdSizeUtils.getExpressWidth(activity);
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSlotIdBanner())
                // 600:90, the banner's shape
                .setExpressViewAcceptedSize(width, width * 90 / 600)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        loader.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener()
        {
            @Override
            public void onError(int code, String msg)
            {
                Log.i(TAG, "banner ad: " + code + " " + msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads)
            {
                if (ads.isEmpty())
                {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                container.removeAllViews();
                container.addView(ad.getExpressAdView());
                ad.render();
            }
        });
    }

    private void showAd(TTFullScreenVideoAd ad, final Object closeEvent)
    {
        ad.setFullScreenVideoAdInteractionListener(() -> EventBus.getDefault().post(closeEvent));
        ad.showFullScreenVideoAd(activity);
    }

    private AdSlot buildFullScreenSlot(String slotId)
    {
        return new AdSlot.Builder()
                .setCodeId(slotId)
                .setExpressViewAcceptedSize(AdSizeUtils.getExpressWidth(activity),
                        AdSizeUtils.getExpressHeight(activity, AdSizeUtils.getImageHeight(activity)))
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
    }

    /**
     * The SDK's loader, or null while the SDK is not initialised.
     */
    private TTAdNative getAdNative()
    {
        if (adNative == null && AdPreference.isInitialized())
        {
            adNative = AdPreference.getAdManager().createAdNative(activity.getApplicationContext());
        }
        return adNative;
    }
}
