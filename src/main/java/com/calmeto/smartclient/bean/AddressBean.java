/*
 * Carries a map location between screens as a Parcelable: two coordinates, the full address, and
 * its country, province, city and district. writeToParcel and the Parcel constructor must handle
 * the seven fields in the same order, since a parcel stores no field names; Android rebuilds the
 * object through CREATOR. Only coordinates and address have setters; the four parts are filled
 * only when read from a parcel.
 */
package com.calmeto.smartclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place picked on a map: its coordinates, its address and the parts of it (country, province,
 * city, district), handed back to the screen that asked for it.
 */
public class AddressBean implements Parcelable {
    private double latitude;
    private double longitude;
    private String address;
    private String country;
    private String province;
    private String city;
    private String district;

    public AddressBean() {
    }

    /**
     * Leaves country, province, city and district null; they are written to the parcel as null and
     * read back null.
     */
    public AddressBean(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    /**
     * Reads in exactly the order writeToParcel writes: two doubles, then five strings. A new field
     * must go at the same place in both.
     */
    protected AddressBean(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        address = in.readString();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
    }

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(address);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
