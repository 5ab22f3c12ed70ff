package com.calmeto.smartclient;

import android.os.Looper;

import com.calmeto.smartclient.utils.Utils;
import com.calmeto.standin.server.CloudServer;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cloud server stand-in for tests: {@code @Rule public StandInServer server = new StandInServer();}
 * starts it once for the JVM (which points the app at it) and loads its data anew before each test.
 */
public class StandInServer extends ExternalResource {

    public CloudServer server;

    @Override
    protected void before() throws Throwable {
        server = CloudServer.shared();
        server.reset();
        // The app's addresses are set once, when WapConstant is loaded; a test before the first
        // server start may have loaded it already.
        Utils.updateBaseUrl(server.url().replace("public/", ""));
    }

    /**
     * Runs the main looper until done holds: replies come on the HTTP clients' threads and are
     * posted to it. Fails after ten seconds.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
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
