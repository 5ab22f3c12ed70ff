package com.calmeto.smartclient.activitys.device;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.activitys.PlantInfoMainActivityTest;
import com.calmeto.smartclient.bean.NibainqiBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A plant's device list opens the inverter's screen, which shows the inverter's values. */
@RunWith(RobolectricTestRunner.class)
public class InverterInfoActTest {
    @Rule
    public StandInServer server = new StandInServer();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void deviceListOpensTheInverter() throws Exception {
        FragmentActivity plant = PlantInfoMainActivityTest.openRoofPlant(server);
        ((RadioButton) plant.findViewById(R.id.radio4)).setChecked(true);
        plant.getSupportFragmentManager().executePendingTransactions();
        ListView devices = plant.getSupportFragmentManager()
                .findFragmentByTag("com.calmeto.smartclient.fragment.plant.FragmentPlantDevice").getView().findViewById(R.id.lv);
        StandInServer.await(() -> PlantInfoMainActivityTest.items(devices, NibainqiBean.class).size() == 2);

        devices.performItemClick(null, 1, 1);
        Intent opened = shadowOf(plant).getNextStartedActivity();
        assertEquals(InverterInfoAct.class.getName(), opened.getComponent().getClassName());
        Activity inverter = Robolectric.buildActivity(InverterInfoAct.class, opened).setup().get();
        StandInServer.await(() -> text(inverter, R.id.simpleower).equals("2.40kW") && text(inverter, R.id.today_tv).startsWith("18.2"));
        StandInServer.await(() -> text(inverter, R.id.caijiqi_name).equals("Inverter 1"));
    }
}
