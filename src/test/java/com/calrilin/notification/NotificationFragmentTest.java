/*
 * Exercises NotificationFragment as opened from the bell on home's toolbar, after logging in the
 * demo user, who has 12 unread notifications on the test backend. The list loads a page of 10 and
 * fetches the rest when scrolled to its end. Unread rows are drawn in colorSecondary and turn
 * white once tapped, and the bell's count drops when home resumes. A second test delivers a push
 * from a worker thread while the list is open. The third builds a NotificationListAdapter row by
 * hand and checks that tapping a link in a notification's HTML text adds mToken only for the app's
 * own server.
 */
package com.calrilin.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.R;
import com.calrilin.audio.AudioPlayActivity;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.HomeFlow;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;
import com.calrilin.notification.adapter.NotificationListAdapter;
import com.calrilin.notification.model.NotificationResponse;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * The notification list as a new user meets it: the bell on home's toolbar, the server's
 * notifications page by page, and a tap that opens one and marks it read.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest extends BackendTestBase {

    @Test
    public void theListPagesThroughTheServersNotificationsAndATapOpensAndReadsOne() {
        // The controller is kept so that home can be paused and resumed later, which refreshes the
        // bell.
        ActivityController<HomeActivity> controller = NotificationFlow.home(HomeFlow.logIn("demo", "Demo@1234"));
        HomeActivity home = controller.get();
        // The demo user has 12 notifications, none read.
        assertTrue(LoginFlow.waitFor(() -> "12".equals(NotificationFlow.badge(home).getText().toString()), 15000));

        // The bell is a menu action view, and clicking it opens the notification list.
        home.itemNotif.getActionView().performClick();
        assertTrue(LoginFlow.waitFor(() -> HomeFlow.current(home) instanceof NotificationFragment, 5000));
        NotificationFragment list = (NotificationFragment) HomeFlow.current(home);
        // The first page holds 10, newest first.
        assertTrue(LoginFlow.waitFor(() -> list.notificationListAdapter.getItemCount() == 10, 15000));
        RecyclerView rows = home.findViewById(R.id.rvNotification);
        // Rows exist only once the RecyclerView has laid out its children.
        assertTrue(LoginFlow.waitFor(() -> rows.getChildCount() > 0, 5000));
        assertEquals("New course assigned", text(rows, 0, R.id.tvNotificationTitle));

        // Scrolling to the end fetches the next page.
        rows.scrollBy(0, 100000);
        // Scrolling far past the end loads the second page: 10 + 2 = 12.
        assertTrue(LoginFlow.waitFor(() -> list.notificationListAdapter.getItemCount() == 12, 15000));

        // The podcast notification (unread) opens the podcast in the audio player and becomes read.
        rows.scrollToPosition(0);
        // Position 2 may need a layout pass before its holder exists; the wait's result is not
        // asserted, and a holder that is still missing fails on the lines below.
        LoginFlow.waitFor(() -> rows.findViewHolderForAdapterPosition(2) != null, 5000);
        RecyclerView.ViewHolder podcast = rows.findViewHolderForAdapterPosition(2);
        assertEquals("New podcast", text(rows, 2, R.id.tvNotificationTitle));
        // An unread row has the colorSecondary background.
        assertEquals(ContextCompat.getColor(home, R.color.colorSecondary), background(podcast));
        podcast.itemView.findViewById(R.id.notificationParentLayout).performClick();

        // The podcast opens in the audio player with content id a201.
        Intent player = LoginFlow.awaitStarted(15000);
        assertNotNull("the podcast was not opened", player);
        assertEquals(AudioPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("a201", player.getStringExtra("VIDEOID"));
        // The holder is fetched again on each poll, because a rebind can give position 2 a
        // different one; a white background means the notification is now read.
        assertTrue(LoginFlow.waitFor(() -> {
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(2);
            return row != null && background(row) == ContextCompat.getColor(home, R.color.white);
        }, 15000));

        // Back from the player, the bell counts one fewer.
        controller.pause().resume();
        assertTrue("badge " + NotificationFlow.badge(home).getText(), LoginFlow.waitFor(() -> "11".equals(NotificationFlow.badge(home).getText().toString()), 15000));
    }

    @Test
    public void aPushWhileTheListIsOpenShowsTheNotificationTheServerThenLists() throws InterruptedException {
        HomeActivity home = NotificationFlow.home(HomeFlow.logIn("demo", "Demo@1234")).get();
        home.itemNotif.getActionView().performClick();
        assertTrue(LoginFlow.waitFor(() -> HomeFlow.current(home) instanceof NotificationFragment, 5000));
        NotificationFragment list = (NotificationFragment) HomeFlow.current(home);
        assertTrue(LoginFlow.waitFor(() -> list.notificationListAdapter.getItemCount() == 10, 15000));

        // The server must know n13 before the push arrives, since the list the app reloads comes
        // from the server.
        server.addNotification("n13", "Quarterly results", "See how your team did.");
        // The messaging service gets the push on a worker thread, as the device hands it over.
        MyFirebaseMessagingService service = MyFirebaseMessagingServiceTest.service();
        // onMessageReceived runs off the main thread, as on a device, and join makes sure it has
        // returned before the list is polled.
        Thread delivery = new Thread(() -> service.onMessageReceived(MyFirebaseMessagingServiceTest.appPush("n13", "Quarterly results", "See how your team did.")));
        delivery.start();
        delivery.join();

        RecyclerView rows = home.findViewById(R.id.rvNotification);
        // Only the children laid out on screen are scanned, so the new notification has to be
        // among the visible rows.
        assertTrue(LoginFlow.waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if ("Quarterly results".equals(((TextView) rows.getChildAt(i).findViewById(R.id.tvNotificationTitle)).getText().toString())) {
                    return true;
                }
            }
            return false;
        }, 15000));
    }

    @Test
    public void aLinkInANotificationCarriesTheSessionOnlyToTheAppsServer() {
        HomeActivity home = NotificationFlow.home(HomeFlow.logIn("demo", "Demo@1234")).get();
        String token = AppSharedPref.getString(home, "apiToken", "");

        assertEquals(token, tapLink(home, "http://127.0.0.1:" + server.port() + "/page").getQueryParameter("mToken"));
        // A link to another host gets no token.
        assertNull(tapLink(home, "https://elsewhere.example/page").getQueryParameter("mToken"));
    }

    /** Shows a notification whose text is one link, taps the link and gives the page it opens. */
    private static Uri tapLink(HomeActivity home, String link) {
        // The notification has only its description set, and it is parsed from JSON the way a
        // server response is.
        JsonObject json = new JsonObject();
        json.addProperty("notificationDesc", "<a href=\"" + link + "\">open</a>");
        NotificationListAdapter adapter = new NotificationListAdapter(home,
                Collections.singletonList(new Gson().fromJson(json, NotificationResponse.class)), null);
        NotificationListAdapter.NotificationHolder row = adapter.onCreateViewHolder(new FrameLayout(home), 0);
        adapter.onBindViewHolder(row, 0);
        TextView text = row.itemView.findViewById(R.id.tvDescription);
        // The TextView needs a layout before its movement method can map a touch to a character
        // offset; width 500 and an unspecified height let the text fit.
        text.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        text.layout(0, 0, 500, text.getMeasuredHeight());
        // An ACTION_UP at (1, 1) lands on the first character, inside the link, so the text's
        // movement method handles it as a tap on the link.
        text.getMovementMethod().onTouchEvent(text, (Spannable) text.getText(), MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // The page that was opened is read from the url_path extra of the next activity the home
        // activity started.
        return Uri.parse(shadowOf(home).getNextStartedActivity().getStringExtra("url_path"));
    }

    /**
     * The holder at that position must already exist, or this throws.
     */
    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * The row's background is a ColorDrawable, and its color tells a read row from an unread one.
     */
    private static int background(RecyclerView.ViewHolder row) {
        return ((ColorDrawable) row.itemView.findViewById(R.id.notificationParentLayout).getBackground()).getColor();
    }
}
