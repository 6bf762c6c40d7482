/*
 * Parcelable holding three strings (name, path, image) and an int state. The protected Parcel
 * constructor reads three strings and then an int, exactly as writeToParcel writes them, so a
 * change on one side must be mirrored on the other. MVVideoInfo keeps these in storyboardInfos and
 * rebuilds them through CREATOR.
 */
package com.hy.syma.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MVEffectInfo implements Parcelable {
    private String name;
    private String path;
    private String image;
    private int state;

    protected MVEffectInfo(Parcel in) {
        name = in.readString();
        path = in.readString();
        image = in.readString();
        state = in.readInt();
    }

    @Override
    public String toString() {
        return "MVEffectInfo{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", image='" + image + '\'' +
                ", state=" + state +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written as a null marker and read back as null.
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(image);
        dest.writeInt(state);
    }

    public static final Creator<MVEffectInfo> CREATOR = new Creator<MVEffectInfo>() {
        @Override
        public MVEffectInfo createFromParcel(Parcel in) {
            return new MVEffectInfo(in);
        }

        @Override
        public MVEffectInfo[] newArray(int size) {
            return new MVEffectInfo[size];
        }
    };
}
