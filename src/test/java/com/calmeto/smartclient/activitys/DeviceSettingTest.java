/*
 * Exercises writing a device setting over Bluetooth to the Datalogger, and checks that the
 * live-values screen shows fresh values again after the settings screens. As in the other
 * Bluetooth tests, @Before puts the logger in range and connects BleManager to it, and @After
 * takes it out of range. Both tests use the 0278.xml protocol file, whose first settable field is
 * power_limit, held at register POWER_LIMIT. Each screen is built from the intent the previous one
 * started, and lifecycle steps are driven through ActivityController so the live screen is really
 * stopped and later restarted.
 */
package com.calmeto.smartclient.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.TimeDataAdapter;
import com.calmeto.standin.ble.Datalogger;
import com.calmeto.standin.ble.InRange;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.selrivia.datalibrary.DeviceBean;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A device's settings over Bluetooth: the settable field listed, a value written to its register on the stand-in
 * logger's device, and the live values shown again after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DeviceSettingTest {

    /**
     * Register address of the power limit on the logger. Both tests set or read it here.
     */
    private static final int POWER_LIMIT = 0x0100;
    private final Datalogger logger = new Datalogger("AA:BB:CC:DD:EE:04", "W1234567890123");
    private BleDevice device;

    @Before
    public void connected() {
        InRange.switchOn(logger);
        Application app = RuntimeEnvironment.getApplication();
        BleManager.getInstance().init(app);
        device = new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(logger.getMac()));
        BleManager.getInstance().connect(device, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice d, BluetoothGatt gatt, int status) {
            }
        });
        idle(500);
        assertTrue(BleManager.getInstance().isConnected(device));
    }

    @After
    public void off() {
        InRange.switchOff(logger);
    }

    /**
     * Advances the main looper's clock by the given milliseconds and runs the tasks due in that
     * time. It does not sleep in real time.
     */
    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void writesOneRegister() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity.class)
                .putExtra("bleDevice", device)
                .putExtra("rw_uuid_service", Datalogger.SERVICE.toString())
                .putExtra("rw_uuid_chara", Datalogger.WRITE.toString())
                .putExtra("FileName", "0278.xml");
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup().get();
        // Gives the screen looper time to load the protocol's settable fields before the list is
        // laid out.
        idle(500);
        RecyclerView fields = settings.findViewById(R.id.setting_recy);
        // The layout makes the RecyclerView create rows. Row 0 is the power_limit field, as the
        // started intent's id extra confirms.
        fields.measure(0, 0);
        fields.layout(0, 0, 1000, 2000);
        fields.getChildAt(0).performClick();
        Intent one = shadowOf(settings).getNextStartedActivity();
        assertEquals("power_limit", one.getStringExtra("id"));

        SettingBleDeviceActivity register = Robolectric.buildActivity(SettingBleDeviceActivity.class, one).setup().get();
        idle(500);
        EditText value = register.findViewById(R.id.et_field_value);
        // The value is typed as text. The issued button sends it, and after 500 ms of looper time
        // the logger's register holds 80.
        value.setText("80");
        register.findViewById(R.id.issued).performClick();
        idle(500);
        assertEquals(80, logger.getRegister(POWER_LIMIT));
    }

    /** The device's live value of the power limit, once one has come in. */
    private static String powerLimit(DeviceMessageActivity activity) {
        // Returns null while the list or adapter is missing or the Power limit row still shows --,
        // so callers can loop until a real value appears.
        RecyclerView values = activity.findViewById(R.id.time_recy);
        if (values != null && values.getAdapter() != null) {
            for (DeviceBean.RtuBean row : ((TimeDataAdapter) values.getAdapter()).getData()) {
                if ("Power limit".equals(row.rtuName) && !"--".equals(row.rtuValue)) {
                    return row.rtuValue;
                }
            }
        }
        return null;
    }

    /** Polls in real time (the live screen's watchdog counts it) until the power limit shows the value. */
    private static void awaitPowerLimit(DeviceMessageActivity activity, String value) throws InterruptedException {
        // Allows up to 300 rounds of 100 ms looper time plus 100 ms real sleep, about 30 s of wall
        // clock. If the value never matches, the final assertion reports the last value seen.
        for (int i = 0; i < 300 && !value.equals(powerLimit(activity)); i++) {
            idle(100);
            Thread.sleep(100);
        }
        assertEquals(value, powerLimit(activity));
    }

    @Test
    public void liveValuesComeBackAfterAWrite() throws Exception {
        // Starts the register at 100 so the later write of 80 shows up as a change.
        logger.setRegister(POWER_LIMIT, 100);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceMessageActivity.class)
                .putExtra("bleDevice", device)
                .putExtra("rw_uuid_service", Datalogger.SERVICE.toString())
                .putExtra("rw_uuid_chara", Datalogger.WRITE.toString())
                .putExtra("FileName", "0278.xml")
                .putExtra("devbrand", "KSY")
                .putExtra("devNum", "Sample inverter");
        ActivityController<DeviceMessageActivity> live = Robolectric.buildActivity(DeviceMessageActivity.class, intent).setup();
        // This first reading proves the screen is polling before any settings are opened.
        awaitPowerLimit(live.get(), "100");

        // the live screen's settings: the power limit written, and back
        live.get().findViewById(R.id.iv_device_setting).performClick();
        // The live screen is paused and stopped as when another screen covers it. Settings is
        // treated the same way before the register screen opens.
        live.pause().stop();
        ActivityController<DeviceSettingActivity> settings = Robolectric.buildActivity(DeviceSettingActivity.class,
                shadowOf(live.get()).getNextStartedActivity()).setup();
        idle(500);
        RecyclerView fields = settings.get().findViewById(R.id.setting_recy);
        fields.measure(0, 0);
        fields.layout(0, 0, 1000, 2000);
        fields.getChildAt(0).performClick();
        settings.pause().stop();
        ActivityController<SettingBleDeviceActivity> register = Robolectric.buildActivity(SettingBleDeviceActivity.class,
                shadowOf(settings.get()).getNextStartedActivity()).setup();
        idle(500);
        ((EditText) register.get().findViewById(R.id.et_field_value)).setText("80");
        register.get().findViewById(R.id.issued).performClick();
        idle(500);
        assertEquals(80, logger.getRegister(POWER_LIMIT));
        register.pause().stop().destroy();
        // Settings was already stopped, so only destroy is left for it.
        settings.destroy();
        // restart then resume brings the live screen back to the front. The power limit must then
        // read 80, so polling has to pick up again after the stop.
        live.restart().resume();
        awaitPowerLimit(live.get(), "80");
        live.pause().stop().destroy();
    }
}
