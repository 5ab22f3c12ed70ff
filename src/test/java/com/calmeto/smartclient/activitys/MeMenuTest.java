/*
 * Drives the owner's Me tab and the screens its rows open under Robolectric, and checks what each
 * screen shows and what it stores on the server held by the StandInServer rule. openMe signs in
 * and builds the home activity with the Me tab selected. tapRow lays out the row list, finds a row
 * by its label and taps it with a touch down and up. follow then waits for the started intent,
 * checks its target class and builds that activity from the intent. Tests act on the new screen
 * and wait with StandInServer.await until the screen or the server's data reach the expected
 * state. Tests that change the default locale set it back to US in a finally block, because the
 * default locale lasts for the whole JVM.
 */
package com.calmeto.smartclient.activitys;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.Zxing.CaptureActivity;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.feedBack.activity.FeedbackActivity;
import com.calmeto.smartclient.fragment.owner.FragmentMe;
import com.calmeto.smartclient.fragment.vender.VenderOverviewFag;
import com.calmeto.smartclient.manager.ManagerMainActivity;
import com.calmeto.smartclient.ui.h5.ElectronicBillingH5Activity;
import com.calmeto.smartclient.ui.h5.GPRSRechargeH5Activity;
import com.calmeto.smartclient.ui.h5.ShopH5Activity;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.WebAppInterface;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "Me" menu's jobs, each opened from its row in FragmentMe (the owner home's last tab). */
@RunWith(RobolectricTestRunner.class)
public class MeMenuTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own server. Tests read
     * and change the server's data through server.server.
     */
    @Rule
    public StandInServer server = new StandInServer();

    /** The owner home the last openRow opened. */
    private FragmentActivity home;

    /** Signs in as the owner and opens the Me tab. */
    private FragmentMe openMe() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The sign-in comes first so that the home activity starts with the owner's session.
        server.signIn(app, "owner", "owner123");
        home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        ((RadioButton) home.findViewById(R.id.radio5)).setChecked(true);
        home.getSupportFragmentManager().executePendingTransactions();
        return (FragmentMe) home.getSupportFragmentManager().findFragmentByTag(FragmentMe.class.getName());
    }

    /** Opens the Me tab; taps the row with the label and follows it. */
    private <T extends Activity> T openRow(String label, Class<T> expected) throws Exception {
        return tapRow(openMe(), label, expected);
    }

    private <T extends Activity> T tapRow(FragmentMe me, String label, Class<T> expected) {
        // A RecyclerView has no child rows until it is measured and laid out. The fixed 1000 by
        // 5000 pixel bounds give the rows child views to search by their labels.
        RecyclerView list = me.getView().findViewById(R.id.me_action_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (label.equals(((TextView) row.findViewById(R.id.item_name_tv)).getText().toString())) {
                // The touch lands five pixels inside the row's top-left corner. A down and an up
                // 50 ms apart at the same point make a tap.
                float x = row.getLeft() + 5, y = row.getTop() + 5;
                long t = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                // The row's screen is started through the host activity, so follow watches home
                // rather than the fragment.
                return follow(home, expected);
            }
        }
        // The test fails when no laid-out child carries the label.
        throw new AssertionError("no row " + label);
    }

    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // The one-element array lets the lambda keep the intent it polled. Polling stops at the
        // first intent found, because getNextStartedActivity consumes what it returns.
        Intent[] started = new Intent[1];
        StandInServer.await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        Intent next = started[0];
        // The intent must name the expected class. The activity is built from that same intent, so
        // its extras reach the new screen.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static PopupWindow popup() {
        // Returns the latest popup window the application has shown. Callers check it for null
        // before using it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String toastText() {
        // Reads the latest toast's text through its message view. Waits that may run before any
        // toast appears check getLatestToast for null first.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theHeaderCountsTheOwnersPlantsAndDevices() throws Exception {
        View me = openMe().getView();
        TextView plants = me.findViewById(R.id.plantsum_tv), devices = me.findViewById(R.id.devicesum_tv);
        // The header fills after the server answers. The wait ends once the device count reads 3,
        // and the plant count is then read once.
        StandInServer.await(() -> "3".equals(devices.getText().toString()));
        assertEquals("1", plants.getText().toString());
    }

    @Test
    public void accountSecurityShowsTheAccountsId() throws Exception {
        UserSecurityActivity security = openRow("Account security", UserSecurityActivity.class);
        // The security screen shows the signed-in owner's user id, 1.
        assertEquals("1", ((TextView) security.findViewById(R.id.useridtv)).getText().toString());
    }

    @Test
    public void switchingPushOffInTheSystemIsSavedOnTheServer() throws Exception {
        SentMessageAct push = openRow("Push notifications", SentMessageAct.class);
        // The test waits until the screen has stored push as enabled, so the later change to false
        // is one the test itself caused.
        StandInServer.await(() -> "true".equals(SharedPreferencesUtils.getData(push, "isPushOpen")));

        NotificationManager nm = push.getSystemService(NotificationManager.class);
        // Notifications now read as disabled in the system. The allow row opens the app's
        // notification settings, and returning from them with RESULT_OK makes the screen read the
        // now-off state.
        shadowOf(nm).setNotificationsEnabled(false);
        push.findViewById(R.id.yunxuphone).performClick();
        Intent settings = shadowOf(push).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        shadowOf(push).receiveResult(settings, Activity.RESULT_OK, null);

        // The off state shows as a toast, reaches the owner's account on the server and is stored
        // as isPushOpen.
        assertEquals(push.getString(R.string.push_is_off), toastText());
        StandInServer.await(() -> !server.server.account("owner").get("push").getAsBoolean());
        assertEquals("false", SharedPreferencesUtils.getData(push, "isPushOpen"));
    }

    @Test
    public void anEmailReceiverOfWarningsIsSavedOnTheServer() throws Exception {
        SentMessageAct push = openRow("Push notifications", SentMessageAct.class);
        // Saving with the address field empty brings the missing-parameter message, and the input
        // layout lay2 stays shown.
        push.findViewById(R.id.email_lay).performClick();
        push.findViewById(R.id.emailok).performClick();
        StandInServer.await(() -> ShadowToast.getLatestToast() != null && "Lack of necessary parameters".equals(toastText()));
        assertEquals(View.VISIBLE, push.findViewById(R.id.lay2).getVisibility());

        ((TextView) push.findViewById(R.id.email_ed)).setText("me@example.com");
        // With an address filled in, the save succeeds and the owner's first warning receiver
        // holds it. The screen then switches back from lay2 to lay1.
        push.findViewById(R.id.emailok).performClick();
        StandInServer.await(() -> push.getString(R.string.success).equals(toastText()));
        assertEquals("me@example.com", server.server.account("owner").getAsJsonArray("warningReceivers")
                .get(0).getAsJsonObject().get("email").getAsString());
        assertEquals(View.VISIBLE, push.findViewById(R.id.lay1).getVisibility());
        assertEquals(View.GONE, push.findViewById(R.id.lay2).getVisibility());
    }

    @Test
    public void choosingALanguageRestartsTheHomeInIt() throws Exception {
        CheckLanguageActivity languages = openRow("Language", CheckLanguageActivity.class);
        try {
            // Position 4 of the language list is expected to be Spanish, "es".
            languages.onItemClick(null, 4);
            // Lets posted main-thread work run for 100 ms, so the choice is saved and the home is
            // restarted.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertEquals("es", SharedPreferencesUtils.getData(languages, "EB_CURRENT_LANGUAGE_ID"));
            // The restarted home uses es in its configuration and in its tab labels.
            HomeMainActivity home = follow(languages, HomeMainActivity.class);
            assertEquals("es", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
            assertEquals("Perfil", ((TextView) home.findViewById(R.id.radio5)).getText().toString());
        } finally {
            // The language choice can change the JVM's default locale, and the later tests match
            // English labels.
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void aboutShowsTheVersionAndTheUpdateCheckOffersANewerOne() throws Exception {
        AboutthisappAct about = openRow("About this app", AboutthisappAct.class);
        // The about screen shows a non-empty version.
        String version = ((TextView) about.findViewById(R.id.banbenhao)).getText().toString();
        assertFalse(version.isEmpty());

        // The server's android version becomes 99.0.0 before the update check runs.
        server.server.value("appVersion").getAsJsonObject().addProperty("androidVersion", "99.0.0");
        // Dialogs shown so far are counted, so the wait passes only on a new one.
        int shown = ShadowDialog.getShownDialogs().size();
        DownloadActivity update = openRow("Check for updates", DownloadActivity.class);
        // The download screen must show a CommonDialog for the newer version and stay open while
        // it is shown.
        StandInServer.await(() -> ShadowDialog.getShownDialogs().size() > shown
                && ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(update.isFinishing());
    }

    @Test
    public void aGprsCardRechargeReachesTheOrderAndWeChatPayIsNotThere() throws Exception {
        // The menu opens the web page; its WeChat payment reaches the SDK, which finds no WeChat.
        GPRSRechargeH5Activity page = openRow("GPRS card recharge", GPRSRechargeH5Activity.class);
        // This is the event the web page posts for a recharge. The SDK finds no WeChat, and the
        // page shows the pay_wechat_tip toast at once, with no wait needed.
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_GO_WECHATRE_CHARGE", "{\"recharge\":\"{}\"}"));
        assertEquals(page.getString(R.string.pay_wechat_tip), toastText());

        // The native screen the menu's row is named after
        GPRSRechargeActivity recharge = Robolectric.buildActivity(GPRSRechargeActivity.class).setup().get();
        // The native recharge screen is built directly, since the menu row opens the web page. The
        // wait needs exactly one datalogger row in the adapter wrapped by the header adapter.
        View rechargeBtn = recharge.findViewById(R.id.tv_recharge);
        ListView list = recharge.findViewById(R.id.xlv_gprs_collectors);
        StandInServer.await(() -> list.getAdapter().getCount() > 0 && !list.getAdapter().isEmpty()
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The row's recharge control selects it, and the screen's recharge button then opens the
        // package popup. The popup's own button confirms the package.
        rows.getView(0, null, list).findViewById(R.id.tv_recharge).performClick();
        rechargeBtn.performClick();
        StandInServer.await(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.btn_recharge).performClick();

        // The order must show the first package and one datalogger.
        OrderConfirmActivity order = follow(recharge, OrderConfirmActivity.class);
        assertEquals("12 months of data", ((TextView) order.findViewById(R.id.tv_package_desc)).getText().toString());
        assertEquals("1", ((TextView) order.findViewById(R.id.tv_collector_count)).getText().toString());
        order.findViewById(R.id.rl_wechat).performClick();
        // Toasts shown so far are counted, so only a toast shown after the confirm ends the wait.
        int shown = ShadowToast.shownToastCount();
        order.findViewById(R.id.btn_recharge_confirm).performClick();
        StandInServer.await(() -> ShadowToast.shownToastCount() > shown
                && order.getString(R.string.pay_wechat_tip).equals(toastText()));
        // The order stays on the server with status 0.
        assertEquals(0, server.server.list("rechargeOrders").get(0).getAsJsonObject().get("status").getAsInt());
    }

    /** WeChat hands a payment left unpaid (the user backed out) to the recharge callbacks, as its SDK does: each closes. */
    @Test
    public void aWeChatPaymentAnswerClosesTheRechargeCallback() {
        // This is a cancelled payment answer with a prepay id. Both callback activities, one from
        // each package, must finish on it.
        PayResp unpaid = new PayResp();
        unpaid.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        unpaid.prepayId = "wx-prepay-1";
        for (Class<? extends Activity> callback : java.util.Arrays.asList(WXRechargeActivity.class,
                com.calmeto.smartclient.wxapi.WXRechargeActivity.class)) {
            Activity screen = Robolectric.buildActivity(callback).setup().get();
            ((IWXAPIEventHandler) screen).onResp(unpaid);
            assertTrue(callback.getName(), screen.isFinishing());
        }
    }

    @Test
    public void electronicInvoicesShowInChineseAndTheirPageOpensThePdfAndFeedback() throws Exception {
        // The invoices row is opened under the Chinese default locale, and the finally block
        // restores US.
        Locale.setDefault(Locale.CHINA);
        try {
            ElectronicBillingH5Activity bills = openRow("Electronic invoices", ElectronicBillingH5Activity.class);
            ShadowWebView web = shadowOf((WebView) bills.findViewById(R.id.webView));
            // The page's URL carries the token stored for the session.
            assertTrue(web.getLastLoadedUrl().contains(SharedPreferencesUtils.get(bills, "token")));
            // The page's script reaches this object under the name "Android".
            WebAppInterface js = (WebAppInterface) web.getJavascriptInterface("Android");

            // An empty PDF address shows the pdf_error toast. A real address starts an activity
            // whose data is that address.
            js.downloadPDF("");
            assertEquals(bills.getString(R.string.pdf_error), toastText());
            js.downloadPDF("https://bills/1.pdf");
            assertEquals("https://bills/1.pdf", shadowOf(bills).getNextStartedActivity().getDataString());
            // Feedback opens FeedbackActivity with the invoice id passed as an extra.
            js.goFeedback("INV-1");
            Intent feedback = shadowOf(bills).getNextStartedActivity();
            assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
            assertEquals("INV-1", feedback.getStringExtra("H5_WEBVIEW_GO_FEEDBACK_ID"));
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void theInvoicesPageStaysShownWhenOneOfItsPicturesFailsToLoad() throws Exception {
        Locale.setDefault(Locale.CHINA);
        try {
            ElectronicBillingH5Activity bills = openRow("Electronic invoices", ElectronicBillingH5Activity.class);
            WebView web = bills.findViewById(R.id.webView);
            loadWithAFailedPicture(web);
            // A failed picture must not hide the web view or show the network outage view.
            assertEquals(View.VISIBLE, web.getVisibility());
            assertEquals(View.GONE, bills.findViewById(R.id.h5_network_outage).getVisibility());
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void theGprsRechargePageStaysShownWhenOneOfItsPicturesFailsToLoad() throws Exception {
        GPRSRechargeH5Activity page = openRow("GPRS card recharge", GPRSRechargeH5Activity.class);
        // The GPRS page's web view is read as the first child of web_container.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.web_container)).getChildAt(0);
        loadWithAFailedPicture(web);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.h5_network_outage).getVisibility());
    }

    /** The web view loads its page, one picture on it fails to load, and the page finishes. */
    private static void loadWithAFailedPicture(WebView web) {
        // Calls the client's callbacks in the order a page load makes them: start, a sub-resource
        // error, finish.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, web.getUrl(), null);
        // The failed request is not for the main frame, which sets a failed picture apart from a
        // failed page.
        client.onReceivedError(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://h5.example/img/logo.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        client.onPageFinished(web, web.getUrl());
    }

    @Test
    public void aLoadUpgradeIsOrderedAndAppearsInTheHistory() throws Exception {
        LoadCapacityUpgradeActivity upgrade = openRow("Load capacity upgrade", LoadCapacityUpgradeActivity.class);
        ListView list = upgrade.findViewById(R.id.xlv_gprs_collectors);
        // The wait needs exactly one datalogger row.
        StandInServer.await(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        rows.getView(0, null, list).findViewById(R.id.tv_upgrade).performClick();
        StandInServer.await(() -> popup() != null && popup().isShowing());
        View pop = popup().getContentView();
        // The popup starts at 50, and the add button raises it to 100.
        assertEquals("50", ((TextView) pop.findViewById(R.id.tv_total_dot)).getText().toString());
        pop.findViewById(R.id.iv_add).performClick();
        StandInServer.await(() -> "100".equals(((TextView) pop.findViewById(R.id.tv_total_dot)).getText().toString()));
        pop.findViewById(R.id.btn_recharge).performClick();

        // The confirm screen is built from the intent the popup's button started. The controller
        // is kept so the screen can be torn down later.
        ActivityController<OrderConfirmActivity> confirm = Robolectric.buildActivity(OrderConfirmActivity.class,
                shadowOf(upgrade).getNextStartedActivity()).setup();
        OrderConfirmActivity order = confirm.get();
        assertEquals("100", ((TextView) order.findViewById(R.id.tv_package_price)).getText().toString());
        order.findViewById(R.id.btn_recharge_confirm).performClick();
        // The confirm stores one load order on the server and shows the payment tip.
        StandInServer.await(() -> server.server.list("loadOrders").size() == 1);
        StandInServer.await(() -> ShadowToast.getLatestToast() != null
                && order.getString(R.string.pay_wechat_tip).equals(toastText()));
        // The order screen goes through pause, stop and destroy before the test goes back to the
        // upgrade screen.
        confirm.pause().stop().destroy();

        upgrade.findViewById(R.id.rl_recharge_records).performClick();
        // The history screen must list the one order, shown as "Unpaid".
        RechargeHistoryAct history = follow(upgrade, RechargeHistoryAct.class);
        ListView orders = history.findViewById(R.id.xlv_recharge_history);
        StandInServer.await(() -> ((HeaderViewListAdapter) orders.getAdapter()).getWrappedAdapter().getCount() == 1);
        View row = ((HeaderViewListAdapter) orders.getAdapter()).getWrappedAdapter().getView(0, null, orders);
        assertEquals("Unpaid", ((TextView) row.findViewById(R.id.tv_recharge_status)).getText().toString());
    }

    @Test
    public void scanningTheWebPagesKeyConfirmsItsLogin() throws Exception {
        // The camera permission is granted so the scan row can open the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentMe me = openMe();
        tapRow(me, "Scan to log in", CaptureActivity.class);
        // The server does not know this key, so a toast says the key has expired or cannot be
        // found.
        scan(home, home, "ffffffffffffffffffffffffffffffff");
        StandInServer.await(() -> ShadowToast.getLatestToast() != null
                && "Key has expired or cannot be found, please replace the QR code to rescan".equals(toastText()));

        // The server is expected to know this key. Once the scan is confirmed, the key's entry on
        // the server gains a uid.
        String key = "0123456789abcdef0123456789abcdef";
        // Idles the main looper for one second between the two scans.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        tapRow(me, "Scan to log in", CaptureActivity.class);
        scan(home, home, key);
        StandInServer.await(() -> server.server.find("qrKeys", "key", key).has("uid"));
        StandInServer.await(() -> ShadowToast.getLatestToast() != null && home.getString(R.string.login_scan_success).equals(toastText()));
    }

    /** The scanner hands the web page's address back to the screen that opened it; the user confirms. */
    private static void scan(Activity opener, Context context, String key) {
        // The scanner's answer reaches the opener as an activity result, and the page address
        // carries the key as a query parameter. The test then presses submit on the confirm
        // dialog.
        Intent scanned = new Intent().putExtra("code", "https://web/login?key=" + key);
        shadowOf(opener).receiveResult(new Intent(context, CaptureActivity.class), Activity.RESULT_OK, scanned);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
    }

    @Test
    public void aManagerConfirmsTheWebPagesKeyWithItsOwnSession() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The manager signs in with no owner session.
        server.signIn(RuntimeEnvironment.getApplication(), "manager", "manager123");
        FragmentActivity managerHome = Robolectric.buildActivity(ManagerMainActivity.class).setup().get();
        // The admin area of the overview fragment opens the admin info screen, which holds its own
        // scan control.
        managerHome.getSupportFragmentManager().findFragmentByTag(VenderOverviewFag.class.getName())
                .getView().findViewById(R.id.admin_lay).performClick();
        AboutVenderAdminInfoActivity about = follow(managerHome, AboutVenderAdminInfoActivity.class);
        about.findViewById(R.id.me_scan_tv).performClick();
        // The wait ends once the scan control has started an activity for a result.
        StandInServer.await(() -> shadowOf(about).peekNextStartedActivityForResult() != null);
        String key = "0123456789abcdef0123456789abcdef";
        scan(about, about, key);
        StandInServer.await(() -> server.server.find("qrKeys", "key", key).has("uid"));
        // The key is confirmed as uid 3, the manager's own, not the owner's 1.
        assertEquals(3, server.server.find("qrKeys", "key", key).get("uid").getAsInt());
        StandInServer.await(() -> ShadowToast.getLatestToast() != null && about.getString(R.string.login_scan_success).equals(toastText()));
    }

    @Test
    public void shopOpensSignedInAsTheAccount() throws Exception {
        ShopH5Activity shop = openRow("Shop", ShopH5Activity.class);
        // The shop receives the account's user name and the password stored on the server as
        // intent extras.
        assertEquals("owner", shop.getIntent().getStringExtra("SHOP_USER_NAME"));
        assertEquals(server.server.account("owner").get("pwd").getAsString(), shop.getIntent().getStringExtra("SHOP_USER_PASSWORD"));
    }

    /** A user name with a plus sign, as an e-mail address may have, reaches the shop page as it is. */
    @Test
    public void theShopGetsAUserNameWithAPlusWhole() throws Exception {
        FragmentMe me = openMe();
        // The name changes on the server only after signing in and opening the tab.
        server.server.account("owner").addProperty("usr", "olive+solar@example.com");
        ShopH5Activity shop = tapRow(me, "Shop", ShopH5Activity.class);
        String url = shadowOf((WebView) shop.findViewById(R.id.webView)).getLastLoadedUrl();
        // getQueryParameter turns an unencoded plus into a space, so the name must arrive with its
        // plus encoded.
        assertEquals("olive+solar@example.com", Uri.parse(url).getQueryParameter("username"));
    }

    /** A phone set to Chinese without a region, no language chosen in the app, opens the shop in simplified Chinese. */
    @Test
    public void chineseWithoutARegionOpensTheShopInChinese() throws Exception {
        // A Chinese locale with no region set; the finally block restores US.
        Locale.setDefault(new Locale("zh"));
        try {
            ShopH5Activity shop = openRow("Shop", ShopH5Activity.class);
            String url = shadowOf((WebView) shop.findViewById(R.id.webView)).getLastLoadedUrl();
            assertTrue(url, url.contains("i18n=zh_CN"));
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    /** A newer version on the update server puts the update mark on the download row. */
    @Test
    public void aNewerVersionMarksTheDownloadRow() throws Exception {
        // The server is given 3.49.0 as its android version, which must count as newer than the
        // app's own.
        server.server.value("appVersion").getAsJsonObject().addProperty("androidVersion", "3.49.0");
        FragmentMe me = openMe();
        // The download row is the 13th of the menu's texts.
        String label = home.getResources().getStringArray(R.array.me_list_data_text_array)[12];
        // Layout is redone inside each wait, so rows bound after the version answer are measured
        // again.
        RecyclerView list = me.getView().findViewById(R.id.me_action_recycler_view);
        StandInServer.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 5000);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (label.equals(((TextView) row.findViewById(R.id.item_name_tv)).getText().toString())) {
                    return row.findViewById(R.id.item_update_tips).getVisibility() == View.VISIBLE;
                }
            }
            // The download row is not laid out yet, so the wait goes on.
            return false;
        });
    }

    @Test
    public void aSecondRechargeWithNoPackageLeftDoesNotOfferTheEarlierOne() throws Exception {
        // The test signs in without opening home, because it starts the recharge screen directly.
        server.signIn(RuntimeEnvironment.getApplication(), "owner", "owner123");
        GPRSRechargeActivity recharge = Robolectric.buildActivity(GPRSRechargeActivity.class).setup().get();
        ListView list = recharge.findViewById(R.id.xlv_gprs_collectors);
        StandInServer.await(() -> list.getAdapter().getCount() > 0
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        rows.getView(0, null, list).findViewById(R.id.tv_recharge).performClick();
        recharge.findViewById(R.id.tv_recharge).performClick();
        StandInServer.await(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.btn_recharge).performClick();
        OrderConfirmActivity first = follow(recharge, OrderConfirmActivity.class);
        assertEquals("12 months of data", ((TextView) first.findViewById(R.id.tv_package_desc)).getText().toString());

        // The datalogger's packages are withdrawn before the next recharge.
        server.server.list("tariffPackages").remove(0);
        // The same taps run again after the server's first package has been removed. The second
        // order must show an empty description, not the earlier package.
        rows.getView(0, null, list).findViewById(R.id.tv_recharge).performClick();
        recharge.findViewById(R.id.tv_recharge).performClick();
        StandInServer.await(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.btn_recharge).performClick();
        OrderConfirmActivity second = follow(recharge, OrderConfirmActivity.class);
        assertEquals("", ((TextView) second.findViewById(R.id.tv_package_desc)).getText().toString());
    }
}
