/*
 * Holds six string fields with plain getters and setters, and travels between screens as a
 * Parcelable. writeToParcel and the Parcel constructor handle the fields in one order, id, name,
 * phone, emill, qName, photo, and both must keep it. Any field that is added must be written and
 * read at the same position.
 */
package com.calmeto.smartclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user as the account lists show it: id, name, phone, e-mail, company name and photo. Screens
 * hand it on to the next one in their bundle.
 */
public class Userinfo implements Parcelable {
    private String id;
    private String name;
    private String phone;
    private String emill;
    private String qName;
    private String photo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmill() {
        return emill;
    }

    public void setEmill(String emill) {
        this.emill = emill;
    }

    /**
     * The getter and setter follow the field name qName as written, with a lower-case q.
     */
    public String getqName() {
        return qName;
    }

    public void setqName(String qName) {
        this.qName = qName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Userinfo() {
    }

    /**
     * Reads in the same order that writeToParcel writes; a mismatch puts each later value in the
     * wrong field, such as a phone number in emill.
     */
    protected Userinfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        phone = in.readString();
        emill = in.readString();
        qName = in.readString();
        photo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(emill);
        dest.writeString(qName);
        dest.writeString(photo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds a Userinfo from a Bundle.
     */
    public static final Creator<Userinfo> CREATOR = new Creator<Userinfo>() {
        @Override
        public Userinfo createFromParcel(Parcel in) {
            return new Userinfo(in);
        }

        @Override
        public Userinfo[] newArray(int size) {
            return new Userinfo[size];
        }
    };
}
