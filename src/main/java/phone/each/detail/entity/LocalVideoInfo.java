/*
 * Describes one local video as a LitePal model, so it can be saved and queried through the CRUD
 * methods inherited from LitePalSupport. The full constructor and the setters store values as
 * given.
 */
package phone.each.detail.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 本地视频数据
 */
public class LocalVideoInfo extends LitePalSupport {

    private String name;//视频名称
    private String url;//视频链接
    private long size;//视频大小
    private long duration;//视频时长
    private long dateLong;//日期
    private long id;//视频的id
    /**
     * This boolean follows JavaBean naming: the getter is isChecked() and the setter is
     * setChecked(boolean).
     */
    private boolean isChecked;

    public final long getDateLong() {
        return dateLong;
    }

    public final void setDateLong(long dateLong) {
        this.dateLong = dateLong;
    }

    public final long getDuration() {
        return duration;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final long getSize() {
        return size;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final boolean isChecked() {
        return isChecked;
    }

    public final void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Assigns every argument without checks, so negative sizes or durations and null strings are
     * kept as passed.
     */
    public LocalVideoInfo(String name, String url, long size, long duration, long dateLong, long id,boolean isChecked) {
        this.name = name;
        this.url = url;
        this.size = size;
        this.duration = duration;
        this.dateLong = dateLong;
        this.id = id;
        this.isChecked = isChecked;
    }

    public LocalVideoInfo() {
        // Delegates with "" rather than null, so getName() and getUrl() return empty strings on an
        // object made this way until a setter changes them; the numbers start at 0 and the flag at
        // false.
        this("", "", 0L, 0L, 0L, 0L, false);
    }
}
