/*
 * Data holder for a platform id and a platform factory id with getters and setters. toString also
 * prints id, which no member here sets, so it shows 0.
 */
package com.hy.syma.info;

public class PlatformFactoryInfo {
    private int id;
    private int platformId;
    private int platformFactoryId;

    public int getPlatformFactoryId() {
        return platformFactoryId;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformFactoryId(int platformFactoryId) {
        this.platformFactoryId = platformFactoryId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    @Override
    public String toString() {
        return "PlatformFactoryInfo{" +
                "id=" + id +
                ", platformId=" + platformId +
                ", platformFactoryId=" + platformFactoryId +
                '}';
    }
}
