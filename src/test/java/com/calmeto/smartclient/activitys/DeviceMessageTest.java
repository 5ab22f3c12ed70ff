/*
 * Checks that a value held in the Bluetooth logger's registers reaches the live-values screen,
 * decoded by the protocol file chosen through local monitoring. @Before switches the Datalogger on
 * through InRange, initialises BleManager, connects to the logger's MAC and idles the main looper
 * until the connection is reported; @After switches it off. The test walks
 * LocalConfigurationActivity, the brand list and the protocol list, building each screen from the
 * intent the previous one started. It then polls DeviceMessageActivity in both looper and
 * wall-clock time until the decoded value appears.
 */
package com.calmeto.smartclient.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Looper;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.adapter.TimeDataAdapter;
import com.calmeto.standin.ble.Datalogger;
import com.calmeto.standin.ble.InRange;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.selrivia.datalibrary.DeviceBean;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A device's live values over Bluetooth: local monitoring picks the device's protocol from the protocol library
 * stand-in, and the stand-in logger's registers are read and decoded by the downloaded protocol.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DeviceMessageTest {

    @Rule
    public StandInServer server = new StandInServer();

    private final Datalogger logger = new Datalogger("AA:BB:CC:DD:EE:05", "W1234567890123");
    private BleDevice device;

    @Before
    public void connected() {
        InRange.switchOn(logger);
        BleManager.getInstance().init(RuntimeEnvironment.getApplication());
        // Wraps the default adapter's remote device for the logger's MAC, so BleManager connects
        // to the logger that InRange made reachable.
        device = new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(logger.getMac()));
        // The callbacks are empty because the connection is checked afterwards with isConnected,
        // not awaited in a callback.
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
        // The connection completes through main-looper tasks, so the looper's clock is advanced
        // 500 ms before the assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(BleManager.getInstance().isConnected(device));
    }

    @After
    public void off() {
        InRange.switchOff(logger);
    }

    @Test
    public void showsTheLiveValuesOfTheDevice() throws Exception {
        // Loads the protocol library data into the server before any screen asks for it.
        server.protocolLibrary();
        // At 0.1 V a unit, 2305 should appear on the screen as 230.5.
        logger.setRegister(9, 2305); // battery voltage in the downloaded protocol, 0.1 V a unit
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LocalConfigurationActivity.class)
                .putExtra("bleDevice", device)
                .putExtra("rw_uuid_service", Datalogger.SERVICE.toString())
                .putExtra("rw_uuid_chara", Datalogger.WRITE.toString());
        LocalConfigurationActivity local = Robolectric.buildActivity(LocalConfigurationActivity.class, start).setup().get();
        local.findViewById(R.id.local_monitoring_btn).performClick();
        // the library's brands, then the brand's protocols; picking one downloads its file
        AbleDeviceConFigureActivity configure = open(AbleDeviceConFigureActivity.class, shadowOf(local).getNextStartedActivity());
        // tapFirst waits for the server's rows, so the brand list is read only after it has
        // filled.
        tapFirst(configure.findViewById(R.id.brand_recy));
        AbleProtocolActivity protocols = open(AbleProtocolActivity.class, shadowOf(configure).getNextStartedActivity());
        tapFirst(protocols.findViewById(R.id.protocol_recy));
        // Picking a protocol downloads its file before starting the next screen, so the test waits
        // for a started intent instead of reading one at once.
        StandInServer.await(() -> shadowOf(protocols).peekNextStartedActivity() != null);
        Intent intent = shadowOf(protocols).getNextStartedActivity();
        assertEquals("0279.xml", intent.getStringExtra("FileName"));
        ActivityController<DeviceMessageActivity> controller = Robolectric.buildActivity(DeviceMessageActivity.class, intent).setup();
        DeviceMessageActivity activity = controller.get();
        // the first poll goes out when the screen's watchdog finds the values ten seconds old (real time)
        String shown = null;
        // The loop allows up to 250 rounds of 100 ms looper time plus 100 ms real sleep, about 25
        // s of wall clock. It stops as soon as a row named Battery voltage holds something other
        // than the placeholder --.
        for (int i = 0; i < 250 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            RecyclerView values = activity.findViewById(R.id.time_recy);
            // The list or its adapter may not exist before the first values arrive, so both are
            // null-checked.
            if (values != null && values.getAdapter() != null) {
                for (DeviceBean.RtuBean row : ((TimeDataAdapter) values.getAdapter()).getData()) {
                    if ("Battery voltage".equals(row.rtuName) && !"--".equals(row.rtuValue)) {
                        shown = row.rtuValue;
                    }
                }
            }
        }
        assertEquals("230.5", shown);
        // Tears the activity down before @After switches the logger off.
        controller.pause().stop().destroy();
    }

    /**
     * Asserts the intent targets the expected class before building it, so a wrong navigation
     * fails here and not on a later view lookup.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a list's first row once the server's reply has filled it. */
    private static void tapFirst(RecyclerView list) {
        // Waits for rows, then measures the list and lays it out at 1000 by 2000 px so the
        // RecyclerView creates its child views. Child 0 is then the first row.
        StandInServer.await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
    }
}
