/*
 * A Parcelable key and value text pair. It can be built directly or rebuilt from a Parcel, which
 * writes key then val and reads them back in the same order.
 */
package com.calmeto.smartclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RspKeyVal implements Parcelable {
    public String key;
    public String val;

    public RspKeyVal(String key, String val) {
        this.key = key;
        this.val = val;
    }

    /**
     * Reads key before val to match writeToParcel. Both may come back null if null was written.
     */
    protected RspKeyVal(Parcel in) {
        key = in.readString();
        val = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(val);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable. It builds instances through the Parcel constructor and sizes typed
     * arrays.
     */
    public static final Creator<RspKeyVal> CREATOR = new Creator<RspKeyVal>() {
        @Override
        public RspKeyVal createFromParcel(Parcel in) {
            return new RspKeyVal(in);
        }

        @Override
        public RspKeyVal[] newArray(int size) {
            return new RspKeyVal[size];
        }
    };
}
