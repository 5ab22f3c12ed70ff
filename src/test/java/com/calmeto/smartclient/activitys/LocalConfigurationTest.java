/*
 * Drives the logger's Wi-Fi setup from LocalConfigurationActivity through NetworkSettingActivity
 * to the scan list, the success page and the diagnosis screen. The logger is given two scanned
 * routers and connected in @Before. Every wait goes through await and pause, which advance the
 * main looper and sleep in real time together, because the screens poll on a real-time timer. Each
 * screen is built from the intent the previous one started, and a result is handed back by hand
 * with receiveResult. The second test makes the logger's join take three seconds and checks that
 * the success page still opens.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.standin.ble.Datalogger;
import com.calmeto.standin.ble.InRange;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Local configuration over Bluetooth: network setting picks a router from the stand-in logger's Wi-Fi scan,
 * sends it with the password, and the diagnosis shows the logger joined.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LocalConfigurationTest {

    /**
     * The scan list shows these routers with Home as its first row, as the first test asserts.
     */
    private final Datalogger logger = new Datalogger("AA:BB:CC:DD:EE:06", "W1234567890123")
            .addRouter("Home", -50).addRouter("Office", -70);
    private BleDevice device;

    @Before
    public void connected() {
        InRange.switchOn(logger);
        BleManager.getInstance().init(RuntimeEnvironment.getApplication());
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
        // Connecting is awaited with the real-time helper, not a fixed looper idle.
        await(() -> BleManager.getInstance().isConnected(device));
    }

    @After
    public void off() {
        InRange.switchOff(logger);
    }

    /** The screens poll on a one-second timer in real time. */
    private static void await(BooleanSupplier done) {
        // Allows up to 80 checks, each after a tenth of a second on the looper and in real time,
        // about 8 s at most. The final assertion fails if the condition never held.
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            pause(1);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Tenths of a second, on the main looper and in real time. */
    private static void pause(int tenths) {
        for (int i = 0; i < tenths; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt becomes an AssertionError, so callers need no checked exception.
                throw new AssertionError(e);
            }
        }
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void routerPickedFromTheScanIsJoinedAndDiagnosed() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LocalConfigurationActivity.class)
                .putExtra("bleDevice", device)
                .putExtra("collectorWifi", 2)
                .putExtra("rw_uuid_service", Datalogger.SERVICE.toString())
                .putExtra("rw_uuid_chara", Datalogger.WRITE.toString());
        LocalConfigurationActivity local = Robolectric.buildActivity(LocalConfigurationActivity.class, start).setup().get();
        local.findViewById(R.id.network_settings_btn).performClick();
        NetworkSettingActivity settings = open(NetworkSettingActivity.class, shadowOf(local).getNextStartedActivity());
        // its firmware version is read a second after it is asked for
        assertTrue(logger.received().contains("AT+FWVER?"));
        // Two seconds of looper and real time pass, so the delayed read of the firmware reply is
        // done before the name field is used.
        pause(20);

        // the Wi-Fi icon at the end of the name field opens the logger's scan
        EditText name = settings.findViewById(R.id.wifi_name);
        // The field gets a 600 by 60 px layout so an ACTION_UP at x 595, at its right end, lands
        // on the Wi-Fi icon.
        name.layout(0, 0, 600, 60);
        name.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 595, 30, 0));
        Intent scan = shadowOf(settings).getNextStartedActivity();
        WifiMessageActivity list = open(WifiMessageActivity.class, scan);
        RecyclerView routers = list.findViewById(R.id.recycler);
        await(() -> routers.getAdapter().getItemCount() == 2);
        routers.measure(0, 0);
        routers.layout(0, 0, 1000, 2000);
        routers.getChildAt(0).performClick();
        // Picking a router finishes the list screen. Its result code and intent are passed to the
        // settings screen by hand, which fills the name field with Home.
        assertTrue(list.isFinishing());
        shadowOf(settings).receiveResult(scan, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("Home", name.getText().toString());

        ((EditText) settings.findViewById(R.id.wifi_password)).setText("secret");
        ((EditText) settings.findViewById(R.id.wifi_password_repeat)).setText("secret");
        // The success page opens only once the logger has answered, so the started intent is
        // awaited.
        settings.findViewById(R.id.setting).performClick();
        await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        // firmware 3.2.0 restarts to join: the success page
        open(LinkSuccessActivity.class, shadowOf(settings).getNextStartedActivity());
        // getIntParam(43) returns the password text exactly as the screen sent it, and the
        // received commands also include AT+INTPARA=29,1.
        assertEquals("secret", logger.getIntParam(43));
        assertTrue(logger.received().contains("AT+INTPARA=29,1"));
        pause(20); // the screen reads the restart's reply a second later

        settings.findViewById(R.id.Wifi_diagnosis).performClick();
        WifiDiagnosisActivity diagnosis = open(WifiDiagnosisActivity.class, shadowOf(settings).getNextStartedActivity());
        // The first line is awaited because it changes only after replies over Bluetooth. Once it
        // is gone, the second and third must be gone as well.
        await(() -> diagnosis.findViewById(R.id.text_first).getVisibility() == View.GONE);
        assertEquals(View.GONE, diagnosis.findViewById(R.id.text_second).getVisibility());
        assertEquals(View.GONE, diagnosis.findViewById(R.id.text_third).getVisibility());
    }

    @Test
    public void joinThatTakesAFewSecondsIsWaitedFor() {
        // The logger takes 3000 ms to report the join, well inside await's limit of about 8 s.
        logger.joinTakes(3000);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LocalConfigurationActivity.class)
                .putExtra("bleDevice", device)
                .putExtra("collectorWifi", 2)
                .putExtra("rw_uuid_service", Datalogger.SERVICE.toString())
                .putExtra("rw_uuid_chara", Datalogger.WRITE.toString());
        LocalConfigurationActivity local = Robolectric.buildActivity(LocalConfigurationActivity.class, start).setup().get();
        local.findViewById(R.id.network_settings_btn).performClick();
        NetworkSettingActivity settings = open(NetworkSettingActivity.class, shadowOf(local).getNextStartedActivity());
        pause(20);

        ((EditText) settings.findViewById(R.id.wifi_name)).setText("Office");
        ((EditText) settings.findViewById(R.id.wifi_password)).setText("secret");
        ((EditText) settings.findViewById(R.id.wifi_password_repeat)).setText("secret");
        settings.findViewById(R.id.setting).performClick();
        // the logger answers "------" for three seconds, then that it joined
        await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        open(LinkSuccessActivity.class, shadowOf(settings).getNextStartedActivity());
        assertEquals("Office", logger.getIntParam(41));
        pause(20); // the screen reads the restart's reply a second later
    }
}
