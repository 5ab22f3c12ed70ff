package com.calmeto.smartclient.activitys.device;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.activitys.PlantInfoMainActivityTest;
import com.calmeto.smartclient.bean.NibainqiBean;
import com.calmeto.smartclient.custom.chart.ELineChart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A plant's device list opens the inverter's screen, which shows the inverter's values, chart, data and datalogger. */
@RunWith(RobolectricTestRunner.class)
public class InverterInfoActTest {
    @Rule
    public StandInServer server = new StandInServer();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first view of a type under a view. */
    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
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
        // The month and year energy, the datalogger's device counts, today's power curve and data row.
        StandInServer.await(() -> text(inverter, R.id.mounthpower_tv).startsWith("400.1")
                && text(inverter, R.id.yearpower_tv).equals("3.80 MWh") && text(inverter, R.id.totaltv).equals("3")
                && text(inverter, R.id.ilinetv).equals("2") && text(inverter, R.id.unlinetv).equals("1"));
        ELineChart curve = find(inverter.findViewById(R.id.chart_layout), ELineChart.class);
        StandInServer.await(() -> curve.getData() != null && curve.getData().getYMax() == 2.4f);
        RecyclerView rows = inverter.findViewById(R.id.data_detail_rv);
        StandInServer.await(() -> rows.getAdapter().getItemCount() == 4);
    }
}
