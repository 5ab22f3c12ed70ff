/*
 * Robolectric tests for the help and feedback flows: reporting a problem, reading and answering a
 * reply, rating it, browsing and searching online documents, sending a suggestion and attaching a
 * picture. Each test builds HelpAndFeedbackActivity with a Userinfo extra, clicks a menu row, and
 * uses follow() to build the activity that the click started. Writes are checked in the server
 * rule's JSON collections (questions, advices, documents, documentTypes), and some tests seed
 * these before opening any screen. Touch helpers feed synthetic MotionEvents to lists and to the
 * refresh layout, and click() idles the main looper after each click so that the next click is
 * taken.
 */
package com.calmeto.smartclient.feedBack;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.Manifest;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.StandInServer;
import com.calmeto.smartclient.activitys.commonview.TakePhotoSimpleActivityEasy;
import com.calmeto.smartclient.activitys.commonview.UploadFileActivity;
import com.calmeto.smartclient.bean.Userinfo;
import com.calmeto.smartclient.feedBack.activity.DocActivity;
import com.calmeto.smartclient.feedBack.activity.DocDetailActivity;
import com.calmeto.smartclient.feedBack.activity.FeedBackHistorySingleActivity;
import com.calmeto.smartclient.feedBack.activity.FeedbackActivity;
import com.calmeto.smartclient.feedBack.activity.FeedbackHistoryActivity;
import com.calmeto.smartclient.feedBack.activity.HelpAndFeedbackActivity;
import com.calmeto.smartclient.feedBack.activity.SuggestionAndTeamWorkActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help and feedback: reporting a problem and finding it in the history, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedbackTest {
    /**
     * JUnit makes a new test instance, and so a new rule, for each test method.
     */
    @Rule
    public StandInServer server = new StandInServer();

    /** The menu as FragmentMe opens it, with the signed-in user. */
    private HelpAndFeedbackActivity openMenu() {
        // The name becomes the usr of saved reports and advices, and the phone prefills the report
        // form, as the tests below assert.
        Userinfo user = new Userinfo();
        user.setName("owner");
        user.setPhone("13800000001");
        user.setEmill("owner@example.com");
        Bundle bundle = new Bundle();
        // Passed as a Parcelable under HelpAndFeedbackActivity.USER, the key the menu reads it
        // from.
        bundle.putParcelable(HelpAndFeedbackActivity.USER, user);
        Intent intent = new Intent().putExtras(bundle);
        return Robolectric.buildActivity(HelpAndFeedbackActivity.class, intent).setup().get();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity dequeues, so each started intent is followed only once; the
        // assertion fails if the click started nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // setup() takes the new activity through to resume, so anything it loads in onCreate is
        // already under way.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static void layout(RecyclerView list) {
        // Measured and laid out at exactly 1000×2000 so the RecyclerView binds the rows that fit;
        // getChildAt then indexes those bound rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    /** A finger's tap on a row, as the list's touch listener reads it. */
    private static void tap(RecyclerView list, int row) {
        View child = list.getChildAt(row);
        // 5 px inside the row's top-left corner, so the touch lands on that row.
        float x = child.getLeft() + 5, y = child.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        // DOWN, then UP 50 ms later at the same point with no move in between, is read as a single
        // tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A click, then the main looper runs what it posted (ButterKnife takes clicks again only then). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idle() runs only the tasks that are due now; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toastText() {
        // Unlike the inverter test's toast(), this one needs a toast with a custom view holding
        // android.R.id.message, and it fails if no toast was shown.
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void reportWithoutDescriptionIsRefusedAndAReportAppearsInTheHistory() {
        HelpAndFeedbackActivity menu = openMenu();
        // layout2 opens the report form.
        menu.findViewById(R.id.layout2).performClick();
        FeedbackActivity feedback = follow(menu, FeedbackActivity.class);
        assertEquals("13800000001", ((EditText) feedback.findViewById(R.id.phone_et)).getText().toString());

        // A category is chosen but no description is given, so the submit is refused with
        // feedback_desc_empty and nothing reaches the questions collection.
        click(feedback, R.id.btn_hardware);
        click(feedback, R.id.demand_submit_tv);
        assertEquals(feedback.getString(R.string.feedback_desc_empty), toastText());
        assertEquals(0, server.server.list("questions").size());

        ((EditText) feedback.findViewById(R.id.question_title_et)).setText("Inverter offline");
        ((EditText) feedback.findViewById(R.id.question_desc_et)).setText("It stopped reporting yesterday");
        // With a title and a description, the submit posts the report and closes the form.
        click(feedback, R.id.demand_submit_tv);
        StandInServer.await(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.send_feedback_succ), toastText());
        JsonObject saved = server.server.list("questions").get(0).getAsJsonObject();
        assertEquals("owner", saved.get("usr").getAsString());
        // Choosing btn_hardware saves the report as questionType 4.
        assertEquals(4, saved.get("questionType").getAsInt());
        assertEquals("It stopped reporting yesterday", saved.get("content").getAsString());

        // The form's right_tv still starts the history while the form is finishing.
        click(feedback, R.id.right_tv);
        FeedbackHistoryActivity history = follow(feedback, FeedbackHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        StandInServer.await(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        TextView title = list.getChildAt(0).findViewById(R.id.his_name_txt);
        assertEquals("Inverter offline", title.getText().toString());
        // no_data_tv stays hidden once the list has rows.
        assertTrue(history.findViewById(R.id.no_data_tv).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aQuestionsDetailShowsTheReplyTakesAnAnswerAndARating() {
        // JsonParser.parseString parses leniently, so unquoted keys and single-quoted strings are
        // accepted. The question is seeded with one reply from the service.
        server.server.list("questions").add(JsonParser.parseString("{id: 1, usr: 'owner', questionType: 4,"
                + " simpleDesc: 'Inverter offline', content: 'It stopped', createTime: '2024-06-01 10:00:00', reply: 1,"
                + " star: 0, replyList: [{replyType: 0, usr: 'service', content: 'Please restart the datalogger',"
                + " createTime: '2024-06-01 11:00:00'}]}"));
        HelpAndFeedbackActivity menu = openMenu();
        menu.findViewById(R.id.layout2).performClick();
        FeedbackActivity feedback = follow(menu, FeedbackActivity.class);
        click(feedback, R.id.right_tv);
        FeedbackHistoryActivity history = follow(feedback, FeedbackHistoryActivity.class);
        RecyclerView questions = history.findViewById(R.id.recyclerView);
        StandInServer.await(() -> questions.getAdapter().getItemCount() == 1);
        layout(questions);
        // The tap goes through the list's touch listener, which starts the detail screen. Its
        // controller is kept so that finally can tear it down.
        tap(questions, 0);
        ActivityController<FeedBackHistorySingleActivity> opened = Robolectric.buildActivity(FeedBackHistorySingleActivity.class,
                shadowOf(history).getNextStartedActivity()).setup();
        try {
            FeedBackHistorySingleActivity detail = opened.get();
            RecyclerView replies = detail.findViewById(R.id.recyclerView);
            // One stored reply gives two rows. After the answer below there are three, and the
            // last of them is the rating row.
            StandInServer.await(() -> replies.getAdapter().getItemCount() == 2);
            layout(replies);
            assertEquals("Please restart the datalogger",
                    ((TextView) replies.getChildAt(0).findViewById(R.id.handler_desc_tv)).getText().toString());

            // The answer takes two steps: submit_tv first, then the text in reply_et and
            // send_reply.
            click(detail, R.id.submit_tv);
            ((EditText) detail.findViewById(R.id.reply_et)).setText("Restarted, it works now");
            click(detail, R.id.send_reply);
            StandInServer.await(() -> replies.getAdapter().getItemCount() == 3);
            // The answer is appended to the seeded question's replyList at index 1, after the
            // service's reply.
            JsonObject answer = server.server.list("questions").get(0).getAsJsonObject().getAsJsonArray("replyList").get(1).getAsJsonObject();
            assertEquals("Restarted, it works now", answer.get("content").getAsString());

            layout(replies);
            TextView rate = (TextView) replies.getChildAt(2);
            assertEquals(detail.getString(R.string.cfb_rate_answer), rate.getText().toString());
            rate.performClick();
            Dialog rating = ShadowDialog.getLatestDialog();
            View stars = rating.findViewById(R.id.ratingBar);
            // The bar is laid out 500 px wide and touched at x = 390, 78% of its width; the server
            // is then expected to store star 4.
            stars.layout(0, 0, 500, 100);
            long t = SystemClock.uptimeMillis();
            stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 390, 50, 0));
            // The rating is sent only when the dialog is confirmed.
            rating.findViewById(R.id.sure_tv).performClick();
            StandInServer.await(() -> server.server.list("questions").get(0).getAsJsonObject().get("star").getAsInt() == 4);
            StandInServer.await(() -> ShadowToast.getLatestToast() != null && detail.getString(R.string.tips_evaluate_succ).equals(toastText()));
        } finally {
            // Tears the detail screen down whether or not an assertion failed.
            opened.pause().stop().destroy();
        }
    }

    @Test
    public void onlineDocumentsListTheServersArticlesAndOpenOne() {
        HelpAndFeedbackActivity menu = openMenu();
        // layout5 opens the document list, which shows three documents from the server's initial
        // data.
        menu.findViewById(R.id.layout5).performClick();
        DocActivity docs = follow(menu, DocActivity.class);
        RecyclerView list = docs.findViewById(R.id.recyclerView);
        StandInServer.await(() -> list.getAdapter().getItemCount() == 3);
        layout(list);
        assertEquals("Adding a plant", ((TextView) list.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());

        // Tapping the second row opens its article, and the detail shows that article's title.
        tap(list, 1);
        DocDetailActivity detail = follow(docs, DocDetailActivity.class);
        assertEquals("Configuring a datalogger over Wi-Fi", ((TextView) detail.findViewById(R.id.article_title)).getText().toString());
    }

    @Test
    public void aSuggestionNeedsTextAndReachesTheService() {
        HelpAndFeedbackActivity menu = openMenu();
        // layout3 opens the suggestion screen. An empty suggestion is refused with
        // enter_suggestion_tips.
        menu.findViewById(R.id.layout3).performClick();
        SuggestionAndTeamWorkActivity suggestion = follow(menu, SuggestionAndTeamWorkActivity.class);

        click(suggestion, R.id.submit_tv);
        assertEquals(suggestion.getString(R.string.enter_suggestion_tips), toastText());

        ((EditText) suggestion.findViewById(R.id.suggestion_et)).setText("Show the daily energy as a chart");
        click(suggestion, R.id.submit_tv);
        // One advice is stored with the user's name; after a successful post the input is emptied.
        StandInServer.await(() -> server.server.list("advices").size() == 1);
        StandInServer.await(() -> ShadowToast.getLatestToast() != null && suggestion.getString(R.string.commit_suggestion_succ_tips).equals(toastText()));
        JsonObject advice = server.server.list("advices").get(0).getAsJsonObject();
        assertEquals("owner", advice.get("usr").getAsString());
        assertEquals("Show the daily energy as a chart", advice.get("content").getAsString());
        assertEquals("", ((EditText) suggestion.findViewById(R.id.suggestion_et)).getText().toString());
    }

    @Test
    public void aPhotoForTheReportIsTakenIntoTheAppsSharedFile() {
        HelpAndFeedbackActivity menu = openMenu();
        menu.findViewById(R.id.layout2).performClick();
        FeedbackActivity feedback = follow(menu, FeedbackActivity.class);
        feedback.findViewById(R.id.select_pic).performClick();
        TakePhotoSimpleActivityEasy picker = follow(feedback, TakePhotoSimpleActivityEasy.class);

        // CAMERA is granted, and an activity with an ACTION_IMAGE_CAPTURE filter in
        // CATEGORY_DEFAULT is registered, so the capture intent resolves in Robolectric's package
        // manager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName("camera.app", "camera.app.Capture"));
        android.content.IntentFilter filter = new android.content.IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // addIntentFilterForActivity throws a checked NameNotFoundException, which is rethrown as
        // an AssertionError.
        try {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addIntentFilterForActivity(new ComponentName("camera.app", "camera.app.Capture"), filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        click(picker, R.id.admin_btn_take_photo);

        Intent next = shadowOf(picker).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(capture.getAction(), next.getAction());
        Uri out = next.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri's authority is the app's CustomFileProvider, so the photo is written into
        // a file the provider shares.
        assertEquals("com.calmeto.smartclient.provider.CustomFileProvider", out.getAuthority());
    }

    /** A picture picked and uploaded for the report shows in the report's picture row, read from its local file. */
    @Test
    public void aPickedPictureShowsInTheReportsRow() throws Exception {
        HelpAndFeedbackActivity menu = openMenu();
        menu.findViewById(R.id.layout2).performClick();
        FeedbackActivity feedback = follow(menu, FeedbackActivity.class);
        // An 8×8 PNG in a temp file gives the form a local picture that it can decode.
        File picture = File.createTempFile("inverter", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        feedback.findViewById(R.id.select_pic).performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        assertEquals(TakePhotoSimpleActivityEasy.class.getName(), pick.getComponent().getClassName());
        // The picker's result carries the file path under the extra TakePhotoActivity, and the
        // form then starts UploadFileActivity with it.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("TakePhotoActivity", picture.getPath()));
        Intent upload = shadowOf(feedback).getNextStartedActivity();
        assertEquals(UploadFileActivity.class.getName(), upload.getComponent().getClassName());
        // The upload's result is a server URL under upload/1/ followed by the file name.
        shadowOf(feedback).receiveResult(upload, Activity.RESULT_OK,
                new Intent().putExtra("EB_EXTRA_COMMON_UPLOAD_PARAM_BIG", server.server.root() + "upload/1/" + picture.getName()));

        RecyclerView row = feedback.findViewById(R.id.recyclerView);
        layout(row);
        // Two rows are shown, and the first has a BitmapDrawable background decoded from the
        // picture.
        assertEquals(2, row.getChildCount());
        assertTrue(row.getChildAt(0).getBackground() instanceof BitmapDrawable);
    }

    /** A finger pulling the list up past its last row, as the refresh layout reads it; then the 2 s indicator closes. */
    private static void pullUp(View refresh) {
        // Laid out 20000 px tall so every loaded row fits and the list is already at its end when
        // the pull starts.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1000, 20000);
        long t = SystemClock.uptimeMillis();
        // The finger moves up by 1000 px, from y = 1500 to y = 500, within 50 ms and then lifts.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, 500, 0));
    }

    private static void settle() {
        // 3 s of looper time is more than the 2 s the indicator takes to close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static String rowTitle(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.title_tv)).getText().toString();
    }

    @Test
    public void aSearchAfterLoadingMoreListsTheFirstMatchesAndLoadingMoreKeepsToIt() {
        // Twelve Wi-Fi documents and five battery documents are added to the initial ones, enough
        // for pages of ten to run past two pages.
        for (int i = 1; i <= 12; i++) {
            server.server.list("documents").add(JsonParser.parseString("{id: " + (100 + i) + ", typeId: 1,"
                    + " title: 'Wi-Fi step " + i + "', content: '<p>Step.</p>', url: 'doc/wifi" + i + "'}"));
        }
        for (int i = 1; i <= 5; i++) {
            server.server.list("documents").add(JsonParser.parseString("{id: " + (200 + i) + ", typeId: 1,"
                    + " title: 'Battery note " + i + "', content: '<p>Note.</p>', url: 'doc/battery" + i + "'}"));
        }
        HelpAndFeedbackActivity menu = openMenu();
        menu.findViewById(R.id.layout5).performClick();
        DocActivity docs = follow(menu, DocActivity.class);
        RecyclerView list = docs.findViewById(R.id.recyclerView);
        View refresh = docs.findViewById(R.id.refreshLayout);
        // The first page holds 10 rows, and one pull loads the next 10.
        StandInServer.await(() -> list.getAdapter().getItemCount() == 10);
        settle();
        pullUp(refresh);
        StandInServer.await(() -> list.getAdapter().getItemCount() == 20);
        settle();

        EditText search = docs.findViewById(R.id.doc_search_et);
        search.setText("Wi-Fi");
        // onEditorAction with IME_ACTION_SEARCH runs the field's editor-action listener, as the
        // keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandInServer.await(() -> list.getAdapter().getItemCount() > 0);
        settle();
        // The search starts again from page one: 10 matches, the first being the initial Wi-Fi
        // article rather than a row from the 20 already loaded.
        assertEquals(10, list.getAdapter().getItemCount());
        layout(list);
        assertEquals("Configuring a datalogger over Wi-Fi", rowTitle(list, 0));

        // Loading more keeps to the search: 12 added plus 1 initial Wi-Fi title make 13, so the
        // second page adds 3 rows.
        pullUp(refresh);
        StandInServer.await(() -> list.getAdapter().getItemCount() > 10);
        settle();
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void theProfessionalAdvisoryIsFoundOnALaterPageOfDocumentTypes() {
        JsonArray types = server.server.list("documentTypes");
        // The type at index 1 is moved behind ten new topics, so it lands on a later page of
        // types.
        JsonElement advisory = types.remove(1);
        for (int i = 1; i <= 10; i++) {
            types.add(JsonParser.parseString("{id: " + (10 + i) + ", typeName: 'Topic " + i + "'}"));
        }
        types.add(advisory);
        HelpAndFeedbackActivity menu = openMenu();
        // layout1 opens the advisory list, which finds its type on the later page and lists that
        // type's single document.
        menu.findViewById(R.id.layout1).performClick();
        DocActivity advice = follow(menu, DocActivity.class);
        RecyclerView list = advice.findViewById(R.id.recyclerView);
        StandInServer.await(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        assertEquals("Choosing an inverter", rowTitle(list, 0));
    }
}
