/*
 * Robolectric tests for the vender's home screen, VendermainAct, each signing in through the
 * StandInServer rule before building the activity. Most tests tick a bottom RadioButton and then
 * ask shown() which fragment is visible, looking it up by its class name as the tag. Others call
 * WebAppInterface methods the way the web page would, then idle the main looper and read the
 * dialog or started intent that resulted. The share test and its helper shared() take Intents from
 * the activity's started-activity queue until they reach a chooser.
 */
package com.calmeto.smartclient.vender;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calmeto.bleh5.activity.BleSdkH5Activity;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.ScanNewActivity;
import com.calmeto.smartclient.custom.chart.MLineChart;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.fragment.vender.VenderAccountFag;
import com.calmeto.smartclient.fragment.vender.VenderDeviceFag;
import com.calmeto.smartclient.link.ui.LinkMainActivity;
import com.calmeto.smartclient.ui.h5.H5SwitchUtil;
import com.calmeto.smartclient.ui.h5.VenderAccountFagH5;
import com.calmeto.smartclient.ui.h5.VenderOverviewFagH5;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.SpWebViewUtils;
import com.calmeto.smartclient.utils.WebAppInterface;
import com.calmeto.smartclient.fragment.vender.VenderOverviewFag;
import com.calmeto.smartclient.fragment.vender.Venderalarmfag;
import com.calmeto.smartclient.fragment.vender.Venderplantfag;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.calmeto.smartclient.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vender's home: the overview tab first, each tab shows its fragment. */
@RunWith(RobolectricTestRunner.class)
public class VenderHomeTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own server,
     * and edits to its plants, devices or alarms lists never carry over to the next test.
     */
    @Rule
    public StandInServer server = new StandInServer();

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The fragment manager may not have run a tab switch's transaction yet, so pending
     * transactions are run first. A fragment counts as shown only when it has been found by its
     * class-name tag, is added and is not hidden.
     */
    private static boolean shown(FragmentActivity home, Class<?> cls) {
        home.getSupportFragmentManager().executePendingTransactions();
        Fragment f = home.getSupportFragmentManager().findFragmentByTag(cls.getName());
        return f != null && f.isAdded() && !f.isHidden();
    }

    @Test
    public void overviewFirstThenTabs() throws Exception {
        // The home is built directly after signing in, without going through the login screen.
        server.signIn(app, "vender", "vender123");
        FragmentActivity home = Robolectric.buildActivity(VendermainAct.class).setup().get();
        assertTrue(shown(home, VenderOverviewFag.class));
        // The two arrays pair up by index: radio1 with the plants fragment, radio2 with accounts,
        // radio4 with devices and radio5 with alarms. After each tick the overview must be hidden.
        int[] radios = {R.id.radio1, R.id.radio2, R.id.radio4, R.id.radio5};
        Class<?>[] tabs = {Venderplantfag.class, VenderAccountFag.class, VenderDeviceFag.class, Venderalarmfag.class};
        for (int i = 0; i < radios.length; i++) {
            ((RadioButton) home.findViewById(radios[i])).setChecked(true);
            assertTrue(shown(home, tabs[i]));
            assertFalse(shown(home, VenderOverviewFag.class));
        }
    }

    @Test
    public void overviewMeterPanelShowsTheMetersEnergy() {
        // logIn goes through the real login form and builds the home from the Intent the login
        // started, so any extras the login passes on reach the activity.
        VendermainAct home = VenderScreensTest.logIn(VendermainAct.class, "vender", "vender123");
        // The overview fragment is read without running pending transactions, because setup() has
        // already left it showing, as the first test confirms.
        android.view.View overview = home.getSupportFragmentManager().findFragmentByTag(VenderOverviewFag.class.getName()).getView();
        TextView total = overview.findViewById(R.id.tv_meter_total_power);
        // the meter's 5000 kWh in total and 6.5 today
        await(() -> overview.findViewById(R.id.rg_overview).isShown() && total.getText().toString().equals("5.00"));
        assertEquals("6.50", ((TextView) overview.findViewById(R.id.tv_meter_daily_power)).getText().toString());

        ((RadioButton) overview.findViewById(R.id.rb2)).setChecked(true);
        // Ticking rb2 inside the overview switches the panel to the meter view: the meter block
        // becomes visible and the inverter block is hidden.
        assertTrue(overview.findViewById(R.id.rl_meter_data).isShown());
        assertFalse(overview.findViewById(R.id.ll_inverter_data).isShown());
    }

    @Test
    public void pagesToolBoxOpensTheWifiSetup() throws Exception {
        server.signIn(app, "vender", "vender123");
        FragmentActivity home = Robolectric.buildActivity(VendermainAct.class).setup().get();
        // The interface is built with the activity and the name "VendermainAct", and its method is
        // called as the page would call it. The empty string is its argument.
        new WebAppInterface(home, "VendermainAct").toDisSysNetwork("");
        // Idling runs whatever the call queued on the main looper, so the tool-box dialog exists
        // before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bluetooth_local_monitor).performClick();
        assertEquals(LinkMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toolBoxOpensTheBluetoothSetupAndLocalMonitoring() throws Exception {
        server.signIn(app, "vender", "vender123");
        FragmentActivity home = Robolectric.buildActivity(VendermainAct.class).setup().get();
        WebAppInterface page = new WebAppInterface(home, "VendermainAct");
        // replaceGopeiwang opens the same tool-box dialog. Its Bluetooth entry must start
        // BleSdkH5Activity and also dismiss the dialog.
        page.replaceGopeiwang("");
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog box = ShadowDialog.getLatestDialog();
        box.findViewById(R.id.tv_bluetooth).performClick();
        assertEquals(BleSdkH5Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(box.isShowing());

        // toLocalSysMon shows no dialog; after idling, the next started activity is already
        // ScanNewActivity.
        page.toLocalSysMon("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ScanNewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchedOnTabsShowTheirPages() throws Exception {
        server.signIn(app, "vender", "vender123");
        // isNewUI together with the DIST_OVERVIEW and DIST_USR switches set to 1 swaps the
        // overview and accounts tabs for their H5 fragments. Nothing is set for the devices tab,
        // so radio4 must still show the native VenderDeviceFag.
        SpWebViewUtils.setBoolean(app, "isNewUI", true);
        SpWebViewUtils.setInt(app, H5SwitchUtil.DIST_OVERVIEW, 1);
        SpWebViewUtils.setInt(app, H5SwitchUtil.DIST_USR, 1);
        FragmentActivity home = Robolectric.buildActivity(VendermainAct.class).setup().get();
        assertTrue(shown(home, VenderOverviewFagH5.class));
        ((RadioButton) home.findViewById(R.id.radio2)).setChecked(true);
        assertTrue(shown(home, VenderAccountFagH5.class));
        ((RadioButton) home.findViewById(R.id.radio4)).setChecked(true);
        assertTrue(shown(home, VenderDeviceFag.class));
    }

    @Test
    public void overviewDayCurveShowsTodaysPower() {
        VendermainAct home = VenderScreensTest.logIn(VendermainAct.class, "vender", "vender123");
        android.view.View overview = home.getSupportFragmentManager().findFragmentByTag(VenderOverviewFag.class.getName()).getView();
        MLineChart day = overview.findViewById(R.id.chartlin);
        // Roof Plant's 2.4 kW
        await(() -> day.getData() != null && day.getData().getEntryCount() == 1 && day.getData().getYMax() == 2.4f);
    }

    @Test
    public void recreatedHomeShowsOnlyTheChosenTab() throws Exception {
        server.signIn(app, "vender", "vender123");
        ActivityController<VendermainAct> home = Robolectric.buildActivity(VendermainAct.class).setup();
        ((RadioButton) home.get().findViewById(R.id.radio2)).setChecked(true);
        // recreate() destroys the activity and builds a new one, and the fragment manager restores
        // every fragment that was added. The home has to re-hide the restored tabs it is not
        // showing.
        home.recreate();
        assertTrue(shown(home.get(), VenderAccountFag.class));
        // Counts restored fragments that have a view and are not hidden. If a restored overview
        // were left visible next to the accounts tab, the count would be 2.
        long showing = home.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && !f.isHidden()).count();
        assertEquals(1, showing);
    }

    @Test
    public void switchedOnAccountsPageResumesWithAMissingAccountNoted() throws Exception {
        server.signIn(app, "vender", "vender123");
        SpWebViewUtils.setBoolean(app, "isNewUI", true);
        SpWebViewUtils.setInt(app, H5SwitchUtil.DIST_USR, 1);
        ActivityController<VendermainAct> home = Robolectric.buildActivity(VendermainAct.class).setup();
        ((RadioButton) home.get().findViewById(R.id.radio2)).setChecked(true);
        // as the sub-account screen leaves it when the account is gone
        SharedPreferencesUtils.setData(app, "userNotExistTag", "user");
        // Pausing and resuming runs the home's resume path while userNotExistTag is set. The H5
        // accounts page must still be the visible tab afterwards.
        home.pause().resume();
        assertTrue(shown(home.get(), VenderAccountFagH5.class));
    }

    @Test
    public void sharingASecondPlantSharesThatPlant() throws Exception {
        // two plants of the vender's own
        JsonObject roof = server.server.find("plants", "pid", "1");
        // uid is set on the first plant before copying, so the copy carries the same uid.
        roof.addProperty("uid", 2);
        // deepCopy gives a separate JSON tree, so changing pid and name on the copy leaves the
        // first plant unchanged.
        JsonObject sea = roof.deepCopy();
        sea.addProperty("pid", 3);
        sea.addProperty("name", "Sea Plant");
        server.server.list("plants").add(sea);
        server.signIn(app, "vender", "vender123");
        FragmentActivity home = Robolectric.buildActivity(VendermainAct.class).setup().get();
        WebAppInterface page = new WebAppInterface(home, "VendermainAct");
        // A one-element array lets the await lambdas store the text they found, since a lambda
        // cannot assign to a local variable.
        String[] text = new String[1];
        page.share("1");
        await(() -> (text[0] = shared(home)) != null);
        assertTrue(text[0].contains("Roof"));

        // The second share must name only the Sea plant, so its text cannot be left over from the
        // first share.
        page.share("3");
        await(() -> (text[0] = shared(home)) != null);
        assertTrue(text[0].contains("Sea"));
        assertFalse(text[0].contains("Roof"));
    }

    /** The text of the next share the home started, or null while it has started none. */
    private static String shared(FragmentActivity home) {
        Intent next;
        // Every getNextStartedActivity call removes the Intent from the queue, so any non-chooser
        // starts met on the way are dropped for good.
        while ((next = shadowOf(home).getNextStartedActivity()) != null) {
            if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
                // The chooser wraps the real share Intent in EXTRA_INTENT, and the text comes from
                // that inner Intent.
                return next.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
            }
        }
        return null;
    }
}
