/*
 * Groups the device's JPEG and PNG images into albums by parent folder and caches them in one
 * static list for the life of the process. getAlbums starts a background load only while the cache
 * is empty. After that, it hands the same cached list straight to the callback on the caller's
 * thread. So the callback runs on a worker thread for the first load and on the calling thread
 * afterwards. A load that finds no images leaves the cache empty, so the next call queries again.
 */
package phone.each.detail.device;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import phone.each.detail.entity.Album;
import phone.each.detail.entity.Picture;

public class AlbumUtils {

    /**
     * Shared cache filled only by loadAlbums and never cleared here. Images added after a
     * non-empty load are not picked up, and callers receive this list itself.
     */
    private static final ArrayList<Album> albums = new ArrayList<>();

    /**
     * Runs on the worker thread started by getAlbums, so the callback also runs there, not on the
     * UI thread. The callback is skipped if the cursor is null. Loads run one at a time, so two
     * started together do not both add the same folder.
     */
    private static synchronized void loadAlbums(Context context,AlbumCallback callback) {
        Uri mediaUri=MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection=new String[] {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.LATITUDE,
                MediaStore.Images.Media.LONGITUDE,
                MediaStore.Images.Media.DISPLAY_NAME
        };
        ContentResolver mContentResolver=context.getContentResolver();
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=?";
        // The two values fill the two ? placeholders in the selection in order.
        String[] selectionArgs = {"image/jpeg","image/png" };
        //筛选的顺序
        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc";
        // Newest-modified rows come first, so each album's pictures are added newest first.
        Cursor mCursor = mContentResolver.query(mediaUri, projection,selection,selectionArgs, sortOrder);
        if (mCursor != null) {
            while (mCursor.moveToNext()) {
                String mediaStoreData=mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String name=mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                String dateAdded=mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Calendar cal = Calendar.getInstance();
                // DATE_ADDED holds seconds since the epoch, so it is multiplied by 1000 for
                // Calendar and then formatted in the device's time zone.
                long time =Long.parseLong(dateAdded);
                cal.setTimeInMillis(time*1000);
                dateAdded = sdf.format(cal.getTime());
                String latitude=mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.LATITUDE));
                String longitude=mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.LONGITUDE));
                // 文件夹的路径,得到当前picture的文件夹所对应的Folder
                File parentFile = new File(mediaStoreData).getParentFile();
                // Rows whose folder no longer exists on disk are skipped.
                if (parentFile != null && parentFile.exists()) {
                    String folderDir = parentFile.getAbsolutePath();
                    Album album;
                    album=Album.contains(albums,folderDir);
                    // A null from Album.contains means no album has this folder path yet, so a new
                    // album is started with this picture.
                    if(album==null) {

                        //创建新相册
                        Picture picture=new Picture(mediaStoreData,name,dateAdded,longitude,latitude);
                        album=new Album();
                        album.setPath(folderDir);
                        album.addPicture(picture);
                        albums.add(album);
                    }
                    else
                    {

                            // Adds the picture only if its path is not already in the album, so
                            // one path appears only once even when a folder was seen by an earlier
                            // load.
                            if(Picture.contains(album.getPictures(),mediaStoreData)==null) {
                                album.addPicture(new Picture(mediaStoreData, name, dateAdded, longitude, latitude));
                            }
                    }
                }
            }
            mCursor.close();
            // The callback is called only after every row has been grouped.
            if(callback!=null) {
                callback.onAlbumsLoaded(albums);
                Log.d("Picture_TAG", "findPhoto: OK");
            }
        }
    }

    public static void getAlbums(Context context,AlbumCallback callback){

        // An empty cache means nothing has loaded yet, or the last load found nothing.
        if(albums.size()==0) {
            new Thread(() -> loadAlbums(context,callback)).start();
        }else
        {

            if(callback!=null)
            {
                callback.onAlbumsLoaded(albums);
            }
        }

    }

    /**
     * Flattens the albums into one list in album order, keeping each album's picture order. An
     * empty input gives an empty list.
     */
    public static ArrayList<Picture> collectPictures(ArrayList<Album> albums)
    {
        ArrayList<Picture> pictures=new ArrayList<>();
        for(Album a:albums)
        {
            pictures.addAll(a.getPictures());
        }
        return pictures;
    }

    public interface AlbumCallback{
        public void onAlbumsLoaded(ArrayList<Album> albums);
    }
}
