/*
 * Robolectric tests that drive a plant's device tab and the device screens it opens against the
 * StandInServer rule, checking both what each screen shows and the JSON records the server keeps.
 * The helpers chain: deviceTab checks radio4 and waits for the tab's first list, pickType opens
 * the type dropdown and picks an entry by index, and openFirstOfType taps a row and returns the
 * intent the plant started, which each test then builds into an activity. Server replies arrive
 * asynchronously, so each check that depends on one goes through StandInServer.await with a
 * condition rather than a direct assertion. Tests also change server.server collections (add,
 * reset, remove, edit a property) before or during a flow to steer which reply the app gets.
 */
package com.calmeto.smartclient.activitys.device;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.LogoMainActivity;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.activitys.AddMeterActivity;
import com.calmeto.smartclient.activitys.AddcollectAct;
import com.calmeto.smartclient.activitys.DefinedActivity;
import com.calmeto.smartclient.activitys.EditCollectorAliasAct;
import com.calmeto.smartclient.activitys.FirmwareListActivity;
import com.calmeto.smartclient.activitys.PlantInfoMainActivityTest;
import com.calmeto.smartclient.activitys.UpdateFirmwareActivity;
import com.calmeto.smartclient.activitys.SelectParametersActivity;
import com.calmeto.smartclient.bean.CaijiqiBean;
import com.calmeto.smartclient.bean.CollectorInfoBean;
import com.calmeto.smartclient.bean.Databean;
import com.calmeto.smartclient.bean.DeviceBean;
import com.calmeto.smartclient.bean.EnergyStorageBean;
import com.calmeto.smartclient.bean.FirmwareListBean;
import com.calmeto.smartclient.bean.Jianceyibean;
import com.calmeto.smartclient.bean.NibainqiBean;
import com.calmeto.smartclient.custom.chart.ELineChart;
import com.calmeto.smartclient.custom.chart.MBarChart;
import com.calmeto.smartclient.custom.chart.MLineChart;
import com.calmeto.smartclient.utils.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A plant's device tab opens each device type's screen, filled from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own
     * StandInServer. Its server.server field holds the collections (collectors, devices,
     * firmwares, upgrades) that tests look up with find(collection, key, value) and
     * list(collection).
     */
    @Rule
    public StandInServer server = new StandInServer();

    /**
     * Casts whatever view has this id to TextView, so an id of another view type throws
     * ClassCastException and an id missing from the layout throws NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens a plant's device tab and waits for its first list. */
    static View deviceTab(FragmentActivity plant) {
        ((RadioButton) plant.findViewById(R.id.radio4)).setChecked(true);
        // Checking radio4 only queues the fragment change; running the pending transactions now
        // attaches the fragment, so the tag lookup below does not return null.
        plant.getSupportFragmentManager().executePendingTransactions();
        // The fragment is looked up by a tag equal to its class's full name.
        View tab = plant.getSupportFragmentManager()
                .findFragmentByTag("com.calmeto.smartclient.fragment.plant.FragmentPlantDevice").getView();
        ListView devices = tab.findViewById(R.id.lv);
        // Waits until the tab's list reports NibainqiBean rows, so callers start from a loaded
        // default list before switching type.
        StandInServer.await(() -> !PlantInfoMainActivityTest.items(devices, NibainqiBean.class).isEmpty());
        return tab;
    }

    /** Picks the device tab's type menu's entry at index and returns the rows of rowType it then lists. */
    static <T> List<T> pickType(View tab, int index, Class<T> rowType) {
        ListView devices = tab.findViewById(R.id.lv);
        // Tapping xiala_lay shows the type menu as a PopupWindow, which is taken as the
        // application's latest popup window.
        tab.findViewById(R.id.xiala_lay).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) pop.getContentView().findViewById(R.id.listview)).performItemClick(null, index, index);
        // The wait passes once items reports at least one row of rowType, and the list is read
        // again afterwards so the result reflects the adapter at that moment.
        StandInServer.await(() -> !PlantInfoMainActivityTest.items(devices, rowType).isEmpty());
        return PlantInfoMainActivityTest.items(devices, rowType);
    }

    /** Opens the device tab, picks the type menu's entry at index and taps the list's first row. */
    static Intent openFirstOfType(StandInServer server, int index, Class<?> rowType) throws Exception {
        // The plant screen comes from PlantInfoMainActivityTest.openRoofPlant, so every test that
        // uses this helper starts on the roof plant.
        FragmentActivity plant = PlantInfoMainActivityTest.openRoofPlant(server);
        View tab = deviceTab(plant);
        pickType(tab, index, rowType);
        ((ListView) tab.findViewById(R.id.lv)).performItemClick(null, 1, 1);
        // getNextStartedActivity removes the intent from the plant's queue and gives null if the
        // tap started nothing; callers use the result without a null check.
        return shadowOf(plant).getNextStartedActivity();
    }

    /** Opens the roof plant's datalogger from the device tab. */
    private Activity openLogger() throws Exception {
        // Type menu entry 1 lists CaijiqiBean rows, and the first one opens CollectorActivity.
        Intent opened = openFirstOfType(server, 1, CaijiqiBean.class);
        Activity logger = Robolectric.buildActivity(CollectorActivity.class, opened).setup().get();
        // The alias comes from the server's reply, so the screen counts as ready only once it
        // shows "Roof datalogger".
        StandInServer.await(() -> text(logger, R.id.caijiqinametv).equals("Roof datalogger"));
        return logger;
    }

    /** Taps a row of a device screen's settings menu. */
    private static void setting(Activity screen, int row) {
        // set_lay opens the settings popup; the row is then found in that popup's content view, so
        // if another popup were the latest, findViewById would give null and the click would
        // throw.
        screen.findViewById(R.id.set_lay).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
    }

    /** The message of the last dialog shown, if it has one. */
    private static String dialogText() {
        // The dialog may have no view with id content (a date picker, for example), and then the
        // result is an empty string instead of null.
        TextView content = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.content);
        return content == null ? "" : content.getText().toString();
    }

    @Test
    public void dataloggerRenamedRestartedAndDeleted() throws Exception {
        Activity logger = openLogger();
        setting(logger, R.id.setting_update_tv);
        // The rename intent is kept because receiveResult below matches the result to this
        // request.
        Intent renameIntent = shadowOf(logger).getNextStartedActivity();
        Activity rename = Robolectric.buildActivity(EditCollectorAliasAct.class, renameIntent).setup().get();
        ((EditText) rename.findViewById(R.id.edtext)).setText("Garage datalogger");
        rename.findViewById(R.id.surebtn).performClick();
        // The result intent is read only after the rename screen is finishing, which it reaches
        // after the server accepted the new alias.
        StandInServer.await(rename::isFinishing);
        // The rename screen's result is handed back to the logger by hand, which makes the logger
        // show the new name.
        shadowOf(logger).receiveResult(renameIntent, Activity.RESULT_OK, shadowOf(rename).getResultIntent());
        assertEquals("Garage datalogger", text(logger, R.id.caijiqinametv));
        // The alias is also checked on the server's record for this pn, so the rename is known to
        // be stored and not only displayed.
        assertEquals("Garage datalogger", server.server.find("collectors", "pn", "W0000000000001").get("alias").getAsString());

        // A restart reaches the datalogger while it is online, not once it is offline.
        setting(logger, R.id.setting_restart_tv);
        // Each settings action asks for confirmation first; submit is the confirm button of that
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        StandInServer.await(() -> logger.getString(R.string.collector_reset_succ).equals(InverterInfoActTest.toast()));
        // Editing the record's status directly makes the server treat the logger as offline (per
        // the comment above), so the second restart gets the send-failed toast.
        server.server.find("collectors", "pn", "W0000000000001").addProperty("status", 1);
        setting(logger, R.id.setting_restart_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        StandInServer.await(() -> logger.getString(R.string.collector_reset_send_failed).equals(InverterInfoActTest.toast()));

        // Deleted: the datalogger is free again and its devices are gone.
        setting(logger, R.id.setting_delete_tv);
        // After deletion the collector record stays but loses its uid, and find returns null for
        // devices, meaning no device with this pn is left.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        StandInServer.await(() -> logger.getString(R.string.delete_success).equals(InverterInfoActTest.toast()));
        assertFalse(server.server.find("collectors", "pn", "W0000000000001").has("uid"));
        assertNull(server.server.find("devices", "pn", "W0000000000001"));
    }

    @Test
    public void anExpiredSessionSaysSoAndOpensTheLoginScreen() throws Exception {
        Activity logger = openLogger();
        // The server forgets every session, as when a login expires.
        server.server.reset();
        setting(logger, R.id.setting_restart_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // The refusal shows the no_auth toast, and then the login screen LogoMainActivity is the
        // next activity started.
        StandInServer.await(() -> logger.getString(R.string.no_auth).equals(InverterInfoActTest.toast()));
        assertEquals(LogoMainActivity.class.getName(), shadowOf(logger).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dataloggerReplaced() throws Exception {
        Activity logger = openLogger();
        setting(logger, R.id.setting_replace_tv);
        // The replace form is built from the intent the logger started for the replace setting.
        Activity replace = Robolectric.buildActivity(ReplaceDataLoggerActivity.class, shadowOf(logger).getNextStartedActivity()).setup().get();
        EditText pn = replace.findViewById(R.id.pn_edt);
        pn.setText("W0000000000009");
        replace.findViewById(R.id.confirm_tv).performClick();
        // An unknown pn, W0000000000009, gives a dialog whose content is the collector-not-found
        // text.
        StandInServer.await(() -> dialogText().equals(replace.getString(R.string.network_set_resp_tip_collector_not_found)));
        // The dialog is dismissed so that the next dialogText check reads the success dialog and
        // not this one.
        ShadowDialog.getLatestDialog().dismiss();
        pn.setText("W0000000000002");
        replace.findViewById(R.id.confirm_tv).performClick();
        StandInServer.await(() -> dialogText().equals(replace.getString(R.string.re_suc)));
        // Confirming the success dialog finishes the replace screen, checked right after without a
        // wait.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertTrue(replace.isFinishing());
        // The new collector takes the old one's alias and pid 1, the old one loses its uid, and
        // three devices now carry the new pn; three is also the count
        // dataloggerShowsItsInfoAndDevices lists under the old logger.
        JsonObject replaced = server.server.find("collectors", "pn", "W0000000000002");
        assertEquals("Roof datalogger", replaced.get("alias").getAsString());
        assertEquals(1, replaced.get("pid").getAsInt());
        assertFalse(server.server.find("collectors", "pn", "W0000000000001").has("uid"));
        assertEquals(3, server.server.list("devices").asList().stream()
                .filter(d -> d.getAsJsonObject().get("pn").getAsString().equals("W0000000000002")).count());
    }

    /** The datalogger's firmware upgrade: the account's firmware file picked, the upgrade followed to its end. */
    @Test
    public void dataloggerFirmwareUpgraded() throws Exception {
        Activity logger = openLogger();
        setting(logger, R.id.setting_firmware_update_tv);
        Activity list = Robolectric.buildActivity(FirmwareListActivity.class, shadowOf(logger).getNextStartedActivity()).setup().get();
        ListView files = list.findViewById(R.id.firmware_list_lv);
        // The account's firmware list must settle at exactly one file before its row is tapped.
        StandInServer.await(() -> PlantInfoMainActivityTest.items(files, FirmwareListBean.DatBean.FiremwaresBean.class).size() == 1);
        files.performItemClick(null, 1, 1);
        Activity upgrade = Robolectric.buildActivity(UpdateFirmwareActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The upgrade screen shows the file name picked in the list.
        assertEquals("WL-1.3.0.bin", text(upgrade, R.id.firmware_name_tv));
        upgrade.findViewById(R.id.update_firmware_btn).performClick();
        // The progress popup's content view is captured now, so later popups cannot change which
        // window the final check reads.
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Half way at the first progress query, done at the next one, three seconds on.
        StandInServer.await(() -> server.server.list("upgrades").size() == 1
                && server.server.list("upgrades").get(0).getAsJsonObject().get("progress").getAsInt() == 500);
        // Advancing the main looper's clock by three seconds lets the app's delayed second
        // progress query run; without it the upgrade record would stay at 500 and the success text
        // would never appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        StandInServer.await(() -> ((TextView) window.findViewById(R.id.upload_hind_tv)).getText().toString()
                .equals(upgrade.getString(R.string.upgrade_success)));
        // After success the collector's fireware field holds the file name without its .bin
        // suffix.
        assertEquals("WL-1.3.0", server.server.find("collectors", "pn", "W0000000000001").get("fireware").getAsString());
    }

    /** Taps an entry of the device tab's add menu and types in the scanner's place: the form it opens. */
    private static Activity addFromMenu(FragmentActivity plant, View tab, int item, Class<? extends Activity> form) {
        // addcaijiqi opens a PopupMenu; its click listener is called directly with the chosen
        // item, which stands in for a tap on the menu.
        tab.findViewById(R.id.addcaijiqi).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        // The scanner DefinedActivity is built from the intent the plant started, as returned by
        // InverterInfoActTest.started.
        Activity scanner = Robolectric.buildActivity(DefinedActivity.class, InverterInfoActTest.started(plant)).setup().get();
        scanner.findViewById(R.id.manual_inputBtn).performClick();
        Intent opened = shadowOf(scanner).getNextStartedActivity();
        // The manual-input button must lead to the expected form class; otherwise the assertion
        // fails before the wrong activity is built.
        assertEquals(form.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(form, opened).setup().get();
    }

    @Test
    public void addsADataloggerAndAMeter() throws Exception {
        // Camera permission is granted up front so that the DefinedActivity screen built in
        // addFromMenu runs with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity plant = PlantInfoMainActivityTest.openRoofPlant(server);
        View tab = deviceTab(plant);
        Activity add = addFromMenu(plant, tab, R.id.add_datalogger, AddcollectAct.class);
        ((EditText) add.findViewById(R.id.pn_edt)).setText("W0000000000009");
        ((EditText) add.findViewById(R.id.name_edt)).setText("Shed datalogger");
        add.findViewById(R.id.okbtn).performClick();
        // The expected toast text is the one Utils.getErrMsg builds for this error code and key,
        // so the check follows the app's own message lookup.
        StandInServer.await(() -> Utils.getErrMsg(add, 0x101, "ERR_NOT_FOUND_COLLECTOR").equals(InverterInfoActTest.toast()));
        ((EditText) add.findViewById(R.id.pn_edt)).setText("W0000000000002");
        add.findViewById(R.id.okbtn).performClick();
        // A known pn lets the form finish, and picking type 1 again reloads the list until it
        // holds two loggers, including the new one with its typed alias.
        StandInServer.await(add::isFinishing);
        pickType(tab, 1, CaijiqiBean.class);
        StandInServer.await(() -> PlantInfoMainActivityTest.items(tab.findViewById(R.id.lv), CaijiqiBean.class).size() == 2);
        assertTrue(PlantInfoMainActivityTest.items(tab.findViewById(R.id.lv), CaijiqiBean.class).stream()
                .anyMatch(l -> l.getPn().equals("W0000000000002") && l.getAlias().equals("Shed datalogger")));

        Activity meter = addFromMenu(plant, tab, R.id.add_meter, AddMeterActivity.class);
        ((EditText) meter.findViewById(R.id.et_pn)).setText("M0000000000001");
        ((EditText) meter.findViewById(R.id.et_name)).setText("Garage meter");
        // et_meter_type opens a PopupMenu of meter types; picking single_phase_through_meter fills
        // the field with the meter_single_phase_direct string.
        meter.findViewById(R.id.et_meter_type).performClick();
        PopupMenu types = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(types).getOnMenuItemClickListener().onMenuItemClick(types.getMenu().findItem(R.id.single_phase_through_meter));
        assertEquals(meter.getString(R.string.meter_single_phase_direct), text(meter, R.id.et_meter_type));
        meter.findViewById(R.id.btn_save).performClick();
        StandInServer.await(meter::isFinishing);
        // That meter type is stored on the server as electricmeterType "0".
        assertEquals("0", server.server.find("devices", "pn", "M0000000000001").get("electricmeterType").getAsString());
        // Type menu entry 2 lists DeviceBean rows, and the new meter must be among them.
        assertTrue(pickType(tab, 2, DeviceBean.class).stream().anyMatch(d -> d.getName().equals("Garage meter")));
    }

    @Test
    public void dataloggerShowsItsInfoAndDevices() throws Exception {
        Intent opened = openFirstOfType(server, 1, CaijiqiBean.class);
        // The first logger row opens CollectorActivity, checked here before the intent is built.
        assertEquals(CollectorActivity.class.getName(), opened.getComponent().getClassName());
        Activity logger = Robolectric.buildActivity(CollectorActivity.class, opened).setup().get();
        StandInServer.await(() -> text(logger, R.id.caijiqinametv).equals("Roof datalogger")
                && text(logger, R.id.plant_name).equals("Roof Plant"));
        ListView info = logger.findViewById(R.id.param_lv);
        // rows is fetched once, and the wait on index 10 reads this same list object; index 7
        // already holds the version "1.2.0" when the name has loaded.
        List<CollectorInfoBean> rows = PlantInfoMainActivityTest.items(info, CollectorInfoBean.class);
        assertEquals("1.2.0", rows.get(7).getValue());
        StandInServer.await(() -> "2".equals(rows.get(10).getValue()));

        // lianjieshbei switches the screen to its list of connected devices.
        logger.findViewById(R.id.lianjieshbei).performClick();
        ListView devices = logger.findViewById(R.id.lv);
        // The wait needs all three devices and the first one's simperpower as "2.40", so the list
        // is known to be complete and formatted.
        StandInServer.await(() -> {
            List<NibainqiBean> d = PlantInfoMainActivityTest.items(devices, NibainqiBean.class);
            return d.size() == 3 && "2.40".equals(d.get(0).getSimperpower());
        });
        List<NibainqiBean> d = PlantInfoMainActivityTest.items(devices, NibainqiBean.class);
        // Linear scan for the row whose device code is 0x0400; if none exists, get throws
        // IndexOutOfBoundsException.
        int meter = 0;
        while (d.get(meter).getDecvicecode() != 0x0400) meter++;
        // Here the row is clicked at its own index, with no offset, unlike the tab's list where
        // the first row is at position 1.
        devices.performItemClick(null, meter, meter);
        assertEquals(DianbiaoAct.class.getName(), shadowOf(logger).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meterShowsItsChartAndDataRows() throws Exception {
        // Type menu entry 2's first row opens DianbiaoAct.
        Intent opened = openFirstOfType(server, 2, DeviceBean.class);
        assertEquals(DianbiaoAct.class.getName(), opened.getComponent().getClassName());
        Activity meter = Robolectric.buildActivity(DianbiaoAct.class, opened).setup().get();
        // The chart of the first field, output power, holds its current value.
        ELineChart curve = InverterInfoActTest.find(meter.findViewById(R.id.chart_layout), ELineChart.class);
        StandInServer.await(() -> text(meter, R.id.tv_data_param).equals("Output power")
                && curve.getData() != null && curve.getData().getYMax() == 1.1f);

        meter.findViewById(R.id.lianjieshbei).performClick();
        RecyclerView rows = meter.findViewById(R.id.meter_data_detail_rv);
        // The data tab's RecyclerView shows four rows before the parameter selection changes.
        StandInServer.await(() -> rows.getAdapter().getItemCount() == 4);

        // History parameters: unchecking them all is saved for the device, and the data tab then shows only the time.
        meter.findViewById(R.id.setParamLl).performClick();
        // setParamLl starts SelectParametersActivity, which lists three parameter names.
        Intent select = shadowOf(meter).getNextStartedActivity();
        assertEquals(SelectParametersActivity.class.getName(), select.getComponent().getClassName());
        Activity params = Robolectric.buildActivity(SelectParametersActivity.class, select).setup().get();
        RecyclerView names = params.findViewById(R.id.recyclerView);
        StandInServer.await(() -> names.getAdapter().getItemCount() == 3);
        // tv_select_all acts as a toggle here: all names start checked, so one tap unchecks them
        // all, as the comment above states.
        params.findViewById(R.id.tv_select_all).performClick();
        params.findViewById(R.id.sure).performClick();
        StandInServer.await(params::isFinishing);
        // The parameter at index 2 in the device's stored dataSetting now has isDisplay 0.
        assertEquals(0, server.server.find("devices", "sn", "MTR0000000000001").getAsJsonArray("dataSetting")
                .get(2).getAsJsonObject().get("isDisplay").getAsInt());
        // Back on the meter screen the data list shrinks to one row.
        StandInServer.await(() -> rows.getAdapter().getItemCount() == 1);
    }

    /** The rows (title: value) of every data list a screen shows. */
    private static List<String> dataRows(View v) {
        // Walks the view tree depth first: each ListView's Databean items are added as "title:
        // message", then every child of any ViewGroup is searched the same way.
        List<String> out = new ArrayList<>();
        if (v instanceof ListView) {
            for (Databean d : PlantInfoMainActivityTest.items((ListView) v, Databean.class)) out.add(d.getTitle() + ": " + d.getMessage());
        }
        // The loop condition also checks instanceof, so leaf views end the recursion with an empty
        // list.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(dataRows(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    @Test
    public void otherTypesOpenTheirScreens() throws Exception {
        // A combiner box, a storage, a charger, an anti-islanding device and an environment monitor on the roof plant.
        String[] codes = {"1280", "2304", "2048", "2560", "768"};
        // Each added device belongs to the roof logger's pn with devaddr 10+i, sn DEVi and
        // outputPower i+5; for example i=2 gives devaddr 12, sn DEV2 and outputPower 7.
        for (int i = 0; i < codes.length; i++) {
            // Gson's JsonParser.parseString reads leniently, which lets the literal use unquoted
            // names and single-quoted strings.
            server.server.list("devices").add(JsonParser.parseString("{pid: 1, uid: 1, pn: 'W0000000000001', devcode: " + codes[i]
                    + ", devaddr: " + (10 + i) + ", sn: 'DEV" + i + "', alias: 'Device " + i + "', status: 0, outputPower: " + (i + 5)
                    + ", ratePower: 8, parameter: {WIND_SPEED: 3.5, TEMP: 21, RADIATION: 0.8, BTEMP: 30, BATTERY_ENERGY_TODAY_CHARGE: 4.5, LOAD_ENERGY_TODAY: 7.5}}"));
        }
        // The combiner box screen is kept so it can be renamed and deleted after the loop.
        Activity box = null;
        Class<?>[] screens = {DeviceBoxesActivity.class, EnergyStorageActivity.class, ChargerActivity.class, FanggudaoAct.class, MonitorActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // The row type the list must hold for each screen: EnergyStorageBean for i=1,
            // NibainqiBean for i=2, Jianceyibean for i=4, DeviceBean for i=0 and i=3.
            Class<?> rowType = i == 1 ? EnergyStorageBean.class : i == 2 ? NibainqiBean.class
                    : i == 4 ? Jianceyibean.class : DeviceBean.class;
            // The five screens sit at type menu entries 3 to 7, in the same order as codes and
            // screens.
            Intent opened = openFirstOfType(server, 3 + i, rowType);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i], opened).setup().get();
            // Expected power text: for i=1, outputPower 6 gives ": 6.00".
            String power = ": " + (i + 5) + ".00";
            if (i == 0) {
                // The box shows its ratePower of 8 as "8.00kW".
                StandInServer.await(() -> text(screen, R.id.boxes_edpower_tv).equals("8.00kW"));
                box = screen;
            } else if (i == 4) {
                // The monitor shows WIND_SPEED 3.5 as "3.50m/s" and RADIATION 0.8 as "800.00W/m²",
                // that is, 0.8 × 1000.
                StandInServer.await(() -> text(screen, R.id.pinpai_tv).equals("3.50m/s") && text(screen, R.id.xinghaotv).equals("800.00W/m\u00b2"));
            } else {
                if (i == 1) { // the storage's month chart holds today's charge
                    // yue_btn switches to the month view, whose bar chart is the first child of
                    // chartbar.
                    screen.findViewById(R.id.yue_btn).performClick();
                    MBarChart bars = (MBarChart) ((ViewGroup) screen.findViewById(R.id.chartbar)).getChildAt(0);
                    // The top bar of 4.5 matches BATTERY_ENERGY_TODAY_CHARGE, and after the legend
                    // switch 7.5 matches LOAD_ENERGY_TODAY.
                    StandInServer.await(() -> bars.getData() != null && bars.getData().getYMax() == 4.5f);
                    // The legend switches the chart to the load's consumption.
                    ((RadioButton) screen.findViewById(R.id.power_load_btn_list)).setChecked(true);
                    StandInServer.await(() -> bars.getData().getYMax() == 7.5f);
                }
                if (i == 2) { // the charger's chart holds the current output, then its data tab
                    MLineChart chart = screen.findViewById(R.id.chartlin);
                    // The charger's line chart has a single entry, whose value 7 is its
                    // outputPower (2 + 5).
                    StandInServer.await(() -> chart.getData() != null && chart.getData().getEntryCount() == 1 && chart.getData().getYMax() == 7f);
                    screen.findViewById(R.id.lianjieshbei).performClick();
                }
                // The whole window is scanned because the row may be in any list of the screen;
                // the row must start with "Output power" and contain the formatted power.
                StandInServer.await(() -> dataRows(screen.getWindow().getDecorView()).stream()
                        .anyMatch(r -> r.startsWith("Output power") && r.contains(power)));
            }
        }

        // The combiner box renamed in place, then deleted through its settings menu.
        ((EditText) box.findViewById(R.id.boxes_name_edt)).setText("East box");
        // boxes_sure_tv saves the alias typed into boxes_name_edt, which updates both the title
        // and the server record.
        box.findViewById(R.id.boxes_sure_tv).performClick();
        // box is assigned inside the loop, so the lambda needs this effectively final copy.
        Activity renamed = box;
        StandInServer.await(() -> text(renamed, R.id.boxes_tv).equals("East box"));
        assertEquals("East box", server.server.find("devices", "sn", "DEV0").get("alias").getAsString());
        // The box screen has its own settings trigger, boxes_set_lay, whose popup holds
        // setting_delete_tv; once deletion is confirmed, find for DEV0 returns null.
        box.findViewById(R.id.boxes_set_lay).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.setting_delete_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        StandInServer.await(() -> server.server.find("devices", "sn", "DEV0") == null);
    }

    /** The anti-islanding screen's day arrows step from the day picked in its date dialog. */
    @Test
    public void antiIslandingDayArrowsStepFromThePickedDay() throws Exception {
        // Only the device with devcode 2560 is added here; the assertion below checks that type
        // menu entry 3 then leads to FanggudaoAct.
        server.server.list("devices").add(JsonParser.parseString("{pid: 1, uid: 1, pn: 'W0000000000001', devcode: 2560,"
                + " devaddr: 13, sn: 'DEV3', alias: 'Device 3', status: 0, outputPower: 8, ratePower: 8}"));
        Intent opened = openFirstOfType(server, 3, DeviceBean.class);
        assertEquals(FanggudaoAct.class.getName(), opened.getComponent().getClassName());
        Activity island = Robolectric.buildActivity(FanggudaoAct.class, opened).setup().get();
        // Both dates use the yyyy-MM-dd pattern in the default locale, and day is moved back one
        // day after today is formatted.
        Calendar day = Calendar.getInstance();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime());
        day.add(Calendar.DATE, -1);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime());
        // The screen starts on today, so one tap on left shows yesterday.
        island.findViewById(R.id.left).performClick();
        assertEquals(yesterday, text(island, R.id.timetv));
        // Today is picked in the dialog, then the previous-day arrow is tapped.
        island.findViewById(R.id.timetv).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        InverterInfoActTest.button(picker.getWindow().getDecorView(), picker.getContext().getString(android.R.string.ok)).performClick();
        assertEquals(today, text(island, R.id.timetv));
        island.findViewById(R.id.left).performClick();
        // After the pick the arrow steps from today again, giving yesterday and not the day before
        // yesterday.
        assertEquals(yesterday, text(island, R.id.timetv));
    }

    /** A datalogger upgrade the server refuses (its firmware file gone meanwhile) closes the progress window and says so. */
    @Test
    public void refusedFirmwareUpgradeClosesItsWindow() throws Exception {
        Activity logger = openLogger();
        setting(logger, R.id.setting_firmware_update_tv);
        Activity list = Robolectric.buildActivity(FirmwareListActivity.class, shadowOf(logger).getNextStartedActivity()).setup().get();
        ListView files = list.findViewById(R.id.firmware_list_lv);
        StandInServer.await(() -> PlantInfoMainActivityTest.items(files, FirmwareListBean.DatBean.FiremwaresBean.class).size() == 1);
        files.performItemClick(null, 1, 1);
        Activity upgrade = Robolectric.buildActivity(UpdateFirmwareActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The firmware record is removed after the upgrade screen has loaded its file but before
        // the upgrade is requested, so the server refuses the request.
        server.server.list("firmwares").remove(server.server.find("firmwares", "firmware", "WL-1.3.0.bin"));
        upgrade.findViewById(R.id.update_firmware_btn).performClick();
        // The progress window is captured right after the tap, and the test waits for it to close
        // before checking the upgrad_failed toast.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StandInServer.await(() -> !window.isShowing());
        assertEquals(upgrade.getString(R.string.upgrad_failed), InverterInfoActTest.toast());
    }
}
