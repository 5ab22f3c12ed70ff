/*
 * Parses a raw BLE advertisement record into its flags byte, its local name and a product string
 * decoded from manufacturer data. It also carries these fields, plus an attached BleDevice, as a
 * Parcelable. The byte-array constructor walks the record as a run of length-prefixed AD
 * structures, reading the types it recognizes and skipping the rest. The parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.calmeto.bleh5.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.data.BleDevice;
import com.calmeto.bleh5.util.BleSdkBinaryConversionUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BleSdkBtParseInfo implements Parcelable {


    private byte flags;
    private String localName;
    private String localPN;
    private BleDevice bleDevice;

    public BleSdkBtParseInfo() {
    }

    public BleSdkBtParseInfo(byte[] scanRecord) {
        //解析广播数据内容
        ByteBuffer buffer = ByteBuffer.wrap(scanRecord).order(ByteOrder.LITTLE_ENDIAN);
        // Each AD structure is a length byte that counts the type byte plus the data, then the
        // type, then the data. The loop stops once two or fewer bytes remain, so a trailing
        // structure shorter than three bytes is ignored.
        while (buffer.remaining() > 2) {
            int length = buffer.get() & 0xff;
            // A zero length marks padding, and a length larger than the bytes left marks a
            // truncated structure; either one ends parsing and keeps the fields already set.
            if (length == 0 || length > buffer.remaining())
                break;

            byte type = buffer.get();
            // From here, length counts only this structure's unread data bytes. For 02 01 06, the
            // length 2 drops to 1, the flags byte 0x06 is read, and length reaches 0.
            length -= 1;
            switch (type) {
                case 0x01: //flags
                    if (length > 0) {
                        flags = buffer.get();
                        length--;
                    }
                    break;
                case 0x09: //name
                // Types 0x09 and 0x08 are the complete and shortened local name; all data bytes
                // are read, decoded with the default charset and trimmed.
                case 0x08:
                    byte bytes[] = new byte[length];


                    buffer.get(bytes, 0, length);
                    Log.e("local", "sb = " + bytes.toString());
                    localName = new String(bytes).trim();
                    Log.e("local", "localName = " + localName);
                    length = 0;
                    break;
                case -1://自定义数据 此处没有int类型 所以用byte来接

                    int value = scanRecord.length > 3 ? (scanRecord[3] & 0xff) - 1 : -1;
                    Log.e("local-value", "value = " + value);
                    // Only manufacturer data of exactly 14 or 18 bytes is decoded; for any other
                    // length, localPN is left unchanged and the bytes are skipped below.
                    if (length == 14 || length == 18) {
                        byte sn[] = new byte[length];
                        buffer.get(sn, 0, length);
                        String binaryString = BleSdkBinaryConversionUtils.byte2hex(sn);
                        String trim = BleSdkBinaryConversionUtils.decode(binaryString);
                        Log.e("local", "trim = " + trim);
                        if (!TextUtils.isEmpty(trim)) {
                            // Replaces each of + . ^ : , ? and U+FFFD with the digit 0; an empty
                            // decode result leaves localPN as it was.
                            String replaceAll = trim.replaceAll("[+.^:,?\ufffd]", "0");
                            localPN = replaceAll;
                        }

                        length = 0;
                    }
                    break;
            }
            // Skips any data the case did not consume, such as unknown types, extra flag bytes or
            // other manufacturer data lengths, so the next read lands on a length byte.
            if (length > 0) {
                ((Buffer) buffer).position(buffer.position() + length);
            }
        }
    }

    public byte getFlags() {
        return flags;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setLocalPN(String localPN) {
        this.localPN = localPN;
    }

    public String getLocalName() {
        return localName;
    }

    public String getLocalPN() {
        return localPN;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.flags);
        dest.writeString(this.localName);
        dest.writeString(this.localPN);
        dest.writeParcelable(this.bleDevice, flags);
    }

    /**
     * Reads in exactly the order writeToParcel writes: the flags byte, the name, the product
     * string, then the device using BleDevice's class loader.
     */
    protected BleSdkBtParseInfo(Parcel in) {
        this.flags = in.readByte();
        this.localName = in.readString();
        this.localPN = in.readString();
        this.bleDevice = in.readParcelable(BleDevice.class.getClassLoader());
    }

    public static final Parcelable.Creator<BleSdkBtParseInfo> CREATOR = new Parcelable.Creator<BleSdkBtParseInfo>() {
        @Override
        public BleSdkBtParseInfo createFromParcel(Parcel source) {
            return new BleSdkBtParseInfo(source);
        }

        @Override
        public BleSdkBtParseInfo[] newArray(int size) {
            return new BleSdkBtParseInfo[size];
        }
    };
}
