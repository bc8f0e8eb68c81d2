/*
 * Reads device facts for display: total and free storage from StatFs, formatted with Android's
 * Formatter, plus CPU core count, OS release, battery level, brand and model. The storage helpers
 * catch failures and return 0 or null instead of throwing. The other methods read Build fields or
 * system services directly.
 */
package phone.each.detail.device;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import phone.each.detail.App;

public class DeviceInfo {


    static {
        System.getProperty("line.separator");
    }

    /**
     * 总存储
     */
    public static long getTotalBytes(String path) {
        // Size is block size times block count. On API 18 and later the long getters are used;
        // below it the int ones are widened into the long locals, so the product is computed in
        // long either way. Example: 4096-byte blocks times 30,000,000 blocks gives 122,880,000,000
        // bytes. Any failure, such as an invalid path, yields 0.
        try {
            StatFs statFs = new StatFs(path);
            long blockSize;
            long totalBlockSize;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = statFs.getBlockSizeLong();
                totalBlockSize = statFs.getBlockCountLong();
            } else {
                blockSize = statFs.getBlockSize();
                totalBlockSize = statFs.getBlockCount();
            }
            return blockSize * totalBlockSize;
        } catch (Exception e) {
            return 0;
        }
    }
    public static String getTotalStorage() {
        try{
            // Measures the primary external storage directory and renders the byte count as a
            // human-readable string. Null means the lookup threw, while an unreadable volume shows
            // as a formatted zero from getTotalBytes.
            return Formatter.formatFileSize(App.getInstance(),getTotalBytes(Environment.getExternalStorageDirectory().getPath()));
        }catch (Exception e){
            return null;
        }

    }

    /**
     * 可用容量
     */
    public static long getAvailableBytes(String path) {
        // Uses the same block arithmetic as getTotalBytes but counts only blocks available to the
        // app, so the result is at most the total; it returns 0 on failure.
        try {
            StatFs statFs = new StatFs(path);
            long blockSize;
            long availableBlockSize;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = statFs.getBlockSizeLong();
                availableBlockSize = statFs.getAvailableBlocksLong();
            }else {
                blockSize = statFs.getBlockSize();
                availableBlockSize = statFs.getAvailableBlocks();
            }
            return  blockSize * availableBlockSize;
        } catch (Exception e) {
            return 0;
        }
    }
    public static String getAvailableStorage() {
        try{
            return Formatter.formatFileSize(App.getInstance(),getAvailableBytes(Environment.getExternalStorageDirectory().getPath()));
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 核心数
     */
    public static String getCoreCount() {
        int coreCount = Runtime.getRuntime().availableProcessors();//获取CPU核心数
        // Appends the suffix to the processor count the runtime reports, so 8 becomes "8核".
        return coreCount + "核";
    }

    /**
     * android系统版本号
     */
    public static String getOsVersion(Context context) {
        String osVersion = Build.VERSION.RELEASE;//手机系统版本号
        return osVersion;
    }

    /**
     * 获取电池电量
     */
    public static int getBatteryCapacity(Context context) {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // The capacity property is the remaining charge as a percentage from 0 to 100.
        int capacity = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        return capacity;
    }

    /**
     * 获取设备品牌
     */
    public static String getBrand(Context context) {
        String brand = Build.BRAND;//设备品牌
        return brand;
    }
    /**
     * 获取设备型号
     */
    public static String getModel(Context context) {
        String model = Build.MODEL;//设备型号
        return model;
    }



}
