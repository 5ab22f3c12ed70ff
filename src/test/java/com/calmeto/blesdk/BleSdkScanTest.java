/*
 * Drives the library's Bluetooth Wi-Fi setup screens under Robolectric against two Datalogger
 * objects, which are switched on before each test and off after it. At each step the test builds
 * an activity from the intent the previous screen started, then advances the main looper by a
 * fixed time so that scans, connections and command replies finish before the assertions run. The
 * first test walks from scan through settings, router list and restart to the success screen. The
 * second starts the restart screen directly on a logger with a cleared parameter and expects the
 * fail screen. The third checks the connect callbacks of both command managers, including a
 * timeout.
 */
package com.calmeto.blesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.blesdk.activity.BleSdkRestartActivity;
import com.calmeto.blesdk.activity.BleSdkScanActivity;
import com.calmeto.blesdk.activity.BleSdkSettingActivity;
import com.calmeto.blesdk.activity.BleSdkSuccessActivity;
import com.calmeto.blesdk.activity.BleSdkWiFiListActivity;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.calmeto.blesdk.ble.BleSdkCommandManager;
import com.calmeto.bleh5.listener.BleSdkConnectionCallback;
import com.calmeto.standin.ble.Datalogger;
import com.calmeto.standin.ble.InRange;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The library's Wi-Fi setup over Bluetooth, started at its scan screen, against two stand-in dataloggers. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BleSdkScanTest {

    /**
     * JUnit 4 creates a new test instance for each method, so changes such as setIntParam in the
     * second test do not carry over; the two routers added here are what the router list is
     * expected to show.
     */
    private final Datalogger logger = new Datalogger("AA:BB:CC:DD:EE:01", "W1234567890123")
            .addRouter("Home", -50).addRouter("Office", -70);
    /**
     * A second logger with no routers, so the scan list holds two rows and the test has to pick
     * its logger by name.
     */
    private final Datalogger other = new Datalogger("AA:BB:CC:DD:EE:11", "W1234567890999");

    /**
     * Both loggers are switched on before each test so that the scan and connect steps can reach
     * them.
     */
    @Before
    public void bluetoothOn() {
        InRange.switchOn(logger);
        InRange.switchOn(other);
    }

    /**
     * Runs after each test even when it fails, so every test starts with both loggers switched on
     * again.
     */
    @After
    public void off() {
        InRange.switchOff(other);
        InRange.switchOff(logger);
    }

    /** Lays the list out on a screen of 1000 x 2000 pixels. */
    private static void layOut(RecyclerView list) {
        // Under Robolectric a RecyclerView that is never measured and laid out creates no child
        // views, so getChildCount would be 0 and rowNamed would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    /**
     * Searches only the children currently laid out and compares the text of the nameId view in
     * each row exactly with name; if none matches it fails the test with an AssertionError naming
     * the row, so call layOut first.
     */
    private static View rowNamed(RecyclerView list, int nameId, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(nameId)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void scanPicksALoggerThatJoinsTheRouterPickedFromItsList() {
        // setup() takes the activity through create, start and resume; the one-second idle gives
        // the scan it starts time to report the switched-on loggers.
        ActivityController<BleSdkScanActivity> c = Robolectric.buildActivity(BleSdkScanActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = c.get().findViewById(R.id.rv_scan_device);
        // The adapter's item count does not depend on layout, but the child count does, so the
        // list is laid out before both are checked.
        layOut(list);
        // both loggers, one row each on the screen
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, list.getChildCount());

        // picking one connects and opens the settings screen for it
        rowNamed(list, R.id.tv_device_name, "W1234567890123").performClick();
        // Two seconds cover the connection and the start of the settings screen; Robolectric
        // records started activities instead of launching them, so the test fetches the intent and
        // builds the next screen itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(BleSdkSettingActivity.class.getName(), next.getComponent().getClassName());
        // The device comes as a Parcelable extra under bleDevice; its address must be the picked
        // logger's, which shows that the click chose by name and not by position.
        BleDevice device = next.getParcelableExtra("bleDevice");
        assertEquals(logger.getMac(), device.getMac());
        assertTrue(BleManager.getInstance().isConnected(device));

        // the settings screen's router list: the routers the logger hears; the one tapped goes back to it
        BleSdkSettingActivity settings = Robolectric.buildActivity(BleSdkSettingActivity.class, next).setup().get();
        // Built from the intent the scan screen started, so the settings screen sees the same
        // bleDevice extra.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settings.findViewById(R.id.iv_wifi_list).performClick();
        Intent toList = shadowOf(settings).getNextStartedActivity();
        assertEquals(BleSdkWiFiListActivity.class.getName(), toList.getComponent().getClassName());
        // After a second of idle, the logger must have received the AT+INTPARA49? query, and the
        // list is expected to be filled by then.
        ActivityController<BleSdkWiFiListActivity> routers = Robolectric.buildActivity(BleSdkWiFiListActivity.class, toList).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(logger.received().contains("AT+INTPARA49?"));
        RecyclerView rows = routers.get().findViewById(R.id.rv_router);
        layOut(rows);
        // Two rows, one for each router added to logger; other adds none.
        assertEquals(2, rows.getChildCount());
        rowNamed(rows, R.id.tv_router_name, "Office").performClick();
        // Tapping a row sets result code 9898, puts the router name under wifi_name and finishes
        // the list screen.
        assertEquals(9898, shadowOf(routers.get()).getResultCode());
        assertEquals("Office", shadowOf(routers.get()).getResultIntent().getStringExtra("wifi_name"));
        assertTrue(routers.get().isFinishing());
        // Robolectric does not pass a finished activity's result back by itself, so receiveResult
        // delivers it to settings along with the intent that started the list; only after that
        // does the router field show Office.
        shadowOf(settings).receiveResult(toList, 9898, shadowOf(routers.get()).getResultIntent());
        routers.pause().stop().destroy();
        EditText router = settings.findViewById(R.id.et_router_input);
        assertEquals("Office", router.getText().toString());

        // the password typed and confirmed: the restart screen sends them, the logger joins Office, success shows
        ((EditText) settings.findViewById(R.id.et_pwd_input)).setText("office-pass");
        settings.findViewById(R.id.tv_confirm).performClick();
        Intent toRestart = shadowOf(settings).getNextStartedActivity();
        assertEquals(BleSdkRestartActivity.class.getName(), toRestart.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        ActivityController<BleSdkRestartActivity> restart = Robolectric.buildActivity(BleSdkRestartActivity.class, toRestart).setup();
        // Sixteen seconds of looper time let the restart screen finish its command exchange before
        // anything is checked; the logger's parameters 41 and 43 must then hold the router and
        // password typed above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals("Office", logger.getIntParam(41));
        assertEquals("office-pass", logger.getIntParam(43));
        assertEquals("W000", logger.getParam("LINK"));
        Intent done = shadowOf(restart.get()).getNextStartedActivity();
        assertEquals(BleSdkSuccessActivity.class.getName(), done.getComponent().getClassName());
        // Exactly one screen follows: a second getNextStartedActivity returns null, so the fail
        // screen was not started as well.
        assertNull(shadowOf(restart.get()).getNextStartedActivity());
        assertTrue(restart.get().isFinishing());
        restart.pause().stop().destroy();
        // The scan activity is destroyed last, after the screens that followed it.
        c.pause().stop().destroy();
    }

    @Test
    public void restartOnALoggerWithoutTheStatusParameterEndsOnTheDiagnosisPage() {
        // a logger that answers the status query with R003, for a router it does not hear
        logger.setIntParam(48, null);
        // This test builds the restart screen directly, with no scan screen before it, so
        // BleManager is initialised with the application here.
        BleManager.getInstance().init(org.robolectric.RuntimeEnvironment.getApplication());
        // The device, router and password are passed as extras; Cafe is neither of the logger's
        // routers, Home and Office.
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BleSdkRestartActivity.class)
                .putExtra("bleDevice", new BleDevice(android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(logger.getMac())))
                .putExtra("wifiName", "Cafe").putExtra("wifiPwd", "cafe-pass");
        ActivityController<BleSdkRestartActivity> restart = Robolectric.buildActivity(BleSdkRestartActivity.class, start).setup();
        // Same sixteen-second idle as on the success path; the logger must have been asked
        // AT+INTPARA48?, the parameter cleared above, and the next screen must be the fail screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(logger.received().contains("AT+INTPARA48?"));
        Intent done = shadowOf(restart.get()).getNextStartedActivity();
        assertEquals(com.calmeto.blesdk.activity.BleSdkFailActivity.class.getName(), done.getComponent().getClassName());
        restart.pause().stop().destroy();
    }

    /** Each event a manager reports to the caller of connect, in order. */
    private static List<String> connect(BiConsumer<BleDevice, BleSdkConnectionCallback> manager, BleDevice device) {
        // Callbacks arrive after connect returns, while the looper runs, so the list comes back
        // empty and fills later; callers must idle the main looper before they check it.
        List<String> events = new ArrayList<>();
        // Each callback only appends its tag, so the list keeps the order and count of calls and
        // none of their arguments.
        manager.accept(device, new BleSdkConnectionCallback() {
            @Override
            public void onStartConnect() {
                events.add("start");
            }

            @Override
            public void onConnectionFail(BleException exception) {
                events.add("fail");
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                events.add("success");
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                events.add("disconnected");
            }
        });
        return events;
    }

    /** Both libraries' managers, this one's and the web page's (bleh5), report each connection event to their caller. */
    @Test
    public void theManagersConnectReportsSuccessDisconnectAndFailure() {
        // Set on this library's manager only, once, before either manager connects.
        BleSdkCommandManager.getInstance().setScanRule(RuntimeEnvironment.getApplication(), 1, 2000);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Each manager's connect is taken as a method reference so that one loop body checks both;
        // on the second pass the same logger is connected, dropped and connected again.
        for (BiConsumer<BleDevice, BleSdkConnectionCallback> manager : Arrays.<BiConsumer<BleDevice, BleSdkConnectionCallback>>asList(
                BleSdkCommandManager.getInstance()::connect, com.calmeto.bleh5.ble.BleSdkCommandManager.getInstance()::connect)) {
            // the logger in range: connected once the MTU is set, then the link dropped
            BleDevice device = new BleDevice(adapter.getRemoteDevice(logger.getMac()));
            List<String> events = connect(manager, device);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(Arrays.asList("start", "success"), events);
            // The link is dropped through BleManager directly, and the manager's callback must
            // still report it as disconnected.
            BleManager.getInstance().disconnect(device);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(Arrays.asList("start", "success", "disconnected"), events);
            // no logger at this address: the attempt times out
            List<String> missing = connect(manager, new BleDevice(adapter.getRemoteDevice("AA:BB:CC:DD:EE:99")));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            assertEquals(Arrays.asList("start", "fail"), missing);
        }
    }
}
