/*
 * Holds a name, password and platform given to the constructor, exposed through getters only. id
 * is never assigned here and prints as 0, and toString prints all four fields.
 */
package com.hy.syma.info;

public class UserInfo {
    private int id;
    private String name;
    private String password;
    private String platform;

    public UserInfo(String name, String password, String platform) {
        this.name = name;
        this.password = password;
        this.platform = platform;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getPlatform() {
        return platform;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", password='" + password + '\'' +
                ", platform='" + platform + '\'' +
                '}';
    }
}
