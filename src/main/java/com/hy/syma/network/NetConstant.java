package com.hy.syma.network;

public class NetConstant {
    public static final String VER = "1.0.5";

    public static final String HEAD = "head";
    public static final String HEAD_ITEM_MUSIC1 = "music1";
    public static final String HEAD_ITEM_MV = "mv";

    public static final String HOST_HEAD = HEAD + ":" + HEAD_ITEM_MUSIC1;
    public static final String HOST_URL = System.getProperty("host.service.example.8081", "http://service.example:8081/");

    public static final String HOST_MV_HEAD = HEAD + ":" + HEAD_ITEM_MV;
    public static final String HOST_MV_URL = System.getProperty("host.service.example", "http://service.example/");
    public static final String BASE_URL = System.getProperty("host.app.example", "http://app.example/");

}
