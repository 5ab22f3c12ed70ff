/*
 * Holds a control entry: name, id, devcode, an allowCtrl int, a list of child RoyoBean entries and
 * a map from id to RoyoBean. It is Parcelable, but the Parcel carries only id, name, devcode and
 * allowCtrl, in that order. The only constructor is protected and reads from a Parcel, so new
 * instances come from CREATOR, the same package or subclasses.
 */
package com.calmeto.smartclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public class RoyoDeviceDataCtrlBean implements Parcelable {
    private String name;
    public String id;
    private int devcode;
    private int allowCtrl;
    private List<RoyoBean> sonCtrl;
    /**
     * Neither sonCtrl nor id2RoyoBean is read in the Parcel constructor, so both start null in any
     * instance built from a Parcel.
     */
    private Map<String, RoyoBean> id2RoyoBean;

    /**
     * Reads id, name, devcode and allowCtrl in the exact order writeToParcel writes them. Swapping
     * id and name in only one of the two methods would silently exchange their values.
     */
    protected RoyoDeviceDataCtrlBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        devcode = in.readInt();
        allowCtrl = in.readInt();
    }

    public Map<String, RoyoBean> getId2RoyoBean() {
        return id2RoyoBean;
    }

    public void setId2RoyoBean(Map<String, RoyoBean> id2RoyoBean) {
        this.id2RoyoBean = id2RoyoBean;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDevcode() {
        return devcode;
    }

    public void setDevcode(int devcode) {
        this.devcode = devcode;
    }

    public int getAllowCtrl() {
        return allowCtrl;
    }

    public void setAllowCtrl(int allowCtrl) {
        this.allowCtrl = allowCtrl;
    }

    public List<RoyoBean> getSonCtrl() {
        return sonCtrl;
    }

    public void setSonCtrl(List<RoyoBean> sonCtrl) {
        this.sonCtrl = sonCtrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is written before name even though name is declared first. The reader depends on this
        // order, not on declaration order.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(devcode);
        dest.writeInt(allowCtrl);
    }

    /**
     * Required by Parcelable. It rebuilds through the protected constructor and sizes typed
     * arrays.
     */
    public static final Creator<RoyoDeviceDataCtrlBean> CREATOR = new Creator<RoyoDeviceDataCtrlBean>() {
        @Override
        public RoyoDeviceDataCtrlBean createFromParcel(Parcel in) {
            return new RoyoDeviceDataCtrlBean(in);
        }

        @Override
        public RoyoDeviceDataCtrlBean[] newArray(int size) {
            return new RoyoDeviceDataCtrlBean[size];
        }
    };
}
