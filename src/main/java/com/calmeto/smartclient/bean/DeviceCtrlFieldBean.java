/*
 * Describes one control field of a device, with its id, name, hint, unit and an optional list of
 * KV choices, and passes it between screens as a Parcelable. KV is Parcelable too, so the choices
 * are written with writeTypedList and read back with createTypedArrayList and KV.CREATOR. All
 * fields are public and go through the parcel in one fixed order.
 */
package com.calmeto.smartclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A device's control field: id, name, hint, unit, and the choices (key, value) it takes, if any.
 */
public class DeviceCtrlFieldBean implements Parcelable {
    public String id;
    public String name;
    public String hint;
    public String unit;
    public ArrayList<KV> item;

    public static class KV implements Parcelable {
        public String key;
        public String val;

        public KV() {
        }

        /**
         * Reads key and then val, the order writeToParcel writes them.
         */
        protected KV(Parcel in) {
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

        public static final Creator<KV> CREATOR = new Creator<KV>() {
            @Override
            public KV createFromParcel(Parcel in) {
                return new KV(in);
            }

            @Override
            public KV[] newArray(int size) {
                return new KV[size];
            }
        };
    }

    public DeviceCtrlFieldBean() {
    }

    protected DeviceCtrlFieldBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        hint = in.readString();
        unit = in.readString();
        // createTypedArrayList gives null when a null list was written, so a field with no choices
        // stays null instead of turning into an empty list.
        item = in.createTypedArrayList(KV.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(hint);
        dest.writeString(unit);
        dest.writeTypedList(item);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceCtrlFieldBean> CREATOR = new Creator<DeviceCtrlFieldBean>() {
        @Override
        public DeviceCtrlFieldBean createFromParcel(Parcel in) {
            return new DeviceCtrlFieldBean(in);
        }

        @Override
        public DeviceCtrlFieldBean[] newArray(int size) {
            return new DeviceCtrlFieldBean[size];
        }
    };
}
