/*
 * Parcelable holder of four ints: duration, resourceId, stateTag and loadState. Its only
 * constructor is protected and takes a Parcel. writeToParcel writes the ints in the same order
 * that constructor reads them, and CREATOR lets MVVideoInfo's typed list rebuild it.
 */
package com.hy.syma.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MVCutToInfo implements Parcelable {
    private int duration;
    private int resourceId;
    private int stateTag;
    private int loadState;

    protected MVCutToInfo(Parcel in) {
        duration = in.readInt();
        resourceId = in.readInt();
        stateTag = in.readInt();
        loadState = in.readInt();
    }

    public static final Creator<MVCutToInfo> CREATOR = new Creator<MVCutToInfo>() {
        @Override
        public MVCutToInfo createFromParcel(Parcel in) {
            return new MVCutToInfo(in);
        }

        @Override
        public MVCutToInfo[] newArray(int size) {
            return new MVCutToInfo[size];
        }
    };

    @Override
    public String toString() {
        // Labels resourceId as "rId".
        return "MVCutToInfo{" +
                "duration=" + duration +
                ", rId=" + resourceId +
                ", stateTag=" + stateTag +
                ", loadState=" + loadState +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match MVCutToInfo(Parcel); swapping two writes would silently swap the
        // values on reading.
        dest.writeInt(duration);
        dest.writeInt(resourceId);
        dest.writeInt(stateTag);
        dest.writeInt(loadState);
    }
}
