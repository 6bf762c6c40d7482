/*
 * Pairs two follow-position ints, longitude and latitude, with a 12-byte buffer, data. The setters
 * store values as given, none of them fills the buffer, and callers get or replace the buffer
 * whole.
 */
package org.libsdl.app;

import java.util.Arrays;

public class FlySendGPSInfo {
    int FollowGpsLon; //跟随经度
    int FollowGpsLat; //跟随纬度
    /**
     * 0x0c is 12 and sizes data once at construction; a later setLength does not resize the array.
     */
    private int length = 0x0c;
    private byte[] data = new byte[length];


    public byte[] getData() {
        return data;
    }

    public int getFollowGpsLat() {
        return FollowGpsLat;
    }

    public int getFollowGpsLon() {
        return FollowGpsLon;
    }

    public int getLength() {
        return length;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setFollowGpsLat(int followGpsLat) {
        FollowGpsLat = followGpsLat;
    }

    public void setFollowGpsLon(int followGpsLon) {
        FollowGpsLon = followGpsLon;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /**
     * The printed label is "FlyGPSSendInfo", which differs from the class name, so a search for
     * the class name will not match this output.
     */
    @Override
    public String toString() {
        return "FlyGPSSendInfo{" +
                "FollowGpsLon=" + FollowGpsLon +
                ", FollowGpsLat=" + FollowGpsLat +
                ", data=" + Arrays.toString(data) +
                '}';
    }

}
