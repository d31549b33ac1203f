/*
 * Drives each action on a content-list row as the user would, against the backend's seeded data,
 * and checks both what the screen shows and what the action produces (a toast, a started activity,
 * a fetched page, a saved file or a calendar row). Every test signs in as the demo user through
 * ListFlow.openHome, opens a list by menu type and template code, and finds a row by title before
 * acting on it. Most results come from network calls, so checks are wrapped in LoginFlow.waitFor
 * instead of being asserted at once. Dialogs and toasts are read through Robolectric's
 * latest-dialog and latest-toast shadows.
 */
package com.calrilin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.journeyinduction.RewardWorkWebViewActivity;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;
import com.calrilin.utils.AppUtils;
import com.google.gson.JsonObject;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The actions on a row of a content list, done as the user against the backend's data.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemActionsTest extends BackendTestBase {

    /**
     * Builds the list fragment for one menu type and template code and puts it in Home's
     * container; "Nothing here" is passed as the fragment's no-data text.
     */
    private static HomeFragmentNewUi openList(HomeActivity home, String menuType, String templateCode) {
        return ListFlow.show(home, HomeFragmentNewUi.newInstance(menuType, templateCode, "", "", menuType,
                false, "Nothing here", "", false, false));
    }

    /**
     * Reads the drawable resource id an ImageView was created from, which lets a test tell the
     * bookmark states apart without comparing bitmaps.
     */
    private static int iconOf(View row, int id) {
        return shadowOf(((android.widget.ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Confirms the most recent dialog through its deleteIt button; it fails if no dialog has been
     * shown.
     */
    private static void tapYesInDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog was shown", dialog);
        dialog.findViewById(R.id.deleteIt).performClick();
    }

    @Test
    public void aBookmarkedRowIsOnTheWatchLaterListAndClearingEmptiesIt() {
        // The bookmark starts as ic_bookmark, and the tap must turn it into ic_bookmark_2 once the
        // server accepts it; the wait covers that round trip.
        HomeActivity home = ListFlow.openHome();
        RecyclerView training = ListFlow.rows(openList(home, "TRN", "101"));
        assertEquals(R.drawable.ic_bookmark, iconOf(ListFlow.row(training, "Opening a sales call"), R.id.ivWatchLater));

        ListFlow.row(training, "Opening a sales call").findViewById(R.id.ivWatchLater).performClick();

        assertTrue(LoginFlow.waitFor(() -> iconOf(ListFlow.row(training, "Opening a sales call"), R.id.ivWatchLater)
                == R.drawable.ic_bookmark_2, ListFlow.WAIT));

        // The drawer must have loaded all 10 top rows before tapRow can find "Watch later";
        // otherwise tapRow throws "no drawer row".
        assertTrue(HomeFlow.awaitMenu(home, 10));
        HomeFlow.tapRow(home, "Watch later");
        HomeFragmentNewUi watchLater = (HomeFragmentNewUi) HomeFlow.current(home);
        RecyclerView saved = ListFlow.rows(watchLater);
        assertEquals(1, saved.getAdapter().getItemCount());
        assertEquals("1", ((TextView) watchLater.getView().findViewById(R.id.tvTotalVideoCount)).getText().toString());

        // Clearing works on the rows that are ticked, so the saved row's checkbox is ticked before
        // clear-all and the confirm dialog.
        ListFlow.row(saved, "Opening a sales call").findViewById(R.id.cbDeleteMulBookMark).performClick();
        watchLater.getView().findViewById(R.id.clear_all_ll).performClick();
        tapYesInDialog();

        // The emptied list says why, with the no-data text of its drawer row.
        View emptyView = watchLater.getView().findViewById(R.id.emptyView);
        TextView message = watchLater.getView().findViewById(R.id.emptyViewDesc);
        assertTrue(LoginFlow.waitFor(() -> emptyView.getVisibility() == View.VISIBLE
                && "Nothing saved to watch later\n\nTap the bookmark on a row to add it here.".equals(message.getText().toString()), ListFlow.WAIT));
        // The adapter is checked only after the wait above, since the list empties when the delete
        // call returns.
        assertEquals(0, saved.getAdapter().getItemCount());
    }

    @Test
    public void aRatingIsSentAndShownOnTheRow() {
        HomeActivity home = ListFlow.openHome();
        RecyclerView rows = ListFlow.rows(openList(home, "TRN", "101"));

        ListFlow.row(rows, "Opening a sales call").findViewById(R.id.imgRating).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        dialog.findViewById(R.id.btn_sub_rating).performClick();

        // The expected toast is the text the app keeps under this key, falling back to the bundled
        // string, so the test follows whichever text the app shows.
        String submitted = AppUtils.getStringResource(DAPApplication.getStringByKey("rating_submitted_successfully"),
                home.getString(R.string.rating_submitted));
        assertTrue(LoginFlow.waitFor(() -> submitted.equals(ShadowToast.getTextOfLatestToast()), ListFlow.WAIT));
        // The row's average becomes "4.0" and its rater count becomes "1", which means this rating
        // is the only one the seeded row holds.
        assertTrue(LoginFlow.waitFor(() -> "4.0".contentEquals(((TextView) ListFlow.row(rows, "Opening a sales call")
                .findViewById(R.id.tv_rate)).getText()), ListFlow.WAIT));
        assertEquals("1", ((TextView) ListFlow.row(rows, "Opening a sales call").findViewById(R.id.tv_users)).getText().toString());
    }

    @Test
    public void aRowWithAShareUrlShowsShareAndOpensIt() throws Exception {
        HomeActivity home = ListFlow.openHome();
        RecyclerView rows = ListFlow.rows(openList(home, "TRN", "101"));
        // Share shows only on rows that have a share url: the sales-call row has none, so its icon
        // is GONE, while the welcome row's is VISIBLE.
        assertEquals(View.GONE, ListFlow.row(rows, "Opening a sales call").findViewById(R.id.share_resource).getVisibility());
        View share = ListFlow.row(rows, "Welcome to the product range").findViewById(R.id.share_resource);
        assertEquals(View.VISIBLE, share.getVisibility());

        share.performClick();

        Intent web = LoginFlow.awaitStarted(ListFlow.WAIT);
        assertEquals(RewardWorkWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The url_path handed to the web view is fetched from the backend and must answer 200 with
        // a page that embeds the intro video.
        LoginFlow.Page page = LoginFlow.request(web.getStringExtra("url_path"), null);
        assertEquals(200, page.code);
        assertTrue(page.body, page.body.contains("src=\"/files/intro.mp4\""));
    }

    @Test
    public void theCertificateOfACompletedCourseOpens() {
        HomeActivity home = ListFlow.openHome();
        RecyclerView rows = ListFlow.rows(openList(home, "MPR", "101"));

        // "Product guide" on the MPR list is the completed course, so its certificate is offered.
        ListFlow.row(rows, "Product guide").findViewById(R.id.imgDownloadCertificate).performClick();

        CertificateViewerActivity viewer = LoginFlow.next(CertificateViewerActivity.class);
        // The viewer's title joins the user's name and the course title with " - ".
        assertEquals("Demo User - Product guide", ((TextView) viewer.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(viewer.getIntent().getStringExtra("extra_url").endsWith("/files/certificate.png"));

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The public Downloads folder may not exist on a new emulated device, so it is created
        // before the download is triggered.
        assertTrue(downloads.isDirectory() || downloads.mkdirs());
        shadowOf(viewer).clickMenuItem(R.id.action_download);

        assertTrue(LoginFlow.waitFor(() -> {
            // The saved file's name is the title with spaces turned into underscores: "Demo User -
            // Product guide" gives "Demo_User_-_Product_guide", with a .jpg ending; exactly one
            // such file with content must appear.
            File[] saved = downloads.listFiles((dir, name) -> name.startsWith("Demo_User_-_Product_guide") && name.endsWith(".jpg"));
            return saved != null && saved.length == 1 && saved[0].length() > 0;
        }, ListFlow.WAIT));
    }

    @Test
    public void theCertificateOfAnUnfinishedCourseIsRefused() {
        HomeActivity home = ListFlow.openHome();
        RecyclerView rows = ListFlow.rows(openList(home, "TRN", "101"));

        ListFlow.row(rows, "Welcome to the product range").findViewById(R.id.imgDownloadCertificate).performClick();

        String error = AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"),
                home.getString(R.string.server_error));
        // An unfinished course gets the generic server-error toast, and waiting 300 ms for a
        // started activity must give null, so no viewer opens.
        assertTrue(LoginFlow.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()), ListFlow.WAIT));
        assertNull(LoginFlow.awaitStarted(300));
    }

    @Test
    public void registeringForALiveSessionAddsItToTheCalendar() {
        // Registers a recording provider under the calendar authority, so every event the app
        // inserts is kept for the checks below.
        RecordingCalendarProvider calendar = Robolectric.setupContentProvider(RecordingCalendarProvider.class, CalendarContract.AUTHORITY);
        HomeActivity home = ListFlow.openHome();
        RecyclerView rows = ListFlow.rows(openList(home, "JFW", "101"));
        TextView button = ListFlow.row(rows, "Live: product launch").findViewById(R.id.btnJoinSession);
        // A session not yet joined offers the "enroll" label; after the event is written the same
        // button reads "registered".
        assertEquals(AppUtils.getVILTButtonLable(home, "enroll"), button.getText().toString());

        button.performClick();
        // Registering asks for calendar access first; the helper grants what was asked and fails
        // the test if nothing was asked.
        assertTrue("calendar access was not asked for", LoginFlow.allowRequestedPermissions(home));

        assertTrue(LoginFlow.waitFor(() -> calendar.event("Live: product launch") != null, ListFlow.WAIT));
        ContentValues event = calendar.event("Live: product launch");
        // DTSTART must lie after now, which shows the event is the upcoming session and not one
        // stamped with the time of the tap.
        assertTrue(event.getAsLong(CalendarContract.Events.DTSTART) > System.currentTimeMillis());
        assertTrue(LoginFlow.waitFor(() -> AppUtils.getVILTButtonLable(home, "registered").contentEquals(
                ((TextView) ListFlow.row(rows, "Live: product launch").findViewById(R.id.btnJoinSession)).getText()), ListFlow.WAIT));
    }

    @Test
    public void registeringWithOneCalendarPermissionAlreadyGrantedAsksTheOtherAndAddsTheEvent() {
        RecordingCalendarProvider calendar = Robolectric.setupContentProvider(RecordingCalendarProvider.class, CalendarContract.AUTHORITY);
        HomeActivity home = ListFlow.openHome();
        // Only write access is granted in advance, so the tap must still ask for the other
        // calendar permission before the event can be inserted.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        RecyclerView rows = ListFlow.rows(openList(home, "JFW", "101"));

        ListFlow.row(rows, "Live: product launch").findViewById(R.id.btnJoinSession).performClick();
        assertTrue("calendar access was not asked for", LoginFlow.allowRequestedPermissions(home));

        assertTrue(LoginFlow.waitFor(() -> calendar.event("Live: product launch") != null, ListFlow.WAIT));
    }

    @Test
    public void joiningARunningLiveSessionOpensItsMeetingPage() {
        HomeActivity home = ListFlow.openHome();
        RecyclerView rows = ListFlow.rows(openList(home, "JFW", "101"));
        TextView button = ListFlow.row(rows, "Live: weekly questions and answers").findViewById(R.id.btnJoinSession);
        // A session that is running offers the "join" label, and the tap opens its meeting page in
        // a browser (ACTION_VIEW) instead of writing to the calendar.
        assertEquals(AppUtils.getVILTButtonLable(home, "join"), button.getText().toString());

        button.performClick();

        Intent browser = LoginFlow.awaitStarted(ListFlow.WAIT);
        assertNotNull("the meeting page was not opened", browser);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/files/page.html"));
    }

    @Test
    public void joiningTheConversationOfARowOpensItsChatGroup() throws Exception {
        // A user with chat.
        server.stop();
        // The backend is restarted with the chat flag set in its seed defaults; this has to happen
        // before signing in, since the login reads the user's flags from this server.
        server = LoginFlow.startBackendWith(seed -> seed.getAsJsonObject("defaults").getAsJsonObject("flags").addProperty("chat", "1"));
        HomeActivity home = ListFlow.openHome();
        RecyclerView rows = ListFlow.rows(openList(home, "TRN", "101"));
        View join = ListFlow.row(rows, "Welcome to the product range").findViewById(R.id.ll_join_conversation);
        assertEquals(View.VISIBLE, join.getVisibility());
        // The join-conversation link shows only on the row that has a chat group: the welcome row
        // shows it, the sales-call row does not.
        assertEquals(View.GONE, ListFlow.row(rows, "Opening a sales call").findViewById(R.id.ll_join_conversation).getVisibility());

        join.performClick();

        Intent chat = LoginFlow.awaitStarted(ListFlow.WAIT);
        assertNotNull("no conversation was opened", chat);
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The conversation screen is started with the row's chat group id as the groupId extra.
        assertEquals(2001, chat.getIntExtra("groupId", 0));
    }

    @Test
    public void historyListsWhatWasOpenedAndClearingEmptiesIt() {
        HomeActivity home = ListFlow.openHome();
        RecyclerView rows = ListFlow.rows(openList(home, "MPR", "101"));

        ListFlow.row(rows, "Product guide").findViewById(R.id.tv_header).performClick();
        // Runs the transaction the header tap queued, so the item screen opens and the app sends
        // its "viewed" request before history is opened.
        home.getSupportFragmentManager().executePendingTransactions();

        HomeFragmentNewUi history = openList(home, "view_history", "105");
        // History lists the item only once the earlier view request has been stored, so the list
        // is pulled down again until the row shows or the wait ends.
        assertTrue(ListFlow.showsAfterRefresh(history, "Product guide"));
        RecyclerView viewed = history.getView().findViewById(R.id.recycler_list);

        history.getView().findViewById(R.id.clear_all_ll).performClick();
        tapYesInDialog();

        // Clearing history is confirmed by this toast; only after it does the adapter count drop
        // to 0 and the empty view show.
        String cleared = AppUtils.getStringResource(DAPApplication.getStringByKey("history_cleared_successfully"),
                home.getString(R.string.history_cleared_successfully));
        assertTrue(LoginFlow.waitFor(() -> cleared.equals(ShadowToast.getTextOfLatestToast()), ListFlow.WAIT));
        assertEquals(0, viewed.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, history.getView().findViewById(R.id.emptyView).getVisibility());
    }
}
