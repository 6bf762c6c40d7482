/*
 * Carries metadata for one video frame: byte size, time, whether it is an I-frame, and a start
 * offset. The class implements Parcelable so instances can travel in an Android Parcel, and
 * Cloneable so they can be copied. writeToParcel and the Parcel constructor must use the same
 * field order: size, time, the flag as a byte, then start. Constructors that take fewer arguments
 * leave the missing fields at 0 or false.
 */
package org.libsdl.app;

import android.os.Parcel;
import android.os.Parcelable;

public class FrameInfo implements Parcelable,Cloneable{

    /**
     * Object.clone makes a field-by-field copy of the four primitive fields. Because the class
     * implements Cloneable, the copy succeeds, and callers cast the returned Object back to
     * FrameInfo.
     */
    @Override
    public Object clone() {
        Object o= null;
        try{
            o=(FrameInfo)super.clone();
        }catch (CloneNotSupportedException e){
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android Parcelable contract requires this CREATOR. It rebuilds an instance through the
     * Parcel constructor and allocates arrays of the requested size.
     */
    public static final Parcelable.Creator<FrameInfo> CREATOR = new Parcelable.Creator<FrameInfo>() {
        @Override
        public FrameInfo createFromParcel(Parcel source) {
            return new FrameInfo(source);
        }

        @Override
        public FrameInfo[] newArray(int size) {
            return new FrameInfo[size];
        }
    };
    private int size;
    private int time;
    private boolean isIFrame;
    private int start;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.size);
        dest.writeInt(this.time);
        // The boolean is written as 1 or 0 in one byte. On reading, any nonzero byte is taken as
        // true.
        dest.writeByte(this.isIFrame ? (byte) 1 : (byte) 0);
        dest.writeInt(this.start);
    }

    @Override
    public String toString() {
        return "FrameInfo{" +
                "size=" + size +
                ", time=" + time +
                ", isIFrame=" + isIFrame +
                ", start=" + start +
                '}';
    }

    public FrameInfo() {
    }

    /**
     * Leaves time at 0 and isIFrame at false.
     */
    public FrameInfo(int size, int start) {
        this.size = size;
        this.start = start;
    }

    public FrameInfo(int size, int time, boolean isIFrame, int start) {
        this.size = size;
        this.time = time;
        this.isIFrame = isIFrame;
        this.start = start;
    }

    /**
     * Leaves time and start at 0.
     */
    public FrameInfo(int size, boolean isIFrame) {
        this.size = size;
        this.isIFrame = isIFrame;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If one side is reordered
     * without the other, each field receives a neighbouring field's value.
     */
    protected FrameInfo(Parcel in) {
        this.size = in.readInt();
        this.time = in.readInt();
        this.isIFrame = in.readByte() != 0;
        this.start = in.readInt();
    }

    public int getSize() {
        return size;
    }

    public int getTime() {
        return time;
    }

    public boolean isIFrame() {
        return isIFrame;
    }

    public void setIFrame(boolean IFrame) {
        isIFrame = IFrame;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
