/*
 * Drives the account screens through the flows a user would follow: registration, password reset,
 * e-mail and phone binding, server node choice, log-out, profile editing and account deletion. A
 * per-test server rule supplies seeded accounts and records the codes it sends. Each test checks
 * both what the screen shows and what the server then stores. The helpers share one pattern:
 * open() builds an activity up to resumed, and next() waits for the intent the screen started,
 * checks its target and opens it with the same extras. dialog() waits for a newly shown dialog,
 * and toast() reads the latest toast's text. The await calls poll because server replies arrive on
 * background threads.
 */
package com.calmeto.smartclient.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.activitys.logout.ApplicationResultActivity;
import com.calmeto.smartclient.activitys.logout.AuthenticationActivity;
import com.calmeto.smartclient.activitys.logout.LogoutAccountApplyActivity;
import com.calmeto.smartclient.custom.EAlertDialog;
import com.calmeto.smartclient.manager.ManagerMainActivity;
import com.calmeto.smartclient.ui.LogoutCommonDialog;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.standin.server.CloudServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static com.calmeto.smartclient.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs' screens, against the cloud server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The rule starts a fresh server per test; stand.server is queried directly to read accounts,
     * sent codes and plant records after a screen acts.
     */
    @Rule
    public StandInServer stand = new StandInServer();

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity through create, start, resume and visible, so its views can be
     * found and clicked right away.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private Intent intent(Class<?> cls) {
        return new Intent(app, cls);
    }

    /**
     * Sets the text directly, without key events; the last test types key by key where the input
     * path itself matters.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The text of the last toast (CustomToast shows it in its own view). */
    private static String toast() {
        // Null until some toast has been shown, which is why callers await a non-null value before
        // comparing.
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        // A toast without a custom view falls back to Robolectric's recorded text; otherwise the
        // message TextView inside the custom view is read.
        View v = t.getView();
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(android.R.id.message)).getText().toString();
    }

    /** The screen the activity opened last, as its intent starts it. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // The screen may start its next activity only after a server reply, so this polls;
        // getNextStartedActivity then removes that intent from the queue.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return open(cls, i);
    }

    /** How many dialogs had been shown when dialog(...) last returned one. */
    private int dialogsSeen;

    /** Waits for a dialog of that kind, shown since the last one this returned, and returns it. */
    private <T extends Dialog> T dialog(Class<T> cls) {
        // Requires the count of shown dialogs to pass dialogsSeen, so a second call for the same
        // class waits for a new dialog instead of returning the old one. After the first
        // LogoutCommonDialog, dialogsSeen is 1 and the next call waits for a count of 2.
        await(() -> ShadowDialog.getShownDialogs().size() > dialogsSeen
                && cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        dialogsSeen = ShadowDialog.getShownDialogs().size();
        return cls.cast(ShadowDialog.getLatestDialog());
    }

    /** LogoutCommonDialog's confirm button, the last of its views. */
    private static void confirm(LogoutCommonDialog d) {
        // The content frame's first child is the dialog layout's root; the confirm button is taken
        // to be its last child, so this depends on the layout's view order.
        ViewGroup root = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(root.getChildCount() - 1).performClick();
    }

    private String pwd(String usr) {
        // The stored value is compared with CloudServer.sha1 of the typed password, so the server
        // keeps the hash rather than the plain text.
        return stand.server.account(usr).get("pwd").getAsString();
    }

    @Test
    public void agreementShowsTheServersText() {
        PolicyDetailActivity a = open(PolicyDetailActivity.class,
                intent(PolicyDetailActivity.class).putExtra(PolicyDetailActivity.EXTRA_POLICY, false));
        // The page is loaded after the text arrives from the server, so this waits for the
        // WebView's first loadDataWithBaseURL call.
        await(() -> shadowOf(a.webView).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(a.webView).getLastLoadDataWithBaseURL().data;
        // With EXTRA_POLICY false the screen shows the agreement, so both the page and the title
        // must be the agreement's.
        assertTrue(page, page.startsWith("User agreement<br>1. The service shows"));
        assertEquals(a.getString(R.string.info_agreement_text), a.titleTv.getText().toString());
    }

    @Test
    public void bindEmailWithTheCodeSentToIt() throws Exception {
        stand.signIn(app, "owner", "owner123");
        AccountBindingActivity a = open(AccountBindingActivity.class, intent(AccountBindingActivity.class)
                .putExtra(AccountBindingActivity.BING_TYPE_PARAM, AccountBindingActivity.BIND_TYPE_EMAIL));
        type(a, R.id.bind_send_address_et, "olive@example.org");
        click(a, R.id.send_code_btn);
        // Waits for all three: the server has recorded a code for the address, the code-entry
        // layout is visible, and the send-success toast is shown.
        await(() -> stand.server.codeSentTo("olive@example.org") != null
                && a.findViewById(R.id.account_bind_check_layout).getVisibility() == View.VISIBLE
                && a.getString(R.string.find_email_code_send_success).equals(toast()));

        String sent = stand.server.codeSentTo("olive@example.org");
        // Chooses a value that cannot match: "111111" if the sent code is "000000", otherwise
        // "000000".
        type(a, R.id.bind_check_code_et, sent.equals("000000") ? "111111" : "000000");
        // The success toast from sending is still the latest, so the wait below is for the count
        // to grow rather than for toast() to be non-null.
        int shown = ShadowToast.shownToastCount();
        click(a, R.id.check_sure_btn);
        await(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("The verification code is incorrect", toast());
        // A wrong code leaves the account's stored e-mail unchanged.
        assertEquals("owner@example.com", stand.server.account("owner").get("email").getAsString());

        type(a, R.id.bind_check_code_et, stand.server.codeSentTo("olive@example.org"));
        click(a, R.id.check_sure_btn);
        await(() -> a.getString(R.string.bind_success).equals(toast()));
        assertEquals("olive@example.org", stand.server.account("owner").get("email").getAsString());
    }

    @Test
    public void forgottenPasswordIsResetWithTheEmailedCode() {
        ForgetPasswordActivity2 f = open(ForgetPasswordActivity2.class, intent(ForgetPasswordActivity2.class));
        type(f, R.id.find_password_user_name_et, "owner");
        type(f, R.id.find_password_enter_value_et, "owner@example.com");
        click(f, R.id.tv_verification_code);
        await(() -> stand.server.codeSentTo("owner@example.com") != null);
        type(f, R.id.find_password_code_et, stand.server.codeSentTo("owner@example.com"));
        click(f, R.id.find_password_sure_btn);
        // Same steps as next(), written out here.
        await(() -> shadowOf(f).peekNextStartedActivity() != null);
        Intent next = shadowOf(f).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());

        ResetPasswordActivity r = open(ResetPasswordActivity.class, next);
        type(r, R.id.reset_password_et, "newpass1");
        type(r, R.id.reset_password_again_et, "newpass1");
        click(r, R.id.reset_password_sure_btn);
        // The reset screen finishes itself once the server accepts the new password.
        await(r::isFinishing);
        assertEquals(CloudServer.sha1("newpass1"), pwd("owner"));
        assertEquals(r.getString(R.string.reset_pwd_success), toast());
    }

    @Test
    public void resetCodeGoesOnlyToTheAccountsOwnAddress() {
        ForgetPasswordActivity2 f = open(ForgetPasswordActivity2.class, intent(ForgetPasswordActivity2.class));
        type(f, R.id.find_password_user_name_et, "owner");
        // This address differs from the one stored for the account, so no code may be sent to it.
        type(f, R.id.find_password_enter_value_et, "someone@example.com");
        click(f, R.id.tv_verification_code);
        await(() -> toast() != null);
        assertEquals(f.getString(R.string.find_account_email_not_match), toast());
        assertEquals(null, stand.server.codeSentTo("someone@example.com"));
    }

    @Test
    public void registerCreatesTheOwnerWithItsPlantAndLogsIn() {
        ResignAct r = open(ResignAct.class, intent(ResignAct.class));
        click(r, R.id.lay2);
        type(r, R.id.entername_edt, "newowner");
        type(r, R.id.enter_emill_edt, "new@example.org");
        type(r, R.id.enter_pass_edt, "secret12");
        type(r, R.id.sure_pass_edt, "secret12");
        type(r, R.id.enter_pn_edt, "W0000000000001");
        ((CheckBox) r.findViewById(R.id.policy_cb)).setChecked(true);
        click(r, R.id.redign_btn);
        // Registration leads straight to the owner home, which is how the test sees that it signed
        // the new account in.
        next(r, HomeMainActivity.class);
        assertEquals(CloudServer.sha1("secret12"), pwd("newowner"));
        String uid = stand.server.account("newowner").get("uid").getAsString();
        // The plant is found by the new account's uid, so it is checked that the plant was created
        // and linked to that owner.
        assertEquals("W0000000000001", stand.server.find("plants", "uid", uid).get("pn").getAsString());
        // Role 0 is what an owner account stores; the manager flow below lands on
        // ManagerMainActivity instead.
        assertEquals(0, SharedPreferencesUtils.getsum(app, "role"));
    }

    @Test
    public void aTakenUserNameIsRefusedWithItsMessage() {
        ResignAct r = open(ResignAct.class, intent(ResignAct.class));
        click(r, R.id.lay2);
        type(r, R.id.entername_edt, "owner");
        type(r, R.id.enter_emill_edt, "other@example.org");
        type(r, R.id.enter_pass_edt, "secret12");
        type(r, R.id.sure_pass_edt, "secret12");
        type(r, R.id.enter_pn_edt, "W0000000000002");
        ((CheckBox) r.findViewById(R.id.policy_cb)).setChecked(true);
        click(r, R.id.redign_btn);
        await(() -> toast() != null);
        assertEquals("User name repeated", toast());
        // A refused registration creates no plant for the typed serial number.
        assertEquals(null, stand.server.find("plants", "pn", "W0000000000002"));
    }

    @Test
    public void serverNodeIsSaved() throws Exception {
        stand.signIn(app, "owner", "owner123");
        NetworkNodeActivity n = open(NetworkNodeActivity.class, intent(NetworkNodeActivity.class));
        ListView nodes = n.findViewById(R.id.lv_nodes);
        // The list has header or footer views, so its adapter is a HeaderViewListAdapter; the
        // count read is that of the wrapped adapter, waiting for the one node to arrive.
        await(() -> ((HeaderViewListAdapter) nodes.getAdapter()).getWrappedAdapter().getCount() == 1);
        click(n, R.id.edit_save);
        assertEquals(Activity.RESULT_OK, shadowOf(n).getResultCode());
        // Saving the single node stores index 0, sets HomeMainActivity's static node name and
        // points BASE_URL at the server root.
        assertEquals(0, SharedPreferencesUtils.getsum(app, "NETWORK_NODE_INDEX"));
        assertEquals("This machine", HomeMainActivity.nodeName);
        assertEquals(stand.server.root(), SharedPreferencesUtils.getData(app, "BASE_URL"));
    }

    @Test
    public void changedPasswordSendsBackToLoginOnTheChosenNode() throws Exception {
        stand.signIn(app, "owner", "owner123");
        // Set beforehand so the test can check that the forced return to login keeps the chosen
        // node.
        SharedPreferencesUtils.setData(app, "BASE_URL", stand.server.root());
        UserSecurityActivity u = open(UserSecurityActivity.class, intent(UserSecurityActivity.class));
        click(u, R.id.xiugaimima_lay);
        type(u, R.id.old_password, "owner123");
        type(u, R.id.new_password, "newpass1");
        type(u, R.id.usernameagaintv, "newpass1");
        click(u, R.id.surebtn);
        // The change is sent only after the confirmation dialog's submit is pressed, so the
        // password is checked right after.
        dialog(EAlertDialog.class).findViewById(R.id.submit).performClick();
        assertEquals(CloudServer.sha1("newpass1"), pwd("owner"));
        next(u, LogoMainActivity.class);
        assertTrue(u.isFinishing());
        assertEquals(stand.server.root(), SharedPreferencesUtils.getData(app, "BASE_URL"));
    }

    @Test
    public void accountDeletionIsAppliedForAndWithdrawn() throws Exception {
        // Signed in as the manager, because withdrawing the application returns to
        // ManagerMainActivity.
        stand.signIn(app, "manager", "manager123");
        UserSecurityActivity u = open(UserSecurityActivity.class, intent(UserSecurityActivity.class));
        click(u, R.id.bind_logout_account_rl);
        LogoutAccountApplyActivity apply = next(u, LogoutAccountApplyActivity.class);
        click(apply, R.id.tv_confirm_logout);
        // The first confirmation leads to password authentication, which is where the deletion is
        // actually applied for.
        confirm(dialog(LogoutCommonDialog.class));
        AuthenticationActivity auth = next(apply, AuthenticationActivity.class);
        type(auth, R.id.et_password, "manager123");
        click(auth, R.id.tv_sure);
        ApplicationResultActivity result = next(auth, ApplicationResultActivity.class);
        // After authentication the account's logout flag is set on the server.
        assertTrue(stand.server.account("manager").get("logout").getAsBoolean());

        click(result, R.id.tv_withdrawal_application);
        // A second dialog of the same class; dialogsSeen makes the wait skip the one already
        // confirmed.
        confirm(dialog(LogoutCommonDialog.class));
        next(result, ManagerMainActivity.class);
        assertFalse(stand.server.account("manager").get("logout").getAsBoolean());
    }

    /** The owner home on its Me tab. */
    private HomeMainActivity me() throws Exception {
        // Signs in as the owner, then checks radio5 and runs the pending fragment transaction at
        // once so the Me tab's views exist for findViewById.
        stand.signIn(app, "owner", "owner123");
        HomeMainActivity home = open(HomeMainActivity.class, intent(HomeMainActivity.class));
        ((RadioButton) home.findViewById(R.id.radio5)).setChecked(true);
        home.getSupportFragmentManager().executePendingTransactions();
        return home;
    }

    @Test
    public void logOutFromMeKeepsOnlyTheRememberedAccountAndTheNode() throws Exception {
        // Written before the home opens, so the log-out checks below can show the node survives.
        SharedPreferencesUtils.setData(app, "BASE_URL", stand.server.root());
        HomeMainActivity home = me();
        TextView logOut = home.findViewById(R.id.login_out_tv);
        assertEquals(app.getString(R.string.login_out), logOut.getText().toString());
        logOut.performClick();
        dialog(EAlertDialog.class).findViewById(R.id.submit).performClick();
        next(home, LogoMainActivity.class);
        // Log-out empties the token and sets AUTOMATIC_LOGIN to "0", but keeps the user name and
        // BASE_URL.
        assertEquals("", SharedPreferencesUtils.getData(app, "token"));
        assertEquals("owner", SharedPreferencesUtils.getData(app, "username"));
        assertEquals("0", SharedPreferencesUtils.getData(app, "AUTOMATIC_LOGIN"));
        assertEquals(stand.server.root(), SharedPreferencesUtils.getData(app, "BASE_URL"));
    }

    @Test
    public void profileShowsTheNicknameAndSavesTheTypedOne() throws Exception {
        HomeMainActivity home = me();
        TextView user = home.findViewById(R.id.usertv);
        // The user name is filled in after a server reply, so the test waits for it before opening
        // the profile.
        await(() -> "owner".equals(user.getText().toString()));
        click(home, R.id.right);
        AdmininfoAct a = next(home, AdmininfoAct.class);
        EditText name = a.findViewById(R.id.name_det);
        assertEquals("Olive Owner", name.getText().toString());
        name.setText("Olive O.");
        click(a, R.id.savebtn);
        await(a::isFinishing);
        // The edited field is saved as the account's qname on the server.
        assertEquals("Olive O.", stand.server.account("owner").get("qname").getAsString());
    }

    @Test
    public void rebindingTheEmailWithACodeAlreadyHadOpensTheCodePage() throws Exception {
        stand.signIn(app, "owner", "owner123");
        AccountBindingActivity a = open(AccountBindingActivity.class, intent(AccountBindingActivity.class)
                .putExtra(AccountBindingActivity.BING_TYPE_PARAM, AccountBindingActivity.BIND_TYPE_STATUS_EMAIL));
        TextView bound = a.findViewById(R.id.bind_status_value_tv);
        // The status view is filled from the server, so the test waits for the bound address.
        await(() -> "owner@example.com".equals(bound.getText().toString()));
        click(a, R.id.bind_status_rebind_btn);
        assertEquals(View.VISIBLE, a.findViewById(R.id.account_bind_send_layout).getVisibility());
        type(a, R.id.bind_send_address_et, "olive@example.org");
        // This link moves to the code-entry layout without asking the server to send a new code,
        // and the screen stays open.
        click(a, R.id.send_have_code_tv);
        assertFalse(a.isFinishing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.account_bind_check_layout).getVisibility());
    }

    @Test
    public void unbindingThePhoneFreesTheNumber() throws Exception {
        stand.signIn(app, "owner", "owner123");
        AccountBindingActivity a = open(AccountBindingActivity.class, intent(AccountBindingActivity.class)
                .putExtra(AccountBindingActivity.BING_TYPE_PARAM, AccountBindingActivity.BIND_TYPE_STATUS_PHONE));
        TextView bound = a.findViewById(R.id.bind_status_value_tv);
        // Waits for the bound number to arrive before unbinding.
        await(() -> "13800000001".equals(bound.getText().toString()));
        click(a, R.id.bind_status_unbind_btn);
        dialog(EAlertDialog.class).findViewById(R.id.submit).performClick();
        await(() -> toast() != null);
        assertEquals(a.getString(R.string.unbind_success), toast());
        // Unbinding leaves an empty string in the account's mobile field rather than removing it.
        assertEquals("", stand.server.account("owner").get("mobile").getAsString());
    }

    @Test
    public void anEmailTypedAfterChoosingTheEmailTabGetsTheResetCode() {
        // Changes the JVM's default locale before the screen is built, so the screen reads it at
        // creation.
        Locale.setDefault(Locale.CHINA);
        ForgetPasswordActivity2 f = open(ForgetPasswordActivity2.class, intent(ForgetPasswordActivity2.class));
        type(f, R.id.find_password_user_name_et, "owner");
        click(f, R.id.find_by_email_tv);
        EditText address = f.findViewById(R.id.find_password_enter_value_et);
        address.requestFocus();
        // Types the address as key events from the virtual keyboard map, so text watchers and
        // filters see each character as they would when a user types; the assert confirms every
        // character arrived.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("owner@example.com".toCharArray())) {
            address.dispatchKeyEvent(key);
        }
        assertEquals("owner@example.com", address.getText().toString());
        click(f, R.id.tv_verification_code);
        await(() -> stand.server.codeSentTo("owner@example.com") != null);
    }
}
