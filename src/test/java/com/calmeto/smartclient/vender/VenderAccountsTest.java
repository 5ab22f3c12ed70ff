/*
 * Exercises the vender's account pages against the StandInServer rule, signed in as the vender
 * before every test. The tests add a distributor, edit a sub-account's phone and status, open an
 * owner's home, and create a group and move an owner into it. Pages are opened with intents built
 * here or taken from the activity that started them, and results are passed back with
 * receiveResult. Each check polls with StandInServer.await until the server's reply shows on
 * screen or in the server's data.
 */
package com.calmeto.smartclient.vender;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.activitys.AdddislActivity;
import com.calmeto.smartclient.activitys.EditSubAccountActivity;
import com.calmeto.smartclient.activitys.GroupActivity;
import com.calmeto.smartclient.activitys.GroupsManageAct;
import com.calmeto.smartclient.activitys.HomeMainActivity;
import com.calmeto.smartclient.activitys.VenderSubAccountManageActivity;
import com.calmeto.smartclient.activitys.VenderedadminAct;
import com.calmeto.smartclient.bean.GroupBean;
import com.calmeto.smartclient.bean.Jingxiaoshangbean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.calmeto.smartclient.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The vender's account jobs against the stand-in server, signed in as the vender. */
@RunWith(RobolectricTestRunner.class)
public class VenderAccountsTest {
    @Rule
    public StandInServer server = new StandInServer();

    /**
     * The application context, used for intents and strings.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        // Runs before every test, so each page opens with the vender signed in.
        server.signIn(app, "vender", "vender123");
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Builds the activity with the given intent and takes it through set-up to the resumed
        // state.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String toast() {
        // Assumes a toast has been shown, and reads the message view of its custom view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The user names a list shows (its rows are Jingxiaoshangbeans). */
    private static String names(ListView list) {
        // Joins the user names with single spaces and trims the last one; a list without an
        // adapter yields an empty string.
        StringBuilder s = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Jingxiaoshangbean) {
                s.append(((Jingxiaoshangbean) adapter.getItem(i)).getUser()).append(' ');
            }
        }
        return s.toString().trim();
    }

    @Test
    public void addedDistributorShowsAmongTheUnclassified() {
        // Opens the add page with "usertyple" set to true.
        Activity add = open(AdddislActivity.class, new Intent(app, AdddislActivity.class).putExtra("usertyple", true));
        type(add, R.id.nameed, "newdist");
        type(add, R.id.passed, "secret1");
        type(add, R.id.makesure_pass, "secret1");
        add.findViewById(R.id.sure).performClick();
        // Without an email, the submit is refused with the email length tip.
        assertEquals(app.getString(R.string.regpage_email_length_tip), toast());

        type(add, R.id.emailed, "newdist@example.com");
        type(add, R.id.phoneed, "13800000009");
        add.findViewById(R.id.sure).performClick();
        // The page finishes once the server has accepted the new distributor.
        await(add::isFinishing);

        // The list page opened with EXTRA_TYPE 2 must hold the new distributor and no one else.
        Activity list = open(VenderedadminAct.class, new Intent(app, VenderedadminAct.class).putExtra(VenderedadminAct.EXTRA_TYPE, 2));
        ListView lv = list.findViewById(R.id.lv_vender_admin);
        await(() -> names(lv).equals("newdist"));
    }

    /**
     * A bean for an existing account, enabled, with the given uid, user name and role; setUesr is
     * the bean's setter for the name.
     */
    private Jingxiaoshangbean account(int uid, String usr, int role) {
        Jingxiaoshangbean bean = new Jingxiaoshangbean();
        bean.setUid(uid);
        bean.setUesr(usr);
        bean.setRole(role);
        bean.setEnable(true);
        return bean;
    }

    private Activity manage(Jingxiaoshangbean bean) {
        // Passes the bean as EXTRA_USER, the account that the manage page shows.
        return open(VenderSubAccountManageActivity.class, new Intent(app, VenderSubAccountManageActivity.class)
                .putExtra(VenderSubAccountManageActivity.EXTRA_USER, bean));
    }

    @Test
    public void editedPhoneShowsOnTheSubAccount() {
        // uid 4, the dealer account, with role 2.
        Activity manage = manage(account(4, "dealer", 2));
        manage.findViewById(R.id.rl_account_phone).performClick();
        // The phone row starts the editor; its intent is taken and opened by hand, because
        // Robolectric only records started activities.
        Intent edit = shadowOf(manage).getNextStartedActivity();
        Activity editor = open(EditSubAccountActivity.class, edit);
        type(editor, R.id.et_phone, "13800000044");
        editor.findViewById(R.id.btn_confirm).performClick();
        // RESULT_OK is set only after the server has saved the phone.
        await(() -> shadowOf(editor).getResultCode() == Activity.RESULT_OK);

        // Hands the editor's result back to the manage page, with the intent that started the
        // editor.
        shadowOf(manage).receiveResult(edit, shadowOf(editor).getResultCode(), null);
        TextView phone = manage.findViewById(R.id.tv_phone);
        // The manage page shows the new phone once it has reloaded.
        await(() -> phone.getText().toString().equals("13800000044"));
    }

    @Test
    public void disabledSubAccountIsDisabled() {
        // Also goes through VenderScreensTest.logIn with VendermainAct before opening the manage
        // page.
        VenderScreensTest.logIn(VendermainAct.class, "vender", "vender123");
        Activity manage = manage(account(4, "dealer", 2));
        manage.findViewById(R.id.rl_account_status).performClick();
        Intent edit = shadowOf(manage).getNextStartedActivity();
        Activity editor = open(EditSubAccountActivity.class, edit);
        ((RadioButton) editor.findViewById(R.id.rb_disable)).setChecked(true);
        editor.findViewById(R.id.btn_confirm).performClick();
        await(() -> shadowOf(editor).getResultCode() == Activity.RESULT_OK);
        // The server's dealer account is now disabled.
        assertFalse(server.server.account("dealer").get("enable").getAsBoolean());

        shadowOf(manage).receiveResult(edit, Activity.RESULT_OK, null);
        TextView status = manage.findViewById(R.id.tv_status);
        // The status row then shows the disabled text.
        await(() -> status.getText().toString().equals(app.getString(R.string.account_disable)));
    }

    @Test
    public void browsingAnOwnerOpensItsHome() {
        Activity manage = manage(account(1, "owner", 0));
        // btn_login browses into the owner's account.
        manage.findViewById(R.id.btn_login).performClick();
        // Peeking leaves the intent in place for the next line to take.
        await(() -> shadowOf(manage).peekNextStartedActivity() != null);
        Intent home = shadowOf(manage).getNextStartedActivity();
        assertEquals(HomeMainActivity.class.getName(), home.getComponent().getClassName());
        // The home is opened for qid 1, the owner's uid.
        assertEquals(1, home.getIntExtra("qid", 0));
    }

    /** The position of the group of that name in a group list, -1 while it isn't there. */
    private static int row(ListView list, String name) {
        // A linear search by name over the adapter, which takes every item to be a GroupBean.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((GroupBean) list.getAdapter().getItem(i)).name)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void newGroupTakesAnOwner() {
        Activity groups = open(GroupsManageAct.class, new Intent(app, GroupsManageAct.class));
        // The new-group entry opens an input dialog, and confirming sends the name to the server.
        groups.findViewById(R.id.ll_new_group).performClick();
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.input_text_et)).setText("South");
        input.findViewById(R.id.btn_confirm).performClick();
        ListView list = groups.findViewById(R.id.lv_group);
        await(() -> row(list, "South") >= 0);

        // The members and their count are passed as strings, under the GroupActivity extra names
        // written out in full.
        Activity move = open(GroupActivity.class, new Intent(app, GroupActivity.class)
                .putExtra("com.calmeto.smartclient.activitys.GroupActivity.EXTRA_MEMBERS", "1")
                .putExtra("com.calmeto.smartclient.activitys.GroupActivity.EXTRA_MEMBER_COUNT", "1"));
        ListView targets = move.findViewById(R.id.lv_group);
        await(() -> row(targets, "South") >= 0);
        int at = row(targets, "South");
        // getChildAt takes a position among the rows on screen, which equals the adapter position
        // only while the list is not scrolled.
        targets.performItemClick(targets.getChildAt(at), at, at);
        // The new group's id, which should then appear on the moved account.
        String id = ((GroupBean) targets.getAdapter().getItem(at)).id;
        // Checking has first keeps get from returning null before the account has any group.
        await(() -> server.server.find("accounts", "uid", "1").has("groupid")
                && id.equals(server.server.find("accounts", "uid", "1").get("groupid").getAsString()));
    }
}
