/*
 * Runs the owner's map features with the build manufacturer set to HUAWEI. With that setting the
 * map tab holds FragmentNotMapGoogle and the plant's address row opens
 * EditPlanAddressNoMapActivity. The first test signs in, checks radio3 and waits for the plant
 * card's name and address from the server. The second opens the Roof Plant screen, edits address,
 * longitude and latitude in the form, and checks both the server's stored latitude and the tab's
 * refreshed address.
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
import com.calmeto.smartclient.fragment.owner.FragmentNotMapGoogle;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** On a Huawei phone (no Google map) the owner's map tab shows a plant card, and a plant's place is edited in a form. */
@RunWith(RobolectricTestRunner.class)
public class HuaweiNoMapTest {
    @Rule
    public StandInServer server = new StandInServer();

    @Before
    public void huawei() {
        // Set before each test so screens built later see HUAWEI as Build.MANUFACTURER.
        ShadowBuild.setManufacturer("HUAWEI");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mapTabShowsThePlantCard() throws Exception {
        server.signIn(RuntimeEnvironment.getApplication(), "owner", "owner123");
        FragmentActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        ((RadioButton) home.findViewById(R.id.radio3)).setChecked(true);
        // Runs the tab switch so the fragment can be found by its class-name tag.
        home.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(FragmentNotMapGoogle.class.getName()));
        StandInServer.await(() -> text(home, R.id.plantname).equals("Roof Plant") && text(home, R.id.address).equals("1 Sun Street"));
    }

    @Test
    public void placeFormSavesAndTheTabShowsIt() throws Exception {
        FragmentActivity plant = PlantInfoMainActivityTest.openRoofPlant(server);
        ((RadioButton) plant.findViewById(R.id.radio1)).setChecked(true);
        plant.getSupportFragmentManager().executePendingTransactions();
        StandInServer.await(() -> text(plant, R.id.addresstv).equals("1 Sun Street"));
        plant.findViewById(R.id.linlay11).performClick();
        Intent opened = shadowOf(plant).getNextStartedActivity();
        // The address row opens the no-map form, not a map screen, under the HUAWEI manufacturer.
        assertEquals(EditPlanAddressNoMapActivity.class.getName(), opened.getComponent().getClassName());
        Activity form = Robolectric.buildActivity(EditPlanAddressNoMapActivity.class, opened).setup().get();
        ((EditText) form.findViewById(R.id.et_edit_address_text)).setText("9 Moon Road");
        ((EditText) form.findViewById(R.id.et_edit_longitude_text)).setText("121.25");
        ((EditText) form.findViewById(R.id.et_edit_latitude_text)).setText("31.5");
        // Saving finishes the form, and the server then holds latitude 31.5 for the plant with pid
        // 1.
        form.findViewById(R.id.map_sure_tv).performClick();
        StandInServer.await(form::isFinishing);
        assertEquals("31.5", server.server.find("plants", "pid", "1").get("lat").getAsString());
        // The form tells the tab, which reloads the plant.
        StandInServer.await(() -> text(plant, R.id.addresstv).equals("9 Moon Road"));
    }
}
