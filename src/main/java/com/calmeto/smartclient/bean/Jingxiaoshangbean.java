/*
 * Holds one account's id, names, role, enable flag, group, contacts, photo and a list of vcode
 * strings, and travels between screens as a Parcelable. writeToParcel and the Parcel constructor
 * walk the fields in one fixed order, with enable as a single byte and vcode as a string list. Any
 * field that is added must go in at the same position in both.
 */
package com.calmeto.smartclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One account under a vender (a distributor, role 2, or a plant owner) as the account lists show
 * it; handed to the account screens as a Parcelable extra.
 */
public class Jingxiaoshangbean implements Parcelable {

    private int uid;
    private String user;
    private String qname;
    private boolean enable;
    private int role;
    private String typle;
    private String groupId;
    private String groupName;
    private String mobile;
    private String email;
    private String desc;
    private String photo;
    /**
     * Starts as an empty list, so a bean from the no-argument constructor parcels an empty list
     * rather than null.
     */
    private List<String> vcode = new ArrayList<>();

    public Jingxiaoshangbean() {
    }

    /**
     * Mirrors writeToParcel field by field; reading out of order shifts every later value into the
     * wrong field.
     */
    protected Jingxiaoshangbean(Parcel in) {
        uid = in.readInt();
        user = in.readString();
        qname = in.readString();
        // enable travels as one byte: writeToParcel writes 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        enable = in.readByte() != 0;
        role = in.readInt();
        typle = in.readString();
        groupId = in.readString();
        groupName = in.readString();
        mobile = in.readString();
        email = in.readString();
        desc = in.readString();
        photo = in.readString();
        // Replaces the initial empty list; if a null list was written, Parcel reads back null here
        // rather than an empty list.
        vcode = in.createStringArrayList();
    }

    /**
     * Android looks this field up by the name CREATOR when the bean is read back from an Intent or
     * Bundle.
     */
    public static final Creator<Jingxiaoshangbean> CREATOR = new Creator<Jingxiaoshangbean>() {
        @Override
        public Jingxiaoshangbean createFromParcel(Parcel in) {
            return new Jingxiaoshangbean(in);
        }

        @Override
        public Jingxiaoshangbean[] newArray(int size) {
            return new Jingxiaoshangbean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeString(user);
        dest.writeString(qname);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeInt(role);
        dest.writeString(typle);
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(desc);
        dest.writeString(photo);
        dest.writeStringList(vcode);
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /** The account's user name. */
    public String getUser() {
        return user;
    }

    /**
     * Sets user, the value that getUser returns.
     */
    public void setUesr(String user) {
        this.user = user;
    }

    public void setQname(String qname) {
        this.qname = qname;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /** The role as shown to the user (distributor or plant owner). */
    public String getTyple() {
        return typle;
    }

    public void setTyple(String typle) {
        this.typle = typle;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setVcode(List<String> vcode) {
        this.vcode = vcode;
    }
}
