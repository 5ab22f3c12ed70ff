/*
 * Help article that can travel in an Intent or Bundle. The platform rebuilds it through the
 * CREATOR below.
 */
package com.calmeto.smartclient.feedBack.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One online help article (document/listpage); handed to DocDetailActivity as a Parcelable.
 */
public class DocBean implements Parcelable {
    public int id;
    public String title;
    public String content;

    public DocBean() {
    }

    /**
     * Reads back in exactly the order writeToParcel writes: int id, then title, then content.
     * Changing the order on one side only would misread every field after the change.
     */
    protected DocBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks this up to rebuild a DocBean from a Parcel. newArray lets it build arrays
     * of them.
     */
    public static final Creator<DocBean> CREATOR = new Creator<DocBean>() {
        @Override
        public DocBean createFromParcel(Parcel in) {
            return new DocBean(in);
        }

        @Override
        public DocBean[] newArray(int size) {
            return new DocBean[size];
        }
    };
}
