/*
 * Drives the alarm screen end to end under Robolectric against the StandInServer rule's data. Each
 * test signs in as the owner, opens the home screen, taps its top-right icon and builds AlarmAct
 * from the intent that tap started. Alarms are added by cloning the first stored alarm and
 * stamping it with the current time, so they fall in the screen's opening range of today. The list
 * is read back as description strings and compared through StandInServer.await, because rows
 * arrive only after the server's reply.
 */
package com.calmeto.smartclient.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.activitys.device.InverterInfoActTest;
import com.calmeto.smartclient.bean.DeviceWarningBean;
import com.calmeto.smartclient.bean.Popbean;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The overview's alarm icon opens the account's alarm list; its level filter and date range narrow it. */
@RunWith(RobolectricTestRunner.class)
public class AlarmActTest {
    @Rule
    public StandInServer server = new StandInServer();

    /**
     * Copies the first stored alarm with deepCopy so that entry is left unchanged, then overrides
     * its id, level, description and timestamp. The timestamp uses the yyyy-MM-dd HH:mm:ss pattern
     * with Locale.US, so the digits stay ASCII whatever the default locale. Both tests that use it
     * call it before the screen is opened.
     */
    private void addTodaysAlarm(int id, int level, String desc) {
        JsonObject a = server.server.list("alarms").get(0).getAsJsonObject().deepCopy();
        a.addProperty("id", id);
        a.addProperty("level", level);
        a.addProperty("desc", desc);
        a.addProperty("gts", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        server.server.list("alarms").add(a);
    }

    /**
     * Collects the descriptions of the rows the list's adapter holds, in adapter order, through
     * PlantInfoMainActivityTest.items. It returns an empty list while the adapter holds no rows,
     * so await simply keeps polling.
     */
    private static List<String> descs(ListView lv) {
        List<String> out = new java.util.ArrayList<>();
        for (DeviceWarningBean b : PlantInfoMainActivityTest.items(lv, DeviceWarningBean.class)) {
            out.add(b.getDesc());
        }
        return out;
    }

    /**
     * Signs in first so the home screen loads as the owner. The class assertion proves the icon
     * leads to AlarmAct, and the activity is then built from that same intent so any extras it
     * carries reach the screen.
     */
    private Activity openFromOverview() throws Exception {
        server.signIn(RuntimeEnvironment.getApplication(), "owner", "owner123");
        FragmentActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        home.findViewById(R.id.top_rightview).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(AlarmAct.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(AlarmAct.class, opened).setup().get();
    }

    /** Picks a custom range in the date chooser's dialog and confirms it. */
    private static void pickRange(Activity alarms, int startMonth, int endMonth) {
        // The chooser is a PopupWindow, found as the application's latest one. Its range button
        // opens a Dialog, found as the latest dialog, which holds the two DatePickers.
        alarms.findViewById(R.id.time_select).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.btn_date_range).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        ((DatePicker) range.findViewById(R.id.dp_start)).updateDate(2024, startMonth, 1);
        ((DatePicker) range.findViewById(R.id.dp_end)).updateDate(2024, endMonth, 1);
        range.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void aCustomDateRangeShowsItsAlarmsAndAReversedOneIsRefused() throws Exception {
        Activity alarms = openFromOverview();
        ListView lv = alarms.findViewById(R.id.lv);
        // DatePicker months count from zero, so this asks for July 1 to June 1 of 2024. The start
        // is after the end, so the screen shows the date_compare_tip toast.
        pickRange(alarms, 6, 5);
        assertEquals(alarms.getString(R.string.date_compare_tip), InverterInfoActTest.toast());
        // Asks for June 1 to July 1 of 2024, in order. Only the stored alarm with the description
        // "Grid voltage too high" is expected in that range.
        pickRange(alarms, 5, 6);
        StandInServer.await(() -> descs(lv).equals(List.of("Grid voltage too high")));
    }

    @Test
    public void overviewOpensTheAlarmsAndTheFilterNarrowsThem() throws Exception {
        addTodaysAlarm(2, 0, "String current low");
        addTodaysAlarm(3, 1, "Isolation fault");
        Activity alarms = openFromOverview();
        ListView lv = alarms.findViewById(R.id.lv);
        // Today's alarms only: the one of 2024 stays out.
        StandInServer.await(() -> descs(lv).size() == 2);

        // The level filter opens as a PopupWindow. Its menu has three entries, and the third
        // carries a drawable.
        alarms.findViewById(R.id.typle_lay).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = pop.getContentView().findViewById(R.id.listview);
        assertEquals(3, menu.getAdapter().getCount());
        assertNotNull(((Popbean) menu.getAdapter().getItem(2)).getDrawable());
        // Choosing position 2 leaves only the alarm added with level 1, "Isolation fault".
        menu.performItemClick(null, 2, 2);
        StandInServer.await(() -> descs(lv).equals(List.of("Isolation fault")));
    }

    /** After yesterday and then today are picked, the previous-day arrow goes back to yesterday. */
    @Test
    public void previousDayAfterTodayIsYesterday() throws Exception {
        addTodaysAlarm(2, 0, "String current low");
        addTodaysAlarm(3, 1, "Isolation fault");
        // Index 2 is the second alarm added, because the stored one sits at index 0. Its time is
        // moved back 86,400,000 ms, one day, so "Isolation fault" becomes yesterday's and only
        // "String current low" stays today's.
        server.server.list("alarms").get(2).getAsJsonObject().addProperty("gts",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() - 86400000L)));
        Activity alarms = openFromOverview();
        ListView lv = alarms.findViewById(R.id.lv);
        // The screen opens on today, so only the level-0 alarm shows.
        StandInServer.await(() -> descs(lv).equals(List.of("String current low")));

        alarms.findViewById(R.id.time_select).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_yesterday).performClick();
        StandInServer.await(() -> descs(lv).equals(List.of("Isolation fault")));
        alarms.findViewById(R.id.time_select).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_today).performClick();
        StandInServer.await(() -> descs(lv).equals(List.of("String current low")));

        // The arrow steps back one day from the last pick, today, so yesterday's alarm returns
        // rather than the day before the earlier yesterday pick.
        alarms.findViewById(R.id.leftview).performClick();
        StandInServer.await(() -> descs(lv).equals(List.of("Isolation fault")));
    }
}
