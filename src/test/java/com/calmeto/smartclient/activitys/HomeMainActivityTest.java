/*
 * Checks the owner home screen's tab switching. Checking a bottom radio button must leave exactly
 * that tab's fragment added and visible, found under its class name as the fragment tag. The
 * second test also recreates the activity after a tab change and counts the visible fragments in
 * the home frame, so restored fragments do not show beside new ones. Before recreating, settle
 * waits until OkHttpUtils' client has no queued or running calls, so no request from the first
 * instance is still in flight across the recreation.
 */
package com.calmeto.smartclient.activitys;

import android.os.Looper;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.fragment.owner.FragmentMe;
import com.calmeto.smartclient.fragment.owner.FragmentOverview;
import com.calmeto.smartclient.fragment.owner.FragmentPlantList;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner's home: each tab shows its fragment and hides the one before. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainActivityTest {
    @Rule
    public StandInServer server = new StandInServer();

    /** The tab's fragment is added and not hidden. */
    private static boolean shown(FragmentActivity home, Class<?> cls) {
        // Pending transactions are run first so a tab change just made is reflected.
        home.getSupportFragmentManager().executePendingTransactions();
        Fragment f = home.getSupportFragmentManager().findFragmentByTag(cls.getName());
        return f != null && f.isAdded() && !f.isHidden();
    }

    @Test
    public void tabsShowTheirFragments() {
        // Built without signing in; the first tab shown is the overview.
        FragmentActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        assertTrue(shown(home, FragmentOverview.class));

        ((RadioButton) home.findViewById(R.id.radio2)).setChecked(true);
        assertTrue(shown(home, FragmentPlantList.class));
        assertFalse(shown(home, FragmentOverview.class));

        ((RadioButton) home.findViewById(R.id.radio5)).setChecked(true);
        assertTrue(shown(home, FragmentMe.class));
        assertFalse(shown(home, FragmentPlantList.class));
    }

    /** Runs the main looper until no request to the stand-in server is on its way. */
    private static void settle() {
        // The client is read by reflection from OkHttpUtils' private field client, because its
        // dispatcher holds the call counts.
        OkHttpClient client = ReflectionHelpers.getField(OkHttpUtils.getInstance(), "client");
        StandInServer.await(() -> {
            // Counts are taken before idling, and running calls are checked again after, because
            // idling may deliver replies that start further calls. A pass is settled only when
            // nothing was pending before and nothing is running after.
            boolean none = client.dispatcher().runningCallsCount() == 0 && client.dispatcher().queuedCallsCount() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            return none && client.dispatcher().runningCallsCount() == 0;
        });
    }

    @Test
    public void aRecreatedHomeShowsOnlyTheChosenTab() throws Exception {
        server.signIn(RuntimeEnvironment.getApplication(), "owner", "owner123");
        ActivityController<HomeMainActivity> controller = Robolectric.buildActivity(HomeMainActivity.class).setup();
        ((RadioButton) controller.get().findViewById(R.id.radio2)).setChecked(true);
        settle();
        FragmentActivity home = controller.recreate().get();
        home.getSupportFragmentManager().executePendingTransactions();

        // Counts fragments placed in home_main_frame_layout that are not hidden. Exactly one may
        // be visible after recreation.
        int visible = 0;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.home_main_frame_layout && !f.isHidden()) visible++;
        }
        assertEquals(1, visible);
        assertTrue(shown(home, FragmentPlantList.class));
    }
}
