/*
 * Computes the physical screen diagonal in inches from the display's real pixel size and density.
 * The WindowManager comes from a generic system-service lookup on the application context.
 */
package phone.each.detail.device;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import java.text.DecimalFormat;

import phone.each.detail.App;

public final class DisplayUtils {

    /**
     * 获取屏幕尺寸（英寸）
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static String getScreenInches() {
        String screenInches;
        try {
            Point size = new Point();
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = getWindowManager();
            windowManager.getDefaultDisplay().getRealSize(size);
            windowManager.getDefaultDisplay().getMetrics(dm);
            // Pixels divided by dots per inch gives each side in inches, and the diagonal follows
            // by Pythagoras. Example: 1080 by 2340 at 400 dpi gives 2.7 and 5.85 inches, sqrt(7.29
            // + 34.2225) ≈ 6.44, formatted as "6.4".
            double x = Math.pow(size.x / dm.xdpi, 2);
            double y = Math.pow(size.y / dm.ydpi, 2);
            double screenInchesDouble = Math.sqrt(x + y);
            DecimalFormat df = new DecimalFormat("#.0");//格式化小数
            /*不足的位数则补0,如3.0  3.5*/
            screenInches = df.format(screenInchesDouble);
        } catch (Exception e) {
            /*未获取到为unknown*/
            screenInches = "unknown";
        }
        return screenInches;

    }

    /**
     * @param name 系统服务
     * @param <T>  泛型
     * @return 对应服务
     */
    public static <T> T getService(String name) {
        T t;
        try {
            // The cast is unchecked, so the caller's expected type decides T; null is returned
            // when getSystemService throws.
            t = (T) App.getInstance().getSystemService(name);
        } catch (Exception e) {
            t = null;
        }
        return t;
    }

    /**
     * @return 服务窗口管理
     */
    public static WindowManager getWindowManager() {
        return getService(Context.WINDOW_SERVICE);
    }


}
