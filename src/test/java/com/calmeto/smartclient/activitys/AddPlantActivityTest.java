/*
 * Drives the add-plant form opened from the owner's plant list. One test submits an empty form,
 * then a filled one with a gallery photo, and follows the photo through the picker and upload
 * screens. Each screen's result is handed back by hand with receiveResult. At the end the form
 * finishes, the list shows the new plant, and the server holds its fields and image URLs. The
 * other two tests open the location picker that the form chooses for the current locale. They set
 * a place and check that confirming it fills the form's coordinates and address.
 */
package com.calmeto.smartclient.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.activitys.commonview.LocationByGMapActivity;
import com.calmeto.smartclient.activitys.commonview.LocationByWebViewActivity;
import com.calmeto.smartclient.activitys.commonview.TakePhotoSimpleActivityEasy;
import com.calmeto.smartclient.activitys.commonview.UploadFileActivity;
import com.calmeto.smartclient.bean.Plantlistbean;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Adding a plant from the owner's plant list: a missing name is told, a complete form adds the plant to the list. */
@RunWith(RobolectricTestRunner.class)
public class AddPlantActivityTest {
    /**
     * Starts a server per test with a seeded owner who has one plant.
     */
    @Rule
    public StandInServer server = new StandInServer();

    /**
     * Assumes a toast with a custom view has been shown; with none this throws instead of
     * returning null.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Reads the plant beans behind the list through PlantInfoMainActivityTest's helper and keeps
     * only their names.
     */
    private static List<String> names(ListView lv) {
        List<String> out = new ArrayList<>();
        for (Plantlistbean p : PlantInfoMainActivityTest.items(lv, Plantlistbean.class)) {
            out.add(p.getName());
        }
        return out;
    }

    @Test
    public void addsAPlant() throws Exception {
        server.signIn(RuntimeEnvironment.getApplication(), "owner", "owner123");
        FragmentActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        ((RadioButton) home.findViewById(R.id.radio2)).setChecked(true);
        // Runs the tab's fragment transaction now so the list view exists when it is looked up.
        home.getSupportFragmentManager().executePendingTransactions();
        ListView lv = home.findViewById(R.id.lv);
        // The seeded owner has one plant; the list is loaded from the server, so the test waits
        // for it.
        StandInServer.await(() -> names(lv).size() == 1);

        home.findViewById(R.id.abbbtn).performClick();
        // Read without waiting: the add button starts the form directly, with no server call
        // first.
        Intent opened = shadowOf(home).getNextStartedActivity();
        Activity add = Robolectric.buildActivity(AddPlantActivity.class, opened).setup().get();
        add.findViewById(R.id.title_right_tv).performClick();
        // Submitting with the name empty only shows this toast and starts nothing.
        assertEquals(add.getString(R.string.query_plant), toast());

        ((EditText) add.findViewById(R.id.add_plant_name_et)).setText("Garage Plant");
        ((EditText) add.findViewById(R.id.add_plant_capacity_tv)).setText("7.2");
        ((EditText) add.findViewById(R.id.add_plant_detail_address_et)).setText("3 Moon Lane");
        ((EditText) add.findViewById(R.id.add_plant_longitude_et)).setText("120.1");
        ((EditText) add.findViewById(R.id.add_plant_latitude_et)).setText("30.2");

        // A photo from the gallery, uploaded with its thumbnail before the plant is added.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Permissions were granted just above, so the tap goes straight to the photo screen.
        add.findViewById(R.id.add_plant_image_iv).performClick();
        Intent takeIntent = shadowOf(add).getNextStartedActivity();
        ActivityController<TakePhotoSimpleActivityEasy> take = Robolectric.buildActivity(TakePhotoSimpleActivityEasy.class, takeIntent).setup();
        // The gallery button starts a picker intent, which is answered with a URI for the
        // temporary file.
        take.get().findViewById(R.id.admin_btn_gallery).performClick();
        File image = File.createTempFile("garage", ".jpg");
        Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(take.get()).receiveResult(shadowOf(take.get()).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image)));
        // The form receives the photo screen's own result intent, as if that screen had returned.
        shadowOf(add).receiveResult(takeIntent, Activity.RESULT_OK, shadowOf(take.get()).getResultIntent());
        // With a photo chosen, the submit button now opens the upload screen first.
        add.findViewById(R.id.title_right_tv).performClick();
        Intent uploadIntent = shadowOf(add).getNextStartedActivity();
        Activity upload;
        // The server object's monitor is held while the upload screen is built, per the note.
        synchronized (server.server) { // the stand-in answers the upload once the screen is up
            upload = Robolectric.buildActivity(UploadFileActivity.class, uploadIntent).setup().get();
        }
        // Hands the form the upload screen's result once it has finished, which lets the form go
        // on to add the plant.
        shadowOf(add).receiveResult(uploadIntent, Activity.RESULT_OK, PlantLocationAndPhotoTest.resultWhenFinished(upload));

        StandInServer.await(add::isFinishing);
        StandInServer.await(() -> names(lv).contains("Garage Plant"));
        JsonObject plant = server.server.find("plants", "name", "Garage Plant");
        assertEquals("3 Moon Lane", plant.get("address").getAsString());
        assertEquals("7.2", plant.get("nominalPower").getAsString());
        // The big picture is the root plus "upload/1/" plus the file name; the thumbnail adds
        // "small_", so a garage123.jpg becomes upload/1/small_garage123.jpg.
        assertEquals(server.server.root() + "upload/1/" + image.getName(), plant.get("picBig").getAsString());
        assertEquals(server.server.root() + "upload/1/small_" + image.getName(), plant.get("picSmall").getAsString());
    }

    /** Opens the add-plant form from the plant list and its location picker, which must be expected. */
    private Activity[] openPicker(Class<?> expected) throws Exception {
        // Returns the form at index 0 and the started picker at index 1; the picker class depends
        // on the locale set by @Config.
        server.signIn(RuntimeEnvironment.getApplication(), "owner", "owner123");
        FragmentActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        ((RadioButton) home.findViewById(R.id.radio2)).setChecked(true);
        home.getSupportFragmentManager().executePendingTransactions();
        home.findViewById(R.id.abbbtn).performClick();
        Activity add = Robolectric.buildActivity(AddPlantActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Location permission is granted first so the tap starts the picker straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        add.findViewById(R.id.add_plant_location_iv).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(expected.getName(), pick.getComponent().getClassName());
        // The unchecked cast is accepted because the assert above has already checked the intent's
        // target class.
        return new Activity[]{add, Robolectric.buildActivity((Class<Activity>) expected, pick).setup().get()};
    }

    /** The picker's confirm hands the place back: the form shows its coordinates and address. */
    private static void confirmAndCheck(Activity add, Activity picker) {
        // The picker's result is passed back under the intent that started it; the form then shows
        // 120.75, 30.5 and the address.
        picker.findViewById(R.id.map_sure_tv).performClick();
        shadowOf(add).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("120.75", ((EditText) add.findViewById(R.id.add_plant_longitude_et)).getText().toString());
        assertEquals("30.5", ((EditText) add.findViewById(R.id.add_plant_latitude_et)).getText().toString());
        assertEquals("5 Star Road", ((EditText) add.findViewById(R.id.add_plant_detail_address_et)).getText().toString());
    }

    @Test
    public void mapPickerFillsThePlace() throws Exception {
        Activity[] a = openPicker(LocationByGMapActivity.class);
        // Lets work already posted run before the map click, per the note.
        StandInServer.await(() -> true); // the map is handed over
        ((LocationByGMapActivity) a[1]).onMapClick(new LatLng(30.5, 120.75));
        ((EditText) a[1].findViewById(R.id.map_address_tv)).setText("5 Star Road");
        confirmAndCheck(a[0], a[1]);
    }

    /** In Chinese the picker is the web map, whose page reports the place it shows. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void webPickerFillsThePlace() throws Exception {
        // Here the place comes from the page's location callback, with longitude given before
        // latitude.
        Activity[] a = openPicker(LocationByWebViewActivity.class);
        ((LocationByWebViewActivity) a[1]).onLocationChange(120.75, 30.5, "5 Star Road");
        StandInServer.await(() -> true);
        confirmAndCheck(a[0], a[1]);
    }
}
