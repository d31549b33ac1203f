/*
 * Tests sign-in on the login screen against the replacement backend. openLogin starts the app,
 * grants what the first screen asks for and takes the LoginActivity that follows. signIn types a
 * name and password and submits them. The tests check the alert text, which activity starts next
 * and what is stored: the logged-in user, the remembered name and password, and the server's
 * strings. They also cover the dialogs that can come between login and home: the disclaimer,
 * deleting another user's downloads, and the update prompt. Several tests restart the backend with
 * an altered seed before anyone signs in.
 */
package com.calrilin.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.database.AppDatabase;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in with user name and password against the replacement backend's users.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends BackendTestBase {

    private LoginActivity openLogin() {
        // Permissions are granted on the first screen the app starts, before the login screen
        // follows.
        LoginFlow.allowRequestedPermissions(LoginFlow.startApp());
        return LoginFlow.next(LoginActivity.class);
    }

    private static String alertOf(LoginActivity login) {
        // The alert view holds the current validation or server message; it stays empty until one
        // arrives.
        return ((TextView) login.findViewById(R.id.alert_msg)).getText().toString();
    }

    @Test
    public void anEmptyFieldShowsTheAlert() {
        LoginActivity login = openLogin();

        // An empty name is caught on the screen itself: the alert and a toast show the same
        // enter_user_name text.
        LoginFlow.signIn(login, "", "secret");
        assertEquals(login.getString(R.string.enter_user_name), alertOf(login));
        assertEquals(login.getString(R.string.enter_user_name), ShadowToast.getTextOfLatestToast());

        // A password of a single space is treated as missing, so the password alert shows.
        LoginFlow.signIn(login, "demo", " ");
        assertEquals(login.getString(R.string.enter_password), alertOf(login));
        // After both rejected attempts, no screen starts within 300 ms.
        assertNull(LoginFlow.awaitStarted(300));
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndStays() {
        LoginActivity login = openLogin();

        LoginFlow.signIn(login, "demo", "not-the-password");

        // The alert stays empty until the server answers, so the test waits for any text before
        // comparing it with the generic message.
        assertTrue(LoginFlow.waitFor(() -> !alertOf(login).isEmpty(), 15000));
        assertEquals(login.getString(R.string.login_generic_msg), alertOf(login));
        assertFalse(login.isFinishing());
        assertNull(LoginFlow.awaitStarted(300));
        // A failed login leaves the repository with no logged-in user.
        assertNull(LoginRepository.getInstance().getLoggedInUser());
    }

    @Test
    public void theRightPasswordStoresTheUserAndOpensHome() {
        LoginActivity login = openLogin();

        LoginFlow.signIn(login, "demo", "Demo@1234");

        Intent next = LoginFlow.awaitStarted(15000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The check fails if the extra is missing, because the default 0 differs from the 101 that
        // login puts on the home intent.
        assertEquals(101, next.getIntExtra("caller_type", 0));
        assertTrue(login.isFinishing());
        LoginEntity user = LoginRepository.getInstance().getLoggedInUser();
        assertEquals("demo", user.getUserName());
        assertEquals("u1001", user.getUserId());
        assertFalse(user.getApiToken().isEmpty());
        // Remembered for the next sign-in.
        assertEquals("demo", AppSharedPref.getUserName(login, "user_name", ""));
        assertEquals("Demo@1234", AppSharedPref.getPass(login, "user_password", ""));
        // Kept encrypted.
        assertNotEquals("Demo@1234", login.getSharedPreferences("my_user_prefrence", Context.MODE_PRIVATE)
                .getString("user_password", null));
        // The server's UI strings for the user are saved for the screens.
        assertEquals("Please wait...", DAPApplication.getStringByKey("please_wait"));
    }

    @Test
    public void aLoginWithNoServerStringsStillOpensHome() throws Exception {
        server.stop();
        // The default backend is replaced by one whose seed has an empty strings object, so the
        // login answer carries no UI strings, and home must still open.
        server = LoginFlow.startBackendWith(seed -> seed.add("strings", new JsonObject()));

        Intent next = LoginFlow.logInFromStart("demo", "Demo@1234");

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theUserIsLoggedIntoChatWhenTheServerEnablesIt() throws Exception {
        server.stop();
        // Turning on the chat flag in the seed's defaults makes the app register the user with the
        // chat library after login.
        server = LoginFlow.startBackendWith(seed -> seed.getAsJsonObject("defaults").getAsJsonObject("flags").addProperty("chat", "1"));

        Intent next = LoginFlow.logInFromStart("demo", "Demo@1234");

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        MobiComUserPreference chatUser = MobiComUserPreference.getInstance(RuntimeEnvironment.getApplication());
        // Registration finishes asynchronously, so the test polls isRegistered for up to 5 s
        // before checking the id and the display name.
        assertTrue(LoginFlow.waitFor(chatUser::isRegistered, 5000));
        assertEquals("demo", chatUser.getUserId());
        assertEquals("Demo User", chatUser.getDisplayName());
    }

    @Test
    public void aFirstSpanishLoginShowsTheDisclaimerAndAgreeingOpensHome() {
        LoginActivity login = openLogin();

        LoginFlow.signIn(login, "maria", "Maria@1234");

        // Other dialogs may show first, so the test waits for the one that has btnAgree, the
        // disclaimer.
        assertTrue(LoginFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnAgree) != null, 15000));
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) disclaimer.findViewById(R.id.txtDisclaimer)).getText().toString().contains("help.desk@mail.example"));
        // Until the user agrees, home does not start.
        assertNull(LoginFlow.awaitStarted(300));

        disclaimer.findViewById(R.id.btnAgree).performClick();

        Intent next = LoginFlow.awaitStarted(15000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // After the user agrees, the stored user is no longer marked as logging in for the first
        // time.
        assertFalse(LoginRepository.getInstance().getLoggedInUser().isFirstTimeLoggedIn());
    }

    @Test
    public void anotherUsersDownloadsAreDeletedWhenTheUserAgrees() {
        // A download owned by u9999 rather than demo's u1001 is inserted before the app starts, so
        // the login finds another user's data.
        RecomendedVideoResponse download = new RecomendedVideoResponse();
        download.setId("v101");
        download.setTitle("Downloaded by someone else");
        download.setUserId("u9999");
        AppDatabase.getAppDatabase().myDownloadsDao().insert(download);
        LoginActivity login = openLogin();

        LoginFlow.signIn(login, "demo", "Demo@1234");

        assertTrue(LoginFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.deleteIt) != null, 15000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.delete_user_data_alert),
                ((TextView) dialog.findViewById(R.id.dialogText)).getText().toString());

        // Choosing deleteIt removes that row and then goes on to home.
        dialog.findViewById(R.id.deleteIt).performClick();

        Intent next = LoginFlow.awaitStarted(15000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertNull(AppDatabase.getAppDatabase().myDownloadsDao().getMediaById("v101"));
    }

    @Test
    public void theWelcomeVideoComesBeforeHomeWhenItIsDue() {
        Intent next = LoginFlow.logInFromStart("welcome", "Welcome@1234");

        assertEquals(AudioVideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        // The player is built from the intent login started and is closed at once, which must lead
        // to home within 5 s.
        AudioVideoPlayerActivity player = Robolectric.buildActivity(AudioVideoPlayerActivity.class, next).setup().get();
        player.findViewById(R.id.close_btn).performClick();
        Intent home = LoginFlow.awaitStarted(5000);
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void aNewerAppOnTheServerAsksForTheUpdate() throws Exception {
        // A backend whose data file names a newer Android version than this app's 4.6.
        server.stop();
        // The seed's appVersion for android is raised to 9.0, above the app's own version.
        server = LoginFlow.startBackendWith(seed -> seed.getAsJsonObject("appVersion").addProperty("android", "9.0"));

        LoginActivity login = openLogin();

        // The update dialog is recognised as a showing dialog that has a dialogText view; its text
        // must name the server's version.
        assertTrue(LoginFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialogText) != null, 15000));
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) update.findViewById(R.id.dialogText)).getText().toString().contains("9.0"));
        assertEquals(login.getString(R.string.app_update), ((TextView) update.findViewById(R.id.deleteIt)).getText().toString());

        // Declining the update finishes the login screen instead of continuing.
        update.findViewById(R.id.no_button).performClick();

        assertTrue(login.isFinishing());
    }
}
