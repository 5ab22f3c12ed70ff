/*
 * Holds a user's id, token, name, phone, emill, qName, photo name, skin id, client values and the
 * mobileAccr and emailAccr flags, and lets Android pass them between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Two getters do not simply echo their
 * fields: getClient is fixed at 1 and getClientContent falls back to 1.
 */
package com.calmeto.smartclient.eneity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录信息类
 *
 */

public class UserInfo implements Parcelable {
    private String id;

    private  String token;
    /**
     * 用户名name
     * Email or phone
     */
    private String name;
    private String phone;
    private String emill;
    private String qName;

    /**
     * 图片名称
     */
    private String photo;

    /**
     * 皮肤命名
     */
    private int skinResId;

    /**
     * 客户端区分 1 当前默认
     */
    private int client;

    /**
     * Both flags travel through a Parcel as single bytes, with emailAccr written before
     * mobileAccr.
     */
    private boolean mobileAccr;
    private boolean emailAccr;

    /**
     * 客户端区分 1 当前默认
     */
    private int clientContent;

    /**
     * Leaves every String null, every int 0 and both flags false until the setters run.
     */
    public UserInfo(){

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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


    public int getSkinResId() {
        return skinResId;
    }

    /**
     * Always returns 1, whatever client holds; client has no setter and is only filled from a
     * Parcel, so a parceled value never reaches callers.
     */
    public int getClient() {
        return 1;
    }


    public void setSkinResId(int skinResId) {
        this.skinResId = skinResId;
    }

    /**
     * Substitutes 1 for any stored value of zero or below: 0 or -2 read as 1, while 3 reads as 3.
     * The raw value is what gets parceled, so a 0 survives a round trip and still reads as 1.
     */
    public int getClientContent() {
        return clientContent<=0 ? 1 : clientContent;
    }

    public void setClientContent(int clientContent) {
        this.clientContent = clientContent;
    }

    /**
     * Reads seven strings, three ints and two bytes in exactly the order writeToParcel writes
     * them; swapping two reads, or adding a field on only one side, shifts every later value. A
     * byte reads as true when it is non-zero.
     */
    protected UserInfo(Parcel source){
        this.id = source.readString();
        this.token = source.readString();
        this.name = source.readString();
        this.phone = source.readString();
        this.emill = source.readString();
        this.qName = source.readString();
        this.photo = source.readString();
        this.skinResId = source.readInt();
        this.client = source.readInt();
        this.clientContent = source.readInt();
        this.emailAccr = source.readByte() != 0;
        this.mobileAccr = source.readByte() != 0;
    }

    public void setMobileAccr(boolean mobileAccr) {
        this.mobileAccr = mobileAccr;
    }

    public boolean isMobileAccr() {
        return mobileAccr;
    }

    public void setEmailAccr(boolean emailAccr) {
        this.emailAccr = emailAccr;
    }

    public boolean isEmailAccr() {
        return emailAccr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields for the Parcel constructor to read back, and ignores flags. Booleans
     * become bytes, 1 for true and 0 for false, in the same order the constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.token);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.emill);
        dest.writeString(this.qName);
        dest.writeString(this.photo);
        dest.writeInt(this.skinResId);
        dest.writeInt(this.client);
        dest.writeInt(this.clientContent);
        dest.writeByte((byte) (this.emailAccr?1:0));
        dest.writeByte((byte) (this.mobileAccr?1:0));
    }

    /**
     * Android uses this static CREATOR to rebuild a UserInfo from a Parcel; newArray returns an
     * array of the requested size whose slots are all null.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel parcel) {
            return new UserInfo(parcel);
        }

        @Override
        public UserInfo[] newArray(int i) {
            return new UserInfo[i];
        }
    };
}
