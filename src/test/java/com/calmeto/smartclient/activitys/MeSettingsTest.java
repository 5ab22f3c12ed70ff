/*
 * Covers two of the "Me" menu's settings screens against the server rule. The skin screen stores
 * the chosen grid position in shared preferences and broadcasts it without opening another screen.
 * The update check either finishes with a toast or keeps the screen open behind a CommonDialog,
 * depending on the version held in the server's "appVersion" data.
 */
package com.calmeto.smartclient.activitys;

import android.content.Intent;
import android.widget.GridView;

import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "Me" menu's settings screens. */
@RunWith(RobolectricTestRunner.class)
public class MeSettingsTest {
    @Rule
    public StandInServer server = new StandInServer();

    @Test
    public void choosingASkinKeepsItAndTellsTheOtherScreens() {
        SkinChangeActivity activity = Robolectric.buildActivity(SkinChangeActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.skin_gridview);
        // The grid offers exactly four skins, so position 2 below is a valid, non-edge choice.
        assertEquals(4, grid.getAdapter().getCount());

        // No row view is passed. Only the position and id (both 2) reach the item listener.
        grid.performItemClick(null, 2, 2);

        // The stored "skinData" value is the clicked position, 2.
        assertEquals(2, SharedPreferencesUtils.getsum(activity, "skinData"));
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        // The newest broadcast is taken because earlier ones may have been sent during setup.
        Intent last = sent.get(sent.size() - 1);
        assertEquals("com.calmeto.skinChange", last.getAction());
        assertEquals("2#0", last.getStringExtra("skinName"));
        // Choosing a skin stays on this screen: nothing is started.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }

    @Test
    public void updateCheckClosesWhenTheAppIsNewestAndOffersANewerVersion() {
        DownloadActivity newest = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // With the server's version as it starts, the screen closes itself, and the toast below
        // says why.
        StandInServer.await(newest::isFinishing);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(newest.getString(R.string.up_date_not_tips), toast.getText().toString());

        // Changing the server's data before building a second screen makes that screen find a
        // different "androidVersion".
        server.server.value("appVersion").getAsJsonObject().addProperty("androidVersion", "3.49.0");
        // The count is taken beforehand so the wait below only accepts a dialog shown after this
        // point, not one left from the first screen.
        int shown = ShadowDialog.getShownDialogs().size();
        DownloadActivity older = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        StandInServer.await(() -> ShadowDialog.getShownDialogs().size() > shown
                && ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(older.isFinishing());
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
