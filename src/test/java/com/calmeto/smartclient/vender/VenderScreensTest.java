package com.calmeto.smartclient.vender;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.activitys.AboutVenderAdminInfoActivity;
import com.calmeto.smartclient.bean.Jingxiaoshangbean;
import com.calmeto.smartclient.fragment.vender.VenderAccountFag;
import com.calmeto.smartclient.fragment.vender.VenderDeviceFag;
import com.calmeto.smartclient.fragment.vender.VenderOverviewFag;
import com.calmeto.smartclient.manager.ManagerMainActivity;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.calmeto.smartclient.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The vender's settings and statistics screens and the manager's home. */
@RunWith(RobolectricTestRunner.class)
public class VenderScreensTest {
    @Rule
    public StandInServer server = new StandInServer();

    private final Context app = RuntimeEnvironment.getApplication();

    private static boolean shown(FragmentActivity home, Class<?> cls) {
        home.getSupportFragmentManager().executePendingTransactions();
        Fragment f = home.getSupportFragmentManager().findFragmentByTag(cls.getName());
        return f != null && f.isAdded() && !f.isHidden();
    }

    @Test
    public void settingsShowTheVendersAccount() throws Exception {
        server.signIn(app, "vender", "vender123");
        Activity about = Robolectric.buildActivity(AboutVenderAdminInfoActivity.class).setup().get();
        TextView user = about.findViewById(R.id.user_tv);
        await(() -> user.getText().toString().equals("vender"));
    }

    @Test
    public void managerHomeOpensOnOverviewAndSwitchesTabs() throws Exception {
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
    public void managerOverviewCountsEveryAccountsHoldingsAndKeepsTheAdImages() throws Exception {
        server.signIn(app, "manager", "manager123");
        FragmentActivity home = Robolectric.buildActivity(ManagerMainActivity.class).setup().get();
        View overview = home.getSupportFragmentManager().findFragmentByTag(VenderOverviewFag.class.getName()).getView();
        TextView plants = overview.findViewById(R.id.plant_sums);
        TextView devices = overview.findViewById(R.id.device_sums);
        TextView accounts = overview.findViewById(R.id.admin_sums);
        TextView alarms = overview.findViewById(R.id.tv_alarm_sum);
        String all = "2;" + server.server.list("devices").size() + ";4;1";
        await(() -> all.equals(plants.getText() + ";" + devices.getText() + ";" + accounts.getText() + ";" + alarms.getText())
                && String.valueOf(SharedPreferencesUtils.get(app, "MANUFACTURERURL")).endsWith("ad/manufacturer.png"));
    }

    @Test
    public void userStatisticsCountTodaysSignIns() throws Exception {
        server.signIn(app, "owner", "owner123");
        server.signIn(app, "vender", "vender123");
        Activity stats = Robolectric.buildActivity(UsermanagementAct.class).setup().get();
        TextView today = stats.findViewById(R.id.peole_sum);
        await(() -> today.getText().toString().equals("1"));
    }

    @Test
    public void distributorViewCountsWhatItsAccountsOwn() throws Exception {
        server.server.find("accounts", "uid", "1").addProperty("parent", 4);
        server.signIn(app, "vender", "vender123");
        Jingxiaoshangbean dealer = new Jingxiaoshangbean();
        dealer.setUid(4);
        dealer.setUesr("dealer");
        Activity dist = Robolectric.buildActivity(JIngxiaoshangAct.class,
                new Intent(app, JIngxiaoshangAct.class).putExtra("childUser", dealer)).setup().get();
        TextView plants = dist.findViewById(R.id.plant_sums);
        TextView devices = dist.findViewById(R.id.device_sums);
        await(() -> plants.getText().toString().equals("1"));
        assertEquals(String.valueOf(server.server.list("devices").size()), devices.getText().toString());
    }

    @Test
    public void monthAlarmsCountAndRankThisMonthsAlarms() throws Exception {
        server.server.list("alarms").get(0).getAsJsonObject().addProperty("gts", java.time.LocalDate.now() + " 08:00:00");
        server.signIn(app, "vender", "vender123");
        Activity month = Robolectric.buildActivity(MonthAlarmAct.class).setup().get();
        TextView sum = month.findViewById(R.id.sums);
        TextView top = month.findViewById(R.id.pn1);
        await(() -> sum.getText().toString().equals("1") && top.getText().toString().equals("W0000000000001"));
    }
}
