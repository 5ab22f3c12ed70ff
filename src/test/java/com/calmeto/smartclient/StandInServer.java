package com.calmeto.smartclient;

import android.content.Context;
import android.os.Looper;

import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.standin.ppr.ProtocolLibrary;
import com.calmeto.standin.server.CloudServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrivia.frame10.constants.Constants;
import com.selrivia.frame10.frame.NetManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cloud server stand-in for tests: {@code @Rule public StandInServer server = new StandInServer();}
 * starts it once for the JVM (which points the app at it) and loads its data anew before each test.
 */
public class StandInServer extends ExternalResource {

    /**
     * Public so tests can reach the server's data and address; set again in every before().
     */
    public CloudServer server;

    @Override
    protected void before() throws Throwable {
        server = CloudServer.shared();
        // Reloads the data so each test starts from the same server state.
        server.reset();
        // The app's addresses are set once, when WapConstant is loaded; a test before the first
        // server start may have loaded it already.
        Utils.updateBaseUrl(server.url().replace("public/", ""));
    }

    /**
     * Lets the requests the test left queued or in flight finish (for up to five seconds), then runs
     * what the test left posted. A late reply would otherwise reach the next test, and an error toast
     * there crashes that test's set-up. ButterKnife re-enables its clicks (a static switch) by a posted
     * task, which Robolectric would drop with the looper, leaving the next test's clicks ignored.
     */
    @Override
    protected void after() {
        long end = System.currentTimeMillis() + 5000;
        // The loop ends after five seconds even if work remains; it does not fail the test.
        while ((server.busy(100) || requestsQueued()) && System.currentTimeMillis() < end) {
            // Running the looper lets posted replies finish, which can end the requests that wait
            // on them.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last run for what the final replies posted.
        shadowOf(Looper.getMainLooper()).idle();
        // EventBus's default bus lives as long as the JVM: the screens a test leaves open would hear
        // the next test's events and send their own requests ahead of its requests.
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // Nulling the static field makes the next EventBus.getDefault() create a new bus. If
            // the field is renamed, every teardown fails with this AssertionError.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether NetWorkUtil's request threads (private to it) still have requests to send. */
    private static boolean requestsQueued() {
        try {
            // These fields are private to NetWorkUtil, so they are reached by reflection under
            // these exact names.
            Field instance = NetWorkUtil.class.getDeclaredField("mNetWorkUtil");
            Field pool = NetWorkUtil.class.getDeclaredField("threadPoolExecutor");
            Field single = NetWorkUtil.class.getDeclaredField("singleThreadExecutor");
            instance.setAccessible(true);
            pool.setAccessible(true);
            single.setAccessible(true);
            Object util = instance.get(null);
            // No NetWorkUtil instance yet means no request was ever queued.
            if (util == null) {
                return false;
            }
            // The single thread sends its requests in order: a no-op queued behind them ends after them.
            ((ExecutorService) single.get(util)).submit(() -> { }).get(20, TimeUnit.MILLISECONDS);
            ThreadPoolExecutor threads = (ThreadPoolExecutor) pool.get(util);
            // The pool counts as busy while a thread runs or a task waits.
            return threads.getActiveCount() > 0 || !threads.getQueue().isEmpty();
        } catch (TimeoutException e) {
            return true;
        } catch (ReflectiveOperationException | InterruptedException | ExecutionException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts the protocol library stand-in (once for the JVM, which sets smartclient.ppr.url) with its
     * data loaded anew, and points NetManager's service at it: NetManager reads the address when loaded.
     */
    public ProtocolLibrary protocolLibrary() throws IOException {
        ProtocolLibrary library = ProtocolLibrary.shared();
        library.reset();
        // NetManager reads the address when loaded, so its service is rebuilt here to pick up the
        // library's address.
        NetManager.mIService = NetManager.getNetService(Constants.PPR);
        return library;
    }

    /**
     * Signs in as the login screen does (auth, signed with the password's SHA-1) and keeps the
     * session under the keys the screens read (an owner's or manager's token and secret, or a
     * vender's; a manager's role under venderrol too).
     */
    public void signIn(Context context, String usr, String pwd) throws Exception {
        // The current time in milliseconds serves as the salt, so every sign-in gets a new
        // signature.
        String salt = String.valueOf(System.currentTimeMillis());
        String params = "&action=auth&usr=" + usr + "&company-key=YOUR_COMPANY_KEY";
        // The signature is SHA-1 of salt, then SHA-1 of the password, then the parameters, in that
        // order.
        String sign = CloudServer.sha1(salt + CloudServer.sha1(pwd) + params);
        String reply;
        // The signed request goes to the server as a GET with sign and salt first.
        try (InputStream in = new URL(server.url() + "?sign=" + sign + "&salt=" + salt + params).openStream()) {
            reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject dat = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("dat");
        int role = dat.get("role").getAsInt();
        // Roles 1 and 2 store their session under the vender keys, all others under token and
        // secret.
        boolean vender = role == 1 || role == 2;
        Map<String, Object> map = new HashMap<>();
        map.put(vender ? "venderrol" : "role", role);
        // Role 15 is stored under both role and venderrol.
        if (role == 15) {
            map.put("venderrol", role);
        }
        // type is 0 for roles 0 and 5 and 1 for every other role.
        map.put("type", role == 0 || role == 5 ? 0 : 1);
        map.put(vender ? "venderToken" : "token", dat.get("token").getAsString());
        map.put(vender ? "vensecret" : "secret", dat.get("secret").getAsString());
        map.put("User_id", dat.get("uid").getAsString());
        map.put("username", usr);
        // Written all at once, so the screens see a complete session.
        SharedPreferencesUtils.setData(context, map);
    }

    /**
     * Runs the main looper until done holds: replies come on the HTTP clients' threads and are
     * posted to it. Fails after ten seconds.
     */
    public static void await(BooleanSupplier done) {
        // The ten-second limit is wall time, since replies come from real HTTP threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper runs before each check, so work posted before the call is handled first.
            shadowOf(Looper.getMainLooper()).idle();
            // Checked before the time limit, so a condition met on the last round still passes.
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which ends the loop.
                fail("timed out waiting for the stand-in server's reply");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
