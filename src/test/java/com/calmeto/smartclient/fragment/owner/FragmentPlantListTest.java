/*
 * Checks the owner's plant list tab against the StandInServer rule. The test adds an offline plant
 * before signing in, opens the plant list tab and reads the rows back through names(). It then
 * searches by name, filters by status through the popup menu, and deletes through the row's swipe
 * menu and confirm dialog. It checks the list after each step and, at the end, the server's plant
 * list.
 */
package com.calmeto.smartclient.fragment.owner;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.activitys.HomeMainActivity;
import com.calmeto.smartclient.bean.Plantlistbean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The owner's plant list: the server's plants, searched by name, filtered by status, and deleted. */
@RunWith(RobolectricTestRunner.class)
public class FragmentPlantListTest {
    @Rule
    public StandInServer server = new StandInServer();

    /** The names the list shows (its adapter's rows, without header and footer). */
    private static List<String> names(ListView lv) {
        // Collects names in adapter order, skipping items that are not a Plantlistbean, such as
        // header or footer entries.
        List<String> out = new ArrayList<>();
        ListAdapter a = lv.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i) instanceof Plantlistbean) {
                out.add(((Plantlistbean) a.getItem(i)).getName());
            }
        }
        return out;
    }

    @Test
    public void searchFilterAndDelete() throws Exception {
        // A second plant of the owner's, offline (status 1).
        JsonObject shed = JsonParser.parseString("{pid: 3, uid: 1, name: 'Shed Plant', status: 1, nominalPower: 2.0,"
                + " install: '2023-05-01 00:00:00'}").getAsJsonObject();
        // Added before sign-in, so the first plant fetch returns both plants.
        server.server.list("plants").add(shed);
        server.signIn(RuntimeEnvironment.getApplication(), "owner", "owner123");
        FragmentActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        ((RadioButton) home.findViewById(R.id.radio2)).setChecked(true);
        home.getSupportFragmentManager().executePendingTransactions();
        ListView lv = home.findViewById(R.id.lv);
        StandInServer.await(() -> names(lv).size() == 2);
        // Roof Plant comes before Shed Plant, in the server's order.
        assertEquals(List.of("Roof Plant", "Shed Plant"), names(lv));

        EditText search = home.findViewById(R.id.queryplant_ed);
        search.setText("roof");
        // The search runs on the keyboard's search action; the lowercase "roof" still finds Roof
        // Plant.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandInServer.await(() -> names(lv).equals(List.of("Roof Plant")));
        // Clearing the text keeps the name out of the status query below; with "roof" still in it,
        // that query would find no offline plant.
        search.setText("");

        // Status "offline" (the last entry of the status menu, code 1).
        home.findViewById(R.id.lay1).performClick();
        // The status menu opens as a popup window, and its list is looked up in the popup's
        // content view.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = pop.getContentView().findViewById(R.id.listview);
        // Position and id 4 pick the menu's last entry.
        menu.performItemClick(null, 4, 4);
        StandInServer.await(() -> names(lv).equals(List.of("Shed Plant")));

        // Swipe menu's delete, then the dialog's confirm.
        ViewGroup row = (ViewGroup) lv.getAdapter().getView(1, null, lv);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.submit).performClick();
        // The row disappears only after the server has replied.
        StandInServer.await(() -> names(lv).isEmpty());
        // The plant is gone from the server too, not only from the list.
        assertNull(server.server.find("plants", "pid", "3"));
    }
}
