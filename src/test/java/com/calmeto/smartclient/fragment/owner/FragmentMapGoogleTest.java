/*
 * Checks that the owner home's map tab marks the owner's plants. Each test signs the owner in on
 * the StandInServer rule, opens HomeMainActivity, switches to the map tab and takes the GoogleMap
 * from the tab's SupportMapFragment. Markers are read from the map's "markers" field through
 * ReflectionHelpers and polled with StandInServer.await until the server's replies have been
 * placed. The second test seeds the server's plant list before signing in, so the first load
 * already sees all sixty plants.
 */
package com.calmeto.smartclient.fragment.owner;

import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.activitys.HomeMainActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The owner home's map tab puts the owner's plants on the map, each at its place. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMapGoogleTest {
    @Rule
    public StandInServer server = new StandInServer();

    @Test
    public void plantsAreMarkersAtTheirPlace() throws Exception {
        server.signIn(RuntimeEnvironment.getApplication(), "owner", "owner123");
        FragmentActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        ((RadioButton) home.findViewById(R.id.radio3)).setChecked(true);
        // Runs the tab switch at once, so the map fragment is attached and can be found by its
        // class-name tag on the next line.
        home.getSupportFragmentManager().executePendingTransactions();
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag(FragmentMapGoogle.class.getName());
        // The map arrives asynchronously through getMapAsync, so it is kept in a one-element array
        // that the lambda can write to.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) tab.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // Waits until the map is there and at least one marker has been placed; the marker list is
        // read by field name through reflection.
        StandInServer.await(() -> map[0] != null && !ReflectionHelpers.<List<Marker>>getField(map[0], "markers").isEmpty());
        List<Marker> markers = ReflectionHelpers.getField(map[0], "markers");
        // One marker for the one plant, whose coordinates are then checked to within 1e-6 degrees.
        assertEquals(1, markers.size());
        assertEquals(30.25, markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(120.17, markers.get(0).getPosition().longitude, 1e-6);
        // The tab's plant-name view shows the plant that the marker belongs to.
        assertEquals("Roof Plant", ((TextView) tab.getView().findViewById(R.id.plantname)).getText().toString());
    }

    /** With more plants than one page holds, each plant still gets one marker. */
    @Test
    public void plantsOfSeveralPagesAreMarkedOnce() throws Exception {
        // 59 more plants of the owner's, so that with the Roof Plant two pages of 50 are loaded.
        for (int i = 0; i < 59; i++) {
            // Plants with pid 100 to 158 for uid 1, all at 31.0 and 121.0; they are added before
            // sign-in so that the first fetch pages through them.
            server.server.list("plants").add(JsonParser.parseString("{pid: " + (100 + i) + ", uid: 1, name: 'Plant " + i
                    + "', status: 0, nominalPower: 1.0, lat: '31.0', lon: '121.0', install: '2023-06-01 00:00:00'}").getAsJsonObject());
        }
        server.signIn(RuntimeEnvironment.getApplication(), "owner", "owner123");
        FragmentActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        ((RadioButton) home.findViewById(R.id.radio3)).setChecked(true);
        home.getSupportFragmentManager().executePendingTransactions();
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag(FragmentMapGoogle.class.getName());
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) tab.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // Waits for at least 60 markers rather than exactly 60, so the wait also ends if a page is
        // marked twice, and the count is then checked.
        StandInServer.await(() -> map[0] != null && ReflectionHelpers.<List<Marker>>getField(map[0], "markers").size() >= 60);
        // 59 seeded plants plus the Roof Plant: 50 come from the first page and 10 from the
        // second, and each is marked once.
        assertEquals(60, ReflectionHelpers.<List<Marker>>getField(map[0], "markers").size());
    }
}
