/*
 * Builds three multi-line texts, with labelled entries separated by blank lines. One covers device
 * and screen details from Build and the resources' display metrics, one covers CPU details from
 * /proc/cpuinfo and the runtime, and one covers the total and free space of the data and external
 * storage paths, taken from DeviceInfo's byte counts and formatted by Formatter.
 */
package phone.each.detail.device;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Texts of the phone, CPU and storage info screen, from Build, /proc/cpuinfo and StatFs.
 */
public class PhoneInfoHelper {

    public static String getPhoneInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return "品牌：" + Build.BRAND
                + "\n\n型号：" + Build.MODEL
                + "\n\n制造商：" + Build.MANUFACTURER
                + "\n\n设备：" + Build.DEVICE
                + "\n\n主板：" + Build.BOARD
                + "\n\n系统版本：Android " + Build.VERSION.RELEASE + "（API " + Build.VERSION.SDK_INT + "）"
                + "\n\n版本号：" + Build.DISPLAY
                + "\n\n屏幕分辨率：" + metrics.widthPixels + "x" + metrics.heightPixels
                + "\n\n屏幕密度：" + metrics.densityDpi + "dpi";
    }

    /**
     * The CPU name is the first "Hardware", "model name" or "Processor" line of /proc/cpuinfo.
     */
    public static String getCpuInfo() {
        // Only the first value of each key is kept; later repeats of the same key are ignored.
        String hardware = null;
        String modelName = null;
        String processor = null;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                // Lines without a colon, such as blank separators, are skipped.
                if (colon < 0) {
                    continue;
                }
                // Key and value are trimmed, so "model name\t: X" yields key "model name" and
                // value "X".
                String key = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if (hardware == null && key.equals("Hardware")) {
                    hardware = value;
                } else if (modelName == null && key.equals("model name")) {
                    modelName = value;
                } else if (processor == null && key.equals("Processor")) {
                    processor = value;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hardware takes precedence over model name, which takes precedence over Processor; when
        // none was found, including when the file could not be read, the fixed unknown text is
        // used.
        String name = hardware != null ? hardware : modelName != null ? modelName : processor != null ? processor : "未知";
        return "CPU型号：" + name
                + "\n\n核心数：" + Runtime.getRuntime().availableProcessors()
                + "\n\n架构：" + TextUtils.join(", ", Build.SUPPORTED_ABIS)
                + "\n\n硬件平台：" + Build.HARDWARE;
    }

    public static String getStorageInfo(Context context) {
        String dataPath = Environment.getDataDirectory().getPath();
        String externalPath = Environment.getExternalStorageDirectory().getPath();
        // formatFileSize turns a byte count into a readable size, for example 1000000000 bytes
        // shows as 1.00 GB on platforms using decimal units.
        return "内部存储总量：" + Formatter.formatFileSize(context, DeviceInfo.getTotalBytes(dataPath))
                + "\n\n内部存储可用：" + Formatter.formatFileSize(context, DeviceInfo.getAvailableBytes(dataPath))
                + "\n\n外部存储总量：" + Formatter.formatFileSize(context, DeviceInfo.getTotalBytes(externalPath))
                + "\n\n外部存储可用：" + Formatter.formatFileSize(context, DeviceInfo.getAvailableBytes(externalPath));
    }
}
