/*
 * Lets a Segment travel in an Intent or Bundle, as in the ArrayList that SystemVC carries. It has
 * no fields, so writeToParcel writes nothing and the Parcel constructor reads nothing back.
 */
package com.calmeto.wificonfig.Link.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A register segment of a settings entry, handed to the parameter pages.
 */
public class Segment implements Parcelable {

    public Segment() {
    }

    protected Segment(Parcel in) {
    }

    /**
     * Parcel uses this creator to rebuild Segments, including in typed lists.
     */
    public static final Creator<Segment> CREATOR = new Creator<Segment>() {
        @Override
        public Segment createFromParcel(Parcel in) {
            return new Segment(in);
        }

        @Override
        public Segment[] newArray(int size) {
            return new Segment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
