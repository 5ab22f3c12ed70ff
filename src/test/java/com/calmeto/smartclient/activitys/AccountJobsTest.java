package com.calmeto.smartclient.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.standin.server.CloudServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.calmeto.smartclient.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs' screens, against the cloud server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Rule
    public StandInServer stand = new StandInServer();

    private final Context app = RuntimeEnvironment.getApplication();

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private Intent intent(Class<?> cls) {
        return new Intent(app, cls);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The text of the last toast (CustomToast shows it in its own view). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        View v = t.getView();
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(android.R.id.message)).getText().toString();
    }

    private String pwd(String usr) {
        return stand.server.account(usr).get("pwd").getAsString();
    }

    @Test
    public void agreementShowsTheServersText() {
        PolicyDetailActivity a = open(PolicyDetailActivity.class,
                intent(PolicyDetailActivity.class).putExtra(PolicyDetailActivity.EXTRA_POLICY, false));
        await(() -> shadowOf(a.webView).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(a.webView).getLastLoadDataWithBaseURL().data;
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
        await(() -> stand.server.codeSentTo("olive@example.org") != null
                && a.findViewById(R.id.account_bind_check_layout).getVisibility() == View.VISIBLE);

        String sent = stand.server.codeSentTo("olive@example.org");
        type(a, R.id.bind_check_code_et, sent.equals("000000") ? "111111" : "000000");
        click(a, R.id.check_sure_btn);
        await(() -> !a.getString(R.string.find_email_code_send_success).equals(toast()));
        assertEquals("owner@example.com", stand.server.account("owner").get("email").getAsString());

        type(a, R.id.bind_check_code_et, stand.server.codeSentTo("olive@example.org"));
        click(a, R.id.check_sure_btn);
        await(() -> "olive@example.org".equals(stand.server.account("owner").get("email").getAsString()));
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
        await(() -> shadowOf(f).peekNextStartedActivity() != null);
        Intent next = shadowOf(f).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());

        ResetPasswordActivity r = open(ResetPasswordActivity.class, next);
        type(r, R.id.reset_password_et, "newpass1");
        type(r, R.id.reset_password_again_et, "newpass1");
        click(r, R.id.reset_password_sure_btn);
        await(r::isFinishing);
        assertEquals(CloudServer.sha1("newpass1"), pwd("owner"));
        assertEquals(r.getString(R.string.reset_pwd_success), toast());
    }

    @Test
    public void resetCodeGoesOnlyToTheAccountsOwnAddress() {
        ForgetPasswordActivity2 f = open(ForgetPasswordActivity2.class, intent(ForgetPasswordActivity2.class));
        type(f, R.id.find_password_user_name_et, "owner");
        type(f, R.id.find_password_enter_value_et, "someone@example.com");
        click(f, R.id.tv_verification_code);
        await(() -> toast() != null);
        assertEquals(f.getString(R.string.find_account_email_not_match), toast());
        assertEquals(null, stand.server.codeSentTo("someone@example.com"));
    }
}
