/*
 * Plays the drone's side of the app's TCP, UDP and FTP links on loopback, but nothing is flown or
 * filmed. A 50 ms loop moves a simulated position from the sticks. The home point comes from the
 * phone's own GPS frames. Photos are flat coloured images and each video is one text line, written
 * to a folder that acts as the card. Tests read back what the app sent through received, frames
 * and the stick and flag accessors.
 */
package stubs.drone;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.SDLActivity;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Stand-in drone on this machine, for runs and tests. TCP JSON lines on 4646 (answers the app's
 * commands from its own state), UDP on 19798 (decodes the app's command, GPS, base, circle and
 * waypoint frames; sends status, base, version, GPS and sensor frames to the app's port 9961 from a
 * simple simulated flight), and an FTP server (Apache FtpServer) over its photo/video/thumb
 * folders under a root directory. It prints each TCP command it gets and each change of the sticks.
 * <p>
 * {@code Drone.start()} starts one in-process and points the app at it (properties hy.drone.host
 * and hy.drone.ftp.port); {@code startCamera()} adds its live video ({@link DroneCamera});
 * {@code Drone.stop()} ends it; {@code Drone.get()} is the running one.
 */
public class Drone {
    public static final int TCP_PORT = 4646;
    public static final int UDP_PORT = 19798;
    public static final int APP_UDP_PORT = 9961;
    public static final int FTP_PORT = 2121;
    public static final String FTP_USER = "ftpuser";
    public static final String FTP_PASSWORD = "FTP_PASSWORD";

    private static Drone current;

    // ------------------------------------------------------------------ state
    private final String firmware = "1.0.8";
    /**
     * Unlike a fixed hardware ID, this one changes with each instance: SD plus the low 24 bits of
     * nanoTime in upper-case hex, so a nanoTime ending 0x00A1B2C3 gives SDA1B2C3.
     */
    private final String deviceId = "SD" + Long.toHexString(System.nanoTime() & 0xFFFFFF).toUpperCase(Locale.US);
    private int region = -1;
    private int channel = 0;
    private int wifiMode = 1;
    private boolean cardOnline = true;
    private int cardFormat = 0;
    /**
     * A fixed capacity of 30 × 1024 × 1024 KB (30 GiB); cardInfo subtracts only the photo and
     * video folders' sizes, so thumbnails take no space here, unlike files on a real card.
     */
    private final int cardTotalKb = 30 * 1024 * 1024;
    private boolean recording;
    private long recordStart;

    private boolean armed;
    private double height;
    /**
     * Start position only; the app's first GPS frame moves the drone and its home to the phone's
     * own fix, where a real drone would take both from its own receiver.
     */
    private double lat = 51.4779;
    private double lon = -0.0015;
    private double heading;
    private double speed;
    private double verticalSpeed;
    private boolean homeSet;
    private double homeLat;
    private double homeLon;
    private int insCalib = 1;
    private long insCalibUntil;
    private int magCalibStep;
    private int limitHeight = 30;
    private int limitDistance = 30;
    private int magDec;
    /**
     * A fixed level that never drains in flight, so the info and sensor frames always report the
     * same value.
     */
    private final int battery = 120;

    // what the app sent
    private final List<JSONObject> commands = Collections.synchronizedList(new ArrayList<>());
    private final int[] frameCounts = new int[256];
    private int[] sticks = {128, 128, 128, 128};
    private int modeBits;
    private int flagBits;
    private int mediaBits;
    private int[] followGps = {0, 0};
    private int[] circle;
    private int[] waypoint;
    private int waypointCount;
    private final double[][] route = new double[31][];
    private int routeIndex = -1;

    // ------------------------------------------------------------------ transport
    private final File root;
    private final ServerSocket server;
    private final DatagramSocket udp;
    private final FtpServer ftp;
    private volatile boolean running = true;
    private final List<Socket> clients = Collections.synchronizedList(new ArrayList<>());
    private volatile SocketAddress app;
    private DroneCamera camera;

    public static synchronized Drone start() throws Exception {
        return start(FTP_PORT, null);
    }

    /** ftpPort: port of the FTP server; root: folder served over FTP (null = a new temp folder). */
    public static synchronized Drone start(int ftpPort, File root) throws Exception {
        if (current == null) {
            File folder = root != null ? root : Files.createTempDirectory("drone").toFile();
            // Another drone on this machine may hold the ports for a while: wait up to a minute.
            for (int tries = 0; current == null; tries++) {
                try {
                    current = new Drone(ftpPort, folder);
                } catch (BindException e) {
                    if (tries >= 120) {
                        throw e;
                    }
                    Thread.sleep(500);
                }
            }
            System.setProperty("hy.drone.host", "127.0.0.1");
            System.setProperty("hy.drone.ftp.port", String.valueOf(ftpPort));
        }
        return current;
    }

    public static synchronized void stop() {
        if (current != null) {
            current.close();
            current = null;
        }
    }

    public static synchronized Drone get() {
        return current;
    }

    private Drone(int ftpPort, File root) throws Exception {
        this.root = root;
        for (String dir : new String[]{"mnt/photo", "mnt/video", "mnt/thumb/photo", "mnt/thumb/video"}) {
            new File(root, dir).mkdirs();
        }
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        server = new ServerSocket();
        server.setReuseAddress(true);
        DatagramSocket datagrams = null;
        try {
            server.bind(new InetSocketAddress(loopback, TCP_PORT));
            datagrams = new DatagramSocket(new InetSocketAddress(loopback, UDP_PORT));
            ftp = startFtp(ftpPort);
        } catch (Exception e) {
            server.close();
            if (datagrams != null) {
                datagrams.close();
            }
            throw e.getCause() instanceof BindException ? (BindException) e.getCause() : e;
        }
        udp = datagrams;
        thread("drone-tcp", this::acceptLoop);
        thread("drone-udp", this::udpLoop);
        thread("drone-sim", this::simulationLoop);
    }

    private FtpServer startFtp(int port) throws Exception {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        factory.addListener("default", listener.createListener());
        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        BaseUser user = new BaseUser();
        user.setName(FTP_USER);
        user.setPassword(FTP_PASSWORD);
        user.setHomeDirectory(root.getAbsolutePath());
        List<Authority> authorities = new ArrayList<>();
        authorities.add(new WritePermission());
        user.setAuthorities(authorities);
        users.save(user);
        factory.setUserManager(users);
        FtpServer ftpServer = factory.createServer();
        ftpServer.start();
        return ftpServer;
    }

    private void close() {
        running = false;
        try {
            server.close();
        } catch (IOException ignored) {
        }
        synchronized (clients) {
            for (Socket s : clients) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
        }
        udp.close();
        ftp.stop();
        if (camera != null) {
            camera.close();
        }
    }

    private static void thread(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    // ------------------------------------------------------------------ reading what the app sent

    /** Every TCP command received so far, in order. */
    public List<JSONObject> received() {
        synchronized (commands) {
            return new ArrayList<>(commands);
        }
    }

    public void clearReceived() {
        commands.clear();
    }

    /** The first received TCP command with that CMD, waiting up to timeoutMs; null if none. */
    public JSONObject awaitCommand(int cmd, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            for (JSONObject json : received()) {
                if (json.optInt("CMD", -1) == cmd) {
                    return json;
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** Number of UDP frames of that type (SDLActivity.TYPE_*) received. */
    public synchronized int frames(int type) {
        return frameCounts[type & 0xFF];
    }

    /** Waits until more than count frames of that type have arrived. */
    public boolean awaitFrames(int type, int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (frames(type) <= count) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
        return true;
    }

    /** Last command frame: roll, pitch, throttle, yaw (0..255, centre 128). */
    public synchronized int[] sticks() {
        return sticks.clone();
    }

    /** Last command frame's one-shot flags byte (lock, takeoff, land, home, stop, follow, circle, point). */
    public synchronized int flags() {
        return flagBits;
    }

    /** Last command frame's media byte (photo, video, go away, turn around, fast up, display). */
    public synchronized int media() {
        return mediaBits;
    }

    /** Last phone position the app sent: longitude, latitude (degrees × 1e7). */
    public synchronized int[] followGps() {
        return followGps.clone();
    }

    /** Limits last set by a base frame: height, distance, declination. */
    public synchronized int[] limits() {
        return new int[]{limitHeight, limitDistance, magDec};
    }

    public synchronized int[] circle() {
        return circle;
    }

    public synchronized int[] waypoint() {
        return waypoint;
    }

    // ------------------------------------------------------------------ state and controls

    public File root() {
        return root;
    }

    public File photoDir() {
        return new File(root, "mnt/photo");
    }

    public File videoDir() {
        return new File(root, "mnt/video");
    }

    public String deviceId() {
        return deviceId;
    }

    public synchronized int region() {
        return region;
    }

    public synchronized int wifiMode() {
        return wifiMode;
    }

    public synchronized boolean isRecording() {
        return recording;
    }

    public synchronized boolean isArmed() {
        return armed;
    }

    public synchronized double height() {
        return height;
    }

    synchronized double heading() {
        return heading;
    }

    /** Starts the camera's live stream on this machine and points the app's video receiver at it. */
    public synchronized void startCamera() throws IOException {
        if (camera == null) {
            camera = new DroneCamera(this);
            System.setProperty("hy.drone.video.port", String.valueOf(DroneCamera.PORT));
        }
    }

    public synchronized int cardFormat() {
        return cardFormat;
    }

    /** The card needs formatting: 1 = damaged, 2 = foreign file system. */
    public synchronized void setCardFormat(int format) {
        cardFormat = format;
    }

    /** Takes the card out or puts it in, and reports it to the app (REPORT 0). */
    public void setCardOnline(boolean online) {
        synchronized (this) {
            cardOnline = online;
        }
        broadcast(json("REPORT", 0, cardInfo(), 0));
    }

    /** Runs an IMU calibration for durationMs (InsCalib 0, then 1). */
    public synchronized void calibrateImu(long durationMs) {
        // The IMU calibration here is only a timer: step sets InsCalib back to 1 once durationMs
        // has passed, whatever the drone is doing.
        insCalib = 0;
        insCalibUntil = System.currentTimeMillis() + durationMs;
    }

    public void sendStatusCode(int code) {
        sendFrame(SDLActivity.TYPE_STATUS, new byte[]{(byte) code});
    }

    public void sendErrorCode(int code) {
        sendFrame(SDLActivity.TYPE_ERROR, new byte[]{(byte) code});
    }

    // ------------------------------------------------------------------ TCP

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = server.accept();
                socket.setTcpNoDelay(true);
                clients.add(socket);
                thread("drone-tcp-client", () -> serve(socket));
            } catch (IOException e) {
                if (running) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void serve(Socket socket) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                try {
                    JSONObject request = new JSONObject(line);
                    commands.add(request);
                    System.out.println("  (drone: " + line + ")");
                    String reply = handle(request);
                    if (reply != null) {
                        write(socket, reply);
                    }
                } catch (JSONException | RuntimeException e) {
                    // a request this drone cannot read gets no answer
                    e.printStackTrace();
                }
            }
        } catch (IOException ignored) {
        } finally {
            clients.remove(socket);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void write(Socket socket, String text) {
        try {
            OutputStream out = socket.getOutputStream();
            synchronized (socket) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }

    /** Pushes one message (a JSON object, e.g. a report) to every connected app. */
    public void send(String text) {
        broadcast(text);
    }

    private void broadcast(String text) {
        synchronized (clients) {
            for (Socket s : clients) {
                write(s, text);
            }
        }
    }

    private static String json(String key, int value, Object param, int result) {
        try {
            return new JSONObject().put(key, value).put("PARAM", param).put("RESULT", result).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer to one request, from the drone's state; the ordinals are the app's CommandType. */
    private synchronized String handle(JSONObject request) throws JSONException {
        int cmd = request.getInt("CMD");
        Object param = request.opt("PARAM");
        switch (cmd) {
            case 0: // SYS_PARAM_GET
                return json("CMD", 0, new JSONObject()
                        .put("FirmWare", firmware)
                        // function 0x406: 0x400 is the image stabilisation the settings screen offers
                        .put("platform", "A7-720P-" + (0x400 | 6) + "-1-0-" + wifiMode + "-1-0002-1-1-1-4-101-0-0-0")
                        .put("region", region)
                        .put("cur_csi", channel)
                        .put("card_status", cardOnline ? 1 : 0)
                        .put("video_status", recording ? 1 : 0), 0);
            case 88: // CMD_GET_DEVICEID
                return json("CMD", 88, new JSONObject().put("deviceID", deviceId), 0);
            case 63: // CARD_INFO_GET
                return json("CMD", 63, cardInfo(), 0);
            case 62: // FORMAT
                if (!cardOnline) {
                    return json("CMD", 62, "", 1);
                }
                for (String dir : new String[]{"mnt/photo", "mnt/video", "mnt/thumb/photo", "mnt/thumb/video"}) {
                    File[] files = new File(root, dir).listFiles();
                    for (File f : files == null ? new File[0] : files) {
                        f.delete();
                    }
                }
                cardFormat = 0;
                return json("CMD", 62, "", 0);
            case 100: // CMD_GET_VIDEO_STATUS
                return json("CMD", 100, new JSONObject().put("recording", recording ? 1 : 0), 0);
            case 81: { // SWITCH_5G [region code, channel]
                JSONArray pair = (JSONArray) param;
                region = pair.getInt(0);
                channel = pair.getInt(1);
                wifiMode = channel > 2 ? 2 : 1;
                return json("CMD", 81, "", 0);
            }
            case 56: { // DEL_FILE {"type":1 photo|2 video,"files":[names]}
                JSONObject files = (JSONObject) param;
                String kind = files.getInt("type") == 2 ? "video" : "photo";
                JSONArray names = files.getJSONArray("files");
                int missing = 0;
                for (int i = 0; i < names.length(); i++) {
                    String name = names.getString(i);
                    // a video is named by its thumbnail (X.jpg for X.mp4)
                    String file = kind.equals("video") ? name.replace(".jpg", ".mp4") : name;
                    if (!new File(root, "mnt/" + kind + "/" + file).delete()) {
                        missing++;
                    }
                    new File(root, "mnt/thumb/" + kind + "/" + thumbName(name)).delete();
                }
                System.out.println("  (drone card: mnt/" + kind + " holds " + Arrays.toString(new File(root, "mnt/" + kind).list()) + ")");
                return json("CMD", 56, "", missing == 0 ? 0 : 1);
            }
            case 97: // CMD_IMG_RC_CAPTURE
                return json("CMD", 97, takePhoto(), 0);
            case 98: // CMD_VID_RC_START
                startRecording();
                return json("CMD", 98, "", 0);
            case 99: // CMD_VID_RC_STOP
                return json("CMD", 99, stopRecording(), 0);
            case 71: // FIRMWARE_UPDATE: this firmware is current
                return json("CMD", 71, firmware, 0);
            case 78: // MAX is the app's own disconnect marker
                return null;
            default:
                // Every command without a case above is acknowledged with RESULT 0 and changes
                // nothing, so the app sees success for actions this drone never performs.
                return json("CMD", cmd, "", 0);
        }
    }

    private JSONObject cardInfo() {
        try {
            File[] photos = photoDir().listFiles();
            File[] videos = videoDir().listFiles();
            long usedBytes = 0;
            for (File[] files : new File[][]{photos, videos}) {
                for (File f : files == null ? new File[0] : files) {
                    usedBytes += f.length();
                }
            }
            int used = cardOnline ? (int) (usedBytes / 1024) : 0;
            int total = cardOnline ? cardTotalKb : 0;
            return new JSONObject().put("online", cardOnline ? 1 : 0).put("totalSpace", total)
                    .put("freeSpace", total - used).put("usedSpace", used).put("format", cardOnline ? cardFormat : 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ media on the card

    private static String stamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    private static String thumbName(String name) {
        int dot = name.lastIndexOf('.');
        return (dot < 0 ? name : name.substring(0, dot)) + ".jpg";
    }

    /**
     * Stands in for the camera: a single-colour image with the current height written on it, such
     * as 2.5 m at mid-height. The height is read through height() because the parameter of that
     * name is the pixel height.
     */
    private void writeJpeg(File file, int width, int height, Color color) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.drawString(String.format(Locale.US, "%.1f m", height()), 4, height / 2);
        g.dispose();
        try {
            ImageIO.write(image, "jpg", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private synchronized String takePhoto() {
        if (!cardOnline) {
            return "";
        }
        // Photos are 320×180 and their thumbnails 96×54, both flat blue, and each is named by the
        // local time to the millisecond.
        String name = stamp() + ".jpg";
        writeJpeg(new File(photoDir(), name), 320, 180, new Color(40, 90, 160));
        writeJpeg(new File(root, "mnt/thumb/photo/" + name), 96, 54, new Color(40, 90, 160));
        return name;
    }

    private synchronized void startRecording() {
        if (cardOnline && !recording) {
            recording = true;
            recordStart = System.currentTimeMillis();
        }
    }

    /**
     * Ends the recording and stores it. The stand-in has no camera, so the file holds the flight's
     * log lines (time, height, position) rather than encoded video.
     */
    private synchronized String stopRecording() {
        if (!recording) {
            return "";
        }
        recording = false;
        String name = stamp() + ".mp4";
        try (FileOutputStream out = new FileOutputStream(new File(videoDir(), name))) {
            out.write(String.format(Locale.US, "%d ms %.2f m %.6f %.6f%n",
                    System.currentTimeMillis() - recordStart, height, lat, lon).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
        writeJpeg(new File(root, "mnt/thumb/video/" + thumbName(name)), 96, 54, new Color(160, 60, 40));
        return name;
    }

    // ------------------------------------------------------------------ UDP in

    private void udpLoop() {
        byte[] buffer = new byte[1024];
        while (running) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                udp.receive(packet);
            } catch (IOException e) {
                continue;
            }
            app = new InetSocketAddress(packet.getAddress(), APP_UDP_PORT);
            byte[] data = new byte[packet.getLength()];
            System.arraycopy(buffer, 0, data, 0, data.length);
            int offset = 0;
            // Send mode 4 puts [0x48][packet type][header length][inner length] (and more header
            // bytes) before the frame.
            if (data.length > 4 && (data[0] & 0xFF) == 0x48) {
                offset = data[2] & 0xFF;
            }
            decode(data, offset);
        }
    }

    private synchronized void decode(byte[] data, int o) {
        if (data.length < o + 4 || (data[o] & 0xFF) != SDLActivity.FRAME_HEAD) {
            return;
        }
        int type = data[o + 1] & 0xFF;
        int n = data[o + 2] & 0xFF;
        if (data.length < o + n + 4) {
            return;
        }
        byte[] frame = new byte[n + 4];
        System.arraycopy(data, o, frame, 0, n + 4);
        if (SDLActivity.checksum(frame, n) != frame[n + 3]) {
            return;
        }
        // Mode 4 re-wraps the short base frame with 8 zero bytes after the length.
        int p = type == SDLActivity.TYPE_BASE && n == 15 ? 11 : 3;
        frameCounts[type]++;
        switch (type) {
            case SDLActivity.TYPE_COMMAND:
                onCommand(frame, n);
                break;
            case SDLActivity.TYPE_GPS:
                followGps = new int[]{SDLActivity.getInt(frame, p), SDLActivity.getInt(frame, p + 4)};
                if (!homeSet) {
                    homeSet = true;
                    lat = homeLat = followGps[1] / 1e7;
                    lon = homeLon = followGps[0] / 1e7;
                }
                break;
            case SDLActivity.TYPE_BASE:
                limitHeight = SDLActivity.getUShort(frame, p);
                limitDistance = SDLActivity.getUShort(frame, p + 2);
                magDec = SDLActivity.getShort(frame, p + 4);
                break;
            case SDLActivity.TYPE_CIRCLE:
                circle = new int[]{SDLActivity.getInt(frame, 3), SDLActivity.getInt(frame, 7),
                        frame[11] & 0xFF, frame[12] & 0xFF, frame[13] & 0xFF, frame[14] & 0xFF};
                break;
            case SDLActivity.TYPE_WAYPOINT:
                waypoint = new int[]{frame[3] & 0xFF, SDLActivity.getInt(frame, 4), SDLActivity.getInt(frame, 8),
                        frame[12] & 0xFF, frame[13] & 0xFF, frame[14] & 0xFF};
                // point 0 starts a new route; each point is answered with the count held
                if (waypoint[0] <= waypointCount && waypoint[0] < route.length) {
                    waypointCount = waypoint[0] + 1;
                    route[waypoint[0]] = new double[]{waypoint[2] / 1e7, waypoint[1] / 1e7};
                }
                sendFrame(SDLActivity.TYPE_BASE_INFO, basePayload());
                break;
            default:
                break;
        }
    }

    private void onCommand(byte[] f, int n) {
        int[] was = sticks;
        sticks = new int[]{f[3] & 0xFF, f[4] & 0xFF, f[5] & 0xFF, f[6] & 0xFF};
        if (!Arrays.equals(was, sticks)) {
            System.out.println("  (drone: roll " + sticks[0] + " pitch " + sticks[1] + " throttle " + sticks[2] + " yaw " + sticks[3] + ")");
        }
        int modes = f[9] & 0xFF;
        int flags = f[10] & 0xFF;
        int media = f[11] & 0xFF;
        int risen = flags & ~flagBits;
        if ((risen & 1) != 0) {
            armed = !armed;
        }
        // Take-off is instant: the height jumps to at least 1.2 m in one step, with no climb.
        if ((risen & 2) != 0) {
            armed = true;
            height = Math.max(height, 1.2);
        }
        // Landing and return home are instant too: height drops to 0, and for bit 8 with a home
        // set, the position jumps straight back to home.
        if ((risen & 4) != 0 || (risen & 8) != 0) {
            height = 0;
            armed = false;
            routeIndex = -1;
            if ((risen & 8) != 0 && homeSet) {
                lat = homeLat;
                lon = homeLon;
            }
        }
        if ((risen & 0x80) != 0 && armed && waypointCount > 0) {
            routeIndex = 0;
        }
        if ((media & ~mediaBits & 1) != 0) {
            takePhoto();
        }
        if ((media & ~mediaBits & 2) != 0) {
            if (recording) {
                stopRecording();
            } else {
                startRecording();
            }
        }
        if ((modes & ~modeBits & 0x40) != 0) {
            calibrateImu(1500);
        }
        if ((modes & ~modeBits & 0x80) != 0) {
            // Compass calibration runs by itself: step advances it once per 50 ms tick from 1 to
            // 119, about 5.9 s, without the drone being turned.
            magCalibStep = 1;
        }
        modeBits = modes;
        flagBits = flags;
        mediaBits = media;
    }

    // ------------------------------------------------------------------ simulation and UDP out

    private void simulationLoop() {
        int tick = 0;
        while (running) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
            step(0.05);
            if (app != null && tick % 2 == 0) {
                sendFrame(SDLActivity.TYPE_INFO, infoPayload());
                if (tick % 10 == 0) {
                    sendFrame(SDLActivity.TYPE_GPS_INFO, gpsPayload());
                    sendFrame(SDLActivity.TYPE_TMP_INFO, tmpPayload());
                }
                if (tick % 40 == 0) {
                    sendFrame(SDLActivity.TYPE_BASE_INFO, basePayload());
                    sendFrame(SDLActivity.TYPE_VERSION, "V" + firmware);
                }
            }
            tick++;
        }
    }

    /** Sticks move the drone while armed: throttle climbs or sinks (2 m/s), pitch and roll move it (5 m/s). */
    private synchronized void step(double dt) {
        if (insCalib == 0 && System.currentTimeMillis() >= insCalibUntil) {
            insCalib = 1;
        }
        // progress stops at 119: the app reads 120 as a timeout
        if (magCalibStep > 0 && magCalibStep < 119) {
            magCalibStep++;
        }
        if (!armed) {
            speed = 0;
            verticalSpeed = 0;
            return;
        }
        if (routeIndex >= 0 && height > 0) {
            // point flight: straight to each held point in turn at 5 m/s
            double[] p = route[routeIndex];
            // A flat-earth model with 111320 m per degree of latitude, scaled by cos(latitude) for
            // longitude. Each tick moves at most 5 × 0.05 = 0.25 m toward the point, with no
            // turning or acceleration, and the point counts as reached once it is within that
            // distance.
            double metresEast = 111320.0 * Math.cos(Math.toRadians(lat));
            double north = (p[0] - lat) * 111320.0;
            double east = (p[1] - lon) * metresEast;
            double d = Math.hypot(north, east);
            double step = Math.min(d, 5 * dt);
            if (d > 0) {
                lat += north / d * step / 111320.0;
                lon += east / d * step / metresEast;
            }
            speed = step / dt;
            if (d <= 5 * dt && ++routeIndex >= waypointCount) {
                routeIndex = -1;
            }
            return;
        }
        // Sticks set speeds directly, with no inertia or wind. Full throttle (255) gives (255 −
        // 128) / 128 × 2 ≈ 1.98 m/s up, full pitch about 4.96 m/s, and yaw turns up to about 89
        // degrees a second.
        double throttle = (sticks[2] - 128) / 128.0;
        double forward = (sticks[1] - 128) / 128.0 * 5;
        double right = (sticks[0] - 128) / 128.0 * 5;
        heading = (heading + (sticks[3] - 128) / 128.0 * 90 * dt + 360) % 360;
        verticalSpeed = throttle * 2;
        // Height is clamped to the limit from the last base frame (30 m until one arrives) and to
        // 0 at the ground.
        height = Math.min(limitHeight, Math.max(0, height + verticalSpeed * dt));
        if (height > 0) {
            double rad = Math.toRadians(heading);
            double north = (forward * Math.cos(rad) - right * Math.sin(rad)) * dt;
            double east = (forward * Math.sin(rad) + right * Math.cos(rad)) * dt;
            lat += north / 111320.0;
            lon += east / (111320.0 * Math.cos(Math.toRadians(lat)));
            speed = Math.hypot(forward, right);
        } else {
            speed = 0;
        }
    }

    private void sendFrame(int type, String text) {
        byte[] p = new byte[8];
        byte[] b = text.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(b, 0, p, 0, Math.min(8, b.length));
        sendFrame(type, p);
    }

    private void sendFrame(int type, byte[] payload) {
        SocketAddress target = app;
        if (target == null) {
            return;
        }
        byte[] frame = new byte[payload.length + 4];
        SDLActivity.frame(frame, type, payload);
        try {
            udp.send(new DatagramPacket(frame, frame.length, target));
        } catch (IOException ignored) {
        }
    }

    private synchronized byte[] infoPayload() {
        byte[] p = new byte[32];
        SDLActivity.putShort(p, 4, (int) heading);
        p[6] = 0x0F; // ins, baro, mag, gps initialised
        p[7] = (byte) (insCalib | (magCalibStep == 0 || magCalibStep >= 60 ? 2 : 0) | (magCalibStep == 0 || magCalibStep >= 119 ? 4 : 0));
        p[8] = (byte) (insCalib == 0 ? 1 : magCalibStep);
        p[9] = (byte) battery;
        p[10] = (byte) ((armed ? 8 : 0) | (height == 0 && !armed ? 64 : 0));
        p[11] = (byte) (homeSet ? 1 : 0);
        p[13] = (byte) (recording ? 2 : 0);
        p[15] = (byte) (homeSet ? 12 : 0);
        p[16] = (byte) (homeSet ? 1 : 0);
        p[17] = (byte) (homeSet ? 3 : 0);
        p[18] = (byte) (homeSet ? 1 : 0);
        p[22] = 3;
        p[24] = (byte) magDec;
        for (int i = 0; i < 4; i++) {
            p[27 + i] = (byte) sticks[i];
        }
        p[31] = 100;
        return p;
    }

    private synchronized byte[] gpsPayload() {
        byte[] p = new byte[16];
        SDLActivity.putInt(p, 0, (int) (lon * 1e7));
        SDLActivity.putInt(p, 4, (int) (lat * 1e7));
        SDLActivity.putShort(p, 8, (int) (height * 10));
        double dn = (lat - homeLat) * 111320.0;
        double de = (lon - homeLon) * 111320.0 * Math.cos(Math.toRadians(lat));
        SDLActivity.putShort(p, 10, homeSet ? (int) Math.hypot(dn, de) : 0);
        SDLActivity.putShort(p, 12, (int) (speed * 10));
        SDLActivity.putShort(p, 14, (int) (verticalSpeed * 10));
        return p;
    }

    private synchronized byte[] tmpPayload() {
        byte[] p = new byte[38];
        SDLActivity.putShort(p, 10, 4096); // acc z: 1 g
        SDLActivity.putShort(p, 18, (int) (height * 100));
        p[20] = (byte) battery;
        p[21] = (byte) (homeSet ? 12 : 0);
        SDLActivity.putShort(p, 24, (int) heading);
        p[26] = (byte) (0x0F | (homeSet ? 0x20 | 0xC0 : 0));
        SDLActivity.putInt(p, 27, (int) (lon * 1e7));
        SDLActivity.putInt(p, 31, (int) (lat * 1e7));
        p[35] = 25;
        p[36] = (byte) (armed ? 40 : 2);
        p[37] = (byte) (armed ? 40 : 2);
        return p;
    }

    private synchronized byte[] basePayload() {
        byte[] p = new byte[13];
        byte[] name = "DRONE   ".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(name, 0, p, 0, 8);
        SDLActivity.putShort(p, 8, limitHeight);
        SDLActivity.putShort(p, 10, limitDistance);
        p[12] = (byte) waypointCount;
        return p;
    }
}
