/*
 * Carries a tariff package between screens as a Parcelable of four strings, written and read back
 * in the order number, type, desc, sellPrice.
 */
package com.calmeto.smartclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A GPRS card's tariff package: its number, kind of datalogger, description and price; handed to
 * the order confirmation.
 */
public class GPRSTariffPackageBean implements Parcelable {
    public String number;
    public String type;
    public String desc;
    /**
     * The price is kept as text, not parsed to a number.
     */
    public String sellPrice;

    /**
     * The only constructor, so instances come from a Parcel; its read order must match
     * writeToParcel.
     */
    protected GPRSTariffPackageBean(Parcel in) {
        number = in.readString();
        type = in.readString();
        desc = in.readString();
        sellPrice = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeString(type);
        dest.writeString(desc);
        dest.writeString(sellPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this field under this exact name to rebuild packages.
     */
    public static final Creator<GPRSTariffPackageBean> CREATOR = new Creator<GPRSTariffPackageBean>() {
        @Override
        public GPRSTariffPackageBean createFromParcel(Parcel in) {
            return new GPRSTariffPackageBean(in);
        }

        @Override
        public GPRSTariffPackageBean[] newArray(int size) {
            return new GPRSTariffPackageBean[size];
        }
    };
}
