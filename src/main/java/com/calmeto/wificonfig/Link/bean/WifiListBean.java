/*
 * Carries one scan result through Intents or Bundles as two strings. LinkWiFiAdapter parses
 * wifiLevel as an integer index into its icons, so it must hold a digit from 0 to 4.
 */
package com.calmeto.wificonfig.Link.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A scanned Wi-Fi network: its name and signal level (0..4).
 */
public class WifiListBean implements Parcelable {
    public String wifiName;
    public String wifiLevel;

    public WifiListBean() {
    }

    /**
     * Reads must follow the order of writeToParcel, name then level. Otherwise the two values come
     * back swapped.
     */
    protected WifiListBean(Parcel in) {
        wifiName = in.readString();
        wifiLevel = in.readString();
    }

    public static final Creator<WifiListBean> CREATOR = new Creator<WifiListBean>() {
        @Override
        public WifiListBean createFromParcel(Parcel in) {
            return new WifiListBean(in);
        }

        @Override
        public WifiListBean[] newArray(int size) {
            return new WifiListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor.
        dest.writeString(wifiName);
        dest.writeString(wifiLevel);
    }
}
