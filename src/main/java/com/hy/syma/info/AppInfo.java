/*
 * Plain holder for app and device details: identifiers, model, system, name, version, owning user
 * and platform factory ids, and a location given by lat, lon, city and province. Each getter and
 * setter stores or returns its field unchanged, with no checks.
 */
package com.hy.syma.info;

public class AppInfo {
    /**
     * Unset ints read as 0, unset doubles as 0.0 and unset strings as null.
     */
    private int id;
    private String uuid;
    private String position;

    private String model;
    private String appSystem;

    private String name;
    private String version;

    private int userId;
    private int platformFactoryId;
    /**
     * toString is the only member here that reads firmwareVersion, and no member here writes it.
     */
    private int firmwareVersion;

    /**
     * The setters accept any double, so no range is enforced on lat or lon.
     */
    private double lat;
    private double lon;
    private String city;
    private String province;

    public String getAppSystem() {
        return appSystem;
    }

    public String getCity() {
        return city;
    }

    public int getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public int getPlatformFactoryId() {
        return platformFactoryId;
    }

    public String getPosition() {
        return position;
    }

    public String getProvince() {
        return province;
    }

    public int getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVersion() {
        return version;
    }

    public void setAppSystem(String appSystem) {
        this.appSystem = appSystem;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatformFactoryId(int platformFactoryId) {
        this.platformFactoryId = platformFactoryId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Strings are quoted and numbers are not; a null string prints as null inside the quotes,
        // for example city='null'.
        return "AppInfo{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", position='" + position + '\'' +
                ", model='" + model + '\'' +
                ", appSystem='" + appSystem + '\'' +
                ", name='" + name + '\'' +
                ", version='" + version + '\'' +
                ", userId=" + userId +
                ", platformFactoryId=" + platformFactoryId +
                ", firmwareVersion=" + firmwareVersion +
                ", lat=" + lat +
                ", lon=" + lon +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                '}';
    }
}
