/*
 * Most tests log in as the seeded demo user through HomeFlow.logInToHome, wait for the drawer menu
 * where they need it, and then drive the drawer, toolbar, dialogs and fragments of the resulting
 * HomeActivity. Screen changes are read through HomeFlow.current, and started activities through
 * LoginFlow.awaitStarted. Server state is checked by calling ApiServiceManager directly with the
 * token kept in shared preferences. Two tests first restart the backend with an edited seed, and
 * asynchronous results are polled with LoginFlow.waitFor and a timeout.
 */
package com.calrilin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.R;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.home.model.MainMenuItem;
import com.calrilin.journeyinduction.RewardWorkWebViewActivity;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.ChangePasswordFragment;
import com.calrilin.login.LoginActivity;
import com.calrilin.login.LoginFlow;
import com.calrilin.login.LoginRepository;
import com.calrilin.network.ApiServiceManager;
import com.calrilin.shareexpertise.ShareVideoListFragment;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home screen as a new user meets it after login, against the replacement backend.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends BackendTestBase {

    @Test
    public void showsTheHomeTabOfTheUsersUi() {
        HomeActivity home = HomeFlow.logInToHome("demo", "Demo@1234");

        // The demo user has the new UI: the web dashboard with the Home / Search / Explore tabs.
        assertEquals("com.calrilin.NewUiFragment", HomeFlow.current(home).getClass().getName());
        // The new UI shows its own layout and hides the old one.
        assertEquals(View.VISIBLE, home.layNew.getVisibility());
        assertEquals(View.GONE, home.layOld.getVisibility());
        // Home keeps the user's full name for the profile screen and the initials avatar.
        assertEquals("Demo User", AppSharedPref.getString(home, "key_name", ""));
    }

    @Test
    public void theDrawerListsTheServersMenuAndItsRowsOpenTheirScreens() throws Exception {
        HomeActivity home = HomeFlow.logInToHome("demo", "Demo@1234");

        // The menu arrives from the server after login, so it is awaited before the adapter is
        // read.
        assertTrue(HomeFlow.awaitMenu(home, 10));
        ExpandableListAdapter adapter = HomeFlow.drawerMenu(home).getExpandableListAdapter();
        List<String> rows = new ArrayList<>();
        // Collects the group names in adapter order, so the list below checks both names and their
        // order.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            rows.add(((MainMenuItem) adapter.getGroup(i)).getMenuName());
        }
        assertEquals(Arrays.asList("Home", "Courses", "Sales", "Share expertise", "My downloads", "Recently viewed",
                "Watch later", "My notifications", "Change credential", "Logout"), rows);
        // Group 1, Courses, has six sub rows.
        assertEquals(6, adapter.getChildrenCount(1));
        // The server's own logout row replaces the pinned one.
        assertEquals(View.GONE, home.findViewById(R.id.llLogoutParent).getVisibility());

        // Courses is expanded first so that its child row can be tapped.
        HomeFlow.tapRow(home, "Courses");
        HomeFlow.tapChildRow(home, "Courses", "My assigned courses");
        assertEquals("com.calrilin.home.HomeFragmentNewUi", HomeFlow.current(home).getClass().getName());
        // The child row's menu type reaches the list fragment as its menu_type argument.
        assertEquals("FRC", HomeFlow.current(home).getArguments().getString("menu_type"));

        HomeFlow.tapRow(home, "Watch later");
        // Watch later opens a list with template code 106.
        assertEquals("106", HomeFlow.current(home).getArguments().getString("templete_code"));

        // Share expertise: the consent page while the server asks for consent, then the list under the row's name.
        HomeFlow.tapRow(home, "Share expertise");
        // The first tap starts the consent web page instead of opening the list.
        Intent consent = LoginFlow.awaitStarted(15000);
        assertEquals(RewardWorkWebViewActivity.class.getName(), consent.getComponent().getClassName());
        Uri consentPage = Uri.parse(consent.getStringExtra("url_path"));
        // Posts the page's mToken to /consent on the same server; resolving the absolute path
        // /consent against the page URL keeps its scheme, host and port and drops its path and
        // query.
        assertEquals(200, LoginFlow.request(new URL(new URL(consentPage.toString()), "/consent").toString(),
                "token=" + consentPage.getQueryParameter("mToken")).code);
        // After consent is recorded, the same row opens the shared expertise list, titled with the
        // row's name.
        HomeFlow.tapRow(home, "Share expertise");
        assertTrue(LoginFlow.waitFor(() -> HomeFlow.current(home) instanceof ShareVideoListFragment, 15000));
        assertEquals("Share expertise", home.tvDistrubution.getText().toString());

        HomeFlow.tapRow(home, "Change credential");
        assertTrue(HomeFlow.current(home) instanceof ChangePasswordFragment);

        // The profile area in the drawer starts UserProfileActivity.
        home.findViewById(R.id.lay_profile).performClick();
        Intent profile = LoginFlow.awaitStarted(5000);
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
    }

    @Test
    public void changingThePasswordNeedsTheRightCurrentOneAndTheNewOneLogsIn() {
        HomeActivity home = HomeFlow.logInToHome("demo", "Demo@1234");
        assertTrue(HomeFlow.awaitMenu(home, 10));
        HomeFlow.tapRow(home, "Change credential");
        ChangePasswordFragment form = (ChangePasswordFragment) HomeFlow.current(home);
        View view = form.getView();

        // A wrong current password leaves the form open and shows the mismatch toast.
        fill(view, "Wrong@1234", "Newpass@123", "Newpass@123");
        assertTrue(LoginFlow.waitFor(() -> home.getString(R.string.old_password_not_match)
                .equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertTrue(HomeFlow.current(home) instanceof ChangePasswordFragment);

        // The right current password changes it, and the form is then replaced.
        fill(view, "Demo@1234", "Newpass@123", "Newpass@123");
        assertTrue(LoginFlow.waitFor(() -> home.getString(R.string.pass_change_success)
                .equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertTrue(LoginFlow.waitFor(() -> !(HomeFlow.current(home) instanceof ChangePasswordFragment), 5000));
        // The remembered password is the old one, so it is forgotten.
        assertEquals("", AppSharedPref.getPass(home, "user_password", ""));

        logOut(home);
        // The logout starts LoginActivity, and building it from that same intent keeps whatever
        // the app put on it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginFlow.awaitStarted(15000)).setup().get();
        // Signing in with the new password reaches home, which shows the server stored the change.
        LoginFlow.signIn(login, "demo", "Newpass@123");
        Intent next = LoginFlow.awaitStarted(15000);
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theToolbarCountsShowTheServersNumbers() throws Exception {
        // A journey user (metcoins are counted for journey users) without a direct journey.
        server.stop();
        // Replaces the server started for the test with one whose first seeded user carries a
        // flags object; the token and user read below come from this server.
        server = LoginFlow.startBackendWith(seed -> {
            JsonObject flags = new JsonObject();
            flags.addProperty("is_viex", "1");
            flags.addProperty("dj", "0");
            seed.getAsJsonArray("users").get(0).getAsJsonObject().add("flags", flags);
        });
        HomeActivity home = HomeFlow.logInToHome("demo", "Demo@1234");
        // The expected numbers come from the same endpoints the app calls, with the stored token
        // and the logged-in user.
        String token = AppSharedPref.getString(home, "apiToken", "");
        LoginEntity user = LoginRepository.getInstance().getLoggedInUser();
        int metcoins = ApiServiceManager.getUserMetCoins(token, "demo").execute().body().getData().getTotalMetcoins();
        int unread = ApiServiceManager.getNotifCount(user.getUserId(), token).execute().body().getCount();
        // Both must be non-zero, so a blank or zero count cannot match by chance.
        assertTrue(metcoins > 0);
        assertTrue(unread > 0);

        TextView metcoinView = home.findViewById(R.id.tvMetcoin);
        // The metcoin text is set after the app's own request returns, so it is polled.
        assertTrue(LoginFlow.waitFor(() -> String.valueOf(metcoins).equals(metcoinView.getText().toString()), 15000));
        assertEquals(View.VISIBLE, home.findViewById(R.id.llMetcoinParent).getVisibility());

        assertNotNull(home.itemNotif);
        // The count badge lives in the action view of the notification menu item.
        TextView badge = home.itemNotif.getActionView().findViewById(R.id.notificationCount);
        assertTrue(LoginFlow.waitFor(() -> String.valueOf(unread).equals(badge.getText().toString()), 15000));
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Unread notifications start the reminder alarm.
        assertNotNull(shadowOf((AlarmManager) home.getApplication().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }

    @Test
    public void leavingTheNotificationsAfterReadingOneLowersTheBellsCount() {
        HomeActivity home = HomeFlow.logInToHome("demo", "Demo@1234");
        // The seeded demo user starts with 12 unread notifications, and the bell shows that count.
        assertTrue(LoginFlow.waitFor(() -> "12".equals(bellCount(home)), 15000));

        home.itemNotif.getActionView().performClick();
        // Waits until row 2 has a view holder, since the list loads from the server and binds its
        // rows later.
        assertTrue(LoginFlow.waitFor(() -> home.findViewById(R.id.rvNotification) != null
                && ((RecyclerView) home.findViewById(R.id.rvNotification)).findViewHolderForAdapterPosition(2) != null, 15000));
        // The podcast notification (unread) opens in the player and is marked read on the server.
        ((RecyclerView) home.findViewById(R.id.rvNotification)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.notificationParentLayout).performClick();
        // An activity is started for the tapped notification; only that a start happened is
        // checked.
        assertNotNull(LoginFlow.awaitStarted(15000));
        String token = AppSharedPref.getString(home, "apiToken", "");
        String userId = LoginRepository.getInstance().getLoggedInUser().getUserId();
        // Opening the unread notification marks it read, so the server's unread count falls from
        // 12 to 11.
        assertTrue(LoginFlow.waitFor(() -> unreadOnServer(userId, token) == 11, 15000));

        // Back to home without the screen pausing: the bell shows the new count.
        home.onBackPressed();
        // Returning to home refreshes the bell to the server's new count.
        assertTrue(LoginFlow.waitFor(() -> "11".equals(bellCount(home)), 15000));
    }

    @Test
    public void logoutFromTheDrawerReturnsToLogin() {
        HomeActivity home = HomeFlow.logInToHome("demo", "Demo@1234");
        assertTrue(HomeFlow.awaitMenu(home, 10));

        logOut(home);

        Intent next = LoginFlow.awaitStarted(15000);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logout finishes home and clears both the logged-in user row and the stored API token.
        assertTrue(home.isFinishing());
        assertNull(LoginRepository.getInstance().getLoggedInUser());
        assertEquals("", AppSharedPref.getString(home, "apiToken", ""));
    }

    @Test
    public void aDeepLinkOpensItsListAndAPushTapOpensTheNotifications() {
        HomeActivity home = HomeFlow.logInToHome("demo", "Demo@1234");
        home.finish();

        // A browser link carried through the splash screen: the list of its menu type, the item marked.
        Intent link = new Intent(home, HomeActivity.class).setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .putExtra("submenuType", "FRC").putExtra("acl_sub_menu_name", "My assigned courses")
                .putExtra("videoId", "s501");
        // setup() runs the activity's create, start and resume with the link intent.
        HomeActivity linked = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        LoginFlow.waitFor(() -> true, 0);
        // The link's submenu type and video id reach the opened list as its menu_type and videoId
        // arguments.
        assertEquals("FRC", HomeFlow.current(linked).getArguments().getString("menu_type"));
        assertEquals("s501", HomeFlow.current(linked).getArguments().getString("videoId"));

        // A tapped push message: the notifications, with the message to open.
        Intent push = new Intent(home, HomeActivity.class).putExtra("is_from_notification_click", true)
                .putExtra("key_notification_id", "n03");
        HomeActivity fromPush = Robolectric.buildActivity(HomeActivity.class, push).setup().get();
        LoginFlow.waitFor(() -> true, 0);
        // The push extras open the notification fragment instead of the default home tab.
        assertEquals("com.calrilin.notification.NotificationFragment", HomeFlow.current(fromPush).getClass().getName());
    }

    /**
     * Reads the badge text from the action view of the notification menu item.
     */
    private static String bellCount(HomeActivity home) {
        return ((TextView) home.itemNotif.getActionView().findViewById(R.id.notificationCount)).getText().toString();
    }

    /**
     * execute() throws a checked exception that the waitFor lambda cannot pass on, so any failure
     * is rethrown as an AssertionError and fails the test.
     */
    private static int unreadOnServer(String userId, String token) {
        try {
            return ApiServiceManager.getNotifCount(userId, token).execute().body().getCount();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps Logout in the drawer and confirms. */
    private static void logOut(HomeActivity home) {
        // Logout asks for confirmation; the latest dialog must be a showing AlertDialog before its
        // positive button is clicked.
        HomeFlow.tapRow(home, "Logout");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Fills the current, new and confirm fields and submits; idling the main looper runs the work
     * the click posted before the caller checks anything.
     */
    private static void fill(View form, String current, String newPassword, String confirm) {
        ((EditText) form.findViewById(R.id.et_user_pass)).setText(current);
        ((EditText) form.findViewById(R.id.et_user_new_pass)).setText(newPassword);
        ((EditText) form.findViewById(R.id.et_user_cnfrm_pass)).setText(confirm);
        form.findViewById(R.id.btn_login).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
