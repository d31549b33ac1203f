/*
 * Covers the launcher screen's routing, with LoginFlow driving each activity and the replacement
 * backend answering. Most tests start the splash through startApp, which sets release-keys build
 * tags. The root test builds the splash itself so that its test-keys tags stay. State left by an
 * earlier start in the same test, such as the granted permissions or the user in LoginRepository,
 * decides where a later start goes.
 */
package com.calrilin.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

import com.calrilin.R;
import com.calrilin.SplashActivity;
import com.calrilin.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the launcher screen routes a new install to login (after the start-up permissions),
 * stops on a rooted device, and takes a logged-in user straight home.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends BackendTestBase {

    @Test
    public void newInstallShowsSplashAsksThePermissionsThenLogin() {
        SplashActivity splash = LoginFlow.startApp();

        assertEquals(splash.getString(R.string.login_top_text), ((TextView) splash.findViewById(R.id.text)).getText().toString());
        // Both start-up permissions are asked together, in this order.
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // Nothing happens before the user answers.
        assertNull(LoginFlow.awaitStarted(300));

        // Both permissions are granted in one onRequestPermissionsResult call, as one tap on
        // Allow.
        LoginFlow.allowRequestedPermissions(splash);

        LoginFlow.next(LoginActivity.class);
        // The splash finishes once it has started login.
        assertTrue(splash.isFinishing());
        // One login screen, not one per granted permission.
        assertNull(LoginFlow.awaitStarted(300));
    }

    @Test
    public void deniedPermissionsStillLeadToLoginWhetherAskedAgainOrSentToSettings() {
        SplashActivity splash = LoginFlow.startApp();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // This holds one result for each of the two permissions asked at start.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        for (String permission : asked) {
            // A true rationale means the user may still be asked again; the splash must go to
            // login anyway.
            shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        splash.onRequestPermissionsResult(100, asked, denied);
        LoginFlow.next(LoginActivity.class);

        // Denied for good: one dialog offers the settings screen, and coming back from it goes on.
        for (String permission : asked) {
            shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        // A fresh splash is needed because the first one finished; the rationale is now false for
        // each permission.
        splash = LoginFlow.startApp();
        // The dialog count is taken before the denial, because dialogs shown earlier stay in the
        // shown list.
        int dialogs = ShadowDialog.getShownDialogs().size();
        splash.onRequestPermissionsResult(100, asked, denied);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = LoginFlow.awaitStarted(1000);
        // The settings screen answers RESULT_CANCELED, as it does when the user presses back, and
        // login must still follow.
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        LoginFlow.next(LoginActivity.class);
    }

    @Test
    public void rootedDeviceShowsTheRootDialogAndGoesNoFurther() {
        // A build signed with test keys, as custom and rooted systems are: RootBeer reports it rooted.
        ShadowBuild.setTags("test-keys");
        // This is built directly, not through startApp, which would overwrite the tags with
        // release-keys.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.root_device_msg),
                ((TextView) dialog.findViewById(R.id.dialogText)).getText().toString());
        // The root check stops the splash before it asks for any permission.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertNull(LoginFlow.awaitStarted(500));

        // Tapping no_button finishes the activity and starts nothing.
        dialog.findViewById(R.id.no_button).performClick();

        assertTrue(splash.isFinishing());
        assertNull(LoginFlow.awaitStarted(300));
    }

    @Test
    public void startingAgainWhileLoggedInGoesStraightToHome() {
        // Granting the permissions and signing in as demo leaves a logged-in user for the second
        // start.
        Intent afterLogin = LoginFlow.logInFromStart("demo", "Demo@1234");
        assertEquals(HomeActivity.class.getName(), afterLogin.getComponent().getClassName());

        SplashActivity splash = LoginFlow.startApp();

        Intent next = LoginFlow.awaitStarted(15000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The splash marks this route with caller_type 101. The default of 0 makes the check fail
        // when the extra is missing.
        assertEquals(101, next.getIntExtra("caller_type", 0));
        assertTrue(splash.isFinishing());
        // The permissions were granted at the first start.
        assertNull(shadowOf(splash).getLastRequestedPermission());
    }

    @Test
    public void sessionTheServerNoLongerKnowsSendsTheUserBackToLogin() {
        LoginFlow.logInFromStart("demo", "Demo@1234");
        // A new backend knows none of the old sessions: it answers status "4".
        server.stop();
        // startBackend also points the app at the new port and rebuilds the network client.
        server = LoginFlow.startBackend();

        LoginFlow.startApp();

        Intent next = LoginFlow.awaitStarted(15000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The stale user must be cleared, not only routed away from.
        assertNull(LoginRepository.getInstance().getLoggedInUser());
    }
}
