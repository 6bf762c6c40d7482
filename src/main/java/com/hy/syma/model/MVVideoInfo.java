/*
 * Parcelable bundle describing a composed video: SPS and PPS path lists, the main and per-part
 * video paths, FrameInfo lists, effect and cut-transition lists, a music path, a filter index,
 * thumbnail and YUV paths, dimensions and frame sizes. In a new instance, spsPaths, ppsPaths,
 * videoPath, musicPath and frameSizes are null and the other lists are empty. writeToParcel and
 * the Parcel constructor walk the same sixteen fields in the same order, and any change to one
 * must be mirrored in the other.
 */
package com.hy.syma.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.libsdl.app.FrameInfo;

public class MVVideoInfo implements Parcelable {
    private List<String> spsPaths;
    private List<String> ppsPaths;
    private String videoPath;
    private List<String> videoPaths;
    private ArrayList<FrameInfo> frameInfos;
    private ArrayList<FrameInfo> frameInfoEffects;
    private String musicPath;
    private ArrayList<Integer> partCounts;
    private int gpuImageFilterIndex;
    private int[] frameSizes;
    private ArrayList<MVEffectInfo> storyboardInfos;
    private ArrayList<MVCutToInfo> cutToInfos;
    private List<String> thumbnailPaths;
    private List<String> cutToYUVPaths;
    private int width;
    private int height;

    /**
     * spsPaths and ppsPaths are not created here, so they stay null; writeToParcel still handles
     * them.
     */
    public MVVideoInfo() {
        frameInfos = new ArrayList<>();
        frameInfoEffects = new ArrayList<>();
        partCounts = new ArrayList<>();
        storyboardInfos = new ArrayList<>();
        cutToInfos = new ArrayList<>();
        videoPaths = new ArrayList<>();
        thumbnailPaths = new ArrayList<>();
        cutToYUVPaths = new ArrayList<>();
    }

    /**
     * Leaves out width, height and frameSizes.
     */
    @Override
    public String toString() {
        return "MVVideoInfo{" +
                "spss='" + spsPaths + '\'' +
                ", ppss='" + ppsPaths + '\'' +
                ", videoPath='" + videoPath + '\'' +
                ", videoPaths=" + videoPaths +
                ", frameInfoList=" + frameInfos +
                ", frameInfoEffectList=" + frameInfoEffects +
                ", mvStoryboardInfos=" + storyboardInfos +
                ", mvCutInfos=" + cutToInfos +
                ", musicPath='" + musicPath + '\'' +
                ", partCountList=" + partCounts +
                ", gpuImageFilterIndex=" + gpuImageFilterIndex +
                ", thumblePaths=" + thumbnailPaths +
                ", cutToYUVPaths=" + cutToYUVPaths +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeList records each element's type, so strings and Integers come back as such.
     * writeTypedList writes only the elements' data, so reading needs the matching CREATOR. A null
     * list or array is written as a null marker and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeList(this.spsPaths);
        dest.writeList(this.ppsPaths);
        dest.writeString(this.videoPath);
        dest.writeList(this.videoPaths);
        dest.writeTypedList(this.frameInfos);
        dest.writeTypedList(this.frameInfoEffects);
        dest.writeString(this.musicPath);
        dest.writeInt(this.gpuImageFilterIndex);
        dest.writeList(this.partCounts);
        dest.writeTypedList(this.storyboardInfos);
        dest.writeTypedList(this.cutToInfos);
        dest.writeList(this.thumbnailPaths);
        dest.writeList(this.cutToYUVPaths);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeIntArray(frameSizes);
    }

    protected MVVideoInfo(Parcel in) {

        // The class loader passed here only matters for custom Parcelable elements; these lists
        // hold strings and Integers, which Parcel reads without one.
        this.spsPaths = in.readArrayList(List.class.getClassLoader());
        this.ppsPaths = in.readArrayList(List.class.getClassLoader());
        this.videoPath = in.readString();
        this.videoPaths = in.readArrayList(List.class.getClassLoader());
        this.frameInfos = in.createTypedArrayList(FrameInfo.CREATOR);
        this.frameInfoEffects = in.createTypedArrayList(FrameInfo.CREATOR);
        this.musicPath = in.readString();
        this.gpuImageFilterIndex = in.readInt();
        // partCounts comes back as Integer elements because writeList tagged each value.
        this.partCounts = in.readArrayList(List.class.getClassLoader());
        this.storyboardInfos = in.createTypedArrayList(MVEffectInfo.CREATOR);
        this.cutToInfos = in.createTypedArrayList(MVCutToInfo.CREATOR);
        this.thumbnailPaths = in.readArrayList(List.class.getClassLoader());
        this.cutToYUVPaths = in.readArrayList(List.class.getClassLoader());
        this.width = in.readInt();
        this.height = in.readInt();
        // Read last because it was written last; a null array returns as null.
        this.frameSizes = in.createIntArray();
    }

    /**
     * Android uses this to rebuild the whole bundle, nested typed lists included, from a Parcel.
     */
    public static final Creator<MVVideoInfo> CREATOR = new Creator<MVVideoInfo>() {
        @Override
        public MVVideoInfo createFromParcel(Parcel source) {
            return new MVVideoInfo(source);
        }

        @Override
        public MVVideoInfo[] newArray(int size) {
            return new MVVideoInfo[size];
        }
    };
}
