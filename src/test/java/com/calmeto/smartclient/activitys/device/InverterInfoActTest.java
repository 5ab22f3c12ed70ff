/*
 * Robolectric tests that open the inverter screen from a plant's device list. They check what it
 * shows, and they check the edits made through it against the device records held by the server
 * rule. openInverter starts from PlantInfoMainActivityTest.openRoofPlant, switches to the device
 * tab, clicks the second row and builds InverterInfoAct from the intent that click started; every
 * test begins there. The control tests go on through the settings popup to DeviceCtrlAct or
 * RoyoDeviceCtrlAct, set fields, and read the server's record by serial to confirm each write.
 * Static helpers find views by type or button text, read toasts, wait for started intents and lay
 * a window out so that lists create rows.
 */
package com.calmeto.smartclient.activitys.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.activitys.DeviceCtrlAct;
import com.calmeto.smartclient.activitys.DeviceCtrlSingleFieldAct;
import com.calmeto.smartclient.activitys.EditDeviceAliasAct;
import com.calmeto.smartclient.activitys.PlantInfoMainActivityTest;
import com.calmeto.smartclient.activitys.RoyoDeviceCtrlAct;
import com.calmeto.smartclient.bean.NibainqiBean;
import com.calmeto.smartclient.custom.chart.ELineChart;
import com.codbking.widget.DatePickDialog;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A plant's device list opens the inverter's screen, which shows the inverter's values, chart, data and datalogger. */
@RunWith(RobolectricTestRunner.class)
public class InverterInfoActTest {
    /**
     * JUnit builds a fresh test instance, and so a fresh rule, for each test method; device()
     * reads this instance's records.
     */
    @Rule
    public StandInServer server = new StandInServer();

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the id is
     * not in the activity's content.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the last toast (CustomToast shows it in its own view). */
    public static String toast() {
        // Null when Robolectric has recorded no toast.
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        // When the toast carries no view, ShadowToast's recorded text is used instead of the
        // message TextView.
        View v = t.getView();
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(android.R.id.message)).getText().toString();
    }

    /** The screen an activity started last, once it has started one. */
    static Intent started(Activity from) {
        // A one-element array lets the lambda keep the intent it dequeues, since locals a lambda
        // captures must be effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the condition stores the first
        // non-null one instead of asking again later.
        StandInServer.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The first view of a type under a view. */
    static <T> T find(View v, Class<T> type) {
        // Depth-first and pre-order: the view itself is checked before its children, and the first
        // match in child order wins.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        // A view that is not a ViewGroup skips the loop and yields null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Opens the roof plant's first inverter from the plant's device list. */
    static Activity openInverter(StandInServer server) throws Exception {
        // The plant screen comes from PlantInfoMainActivityTest, opened against this test's server
        // rule.
        FragmentActivity plant = PlantInfoMainActivityTest.openRoofPlant(server);
        ((RadioButton) plant.findViewById(R.id.radio4)).setChecked(true);
        // Checking radio4 queues a fragment transaction; running pending transactions now makes
        // the device fragment's view exist before it is looked up by its class-name tag.
        plant.getSupportFragmentManager().executePendingTransactions();
        ListView devices = plant.getSupportFragmentManager()
                .findFragmentByTag("com.calmeto.smartclient.fragment.plant.FragmentPlantDevice").getView().findViewById(R.id.lv);
        // The device list fills asynchronously, and the wait counts only NibainqiBean rows,
        // expecting two.
        StandInServer.await(() -> PlantInfoMainActivityTest.items(devices, NibainqiBean.class).size() == 2);

        // Position 1 and id 1 click the second row, the one the assertion below expects to open
        // InverterInfoAct.
        devices.performItemClick(null, 1, 1);
        // Read once rather than through started(), so the assertion fails at once if the click
        // started nothing.
        Intent opened = shadowOf(plant).getNextStartedActivity();
        assertEquals(InverterInfoAct.class.getName(), opened.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the screen's loading has
        // begun before the activity is returned.
        return Robolectric.buildActivity(InverterInfoAct.class, opened).setup().get();
    }

    /** Taps the inverter's settings menu's control row: the control screen it opens. */
    private static Intent openControl(Activity inverter) {
        // The settings icon shows a PopupWindow, which Robolectric records on the application; the
        // control row is found in its content view.
        inverter.findViewById(R.id.set_lay).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.setting_control_tv).performClick();
        // started() waits for the intent instead of reading the queue a single time.
        return started(inverter);
    }

    @Test
    public void deviceListOpensTheInverter() throws Exception {
        Activity inverter = openInverter(server);
        // Power is shown with two decimals and its unit, e.g. 2.40kW; today's energy is matched
        // only on its leading digits.
        StandInServer.await(() -> text(inverter, R.id.simpleower).equals("2.40kW") && text(inverter, R.id.today_tv).startsWith("18.2"));
        StandInServer.await(() -> text(inverter, R.id.caijiqi_name).equals("Inverter 1"));
        // The month and year energy, the datalogger's device counts, today's power curve and data row.
        StandInServer.await(() -> text(inverter, R.id.mounthpower_tv).startsWith("400.1")
                && text(inverter, R.id.yearpower_tv).equals("3.80 MWh") && text(inverter, R.id.totaltv).equals("3")
                && text(inverter, R.id.ilinetv).equals("2") && text(inverter, R.id.unlinetv).equals("1"));
        // find searches chart_layout's subtree for the first ELineChart.
        ELineChart curve = find(inverter.findViewById(R.id.chart_layout), ELineChart.class);
        // The curve's maximum, 2.4, matches the 2.40kW power shown above.
        StandInServer.await(() -> curve.getData() != null && curve.getData().getYMax() == 2.4f);
        RecyclerView rows = inverter.findViewById(R.id.data_detail_rv);
        // The data tab's detail list loads four rows.
        StandInServer.await(() -> rows.getAdapter().getItemCount() == 4);
    }

    /** The control screen lists the inverter's fields; a rated power out of range is refused, one in range is the screen's rating. */
    @Test
    public void controlSetsTheRatedPower() throws Exception {
        Activity inverter = openInverter(server);
        Intent opened = openControl(inverter);
        assertEquals(DeviceCtrlAct.class.getName(), opened.getComponent().getClassName());
        Activity ctrl = Robolectric.buildActivity(DeviceCtrlAct.class, opened).setup().get();
        ListView fields = ctrl.findViewById(R.id.lv_device_ctrl_field);
        // Three fields are listed; the second one, position 1, is the rated power field.
        StandInServer.await(() -> fields.getAdapter().getCount() == 3);

        fields.performItemClick(null, 1, 1);
        Intent single = shadowOf(ctrl).getNextStartedActivity();
        Activity field = Robolectric.buildActivity(DeviceCtrlSingleFieldAct.class, single).setup().get();
        assertEquals("Rated power", text(field, R.id.tv_field_name));
        EditText value = field.findViewById(R.id.et_field_value);
        // The field opens with the device's current rated power, 3.
        StandInServer.await(() -> value.getText().toString().equals("3"));
        // 500 is refused: the set-failed toast shows and the stored ratePower stays 3.0.
        value.setText("500");
        field.findViewById(R.id.tv_set).performClick();
        StandInServer.await(() -> field.getString(R.string.cmd_set_failed).equals(toast()));
        assertEquals(3.0, device("INV0000000000001").get("ratePower").getAsDouble(), 0);
        // 4.5 is accepted; it is checked through the inverter screen below rather than in the
        // record.
        value.setText("4.5");
        field.findViewById(R.id.tv_set).performClick();
        StandInServer.await(() -> field.getString(R.string.cmd_set_success).equals(toast()));

        // A new InverterInfoAct built from the same intent loads again from the server, so 4.50kW
        // shows that the value was stored.
        Activity again = Robolectric.buildActivity(InverterInfoAct.class, inverter.getIntent()).setup().get();
        StandInServer.await(() -> text(again, R.id.edpower_tv).equals("4.50kW"));
    }

    /** A device with batch control opens the group screen: a group's values are read, then two are set at once. */
    @Test
    public void batchControlReadsAndSetsAGroup() throws Exception {
        // The flag is put on the server's record before the screen opens, so the settings control
        // row leads to RoyoDeviceCtrlAct rather than DeviceCtrlAct.
        device("INV0000000000001").addProperty("batchCtrl", true);
        Activity inverter = openInverter(server);
        Intent opened = openControl(inverter);
        assertEquals(RoyoDeviceCtrlAct.class.getName(), opened.getComponent().getClassName());
        Activity ctrl = Robolectric.buildActivity(RoyoDeviceCtrlAct.class, opened).setup().get();
        ExpandableListView groups = ctrl.findViewById(R.id.exlist_lol);
        // Checking the unit of child 0 as well as the group count makes sure the group's field
        // rows have loaded, not only its header.
        StandInServer.await(() -> groups.getExpandableListAdapter().getGroupCount() == 1
                && "kW".equals(((com.calmeto.smartclient.bean.RoyoBean) groups.getExpandableListAdapter().getChild(0, 0)).getUnit()));
        // Expanding changes only the adapter state; layout() makes the list create the row views
        // that getChildAt indexes below.
        groups.expandGroup(0);
        layout(ctrl);
        // Rows: the group, its two fields, then its read and send row.
        groups.getChildAt(3).findViewById(R.id.tv_duqu_two).performClick();
        // The read fills the group's values; child 1 then holds 100.
        StandInServer.await(() -> "100".equals(((com.calmeto.smartclient.bean.RoyoBean) groups.getExpandableListAdapter().getChild(0, 1)).getVal()));
        // Laid out again so that the visible rows rebind to the values just read.
        layout(ctrl);
        // Row 1 is the rated power field and row 2 the power limit, as the two assertions after
        // the send confirm.
        assertEquals("3", ((EditText) groups.getChildAt(1).findViewById(R.id.et_shuru_two)).getText().toString());
        ((EditText) groups.getChildAt(1).findViewById(R.id.et_shuru_two)).setText("5");
        ((EditText) groups.getChildAt(2).findViewById(R.id.et_shuru_two)).setText("80");
        // One send writes both edited fields: ratePower becomes 5 and powerLimit becomes 80.
        groups.getChildAt(3).findViewById(R.id.tv_xiafa_two).performClick();
        StandInServer.await(() -> ctrl.getString(R.string.cmd_set_success).equals(toast()));
        assertEquals(5.0, device("INV0000000000001").get("ratePower").getAsDouble(), 0);
        assertEquals(80.0, device("INV0000000000001").get("powerLimit").getAsDouble(), 0);
    }

    /** The rated power edit opens with the screen's rating in its unit and saves the typed one. */
    @Test
    public void ratedPowerEdit() throws Exception {
        Activity inverter = openInverter(server);
        // The rating is shown as 3.00kW before the edit.
        StandInServer.await(() -> text(inverter, R.id.edpower_tv).equals("3.00kW"));
        inverter.findViewById(R.id.iv_edit_msg).performClick();
        Intent opened = shadowOf(inverter).getNextStartedActivity();
        // The edit screen splits the rating into the number, 3.00, and a separate unit view, kW.
        Activity edit = Robolectric.buildActivity(EditDeviceAliasAct.class, opened).setup().get();
        EditText power = edit.findViewById(R.id.edtext);
        assertEquals("3.00", power.getText().toString());
        assertEquals("kW", text(edit, R.id.tv_money_select));
        power.setText("6");
        edit.findViewById(R.id.edit_save).performClick();
        // Saving writes to the server and then finishes the edit screen.
        StandInServer.await(edit::isFinishing);
        assertEquals(6.0, device("INV0000000000001").get("ratePower").getAsDouble(), 0);
        // Activities built separately get no results from each other, so the edit's result intent
        // is handed back by hand. 3 is the result code here; Robolectric matches the request code
        // from the intent that started the edit.
        shadowOf(inverter).receiveResult(opened, 3, shadowOf(edit).getResultIntent());
        StandInServer.await(() -> text(inverter, R.id.edpower_tv).equals("6.00kW"));
    }

    /** The data tab's day arrows step from the day picked in its date dialog. */
    @Test
    public void dataDayArrowsStepFromThePickedDay() throws Exception {
        Activity inverter = openInverter(server);
        RecyclerView rows = inverter.findViewById(R.id.data_detail_rv);
        StandInServer.await(() -> rows.getAdapter().getItemCount() == 4);
        // Both dates are formatted as yyyy-MM-dd in the default locale, as the screen shows them.
        // Calendar.add rolls over months and years, so the first of a month steps back to the last
        // day of the month before.
        Calendar day = Calendar.getInstance();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime());
        day.add(Calendar.DATE, -1);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime());
        // The data tab starts on today, so one left arrow shows yesterday.
        inverter.findViewById(R.id.leftview).performClick();
        assertEquals(yesterday, text(inverter, R.id.time));
        // Today is picked in the dialog, then the previous-day arrow is tapped.
        inverter.findViewById(R.id.time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(DatePickDialog.class, picker.getClass());
        // The OK button is found by the platform's localized OK text. Confirming without turning
        // the wheels picks today, as the next assertion shows.
        button(picker.getWindow().getDecorView(), picker.getContext().getString(android.R.string.ok)).performClick();
        assertEquals(today, text(inverter, R.id.time));
        // The step must start from the picked day, today, so it shows yesterday again and not the
        // day before.
        inverter.findViewById(R.id.leftview).performClick();
        assertEquals(yesterday, text(inverter, R.id.time));
    }

    /** After a data-tab day is picked, the chart's date dialog still picks the chart's month, not the data day. */
    @Test
    public void chartDatePickAfterADataDayPickStaysWithTheChart() throws Exception {
        Activity inverter = openInverter(server);
        RecyclerView rows = inverter.findViewById(R.id.data_detail_rv);
        StandInServer.await(() -> rows.getAdapter().getItemCount() == 4);
        Calendar day = Calendar.getInstance();
        String month = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(day.getTime());
        day.add(Calendar.DATE, -1);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime());
        // yue_btn puts the chart into its month view, where timetv shows yyyy-MM.
        inverter.findViewById(R.id.yue_btn).performClick();
        // A data-tab day is picked and then stepped back to yesterday.
        inverter.findViewById(R.id.time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        button(picker.getWindow().getDecorView(), picker.getContext().getString(android.R.string.ok)).performClick();
        inverter.findViewById(R.id.leftview).performClick();
        assertEquals(yesterday, text(inverter, R.id.time));
        // The chart's date is picked as it stands: the chart keeps its month, the data tab its day.
        inverter.findViewById(R.id.timetv).performClick();
        Dialog chartPicker = ShadowDialog.getLatestDialog();
        button(chartPicker.getWindow().getDecorView(), chartPicker.getContext().getString(android.R.string.ok)).performClick();
        // Confirming the chart's dialog unchanged must leave timetv on the current month without
        // taking the data tab's day.
        assertEquals(month, text(inverter, R.id.timetv));
        assertEquals(yesterday, text(inverter, R.id.time));
    }

    /** The button with a text under a view. */
    static Button button(View v, String label) {
        // The match is on the exact displayed text, so label must be the localized string the
        // button shows.
        if (v instanceof Button && label.equals(((Button) v).getText().toString())) {
            return (Button) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = button(((ViewGroup) v).getChildAt(i), label);
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    /**
     * Tests both read and change the record returned here; the batch test adds batchCtrl to it
     * before the screen opens.
     */
    private JsonObject device(String sn) {
        return server.server.find("devices", "sn", sn);
    }

    /** Lays a screen out on a phone-sized window, so that its lists make their rows. */
    static void layout(Activity a) {
        // Lists create their row views only during layout; measuring the decor view at exactly
        // 1080×1920 and laying it out at that size lets getChildAt return rows without a real
        // window.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
