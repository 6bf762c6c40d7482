/*
 * Stores three int values (Maxhigh, Maxdistance, Maxpoint) and two strings (name, version). Plain
 * getters and setters expose them and copy each value unchanged, with no range check. The fields
 * are package-private, so other classes in org.libsdl.app can also assign them directly.
 */
package org.libsdl.app;

public class FlyReceiveBaseInfo {
    int Maxhigh;
    int Maxdistance;
    int Maxpoint;
    String name;
    String version;

    public int getMaxdistance() {
        return Maxdistance;
    }

    public int getMaxhigh() {
        return Maxhigh;
    }

    public int getMaxpoint() {
        return Maxpoint;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public void setMaxdistance(int maxdistance) {
        Maxdistance = maxdistance;
    }

    public void setMaxhigh(int maxhigh) {
        Maxhigh = maxhigh;
    }

    public void setMaxpoint(int maxpoint) {
        Maxpoint = maxpoint;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    /**
     * Prints name first and then the three ints and version. No separator comes between entries,
     * so name "A" and Maxhigh 5 print as "name=AMaxhigh=5...". A null name or version prints as
     * "null".
     */
    @Override
    public String toString() {
        return "FlyReceiveBaseInfo{" +
                "name=" + name +
                "Maxhigh=" + Maxhigh +
                "Maxdistance=" + Maxdistance +
                "Maxpoint=" + Maxpoint +
                "version=" + version +
                '}';
    }
}
