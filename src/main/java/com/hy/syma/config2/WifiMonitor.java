/*
 * Watches Wi-Fi through Android broadcasts and passes each event on to registered listeners. The
 * constructor looks up WifiManager and ConnectivityManager and registers a WifiReceiver for scan
 * results, Wi-Fi state and network state. Callers add and remove WifiListener objects, and on each
 * broadcast the receiver calls them in list order. The two getters query the system managers on
 * each call, and intToIp formats an int address for display.
 */
package com.hy.syma.config2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WifiMonitor {

    public interface WifiListener {
        void onWifiStateChanged(int state);
        void onNetworkChanged(NetworkInfo info);
        void onScanResults();
    }

    class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                // The scan list is cached before listeners are told, and onScanResults passes no
                // list, so listeners only learn that new results exist.
                scanResults = wifiManager.getScanResults();
                for (int i = 0; i < listeners.size(); i++) {
                    WifiListener listener = listeners.get(i);
                    listener.onScanResults();
                }
            }
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // If the extra is missing, the listeners receive 0.
                int wifi_State = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                for (int i = 0; i < listeners.size(); i++) {
                    WifiListener listener = listeners.get(i);
                    listener.onWifiStateChanged(wifi_State);
                }
            }
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // An intent without network info is dropped without calling any listener.
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    for (int i = 0; i < listeners.size(); i++) {
                        WifiListener listener = listeners.get(i);
                        listener.onNetworkChanged(networkInfo);
                    }
                }
            }
        }
    }

    private static WifiMonitor instance;

    private WifiInfo connectionInfo;
    private WifiManager wifiManager;
    private IntentFilter intentFilter;
    private List<ScanResult> scanResults;
    private ConnectivityManager connectivityManager;

    private List<WifiListener> listeners;

    /**
     * Created on the first call; later calls return the same object and ignore their context
     * argument.
     */
    public static WifiMonitor getInstance(Context context) {
        if(instance == null) {
            instance = new WifiMonitor(context);
        }
        return instance;
    }

    public WifiMonitor(Context context) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        connectionInfo = wifiManager.getConnectionInfo();
        intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Registered on the application context, so the receiver is tied to the process rather
        // than to the component whose context was passed in.
        context.getApplicationContext().registerReceiver(new WifiReceiver(), intentFilter);
        listeners = new ArrayList<>();
    }

    public NetworkInfo getActiveNetworkInfo() {
        return connectivityManager.getActiveNetworkInfo();
    }

    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    /**
     * Each byte of the int is one octet, lowest byte first, so 0x0101A8C0 gives 192.168.1.1.
     * Masking after the shift keeps the top octet in 0 to 255 even when the int is negative. An
     * input of 0 returns an empty string instead of 0.0.0.0.
     */
    public String intToIp(int i) {
        if (i == 0) {
            return "";
        }
        return (i & 0xff) + "." + ((i >> 8) & 0xff) + "." + ((i >> 16) & 0xff) + "."
                + (i >> 24 & 0xff);
    }

    public void addListener(WifiListener l) {
        listeners.add(l);
    }

    public void removeListener(WifiListener l) {
        listeners.remove(l);
    }

}
