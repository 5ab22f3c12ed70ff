package com.calmeto.blesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.blesdk.activity.BleSdkScanActivity;
import com.calmeto.blesdk.activity.BleSdkSettingActivity;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.calmeto.standin.ble.Datalogger;
import com.calmeto.standin.ble.InRange;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The library's Wi-Fi setup over Bluetooth, started at its scan screen, against the stand-in datalogger. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BleSdkScanTest {

    private final Datalogger logger = new Datalogger("AA:BB:CC:DD:EE:01", "W1234567890123");

    @Before
    public void bluetoothOn() {
        InRange.switchOn(logger);
    }

    @After
    public void off() {
        InRange.switchOff(logger);
    }

    @Test
    public void scanListsTheDataloggerInRange() {
        ActivityController<BleSdkScanActivity> c = Robolectric.buildActivity(BleSdkScanActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = c.get().findViewById(R.id.rv_scan_device);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.tv_device_name);
        assertEquals("W1234567890123", name.getText().toString());

        // picking it connects and opens the settings screen for it
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(BleSdkSettingActivity.class.getName(), next.getComponent().getClassName());
        BleDevice device = next.getParcelableExtra("bleDevice");
        assertEquals(logger.getMac(), device.getMac());
        assertTrue(BleManager.getInstance().isConnected(device));
        c.pause().stop().destroy();
    }
}
