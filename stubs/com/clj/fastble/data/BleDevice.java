// Replacement for FastBle (com.clj.fastble), which no registry here serves: only the members the app calls.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/** A device found by a scan: the Android device, its advertised record and signal strength. */
public class BleDevice implements Parcelable {

    private BluetoothDevice mDevice;
    private byte[] mScanRecord;
    private int mRssi;
    private long mTimestampNanos;

    public BleDevice(BluetoothDevice device) {
        mDevice = device;
    }

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        mDevice = device;
        mScanRecord = scanRecord;
        mRssi = rssi;
        mTimestampNanos = timestampNanos;
    }

    protected BleDevice(Parcel in) {
        mDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        mScanRecord = in.createByteArray();
        mRssi = in.readInt();
        mTimestampNanos = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mDevice, flags);
        dest.writeByteArray(mScanRecord);
        dest.writeInt(mRssi);
        dest.writeLong(mTimestampNanos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice(in);
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };

    /** The device's name, or else the complete or short local name in its advertisement. */
    public String getName() {
        // When the device reports no name, this stub takes the local name from the scan record.
        // FastBle's BleDevice returns the device's own name, null included. getKey below is built
        // from getName, so it differs from FastBle's key in the same way.
        String name = mDevice != null ? mDevice.getName() : null;
        if (name == null && mScanRecord != null) {
            for (int i = 0; i + 1 < mScanRecord.length && mScanRecord[i] > 0; i += mScanRecord[i] + 1) {
                int len = mScanRecord[i] - 1;
                int type = mScanRecord[i + 1] & 0xff;
                if ((type == 0x09 || type == 0x08) && i + 2 + len <= mScanRecord.length) {
                    return new String(mScanRecord, i + 2, len, java.nio.charset.StandardCharsets.UTF_8);
                }
            }
        }
        return name;
    }

    public String getMac() {
        return mDevice != null ? mDevice.getAddress() : null;
    }

    /** Name and address together identify a device across scans. */
    public String getKey() {
        return mDevice != null ? getName() + mDevice.getAddress() : "";
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public void setDevice(BluetoothDevice device) {
        mDevice = device;
    }

    public byte[] getScanRecord() {
        return mScanRecord;
    }

    public void setScanRecord(byte[] scanRecord) {
        mScanRecord = scanRecord;
    }

    public int getRssi() {
        return mRssi;
    }

    public void setRssi(int rssi) {
        mRssi = rssi;
    }

    public long getTimestampNanos() {
        return mTimestampNanos;
    }

    public void setTimestampNanos(long timestampNanos) {
        mTimestampNanos = timestampNanos;
    }
}
