/*
 * An immutable record of one picture (path, name, date-added text, longitude, latitude) that can
 * be passed between components as a Parcelable. writeToParcel writes the five strings in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The static contains method looks a picture up in a list by its exact path.
 */
package phone.each.detail.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One picture of an album: its file path, name, date added (text) and location.
 */
public class Picture implements Parcelable {
    private final String path;
    private final String name;
    private final String dateAdded;
    private final String longitude;
    private final String latitude;

    public static final Creator<Picture> CREATOR = new Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel in) {
            return new Picture(in);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };

    public Picture(String path, String name, String dateAdded, String longitude, String latitude) {
        this.path = path;
        this.name = name;
        this.dateAdded = dateAdded;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected Picture(Parcel in) {
        path = in.readString();
        name = in.readString();
        dateAdded = in.readString();
        longitude = in.readString();
        latitude = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order needs the same change in the Parcel constructor: a Parcel
        // stores no field names, so a mismatch silently swaps fields.
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(dateAdded);
        dest.writeString(longitude);
        dest.writeString(latitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The first picture in the list with exactly this path, or null.
     */
    public static Picture contains(List<Picture> list, String path) {
        for (Picture picture : list) {
            // A listed picture with a null path throws a NullPointerException here, while a null
            // path argument simply matches nothing.
            if (picture.path.equals(path)) {
                return picture;
            }
        }
        return null;
    }

    public String getPath() {
        return path;
    }
}
