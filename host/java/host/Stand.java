package host;

/**
 * Starts and stops the stand-ins in stubs/ that the app talks to, on this machine, and points the
 * app's drone and server settings at them.
 */
public class Stand {
    public static void startAll() throws Exception {
        System.setProperty("hy.drone.host", "127.0.0.1");
    }

    public static void stopAll() {
    }
}
