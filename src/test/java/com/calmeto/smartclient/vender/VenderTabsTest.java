/*
 * Robolectric tests for the vender home's plants, devices and alarms tabs. Before each test the
 * vender signs in and VendermainAct is built into the home field. tab() switches to a tab and
 * returns its fragment's view, and the test then changes the server's plants, devices or alarms
 * lists. rows() flattens whatever the list's adapter holds into ';'-ended text, which await
 * compares until the tab has loaded.
 */
package com.calmeto.smartclient.vender;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.activitys.VenderEddevice;
import com.calmeto.smartclient.bean.DeviceWarningBean;
import com.calmeto.smartclient.bean.VenderdeviceBean;
import com.calmeto.smartclient.bean.VenderplantBean;
import com.calmeto.smartclient.fragment.vender.VenderDeviceFag;
import com.calmeto.smartclient.fragment.vender.Venderalarmfag;
import com.calmeto.smartclient.fragment.vender.Venderplantfag;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.function.Function;

import static com.calmeto.smartclient.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vender home's plants, devices and alarms tabs against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VenderTabsTest {
    @Rule
    public StandInServer server = new StandInServer();

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set again before every test by signIn, so no activity carries over between tests.
     */
    private FragmentActivity home;

    @Before
    public void signIn() throws Exception {
        server.signIn(app, "vender", "vender123");
        home = Robolectric.buildActivity(VendermainAct.class).setup().get();
    }

    /** Switches to a tab and gives its fragment's root view. */
    private android.view.View tab(int radio, Class<? extends Fragment> cls) {
        ((RadioButton) home.findViewById(radio)).setChecked(true);
        home.getSupportFragmentManager().executePendingTransactions();
        return home.getSupportFragmentManager().findFragmentByTag(cls.getName()).getView();
    }

    /** What a list shows, one text per row of the given bean type. */
    private static <T> String rows(ListView list, Class<T> type, Function<T, String> text) {
        StringBuilder s = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (type.isInstance(adapter.getItem(i))) {
                s.append(text.apply(type.cast(adapter.getItem(i)))).append(';');
            }
        }
        return s.toString();
    }

    @Test
    public void plantsTabListsThePlantsAndFindsOneByName() {
        // A deep copy with a new pid and name gives a second, independent plant.
        JsonObject sea = server.server.find("plants", "pid", "1").deepCopy();
        sea.addProperty("pid", 3);
        sea.addProperty("name", "Sea Plant");
        server.server.list("plants").add(sea);
        android.view.View plants = tab(R.id.radio1, Venderplantfag.class);
        ListView list = plants.findViewById(R.id.listview);
        TextView total = plants.findViewById(R.id.allplantsums);
        await(() -> rows(list, VenderplantBean.class, VenderplantBean::getName).equals("Roof Plant;Sea Plant;")
                && total.getText().toString().equals("2"));

        // rightview is tapped once before the name is typed and once after, and the list must then
        // hold only the Sea plant.
        plants.findViewById(R.id.rightview).performClick();
        ((TextView) plants.findViewById(R.id.et_search_plant)).setText("Sea");
        plants.findViewById(R.id.rightview).performClick();
        await(() -> rows(list, VenderplantBean.class, VenderplantBean::getName).equals("Sea Plant;"));
    }

    @Test
    public void devicesTabListsAndFindsTheDevicesAndOpensTheEditor() {
        // The copy keeps every field of the first device except pn and alias, so it lists as
        // "Inverter 9".
        JsonObject other = server.server.list("devices").get(0).getAsJsonObject().deepCopy();
        other.addProperty("pn", "W0000000000009");
        other.addProperty("alias", "Inverter 9");
        server.server.list("devices").add(other);
        android.view.View devices = tab(R.id.radio4, VenderDeviceFag.class);
        ListView list = devices.findViewById(R.id.listview);
        TextView offline = devices.findViewById(R.id.lxsums);
        await(() -> rows(list, VenderdeviceBean.class, VenderdeviceBean::getName).equals("Inverter 1;Inverter 2;Inverter 9;")
                && offline.getText().toString().equals("1"));

        ((TextView) devices.findViewById(R.id.edtext)).setText("W0000000000009");
        // The search uses the device's pn, while the rows are compared by getName, which shows the
        // alias.
        devices.findViewById(R.id.sousuo).performClick();
        await(() -> rows(list, VenderdeviceBean.class, VenderdeviceBean::getName).equals("Inverter 9;"));

        devices.findViewById(R.id.xiugailay).performClick();
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(VenderEddevice.class.getName(), edit.getComponent().getClassName());
        // The editor is built from the Intent the edit button started, so it gets the same extras,
        // and cancel must finish it.
        Activity editor = Robolectric.buildActivity(VenderEddevice.class, edit).setup().get();
        editor.findViewById(R.id.cancel).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void alarmsTabListsTodaysAlarmsAndOpensTheMonth() {
        // Only the copy is dated today, so the tab must list just its description and count 1; the
        // original alarm is left out.
        JsonObject today = server.server.list("alarms").get(0).getAsJsonObject().deepCopy();
        today.addProperty("id", 2);
        today.addProperty("desc", "Grid frequency too low");
        today.addProperty("gts", LocalDate.now() + " 08:00:00");
        server.server.list("alarms").add(today);
        android.view.View alarms = tab(R.id.radio5, Venderalarmfag.class);
        ListView list = alarms.findViewById(R.id.listview);
        await(() -> rows(list, DeviceWarningBean.class, DeviceWarningBean::getDesc).equals("Grid frequency too low;"));
        assertEquals("1", ((TextView) alarms.findViewById(R.id.alarm_count_tv)).getText().toString());

        alarms.findViewById(R.id.left_alarm_iv).performClick();
        assertEquals(MonthAlarmAct.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void plantsTabListsAPlantWithoutAnInstallDate() {
        // With the install field removed, the plant must still be listed by name.
        server.server.find("plants", "pid", "1").remove("install");
        ListView list = tab(R.id.radio1, Venderplantfag.class).findViewById(R.id.listview);
        await(() -> rows(list, VenderplantBean.class, VenderplantBean::getName).equals("Roof Plant;"));
    }
}
