/*
 * Fragment counterpart of AdActivity that shares AdActivity.lastAdActivityName, so a full-screen
 * ad requested here records this fragment's class name and only a subscriber of that class reacts
 * to the next AdCloseEvent. Unlike AdActivity, its banners are not throttled by the shared
 * interval. AdManager is pointed at the host activity through requireActivity(), which throws if
 * the fragment is not attached.
 */
package phone.each.detail.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import phone.each.detail.base.BaseFragment;

/**
 * Base fragment that shows ads and receives ad events from the event bus.
 */
public abstract class AdFragment extends BaseFragment
{
    private boolean adShowing = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent e)
    {
        // Clearing the shared name means only the first matching subscriber runs onAdClosed.
        if (this.getClass().getName().equals(AdActivity.lastAdActivityName))
        {
            AdActivity.lastAdActivityName = null;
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
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void onAdClosed()
    {
    }

    protected void showBannerAd(ViewGroup viewGroup)
    {
        // Same rule as AdActivity's interstitial check: mode 0, or mode 4 when isHuaweiChannel()
        // is true, shows nothing; adsPaused is checked only after that.
        if (AdConfig.adMode != 0 && (!AdConfig.isHuaweiChannel() || AdConfig.adMode != 4))
        {
            if (AdConfig.adsPaused) return;
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(requireActivity());
            adManager.showBannerAt(viewGroup);
        }
    }

    protected void showFullScreenAd()
    {
        if (AdConfig.adsPaused) {
            onAdClosed();
            return;
        }
        AdActivity.lastAdActivityName = getClass().getName();
        // Shows the ad unless isHuaweiChannel() is true and adMode is not 2; a skipped ad calls
        // onAdClosed at once, just as adsPaused does.
        if (!(AdConfig.adMode != 2 && AdConfig.isHuaweiChannel()))
        {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(requireActivity());
            adManager.showFullScreen();
        }
        else
        {
            onAdClosed();
        }
    }
}
