/*
 * Follows the plant info tab's location and photo rows through the screens they open, and checks
 * what reaches the server rule's "plants" data. Screens are built by hand from the intents their
 * openers start, via `next`. Results are then handed back with `receiveResult`, because screens
 * built one at a time do not pass results on their own. Photos go through the photo screen, then
 * the upload screen, whose result is caught at its finish by `resultWhenFinished`. One test runs
 * in Chinese and takes the web map instead of the map screen.
 */
package com.calmeto.smartclient.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.activitys.commonview.TakePhotoSimpleActivityEasy;
import com.calmeto.smartclient.activitys.commonview.UploadFileActivity;
import com.calmeto.smartclient.fragment.plant.FragmentPlantMapGoogle;
import com.calmeto.smartclient.ui.h5.AWebViewMapActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The plant info tab's location (the map screen) and photo (picked, then uploaded) are saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class PlantLocationAndPhotoTest {
    @Rule
    public StandInServer server = new StandInServer();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Starts what from opened, runs it to its result and hands that back to from. */
    private static Intent next(Activity from, Class<?> expected) {
        // This only checks and returns the intent last started by `from`. The caller builds the
        // screen and hands back its result.
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), opened.getComponent().getClassName());
        return opened;
    }

    /**
     * The result a screen had when it finished: the caller gets that one (the upload screen's
     * dialog, dismissed on the way out, sets another later). Runs the main looper a task at a time.
     */
    static Intent resultWhenFinished(Activity a) throws InterruptedException {
        // The screen gets ten seconds to finish before the assertion fails the test.
        long end = System.currentTimeMillis() + 10000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!a.isFinishing()) {
            assertTrue("timed out waiting for the screen to finish", System.currentTimeMillis() < end);
            // When the looper is idle, the loop sleeps briefly so background work can post its
            // next task.
            if (looper.isIdle()) {
                Thread.sleep(20);
            } else {
                // Running one task at a time lets the loop stop at the first moment the screen is
                // finishing. The result read then is the one set at finish, not one set by later
                // tasks.
                looper.runOneTask();
            }
        }
        return shadowOf(a).getResultIntent();
    }

    @Test
    public void newLocationAndPhotoAreSaved() throws Exception {
        FragmentActivity plant = PlantInfoMainActivityTest.openRoofPlant(server);
        ((RadioButton) plant.findViewById(R.id.radio1)).setChecked(true);
        plant.getSupportFragmentManager().executePendingTransactions();
        StandInServer.await(() -> text(plant, R.id.addresstv).equals("1 Sun Street"));

        // Location: a tap on the map (no geocoder here: the address is the place's coordinates), then confirm.
        plant.findViewById(R.id.linlay11).performClick();
        // The map intent is kept because the plant screen's result must be delivered against the
        // same intent it started.
        Intent mapIntent = next(plant, GMapActivity.class);
        GMapActivity map = Robolectric.buildActivity(GMapActivity.class, mapIntent).setup().get();
        // The map click is called directly with the point, instead of simulating a touch.
        map.onMapClick(new LatLng(31.5, 121.25));
        // Without a geocoder, the address text is "lat,lon", so it reads "31.5,121.25".
        StandInServer.await(() -> text(map, R.id.map_address_tv).equals("31.5,121.25"));
        map.findViewById(R.id.map_sure_tv).performClick();
        StandInServer.await(map::isFinishing);
        // The confirm step has already saved the new lat and lon on the server's plant "1".
        JsonObject saved = server.server.find("plants", "pid", "1");
        assertEquals("31.5", saved.get("lat").getAsString());
        assertEquals("121.25", saved.get("lon").getAsString());
        // The map's result is handed back by hand, since it is not routed here. The plant screen
        // then shows the new address.
        shadowOf(plant).receiveResult(mapIntent, Activity.RESULT_OK, null);
        StandInServer.await(() -> text(plant, R.id.addresstv).equals("31.5,121.25"));

        // Photo: the picker's image goes to the upload screen, and the uploaded picture is the plant's.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        plant.findViewById(R.id.plantiv).performClick();
        Intent takeIntent = next(plant, TakePhotoSimpleActivityEasy.class);
        ActivityController<TakePhotoSimpleActivityEasy> take = Robolectric.buildActivity(TakePhotoSimpleActivityEasy.class, takeIntent).setup();
        // The gallery button starts a picker, whose result is faked next with a file Uri.
        take.get().findViewById(R.id.admin_btn_gallery).performClick();
        // A small temporary file with a ".jpg" name serves as the picked image.
        File image = File.createTempFile("roof", ".jpg");
        Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(take.get()).receiveResult(shadowOf(take.get()).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image)));
        // The photo screen's own result is passed on to the plant screen, which then starts the
        // upload screen.
        shadowOf(plant).receiveResult(takeIntent, Activity.RESULT_OK, shadowOf(take.get()).getResultIntent());

        Intent uploadIntent = next(plant, UploadFileActivity.class);
        Activity upload;
        // The server's monitor is held during `setup()`, so anything synchronized on the same
        // object waits until the upload screen exists.
        synchronized (server.server) { // the stand-in answers the upload once the screen is up
            upload = Robolectric.buildActivity(UploadFileActivity.class, uploadIntent).setup().get();
        }
        shadowOf(plant).receiveResult(uploadIntent, Activity.RESULT_OK, resultWhenFinished(upload));
        StandInServer.await(() -> server.server.find("plants", "pid", "1").has("picBig"));
        // The stored picture address is the server root plus "upload/1/" plus the temp file's
        // name, for example ".../upload/1/roof123.jpg".
        assertEquals(server.server.root() + "upload/1/" + image.getName(),
                server.server.find("plants", "pid", "1").get("picBig").getAsString());
    }

    /** In Chinese the place is moved on the web map, which opens at the plant's place and saves what its page reports. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void webMapMovesThePlant() throws Exception {
        // Same path as the first test, but the `zh-rCN` qualifier makes the location row open
        // AWebViewMapActivity instead of GMapActivity.
        FragmentActivity plant = PlantInfoMainActivityTest.openRoofPlant(server);
        ((RadioButton) plant.findViewById(R.id.radio1)).setChecked(true);
        plant.getSupportFragmentManager().executePendingTransactions();
        StandInServer.await(() -> text(plant, R.id.addresstv).equals("1 Sun Street"));
        plant.findViewById(R.id.linlay11).performClick();
        Intent mapIntent = next(plant, AWebViewMapActivity.class);
        AWebViewMapActivity map = Robolectric.buildActivity(AWebViewMapActivity.class, mapIntent).setup().get();
        WebView page = map.findViewById(R.id.deviceswebview);
        // The page opens at the plant's saved place, lat 30.25 and lng 120.17.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("&lat=30.25&lng=120.17"));
        // The callback takes longitude first: 121.25 is later saved as "lon".
        map.onLocationChange(121.25, 31.5, "9 Moon Road");
        StandInServer.await(() -> text(map, R.id.map_address_tv).equals("9 Moon Road"));
        map.findViewById(R.id.map_sure_tv).performClick();
        StandInServer.await(map::isFinishing);
        assertEquals("121.25", server.server.find("plants", "pid", "1").get("lon").getAsString());
        // No result is handed to the plant screen in this test, yet its address still changes to
        // the page's reported one.
        StandInServer.await(() -> text(plant, R.id.addresstv).equals("9 Moon Road"));
    }

    /** The plant's map tab marks the plant's place; its edit button opens the location editor. */
    @Test
    public void mapTabMarksThePlant() throws Exception {
        FragmentActivity plant = PlantInfoMainActivityTest.openRoofPlant(server);
        // The tab marks the place of the plant the screen has loaded; until then its plant has no address.
        StandInServer.await(() -> ((PlantInfoMainActivity) plant).getPlant().getAddress() != null);
        ((RadioButton) plant.findViewById(R.id.radio2)).setChecked(true);
        plant.getSupportFragmentManager().executePendingTransactions();
        Fragment tab = plant.getSupportFragmentManager().findFragmentByTag(FragmentPlantMapGoogle.class.getName());
        // A one-element array lets the async callback store the map from inside the lambda.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) tab.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // The map's private "markers" list is read by reflection, and the wait lasts until a
        // marker exists.
        StandInServer.await(() -> map[0] != null && !ReflectionHelpers.<List<Marker>>getField(map[0], "markers").isEmpty());
        LatLng place = ReflectionHelpers.<List<Marker>>getField(map[0], "markers").get(0).getPosition();
        // The marker sits at the same saved place the web map test opens at, 30.25 by 120.17.
        assertEquals(30.25, place.latitude, 1e-6);
        assertEquals(120.17, place.longitude, 1e-6);
        assertEquals("Roof Plant", ((TextView) tab.getView().findViewById(R.id.plantnametv)).getText().toString());
        tab.getView().findViewById(R.id.xiugai).performClick();
        // The edit button opens GMapActivity; `next` fails if another screen opened.
        next(plant, GMapActivity.class);
    }

    /** A photo taken with the camera reaches the upload although the photo screen was recreated while the camera was open. */
    @Test
    public void cameraPhotoSurvivesThePhotoScreensRecreation() throws Exception {
        // Registers a camera app so the photo screen's capture intent resolves. It recreates that
        // screen while the camera is "open" and checks the output file still reaches the upload
        // screen.
        FragmentActivity plant = PlantInfoMainActivityTest.openRoofPlant(server);
        ((RadioButton) plant.findViewById(R.id.radio1)).setChecked(true);
        plant.getSupportFragmentManager().executePendingTransactions();
        StandInServer.await(() -> text(plant, R.id.addresstv).equals("1 Sun Street"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The filter needs CATEGORY_DEFAULT so an implicit ACTION_IMAGE_CAPTURE intent can resolve
        // to the added activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, filter);

        // FileProvider keeps the folders of the first test that asked it (each test has its own): ask afresh.
        Map<?, ?> fileProviderPaths = ReflectionHelpers.getStaticField(FileProvider.class, "sCache");
        // The cache is cleared before the click, and again in `finally`, so neither this test nor
        // the ones after it reuse another test's folders.
        fileProviderPaths.clear();
        try {
            plant.findViewById(R.id.plantiv).performClick();
            Intent takeIntent = next(plant, TakePhotoSimpleActivityEasy.class);
            ActivityController<TakePhotoSimpleActivityEasy> take = Robolectric.buildActivity(TakePhotoSimpleActivityEasy.class, takeIntent).setup();
            take.get().findViewById(R.id.admin_btn_take_photo).performClick();
            Intent capture = shadowOf(take.get()).getNextStartedActivity();
            // The output Uri is read before recreation, to compare with what the recreated screen
            // later uploads.
            Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            take.recreate(); // the system recreates the screen behind the camera
            // The camera result carries no data, so the recreated screen must still know the
            // output file from before recreation.
            shadowOf(take.get()).receiveResult(capture, Activity.RESULT_OK, null);
            assertTrue(take.get().isFinishing());
            shadowOf(plant).receiveResult(takeIntent, Activity.RESULT_OK, shadowOf(take.get()).getResultIntent());

            Intent uploadIntent = next(plant, UploadFileActivity.class);
            // The upload's "big" file path ends in the same name as the camera's output Uri, which
            // shows the file survived recreation.
            assertEquals(out.getLastPathSegment(), new File(uploadIntent.getStringExtra("EB_EXTRA_COMMON_UPLOAD_PARAM_BIG")).getName());
        } finally {
            fileProviderPaths.clear();
        }
    }
}
