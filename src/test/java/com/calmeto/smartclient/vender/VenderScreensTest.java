/*
 * Robolectric tests for the vender's profile, statistics, distributor and month-alarm screens, and
 * for the manager's home. Helpers drive the login form (logIn), switch tabs (tab), test tab
 * visibility (shown) and flatten a list's rows to text (rows). Each test changes records in the
 * server rule's lists before opening a screen, then waits with await for the text or chart data
 * the screen builds from them. logIn is package-visible because VenderHomeTest uses it as well.
 */
package com.calmeto.smartclient.vender;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.activitys.AboutVenderAdminInfoActivity;
import com.calmeto.smartclient.activitys.AdmininfoAct;
import com.calmeto.smartclient.activitys.HomeMainActivity;
import com.calmeto.smartclient.activitys.LogoMainActivity;
import com.calmeto.smartclient.activitys.WelcomeNewActivity;
import com.calmeto.smartclient.bean.CollectorList;
import com.calmeto.smartclient.bean.Jingxiaoshangbean;
import com.calmeto.smartclient.custom.chart.MLineChart;
import com.calmeto.smartclient.fragment.vender.VenderAccountFag;
import com.calmeto.smartclient.fragment.vender.VenderDeviceFag;
import com.calmeto.smartclient.fragment.vender.VenderOverviewFag;
import com.calmeto.smartclient.fragment.vender.Venderalarmfag;
import com.calmeto.smartclient.manager.ManagerMainActivity;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

import static com.calmeto.smartclient.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vender's settings and statistics screens and the manager's home. */
@RunWith(RobolectricTestRunner.class)
public class VenderScreensTest {
    /**
     * A fresh server for each test method, as JUnit makes a new instance of the class for each
     * one.
     */
    @Rule
    public StandInServer server = new StandInServer();

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs pending transactions first so a tab switch has taken effect, then requires the
     * class-name-tagged fragment to be added and not hidden.
     */
    private static boolean shown(FragmentActivity home, Class<?> cls) {
        home.getSupportFragmentManager().executePendingTransactions();
        Fragment f = home.getSupportFragmentManager().findFragmentByTag(cls.getName());
        return f != null && f.isAdded() && !f.isHidden();
    }

    /** Logs in on the login screen with typed name and password and opens the home it routes to. */
    static <T extends Activity> T logIn(Class<T> home, String user, String pass) {
        // The login screen is filled in and submitted the way a user would, including ticking the
        // policy checkbox.
        Activity login = Robolectric.buildActivity(LogoMainActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.useredtv)).setText(user);
        ((EditText) login.findViewById(R.id.passedtv)).setText(pass);
        ((CheckBox) login.findViewById(R.id.policy_cb)).setChecked(true);
        login.findViewById(R.id.loginbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // peekNextStartedActivity leaves the Intent in the queue, so getNextStartedActivity on the
        // next line can still take it.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(home.getName(), next.getComponent().getClassName());
        // The home is built from the login's own Intent, so whatever extras the login put on it
        // reach the new activity.
        return Robolectric.buildActivity(home, next).setup().get();
    }

    /**
     * Throws a NullPointerException if no fragment carries the class-name tag after the switch.
     */
    private static View tab(FragmentActivity home, int radio, Class<? extends Fragment> cls) {
        ((RadioButton) home.findViewById(radio)).setChecked(true);
        home.getSupportFragmentManager().executePendingTransactions();
        return home.getSupportFragmentManager().findFragmentByTag(cls.getName()).getView();
    }

    /**
     * A null adapter yields an empty string. Only distributor rows (by user) and collector rows
     * (by pn) are written, each followed by ';', so one dealer gives "dealer;". Rows of any other
     * type are skipped.
     */
    private static String rows(ListView list) {
        StringBuilder s = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object row = adapter.getItem(i);
            if (row instanceof Jingxiaoshangbean) {
                s.append(((Jingxiaoshangbean) row).getUser()).append(';');
            } else if (row instanceof CollectorList.CollectorListBean) {
                s.append(((CollectorList.CollectorListBean) row).getPn()).append(';');
            }
        }
        return s.toString();
    }

    @Test
    public void settingsShowTheVendersAccount() throws Exception {
        server.signIn(app, "vender", "vender123");
        // The account screen is built directly after signing in, and user_tv is filled in later,
        // hence the await.
        Activity about = Robolectric.buildActivity(AboutVenderAdminInfoActivity.class).setup().get();
        TextView user = about.findViewById(R.id.user_tv);
        await(() -> user.getText().toString().equals("vender"));
        // The profile edits the nickname, not the login name.
        about.findViewById(R.id.admin_iv).performClick();
        Intent profile = shadowOf(about).getNextStartedActivity();
        assertEquals(AdmininfoAct.class.getName(), profile.getComponent().getClassName());
        // The login name shown is "vender", while the profile Intent carries the nickname "Victor
        // Vender" under the "username" extra.
        assertEquals("Victor Vender", profile.getStringExtra("username"));
    }

    @Test
    public void managerHomeOpensOnOverviewAndSwitchesTabs() throws Exception {
        // The manager's radios differ from the vender's: radio1 opens accounts and radio3 opens
        // devices.
        server.signIn(app, "manager", "manager123");
        FragmentActivity home = Robolectric.buildActivity(ManagerMainActivity.class).setup().get();
        assertTrue(shown(home, VenderOverviewFag.class));
        ((RadioButton) home.findViewById(R.id.radio1)).setChecked(true);
        assertTrue(shown(home, VenderAccountFag.class));
        ((RadioButton) home.findViewById(R.id.radio3)).setChecked(true);
        assertTrue(shown(home, VenderDeviceFag.class));
        assertFalse(shown(home, VenderAccountFag.class));
    }

    @Test
    public void managerTilesStayAndAccountsTabRunsTheManagersSearch() {
        ManagerMainActivity home = logIn(ManagerMainActivity.class, "manager", "manager123");
        View overview = home.getSupportFragmentManager().findFragmentByTag(VenderOverviewFag.class.getName()).getView();
        // Tapping the plant-total tile must leave the overview as the visible tab rather than
        // switching away.
        overview.findViewById(R.id.ll_plant_total).performClick();
        assertTrue(shown(home, VenderOverviewFag.class));

        // the distributor is in a group: the vender's unclassified list would leave it out
        ListView dists = tab(home, R.id.radio1, VenderAccountFag.class).findViewById(R.id.jingxiaolistview);
        // The list must hold exactly the one dealer row, with nothing before or after it.
        await(() -> rows(dists).equals("dealer;"));
    }

    @Test
    public void managerDevicesTabListsDataloggersUnbindsOneAndSwitchesIntoItsAccount() {
        ManagerMainActivity home = logIn(ManagerMainActivity.class, "manager", "manager123");
        ListView list = tab(home, R.id.radio3, VenderDeviceFag.class).findViewById(R.id.listview);
        await(() -> rows(list).equals("W0000000000001;"));

        // Idling lets the ListView lay out its child views before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(1).findViewById(R.id.dev_unbind_iv).performClick();
        // The unbind is confirmed in the dialog's submit button. The server's device record then
        // has to disappear.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        await(() -> server.server.find("devices", "pn", "W0000000000001") == null);

        // Clicking the same row, with position 1 and id 1, switches into the account and starts
        // HomeMainActivity.
        list.performItemClick(list.getChildAt(1), 1, 1);
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(HomeMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rememberedManagerKeepsItsRoleThroughTheSplash() {
        // Saved name, password and remember flag make the splash screen sign in on its own. A
        // non-empty token in preferences shows that sign-in has finished.
        SharedPreferencesUtils.setData(app, "username", "manager");
        SharedPreferencesUtils.setData(app, "pass", "manager123");
        SharedPreferencesUtils.setData(app, "remember", "1");
        Robolectric.buildActivity(WelcomeNewActivity.class).setup();
        await(() -> !SharedPreferencesUtils.getData(app, "token").isEmpty());
        // venderrol must come out of the splash's sign-in as 15, the manager's stored value.
        assertEquals(15, SharedPreferencesUtils.getsum(app, "venderrol"));
    }

    @Test
    public void managerOverviewCountsEveryAccountsHoldingsAndKeepsTheAdImages() throws Exception {
        server.signIn(app, "manager", "manager123");
        FragmentActivity home = Robolectric.buildActivity(ManagerMainActivity.class).setup().get();
        View overview = home.getSupportFragmentManager().findFragmentByTag(VenderOverviewFag.class.getName()).getView();
        TextView plants = overview.findViewById(R.id.plant_sums);
        TextView devices = overview.findViewById(R.id.device_sums);
        TextView accounts = overview.findViewById(R.id.admin_sums);
        TextView alarms = overview.findViewById(R.id.tv_alarm_sum);
        // The device count is read from the server's list rather than written as a number, so
        // adding fixture devices won't break the test. The four counts are joined as
        // plants;devices;accounts;alarms.
        String all = "2;" + server.server.list("devices").size() + ";4;1";
        // String.valueOf turns a missing MANUFACTURERURL into "null", so the check fails until the
        // ad image URL has been saved.
        await(() -> all.equals(plants.getText() + ";" + devices.getText() + ";" + accounts.getText() + ";" + alarms.getText())
                && String.valueOf(SharedPreferencesUtils.get(app, "MANUFACTURERURL")).endsWith("ad/manufacturer.png"));
    }

    @Test
    public void userStatisticsCountTodaysSignIns() throws Exception {
        // Two accounts sign in, the owner and then the vender, and today's sign-in figure must
        // read 1.
        server.signIn(app, "owner", "owner123");
        server.signIn(app, "vender", "vender123");
        Activity stats = Robolectric.buildActivity(UsermanagementAct.class).setup().get();
        TextView today = stats.findViewById(R.id.peole_sum);
        await(() -> today.getText().toString().equals("1"));
    }

    @Test
    public void distributorViewCountsWhatItsAccountsOwn() throws Exception {
        // Setting parent to 4 on account uid 1 puts that account under the dealer built below.
        server.server.find("accounts", "uid", "1").addProperty("parent", 4);
        server.signIn(app, "vender", "vender123");
        // The screen gets its distributor as a bean in the "childUser" extra, built by hand with
        // uid 4 and user "dealer".
        Jingxiaoshangbean dealer = new Jingxiaoshangbean();
        dealer.setUid(4);
        dealer.setUesr("dealer");
        Activity dist = Robolectric.buildActivity(JIngxiaoshangAct.class,
                new Intent(app, JIngxiaoshangAct.class).putExtra("childUser", dealer)).setup().get();
        TextView plants = dist.findViewById(R.id.plant_sums);
        TextView devices = dist.findViewById(R.id.device_sums);
        await(() -> plants.getText().toString().equals("1"));
        // The device figure must equal the server's whole device list, and the plant figure is 1.
        assertEquals(String.valueOf(server.server.list("devices").size()), devices.getText().toString());
    }

    @Test
    public void distributorViewCountsAgainAMinuteLater() throws Exception {
        server.server.find("accounts", "uid", "1").addProperty("parent", 4);
        server.signIn(app, "vender", "vender123");
        Jingxiaoshangbean dealer = new Jingxiaoshangbean();
        dealer.setUid(4);
        dealer.setUesr("dealer");
        Activity dist = Robolectric.buildActivity(JIngxiaoshangAct.class,
                new Intent(app, JIngxiaoshangAct.class).putExtra("childUser", dealer)).setup().get();
        TextView plants = dist.findViewById(R.id.plant_sums);
        await(() -> plants.getText().toString().equals("1"));

        // The second plant is added only after the first count has appeared, so the 2 can only
        // come from a later refresh.
        JsonObject sea = server.server.find("plants", "pid", "1").deepCopy();
        sea.addProperty("pid", 3);
        server.server.list("plants").add(sea);
        await(() -> {
            // Each check moves the main looper's clock 10 seconds ahead, so delayed refresh work
            // becomes due while await repeats the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            return plants.getText().toString().equals("2");
        });
    }

    /** The month's alarms as the alarms tab opens them, for a vender logged in on the login screen. */
    private Activity monthAlarms() {
        // The month screen is reached the way a user reaches it, from the alarms tab's left icon,
        // and is built from the Intent that icon starts.
        VendermainAct home = logIn(VendermainAct.class, "vender", "vender123");
        tab(home, R.id.radio5, Venderalarmfag.class).findViewById(R.id.left_alarm_iv).performClick();
        return Robolectric.buildActivity(MonthAlarmAct.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void monthAlarmsCountAndRankThisMonthsAlarms() {
        // Giving the first alarm today's date at 08:00, written as yyyy-MM-dd HH:mm:ss, puts it
        // inside the current month.
        server.server.list("alarms").get(0).getAsJsonObject().addProperty("gts", LocalDate.now() + " 08:00:00");
        Activity month = monthAlarms();
        TextView sum = month.findViewById(R.id.sums);
        TextView top = month.findViewById(R.id.pn1);
        TextView plant = month.findViewById(R.id.plant1);
        // One alarm this month, so the total is 1, and its device and plant take the top rank.
        await(() -> sum.getText().toString().equals("1") && top.getText().toString().equals("W0000000000001")
                && plant.getText().toString().equals("Roof Plant"));
    }

    @Test
    public void monthAlarmsPeriodChooserShowsTheYearsCounts() {
        JsonObject alarm = server.server.list("alarms").get(0).getAsJsonObject();
        alarm.addProperty("gts", LocalDate.now() + " 08:00:00");
        alarm.addProperty("level", 0);
        Activity month = monthAlarms();
        MLineChart chart = month.findViewById(R.id.chartlin);
        // The month view plots one entry per day of the month, for example 31 in January and 28 or
        // 29 in February.
        int days = LocalDate.now().lengthOfMonth();
        await(() -> chart.getData() != null && chart.getData().getEntryCount() == days);

        month.findViewById(R.id.tv_data_choose).performClick();
        // The period chooser is a PopupWindow, read from the application shadow as the latest one
        // shown.
        PopupWindow periods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(periods.isShowing());
        ListView choices = periods.getContentView().findViewById(R.id.listview);
        // Item 1 is the year choice, as the chooser's title then shows date_type_year.
        shadowOf(choices).performItemClick(1);
        TextView title = month.findViewById(R.id.tv_data_choose);
        assertEquals(app.getString(R.string.date_type_year), title.getText().toString());
        // The year view has 12 monthly entries, and its maximum of 1 is the single alarm this
        // month.
        await(() -> chart.getData().getEntryCount() == 12 && chart.getData().getYMax() == 1f);
    }

    @Test
    public void monthAlarmsYearShowsEachMonthForTheChosenLevel() {
        JsonObject alarm = server.server.list("alarms").get(0).getAsJsonObject();
        alarm.addProperty("gts", LocalDate.now() + " 08:00:00");
        alarm.addProperty("level", 0);
        Activity month = monthAlarms();
        MLineChart chart = month.findViewById(R.id.chartlin);
        await(() -> chart.getData() != null && chart.getData().getEntryCount() == LocalDate.now().lengthOfMonth());

        month.findViewById(R.id.tv_data_choose).performClick();
        PopupWindow periods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf((ListView) periods.getContentView().findViewById(R.id.listview)).performItemClick(1);
        // January to December
        await(() -> chart.getData().getXMin() == 1f && chart.getData().getXMax() == 12f && chart.getData().getYMax() == 1f);

        // The only alarm was set to level 0, so after errorbtn the 12 entries remain but every
        // count becomes 0.
        month.findViewById(R.id.errorbtn).performClick();
        // no level-2 alarms this year
        await(() -> chart.getData().getEntryCount() == 12 && chart.getData().getYMax() == 0f);
    }

    @Test
    public void managerHomeRecreatedBeforeAnyTapKeepsTheOverview() throws Exception {
        server.signIn(app, "manager", "manager123");
        ActivityController<ManagerMainActivity> home = Robolectric.buildActivity(ManagerMainActivity.class).setup();
        // Recreated before any tab is tapped, the home must restore the overview rather than the
        // accounts tab.
        home.recreate();
        assertTrue(shown(home.get(), VenderOverviewFag.class));
        assertFalse(shown(home.get(), VenderAccountFag.class));
    }
}
