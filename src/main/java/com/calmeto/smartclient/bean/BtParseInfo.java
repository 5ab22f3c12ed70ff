/*
 * Reads a BLE scan record into a flags byte, a local name and a PN string, and carries these with
 * the BleDevice through a Parcel. The byte-array constructor walks the advertising structures one
 * by one. The Parcel constructor and writeToParcel must handle the four fields in the same order:
 * flags, name, PN, device.
 */
package com.calmeto.smartclient.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.data.BleDevice;
import com.calmeto.smartclient.activitys.BinaryConversionUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BtParseInfo implements Parcelable {

    private byte flags;

    public byte getFlags() {
        return flags;
    }

    public BtParseInfo() {
    }


    public static final Creator<BtParseInfo> CREATOR = new Creator<BtParseInfo>() {
        @Override
        public BtParseInfo createFromParcel(Parcel in) {
            return new BtParseInfo(in);
        }

        @Override
        public BtParseInfo[] newArray(int size) {
            return new BtParseInfo[size];
        }
    };

    private String localName;

    private String localPN;

    private BleDevice bleDevice;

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

    // Parses the advertising data structures (length, type, payload) of a BLE scan record
    public BtParseInfo(byte[] scanRecord) {
        ByteBuffer buffer = ByteBuffer.wrap(scanRecord).order(ByteOrder.LITTLE_ENDIAN);
        // Each structure needs at least a length byte and a type byte, so the loop stops once two
        // or fewer bytes remain.
        while (buffer.remaining() > 2) {
            byte length = buffer.get();
            // A zero length marks the padding after the last structure, so parsing stops there.
            if (length == 0) {
                break;
            }
            byte type = buffer.get();
            // The length byte also counts the type byte. After this step it holds the payload
            // size, so a length of 15 leaves 14 payload bytes.
            length -= 1;
            switch (type) {

                // Manufacturer-specific data. Only payloads of 14 or 18 bytes are read as a PN;
                // payloads of other sizes are skipped by the position jump below.
                case (byte) 0xFF:
                    Log.e("local-value", "value = " + ((scanRecord[3] & 0xFF) - 1));
                    if (length == 14 || length == 18) {
                        byte[] bytes = new byte[length];
                        buffer.get(bytes, 0, length);

                        String hex = BinaryConversionUtils.byte2hex(bytes);
                        String trim = BinaryConversionUtils.decode(hex);
                        Log.e("local", "trim = " + trim);
                        if (!TextUtils.isEmpty(trim)) {
                            // Each character in the set, including the Unicode replacement
                            // character, becomes '0' in the PN.
                            localPN = trim.replaceAll("[+.^:,?\uFFFD]", "0");
                        }
                        // The payload is already consumed, so zero stops the jump below from
                        // skipping past it again.
                        length = 0;
                    }
                    break;
                case 0x01:
                    // Flags structure: its first payload byte is read, and any remaining payload
                    // bytes are left for the jump below.
                    flags = buffer.get();
                    length -= 1;
                    break;
                // Types 0x08 and 0x09 are the shortened and complete local name. Both fill
                // localName, with surrounding whitespace trimmed.
                case 0x08:
                case 0x09:
                    byte[] bytes = new byte[length];
                    buffer.get(bytes, 0, length);
                    localName = new String(bytes).trim();
                    length = 0;
                    break;
                default:
                    break;
            }
            // Skips the payload bytes that no case above consumed, such as unknown types or
            // manufacturer data of another size.
            if (length > 0) {
                buffer.position(buffer.position() + length);
            }
        }
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Changing the order on one side
     * alone misaligns every field after it.
     */
    protected BtParseInfo(Parcel in) {
        flags = in.readByte();
        localName = in.readString();
        localPN = in.readString();
        bleDevice = in.readParcelable(BleDevice.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parameter named flags shadows the field, so this.flags is needed to write the
        // advertising flags byte.
        dest.writeByte(this.flags);
        dest.writeString(localName);
        dest.writeString(localPN);
        dest.writeParcelable(bleDevice, flags);
    }
}
