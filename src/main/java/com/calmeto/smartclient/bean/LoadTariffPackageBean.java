/*
 * Models a tariff package reply: a nullable err, a text desc and a nested DatDTO with three
 * nullable prices and a text number, matching the sample in the field comment. Both the outer
 * class and DatDTO are Parcelable. Each nullable Integer is sent as a presence byte, followed by
 * the int only when the byte is 1. The outer Parcel constructor and writeToParcel carry only err
 * and desc, in that order.
 */
package com.calmeto.smartclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LoadTariffPackageBean implements Parcelable {

    /**
     * err : 0
     * desc : 成功
     * dat : {"serverPrice":90,"flowPrice":90,"finalPrice":90,"number":"500"}
     */

    public Integer err;
    public String desc;
    public DatDTO dat;

    /**
     * Mirrors writeToParcel: a 0 byte means err was null and no int follows, while any other byte
     * means the next int is err. desc is read after that, so the order must stay in step with the
     * writer.
     */
    protected LoadTariffPackageBean(Parcel in) {
        if (in.readByte() == 0) {
            err = null;
        } else {
            err = in.readInt();
        }
        desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For err equal to 0 this writes byte 1 and then int 0. For a null err it writes only byte
        // 0, which is how the reader tells a null from a real 0.
        if (err == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(err);
        }
        dest.writeString(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable. It rebuilds the bean through the protected constructor and sizes
     * typed arrays.
     */
    public static final Creator<LoadTariffPackageBean> CREATOR = new Creator<LoadTariffPackageBean>() {
        @Override
        public LoadTariffPackageBean createFromParcel(Parcel in) {
            return new LoadTariffPackageBean(in);
        }

        @Override
        public LoadTariffPackageBean[] newArray(int size) {
            return new LoadTariffPackageBean[size];
        }
    };

    /**
     * The three prices are boxed so that a missing value stays null instead of becoming 0.
     */
    public static class DatDTO implements Parcelable {
        /**
         * serverPrice : 90
         * flowPrice : 90
         * finalPrice : 90
         * number : 500
         */

        public Integer serverPrice;
        public Integer flowPrice;
        public Integer finalPrice;
        public String number;

        /**
         * Reads three flag-guarded prices in the order serverPrice, flowPrice, finalPrice, then
         * number. Each flag byte is consumed before its int, so a reader that skipped a flag would
         * shift every later value.
         */
        protected DatDTO(Parcel in) {
            if (in.readByte() == 0) {
                serverPrice = null;
            } else {
                serverPrice = in.readInt();
            }
            if (in.readByte() == 0) {
                flowPrice = null;
            } else {
                flowPrice = in.readInt();
            }
            if (in.readByte() == 0) {
                finalPrice = null;
            } else {
                finalPrice = in.readInt();
            }
            number = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The same flag pattern is used for every price. For example, serverPrice 90 writes 1
            // then 90, and a null flowPrice writes only 0, before finalPrice and number follow.
            if (serverPrice == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(serverPrice);
            }
            if (flowPrice == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(flowPrice);
            }
            if (finalPrice == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(finalPrice);
            }
            dest.writeString(number);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DatDTO> CREATOR = new Creator<DatDTO>() {
            @Override
            public DatDTO createFromParcel(Parcel in) {
                return new DatDTO(in);
            }

            @Override
            public DatDTO[] newArray(int size) {
                return new DatDTO[size];
            }
        };
    }
}
