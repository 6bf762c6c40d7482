/*
 * Stores one set of six ints: aircraft longitude and latitude, altitude, distance, speed and
 * velocity. Each getter and setter passes its value through unchanged, with no unit conversion and
 * no range check. The package-private fields can also be written directly by other classes in
 * org.libsdl.app.
 */
package org.libsdl.app;

public class FlyReceiveGPSInfo {
    int AirplaneLon; //飞机经度
    int AirplaneLat; //飞机纬度
    int Altitude;
    int Distance;
    int Speed;
    int Velocity;

    public int getAirplaneLat() {
        return AirplaneLat;
    }

    public int getAirplaneLon() {
        return AirplaneLon;
    }

    public int getAltitude() {
        return Altitude;
    }

    public int getDistance() {
        return Distance;
    }

    public int getSpeed() {
        return Speed;
    }

    public int getVelocity() {
        return Velocity;
    }

    public void setAirplaneLat(int AirplaneLat) {
        this.AirplaneLat = AirplaneLat;
    }

    public void setAirplaneLon(int AirplaneLon) {
        this.AirplaneLon = AirplaneLon;
    }

    public void setAltitude(int altitude) {
        Altitude = altitude;
    }

    public void setDistance(int distance) {
        Distance = distance;
    }

    public void setSpeed(int speed) {
        Speed = speed;
    }

    public void setVelocity(int velocity) {
        Velocity = velocity;
    }

    /**
     * Prints the six ints in declaration order with no separator between entries. For example,
     * AirplaneLon 1 and AirplaneLat 2 give "AirplaneLon=1AirplaneLat=2...". Code that splits this
     * text must rely on the labels, not on commas.
     */
    @Override
    public String toString() {
        return "FlyReceiveGPSInfo{" +
                "AirplaneLon=" + AirplaneLon +
                "AirplaneLat=" + AirplaneLat +
                "Altitude=" + Altitude +
                "Distance=" + Distance +
                "Speed=" + Speed +
                "Velocity=" + Velocity +
                '}';
    }
}
