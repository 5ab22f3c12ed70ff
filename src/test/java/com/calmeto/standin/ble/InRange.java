package com.calmeto.standin.ble;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattService;

import com.calmeto.blesdk.base.shik.BleSdkResourceManager;
import com.clj.fastble.BleManager;

import org.robolectric.RuntimeEnvironment;

/**
 * The host's part for the Bluetooth tests: the phone's Bluetooth on and allowed, and a stand-in datalogger in
 * range whose GATT service Robolectric's GATT client discovers.
 */
public final class InRange {

    private InRange() {
    }

    public static Datalogger switchOn(Datalogger logger) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getRemoteDevice(logger.getMac())).setGattConnectionInterceptor(gatt -> {
            for (BluetoothGattService service : logger.services()) {
                shadowOf(gatt).addDiscoverableService(service);
            }
        });
        // the Bluetooth library's skins, which the application has installed before any of its screens
        BleSdkResourceManager.getInstance().install(app);
        return logger.switchOn();
    }

    /** Out of range again, and the Bluetooth stack left without scans or links for the next test. */
    public static void switchOff(Datalogger logger) {
        logger.switchOff();
        BleManager.getInstance().destroy();
    }
}
