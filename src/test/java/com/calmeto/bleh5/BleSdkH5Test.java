/*
 * Drives the Bluetooth setup web page end to end under Robolectric. Each test goes from the login
 * screen's Bluetooth button to BleSdkH5Activity, takes the page's WebView and the bridge object it
 * registered as "JSMore", and calls bridge methods directly as the page would. Answers come back
 * as scripts the activity evaluates in the WebView, which awaitScript picks up by stepping the
 * main looper's clock. The server rule and the in-range datalogger are set up fresh around every
 * test.
 */
package com.calmeto.bleh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.calmeto.bleh5.activity.BleSdkH5Activity;
import com.calmeto.bleh5.util.BleDeviceControlWebAppInterface;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.activitys.LogoMainActivity;
import com.calmeto.standin.ble.Datalogger;
import com.calmeto.standin.ble.InRange;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Wi-Fi credentials sent over Bluetooth from the web page's calls (JSMore), against the stand-in datalogger. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BleSdkH5Test {
    @Rule
    public StandInServer server = new StandInServer();

    /**
     * One datalogger, hearing a single router named Home with -50 as its second argument; a new
     * instance for each test.
     */
    private final Datalogger logger = new Datalogger("AA:BB:CC:DD:EE:02", "W1234567890123")
            .addRouter("Home", -50);

    @Before
    public void bluetoothOn() {
        // Puts the datalogger in range before the activity starts, so the first scan finds it.
        InRange.switchOn(logger);
    }

    @After
    public void off() {
        // Takes it out of range so it cannot answer in the next test.
        InRange.switchOff(logger);
    }

    /** The first script handed to the page that starts with the call, within five seconds. */
    private static String awaitScript(WebView webView, String call) {
        // 50 rounds of 100 ms of looper time, five seconds in all.
        for (int i = 0; i < 50; i++) {
            // Advancing the clock runs the posted callbacks that hand scripts to the page.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String script = shadowOf(webView).getLastEvaluatedJavascript();
            // Only the most recent script is looked at; the screen's calls carry the "javascript:"
            // prefix.
            if (script != null && script.startsWith("javascript:" + call)) {
                return script;
            }
        }
        // The last script is put in the message to show what the page got instead.
        throw new AssertionError("the page got no " + call + ", last: " + shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void pageScansConnectsAndSendsTheRouterToTheLogger() throws Exception {
        // the login screen's Bluetooth button
        LogoMainActivity login = Robolectric.buildActivity(LogoMainActivity.class).setup().get();
        // This click has to start the web page's activity; getNextStartedActivity returns its
        // intent without running it.
        login.findViewById(com.calmeto.smartclient.R.id.login_bluetooth_tv).performClick();
        Intent toPage = shadowOf(login).getNextStartedActivity();
        assertEquals(BleSdkH5Activity.class.getName(), toPage.getComponent().getClassName());
        // Built from the started intent so its extras, including the page address, reach the
        // activity.
        ActivityController<BleSdkH5Activity> c = Robolectric.buildActivity(BleSdkH5Activity.class, toPage).setup();
        FrameLayout container = c.get().findViewById(R.id.web_container);
        // The activity puts its WebView as the first child of web_container.
        WebView webView = (WebView) container.getChildAt(0);
        BleDeviceControlWebAppInterface js = (BleDeviceControlWebAppInterface) shadowOf(webView).getJavascriptInterface("JSMore");

        // the page the screen loads is installed from the app's offline package: it calls the bridge and
        // defines what the screen calls
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The URL must carry a query: indexOf returns -1 without one, and substring then throws.
        String url = shadowOf(webView).getLastLoadedUrl();
        File page = new File(url.substring("file://".length(), url.indexOf('?')));
        assertEquals(new File(c.get().getFilesDir(), "offline/bluetoothnetwork-az-gf/cur/index.html"), page);
        String html = new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8);
        // A bridge method the page never calls, or one renamed on one side only, fails here under
        // its own name.
        for (Method m : BleDeviceControlWebAppInterface.class.getMethods()) {
            // jsgoBack is the same call as goBack
            if (m.isAnnotationPresent(JavascriptInterface.class) && !m.getName().equals("jsgoBack")) {
                assertTrue(m.getName(), html.contains("JSMore." + m.getName() + "("));
            }
        }
        // The functions the screen calls back by script; the page must define each of them.
        for (String call : new String[]{"transferSystemPermissions", "transferBluetooth", "endScan", "connectResult",
                "sendCurrentWiFi", "sendCacheAccount", "replyToInstructions"}) {
            assertTrue(call, html.contains("function " + call + "("));
        }

        // Starts a scan; found loggers come back through transferBluetooth as JSON carrying "pn".
        js.getBluetooth("");
        String scan = awaitScript(webView, "transferBluetooth(");
        assertTrue(scan, scan.contains("\"pn\":\"W1234567890123\""));

        js.connectBluetooth("W1234567890123");
        // '1' is the answer for a connection that succeeded.
        assertEquals("javascript:connectResult('1')", awaitScript(webView, "connectResult("));

        byte[] command = "AT+WFLKAP=Home,AES,WPA2_PSK,secret".getBytes(StandardCharsets.US_ASCII);
        JSONArray data = new JSONArray();
        for (byte b : command) {
            // The page sends bytes as numbers 0 to 255, so the sign is masked off.
            data.put(b & 0xff);
        }
        js.issueInstructions(new JSONObject().put("data", data).put("instruction", new JSONArray().put(1)).toString());
        String reply = awaitScript(webView, "replyToInstructions(");
        // Strips the call name and the closing parenthesis to leave the JSON argument.
        JSONObject answer = new JSONObject(reply.substring("javascript:replyToInstructions(".length(), reply.length() - 1));
        String hex = answer.getString("data");
        StringBuilder text = new StringBuilder();
        // The reply's data is hex text, two digits a character; a trailing odd digit is skipped.
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            text.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        assertTrue(text.toString(), text.toString().startsWith("AT+WFLKAP:W000"));
        // The command also sets the logger's integer parameter 48.
        assertEquals("1,0,0", logger.getIntParam(48));
        // Runs the activity's teardown so it does not outlive the test.
        c.pause().stop().destroy();
    }

    @Test
    public void savedAccountWithAnApostropheReachesThePageAsOneString() {
        LogoMainActivity login = Robolectric.buildActivity(LogoMainActivity.class).setup().get();
        login.findViewById(com.calmeto.smartclient.R.id.login_bluetooth_tv).performClick();
        ActivityController<BleSdkH5Activity> c = Robolectric.buildActivity(BleSdkH5Activity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        FrameLayout container = c.get().findViewById(R.id.web_container);
        WebView webView = (WebView) container.getChildAt(0);
        BleDeviceControlWebAppInterface js = (BleDeviceControlWebAppInterface) shadowOf(webView).getJavascriptInterface("JSMore");

        // The saved account name holds an apostrophe, the character that would end a single-quoted
        // argument early.
        js.saveAccount("[{\"name\":\"Bob's home\",\"pwd\":\"secret\"}]");
        // Gives the save time to finish before it is read back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        js.getCacheAccount("");
        // the quote inside the single-quoted argument is escaped, so the page gets the whole list
        assertEquals("javascript:sendCacheAccount('[{\"name\":\"Bob\\'s home\",\"pwd\":\"secret\"}]')",
                awaitScript(webView, "sendCacheAccount("));
        c.pause().stop().destroy();
    }
}
