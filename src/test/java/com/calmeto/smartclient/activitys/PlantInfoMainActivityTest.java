/*
 * Drives the plant screens from sign-in through the home screen's plant list into one plant, then
 * through its tabs. It checks each tab against the server rule's data. `openRoofPlant` and `items`
 * are public and reused by other test classes, so their behaviour is shared. Tab switches check a
 * RadioButton and then run pending fragment transactions, so the new tab's views exist before they
 * are looked up. Values load asynchronously, so each check waits with `StandInServer.await` rather
 * than asserting at once.
 */
package com.calmeto.smartclient.activitys;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.bean.CameraTemp;
import com.calmeto.smartclient.bean.DeviceWarningBean;
import com.calmeto.smartclient.bean.NibainqiBean;
import com.calmeto.smartclient.bean.Plantlistbean;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A plant opened from the owner's plant list: its info, data, device and alarm tabs. */
@RunWith(RobolectricTestRunner.class)
public class PlantInfoMainActivityTest {
    @Rule
    public StandInServer server = new StandInServer();

    /** The items of a list's own adapter (header and footer left out). */
    public static <T> List<T> items(ListView lv, Class<T> type) {
        List<T> out = new ArrayList<>();
        // A null list, or one with no adapter yet, gives an empty result instead of failing. This
        // lets the helper be polled inside `await` before loading ends.
        ListAdapter a = lv == null ? null : lv.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            // Only entries of the given type are kept. Nulls and other types, such as header
            // entries, fail `isInstance` and are skipped, so indexes here need not match adapter
            // positions.
            if (type.isInstance(a.getItem(i))) {
                out.add(type.cast(a.getItem(i)));
            }
        }
        return out;
    }

    static String text(FragmentActivity a, int id) {
        // This throws if the id is absent or is not a TextView, so call it only once the screen or
        // tab holding the view is shown.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Signs in as the owner and opens the first plant of the home's plant list. */
    public static FragmentActivity openRoofPlant(StandInServer server) throws Exception {
        // Signing in comes first so the home screen built next loads the owner's plants.
        server.signIn(RuntimeEnvironment.getApplication(), "owner", "owner123");
        FragmentActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        ((RadioButton) home.findViewById(R.id.radio2)).setChecked(true);
        // Without running the transaction now, the tab's list `R.id.lv` would not be attached yet,
        // and `findViewById` would return null.
        home.getSupportFragmentManager().executePendingTransactions();
        ListView plants = home.findViewById(R.id.lv);
        // Exactly one plant must be loaded before clicking, so the click hits the loaded row.
        StandInServer.await(() -> items(plants, Plantlistbean.class).size() == 1);
        // This uses adapter position 1, and only one Plantlistbean is present, so this position is
        // the loaded plant's row.
        plants.performItemClick(null, 1, 1);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PlantInfoMainActivity.class.getName(), opened.getComponent().getClassName());
        // The plant screen is built from the very intent the home screen started, so it gets the
        // plant the home screen chose.
        return Robolectric.buildActivity(PlantInfoMainActivity.class, opened).setup().get();
    }

    @Test
    public void tabsShowThePlant() throws Exception {
        // An alarm of today's, in the alarm tab's default range.
        JsonObject today = server.server.list("alarms").get(0).getAsJsonObject().deepCopy();
        // The copy gets its own id 2 so it is a second alarm, not a replacement of the first.
        today.addProperty("id", 2);
        // The time is now, formatted with Locale.US so the digits stay ASCII whatever the default
        // locale is.
        today.addProperty("gts", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        today.addProperty("desc", "Isolation fault");
        // The alarm is added before the plant is opened, so the alarm tab's first load includes
        // it.
        server.server.list("alarms").add(today);
        FragmentActivity plant = openRoofPlant(server);

        // The data tab comes first.
        StandInServer.await(() -> text(plant, R.id.simplepower_tv).equals("2.40") && text(plant, R.id.daysum).equals("18.20"));
        // The month's energy as bars, laid out in the chart layout that holds them, and as the month's sum.
        plant.findViewById(R.id.mounthbtn).performClick();
        // The bar chart is the first child of the container, not the container view itself.
        BarChart bars = (BarChart) ((ViewGroup) plant.findViewById(R.id.custom_bar_chart)).getChildAt(0);
        // `startsWith` allows anything after "410.5", such as more digits, in the month's sum.
        StandInServer.await(() -> bars.getData() != null && bars.getData().getYMax() == 18.2f
                && text(plant, R.id.daysum).startsWith("410.5"));
        View root = plant.getWindow().getDecorView();
        // The decor view has no size until measured, so it is measured and laid out exactly at
        // 1080×1920.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The meter view: the roof plant's meter has 5000 kWh in all, 1400 this year.
        ((RadioButton) plant.findViewById(R.id.rb2)).setChecked(true);
        // The view shows the sums scaled by a thousand: 5000 shows as "5.00" and 1400 as "1.40".
        StandInServer.await(() -> text(plant, R.id.daysum).equals("5.00") && text(plant, R.id.yearsum).equals("1.40"));

        ((RadioButton) plant.findViewById(R.id.radio1)).setChecked(true);
        plant.getSupportFragmentManager().executePendingTransactions();
        StandInServer.await(() -> text(plant, R.id.plant_nametv).equals("Roof Plant"));
        assertEquals("5.50", text(plant, R.id.roomtv));
        assertEquals("1 Sun Street", text(plant, R.id.addresstv));

        ((RadioButton) plant.findViewById(R.id.radio4)).setChecked(true);
        plant.getSupportFragmentManager().executePendingTransactions();
        ListView devices = plant.findViewById(R.id.lv);
        // Two devices must be listed; the first is asserted by name next.
        StandInServer.await(() -> items(devices, NibainqiBean.class).size() == 2);
        assertEquals("Inverter 1", items(devices, NibainqiBean.class).get(0).getName());

        ((RadioButton) plant.findViewById(R.id.radio5)).setChecked(true);
        plant.getSupportFragmentManager().executePendingTransactions();
        // `R.id.lv` is also the device tab's list id, which was found from the activity above. So
        // the alarm list is looked up inside the alarm fragment's own view, found by its
        // class-name tag.
        StandInServer.await(() -> {
            for (ListView lv : new ListView[]{plant.getSupportFragmentManager()
                    .findFragmentByTag("com.calmeto.smartclient.fragment.plant.FragmentPlantAlarm").getView().findViewById(R.id.lv)}) {
                List<DeviceWarningBean> alarms = items(lv, DeviceWarningBean.class);
                // Only one alarm is listed: the added one from today. The original alarm does not
                // appear in the tab's default range.
                return alarms.size() == 1 && alarms.get(0).getDesc().equals("Isolation fault");
            }
            return false;
        });
    }

    /** The info tab's video row lists the plant's cameras: the type-2 one opens its player, one is added by its PN, renamed and deleted. */
    @Test
    public void camerasListedAddedRenamedAndDeleted() throws Exception {
        // Leads from the info tab to the camera list, then through the player, the scanner's
        // manual entry, and the row menu. Results are read back from the list and from the
        // server's "cameras" data.
        FragmentActivity plant = openRoofPlant(server);
        ((RadioButton) plant.findViewById(R.id.radio1)).setChecked(true);
        plant.getSupportFragmentManager().executePendingTransactions();
        StandInServer.await(() -> text(plant, R.id.plant_nametv).equals("Roof Plant"));
        plant.findViewById(R.id.video_lay).performClick();
        // Each next screen is built by hand from the intent its opener started, because the test
        // builds screens one at a time.
        Activity videos = Robolectric.buildActivity(VideoListActivity.class, shadowOf(plant).getNextStartedActivity()).setup().get();
        ListView list = videos.findViewById(R.id.xlv_gprs_collectors);
        StandInServer.await(() -> items(list, CameraTemp.class).size() == 1);
        // Position 1 is clicked with one camera loaded, which opens that camera's player.
        list.performItemClick(null, 1, 1);
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoYSActivity.class.getName(), play.getComponent().getClassName());
        Activity player = Robolectric.buildActivity(VideoYSActivity.class, play).setup().get();
        assertEquals("Gate camera", ((TextView) player.findViewById(R.id.device_name)).getText().toString());

        // Added by its PN, typed in the scanner's place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        videos.findViewById(R.id.add_camera_btn).performClick();
        Activity scanner = Robolectric.buildActivity(DefinedActivity.class, shadowOf(videos).getNextStartedActivity()).setup().get();
        // Manual input skips scanning and opens the add screen, which the title check shows is in
        // camera mode.
        scanner.findViewById(R.id.manual_inputBtn).performClick();
        Activity add = Robolectric.buildActivity(AddcollectAct.class, shadowOf(scanner).getNextStartedActivity()).setup().get();
        assertEquals(add.getString(R.string.add_camera_title), ((TextView) add.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) add.findViewById(R.id.pn_edt)).setText("C0000000000002");
        ((EditText) add.findViewById(R.id.name_edt)).setText("Roof camera");
        add.findViewById(R.id.okbtn).performClick();
        // The added camera appears at index 1, after the existing one.
        StandInServer.await(() -> items(list, CameraTemp.class).size() == 2);
        assertEquals("Roof camera", items(list, CameraTemp.class).get(1).getName());

        // Renamed and deleted through its row's swipe menu.
        ((ViewGroup) ((ViewGroup) list.getAdapter().getView(2, null, list)).getChildAt(1)).getChildAt(0).performClick();
        // The rename button opens the newest dialog, and its text field takes the new name.
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.input_text_et)).setText("East camera");
        rename.findViewById(R.id.btn_confirm).performClick();
        StandInServer.await(() -> items(list, CameraTemp.class).get(1).getName().equals("East camera"));
        ((ViewGroup) ((ViewGroup) list.getAdapter().getView(2, null, list)).getChildAt(1)).getChildAt(1).performClick();
        // Deleting first shows a confirming dialog, whose submit button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        StandInServer.await(() -> items(list, CameraTemp.class).size() == 1);
        // After deletion, the camera's record stays in the server data but no longer has a "uid".
        assertFalse(server.server.find("cameras", "pn", "C0000000000002").has("uid"));
    }
}
