/*
 * Tests LogoMainActivity against the StandInServer rule. typeAndLogin fills both fields, ticks
 * both boxes and clicks login; routedTo then waits for the activity the screen starts and returns
 * its class name, showing where each role lands. Other tests check what the screen writes through
 * SharedPreferencesUtils (role, tokens, the remember flag and saved accounts), the toasts shown on
 * refusal, the saved-account popup, the node picker dialog that sets BASE_URL, and the language
 * screen that reopens the login screen in the chosen locale.
 */
package com.calmeto.smartclient.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.activitys.logout.ApplicationResultActivity;
import com.calmeto.smartclient.bean.SavedAccountBean;
import com.calmeto.smartclient.custom.NodeCutDialog;
import com.calmeto.smartclient.manager.ManagerMainActivity;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.vender.VendermainAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in against the cloud server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LogoMainActivityTest {
    @Rule
    public StandInServer server = new StandInServer();

    /**
     * Application context used to read the preferences the screens wrote.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private Activity typeAndLogin(String user, String pass) {
        // setup runs create, start and resume, so the views are inflated and their click handlers
        // bound.
        Activity login = Robolectric.buildActivity(LogoMainActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.useredtv)).setText(user);
        ((EditText) login.findViewById(R.id.passedtv)).setText(pass);
        ((CheckBox) login.findViewById(R.id.policy_cb)).setChecked(true);
        ((CheckBox) login.findViewById(R.id.check_remember)).setChecked(true);
        login.findViewById(R.id.loginbtn).performClick();
        // Lets ButterKnife's click debouncer take clicks again, as the next frame would.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the login activity so callers can read the intent it started or its finishing
        // state.
        return login;
    }

    private String routedTo(Activity login) {
        // peek leaves the intent in place while waiting, so getNextStartedActivity on the next
        // line can still take it.
        StandInServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity().getComponent().getClassName();
    }

    private static String toastText() {
        // The text is read from the toast view's android.R.id.message TextView.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void ownerLandsOnHomeAndIsRemembered() {
        Activity login = typeAndLogin("owner", "owner123");
        assertEquals(HomeMainActivity.class.getName(), routedTo(login));
        // An owner is stored as role 0 under "role", with a non-empty token.
        assertEquals(0, SharedPreferencesUtils.getsum(app, "role"));
        assertFalse(SharedPreferencesUtils.getData(app, "token").isEmpty());
        // "remember" is "1" because typeAndLogin ticks check_remember.
        assertEquals("1", SharedPreferencesUtils.getData(app, "remember"));
        List<SavedAccountBean> saved = SharedPreferencesUtils.getListData(app, "EbSaveAccountList", SavedAccountBean.class);
        assertEquals("owner", saved.get(0).getAccountName());
        // After routing, the login screen finishes itself.
        assertTrue(login.isFinishing());
    }

    @Test
    public void venderKeepsItsOwnSessionKeys() {
        assertEquals(VendermainAct.class.getName(), routedTo(typeAndLogin("vender", "vender123")));
        // A vender's role and token go under venderrol and venderToken; "role" reads -1, so the
        // owner's keys are not written.
        assertEquals(1, SharedPreferencesUtils.getsum(app, "venderrol"));
        assertFalse(SharedPreferencesUtils.getData(app, "venderToken").isEmpty());
        assertEquals(-1, SharedPreferencesUtils.getsum(app, "role"));
    }

    @Test
    public void managerLandsOnManagerHome() {
        assertEquals(ManagerMainActivity.class.getName(), routedTo(typeAndLogin("manager", "manager123")));
    }

    @Test
    public void demoPlantOpensTheDemoAccountWithoutRememberingIt() {
        Activity login = Robolectric.buildActivity(LogoMainActivity.class).setup().get();
        login.findViewById(R.id.demo_plant_lay).performClick();
        // Runs the posted work of the demo click before waiting for the started activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeMainActivity.class.getName(), routedTo(login));
        assertEquals("true", SharedPreferencesUtils.getData(app, "isDemoPlant"));
        // The demo login leaves "username" empty and sets isDemoPlant to "true".
        assertEquals("", SharedPreferencesUtils.getData(app, "username"));
    }

    @Test
    public void wrongPasswordStaysWithTheMessage() {
        Activity login = typeAndLogin("owner", "nope");
        // The refusal comes from the server off the main thread, so the test waits for the toast
        // before reading it.
        StandInServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.err_password_verif_fail), toastText());
        assertNull(shadowOf(login).getNextStartedActivity());
        // On a wrong password nothing is started and the login screen stays open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void savedAccountPickerFillsBothFields() {
        // Seeded before the screen is built so its account picker has one row to show.
        SharedPreferencesUtils.setListData(app, "EbSaveAccountList", new SavedAccountBean("vender", "vender123"));
        Activity login = Robolectric.buildActivity(LogoMainActivity.class).setup().get();
        login.findViewById(R.id.login_account_list_iv).performClick();
        // The picker is a popup window, found as the application's latest popup, whose listview
        // holds the saved accounts.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        shadowOf(list).performItemClick(0);
        assertEquals("vender", ((EditText) login.findViewById(R.id.useredtv)).getText().toString());
        assertEquals("vender123", ((EditText) login.findViewById(R.id.passedtv)).getText().toString());
    }

    @Test
    public void nodeChosenOnTheLoginScreenBecomesTheBaseAddress() {
        // Starts from an empty BASE_URL so the later assertion can only pass if the picker wrote
        // it.
        SharedPreferencesUtils.setData(app, "BASE_URL", "");
        Activity login = Robolectric.buildActivity(LogoMainActivity.class).setup().get();
        login.findViewById(R.id.tv_node_cut).performClick();
        // Waits until the latest dialog is the node picker, which does not exist when the click
        // returns.
        StandInServer.await(() -> ShadowDialog.getLatestDialog() instanceof NodeCutDialog);
        Dialog nodes = ShadowDialog.getLatestDialog();
        nodes.findViewById(R.id.tv_node).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(nodes.isShowing());
        assertEquals(server.server.root(), SharedPreferencesUtils.getData(app, "BASE_URL"));
    }

    @Test
    public void nodePickerClosesOnCancelKeepingTheNode() {
        SharedPreferencesUtils.setData(app, "BASE_URL", "");
        Activity login = Robolectric.buildActivity(LogoMainActivity.class).setup().get();
        login.findViewById(R.id.tv_node_cut).performClick();
        StandInServer.await(() -> ShadowDialog.getLatestDialog() instanceof NodeCutDialog);
        Dialog nodes = ShadowDialog.getLatestDialog();
        TextView cancel = nodes.findViewById(R.id.cancel);
        assertEquals(app.getString(R.string.cancel), cancel.getText().toString());
        cancel.performClick();
        assertFalse(nodes.isShowing());
        // Cancel closes the picker and leaves BASE_URL empty.
        assertEquals("", SharedPreferencesUtils.getData(app, "BASE_URL"));
    }

    @Test
    public void anAccountBeingDeletedOpensItsApplicationInsteadOfTheHome() {
        // Sets the logout flag on the vender's server account, which routes the login to
        // ApplicationResultActivity instead of the vender home.
        server.server.account("vender").addProperty("logout", true);
        assertEquals(ApplicationResultActivity.class.getName(), routedTo(typeAndLogin("vender", "vender123")));
    }

    @Test
    public void emptyUserNameIsRefusedBeforeAnyRequest() {
        Activity login = typeAndLogin("", "owner123");
        // Read without waiting: the empty name is refused on the click itself, and no activity is
        // started.
        assertEquals(app.getString(R.string.user_name_empty), toastText());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Taps the login screen's language row, then the language's name; returns the login screen it reopens. */
    private static LogoMainActivity pickLanguage(Activity login, String name) {
        // Tapping the language row starts CheckLanguageActivity, which is built from that intent.
        login.findViewById(R.id.tv_languages_cut).performClick();
        Activity languages = Robolectric.buildActivity(CheckLanguageActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        RecyclerView list = languages.findViewById(R.id.languageList);
        View picked = null;
        // The row is matched by its displayed name in tv_router_name.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_router_name)).getText().toString())) {
                picked = row;
            }
        }
        picked.performClick();
        // 100 ms of looper time lets the language screen start the reopened login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent reopened = shadowOf(languages).getNextStartedActivity();
        assertEquals(LogoMainActivity.class.getName(), reopened.getComponent().getClassName());
        // The reopened login screen is built from the intent, so its texts come from the newly
        // chosen locale.
        return Robolectric.buildActivity(LogoMainActivity.class, reopened).setup().get();
    }

    @Test
    public void languagePickedOnTheLoginScreenShowsItsTexts() {
        try {
            LogoMainActivity login = pickLanguage(Robolectric.buildActivity(LogoMainActivity.class).setup().get(), "Español");
            assertEquals("Iniciar sesión", ((TextView) login.findViewById(R.id.loginbtn)).getText().toString());
            login.findViewById(R.id.resinbtn).performClick();
            Activity register = Robolectric.buildActivity(ResignAct.class, shadowOf(login).getNextStartedActivity()).setup().get();
            assertEquals("Registrarse", ((TextView) register.findViewById(R.id.redign_btn)).getText().toString());

            login = pickLanguage(login, "简体中文");
            assertEquals("登录", ((TextView) login.findViewById(R.id.loginbtn)).getText().toString());
        } finally {
            // Restores the default locale so tests run after this one see US texts.
            Locale.setDefault(Locale.US);
        }
    }
}
