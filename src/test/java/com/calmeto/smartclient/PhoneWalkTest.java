/*
 * Walks the app by synthetic touches and audits every visible control on each screen it reaches.
 * start builds an activity from an intent's component class and runs it to the resumed state. next
 * reads the intent the previous activity started and passes it to start, so each tap that
 * navigates must be followed by next before the new screen is checked. tap and settle share the
 * main looper: every tap drains posted work, then waits in short real-time steps so replies from
 * other threads can post back. check walks the view tree and, for each control, asks touched
 * whether a touch at its centre reaches that control, a view inside it, or a view that contains
 * it.
 */
package com.calmeto.smartclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.activitys.HomeMainActivity;
import com.calmeto.smartclient.activitys.LogoMainActivity;
import com.calmeto.smartclient.activitys.PlantInfoMainActivity;
import com.calmeto.smartclient.vender.VendermainAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app on a phone of 360 by 740 dp, walked by touch from the launcher: the splash, the login screen, the
 * owner's tabs, a plant from the list, the log-out dialog, then the vender's tabs. On each screen every control shown has a size,
 * lies on the screen unless a list or scroll view holds it, and is the view that a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest {
    /**
     * As a JUnit rule it is applied around each test method.
     */
    @Rule
    public StandInServer server = new StandInServer();

    @Test
    public void eachControlOnTheWayInIsReachedByTouch() {
        Context app = RuntimeEnvironment.getApplication();
        // start loads the launch intent's class by name, so the walk begins at whatever activity
        // the launcher intent names.
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        check("splash", splash.getWindow().getDecorView());
        // The splash moves on from a tap on its layout; next fails the test if that tap opened no
        // screen.
        tap(splash.findViewById(R.id.layout));
        Activity login = next(splash);
        assertEquals(LogoMainActivity.class, login.getClass());
        check("login", login.getWindow().getDecorView());

        // The policy box is ticked here because logIn only types and taps the login button.
        tap(login.findViewById(R.id.policy_cb));
        Activity home = logIn(login, "owner", "owner123");
        assertEquals(HomeMainActivity.class, home.getClass());
        checkTabs("home", home);

        tap(home.findViewById(R.id.radio2));
        ListView plants = home.findViewById(R.id.lv);
        // Rows load asynchronously; waiting for more than one child makes sure list position 1
        // exists.
        StandInServer.await(() -> plants.getChildCount() > 1);
        // Child indexes count from the first visible position, so position 1 is child 1 minus that
        // position; with the first visible at 0 this is child 1.
        tap(plants.getChildAt(1 - plants.getFirstVisiblePosition()));
        Activity plant = next(home);
        assertEquals(PlantInfoMainActivity.class, plant.getClass());
        check("plant", plant.getWindow().getDecorView());

        // The home activity's views stay live behind the plant screen, so its tabs can be tapped
        // again without a new start.
        plant.finish();
        tap(home.findViewById(R.id.radio5));
        tap(home.findViewById(R.id.login_out_tv));
        // Robolectric records the most recently shown dialog, which the log-out tap is expected to
        // have opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        check("log-out dialog", dialog.getWindow().getDecorView());

        tap(dialog.findViewById(R.id.submit));
        Activity again = next(home);
        assertEquals(LogoMainActivity.class, again.getClass());
        Activity vender = logIn(again, "vender", "vender123");
        assertEquals(VendermainAct.class, vender.getClass());
        checkTabs("vender", vender);
    }

    /** Types the account and password, taps Log in and opens the home the login screen routes to. */
    private static Activity logIn(Activity login, String user, String password) {
        type(login.findViewById(R.id.useredtv), user);
        type(login.findViewById(R.id.passedtv), password);
        tap(login.findViewById(R.id.loginbtn));
        // The login reply is asynchronous, so this polls until an activity start has been recorded
        // before next takes it.
        StandInServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /** Taps each of the home's five tabs and checks the screen it shows. */
    private static void checkTabs(String home, Activity activity) {
        for (int tab : new int[]{R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio5}) {
            tap(activity.findViewById(tab));
            // The label names the tab by its resource entry name, for example "home tab radio2".
            check(home + " tab " + activity.getResources().getResourceEntryName(tab), activity.getWindow().getDecorView());
        }
    }

    private static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup drives the activity through create, start and resume and makes it visible, so
            // its views are laid out before check reads their positions.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the activity opened last. */
    private static Activity next(Activity from) {
        settle();
        // getNextStartedActivity removes the intent it returns, so each started screen is consumed
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(from.getClass().getSimpleName() + " opened no screen", intent != null);
        return start(intent);
    }

    /** Lets replies from the stand-in server arrive and the main looper run what they post. */
    private static void settle() {
        // Six rounds advance the looper clock by 600 ms in all and give other threads about 300 ms
        // of real time.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A finger put down and lifted at the view's centre, sent to its window as the phone does, once a scroll
     * view that holds it has brought it on the screen.
     */
    private static void tap(View view) {
        // With immediate set, scrolling parents jump rather than animate; idle then runs the
        // resulting layout before the position is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example, a 200 by 48 view at (40, 100) is touched at (140, 124).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        // Dispatching from the root lets the whole hierarchy's interception and hit-testing pick
        // the receiver, as a real touch would.
        view.getRootView().dispatchTouchEvent(down);
        view.getRootView().dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        settle();
    }

    private static void type(EditText field, String text) {
        tap(field);
        // The text is set directly after the tap rather than typed key by key.
        field.setText(text);
    }

    /**
     * A view counts as a control when it has a click listener, is a checkable button or accepts
     * text.
     */
    private static boolean control(View v) {
        return v.hasOnClickListeners() || v instanceof CompoundButton || v instanceof EditText;
    }

    /**
     * Pagers are matched by class name, so any class whose name contains ViewPager counts as
     * scrolling.
     */
    private static boolean scrolls(View v) {
        return v instanceof ScrollView || v instanceof NestedScrollView || v instanceof HorizontalScrollView
                || v instanceof AbsListView || v instanceof RecyclerView || v.getClass().getName().contains("ViewPager");
    }

    private static String name(View v) {
        return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
    }

    /** The view a touch at (x, y) of the window goes to: the last drawn one there that takes clicks. */
    private static View touched(View v, int x, int y) {
        // Invisible or gone views, and everything under them, never take a touch.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            // Children are tried last to first because later children draw on top and receive the
            // touch first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View hit = touched(group.getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // When no child at the point takes clicks, the view takes the touch only if it is
        // clickable itself; null lets the parent try earlier siblings.
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private static boolean within(View inner, View outer) {
        // Climbs parents from inner until outer is found or the parent is not a View, as at the
        // window's root.
        for (View v = inner; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == outer) {
                return true;
            }
        }
        return false;
    }

    private static void check(String screen, View root) {
        List<String> faults = new ArrayList<>();
        // The root starts unscrolled; scrolled turns true below the first scrolling container.
        check(root, root, false, faults);
        assertTrue(screen + ": " + faults, faults.isEmpty());
    }

    private static void check(View v, View root, boolean scrolled, List<String> faults) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (control(v)) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
            // The centre is compared with the root's size, not the view's own bounds.
            boolean onScreen = x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight();
            // Size is checked first; an off-screen centre is a fault only with no scrolling
            // ancestor, and only on-screen controls are hit-tested, so scrolled-away controls pass
            // unchecked.
            if (v.getWidth() <= 0 || v.getHeight() <= 0) {
                faults.add(name(v) + " is 0 px");
            } else if (!onScreen && !scrolled) {
                faults.add(name(v) + " is off the screen");
            } else if (onScreen) {
                View hit = touched(root, x, y);
                // The touch counts as reaching the control when the receiver is the control, a
                // view inside it, or a view that contains it, such as a clickable row holding it.
                if (hit == null || !within(hit, v) && !within(v, hit)) {
                    faults.add(name(v) + " is not reached by a touch" + (hit == null ? "" : ", " + name(hit) + " takes it"));
                }
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Once any ancestor scrolls, every descendant is treated as possibly scrolled off
                // the screen.
                check(group.getChildAt(i), root, scrolled || scrolls(v), faults);
            }
        }
    }
}
