/*
 * Switches Wi-Fi on and scans, then turns the scan into maps with the keys "SSID", "BSSID",
 * "CAPABILITIES" and "LEVEL". The maps have no duplicate names and come strongest first.
 * connectEnhanced takes one of those same maps back and builds a network configuration from its
 * capabilities text. getCurrentInfo and getServerIpAddress read the live connection, and
 * getWifiIntentFilter gives the broadcasts a caller registers for to hear about changes.
 * openNetCard starts the scan that getWiFiScanResult later reads.
 */
package com.calmeto.smartclient.link.util;

import android.content.Context;
import android.content.IntentFilter;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Wraps WifiManager for the link pages: the scanned networks as "SSID"/"LEVEL" maps, the current
 * connection, the access point's DHCP server (the collector) and joining a network with a password.
 */
public class WiFiAdmin {

    private WifiManager mWifiManager;
    /**
     * What the caller lists the networks for ("WIFI", "ROUTER", "ALL"); every type lists all of them.
     */
    private String mType;

    public WiFiAdmin(Context context, String type) {
        // Taken from the application context, so this object does not hold on to the screen that
        // created it.
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mType = type;
    }

    public static IntentFilter getWifiIntentFilter() {
        IntentFilter filter = new IntentFilter();
        // Network state changes report connecting and connecting done; Wi-Fi state changes report
        // the radio turning on or off.
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        return filter;
    }

    /**
     * Switches Wi-Fi on and starts a scan.
     */
    public void openNetCard() {
        // Enabling is only asked for when Wi-Fi is off, but a scan is started either way. Its
        // results arrive later, so an immediate getWiFiScanResult may still return the previous
        // scan.
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
        mWifiManager.startScan();
    }

    public WifiInfo getCurrentInfo() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        // && binds tighter than ||, so the info is dropped when it is null, or when it has both no
        // network id (-1) and no address (0). Callers then test only for null.
        if (info == null || info.getNetworkId() == -1 && info.getIpAddress() == 0) {
            return null;
        }
        return info;
    }

    /**
     * The DHCP server of the connected access point (the collector), as an int in network order.
     */
    public int getServerIpAddress() {
        DhcpInfo dhcpInfo = mWifiManager.getDhcpInfo();
        // 0 when there is no DHCP info.
        return dhcpInfo == null ? 0 : dhcpInfo.serverAddress;
    }

    public String trimSSIDQuato(String ssid) {
        // Only a string quoted at both ends is unwrapped, and the length test keeps a lone quote
        // as it is; for example "\"Home\"" becomes Home.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * One map a network with a name, strongest first: "SSID", "BSSID", "CAPABILITIES" and "LEVEL"
     * (signal 0..4).
     */
    public List<HashMap<String, String>> getWiFiScanResult() {
        List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
        List<ScanResult> scanResults = mWifiManager.getScanResults();
        if (scanResults == null) {
            return result;
        }
        // Sorting a copy leaves the list from getScanResults untouched.
        List<ScanResult> sorted = new ArrayList<ScanResult>(scanResults);
        // Levels are dBm and negative, so b - a puts the higher value first; for example -40 comes
        // before -70.
        sorted.sort((a, b) -> b.level - a.level);
        List<String> seen = new ArrayList<String>();
        for (ScanResult scanResult : sorted) {
            // Networks with no name are skipped. Because the list is already strongest first, only
            // the strongest access point of a repeated SSID is kept.
            if (TextUtils.isEmpty(scanResult.SSID) || seen.contains(scanResult.SSID)) {
                continue;
            }
            seen.add(scanResult.SSID);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("SSID", scanResult.SSID);
            map.put("BSSID", scanResult.BSSID);
            map.put("CAPABILITIES", scanResult.capabilities);
            // Five buckets give 0..4, matching the five icons of the list adapter.
            map.put("LEVEL", String.valueOf(WifiManager.calculateSignalLevel(scanResult.level, 5)));
            result.add(map);
        }
        return result;
    }

    /**
     * Joins the scanned network with the password (an open network when its capabilities show no
     * WEP/WPA); true when the network was taken and enabled.
     */
    public boolean connectEnhanced(HashMap<String, String> wifi, String pwd) {
        String ssid = wifi.get("SSID");
        String capabilities = wifi.get("CAPABILITIES");
        WifiConfiguration config = new WifiConfiguration();
        // The configuration takes the SSID in double quotes; the scan map holds it bare.
        config.SSID = "\"" + ssid + "\"";
        // Capabilities are checked in this order: WEP, then WPA or PSK. When no capabilities are
        // known, a non-empty password is used as a WPA key. Everything else is joined as an open
        // network.
        if (capabilities != null && capabilities.contains("WEP")) {
            config.wepKeys[0] = "\"" + pwd + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (capabilities != null && (capabilities.contains("WPA") || capabilities.contains("PSK"))
                || capabilities == null && !TextUtils.isEmpty(pwd)) {
            config.preSharedKey = "\"" + pwd + "\"";
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        // -1 means the system did not take the configuration, so nothing is enabled.
        int netId = mWifiManager.addNetwork(config);
        if (netId == -1) {
            return false;
        }
        // true means both the enable request (which also disables the other networks) and the
        // reconnect were accepted, not that the link is already up.
        return mWifiManager.enableNetwork(netId, true) && mWifiManager.reconnect();
    }
}
