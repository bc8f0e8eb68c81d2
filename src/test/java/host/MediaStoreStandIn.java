package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import org.robolectric.Robolectric;

/**
 * Stand-in for the device's media store (authority "media"): lists the image or video files of one
 * folder, newest first, with the columns MediaUtils, AlbumUtils and FileUtils read. Video durations
 * come from MediaMetadataRetriever, as the device would read them.
 */
public class MediaStoreStandIn extends ContentProvider {
    static final String[] COLUMNS = {"_id", "_data", "_display_name", "title", "album", "artist", "mime_type",
            "width", "height", "duration", "_size", "date_added", "date_modified", "latitude", "longitude"};
    public static File folder;

    /** Registers the stand-in so the app's queries of MediaStore reach the files of {@code dir}. */
    public static void register(File dir) {
        folder = dir;
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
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
            long duration = 0;
            if (video) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(file.getAbsolutePath());
                    String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    duration = millis == null ? 0 : Long.parseLong(millis);
                } catch (RuntimeException ignored) {
                    // An unreadable video lists with no duration.
                }
            } else {
                BitmapFactory.decodeFile(file.getAbsolutePath(), size);
            }
            String name = file.getName();
            long seconds = file.lastModified() / 1000;
            cursor.addRow(new Object[]{++id, file.getAbsolutePath(), name, name.replaceFirst("\\.[^.]*$", ""),
                    "", "", mime, size.outWidth, size.outHeight, duration, file.length(), seconds, seconds, "0", "0"});
        }
        return cursor;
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
