/*
 * Serializable record of one music track, holding its id, name, author, album, paths, duration,
 * numeric hot, quality and bitrate values, type codes and a UUID string. Plain getters and setters
 * hold the values, except getFilePath, which prefixes the stored path with a base address.
 */
package org.libsdl.app;

import java.io.Serializable;

public class MusicInfo implements Serializable {
    private int id;
    private String name;
    private String author;
    private String album;
    private String thumbPath;
    private String filePath;
    private long duration;
    private int hot;
    private int quality;
    private int bitrate;
    private int basicType;
    private int listType;
    private String UUID;

    public String getAlbum() {
        return album;
    }

    public String getAuthor() {
        return author;
    }

    public int getBasicType() {
        return basicType;
    }

    public int getBitrate() {
        return bitrate;
    }

    public long getDuration() {
        return duration;
    }

    // The stored path is relative to the media server
    public String getFilePath() {
        // The base comes from the system property named in the call, or from the built-in default
        // when that property is unset. The two parts are joined by plain concatenation, so the
        // base must end with a slash and the stored path must not begin with one. setFilePath and
        // toString work with the stored relative value.
        return System.getProperty("host.media.example.8081", "http://media.example:8081/")+filePath;
    }

    public int getHot() {
        return hot;
    }

    public int getId() {
        return id;
    }

    public int getListType() {
        return listType;
    }

    public String getName() {
        return name;
    }

    public int getQuality() {
        return quality;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getUUID() {
        return UUID;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBasicType(int basicType) {
        this.basicType = basicType;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    @Override
    public String toString() {
        // Prints the stored relative filePath, not the prefixed value that getFilePath returns.
        return "MusicInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", author='" + author + '\'' +
                ", album='" + album + '\'' +
                ", thumbPath='" + thumbPath + '\'' +
                ", filePath='" + filePath + '\'' +
                ", duration=" + duration +
                ", hot=" + hot +
                ", quality=" + quality +
                ", bitrate=" + bitrate +
                ", basicType=" + basicType +
                ", listType=" + listType +
                ", UUID='" + UUID + '\'' +
                '}';
    }
}
