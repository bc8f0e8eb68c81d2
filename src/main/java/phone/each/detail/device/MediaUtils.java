/*
 * Queries MediaStore for images or videos on a new thread and keeps only files that exist and have
 * bytes on disk. Each one becomes a MediaModel with flag 0 for images or 2 for videos. The list is
 * handed back through activity.runOnUiThread, so the callback always runs on the UI thread. A null
 * activity or callback starts nothing, and a null cursor means the callback is never called.
 * scanFile and formatVideoDuration are separate helpers used around these lists.
 */
package phone.each.detail.device;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import phone.each.detail.entity.MediaModel;

public class MediaUtils {
    /**
     * This array is used both to build the selection and as its arguments, which keeps the
     * placeholder count equal to the argument count.
     */
    private static final String[] IMAGE_MIME_TYPES = new String[]{"image/jpeg", "image/png", "image/jpg", "image/bmp", "image/webp"};


    // Builds "mime_type=? or mime_type=? ..." with one placeholder per type
    private static String buildMimeWhere(String[] mimeTypes) {
        StringBuilder mimeWhere = new StringBuilder("mime_type");
        // The loop runs length - 1 times. With 5 types it appends four "=? or mime_type" pieces,
        // and the final "=?" makes 5 placeholders.
        for (int i = 0; i < mimeTypes.length - 1; i++) {
            mimeWhere.append("=? or ").append("mime_type");
        }
        mimeWhere.append("=?");
        return mimeWhere.toString();
    }

    public static void loadImages(Activity activity, MediaUtils.MediaCallback callback) {
        if (activity != null && callback != null) {
            (new Thread(() -> {
                ArrayList<MediaModel> mediaList = new ArrayList<>();
                Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] imageProjection = new String[]{"_data", "mime_type", "width", "height"};
                ContentResolver contentResolver = activity.getContentResolver();
                // Newest-modified images come first in the list passed to the callback.
                Cursor cursor = contentResolver.query(queryUri, imageProjection, MediaUtils.buildMimeWhere(IMAGE_MIME_TYPES), IMAGE_MIME_TYPES, "date_modified desc");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndex("_data"));
                        File file = new File(path);
                        if (file.exists()) {
                            // Size comes from the file on disk, not from MediaStore, so empty or
                            // unreadable files are dropped.
                            long fileLength = FileUtils.getFileLength(file);
                            if (fileLength > 0) {
                                MediaModel mediaModel = new MediaModel();
                                mediaModel.setPath(path);
                                mediaModel.setName(file.getName());
                                mediaModel.setSizeV(fileLength);
                                // Both the raw byte count and its display text are stored.
                                mediaModel.setSize(FileUtils.formatFileSize(fileLength));
                                mediaModel.setMimeType(cursor.getString(cursor.getColumnIndex("mime_type")));
                                mediaModel.setWidth(cursor.getInt(cursor.getColumnIndex("width")));
                                mediaModel.setHeight(cursor.getInt(cursor.getColumnIndex("height")));
                                mediaModel.setFlag(0);
                                mediaList.add(mediaModel);
                            }
                        }
                    }

                    cursor.close();
                    activity.runOnUiThread(() -> {
                        callback.onLoaded(mediaList);
                    });
                }

            })).start();
        }
    }

    public static void loadVideos(Activity activity, MediaUtils.MediaCallback callback) {
        if (activity != null && callback != null) {
            (new Thread(() -> {
                ArrayList<MediaModel> mediaList = new ArrayList<>();
                Uri queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                String[] videoProjection = new String[]{"_data", "duration", "mime_type", "width", "height"};

                ContentResolver contentResolver = activity.getContentResolver();
                // An empty selection with no arguments applies no filter, so every video row is
                // read.
                Cursor cursor = contentResolver.query(queryUri, videoProjection, "", new String[0], "date_modified desc");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndex("_data"));
                        File file = new File(path);
                        if (file.exists()) {
                            long fileLength = FileUtils.getFileLength(file);
                            if (fileLength > 0) {
                                long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                                if (duration > 0) {
                                    String durationStr = formatVideoDuration(duration);

                                    // Videos shorter than one second are skipped. For example, 999
                                    // ms gives 0 s, which formats as "00:00", while 1000 ms gives
                                    // "00:01" and is kept.
                                    if(!durationStr.equals("00:00")){

                                        MediaModel mediaModel = new MediaModel();
                                        mediaModel.setPath(path);
                                        mediaModel.setName(file.getName());
                                        mediaModel.setSizeV(fileLength);
                                        mediaModel.setSize(FileUtils.formatFileSize(fileLength));
                                        // The raw milliseconds and the "mm:ss" text are stored
                                        // together.
                                        mediaModel.setDuration(duration, formatVideoDuration(duration));
                                        mediaModel.setMimeType(cursor.getString(cursor.getColumnIndex("mime_type")));
                                        mediaModel.setWidth(cursor.getInt(cursor.getColumnIndex("width")));
                                        mediaModel.setHeight(cursor.getInt(cursor.getColumnIndex("height")));
                                        mediaModel.setFlag(2);
                                        mediaList.add(mediaModel);

                                    }

                                }
                            }
                        }
                    }

                    cursor.close();
                    activity.runOnUiThread(() -> {
                        callback.onLoaded(mediaList);
                    });
                }

            })).start();
        }
    }

    /**
     * A null or empty path is ignored. Otherwise, once the scanner has processed the path, a
     * MEDIA_SCANNER_SCAN_FILE broadcast is sent with the uri it reports.
     */
    public static void scanFile(final Context context, final String path) {
        if (!TextUtils.isEmpty(path)) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, (path1, uri) -> {
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(uri);
                context.sendBroadcast(intent);
            });
        }
    }

    /**
     * Minutes are not folded into hours. For example, 3,725,000 ms is 3725 s, which gives 62
     * minutes and 5 seconds, shown as "62:05". Both fields are padded to at least two digits.
     */
    public static String formatVideoDuration(long duration) {
        long tem = duration / 1000L;
        long min = tem / 60L;
        long second = tem % 60L;
        return String.format(Locale.CHINA, "%02d:%02d", min, second);
    }

    /**
     * Receives the finished list on the UI thread. The list may be empty when no file passed the
     * filters.
     */
    public interface MediaCallback {
        void onLoaded(ArrayList<MediaModel> mediaList);
    }


}
