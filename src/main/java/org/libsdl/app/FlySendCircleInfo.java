/*
 * Stores six ints for a circle: GPS longitude and latitude, speed, altitude, radius and number.
 * Beside them sits a 16-byte buffer, data, which callers get or replace whole. The setters store
 * values as given and none of them writes into data, so the ints and the buffer change
 * independently.
 */
package org.libsdl.app;

import java.util.Arrays;

public class FlySendCircleInfo {
    int CircleGpsLon;
    int CircleGpsLat;
    int CircleSpeed;
    int CircleAltitude;
    int CircleRadius;
    int CircleNumber;
    
    /**
     * 0x10 is 16. length must precede data because data's initialiser reads it. A later setLength
     * leaves the array size unchanged.
     */
    private int length=0x10;
    private byte[] data = new byte[length];

    public int getCircleAltitude() {
        return CircleAltitude;
    }

    public int getCircleGpsLat() {
        return CircleGpsLat;
    }

    public int getCircleGpsLon() {
        return CircleGpsLon;
    }

    public int getCircleNumber() {
        return CircleNumber;
    }

    public int getCircleRadius() {
        return CircleRadius;
    }

    public int getCircleSpeed() {
        return CircleSpeed;
    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return length;
    }

    public void setCircleAltitude(int circleAltitude) {
        CircleAltitude = circleAltitude;
    }

    public void setCircleGpsLat(int circleGpsLat) {
        CircleGpsLat = circleGpsLat;
    }

    public void setCircleGpsLon(int circleGpsLon) {
        CircleGpsLon = circleGpsLon;
    }

    public void setCircleNumber(int circleNumber) {
        CircleNumber = circleNumber;
    }

    public void setCircleRadius(int circleRadius) {
        CircleRadius = circleRadius;
    }

    public void setCircleSpeed(int circleSpeed) {
        CircleSpeed = circleSpeed;
    }

    /**
     * Keeps the caller's array reference. Later changes to that array show up here, and getLength
     * may then no longer equal data.length.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public void setLength(int length) {
        this.length = length;
    }


    /**
     * Prints all six ints, then data via Arrays.toString, where a byte 0x80 shows as -128.
     */
    @Override
    public String toString() {
        return "FlySendCircleInfo{" +
                "CircleGpsLon=" + CircleGpsLon +
                ", CircleGpsLat=" + CircleGpsLat +
                ", CircleSpeed=" + CircleSpeed +
                ", CircleAltitude=" + CircleAltitude +
                ", CircleRadius=" + CircleRadius +
                ", CircleNumber=" + CircleNumber +
                ", data=" + Arrays.toString(data) +
                '}';
    }

}
