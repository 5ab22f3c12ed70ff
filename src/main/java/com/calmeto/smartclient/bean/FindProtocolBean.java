/*
 * Models a reply made of an int err, a text desc and a list of protocol entries in dat. Each
 * entry, Dat, is Parcelable: writeToParcel writes its ten fields in a fixed order and the Parcel
 * constructor reads them back in that same order. CREATOR lets Android rebuild entries and entry
 * arrays. The outer class is not Parcelable, and dat stays null until it is assigned.
 */
package com.calmeto.smartclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FindProtocolBean {
    public int err;
    public String desc;
    public ArrayList<Dat> dat;

    public static class Dat implements Parcelable {
        public int devcode;
        public String devcodeHex;
        public String baud;
        public String type;
        public String prName;
        public String devtype;
        public String devbrand;
        public String devtemp;
        public String version;
        public int devaddr;

        /**
         * Reads an int, eight strings and then an int, in exactly the order writeToParcel writes
         * them. Adding, removing or reordering a field means changing both methods the same way,
         * or every later value is read into the wrong field.
         */
        public Dat(Parcel source) {
            devcode = source.readInt();
            devcodeHex = source.readString();
            baud = source.readString();
            type = source.readString();
            prName = source.readString();
            devtype = source.readString();
            devbrand = source.readString();
            devtemp = source.readString();
            version = source.readString();
            devaddr = source.readInt();
        }

        /**
         * Leaves devcode and devaddr at 0 and every String at null, for building an entry by hand
         * rather than from a Parcel.
         */
        public Dat() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(devcode);
            dest.writeString(devcodeHex);
            dest.writeString(baud);
            dest.writeString(type);
            dest.writeString(prName);
            dest.writeString(devtype);
            dest.writeString(devbrand);
            dest.writeString(devtemp);
            dest.writeString(version);
            dest.writeInt(devaddr);
        }

        /**
         * Required by Parcelable. createFromParcel delegates to the Parcel constructor, and
         * newArray sizes typed arrays for unparcelling lists.
         */
        public static final Creator<Dat> CREATOR = new Creator<Dat>() {
            @Override
            public Dat createFromParcel(Parcel source) {
                return new Dat(source);
            }

            @Override
            public Dat[] newArray(int size) {
                return new Dat[size];
            }
        };
    }
}
