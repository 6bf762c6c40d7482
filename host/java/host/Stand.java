package host;

import stubs.drone.Drone;
import stubs.server.MapServer;
import stubs.server.VendorServer;

/**
 * Starts and stops the stand-ins in stubs/ that the app talks to, on this machine; each points the
 * app's settings (drone host, server hosts) at itself.
 */
public class Stand {
    public static void startAll() throws Exception {
        Drone.start().startCamera();
        VendorServer.start();
        MapServer.start();
    }

    public static void stopAll() {
        MapServer.stop();
        VendorServer.stop();
        Drone.stop();
    }
}
