/*
 * Hosts the owner's tabbed home. The RadioGroup calls setTabSelection, which hides every fragment
 * made so far and then shows or adds the chosen one, so hidden tabs keep their state. After
 * re-creation the restored fragments are found by tag, so none is added twice. A skin-change
 * broadcast re-runs selection for the current tab. At start the push service is started or stopped
 * to match whether notifications are enabled.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.fragment.owner.FragmentMapA;
import com.calmeto.smartclient.fragment.owner.FragmentMapGoogle;
import com.calmeto.smartclient.fragment.owner.FragmentMapWebView;
import com.calmeto.smartclient.fragment.owner.FragmentMe;
import com.calmeto.smartclient.fragment.owner.FragmentNotMapGoogle;
import com.calmeto.smartclient.fragment.owner.FragmentOverview;
import com.calmeto.smartclient.fragment.owner.FragmentPlantList;
import com.calmeto.smartclient.fragment.owner.FragmentServe;
import com.calmeto.smartclient.thirdsdk.broadcastreceiver.SkinChangeReceiver;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.calmeto.smartclient.thirdsdk.push.PushManage;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.SkinManage;
import com.calmeto.smartclient.utils.Utils;

import butterknife.Unbinder;

/**
 * The owner's home: five tabs, each a fragment kept once made — the overview, the plant list, the
 * plants' map (AMap in a Chinese setting, else Google Maps, a plain list where Google services are
 * missing, or the web map while the server's H5 switch is on), the service page and "me".
 */
public class HomeMainActivity extends BaseActivity implements SkinChangeReceiver.SkinChangeListener {
    /** The chosen server node's name, which the "me" tab shows. */
    public static String nodeName = "";

    /**
     * Assigned by HomeMainActivity_ViewBinding in onCreate; they are null before that call.
     */
    RadioGroup radioGroup;
    RadioButton mainRb1;
    RadioButton mainRb2;
    RadioButton mainRb3;
    RadioButton mainRb4;
    RadioButton mainRb5;
    FrameLayout frameLayout;

    /**
     * One slot per tab, in radio-button order; a slot stays null until its tab is first shown.
     */
    private final Fragment[] fragments = new Fragment[5];
    /**
     * Tab shown last, in 0..4; onSkinChange replays it.
     */
    private int index = 0;
    private SkinChangeReceiver skinReceiver;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_main_layout);
        // Must follow setContentView, since the binding looks up views in the inflated layout.
        unbinder = new HomeMainActivity_ViewBinding(this);
        setIsMainUI(true);
        initRegister();
        new SkinManage(this);
        skinReceiver = new SkinChangeReceiver(this, this);
        // The broadcaster must send exactly this action string, or onSkinChange never fires.
        IntentFilter skinFilter = new IntentFilter("com.calmeto.skinChange");
        // The three-argument form with an export flag exists only from API 33; older versions use
        // the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(skinReceiver, skinFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(skinReceiver, skinFilter);
        }
        if (savedInstanceState != null) {
            // The system restores the tabs' fragments; take them back by their class-name tags.
            for (int j = 0; j < fragments.length; j++) {
                // newTab builds a throwaway instance only for its class name. For the map tab that
                // class depends on the current switches, so if they changed since saving, the
                // lookup returns null and a new fragment is added later.
                fragments[j] = getSupportFragmentManager().findFragmentByTag(newTab(j).getClass().getName());
            }
        }
        RadioButton[] tabs = {mainRb1, mainRb2, mainRb3, mainRb4, mainRb5};
        // Maps the checked button's id to its position in tabs and selects that tab.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < tabs.length; i++) {
                if (tabs[i].getId() == checkedId) setTabSelection(i);
            }
        });
        // Checking the first button fires the listener, which adds the overview, or shows it again
        // if it was restored.
        mainRb1.setChecked(true);

        boolean notify = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (notify) {
            MyApplication.initPush();
        } else {
            PushManage.stopPush();
        }
        // Stored as the string "true" or "false".
        SharedPreferencesUtils.setData(context, "isPushOpen", notify + "");
    }

    /** Shows tab i's fragment, making it the first time. */
    private void setTabSelection(int i) {
        index = i;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Every existing fragment is hidden, including the target; show in the same transaction
        // undoes that for the chosen one.
        for (Fragment f : fragments) {
            if (f != null) transaction.hide(f);
        }
        if (fragments[i] == null) {
            fragments[i] = newTab(i);
            transaction.add(R.id.home_main_frame_layout, fragments[i], fragments[i].getClass().getName());
        } else {
            transaction.show(fragments[i]);
        }
        // Allows a change after state was saved, for example from a skin broadcast in the
        // background, without throwing; the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private Fragment newTab(int i) {
        switch (i) {
            case 0:
                return new FragmentOverview();
            case 1:
                return new FragmentPlantList();
            case 2:
                // Checked in order: the H5 switch wins over the AMap check, which wins over the
                // device check.
                if (MyApplication.HtmlSwitch) return new FragmentMapWebView();
                if (Utils.isShowAmap(context)) return new FragmentMapA();
                // When isHuaweiDevice is true, the non-map list fragment is used instead of the
                // Google map.
                return Utils.isHuaweiDevice() ? new FragmentNotMapGoogle() : new FragmentMapGoogle();
            case 3:
                return new FragmentServe();
            default:
                return new FragmentMe();
        }
    }

    @Override
    public void onSkinChange() {
        // Re-commits the current tab: existing fragments are shown again, not rebuilt.
        setTabSelection(index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(skinReceiver);
        unbinder.unbind();
    }
}
