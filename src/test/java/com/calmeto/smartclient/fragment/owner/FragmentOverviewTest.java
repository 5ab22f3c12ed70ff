/*
 * Checks the owner overview's figures against what the StandInServer rule serves. Each test signs
 * the owner in, opens HomeMainActivity and polls with StandInServer.await until the awaited text
 * or chart value appears, because the replies arrive on background calls. The first test reads the
 * plant totals. The second switches the bar chart to month and then year, and then switches the
 * view to one meter. The third removes the owner's only plant and waits for every HTTP call to end
 * before it reads the zeroes.
 */
package com.calmeto.smartclient.fragment.owner;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.activitys.HomeMainActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner's overview shows the totals of the owner's plants that the server holds. */
@RunWith(RobolectricTestRunner.class)
public class FragmentOverviewTest {
    @Rule
    public StandInServer server = new StandInServer();

    /**
     * Reads a TextView's text as a String; the view must exist in the activity.
     */
    private static String text(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTheOwnersTotals() throws Exception {
        server.signIn(RuntimeEnvironment.getApplication(), "owner", "owner123");
        FragmentActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        // The income view filling in and the installed capacity starting with 5.5 mark the totals
        // as loaded; only the prefix is checked, so any decimals shown after it pass.
        StandInServer.await(() -> !text(home, R.id.leijisy).isEmpty() && text(home, R.id.allzhuangjirltv).startsWith("5.5"));

        // Roof Plant: 5.5 kW installed, 2.4 kW now, 18.2 kWh today, 12345.6 kWh in all at 0.5 $ a kWh.
        assertEquals("2.40", text(home, R.id.allrepowertv));
        assertEquals("18.20", text(home, R.id.daysum));
        // Lifetime energy is shown in thousands: 12345.6 / 1000 = 12.3456, rounded to 12.35.
        assertEquals("12.35", text(home, R.id.leijifdsum));
        // Lifetime income is 12345.6 kWh × 0.5 = 6172.8, shown with two decimals.
        assertEquals("6172.80", text(home, R.id.leijisy));
        // Today's income is 18.2 kWh × 0.5 = 9.1.
        assertEquals("9.10", text(home, R.id.dayshouyi));
        // The income label carries the currency unit in brackets.
        assertTrue(text(home, R.id.tv2).endsWith("($)"));
    }

    /** The month's and year's bars hold the owner's energy; the meter view shows the meters' values. */
    @Test
    public void monthYearBarsAndMeterView() throws Exception {
        server.signIn(RuntimeEnvironment.getApplication(), "owner", "owner123");
        FragmentActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        // Waits for the day figures first, so the month and year clicks act on a loaded page.
        StandInServer.await(() -> text(home, R.id.daysum).equals("18.20"));
        // The chart is the first child of the custom_bar_chart container.
        BarChart bars = (BarChart) ((ViewGroup) home.findViewById(R.id.custom_bar_chart)).getChildAt(0);
        home.findViewById(R.id.yuebtn).performClick();
        // getData is null until the first month reply has been drawn; the month's tallest bar is
        // 18.2.
        StandInServer.await(() -> bars.getData() != null && bars.getData().getYMax() == 18.2f);
        home.findViewById(R.id.yearbtn).performClick();
        // The year's tallest bar is 410.5.
        StandInServer.await(() -> bars.getData().getYMax() == 410.5f);

        // Meter 1 on the roof plant: 6.5 kWh today, 150.2 this month, 1400 this year, 5000 in all at 0.5 $ a kWh.
        StandInServer.await(() -> home.findViewById(R.id.rg_overview).getVisibility() == View.VISIBLE);
        ((RadioButton) home.findViewById(R.id.rb2)).setChecked(true);
        // The meter's month energy is shown as it is: 150.2 becomes 150.20.
        StandInServer.await(() -> text(home, R.id.mouthsum).equals("150.20"));
        // Year and lifetime energy are shown in thousands: 1400 gives 1.40 and 5000 gives 5.00.
        assertEquals("1.40", text(home, R.id.yearsum));
        assertEquals("5.00", text(home, R.id.leijifdsum));
        // Lifetime income is 5000 × 0.5 = 2500.
        assertEquals("2500.00", text(home, R.id.leijisy));
        assertEquals(View.VISIBLE, home.findViewById(R.id.mouthsum).getVisibility());
    }

    /** An owner without a plant yet (so without power points) still gets the overview. */
    @Test
    public void anOwnerWithoutPlantsGetsTheOverview() throws Exception {
        // Removes the owner's plant with pid 1 before sign-in, so the owner has no plant from the
        // first request on.
        server.server.list("plants").remove(server.server.find("plants", "pid", "1"));
        server.signIn(RuntimeEnvironment.getApplication(), "owner", "owner123");
        FragmentActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        // Every reply (the day's power points among them) is handled.
        OkHttpClient client = ReflectionHelpers.getField(OkHttpUtils.getInstance(), "client");
        StandInServer.await(() -> {
            // Idleness is judged before the main looper runs and the running count is checked
            // again afterwards, because a handled reply can start another call; the loop ends only
            // once a pass starts none.
            boolean none = client.dispatcher().runningCallsCount() == 0 && client.dispatcher().queuedCallsCount() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            return none && client.dispatcher().runningCallsCount() == 0;
        });
        // With no plant, the day energy and the current power fall back to 0.00.
        assertEquals("0.00", text(home, R.id.daysum));
        assertEquals("0.00", text(home, R.id.allrepowertv));
    }
}
