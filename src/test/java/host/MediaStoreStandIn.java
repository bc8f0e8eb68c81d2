package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stand-in for the device's media store (authority "media"): lists the image or video files of one
 * folder, newest first, with the columns MediaUtils, AlbumUtils and FileUtils read. Video durations
 * are read from the files' MP4 movie headers, as the device would read them, and the phone's player
 * knows each video of the folder with that duration.
 */
public class MediaStoreStandIn extends ContentProvider {
    static final String[] COLUMNS = {"_id", "_data", "_display_name", "title", "album", "artist", "mime_type",
            "width", "height", "duration", "_size", "date_added", "date_modified", "latitude", "longitude"};
    public static File folder;

    /** Registers the stand-in so the app's queries of MediaStore reach the files of {@code dir}. */
    public static void register(File dir) {
        folder = dir;
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        File[] files = dir == null ? null : dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            String mime = mimeType(file.getName());
            if (mime != null && mime.startsWith("video/")) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                        new ShadowMediaPlayer.MediaInfo((int) duration(file), 0));
            }
        }
        // The first native image decode runs here: several of the app's threads doing it at once can abort Robolectric.
        new MediaStoreStandIn().query(Uri.parse("content://media/external/images/media"), null, null, null, null).close();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        boolean video = uri.getPath().contains("/video/");
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return cursor;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        int id = 0;
        for (File file : files) {
            String mime = mimeType(file.getName());
            if (mime == null || mime.startsWith("video/") != video) {
                continue;
            }
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            long duration = video ? duration(file) : 0;
            if (!video) {
                BitmapFactory.decodeFile(file.getAbsolutePath(), size);
            }
            String name = file.getName();
            long seconds = file.lastModified() / 1000;
            cursor.addRow(new Object[]{++id, file.getAbsolutePath(), name, name.replaceFirst("\\.[^.]*$", ""),
                    "", "", mime, size.outWidth, size.outHeight, duration, file.length(), seconds, seconds, "0", "0"});
        }
        return cursor;
    }

    /**
     * A video's duration in milliseconds from its movie header box (moov/mvhd: version 0 has 32-bit
     * times, version 1 64-bit ones); 0 when the file has none.
     */
    static long duration(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long at = 0;
            long end = in.length();
            while (at + 8 <= end) {
                in.seek(at);
                long size = in.readInt() & 0xFFFFFFFFL;
                String type = new String(new byte[]{in.readByte(), in.readByte(), in.readByte(), in.readByte()}, StandardCharsets.ISO_8859_1);
                long header = size == 1 ? 16 : 8;
                size = size == 1 ? in.readLong() : size == 0 ? end - at : size;
                if (type.equals("moov")) {
                    end = at + size;
                    at += header;
                } else if (type.equals("mvhd")) {
                    boolean wide = in.readInt() >>> 24 == 1;
                    in.skipBytes(wide ? 16 : 8);
                    long scale = in.readInt() & 0xFFFFFFFFL;
                    long units = wide ? in.readLong() : in.readInt() & 0xFFFFFFFFL;
                    return scale == 0 ? 0 : units * 1000 / scale;
                } else if (size < header) {
                    return 0;
                } else {
                    at += size;
                }
            }
        } catch (IOException unreadable) {
            // An unreadable video lists with no duration.
        }
        return 0;
    }

    static String mimeType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".3gp")) return "video/3gpp";
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
