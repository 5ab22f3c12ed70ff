/*
 * Robolectric tests of app start: launch resolves the manifest's launcher intent and builds
 * WelcomeNewActivity from it, then each test runs the main looper past the countdown and reads
 * which screen the splash started. The remembered-account tests store credentials through
 * SharedPreferencesUtils before launch and wait for a token. They then build the login screen from
 * the splash's intent and report where it goes next, against account data held by the
 * StandInServer rule.
 */
package com.calmeto.smartclient.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.activitys.logout.ApplicationResultActivity;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher, started from the manifest as a phone does. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeNewActivityTest {
    /**
     * JUnit builds a new test instance for each method, so each test gets its own StandInServer;
     * its server field holds the account data that tests such as the pending-deletion one change.
     */
    @Rule
    public StandInServer server = new StandInServer();

    private Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolving the launcher intent through the package manager checks the manifest entry, not
        // just the class: a missing launcher or a different one fails the two asserts below.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(intent);
        assertEquals(WelcomeNewActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the launcher intent itself gives the activity the same component and
        // extras a phone would deliver; setup drives it through create, start and resume.
        return Robolectric.buildActivity(WelcomeNewActivity.class, intent).setup().get();
    }

    /** Without an account the splash counts down, with a skip button, and then opens the login. */
    @Test
    public void countsDownThenOpensLogin() {
        Activity splash = launch();
        TextView skip = splash.findViewById(R.id.jump_tv);
        assertEquals("Skip", skip.getText().toString());
        assertTrue(((TextView) splash.findViewById(R.id.time_tv)).getText().toString().endsWith("s "));

        // Five seconds of main-looper time runs the countdown out, so the intent read below has
        // already been started by the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LogoMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("WelcomeNewActivity", next.getStringExtra("class"));
        assertTrue(splash.isFinishing());
    }

    /** With a remembered owner account the login screen it opens logs in by itself. */
    @Test
    public void remembersOwnerAndLogsInSilently() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(HomeMainActivity.class.getName(), startRemembered(app));
        assertEquals(0, SharedPreferencesUtils.getsum(app, "role"));
    }

    /** An account whose deletion is pending shows the application at the next start. */
    @Test
    public void aPendingDeletionIsShownAtTheNextStart() {
        server.server.account("owner").addProperty("logout", true);
        assertEquals(ApplicationResultActivity.class.getName(), startRemembered(RuntimeEnvironment.getApplication()));
    }

    /** Starts the app with the owner remembered: the screen the login screen it opens goes on to. */
    private String startRemembered(Context app) {
        SharedPreferencesUtils.setData(app, "username", "owner");
        SharedPreferencesUtils.setData(app, "pass", "owner123");
        SharedPreferencesUtils.setData(app, "remember", "1");
        Activity splash = launch();
        // Waits until a non-empty token has been stored from the remembered credentials, before
        // the clock is advanced past the countdown.
        StandInServer.await(() -> !SharedPreferencesUtils.getData(app, "token").isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity login = Robolectric.buildActivity(LogoMainActivity.class, next).setup().get();
        // peek leaves the intent in place, so the return line can still take it with
        // getNextStartedActivity.
        StandInServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity().getComponent().getClassName();
    }
}
