/*
 * Stand-in for the vendor's HTTP server (the real one can't be had): a small JDK HttpServer on
 * 127.0.0.1 that keeps its own accounts, mailed codes, activations and uploads in memory and
 * answers the app's calls with the JSON envelope the app builds and parses:
 * request {"id","sign","ver","params"}, reply {"id","code","msg","params"}.
 * More endpoints are added with route(path, handler).
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * A static block registers the built-in handlers in ROUTES and loads the music folder before any
 * start(). start(port) binds a single context at the root. Its dispatch strips leading slashes,
 * looks the path up in ROUTES, turns a JSONException into HTTP 400 and a RuntimeException into
 * 500, and closes the exchange in every case. Handlers parse the envelope with request() and
 * answer through reply() or send(). Accounts are keyed as "platform:name", so the e-mail code
 * endpoints look for "email:" plus the address. State lives in static collections and counters
 * that stop() leaves in place, so a later start() sees the same accounts, activations and uploads,
 * while start(port) on a running server ignores the port and only points the host settings here
 * again.
 */
public final class VendorServer {

    /** Port to listen on; 0 or unset picks a free one. */
    public static final String PORT_PROPERTY = "stub.server.port";
    /** The app's host settings (network.NetConstant) that start() points at this server. */
    public static final List<String> HOST_PROPERTIES = new ArrayList<>(List.of(
            "host.app.example", "host.service.example", "host.service.example.8081",
            "host.app.vendor.example.8081", "host.media.example.8081"));

    /** Answers one call: the request body in, the reply written through VendorServer.reply/send. */
    public interface Handler {
        void handle(HttpExchange exchange, byte[] body) throws IOException, JSONException;
    }

    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    // state
    private static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    private static final Map<String, String> MAILBOX = new ConcurrentHashMap<>();
    private static final Map<String, int[]> PLATFORMS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> APPS = new ConcurrentHashMap<>();
    private static final Map<Integer, JSONObject> APP_INFO = new ConcurrentHashMap<>();
    private static final List<String> ONLINE = Collections.synchronizedList(new ArrayList<>());
    private static final List<String> UPLOADS = Collections.synchronizedList(new ArrayList<>());
    private static int nextUserId = 1000;
    private static int nextPlatformId = 1;
    private static int nextAppId = 1;

    /** Folder of .aac files served as the online music; default: the app's own aacFolder assets. */
    public static final String MUSIC_DIR_PROPERTY = "stub.music.dir";
    private static final List<JSONObject> MUSIC = Collections.synchronizedList(new ArrayList<>());

    private static HttpServer server;
    private static int lastPort;

    private static final class Account {
        final int id;
        final String platform;
        String password;

        Account(int id, String platform, String password) {
            this.id = id;
            this.platform = platform;
            this.password = password;
        }
    }

    static {
        route("hyChip3/user/login", VendorServer::login);
        route("hyChip3/user/register", VendorServer::register);
        route("hyChip3/user/emailRegisterCode", VendorServer::emailRegisterCode);
        route("hyChip3/user/emailPasswordCode", VendorServer::emailPasswordCode);
        route("hyChip3/user/updatePassword", VendorServer::updatePassword);
        route("hyChip3/user/deregister", VendorServer::deregister);
        route("hyChip3/platform/activate", VendorServer::activatePlatform);
        route("hyChip3/appInfo/activate", VendorServer::activateApp);
        route("hyChip3/appInfo/online", VendorServer::online);
        route("hyChip/upload/params", VendorServer::upload);
        route("hyChip/musicInfo/findPage", VendorServer::findPage);
        loadMusic(new File(System.getProperty(MUSIC_DIR_PROPERTY, "src/main/assets/aacFolder")));
    }

    private VendorServer() {
    }

    /** Starts on the port of stub.server.port (or the last one used, or a free one); returns it. */
    public static synchronized int start() throws IOException {
        return start(Integer.getInteger(PORT_PROPERTY, lastPort));
    }

    /** Starts on that port (0: a free one) unless already running, and points the app's hosts here. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "vendor-server");
                t.setDaemon(true);
                return t;
            }));
            server.createContext("/", VendorServer::dispatch);
            server.start();
            lastPort = server.getAddress().getPort();
        }
        for (String property : HOST_PROPERTIES) {
            System.setProperty(property, url());
        }
        return lastPort;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static synchronized int port() {
        return lastPort;
    }

    /** http://127.0.0.1:PORT/ */
    public static String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Adds or replaces the handler of a path (no leading slash). */
    public static void route(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    // what a user or a test can look at

    /** The last code mailed to that address, or null. */
    public static String mail(String address) {
        return MAILBOX.get(address);
    }

    public static boolean hasAccount(String platform, String name) {
        return ACCOUNTS.containsKey(platform + ":" + name);
    }

    /** The activated app's last reported fields, or null. */
    public static JSONObject appInfo(int appId) {
        return APP_INFO.get(appId);
    }

    /** uuids of the online reports received, in order. */
    public static List<String> onlineReports() {
        return new ArrayList<>(ONLINE);
    }

    /** "sight gesture filename size" of each upload received, in order. */
    public static List<String> uploads() {
        return new ArrayList<>(UPLOADS);
    }

    // envelope

    private static void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Handler handler = ROUTES.get(path);
            byte[] body = readAll(exchange.getRequestBody());
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                handler.handle(exchange, body);
            }
        } catch (JSONException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    public static JSONObject request(byte[] body) throws JSONException {
        return new JSONObject(new String(body, StandardCharsets.UTF_8));
    }

    /** Writes {"id","code","msg","params"} with HTTP 200. */
    public static void reply(HttpExchange exchange, JSONObject request, String code, String msg, Object params)
            throws IOException, JSONException {
        JSONObject reply = new JSONObject();
        reply.put("id", request.optString("id", ""));
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("params", params == null ? JSONObject.NULL : params);
        send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // hyChip3/user/*: params {"platform","name","password"} or the e-mail as a string

    private static Account account(JSONObject user) {
        return ACCOUNTS.get(user.optString("platform") + ":" + user.optString("name"));
    }

    private static void login(HttpExchange exchange, byte[] body) throws IOException, JSONException {
        JSONObject request = request(body);
        JSONObject user = request.getJSONObject("params");
        Account account = account(user);
        if (account == null) {
            reply(exchange, request, "-102", "account does not exist", null);
        } else if (!account.password.equals(user.optString("password"))) {
            reply(exchange, request, "-103", "wrong password", null);
        } else {
            reply(exchange, request, "200", "Success", account.id);
        }
    }

    private static synchronized void register(HttpExchange exchange, byte[] body) throws IOException, JSONException {
        JSONObject request = request(body);
        JSONObject user = request.getJSONObject("params");
        if (account(user) != null) {
            reply(exchange, request, "-101", "already registered", null);
            return;
        }
        String platform = user.optString("platform");
        ACCOUNTS.put(platform + ":" + user.optString("name"), new Account(nextUserId++, platform, user.optString("password")));
        reply(exchange, request, "200", "Success", null);
    }

    /** Mails a new code to that address: kept as its last mail and printed, where its reader sees it. */
    private static String mailCode(String address) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        MAILBOX.put(address, code);
        System.out.println("  (mail to " + address + ": your verification code is " + code + ")");
        return code;
    }

    private static void emailRegisterCode(HttpExchange exchange, byte[] body) throws IOException, JSONException {
        JSONObject request = request(body);
        String address = request.getString("params");
        if (ACCOUNTS.containsKey("email:" + address)) {
            reply(exchange, request, "msg_register_repeat", "already registered", null);
        } else {
            reply(exchange, request, "200", "Success", mailCode(address));
        }
    }

    private static void emailPasswordCode(HttpExchange exchange, byte[] body) throws IOException, JSONException {
        JSONObject request = request(body);
        String address = request.getString("params");
        if (!ACCOUNTS.containsKey("email:" + address)) {
            reply(exchange, request, "-102", "account does not exist", null);
        } else {
            reply(exchange, request, "200", "Success", mailCode(address));
        }
    }

    /** An empty password only asks whether the account exists. */
    private static void updatePassword(HttpExchange exchange, byte[] body) throws IOException, JSONException {
        JSONObject request = request(body);
        JSONObject user = request.getJSONObject("params");
        Account account = account(user);
        if (account == null) {
            reply(exchange, request, "-102", "account does not exist", null);
            return;
        }
        if (!user.optString("password").isEmpty()) {
            account.password = user.optString("password");
        }
        reply(exchange, request, "200", "Success", null);
    }

    private static void deregister(HttpExchange exchange, byte[] body) throws IOException, JSONException {
        JSONObject request = request(body);
        JSONObject user = request.getJSONObject("params");
        Account account = account(user);
        if (account == null) {
            reply(exchange, request, "-102", "account does not exist", null);
        } else if (!account.password.equals(user.optString("password"))) {
            reply(exchange, request, "-103", "wrong password", null);
        } else {
            ACCOUNTS.remove(user.optString("platform") + ":" + user.optString("name"));
            reply(exchange, request, "200", "Success", null);
        }
    }

    // hyChip3/platform/activate: params = the drone's platform text; hyChip3/appInfo/*: params = AppInfo

    private static synchronized void activatePlatform(HttpExchange exchange, byte[] body) throws IOException, JSONException {
        JSONObject request = request(body);
        String platform = request.getString("params");
        int[] ids = PLATFORMS.get(platform);
        if (ids == null) {
            ids = new int[]{Math.abs(platform.hashCode() % 100), nextPlatformId++};
            PLATFORMS.put(platform, ids);
        }
        JSONObject params = new JSONObject();
        params.put("platformFactoryId", ids[0]);
        params.put("platformId", ids[1]);
        System.out.println("  (vendor server: platform " + platform + " activated, id " + ids[1] + ")");
        reply(exchange, request, "200", "Success", params);
    }

    private static synchronized void activateApp(HttpExchange exchange, byte[] body) throws IOException, JSONException {
        JSONObject request = request(body);
        JSONObject app = request.getJSONObject("params");
        String uuid = app.optString("uuid");
        Integer appId = APPS.get(uuid);
        if (appId == null) {
            appId = nextAppId++;
            APPS.put(uuid, appId);
        }
        APP_INFO.put(appId, app);
        System.out.println("  (vendor server: app " + appId + " activated at " + app.opt("lat") + "," + app.opt("lon") + ")");
        reply(exchange, request, "200", "Success", appId);
    }

    private static void online(HttpExchange exchange, byte[] body) throws IOException, JSONException {
        JSONObject request = request(body);
        JSONObject app = request.getJSONObject("params");
        Integer appId = APPS.get(app.optString("uuid"));
        if (appId == null || appId != app.optInt("appId")) {
            reply(exchange, request, "-102", "app not activated", null);
            return;
        }
        APP_INFO.put(appId, app);
        ONLINE.add(app.optString("uuid"));
        System.out.println("  (vendor server: app " + appId + " online at " + app.opt("lat") + "," + app.opt("lon") + ")");
        reply(exchange, request, "200", "Success", null);
    }

    // hyChip/upload/params: multipart parts gesture, sight (text) and file

    private static void upload(HttpExchange exchange, byte[] body) throws IOException, JSONException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            send(exchange, 400, "text/plain", "not multipart".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String sight = null, gesture = null, fileName = null;
        int size = -1;
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            String name = attribute(headers, "name");
            if ("sight".equals(name)) {
                sight = content;
            } else if ("gesture".equals(name)) {
                gesture = content;
            } else if ("file".equals(name)) {
                fileName = attribute(headers, "filename");
                size = content.length();
            }
        }
        if (sight == null || gesture == null || fileName == null) {
            send(exchange, 400, "text/plain", "parts gesture, sight and file are needed".getBytes(StandardCharsets.UTF_8));
            return;
        }
        UPLOADS.add(sight + " " + gesture + " " + fileName + " " + size);
        reply(exchange, new JSONObject(), "200", "Success", null);
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    // hyChip/musicInfo/findPage?start=&size=: a page of the music held; media/<id>.aac: one track

    private static void loadMusic(File dir) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".aac"));
        if (files == null) {
            return;
        }
        java.util.Arrays.sort(files);
        for (File file : files) {
            try {
                String name = file.getName().replace(".aac", "");
                addMusic("Online " + name.substring(name.indexOf('_') + 1), Files.readAllBytes(file.toPath()));
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /** Adds an ADTS AAC track to the music list and serves it at its filePath; returns its entry. */
    public static JSONObject addMusic(String name, byte[] aac) throws JSONException {
        int id = MUSIC.size() + 1;
        String filePath = "media/" + id + ".aac";
        JSONObject track = new JSONObject();
        track.put("id", id);
        track.put("name", name);
        track.put("author", "");
        track.put("album", "");
        track.put("thumbPath", "");
        track.put("filePath", filePath);
        track.put("duration", adtsDurationMs(aac));
        track.put("hot", 0);
        track.put("quality", 0);
        track.put("bitrate", 0);
        track.put("basicType", 0);
        track.put("listType", 0);
        track.put("UUID", UUID.randomUUID().toString());
        MUSIC.add(track);
        route(filePath, (exchange, body) -> send(exchange, 200, "audio/aac", aac));
        return track;
    }

    /** 1024 samples per ADTS frame at the rate its header names. */
    private static long adtsDurationMs(byte[] aac) {
        int[] rates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
        long samples = 0;
        int rate = 44100;
        int i = 0;
        while (i + 7 <= aac.length && (aac[i] & 0xFF) == 0xFF && (aac[i + 1] & 0xF0) == 0xF0) {
            rate = rates[Math.min((aac[i + 2] >> 2) & 0x0F, rates.length - 1)];
            int length = ((aac[i + 3] & 0x03) << 11) | ((aac[i + 4] & 0xFF) << 3) | ((aac[i + 5] & 0xE0) >> 5);
            if (length < 7) {
                break;
            }
            samples += 1024;
            i += length;
        }
        return samples * 1000 / rate;
    }

    private static void findPage(HttpExchange exchange, byte[] body) throws IOException {
        int start = 0, size = 20;
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals("start")) {
                start = Integer.parseInt(kv[1]);
            } else if (kv.length == 2 && kv[0].equals("size")) {
                size = Integer.parseInt(kv[1]);
            }
        }
        JSONArray page = new JSONArray();
        synchronized (MUSIC) {
            for (int i = Math.max(start, 0); i < MUSIC.size() && i < start + size; i++) {
                page.put(MUSIC.get(i));
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", page.toString().getBytes(StandardCharsets.UTF_8));
    }
}
