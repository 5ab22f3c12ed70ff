/*
 * Covers renaming a plant from the plant screen's info tab. Both tests open the Roof Plant screen
 * through PlantInfoMainActivityTest.openRoofPlant, select the info tab by checking radio1, and
 * wait for the server's name to appear before tapping the name row. The first test saves a new
 * name, checks the server's stored plant with pid 1, and hands the result back to the plant
 * screen. The second confirms without changes and checks the toast and the latest dialog.
 */
package com.calmeto.smartclient.activitys;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The plant info tab's name row opens the edit screen; the saved name is the server's and the tab shows it. */
@RunWith(RobolectricTestRunner.class)
public class EditPlantInfoActivityTest {
    @Rule
    public StandInServer server = new StandInServer();

    /**
     * Reads a view's current text. The id must name a TextView or the cast fails.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void renamedPlantIsSavedAndShown() throws Exception {
        FragmentActivity plant = PlantInfoMainActivityTest.openRoofPlant(server);
        ((RadioButton) plant.findViewById(R.id.radio1)).setChecked(true);
        // Checking the radio button only queues the fragment change, so pending transactions are
        // run before the tab's views are looked up.
        plant.getSupportFragmentManager().executePendingTransactions();
        StandInServer.await(() -> text(plant, R.id.plant_nametv).equals("Roof Plant"));

        plant.findViewById(R.id.linlay1).performClick();
        Intent opened = shadowOf(plant).getNextStartedActivity();
        assertEquals(EditPlantInfoActivity.class.getName(), opened.getComponent().getClassName());
        Activity edit = Robolectric.buildActivity(EditPlantInfoActivity.class, opened).setup().get();
        assertEquals("Roof Plant", text(edit, R.id.edtext));
        ((EditText) edit.findViewById(R.id.edtext)).setText("Barn Plant");
        edit.findViewById(R.id.edit_save).performClick();
        // Waiting on isFinishing means the save has gone through, so the server check below sees
        // the new name.
        StandInServer.await(edit::isFinishing);
        assertEquals("Barn Plant", server.server.find("plants", "pid", "1").get("name").getAsString());

        // The two activities were built separately, so RESULT_OK is handed to the plant screen by
        // hand. It then reloads and shows the new name.
        shadowOf(plant).receiveResult(opened, Activity.RESULT_OK, null);
        StandInServer.await(() -> text(plant, R.id.plant_nametv).equals("Barn Plant"));
    }

    /** Confirming the name unchanged tells so and leaves the screen usable: no progress dialog stays up. */
    @Test
    public void confirmingAnUnchangedNameLeavesNoProgressDialog() throws Exception {
        FragmentActivity plant = PlantInfoMainActivityTest.openRoofPlant(server);
        ((RadioButton) plant.findViewById(R.id.radio1)).setChecked(true);
        plant.getSupportFragmentManager().executePendingTransactions();
        StandInServer.await(() -> text(plant, R.id.plant_nametv).equals("Roof Plant"));

        plant.findViewById(R.id.linlay1).performClick();
        Activity edit = Robolectric.buildActivity(EditPlantInfoActivity.class, shadowOf(plant).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.surebtn).performClick();
        // The toast's text is read from the TextView with id android.R.id.message in its view.
        assertEquals(edit.getString(R.string.no_modify), ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
