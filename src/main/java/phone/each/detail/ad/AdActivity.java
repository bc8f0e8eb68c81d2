/*
 * Base for ad-bearing screens: banners and interstitials are throttled by a process-wide timestamp
 * and interval, gated by AdConfig flags and handed to the AdManager singleton after pointing it at
 * this activity. Full-screen ads record this class name in lastAdActivityName, so only the
 * matching screen runs onAdClosed when an AdCloseEvent arrives. Each instance is registered with
 * the default EventBus from onCreate until onDestroy.
 */
package phone.each.detail.ad;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import phone.each.detail.base.BaseActivity;

/**
 * Base activity that shows ads and receives ad events from the event bus.
 */

public abstract class AdActivity extends BaseActivity
{
    public static String lastAdActivityName;

    public static boolean adEnabled = true;


    /**
     * One hour in milliseconds, shared by all subclasses, so an ad on one screen suppresses ads
     * everywhere until it elapses.
     */
    public static long adIntervalMillis = 3600000;

    protected boolean adShowing = false;

    public static long adStartTime;

    /**
     * 0 lets the first request pass, since the current time minus 0 far exceeds the interval.
     */
    public static long lastAdTime = 0;

    /**
     * show interstitial ad
     */
    private void showInterstitial()
    {

        // adMode 0 disables interstitials, and mode 4 does too when isHuaweiChannel() is true.
        if (AdConfig.adMode != 0) {
            if (!(AdConfig.isHuaweiChannel() && AdConfig.adMode == 4)) {
                adShowing = true;
                AdManager adManager = AdManager.getInstance();
                adManager.setActivity(this);
                adManager.showInterstitial();
            }
        }
    }

    /**
     * show banner ad
     */
    private void showBannerAd(ViewGroup viewGroup)
    {
        if (!(AdConfig.isHuaweiChannel() && AdConfig.adMode == 5)) {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.showBanner(viewGroup);
        }
    }

    @Override
    public void showMessage(String message)
    {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    protected void onAdClosed()
    {
    }

    protected void showBannerAdWithFallback(ViewGroup primaryAd, @Nullable ViewGroup fallbackAd)
    {
        if (AdConfig.adsPaused) return;
        // 判断是否达到时间间隔
        if (System.currentTimeMillis() - lastAdTime < adIntervalMillis) {
            return; // 时间间隔未到，不展示广告
        }

        // 更新上次广告展示时间
        lastAdTime = System.currentTimeMillis();
        showInterstitial();

        // The fallback container gets a banner only when adMode is not 0, while the primary one
        // depends only on the rule in showBannerAd.
        if (AdConfig.adMode != 0) {

            showBannerAd(fallbackAd);
        }

        showBannerAd(primaryAd);
    }

    protected void showTimedBannerAd(ViewGroup viewGroup)
    {
        if (AdConfig.adsPaused) return;
        if (System.currentTimeMillis() - lastAdTime < adIntervalMillis) {
            return; // 时间间隔未到，不展示广告
        }
        lastAdTime = System.currentTimeMillis();
        showInterstitial();
        showBannerAd(viewGroup);
    }

    protected void showFullScreenAd()
    {
        if (AdConfig.adsPaused) {
            onAdClosed();
            return;
        }
        // Set before the channel check so the coming AdCloseEvent is routed back to this class.
        AdActivity.lastAdActivityName = getClass().getName();
        if (AdConfig.adMode != 2 && AdConfig.isHuaweiChannel())
        {
            onAdClosed();

        }
        else
        {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.showFullScreen();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent e)
    {
        // Every registered screen receives the event; the class-name match picks the requester,
        // and clearing the name makes onAdClosed run only once.
        if (this.getClass().getName().equals(lastAdActivityName))
        {
            lastAdActivityName = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent e)
    {
        if (adShowing)
        {
            adShowing = false;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
