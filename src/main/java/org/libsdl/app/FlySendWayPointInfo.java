/*
 * Holds one waypoint target: the number of points, GPS longitude and latitude, altitude, planned
 * speed and wait time, alongside a 16-byte buffer and its length. Access is plain get and set with
 * no packing of the fields into the buffer. The point fields have package access, so other classes
 * in org.libsdl.app can also read and write them directly without the setters.
 */
package org.libsdl.app;

import java.util.Arrays;

public class FlySendWayPointInfo {
    /**
     * Starts at 16 to match the buffer, which is sized by FlySendInfo.MAX_SIXTEEN. setData does
     * not update it.
     */
    private int length = 16;
    private byte[] data = new byte[FlySendInfo.MAX_SIXTEEN];
    int PointNum;//目标航点个数
    /**
     * Per the comments, coordinates are degrees multiplied by 1e7 and held in an int. For example,
     * 113.9 becomes 1139000000, and 180 becomes 1800000000, which is still below the int maximum
     * of 2147483647.
     */
    int PointGpsLon;//目标航点GPS经度（扩大1e7倍）
    int PointGpsLat;//目标航点GPS纬度（扩大1e7倍）
    int PointAltitude;  ///目标航点高度
    int PointSpeed;     //目标航点规划速度（cm/s）
    int PointTime;       //目标航点等待时间（s）

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return length;
    }

    public int getPointAltitude() {
        return PointAltitude;
    }

    public int getPointGpsLat() {
        return PointGpsLat;
    }

    public int getPointGpsLon() {
        return PointGpsLon;
    }

    public int getPointNum() {
        return PointNum;
    }

    public int getPointSpeed() {
        return PointSpeed;
    }

    public int getPointTime() {
        return PointTime;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setPointAltitude(int pointAltitude) {
        PointAltitude = pointAltitude;
    }

    public void setPointGpsLat(int pointGpsLat) {
        PointGpsLat = pointGpsLat;
    }

    public void setPointGpsLon(int pointGpsLon) {
        PointGpsLon = pointGpsLon;
    }

    public void setPointNum(int pointNum) {
        PointNum = pointNum;
    }

    public void setPointSpeed(int pointSpeed) {
        PointSpeed = pointSpeed;
    }

    public void setPointTime(int pointTime) {
        PointTime = pointTime;
    }

    @Override
    public String toString() {
        return "FlySendWayPointInfo{" +
                "PointGpsLon=" + PointGpsLon +
                ", PointGpsLat=" + PointGpsLat +
                ", PointNum=" + PointNum +
                ", PointAltitude=" + PointAltitude +
                ", PointSpeed=" + PointSpeed +
                ", PointTime=" + PointTime +
                ", data=" + Arrays.toString(data) +
                '}';
    }
}
