/*
 * Robolectric tests that drive the Wi-Fi link pages from end to end. Set-up makes the shadowed
 * WifiManager report the datalogger's access point, with loopback as both the phone's address and
 * the DHCP server. It also creates ModbusTCPService in this process and registers its binder, so
 * the activity's bindService reaches it. Most tests start a WifiDatalogger on loopback, open
 * LinkMainActivity through the login screen and click through the pages, using await to pump the
 * main looper while background sockets answer. They then check views, toasts and the values the
 * datalogger stores. Tear-down runs in a fixed order, and a file lock keeps runs from sharing the
 * fixed ports.
 */
package com.calmeto.smartclient.link;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.calmeto.modbus.QueryCollectorRsp;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.activitys.LogoMainActivity;
import com.calmeto.smartclient.link.collector.DefaultResponseHandler;
import com.calmeto.smartclient.link.modbus.wrapper.CollectorParam;
import com.calmeto.smartclient.link.modbus.wrapper.LinkGetDeviceDataReq;
import com.calmeto.smartclient.link.ui.LinkDiagnosisFragment;
import com.calmeto.smartclient.link.ui.LinkMainActivity;
import com.calmeto.smartclient.link.ui.LinkRouterSettingFragment;
import com.calmeto.standin.datalogger.WifiDatalogger;
import com.calmeto.wificonfig.Link.bean.CollectorMsg;
import com.calmeto.wificonfig.Link.bean.SystemVC;
import com.calmeto.wificonfig.Link.service.ModbusTCPService;
import com.calmeto.wificonfig.Link.ui.LinkDeviceMsgFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.channels.FileChannel;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Datalogger configuration over its access point: the phone is joined to the datalogger's Wi-Fi,
 * whose DHCP server (the datalogger) is this machine's loopback address.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiLinkTest {
    @Rule
    public StandInServer server = new StandInServer();
    /**
     * The app's server port (8899) and the datalogger's (58899) are fixed, so a test run in another
     * checkout on this machine waits for this lock, held from set-up to tear-down, instead of reaching
     * this test's datalogger.
     */
    @Rule
    public ExternalResource portsLock = new ExternalResource() {
        // Open from before() to after(); closing the channel releases the lock it holds.
        private FileChannel lock;

        @Override
        protected void before() throws IOException {
            // CREATE makes the file on first use; WRITE is required because lock() takes an
            // exclusive lock, which needs a writable channel.
            lock = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "wifi-link-ports.lock"),
                    StandardOpenOption.CREATE, StandardOpenOption.WRITE);
            // Blocks until no other process holds a lock on the file, so a second run waits here
            // rather than failing.
            lock.lock();
        }

        @Override
        protected void after() {
            try {
                // Closing also releases the lock; the IOException is wrapped because after()
                // cannot throw checked exceptions.
                lock.close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    };

    private static final String AP_SSID = "AP_WD0000000001";
    /** 127.0.0.1 as WifiInfo and DhcpInfo give an address: first byte lowest. */
    private static final int LOOPBACK = 0x0100007F;

    /**
     * Created in every set-up and destroyed in tear-down, and also earlier by the test that leaves
     * the pages.
     */
    private ServiceController<ModbusTCPService> service;
    /**
     * Null until open() runs, and reset to null by a test that destroys the activity itself, so
     * tear-down skips it.
     */
    private ActivityController<LinkMainActivity> controller;
    /**
     * Null in tests that never start a datalogger; tear-down checks for that.
     */
    private WifiDatalogger datalogger;

    @Before
    public void joinDataloggerWifi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID is stored bare; the tests pass it to isCollectorStandby wrapped in double
        // quotes.
        shadowOf(info).setSSID(AP_SSID);
        shadowOf(info).setNetworkId(1);
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf(wifiManager).setConnectionInfo(info);
        // Both the phone's address and the server address use the byte order described on
        // LOOPBACK.
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = LOOPBACK;
        dhcp.serverAddress = LOOPBACK;
        shadowOf(wifiManager).setDhcpInfo(dhcp);
        // The host's part: the bound service runs in this process.
        service = Robolectric.buildService(ModbusTCPService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ModbusTCPService.class),
                service.get().onBind(new Intent(app, ModbusTCPService.class)));
    }

    /**
     * The service (its server on 8899, worker and collector socket) and the datalogger go first, each
     * whatever the step before did; replies already queued reach the pages while they are attached.
     */
    @After
    public void tearDown() {
        try {
            // Each step sits in a finally, so the datalogger still stops and the activity is still
            // destroyed if an earlier step throws.
            service.destroy();
        } finally {
            try {
                if (datalogger != null) {
                    datalogger.stop();
                }
            } finally {
                if (controller != null) {
                    // Runs messages still queued on the main looper before the pages are paused
                    // and detached.
                    shadowOf(Looper.getMainLooper()).idle();
                    controller.pause().stop().destroy();
                }
            }
        }
    }

    /** From the login screen's Wi-Fi configuration button. */
    private LinkMainActivity open() {
        LogoMainActivity login = Robolectric.buildActivity(LogoMainActivity.class).setup().get();
        login.findViewById(R.id.btn_wifi_config).performClick();
        // The click only records the intent; the activity is built from that same intent so its
        // extras and component carry over.
        Intent toLink = shadowOf(login).getNextStartedActivity();
        assertEquals(LinkMainActivity.class.getName(), toLink.getComponent().getClassName());
        // setup() drives create, start, resume and visible, so the views exist when it returns.
        controller = Robolectric.buildActivity(LinkMainActivity.class, toLink).setup();
        return controller.get();
    }

    private static void await(BooleanSupplier done) {
        // Wall-clock deadline of ten seconds, measured from the first call.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked first, so an already-true condition returns without idling.
        while (!done.getAsBoolean()) {
            // Handles messages posted to the main looper from other threads, such as service
            // replies, on this test thread.
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which ends the loop and the test.
                fail("timed out");
            }
            try {
                // Gives the socket threads time to make progress between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Reads one collector parameter through the bound service, as the connect page asks. */
    private String query(LinkMainActivity activity, int par) {
        // A one-element array, so the anonymous handler can store the reply where the lambda below
        // can read it.
        final QueryCollectorRsp[] rsp = new QueryCollectorRsp[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages with any other what are ignored, so rsp stays null and await keeps
                // waiting or fails at its deadline.
                if (msg.what == 1) {
                    rsp[0] = (QueryCollectorRsp) msg.obj;
                }
            }
        };
        // writeFrame must accept the frame. The parameter is sent as a single byte, so a value
        // above 255 keeps only its low 8 bits.
        assertTrue(activity.getService().writeFrame(new LinkGetDeviceDataReq(new byte[]{(byte) par}),
                new DefaultResponseHandler(1, 2, handler)));
        await(() -> rsp[0] != null);
        // The reply's dat field holds the parameter's value as text.
        return rsp[0].dat;
    }

    @Test
    public void configuresRouterOfDatalogger() throws Exception {
        // Started before the pages open, so it is already listening when the app announces its
        // server.
        datalogger = new WifiDatalogger(InetAddress.getLoopbackAddress());
        datalogger.start();
        LinkMainActivity activity = open();
        // UDP "set>server=127.0.0.1:8899;" to the datalogger, which connects back.
        await(() -> activity.getService() != null && activity.getService().isCollectorStandby("\"" + AP_SSID + "\""));

        // A fresh datalogger reports ROM 1.0.0 and no router SSID; the empty SSID is what makes
        // the diagnosis show the router advice.
        assertEquals("1.0.0", query(activity, CollectorParam.DEFAULT_ROM_VERSION));
        assertEquals("", query(activity, CollectorParam.CONNECT_ROUTER_SSID));

        // Diagnosis: no router yet, so the collector-router advice shows.
        activity.findViewById(R.id.btn_link_diagnose).performClick();
        // Runs the diagnosis again now that the collector is standing by.
        activity.findViewById(R.id.btn_rediagnose).performClick();
        await(() -> activity.findViewById(R.id.ll_inverter_collector_connect_advise).getVisibility() == View.GONE
                && activity.findViewById(R.id.ll_collector_router_connect_advise).getVisibility() == View.VISIBLE);

        // Router setting: SSID, then password, then the reboot.
        activity.findViewById(R.id.btn_network_setting).performClick();
        activity.findViewById(R.id.btn_router_setting).performClick();
        // Fragments are added under their class name as tag, which is how each page is found here.
        View page = activity.getSupportFragmentManager().findFragmentByTag(LinkRouterSettingFragment.class.getName()).getView();
        ((EditText) page.findViewById(R.id.et_ssid)).setText("HomeRouter");
        ((EditText) page.findViewById(R.id.et_password)).setText("secret123");
        ((EditText) page.findViewById(R.id.et_password_again)).setText("secret123");
        page.findViewById(R.id.tv_action).performClick();
        // The tip fragment appears only after both writes, so the datalogger's stored values can
        // be checked right after.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("routerTip") != null);
        assertEquals("HomeRouter", datalogger.get(WifiDatalogger.PAR_ROUTER_SSID));
        assertEquals("secret123", datalogger.get(WifiDatalogger.PAR_ROUTER_PASSWORD));

        // The collector comes back; after 15 s the page finds it standing by and opens the diagnosis.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // Not hidden means the diagnosis page is the one showing.
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag(LinkDiagnosisFragment.class.getName()).isHidden());
        // Back on the connect page, the phone rejoins the datalogger's access point: the app
        // announces itself again and reads the new SSID back.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent joined = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // A Wi-Fi NetworkInfo in the CONNECTED state, as the system sends when the phone joins a
        // network.
        joined.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(joined);
        // The broadcast replaces the collector first: the one from before the reboot still counts as connected.
        shadowOf(Looper.getMainLooper()).idle();
        // Both must hold: the datalogger has linked back and the service sees the collector
        // standing by on the access point.
        await(() -> datalogger.isLinked() && activity.getService().isCollectorStandby("\"" + AP_SSID + "\""));
        // The SSID written before the reboot is read back through the new connection.
        assertEquals("HomeRouter", query(activity, CollectorParam.CONNECT_ROUTER_SSID));
    }

    @Test
    public void showsDeviceInformationAndProtocolSettings() throws Exception {
        datalogger = new WifiDatalogger(InetAddress.getLoopbackAddress());
        datalogger.start();
        LinkMainActivity activity = open();
        await(() -> activity.getService() != null && activity.getService().isCollectorStandby("\"" + AP_SSID + "\""));

        // The collector's parameters in one query; the device's protocol names its settings file.
        activity.findViewById(R.id.btn_param_msg).performClick();
        View page = activity.getSupportFragmentManager().findFragmentByTag(LinkDeviceMsgFragment.class.getName()).getView();
        ListView collector = page.findViewById(R.id.collector_msg_listview);
        // Waits for row 1 to hold the ID, which is AP_SSID without its AP_ prefix; the rows fill
        // in only when the query's reply arrives.
        await(() -> "WD0000000001".equals(((CollectorMsg) collector.getAdapter().getItem(1)).getVal()));
        assertEquals("Wi-Fi datalogger", ((CollectorMsg) collector.getAdapter().getItem(0)).getVal());
        // every parameter the page names is one the datalogger answers
        ListView more = page.findViewById(R.id.add_listview);
        // Checks every row of both lists, so a parameter the datalogger does not answer fails with
        // its name.
        for (ListView list : new ListView[]{collector, more}) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                CollectorMsg row = (CollectorMsg) list.getAdapter().getItem(i);
                assertTrue(row.getName() + " has no value", row.getVal() != null);
            }
        }
        // Row 6 is checked by name and value, so a change in row order fails here.
        assertEquals("Maximum devices", ((CollectorMsg) collector.getAdapter().getItem(6)).getName());
        assertEquals("4", ((CollectorMsg) collector.getAdapter().getItem(6)).getVal());

        // Tapping this layout reveals the protocol settings list.
        page.findViewById(R.id.layout_collector2).performClick();
        ListView settings = page.findViewById(R.id.lv_param_list);
        assertEquals(View.VISIBLE, settings.getVisibility());
        // getBase gives the title's base text.
        assertEquals("Device information", ((SystemVC) settings.getAdapter().getItem(0)).getTitle().getBase());
    }

    @Test
    public void systemWifiLinkExplainsThenOpensTheWifiSettings() throws Exception {
        // No datalogger is needed; only the page's own text and dialog are checked.
        LinkMainActivity activity = open();
        TextView noWifi = activity.findViewById(R.id.no_wifi_list_tv);
        Spanned text = (Spanned) noWifi.getText();
        // Invokes the link's click handler directly, as a tap on it would.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(noWifi);
        Dialog hint = ShadowDialog.getLatestDialog();
        TextView content = hint.findViewById(R.id.tv_content_05);
        // The string is rendered from HTML in legacy mode and compared as plain text, so styling
        // is ignored.
        assertEquals(Html.fromHtml(activity.getString(R.string.wifi_dialog_07), Html.FROM_HTML_MODE_LEGACY).toString(),
                content.getText().toString());
        hint.findViewById(R.id.tv_confirm).performClick();
        // Confirming the dialog starts the system Wi-Fi settings screen.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void scannedNetworksShowInTheConnectPagesList() throws Exception {
        // location and Wi-Fi permissions given; the phone hears two networks
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the page opens, so it can read the scan results as it is created.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // One open access point and one WPA2 router; both should appear as rows.
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance(AP_SSID, "02:00:00:00:00:01", "[ESS]", -40, 2412),
                ShadowScanResult.newInstance("HomeRouter", "02:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -60, 2437)));
        LinkMainActivity activity = open();
        ListView list = activity.findViewById(R.id.lv_wifi_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        // With networks listed, the empty-list layout is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.no_wifi_layout).getVisibility());
    }

    @Test
    public void unansweredFrameTimesOut() throws Exception {
        LinkMainActivity activity = open();
        // No datalogger: nothing is connected, and the page says so at once.
        await(() -> activity.getService() != null);
        activity.findViewById(R.id.btn_link_diagnose).performClick();
        activity.findViewById(R.id.btn_rediagnose).performClick();
        // Checked without await: with nothing connected, the error toast shows at once.
        assertEquals(activity.getString(R.string.collector_result_tip_error_status), toastText());

        // A datalogger that connects but never answers: the query times out after five seconds.
        try (Socket mute = new Socket(InetAddress.getLoopbackAddress(), 8899)) {
            // Ten-second read timeout, so the read below throws rather than hanging if no frame is
            // sent.
            mute.setSoTimeout(10000);
            await(() -> activity.getService().isCollectorStandby("\"" + AP_SSID + "\""));
            activity.findViewById(R.id.btn_rediagnose).performClick();
            // A byte of the query frame arrives; -1 would mean the stream had ended without one.
            assertTrue(mute.getInputStream().read() >= 0);
            await(() -> {
                // Each turn advances the clock by one second, so the five-second timeout fires
                // after about five turns without real waiting.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return activity.getString(R.string.collector_result_tip_timeout).equals(toastText());
            });
        }
    }

    @Test
    public void leavingTheLinkPagesLeavesTheAppOffTheDataloggerWifi() throws Exception {
        LinkMainActivity activity = open();
        await(() -> activity.getService() != null);
        // Back out of the pages: the page stops the service, and the system ends it.
        activity.onBackPressed();
        // The back press finishes the activity rather than only popping a page.
        assertTrue(activity.isFinishing());
        // Destroyed here, and the controller is cleared so tear-down does not destroy it again.
        controller.pause().stop().destroy();
        controller = null;
        service.destroy();

        // The phone then joins a Wi-Fi network: the app stays on the system's default network.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A network with id 1, offered as the Wi-Fi the phone joins.
        Network wifi = ShadowNetwork.newInstance(1);
        // Calls onAvailable on every callback still registered after the pages closed.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(wifi);
        }
        // Null means no network is bound for the whole process, so traffic keeps the default
        // route.
        assertNull(cm.getBoundNetworkForProcess());
    }

    /** The text of the latest toast: CustomToast shows it in its own view's message. */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Null before any toast, which keeps await looping.
        if (toast == null) {
            return null;
        }
        // The message is read from android.R.id.message inside the toast's custom view.
        return ((android.widget.TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
