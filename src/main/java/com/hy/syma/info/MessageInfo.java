/*
 * Holds an id set at construction together with fixed sign and version strings. Nothing here
 * changes them after creation, and toString prints version under the key ver.
 */
package com.hy.syma.info;

public class MessageInfo {

    private String id;
    private String sign = "F7 mini";
    private String version = "2.0";

    public MessageInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getSign() {
        return sign;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "MessageInfo{" +
                "id='" + id + '\'' +
                ", sign='" + sign + '\'' +
                ", ver='" + version + '\'' +
                '}';
    }

}
