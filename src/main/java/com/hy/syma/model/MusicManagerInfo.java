/*
 * Wraps one music entry that is either an online track (MusicInfo, isLocal false) or a local AAC
 * item (AacInfo, isLocal true). Name, path and duration lookups go to whichever object the
 * constructor received. The other reference stays null, so getAacTime, getAacReport and
 * getFilePath each read only one side and throw NullPointerException on the other kind. A
 * favourite flag and, for online tracks, a separately set local file path are kept alongside.
 */
package com.hy.syma.model;

import java.io.File;
import java.io.Serializable;
import java.util.Objects;

import org.libsdl.app.MusicInfo;

public class MusicManagerInfo implements Serializable {

    private MusicInfo musicInfo;
    private AacInfo aacInfo;
    private boolean isCollection;
    private String localPath;
    private boolean isLocal;

    public MusicManagerInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
        isLocal = false;
    }

    public MusicManagerInfo(AacInfo aacInfo) {
        this.aacInfo = aacInfo;
        isLocal = true;
    }

    public AacInfo getAacInfo() {
        return aacInfo;
    }

    public int getAacTime() {
        return aacInfo.getAacType();
    }

    public int getAacReport() {
        return aacInfo.getLocalId();
    }

    /**
     * Returns a path only if that file exists at call time: the AAC item's own path for local
     * entries, or localPath from setLocalPath for online ones; otherwise it returns null.
     */
    public String getPath() {
        if (isLocal) {
            if (aacInfo.getPath() != null && new File(aacInfo.getPath()).exists()) {
                return aacInfo.getPath();
            }
        } else {
            if (localPath != null && new File(localPath).exists()) {
                return localPath;
            }
        }
        return null;
    }

    /**
     * Buckets the duration into 60, 120, 180 or 240: up to 20 gives 60, up to 40 gives 120, up to
     * 60 gives 180, and above that 240. For example, an online duration of 45000 divided by 1000
     * is 45, which gives 180.
     */
    public int getDurationLevel() {
        int time;
        if (isLocal) {
            time = aacInfo.getTime();
        } else {
            time = (int) musicInfo.getDuration() / 1000;
        }
        int level;
        if (time <= 20) {
            level = 60;
        } else {
            if (time > 20 && time <= 40) {
                level = 120;
            } else if (time > 40 && time <= 60) {
                level = 180;
            } else {
                level = 240;
            }
        }
        return level;
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public String getName() {
        if (isLocal) {
            return aacInfo.getName();
        } else {
            return musicInfo.getName();
        }
    }

    public String getFilePath() {
        return musicInfo.getFilePath();
    }

    /**
     * Local items return the AAC time as is; online durations are divided by 1000 as a long before
     * the int cast.
     */
    public int getDurationSeconds() {
        if (isLocal()) {
            return aacInfo.getTime();
        } else {
            return (int) (musicInfo.getDuration() / 1000L);
        }
    }

    public boolean isCollection() {
        return isCollection;
    }

    /**
     * True only when getPath finds an existing file.
     */
    public boolean isAvailable() {
        return getPath() != null && new File(getPath()).exists();
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    /**
     * Leaves both wrapped objects null and isLocal false, so equals is false against any other
     * instance and hashCode is 0.
     */
    public MusicManagerInfo() {
    }

    public void toggleCollection() {
        isCollection = !isCollection;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * Same source and same track: the file of a local item, the server id of an online one. A
     * favourite read back from the preferences matches the item it was saved from.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MusicManagerInfo)) {
            return false;
        }
        MusicManagerInfo that = (MusicManagerInfo) o;
        if (isLocal != that.isLocal) {
            return false;
        }
        if (isLocal) {
            return aacInfo != null && that.aacInfo != null && Objects.equals(aacInfo.getPath(), that.aacInfo.getPath());
        }
        return musicInfo != null && that.musicInfo != null && musicInfo.getId() == that.musicInfo.getId();
    }

    /**
     * Hashes the same key that equals compares, the path for local items and the id for online
     * ones, so equal items share a hash code.
     */
    @Override
    public int hashCode() {
        if (isLocal) {
            return aacInfo == null ? 0 : Objects.hashCode(aacInfo.getPath());
        }
        return musicInfo == null ? 0 : musicInfo.getId();
    }

    @Override
    public String toString() {
        return "MusicManagerInfo{" +
                "isCollection=" + isCollection +
                ", localPath='" + localPath + '\'' +
                ", musicInfo=" + musicInfo +
                ", aacInfo=" + aacInfo +
                ", isLocal=" + isLocal +
                '}';
    }
}
