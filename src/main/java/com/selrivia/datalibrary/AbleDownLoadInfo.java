/*
 * Gson-shaped model of a downloaded protocol. The outer class is not Parcelable, but its field and
 * packet types are, so they can be put into Intents and Bundles.
 */
package com.selrivia.datalibrary;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A protocol file as the library sends it: its name, the file Base64-coded, the fields of the device's
 * board and its data packets.
 */
public class AbleDownLoadInfo {
    public String name;
    public String data;
    public ArrayList<QueryKanbanField> kanbanFieldList;
    public ArrayList<Packet> list;

    /** A field: its name, place, unit and whether it may be left out. */
    public static class QueryKanbanField implements Parcelable {
        public String name;
        public int order;
        public String uint;
        public boolean optional;

        public QueryKanbanField() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: name, order, uint, then a byte for
         * optional. Changing one side without the other mixes the values up.
         */
        protected QueryKanbanField(Parcel in) {
            name = in.readString();
            order = in.readInt();
            uint = in.readString();
            // The boolean travels as a byte: 1 for true and 0 for false.
            optional = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeInt(order);
            dest.writeString(uint);
            dest.writeByte((byte) (optional ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Needed by Parcel, and used by Packet to rebuild its typed field list.
         */
        public static final Creator<QueryKanbanField> CREATOR = new Creator<QueryKanbanField>() {
            @Override
            public QueryKanbanField createFromParcel(Parcel in) {
                return new QueryKanbanField(in);
            }

            @Override
            public QueryKanbanField[] newArray(int size) {
                return new QueryKanbanField[size];
            }
        };
    }

    /** A data packet: its English and Chinese names, its number and its fields. */
    public static class Packet implements Parcelable {
        public String packNameE;
        public String packNameC;
        public int number;
        public ArrayList<QueryKanbanField> packets;

        public Packet() {
        }

        /**
         * Order must match writeToParcel: both names, the number, then the field list.
         */
        protected Packet(Parcel in) {
            packNameE = in.readString();
            packNameC = in.readString();
            number = in.readInt();
            // Rebuilt with QueryKanbanField.CREATOR to match writeTypedList. A null list is
            // written as a null marker and comes back as null.
            packets = in.createTypedArrayList(QueryKanbanField.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(packNameE);
            dest.writeString(packNameC);
            dest.writeInt(number);
            // Each field is written through its own writeToParcel.
            dest.writeTypedList(packets);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Packet> CREATOR = new Creator<Packet>() {
            @Override
            public Packet createFromParcel(Parcel in) {
                return new Packet(in);
            }

            @Override
            public Packet[] newArray(int size) {
                return new Packet[size];
            }
        };
    }
}
