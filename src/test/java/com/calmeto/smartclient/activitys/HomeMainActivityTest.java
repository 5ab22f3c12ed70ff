package com.calmeto.smartclient.activitys;

import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.fragment.owner.FragmentMe;
import com.calmeto.smartclient.fragment.owner.FragmentOverview;
import com.calmeto.smartclient.fragment.owner.FragmentPlantList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The owner's home: each tab shows its fragment and hides the one before. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainActivityTest {
    @Rule
    public StandInServer server = new StandInServer();

    /** The tab's fragment is added and not hidden. */
    private static boolean shown(FragmentActivity home, Class<?> cls) {
        home.getSupportFragmentManager().executePendingTransactions();
        Fragment f = home.getSupportFragmentManager().findFragmentByTag(cls.getName());
        return f != null && f.isAdded() && !f.isHidden();
    }

    @Test
    public void tabsShowTheirFragments() {
        FragmentActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        assertTrue(shown(home, FragmentOverview.class));

        ((RadioButton) home.findViewById(R.id.radio2)).setChecked(true);
        assertTrue(shown(home, FragmentPlantList.class));
        assertFalse(shown(home, FragmentOverview.class));

        ((RadioButton) home.findViewById(R.id.radio5)).setChecked(true);
        assertTrue(shown(home, FragmentMe.class));
        assertFalse(shown(home, FragmentPlantList.class));
    }
}
