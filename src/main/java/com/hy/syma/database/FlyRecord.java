/*
 * Plain holder for one flight row, filled by FlyDBHelper.queryData and read by insertData through
 * its getters and setters.
 */
package com.hy.syma.database;

public class FlyRecord {
	/**
	 * The database's autoincrement key; it is set only when a row is read back, and insertData
	 * never reads it.
	 */
	private int id;
	/**
	 * Date, start time and time are kept as the strings stored in their columns, with no parsing.
	 */
	private String date;
	private String startTime;

	private String location;
	private String time;
	/**
	 * Distance, altitude and speed map to REAL columns; photo and video map to integer columns.
	 */
	private float distance;
	private float altitude;
	private float speed;
	private int photo;
	private int video;

	public float getAltitude() {
		return altitude;
	}

	public String getDate() {
		return date;
	}

	public float getDistance() {
		return distance;
	}

	public int getId() {
		return id;
	}

	public String getLocation() {
		return location;
	}

	public int getPhoto() {
		return photo;
	}

	public float getSpeed() {
		return speed;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getTime() {
		return time;
	}

	public int getVideo() {
		return video;
	}

	public void setAltitude(float altitude) {
		this.altitude = altitude;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setPhoto(int photo) {
		this.photo = photo;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setVideo(int video) {
		this.video = video;
	}


	public void setAppId(int app_id) {
	}

	public void setGpx(String gpx) {
	}

	public void setNetworkId(int network_id) {
	}
}
