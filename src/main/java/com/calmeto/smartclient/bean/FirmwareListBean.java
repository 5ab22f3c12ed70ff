/*
 * Wraps a firmware list reply: err and desc sit at the top, and dat carries the total, the page
 * number and the list of firmware entries. Each entry is Parcelable, so one entry can be passed
 * between screens on its own while the rest of the reply stays behind. Its Parcel constructor
 * reads the four fields in the exact order writeToParcel writes them.
 */
package com.calmeto.smartclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of the firmware list a device can take.
 */
public class FirmwareListBean {

    /**
     * Error code of the reply; it is public and is also returned by getErr.
     */
    public int err;
    public String desc;

    private DatBean dat;

    public DatBean getDat() {
        return dat;
    }

    public void setDat(DatBean dat) {
        this.dat = dat;
    }

    public static class DatBean {
        private int total;
        private int page;
        /**
         * Null until something sets it.
         */
        private List<FiremwaresBean> firemwares;

        public int getTotal() {
            return total;
        }

        public int getPage() {
            return page;
        }

        public List<FiremwaresBean> getFiremwares() {
            return firemwares;
        }

        public void setFiremwares(List<FiremwaresBean> firemwares) {
            this.firemwares = firemwares;
        }

        public static class FiremwaresBean implements Parcelable {
            private String id;
            private String firmware;
            private String gts;
            private int size;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFirmware() {
                return firmware;
            }

            public void setFirmware(String firmware) {
                this.firmware = firmware;
            }

            public String getGts() {
                return gts;
            }

            public void setGts(String gts) {
                this.gts = gts;
            }

            public int getSize() {
                return size;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public FiremwaresBean() {
            }

            /**
             * Reads id, firmware, gts, then size; this order must match writeToParcel exactly, or
             * every field after a mismatch is read from the wrong slot.
             */
            protected FiremwaresBean(Parcel in) {
                id = in.readString();
                firmware = in.readString();
                gts = in.readString();
                size = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(firmware);
                dest.writeString(gts);
                dest.writeInt(size);
            }

            @Override
            public int describeContents() {
                // 0 means the entry holds no file descriptors.
                return 0;
            }

            /**
             * Android finds this field by the name CREATOR to rebuild entries from a Parcel, so
             * renaming it breaks unparcelling.
             */
            public static final Creator<FiremwaresBean> CREATOR = new Creator<FiremwaresBean>() {
                @Override
                public FiremwaresBean createFromParcel(Parcel in) {
                    return new FiremwaresBean(in);
                }

                @Override
                public FiremwaresBean[] newArray(int size) {
                    return new FiremwaresBean[size];
                }
            };

        }

    }

    public int getErr() {
        return err;
    }
}
