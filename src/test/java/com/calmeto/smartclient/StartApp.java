/*
 * Launches the app the way a phone would and prints each screen it reaches, with no assertions.
 * The shared cloud server starts first, then the manifest's launcher activity. A loop advances the
 * main-looper clock in 100 ms steps and opens any activity the current screen has started. Each
 * opened screen is dumped as its class name followed by every visible text in its view tree.
 */
package com.calmeto.smartclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.calmeto.standin.server.CloudServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would (README: {@code mvn -q -B test -Dtest=StartApp}): the cloud
 * server stand-in up, the Application from the manifest, then the manifest's launcher activity,
 * following each screen it opens while the clock runs, and prints every screen reached: the
 * activity's name and the texts it shows. Not a test: surefire's default names leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** How long the runner lets the app run, in its own clock. */
    private static final Duration RUN_FOR = Duration.ofSeconds(15);

    @Test
    public void start() throws Exception {
        // Called only for its side effect, before any app code runs, so the shared server already
        // exists when the Application or launcher screen first reaches it.
        CloudServer.shared();
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // Resolves the launcher activity declared in the manifest for this package, the same entry
        // a home screen would use.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = start(launch);
        // 15 s in 100 ms steps gives 150 rounds; each idles the looper's virtual clock, then
        // sleeps 20 ms of real time so background threads can post their results.
        for (long ms = 0; ms < RUN_FOR.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // Consumes the started intent, so each screen is opened once; intents without a
            // component are ignored and the current screen is kept.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = start(next);
            }
        }
    }

    /**
     * Runs the activity through setup() and then idles the looper so posted work fills its views
     * before the texts are read.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + cls.getName());
        for (String t : texts) {
            System.out.println("    " + t);
        }
        return activity;
    }

    /**
     * Walks the tree depth first; a view that is not shown is skipped together with all of its
     * children.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty EditText reports its hint instead, so input fields still show what they ask
            // for.
            CharSequence text = tv.getText().length() == 0 && view instanceof EditText ? tv.getHint() : tv.getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
