/*
 * Holds one media file's details and carries them between screens as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the ten fields in the same order and with the same types,
 * or the values come back shifted into the wrong fields. Equality and hash use only the path, so
 * two models of the same file compare equal whatever their other fields, which lets list lookups
 * such as contains or remove match an entry by path.
 */
package phone.each.detail.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One local image or video. Travels in intents as a list; two models are equal when their paths
 * are equal.
 */
public class MediaModel implements Parcelable {
    private String path;
    private String name;
    private long sizeV;//字节数
    private String size;//文字大小
    private String mimeType;
    private int width;
    private int height;
    /**
     * 0 image, 2 video.
     */
    private int flag;
    private long durationV;//毫秒
    private String duration;//文字时长

    /**
     * Android looks up this static CREATOR field by name to rebuild models, including the elements
     * of a parcelable list extra.
     */
    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };

    public MediaModel() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected MediaModel(Parcel in) {
        // Each read here mirrors the write at the same position in writeToParcel; a new field must
        // be added to both methods at the same place.
        path = in.readString();
        name = in.readString();
        sizeV = in.readLong();
        size = in.readString();
        mimeType = in.readString();
        width = in.readInt();
        height = in.readInt();
        flag = in.readInt();
        durationV = in.readLong();
        duration = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(sizeV);
        dest.writeString(size);
        dest.writeString(mimeType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(flag);
        dest.writeLong(durationV);
        dest.writeString(duration);
    }

    @Override
    public int describeContents() {
        // Zero means the model holds no file descriptors.
        return 0;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSizeV() {
        return sizeV;
    }

    public void setSizeV(long sizeV) {
        this.sizeV = sizeV;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * The length in milliseconds and its text, e.g. (65000, "01:05").
     */
    public void setDuration(long durationV, String duration) {
        this.durationV = durationV;
        this.duration = duration;
    }

    /**
     * The duration as text.
     */
    public String getDuration() {
        return duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaModel)) return false;
        // Objects.equals treats two null paths as equal, so two models without a path are equal.
        return Objects.equals(path, ((MediaModel) o).path);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null path hashes to 0, and equal paths give equal hashes.
        return Objects.hashCode(path);
    }
}
