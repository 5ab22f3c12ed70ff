/*
 * Reacts only to Wi-Fi network-state broadcasts whose NetworkInfo state is CONNECTED. It then asks
 * WifiManager for the current connection rather than reading the SSID from the intent. The
 * listener is fixed at construction and gets the SSID, while disconnects and other states are
 * dropped.
 */
package com.calmeto.wificonfig.Link.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Tells its listener the SSID of the Wi-Fi network the phone has joined (registered with
 * WiFiAdmin.getWifiIntentFilter()).
 */
public class WifiBroadcastReceiver extends BroadcastReceiver {

    public interface WifiChangeListener {
        void onWifiChange(String newWifiSsid);
    }

    private final WifiChangeListener listener;

    public WifiBroadcastReceiver(WifiChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action registered on the same filter is ignored.
        if (!WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        // Connecting, disconnecting and missing-info broadcasts end here, so the listener only
        // hears about a finished connection.
        if (info == null || info.getState() != NetworkInfo.State.CONNECTED) {
            return;
        }
        // Taken from the application context, so the Wi-Fi service is not tied to the receiving
        // component's context.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (wifiInfo != null && listener != null) {
            // The SSID is passed as WifiManager reports it, which on Android is usually wrapped in
            // double quotes and may be a placeholder when location access is missing.
            listener.onWifiChange(wifiInfo.getSSID());
        }
    }
}
