/*
 * Converts the display's real pixel size, system bars included, into the pixel and dp figures that
 * the ad slots ask for; each call reads the metrics afresh, so a rotation is picked up.
 */
package phone.each.detail.ad;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Ad sizes from the screen's real display metrics: image sizes in pixels, express sizes in dp.
 */
public class AdSizeUtils
{
    public static int getImageWidth(Activity activity)
    {
        return getMetrics(activity).widthPixels;
    }

    public static int getImageHeight(Activity activity)
    {
        return getMetrics(activity).heightPixels;
    }

    public static float getExpressWidth(Activity activity)
    {
        DisplayMetrics metrics = getMetrics(activity);
        // Pixels divided by density give dp: for example, 1080 px at density 3.0 is 360 dp.
        return metrics.widthPixels / metrics.density;
    }

    public static float getExpressHeight(Activity activity, int heightPx)
    {
        return heightPx / getMetrics(activity).density;
    }

    private static DisplayMetrics getMetrics(Activity activity)
    {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
