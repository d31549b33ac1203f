/*
 * The launch test walks the app screen by screen: each pass lets the user act on the current
 * activity, waits for the next started intent, builds that activity from it and prints it, until
 * nothing new starts or the home screen is reached. The screen counter is the only state shared
 * between passes; it numbers the screenshots.
 */
package com.calrilin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calrilin.home.HomeActivity;
import com.calrilin.login.LoginActivity;
import com.calrilin.login.LoginFlow;
import com.calrilin.login.ShadowRootBeerConst;
import com.calrilin.termcondition.TermConditionWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The app started as Android starts it, under Robolectric: the launcher activity (SplashActivity)
 * on the emulated device (release keys; its folders and shell for the root check, as the tests
 * have them: robolectric.properties), then each activity it starts, in turn. Each screen's view tree is
 * printed, and a PNG written to target/screenshots where native graphics run. The user allows the
 * start-up permissions; with launch.user and launch.password set, the user signs in on the login
 * screen (and accepts pending terms) on to the home screen.
 * Run by LaunchMain; its name keeps it out of surefire's default test includes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    /**
     * Counts the screens shown so far; show increments it before naming the PNG, so the first file
     * name starts with "1-".
     */
    private int screen;

    @Test
    public void launch() throws Exception {
        String baseUrl = System.getProperty("calrilin.base.url");
        // Only when the property is set is the app pointed at another backend.
        if (baseUrl != null) {
            LoginFlow.useBackend(baseUrl);
        }
        String user = System.getProperty("launch.user");
        String password = System.getProperty("launch.password");

        Activity activity = LoginFlow.startApp();
        showRootCheck();
        show(activity);
        while (true) {
            // Records whether the user did something on this screen, so a screen that stays can be
            // printed again in its new state.
            boolean acted = false;
            if (LoginFlow.allowRequestedPermissions(activity)) {
                System.out.println("(the user allows the permissions asked for)");
            }
            if (activity instanceof LoginActivity && user != null) {
                System.out.println("(the user signs in as " + user + ")");
                LoginFlow.signIn((LoginActivity) activity, user, password);
                // Cleared after one sign-in, so coming back to the login screen does not sign in
                // again.
                user = null;
                acted = true;
            } else if (activity instanceof TermConditionWebViewActivity && password != null) {
                System.out.println("(the user accepts the terms)");
                LoginFlow.acceptTermsOnPage((TermConditionWebViewActivity) activity);
                acted = true;
            }
            Intent next = LoginFlow.awaitStarted(10000);
            // No new screen yet may mean a dialog is waiting: with a login requested, agreeing to
            // it earns one more wait.
            if (next == null && password != null && answerDialog()) {
                next = LoginFlow.awaitStarted(10000);
            }
            if (next == null) {
                // An acted-on screen is shown again so the output has what the user's action
                // changed.
                if (acted) {
                    show(activity);
                }
                System.out.println("Stays on " + activity.getClass().getSimpleName());
                break;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            System.out.println(activity.getClass().getSimpleName() + " -> " + cls.getSimpleName());
            activity = Robolectric.buildActivity(cls, next).setup().get();
            // The condition never holds, so the wait only lets time pass: 3000 on the home screen,
            // 1000 elsewhere.
            LoginFlow.waitFor(() -> false, activity instanceof HomeActivity ? 3000 : 1000);
            show(activity);
            if (activity instanceof HomeActivity) {
                break;
            }
        }
    }

    /** The root check on the emulated device: the folders RootBeer searched, and what the app made of it. */
    private static void showRootCheck() {
        // Prints the emulated root folder and its listing next to the build tags, then reads the
        // app's verdict from the latest dialog: one that is showing means the device was refused.
        File device = ShadowRootBeerConst.deviceFolder("/");
        System.out.println("(root check: build tags " + Build.TAGS + "; RootBeer searched the device's folders in " + device
                + " " + Arrays.toString(device.list()) + ")");
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println(dialog != null && dialog.isShowing()
                ? "(the app refuses the device: \"" + ((TextView) dialog.findViewById(R.id.dialogText)).getText() + "\")"
                : "(the device is not rooted: the app goes on)");
    }

    /** A signing-in user agrees to the first-login disclaimer or to deleting other users' data. */
    private static boolean answerDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        // The first-login disclaimer has btnAgree, the delete-data dialog deleteIt; a missing or
        // hidden button means there is nothing to agree to.
        View agree = dialog.findViewById(R.id.btnAgree);
        if (agree == null) {
            agree = dialog.findViewById(R.id.deleteIt);
        }
        if (agree == null || agree.getVisibility() != View.VISIBLE) {
            return false;
        }
        TextView message = dialog.findViewById(R.id.dialogText);
        // Prints the dialog's message, or the button's own text when the dialog has no dialogText.
        System.out.println("(the user agrees: \"" + (message != null ? message.getText() : ((TextView) agree).getText()) + "\")");
        agree.performClick();
        return true;
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // 720 by 1280 pixels is the configured 360dp by 640dp at xhdpi's 2x density; measure and
        // layout must run before dump and draw so sizes and positions are filled in.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        screen++;
        System.out.println("=== " + activity.getClass().getName());
        dump(root, "");
        // Boolean.getBoolean reads the system property, which LaunchMain sets true only under
        // native graphics.
        if (Boolean.getBoolean("launch.screenshots")) {
            Bitmap bmp = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File out = new File("target/screenshots/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
            out.getAbsoluteFile().getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("Screenshot: " + out.getAbsolutePath());
        }
    }

    private static void dump(View v, String indent) {
        // A GONE view is skipped with its whole subtree; INVISIBLE ones are still printed.
        if (v.getVisibility() == View.GONE) {
            return;
        }
        // The resource name is looked up only for views with an id and resources.
        String id = v.getId() != View.NO_ID && v.getResources() != null ? safeName(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\""
                : v instanceof WebView ? " url=" + shadowOf((WebView) v).getLastLoadedUrl() : "";
        // Bounds are the view's left and top inside its parent, then its laid-out size.
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String safeName(View v) {
        try {
            // Ids made in code have no entry name; the lookup then throws and the view prints
            // without one.
            return " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "";
        }
    }
}
