package com.calmeto.smartclient.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.standin.ble.Datalogger;
import com.calmeto.standin.ble.InRange;
import com.calmeto.standin.ppr.AdaptationService;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Local monitoring over Bluetooth: the scan screen finds the stand-in logger, the page's screen reads it and restarts it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = LocalMonitoringTest.PageScripts.class)
public class LocalMonitoringTest {
    @Rule
    public StandInServer server = new StandInServer();

    /**
     * Parameters 1 and 5 are what the screen asks for with AT+INTPARA1? and AT+INTPARA5?, and they
     * return as updateModuleInfo values. The PN must match the BLE_PN extra checked in open and
     * the pn of the server entries.
     */
    private final Datalogger logger = new Datalogger("AA:BB:CC:DD:EE:03", "W1234567890123")
            .setIntParam(1, "SE-X1").setIntParam(5, "V1.2.3");

    /** The host's part: every script the screen hands its page, with the callback that takes the page's answer. */
    @Implements(WebView.class)
    public static class PageScripts extends ShadowWebView {
        /**
         * Static because Robolectric, not the test, creates the shadow instance. Insertion order
         * is kept, and a script run twice keeps its first position with its latest callback.
         */
        static final Map<String, ValueCallback<String>> RUN = new LinkedHashMap<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Recorded before delegating so the parent shadow still keeps the last script and
            // callback, which pageLoads reads.
            RUN.put(script, callback);
            super.evaluateJavascript(script, callback);
        }
    }

    @Before
    public void bluetoothOn() {
        // Emptied first so scripts recorded in an earlier test cannot satisfy this test's
        // containsKey checks.
        PageScripts.RUN.clear();
        // The logger is discoverable only between this call and switchOff in off, so each test
        // starts with exactly one device in range.
        InRange.switchOn(logger);
    }

    @After
    public void off() {
        InRange.switchOff(logger);
    }

    private static void idle(int millis) {
        // Advances the main looper's clock by the given time, running every task posted with a
        // delay up to then; the screens' timers and Bluetooth callbacks only fire this way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** From the login screen's local monitoring button, the logger picked in the scan. */
    private ActivityController<LocalModeH5Activity> open() {
        LogoMainActivity login = Robolectric.buildActivity(LogoMainActivity.class).setup().get();
        login.findViewById(R.id.login_local_monitor_tv).performClick();
        Intent toScan = shadowOf(login).getNextStartedActivity();
        assertEquals(ScanNewActivity.class.getName(), toScan.getComponent().getClassName());
        ActivityController<ScanNewActivity> scan = Robolectric.buildActivity(ScanNewActivity.class, toScan).setup();
        // One second for the scan to report the logger; the list must then hold exactly that one
        // entry.
        idle(1000);
        RecyclerView list = scan.get().findViewById(R.id.rv_scan_device);
        // Measuring and laying out the RecyclerView makes it create row views; without this
        // getChildAt(0) has no row to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        // Two seconds for the connection to the logger before the next activity is started.
        idle(2000);
        Intent local = shadowOf(scan.get()).getNextStartedActivity();
        assertEquals(LocalModeH5Activity.class.getName(), local.getComponent().getClassName());
        assertEquals("W1234567890123", local.getStringExtra(ScanNewActivity.BLE_PN));
        return Robolectric.buildActivity(LocalModeH5Activity.class, local).setup();
    }

    /** The page loaded, as it tells the screen (viewOnLoad), and the screen's script run; returns the page's start. */
    private static String pageLoads(WebView webView) throws Exception {
        // The page's order matters: viewOnLoad first, then resultCallBack, after which the screen
        // evaluates its initFun call, which must be the last script run.
        Object onLoad = shadowOf(webView).getJavascriptInterface("viewOnLoad");
        onLoad.getClass().getMethod("viewOnLoad").invoke(onLoad);
        idle(100);
        Object loaded = shadowOf(webView).getJavascriptInterface("resultCallBack");
        loaded.getClass().getMethod("resultCallBack").invoke(loaded);
        idle(100);
        String init = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(init, init.startsWith("javascript:initFun("));
        // the page's initFun answers true
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        // Lets the screen act on the "true" answer, which is when it sends its later scripts such
        // as updateModuleInfo.
        idle(100);
        return init;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 rounds; each runs 100 ms of looper time and sleeps 20 ms of real time so
        // background downloads can progress, about 4 s of real time in all before the assertion
        // fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(100);
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void scanConnectReadTheLoggerAndRestartIt() throws Exception {
        // offline, the screen uses the page and the protocol shipped in the app
        Application app = RuntimeEnvironment.getApplication();
        // With no active network the screen takes its offline path and loads the page from assets.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<LocalModeH5Activity> page = open();
        // Three seconds for the screen to query the logger; both parameter commands must have
        // reached it.
        idle(3000);
        assertTrue(logger.received().toString(), logger.received().containsAll(Arrays.asList("AT+INTPARA1?", "AT+INTPARA5?")));

        WebView webView = page.get().findViewById(R.id.web_view);
        assertEquals("file:///android_asset/LocalModeH5/index.html", shadowOf(webView).getLastLoadedUrl());
        String html;
        try (InputStream in = app.getAssets().open("LocalModeH5/index.html")) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // the page calls the screen's bridges and defines what the screen calls
        for (String bridge : new String[]{"goBack", "showToast", "noticeTabStatus", "getHtmlRestart", "getHtmlRead", "getHtmlSend", "viewOnLoad"}) {
            // Each bridge must be registered on the web view and also called by the page in the
            // form name.name(.
            assertTrue(bridge, shadowOf(webView).getJavascriptInterface(bridge) != null && html.contains(bridge + "." + bridge + "("));
        }
        for (String call : new String[]{"initFun", "customStyle", "updateBaseInfo", "updateModuleInfo", "showH5Toast", "showWifiFun",
                "getAllCmdFun", "parseResFun", "readControlEchoFun", "goHome"}) {
            assertTrue(call, html.contains("function " + call + "("));
        }
        pageLoads(webView);
        // the logger's model and firmware, as it answered them (without the line end)
        assertTrue(PageScripts.RUN.keySet().toString(), PageScripts.RUN.containsKey("javascript:updateModuleInfo('info_module_1','SE-X1')"));
        assertTrue(PageScripts.RUN.containsKey("javascript:updateModuleInfo('info_module_3','V1.2.3')"));

        Object restart = shadowOf(webView).getJavascriptInterface("getHtmlRestart");
        // Calls the bridge with true as the page would; the screen then sends AT+RESET=S to the
        // logger.
        restart.getClass().getMethod("getHtmlRestart", boolean.class).invoke(restart, true);
        idle(1000);
        assertTrue(logger.received().contains("AT+RESET=S"));
        // the logger restarts and the link drops: the screen closes
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void onlineTheServicesGiveThePageAndTheProtocol() throws Exception {
        AdaptationService.shared();
        // the cloud knows the logger and the storage inverter behind it
        server.server.list("collectors").add(JsonParser.parseString("{pn: 'W1234567890123', uid: 1, pid: 1, alias: 'Shed logger',"
                + " model: 'SE-X1', fireware: 'V1.2.3', baudrate: '9600-8-N-1', signalVal: '-48', status: 0}"));
        server.server.list("devices").add(JsonParser.parseString("{pid: 1, uid: 1, pn: 'W1234567890123', devcode: 633, devaddr: 1,"
                + " sn: 'BAT0000000000001', alias: 'Storage inverter', status: 0}"));
        ActivityController<LocalModeH5Activity> page = open();
        WebView webView = page.get().findViewById(R.id.web_view);
        // Waits because the page and protocol are downloaded off the main thread, so no URL is
        // loaded at first.
        await(() -> shadowOf(webView).getLastLoadedUrl() != null);
        // the page the service handed out, unpacked, and the device's protocol downloaded
        File download = page.get().getExternalFilesDir("download");
        // The page the service handed out is unpacked under the activity's external "download"
        // folder, in h5/index.html.
        assertEquals("file://" + new File(download, "h5/index.html"), shadowOf(webView).getLastLoadedUrl());
        assertTrue(new File(download, "633.xml").isFile());

        String init = pageLoads(webView);
        // The start call carries the downloaded protocol's field, with its key battery_voltage and
        // label Battery voltage.
        assertTrue(init, init.contains("battery_voltage") && init.contains("Battery voltage"));
        assertTrue(PageScripts.RUN.keySet().toString(), PageScripts.RUN.containsKey("javascript:updateBaseInfo('info_base_1','KSY')"));
        assertTrue(PageScripts.RUN.containsKey("javascript:updateModuleInfo('info_module_1','SE-X1')"));
        assertTrue(!page.get().isFinishing());
    }
}
