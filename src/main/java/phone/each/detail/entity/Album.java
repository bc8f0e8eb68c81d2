/*
 * Groups Picture objects under a directory path and passes them between Android components as a
 * Parcel. writeToParcel writes the path and then the list, and the Parcel constructor reads them
 * back in that same order, so the two must change together.
 */
package phone.each.detail.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

public class Album implements Parcelable {
    private final ArrayList<Picture> pictures;
    private String path;

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    public Album() {
        this.pictures = new ArrayList<>();
    }

    protected Album(Parcel in) {
        path = in.readString();
        pictures = in.createTypedArrayList(Picture.CREATOR);
    }

    /**
     * Linear search using String.equals on each album's path, returning the first match or null;
     * every album in the list needs a non-null path for the comparison.
     */
    public static Album contains(ArrayList<Album> list, String path) {
        Iterator<Album> iterator = list.iterator();
        while (iterator.hasNext()) {
            Album item = iterator.next();
            if (item.path.equals(path)) {
                return item;
            }
        }

        return null;
    }

    public void addPicture(Picture picture) {
        // Null pictures are dropped, so this method never adds a null to the list.
        if (picture != null)
            pictures.add(picture);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getName() {
        // Takes the text after the last slash: "/sdcard/DCIM" gives "DCIM". With no slash,
        // lastIndexOf returns -1, so substring starts at 0 and the whole path is returned.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public String getPath() {
        return path;
    }

    public ArrayList<Picture> getPictures() {
        return pictures;
    }

    public String getSize() {
        return pictures.size() + "";
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeTypedList(pictures);
    }
}
