/*
 * Carries one plant camera's name, pn, sn, type and domain address, changed through setters and
 * passed between screens as a Parcelable. The Parcel constructor reads the fields in the order
 * writeToParcel writes them, three strings, an int and then a string, so the two must change
 * together.
 */
package com.calmeto.smartclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * camera of a plant.
 */
public class CameraTemp implements Parcelable {
    private String name;
    private String pn;
    private String sn;
    private int type;
    private String domainAddr;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDomainAddr() {
        return domainAddr;
    }

    public void setDomainAddr(String domainAddr) {
        this.domainAddr = domainAddr;
    }

    public CameraTemp() {
    }

    /**
     * A string written as null reads back as null, so fields left unset stay unset after the trip.
     */
    protected CameraTemp(Parcel in) {
        name = in.readString();
        pn = in.readString();
        sn = in.readString();
        type = in.readInt();
        domainAddr = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(pn);
        dest.writeString(sn);
        dest.writeInt(type);
        dest.writeString(domainAddr);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild a camera from an intent or bundle, and newArray to
     * make typed arrays of them.
     */
    public static final Creator<CameraTemp> CREATOR = new Creator<CameraTemp>() {
        @Override
        public CameraTemp createFromParcel(Parcel in) {
            return new CameraTemp(in);
        }

        @Override
        public CameraTemp[] newArray(int size) {
            return new CameraTemp[size];
        }
    };
}
