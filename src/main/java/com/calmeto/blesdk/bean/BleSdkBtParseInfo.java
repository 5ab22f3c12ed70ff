/*
 * Parses raw BLE advertising bytes into a flags byte, a local name and a value decoded from
 * manufacturer data, and can also carry the scanned device. The byte constructor walks
 * length-type-data records and fills only the fields whose record types appear. The Parcel
 * constructor reads fields in the same order that writeToParcel writes them, and the two must be
 * kept in step.
 */
package com.calmeto.blesdk.bean;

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


    private byte flags;  //标志位

    private String localName; //蓝牙名称
    private String localPN;

    private BleDevice bleDevice;


    public BleSdkBtParseInfo() {
    }

    /**
     * Each record is a length byte, then a type byte, then length minus one data bytes. For
     * example, 05 09 41 42 43 44 gives a name of "ABCD". The loop stops when two or fewer bytes
     * remain, when a length is zero, or when a length runs past the end of the buffer.
     */
    public BleSdkBtParseInfo(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        int length;
        byte type;

        while (buffer.remaining() > 2) {
            length = buffer.get() & 0xFF;
            if (length == 0) break;
            if (length > buffer.remaining()) break;

            type = buffer.get();
            // After this step, length counts only the record's data bytes that are still unread.
            --length;

            switch (type) {
                case 0x01://Flags
                    flags = buffer.get();
                    // Only the first data byte is kept, and any extra bytes in the record are
                    // skipped at the bottom of the loop.
                    --length;
                    break;
                case 0x08:// Partial Local Name
                case 0x09://Complete Local Name
                    byte[] sb = new byte[length];
                    buffer.get(sb, 0, length);
                    length = 0;
                    Log.e("local", "sb = " + sb.toString());
                    // The bytes are decoded with the platform default charset, and trim strips
                    // trailing padding such as zero bytes.
                    localName = new String(sb).trim();
                    Log.e("local", "localName = " + localName);
                    break;
                case (byte) 0xFF:
                    // This reads the fourth byte of the whole array rather than of this record,
                    // subtracts one and only logs the result, for example 0x0A gives 9.
                    int value = bytes.length > 3 ? (bytes[3] & 0xFF) - 1 : -1;
                    Log.e("local-value", "value = " + value);
                    // Only manufacturer records with 14 or 18 data bytes are decoded, and any
                    // other size is skipped as unread bytes below.
                    if (length == 14 || length == 18) {
                        byte[] sb1 = new byte[length];
                        buffer.get(sb1, 0, length);
                        length = 0;
                        String hexString = BleSdkBinaryConversionUtils.byte2hex(sb1);
                        String trimValue = BleSdkBinaryConversionUtils.decode(hexString);
                        Log.e("local", "trim = " + trimValue);
                        if (!TextUtils.isEmpty(trimValue)) {
                            // Inside the brackets each character is literal, so + . ^ : , ? and
                            // the replacement character each become '0', for example "12:3"
                            // becomes "1203".
                            localPN = trimValue.replaceAll("[+.^:,?\ufffd]", "0");
                        }

                    }
                    break;
            }

            // This skips the record's unread data bytes so that the next pass starts at the
            // following record's length byte.
            if (length > 0) ((Buffer) buffer).position(buffer.position() + length);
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


    protected BleSdkBtParseInfo(Parcel in) {
        flags = in.readByte();
        localName = in.readString();
        localPN = in.readString();
        bleDevice = in.readParcelable(BleDevice.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.flags);
        dest.writeString(localName);
        dest.writeString(localPN);
        dest.writeParcelable(bleDevice, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BleSdkBtParseInfo> CREATOR = new Creator<BleSdkBtParseInfo>() {
        @Override
        public BleSdkBtParseInfo createFromParcel(Parcel in) {
            return new BleSdkBtParseInfo(in);
        }

        @Override
        public BleSdkBtParseInfo[] newArray(int size) {
            return new BleSdkBtParseInfo[size];
        }
    };

    /**
     * bleDevice is left out of the text.
     */
    @Override
    public String toString() {
        return "BleSdkBtParseInfo{" +
                "flags=" + flags +
                ", localName='" + localName + '\'' +
                ", localPN='" + localPN + '\'' +

                '}';
    }
}
