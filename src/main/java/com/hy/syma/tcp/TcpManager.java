/*
 * Android Service that keeps one TCP link to the drone host on port 4646 and rebuilds it when it
 * drops. ConnectThread retries connectSocket every 500 ms until a link is up. A new link sends a
 * parameter request and starts a ReceiveThread, which reads the socket, splits each read into JSON
 * messages, stores firmware and camera details from the parameter reply, and hands messages or raw
 * bytes to TcpDispatcher listeners. Read errors, write errors, end of stream and Wi-Fi being
 * switched off all tear down through closeSocket, which shares the service's lock, flags, streams
 * and threads with connectSocket. onCreate attaches the service to TcpDispatcher, and other code
 * sends through that dispatcher.
 */
package com.hy.syma.tcp;

import org.json.JSONException;
import org.json.JSONObject;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.hy.syma.HyApplication;
import com.hy.syma.config.CommandType;
import com.hy.syma.config.DroneAddress;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.config2.WifiMonitor;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.model.CameraInfo;
import com.hy.syma.model.JsonInfo;
import com.hy.syma.util.ByteUtils;
import com.hy.syma.util.ItemTypeFilter;
import com.hy.syma.util.CommandBuilder;
import com.hy.syma.util.Utils2;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Arrays;

/**
 * WiFi 连接控制，数据发送与接收
 */
public class TcpManager extends Service implements WifiMonitor.WifiListener {
    private static final String TAG = "TcpManager";
    private TcpDispatcher dispatcher;
    private FlightLinkManager appStatus;
    private AppPreferences deviceStore;
    /**
     * When true, connectSocket dials serverHost instead of DroneAddress.host(); being static, it
     * applies to every instance.
     */
    private static boolean useConfiguredHost = false;
    private WifiMonitor wifiHelper;
    private String serverHost = DroneAddress.configuredHost();
    /**
     * Set true once a firmware parameter reply has been stored, or once the parse-error path
     * stores its fallback camera info. closeSocket clears it when a socket existed.
     */
    private boolean ready;
    protected static int serverPort = 4646;
    /**
     * Gates all logging in this class.
     */
    private static boolean debug = true;
    private Socket socket;
    /**
     * True from a successful connectSocket until the next closeSocket; while it is set,
     * connectSocket makes no new attempt.
     */
    private boolean connected = false;
    /**
     * Text goes through writer, while sendBytes writes straight to outputStream. Both wrap the
     * same socket stream.
     */
    private BufferedWriter writer = null;
    private OutputStream outputStream = null;
    private InputStream inputStream = null;
    private static SocketAddress serverAddress;
    private static String currentServerAddress;
    /**
     * closeSocket drops the reader, and the retry thread too when it is asked to reconnect.
     * connectSocket starts a reader only when receiveThread is null.
     */
    private ConnectThread connectThread;
    private ReceiveThread receiveThread;

    /**
     * Reads the socket into a 1024-byte buffer, so one read holds at most that many bytes and is
     * handled on its own. Each read is parsed as one or more JSON messages, and text that does not
     * parse goes to listeners as raw bytes.
     */
    class ReceiveThread extends Thread {
        /**
         * Volatile because closeSocket sets it from another thread. The loop checks it only
         * between reads, so a thread blocked in read ends when the socket is closed under it.
         */
        private volatile boolean stopped = false;
        private byte buffer[] = new byte[1024];
        private DataInputStream input = null;

        public ReceiveThread(InputStream in) {
            input = new DataInputStream(in);
        }

        public void setStopped(boolean stopped) {
            this.stopped = stopped;
        }

        /**
         * Builds a JsonInfo from one JSON object: CMD, or REPORT when CMD is missing, plus PARAM
         * and RESULT. A CMD of 0 whose PARAM holds FirmWare is the device parameter reply; its
         * values go to deviceStore and the link becomes ready. Returns null on a parse failure,
         * except in the two cases the catch block keeps.
         */
        private JsonInfo parseResponse(String str) {
            JsonInfo data = new JsonInfo();
            // version_code becomes 0 only after the version fields are stored. With tmpVersion,
            // the catch block uses it to tell a late failure from an early one.
            int version_code = -1;
            float tmpVersion = -1;
            try {
                int sdcardBool = -1;
                JSONObject jsonObject = new JSONObject(str);
                // getInt throws when CMD is absent, and REPORT is then required. If REPORT is
                // missing too, the outer catch runs.
                try {
                    data.setCmd(jsonObject.getInt("CMD"));
                } catch (JSONException ee) {
                    data.setReport(jsonObject.getInt("REPORT"));
                }
                // optString and optInt never throw on missing keys, so only CMD/REPORT and the
                // nested parameter fields can fail the parse.
                data.setParam(jsonObject.optString("PARAM"));
                data.setResult(jsonObject.optInt("RESULT"));
                if (data.getCmd() == 0) {
                    if (!"".equals(data.getParam())) {
                        JSONObject paramJson = new JSONObject(data.getParam());
                        if (paramJson.has("FirmWare")) {
                            String version = paramJson.getString("FirmWare");
                            // getString throws when platform is missing, which skips every store
                            // below.
                            String platform = paramJson.getString("platform");
                            deviceStore.setPlatformData(platform);
                            int region = -1;
                            int curCsi = 0;
                            // These fields are optional: a failure is only logged and the rest of
                            // the reply is still stored. For example, a missing cur_csi leaves
                            // curCsi at 0 and card_status unread.
                            try {
                                region = paramJson.optInt("region", -1);
                                curCsi = paramJson.getInt("cur_csi");
                                if (paramJson.has(    "card_status")) {
                                    sdcardBool = paramJson.getInt("card_status");
                                }
                                if (paramJson.has("video_status")) {
                                    paramJson.getInt("video_status");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            deviceStore.setVersionStr(version);
                            deviceStore.setFwVersion(version);
                            tmpVersion = Utils2.parseVersionCode(version);
                            Log.i(TAG, "tmpVersion:" + tmpVersion);
                            // Flags a version whose fractional part is exactly 0.5: a tmpVersion
                            // of 2.5 sets it, while 2.0 or 2.25 does not.
                            deviceStore.setVersionBate((tmpVersion % 1) == 0.5f);
                            deviceStore.setPlatformVersion(str);
                            version_code = 0;

                            // The drone version string is chosen from this CameraInfo:
                            // ItemTypeFilter.isSecondaryType is checked first, then getChild().
                            CameraInfo info = new CameraInfo(tmpVersion, platform, region, curCsi);
                            if (ItemTypeFilter.isSecondaryType(info)) {
                                deviceStore.setDroneVersion("X30");
                            } else {
                                if (info.getChild() == 107) {
                                    deviceStore.setDroneVersion("Z6");
                                } else {
                                    deviceStore.setDroneVersion("W1");
                                }
                            }
                            deviceStore.setCameraInfo(info);
                            deviceStore.setPlatform(info.getPlatform());
                            if (sdcardBool != -1) {
                                deviceStore.setSdcardStatus(sdcardBool==1);
                            }
                            appStatus.handleFlightMode(13, getApplicationContext());

                            if (debug) {
                                Log.w(TAG, "getJsonInfo live555:" + deviceStore.getCameraInfo().toString());
                            }
                            ready = true;
                            deviceStore.setCameraId(curCsi);
                            return data;
                        }
                    }
                    return data;
                }

                return data;
            } catch (JSONException | RuntimeException e) {
                e.printStackTrace();
                // Only a failure after the firmware fields were stored (version_code 0) carries a
                // version here. A fallback CameraInfo then holds the parsed version, and the link
                // is marked ready anyway.
                if (tmpVersion != -1 && version_code == 0) {
                    CameraInfo info = null;
                    WifiInfo wifiInfo = WifiMonitor.getInstance(getApplicationContext()).getConnectionInfo();
                    // WifiInfo.getSSID wraps a UTF-8 network name in double quotes, so the prefix
                    // below starts with a quote character.
                    if (wifiInfo != null) {
                        // M8 devices fall back to camera type 1
                        if (wifiInfo.getSSID().startsWith("\"M8_")) {
                            info = new CameraInfo(1, 1280, 720);
                        }
                    }
                    if (info == null) {
                        info = new CameraInfo(0, 1280, 720);
                    }
                    info.setFirmwareVersion(tmpVersion);
                    deviceStore.setCameraInfo(info);
                    ready = true;
                    return data;
                } else if (data.getReport() != -1) {
                    return data;
                }
            }
            // null tells run to forward the raw bytes instead.
            return null;
        }

        /**
         * Loops until stopped, blocking in read. A null socket, or one whose input is shut down,
         * ends the thread without reconnecting.
         */
        public void run() {
            while (!stopped) {
                try {
                    if (socket != null && !socket.isInputShutdown()) {
                        if (debug) {
                            Log.w(TAG, "dataInputStream readBoolean:");
                        }
                        // Blocks until data arrives, the stream ends (-1) or the socket is closed.
                        int len = input.read(buffer);
                        if (debug&&len!=-1) {
                            Log.w(TAG, "dataInputStream readBoolean:" + len);
                        }
                        if (len > 0) {
                            // ISO-8859-1 maps each byte to one char. trim() strips chars
                            // 0x00–0x20 at both ends of the parsed text; dispatchBytes gets all len
                            // bytes as read.
                            String str = new String(buffer, 0, len, "ISO-8859-1").trim();
                            if (debug) {
                                Log.i(TAG, "len:" + len + " strISO:" + str + " \t\t\t\t\nresult: " + ByteUtils.toHexString(str.getBytes("ISO-8859-1")));
                            }
                            // one read may hold several JSON objects back to back
                            String[] split = str.split("\\}\\{");
                            // Each fragment gets back the braces the split removed. With
                            // {"A":1}{"B":2}, the first piece gains a closing brace and the second
                            // an opening one, giving two whole objects.
                            if (split.length > 1) {
                                boolean anyFailed = false;
                                for (int j = 0; j < split.length; j++) {
                                    String temp = split[j];
                                    if(j>0){
                                        temp = "{" + temp;
                                    }
                                    if(j<(split.length-1)){
                                        temp += "}";
                                    }
                                    Log.i(TAG, "tmpIso:" + temp);
                                    JsonInfo jsonInfo = parseResponse(temp);
                                    if (jsonInfo != null) {
                                        if (dispatcher != null) {
                                            dispatcher.dispatchCommand(jsonInfo);
                                        }
                                    } else {
                                        // The whole read, not just the fragment, is forwarded
                                        // once after the loop when any fragment fails.
                                        anyFailed = true;
                                    }
                                }
                                if (anyFailed && dispatcher != null) {
                                    dispatcher.dispatchBytes(Arrays.copyOf(buffer, len));
                                }
                                // Skips the single-message path below for this read.
                                continue;
                            }

                            // A read with no "}{" boundary is parsed as one message.
                            JsonInfo jsonInfo = parseResponse(str);
                            if (jsonInfo != null) {
                                if (dispatcher != null) {
                                    dispatcher.dispatchCommand(jsonInfo);
                                }
                            } else {
                                if (dispatcher != null) {
                                    dispatcher.dispatchBytes(Arrays.copyOf(buffer, len));
                                }
                            }
                        } else {
                            // len -1 means the peer ended the stream. closeSocket(true) stops this
                            // thread through setStopped and starts reconnecting.
                            stopped = false;
                            closeSocket(true);
                            if (debug) {
                                Log.w(TAG, "dataInputStream Thread:" + len);
                            }
                        }
                      }else {
                        // Without a usable socket the thread just ends; nothing here reconnects.
                        return;
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    if (debug) {
                        Log.w(TAG, "ReceiveThread e.printStackTrace()");
                    }
                    // closeSocket() stops this thread before it closes the socket, so only a lost
                    // link reconnects here.
                    if (!stopped) {
                        stopped = true;
                        closeSocket(true);
                    }
                    return;
                } catch (RuntimeException e) {
                    // A message a listener fails on is dropped; reading goes on.
                    e.printStackTrace();
                }
            }
            if (debug) {
                Log.w(TAG, "ReceiveThread edn:");
            }
        }
    }

    /**
     * Calls connectSocket until it succeeds, sleeping 500 ms after each failure. closeSocket and
     * onDestroy end it through setStopped, which is checked only between attempts.
     */
    private class ConnectThread extends Thread {
        private boolean stopped = false;

        public void setStopped(boolean stopped) {
            this.stopped = stopped;
        }

        @Override
        public void run() {
            while (!stopped) {
                if (!connectSocket()) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    stopped = true;
                    break;
                }
            }
        }
    }

    /**
     * Connects only when not already connected and HyApplication.connectionType is 0; otherwise it
     * just reports the connected flag. With no active, connected network it sends listeners the
     * CommandType.MAX command and fails, so ConnectThread retries. On success it sends a
     * SYS_PARAM_GET line, sets connected and starts a reader if none exists. Synchronized with
     * closeSocket, so a teardown cannot interleave with a connect. sendText also calls it, so a
     * send while disconnected tries to connect on the caller's thread, blocking up to the 2000 ms
     * connect timeout.
     */
    private synchronized boolean connectSocket() {
        if (debug) {
            Log.i(TAG, "isConnectSocket:  " + connected);
        }
        if (!connected && HyApplication.connectionType == 0) {
            try {
                NetworkInfo networkInfo = wifiHelper.getActiveNetworkInfo();
                if (networkInfo == null) {
                    if (debug) {
                        Log.i(TAG, "isConnectSocket: networkInfo null");
                    }
                    dispatcher.dispatchCommand(new JsonInfo(CommandType.MAX.ordinal()));
                    return false;
                } else {
                    NetworkInfo.State state = networkInfo.getState();
                    if (state != NetworkInfo.State.CONNECTED) {
                        if (debug) {
                            Log.i(TAG, "isConnectSocket: networkInfo.getState() CONNECTED");
                        }
                        dispatcher.dispatchCommand(new JsonInfo(CommandType.MAX.ordinal()));
                        return false;
                    }
                }

                // Tears down a socket that was closed without going through closeSocket. The false
                // flag keeps a second ConnectThread from starting.
                if (socket != null && socket.isClosed()) {
                    closeSocket(false);
                }

                socket = new Socket();
                // Disables Nagle buffering so short commands go out immediately.
                socket.setTcpNoDelay(true);


                currentServerAddress = TcpManager.useConfiguredHost ? serverHost : DroneAddress.host();

                if (wifiHelper.getConnectionInfo() != null) {
                    if (debug) {
                        Log.i(TAG, "socketServerAddress:" + currentServerAddress + " " + wifiHelper.intToIp(wifiHelper.getConnectionInfo().getIpAddress()) + " " + wifiHelper.getConnectionInfo().getSSID());
                    }
                } else {
                    if (debug) {
                        Log.w(TAG, "socketServerAddress:" + currentServerAddress + "  wifiHelper.getWifiInfo()=null");
                    }
                }
                serverAddress = new InetSocketAddress(currentServerAddress, serverPort);
                if (serverAddress != null) {
                    if (socket != null && !socket.isConnected()) {
                        // Waits at most 2000 ms. A timeout or refusal throws IOException and leads
                        // to closeSocket(false) below.
                        socket.connect(serverAddress, 2000);
                    } else {
                        closeSocket(false);
                        return false;
                    }
                } else {
                    closeSocket(false);
                    return false;
                }
                outputStream = socket.getOutputStream();
                inputStream = socket.getInputStream();
                // Flushed after every write, so nothing stays buffered between sends that
                // sendBytes could overtake.
                writer = new BufferedWriter(new OutputStreamWriter(outputStream));
                // Asks for the device parameters; their reply starts the UDP stream and the screens.
                writer.write(CommandBuilder.buildCommand(CommandType.SYS_PARAM_GET, -1) + "\n");
                writer.flush();
            } catch (IOException e) {
                if (debug) {
                    Log.w(TAG, "isConnectSocket e:" + e.toString());
                }
                // The flag is false here too: the retry comes from the running ConnectThread or
                // the next sendText, not from a new thread.
                closeSocket(false);
                return false;
            }
            if (debug) {
                Log.i(TAG, "isConnectSocket sendTCP Socket:" + socket.toString() + " " + socket.isConnected());
            }
            connected = true;
            // closeSocket nulls receiveThread, so every new connection gets a fresh reader bound
            // to its own input stream.
            if (receiveThread == null) {
                receiveThread = new ReceiveThread(inputStream);
                receiveThread.start();
            }
        }
        return connected;
    }

    @Override
    public void onWifiStateChanged(int state) {
        // Only Wi-Fi being switched off drops the link here. closeSocket(true) then starts a
        // ConnectThread that keeps retrying until a network is back.
        if (state == WifiManager.WIFI_STATE_DISABLED) {
            closeSocket(true);
        }
    }

    @Override
    public void onNetworkChanged(NetworkInfo networkInfo) {
        if (debug) {
            Log.i(TAG, "onNetworkStateChangeAction:  " + networkInfo.getState());
        }

    }

    @Override
    public void onScanResults() {

    }

    /**
     * Listeners are told first: camera info is cleared and the CommandType.MAX command is sent.
     * The reader is then flagged to stop before the socket closes, so the IOException from its
     * blocked read does not start another reconnect. connected and ready are cleared only when a
     * socket existed. With connect true, any running ConnectThread is flagged to stop and a new
     * one takes its place.
     */
    public synchronized void closeSocket(boolean connect) {
        if (debug) {
            Log.d(TAG, "\tcloseSocket:" + connect);
        }

        if (dispatcher != null) {
            deviceStore.setCameraInfo(null);
            dispatcher.dispatchCommand(new JsonInfo(CommandType.MAX.ordinal()));
        }

        if (receiveThread != null) {
            receiveThread.setStopped(true);
            receiveThread = null;
        }
        if (socket != null) {
            ready = false;
            appStatus.handleFlightMode(0, getApplicationContext());
            try {
                connected = false;
                if (debug) {
                    Log.d(TAG, "socket.closeSocket()");
                }
                if (writer != null) {
                    writer.close();
                    writer = null;
                }
                socket.close();
                socket = null;
            } catch (IOException e) {
                if (debug) {
                    Log.d(TAG, "closeSocket e" + e.toString());
                }

            }
        }
        if(connect){
            if (connectThread != null) {
                connectThread.setStopped(true);
                connectThread = null;
            }
            connectThread = new ConnectThread();
            connectThread.start();
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Ensures a link through connectSocket, then writes the text as one line: newlines become
     * spaces and a single newline ends it, so "a\nb" goes out as "a b\n". The writer is read into
     * a local because closeSocket on another thread may null the field. A write failure restarts
     * the link and returns false. Otherwise the result is the connected flag, which is false when
     * no link could be made.
     */
    public boolean sendText(String text) {
        if (connectSocket()) {
            try {
                if (debug) {
                    Log.d(TAG, "BufferedWriter: ");
                }
                String content = text.replace("\n", " ") + "\n";
                if (debug) {
                    Log.i(TAG, "content:" + content);
                }

                BufferedWriter out = writer;
                if (out == null) {
                    return false;
                }
                out.write(content);
                out.flush();
            } catch (IOException e) {
                if (debug) {
                    Log.e(TAG, "connet fail:" + e.toString());
                }
                closeSocket(true);
                return false;
            }
        }
        if (debug) {
            Log.d(TAG, "sendTCP end ");
        }
        return connected;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (debug) {
            Log.v(TAG, "onCreate  ");
        }
        appStatus = FlightLinkManager.getInstance();
        dispatcher = TcpDispatcher.getInstance(this);
        dispatcher.attach(this);
        wifiHelper = WifiMonitor.getInstance(getApplicationContext());
        wifiHelper.addListener(this);
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

        deviceStore = AppPreferences.getInstance(this);
        connectThread = new ConnectThread();
        connectThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        wifiHelper.removeListener(this);
        closeSocket(false);
        if (connectThread != null) {
            connectThread.setStopped(true);
            connectThread = null;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Writes raw bytes straight to the socket, but only when already connected. Unlike sendText it
     * never tries to connect, so while disconnected it writes nothing and returns false. A write
     * failure restarts the link.
     */
    public boolean sendBytes(byte[] msg) {
        //连接成功调用方法
        if (connected) {
            try {
                if (debug) {
                    Log.d(TAG, "BufferedWriter: " + ByteUtils.toHexString(msg, 50));
                }
                outputStream.write(msg);
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
                if (debug) {
                    Log.e(TAG, "send fail:" + e.toString());
                }
                closeSocket(true);
                return false;
            }
        }

        if (debug) {
            Log.d(TAG, "sendTCP end ");
        }
        return connected;
    }
}
