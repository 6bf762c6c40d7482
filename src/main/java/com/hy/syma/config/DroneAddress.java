package com.hy.syma.config;

/**
 * The drone's address on its Wi-Fi network. System property hy.drone.host overrides it (runs and
 * tests point it at this machine); hy.drone.ftp.port overrides the FTP port.
 */
public class DroneAddress {

    public static String host() {
        return System.getProperty("hy.drone.host", "192.168.100.1");
    }

    /** The alternative address TcpManager uses when its configured host is on. */
    public static String configuredHost() {
        return System.getProperty("hy.drone.host", "192.168.100.120");
    }

    public static int ftpPort() {
        return Integer.getInteger("hy.drone.ftp.port", 21);
    }
}
