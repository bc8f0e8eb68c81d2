/*
 * Static helpers for media and files: duration and size text, directory creation, file length, and
 * a MediaStore video scan. getLocalVideos gets its ContentResolver from App.getInstance, so it
 * needs App.onCreate to have run first. Other classes in this package use formatFileSize and
 * getFileLength when they build their media lists.
 */
package phone.each.detail.device;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import phone.each.detail.App;
import phone.each.detail.entity.LocalVideoInfo;

/**
 * 文件操作类
 */
public class FileUtils {

    /**
     * Pads 0-9 to two digits, returns larger values as they are, and returns an empty string for
     * negatives.
     */
    private static String getDuration3(int val){
        if(val >= 0 && val < 10){
            return "0" + val;
        }else if(val >= 10){
            return String.valueOf(val);
        }
        return "";
    }

    /**
     * 视频格式化方法
     */
    public static String formatDuration(long content_duration) {
        String str = null;
        // A duration of zero or less returns null, not a string.
        if (content_duration > 0) {
            int second = ((int) (content_duration / 1000)) % 60;
            int minute = 0;
            int hour = 0;
            // Example: 3,725,000 ms is 3725 s, so second = 5, temp = 62 minutes, minute = 2 and
            // hour = 1, giving "01:02:05". A duration of 45,000 ms gives "00:45".
            long temp = (content_duration / 1000) / 60;
            if (temp > 0) {
                minute = ((int) temp) % 60;
                hour = ((int) temp) / 60;
            }
            if (hour > 0) {
                str = getDuration3(hour) + ":" + getDuration3(minute) + ":"
                        + getDuration3(second);
            } else if (minute > 0) {
                str = getDuration3(minute) + ":" + getDuration3(second);
            } else {
                str = "00:" + getDuration3(second);
            }
        }
        return str;
    }

    /**
     * 文件大小格式化方法
     */
    public static String formatFileSize(long sizeByte) {
        // "#.00" always prints two decimals. For example, 1536 bytes gives 1536 / 1024 = 1.5,
        // shown as "1.50KB", and 500 gives "500.00B".
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        String unit;
        if (sizeByte == 0)
            return "0B";
        // Each tier is chosen by the raw byte count, so values from 1024 bytes to just under 1 MB
        // are shown in KB. Negative sizes fall into the byte tier.
        if (sizeByte < 1024)
            unit = decimalFormat.format((double) sizeByte) + "B";
        else if (sizeByte < 1024 * 1024)
            unit = decimalFormat.format((double) sizeByte / 1024) + "KB";
        else if (sizeByte < 1024 * 1024 * 1024)
            unit = decimalFormat.format((double) sizeByte / (1024 * 1024)) + "MB";
        else
            unit = decimalFormat.format((double) sizeByte / (1024 * 1024 * 1024)) + "GB";
        return unit;
    }

    /**
     * 批量创建文件目录
     */
    public static boolean createDirectory(String path) {
        // Returns true only when this call created the directory. Any existing path, whether a
        // folder or a file, yields false.
        File file = new File(path);
        if (file.exists()) {
            if (file.isFile()) {
                return file.mkdirs();
            } else {
                return false;
            }
        } else {
            return file.mkdirs();
        }
    }

    /**
     * 文件长度
     */
    public static long getFileLength(File file) {
        // A missing file or a read error gives 0, so 0 cannot tell an empty file from a failure.
        long length = 0;
        try {
            if (file.exists()) {
                try (FileInputStream fis = new FileInputStream(file)) {
                    // For a file just opened, available() is the number of bytes left to read,
                    // which here is the whole file.
                    length = fis.available();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return length;
    }



    /**
     * 扫描手机上的视频
     */
    public static List<LocalVideoInfo> getLocalVideos(){
        ContentResolver resolver = App.getInstance().getContentResolver();
        // A null projection returns every column. getColumnIndexOrThrow then fails if one of the
        // columns read below is missing.
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,null,null,null);
        if (cursor == null) {
            // A null cursor gives null rather than an empty list, so callers must check for both.
            return null;
        }
        LocalVideoInfo local = null;
        List<LocalVideoInfo> localVideoList = new ArrayList<>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
            String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM));
            String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ARTIST));
            String display_name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
            String mime_type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            // Duration is read as an int and then widened to long.
            long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

            local = new LocalVideoInfo();
            local.setName(title);
            local.setSize(size);
            local.setUrl(path);
            local.setDuration(duration);
            // Only videos whose MediaStore size is positive are returned.
            if(size > 0){
                localVideoList.add(local);
            }
        }
        cursor.close();
        return localVideoList;
    }

}
