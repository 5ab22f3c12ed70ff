package com.calmeto.smartclient.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.standin.ble.Datalogger;
import com.calmeto.standin.ble.InRange;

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

/** Local monitoring over Bluetooth: the scan screen finds the stand-in logger, the page's screen reads it and restarts it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LocalMonitoringTest {
    @Rule
    public StandInServer server = new StandInServer();

    private final Datalogger logger = new Datalogger("AA:BB:CC:DD:EE:03", "W1234567890123")
            .setIntParam(1, "SE-X1").setIntParam(5, "V1.2.3");

    @Before
    public void bluetoothOnNetworkOff() {
        // offline, the screen uses the protocol shipped in the app
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        InRange.switchOn(logger);
    }

    @After
    public void off() {
        InRange.switchOff(logger);
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void scanConnectReadTheLoggerAndRestartIt() throws Exception {
        // the login screen's local monitoring button
        LogoMainActivity login = Robolectric.buildActivity(LogoMainActivity.class).setup().get();
        login.findViewById(R.id.login_local_monitor_tv).performClick();
        Intent toScan = shadowOf(login).getNextStartedActivity();
        assertEquals(ScanNewActivity.class.getName(), toScan.getComponent().getClassName());
        ActivityController<ScanNewActivity> scan = Robolectric.buildActivity(ScanNewActivity.class, toScan).setup();
        idle(1000);
        RecyclerView list = scan.get().findViewById(R.id.rv_scan_device);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        idle(2000);
        Intent local = shadowOf(scan.get()).getNextStartedActivity();
        assertEquals(LocalModeH5Activity.class.getName(), local.getComponent().getClassName());
        assertEquals("W1234567890123", local.getStringExtra(ScanNewActivity.BLE_PN));

        ActivityController<LocalModeH5Activity> page = Robolectric.buildActivity(LocalModeH5Activity.class, local).setup();
        idle(3000);
        assertTrue(logger.received().toString(), logger.received().containsAll(
                java.util.Arrays.asList("AT+INTPARA1?", "AT+INTPARA5?")));

        WebView webView = page.get().findViewById(R.id.web_view);
        Object restart = shadowOf(webView).getJavascriptInterface("getHtmlRestart");
        restart.getClass().getMethod("getHtmlRestart", boolean.class).invoke(restart, true);
        idle(1000);
        assertTrue(logger.received().contains("AT+RESET=S"));
        // the logger restarts and the link drops: the screen closes
        assertTrue(page.get().isFinishing());
    }
}
