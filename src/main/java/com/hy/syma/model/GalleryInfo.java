/*
 * Parcelable description of one gallery file: path, display name, SD-card flag, remote FTP path
 * and two long values. The int field duration holds a type code that detectType derives from a
 * path and isImage tests, and it is the first value in the Parcel layout. writeToParcel and the
 * Parcel constructor must keep the same field order, and CREATOR rebuilds instances from a Parcel.
 */
package com.hy.syma.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个文件的数据
 */
public class GalleryInfo implements Parcelable {
    //文件类型
    private int duration =- 1;
    //文件路径
    private String path;
    //文件是否在SD卡
    private boolean isSD;
    private String name;
    //时长
    private long lastModified;
    //ftpServer路径（远端）
    private String ftpPath;
    //最后修改时间
    private long lastModified2;

    /**
     * Stores the argument in isSD.
     */
    public GalleryInfo(boolean isSD) {
        this.isSD = isSD;
    }

    /**
     * Returns the lastModified field, which the five-argument constructor fills from its duration
     * argument.
     */
    public long getDuration() {
        return lastModified;
    }

    public String getFtpPath() {
        return ftpPath;
    }

    /**
     * Returns lastModified2, which setLastModified and the five-argument constructor set.
     */
    public long getLastModified() {
        return lastModified2;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /**
     * A case-sensitive substring test anywhere in the path: "a.jpg.txt" counts and "A.JPG" does
     * not. Throws NullPointerException if path was never set.
     */
    public boolean isMedia(){
        return path.contains(".jpeg") || path.contains(".jpg") ||
                path.contains(".mp4");
    }

    public boolean isSD() {
        return isSD;
    }

    /**
     * True only once the type code is 0, whether set by detectType, a constructor or a Parcel. The
     * default -1 is not an image.
     */
    public boolean isImage() {
        return duration == 0;
    }

    public void setFtpPath(String ftpPath) {
        this.ftpPath = ftpPath;
    }

    public void setLastModified(long lastModified) {
        this.lastModified2 = lastModified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSD(boolean SD) {
        isSD = SD;
    }

    /**
     * Tests ".mp4" first, so a path containing both ".mp4" and ".jpg" gets 1. ".MP4" is not
     * matched and gives -1, while upper-case JPEG names are accepted. It reads the argument, not
     * the stored path, and does not store it.
     */
    public void detectType(String path) {
        if (path.contains(".mp4")) {
            duration = 1;
        } else if (path.contains(".jpeg") || path.contains(".jpg") ||
                path.contains(".JPEG") || path.contains(".JPG")) {
            duration = 0;
        } else {
            duration = -1;
        }
    }

    @Override
    public String toString() {
        return "GalleryInfo{" +
                "type=" + duration +
                ", path='" + path + '\'' +
                ", isSD='" + isSD + '\'' +
                ", name='" + name + '\'' +
                ", duration=" + lastModified +
                ", ftpPath='" + ftpPath + '\'' +
                ", lastModified=" + lastModified2 +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Type, path, name, the duration field, isSD, ftpPath and lastModified2 are written.
     * The order must match GalleryInfo(Parcel). The type is cast
     * to a byte, so values outside -128..127 wrap.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) this.duration);
        dest.writeString(this.path);
        dest.writeString(this.name);
        dest.writeLong(this.lastModified);
        dest.writeByte((byte) (this.isSD ? 1 : 0));
        dest.writeString(this.ftpPath);
        dest.writeLong(this.lastModified2);
    }

    /**
     * Leaves the type code at -1 and every other field at its default.
     */
    public GalleryInfo() {
    }

    /**
     * Sets the type code directly, without detectType. isSD stays false.
     */
    public GalleryInfo(int type, String name, String path, long duration, long lastModified) {
        this.duration = type;
        this.path = name;
        this.name = path;
        this.lastModified = duration;
        this.lastModified2 = lastModified;
    }

    protected GalleryInfo(Parcel in) {
        this.duration = in.readByte();
        this.path = in.readString();
        this.name = in.readString();
        this.lastModified = in.readLong();
        // The flag was written as 1 or 0, so any nonzero byte reads back as true.
        this.isSD = in.readByte() != 0;
        this.ftpPath = in.readString();
        this.lastModified2 = in.readLong();
    }

    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<GalleryInfo> CREATOR = new Parcelable.Creator<GalleryInfo>() {
        @Override
        public GalleryInfo createFromParcel(Parcel source) {
            return new GalleryInfo(source);
        }

        @Override
        public GalleryInfo[] newArray(int size) {
            return new GalleryInfo[size];
        }
    };
}
