/* Stand-in for the AMap search SDK (com.amap.api:search, which asks an outside server; its jar is off the class path): result codes. */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_IO_EXCEPTION = 1902;
    public static final int CODE_AMAP_ROUTE_FAIL = 3003;

    public AMapException(String message) {
        super(message);
    }
}
