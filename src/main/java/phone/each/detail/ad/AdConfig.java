/*
 * Process-wide ad settings kept in static fields: slot ids with getters and setters, on/off flags
 * and the adMode number that AdActivity and AdFragment read before each ad call. The channel test
 * reads the app's channel string resource, so App.getInstance() must be ready before it is called.
 */
package phone.each.detail.ad;

import android.text.TextUtils;

import mobilemoving.professional.edition.R;

import phone.each.detail.App;

public class AdConfig
{
    public static String appKey = "YOUR_APP_KEY";

    private static String slotIdNative = "YOUR_SLOT_ID_NATIVE";

    private static String slotIdHuawei = "YOUR_SLOT_ID_HUAWEI";


    private static String slotIdInterstitial = "YOUR_SLOT_ID_INTERSTITIAL";

    private static String slotIdSplash = "YOUR_SLOT_ID_SPLASH";

    private static String slotIdBanner = "YOUR_SLOT_ID_BANNER";

    private static String slotIdReward = "YOUR_SLOT_ID_REWARD";

    /**
     * Empty by default; getSlotIdForChannel uses it only when it is non-empty.
     */
    private static String slotIdCustom = "";

    public static boolean adsEnabled = true;

    /**
     * When true, banners are skipped and full-screen requests call onAdClosed at once, as if the
     * ad had closed.
     */
    public static boolean adsPaused = false;

    public static boolean adsAllowed = true;

    /**
     * 0 disables interstitials and fragment banners; when isHuaweiChannel() is true, 4 also blocks
     * them, 5 blocks activity banners, and any mode other than 2 blocks full-screen ads.
     */
    public static int adMode = 1;

    public static String getSlotIdNative()
    {
        return slotIdNative;
    }

    public static String getSlotIdBanner()
    {
        return slotIdBanner;
    }

    public static String getSlotIdSplash()
    {
        return slotIdSplash;
    }

    public static String getSlotIdReward()
    {
        return slotIdReward;
    }

    /**
     * get slot id according to the channel
     *
     * @return string, slot id
     */
    public static String getSlotIdForChannel()
    {
        // That channel always gets slotIdHuawei; others get slotIdCustom when it is set and
        // otherwise slotIdHuawei as well.
        if (isHuaweiChannel())
        {
            return slotIdHuawei;
        }
        else
        {
            if (!TextUtils.isEmpty(slotIdCustom))
            {
                return slotIdCustom;
            }
            return slotIdHuawei;
        }
    }

    public static String getSlotIdInterstitial()
    {
        return slotIdInterstitial;
    }

    /**
     * check if channel is huawei
     *
     * @return bool, if is huawei.
     */
    public static boolean isHuaweiChannel()
    {
        // Read on each call; calling equals on the literal returns false instead of throwing when
        // the string is null.
        String ch = App.getInstance().getString(R.string.channel);
        return "huawei".equals(ch);
    }

    public static void setSlotIdNative(String slotId)
    {
        slotIdNative = slotId;
    }

    public static void setSlotIdBanner(String slotId)
    {
        slotIdBanner = slotId;
    }

    public static void setSlotIdSplash(String slotId)
    {
        slotIdSplash = slotId;
    }

    public static void setSlotIdReward(String slotId)
    {
        slotIdReward = slotId;
    }

    public static void setSlotIdHuawei(String slotId)
    {
        slotIdHuawei = slotId;
    }

    public static void setSlotIdInterstitial(String slotId)
    {
        slotIdInterstitial = slotId;
    }
}
