/*
 * Serializable record of one audio entry: an id, two path strings, a time value, a display name
 * and a type. Only the name and the type can change after construction. The type has no
 * constructor parameter, so it stays 0 until setAacType is called.
 */
package com.hy.syma.model;

import java.io.Serializable;

public class AacInfo implements Serializable {
    private int localId;
    private String path;
    private int time;
    private String name;
    private int aacType;
    private String fileName;

    public AacInfo(int localId, String fileName, int time, String name, String path) {
        this.localId = localId;
        this.path = fileName;
        this.time = time;
        this.name = name;
        this.fileName = path;
    }

    public int getAacType() {
        return aacType;
    }

    public String getFileName() {
        return fileName;
    }

    public int getLocalId() {
        return localId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getTime() {
        return time;
    }

    public void setAacType(int aacType) {
        this.aacType = aacType;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Prints all six fields under the label "AACInfo".
        return "AACInfo{" +
                "localId=" + localId +
                ",path='" + path + '\'' +
                ", time=" + time +
                ", name='" + name + '\'' +
                ", fileName='" + fileName + '\'' +
                ", aacType=" + aacType +
                '}';
    }
}
