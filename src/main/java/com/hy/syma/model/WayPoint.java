/*
 * Holds one route point: latitude and longitude as doubles, and integer height, speed and hover
 * time, all fixed by the constructor. height has no getter and appears only in toString.
 */
package com.hy.syma.model;

public class WayPoint {

    /* 纬度 */
    private double latitude;
    /* 经度 */
    private double longitude;
    // 巡航高度
    private int height;
    // 飞行速度
    private int speed;
    // 悬停时间
    private int hoverTime;

    public WayPoint(double latitude, double longitude, int height, int speed, int hoverTime) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.height = height;
        this.speed = speed;
        this.hoverTime = hoverTime;
    }

    public int getHoverTime() {
        return this.hoverTime;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public int getSpeed() {
        return this.speed;
    }

    @Override
    public String toString() {
        // For example, 1.5, 2.5, 30, 5, 10 prints wayPoint[LatLon:1.5,2.5height:30; speed:5;
        // hoverTime:10];
        return "wayPoint[LatLon:" + this.latitude + "," + this.longitude + "height:" + this.height + "; speed:" + this.speed + "; hoverTime:" + this.hoverTime + "];";
    }
}
