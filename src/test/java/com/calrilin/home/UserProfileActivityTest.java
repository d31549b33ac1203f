/*
 * Checks the profile screen opened from the drawer header: a gallery photo goes through the crop
 * screen, is shown on the profile, is uploaded on save and is read back from the server pixel by
 * pixel. The photo picker and crop screen are driven through Robolectric's started-for-result
 * intents, with each result fed back to the profile by hand. ShadowImageDecoderFromFile is
 * installed so that a file Uri set on the preview ImageView decodes into a real bitmap. A second
 * test checks the initials shown for one-word and empty names.
 */
package com.calrilin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrilin.R;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * The profile screen opened from the drawer header: a picked photo is cropped, uploaded and shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImageDecoderFromFile.class)
public class UserProfileActivityTest extends BackendTestBase {

    /**
     * Signs in as the demo user, taps the drawer header and builds the profile activity from the
     * intent that tap started, so the screen gets the same extras Home gives it.
     */
    private UserProfileActivity openProfile() {
        HomeActivity home = HomeFlow.logInToHome("demo", "Demo@1234");
        home.findViewById(R.id.lay_profile).performClick();
        Intent intent = LoginFlow.awaitStarted(5000);
        assertEquals(UserProfileActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
    }

    @Test
    public void aPickedAndCroppedPhotoIsUploadedAndShown() throws Exception {
        UserProfileActivity profile = openProfile();
        // Gallery access is granted up front so that choosing the gallery goes on to the picker
        // intent and no permission request is made.
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        // The picker: choose from the gallery.
        profile.findViewById(R.id.tvClick).performClick();
        assertTrue(LoginFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        // Item 1 of the chooser dialog is the gallery choice; the started intent must then be
        // ACTION_GET_CONTENT.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());

        // The gallery hands back a photo; the crop screen opens on it. Its square crop, centred on
        // 80 % of the photo, is red on the left and green on the right; the rest is blue.
        File photo = new File(profile.getCacheDir(), "picked.png");
        // The crop is 80 % of the 200-pixel height, 160 pixels square and centred: x runs from
        // (300 - 160) / 2 = 70 to 230, y from 20 to 180, so red fills x 70 to 150 and green fills
        // x 150 to 230.
        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        Graphics paint = image.getGraphics();
        paint.setColor(Color.BLUE);
        paint.fillRect(0, 0, 300, 200);
        paint.setColor(Color.RED);
        paint.fillRect(70, 20, 80, 160);
        paint.setColor(Color.GREEN);
        paint.fillRect(150, 20, 80, 160);
        ImageIO.write(image, "png", photo);
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());

        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // Pressing crop makes the crop screen set RESULT_OK with the cropped image, which is
        // handed back to the profile as the crop request's result.
        cropButton(cropScreen).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        // Runs the posted main-thread work so the preview has loaded the cropped picture before
        // its drawable is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((ImageView) profile.findViewById(R.id.showslectimagecircle)).getDrawable() instanceof BitmapDrawable);

        // The picker and crop screens started so far are done with.
        while (shadowOf(profile.getApplication()).getNextStartedActivity() != null) {
        }

        // Save needs the consent box.
        profile.findViewById(R.id.btsave).performClick();
        // Without the disclaimer box ticked, save only shows this toast and starts nothing.
        assertEquals("Please Check Disclaimer.", ShadowToast.getTextOfLatestToast());
        profile.findViewById(R.id.ivselect).performClick();
        profile.findViewById(R.id.btsave).performClick();

        Intent home = LoginFlow.awaitStarted(15000);
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        String userImage = AppSharedPref.getString(profile, "user_image", "");
        // The saved user_image is the server's url for the upload, so the test reads the picture
        // back from that address instead of trusting the preview.
        assertTrue(userImage, userImage.startsWith("http://127.0.0.1:" + server.port() + "/uploads/profile_u1001_"));
        // The server has the crop, as the app sends it: 120 x 120.
        BufferedImage uploaded = ImageIO.read(new URL(userImage));
        // The upload is 120 x 120, so the 160-pixel crop has been scaled to three quarters, and
        // the red/green edge falls at x = 60: x 5 and 30 lie in red, x 90 and 114 in green, near
        // both the top and the bottom edge.
        assertEquals(120, uploaded.getWidth());
        assertEquals(120, uploaded.getHeight());
        assertColor(Color.RED, uploaded.getRGB(5, 5));
        assertColor(Color.RED, uploaded.getRGB(30, 114));
        assertColor(Color.GREEN, uploaded.getRGB(90, 5));
        assertColor(Color.GREEN, uploaded.getRGB(114, 114));
        // After a successful save the profile finishes and Home is started.
        assertTrue(profile.isFinishing());
    }

    @Test
    public void theProfileOpensForAOneWordName() {
        UserProfileActivity first = openProfile();
        // Neither name has a space, and for both the initials read "A", the first letter only.
        for (String name : new String[] {"Ana", "Ana-Maria"}) {
            AppSharedPref.setString(first, "key_name", name);
            // The profile is rebuilt from the first one's intent after each stored name, since the
            // name and initials are read when the screen is set up.
            UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, first.getIntent()).setup().get();
            assertEquals(name, ((TextView) profile.findViewById(R.id.tvfirstname)).getText().toString());
            assertEquals("A", ((TextView) profile.findViewById(R.id.tvprofilename)).getText().toString());
        }
        // With no name stored the profile still opens, with no initials.
        AppSharedPref.setString(first, "key_name", "");
        UserProfileActivity unnamed = Robolectric.buildActivity(UserProfileActivity.class, first.getIntent()).setup().get();
        assertEquals("", ((TextView) unnamed.findViewById(R.id.tvprofilename)).getText().toString());
    }

    /** The colour, within what JPEG changes. */
    private static void assertColor(Color expected, int rgb) {
        // Each channel may differ by less than 40 from the expected one, so for example a red
        // pixel read back as (221, 12, 30) still passes.
        Color actual = new Color(rgb);
        assertTrue(expected + " expected, was " + actual, Math.abs(expected.getRed() - actual.getRed()) < 40
                && Math.abs(expected.getGreen() - actual.getGreen()) < 40 && Math.abs(expected.getBlue() - actual.getBlue()) < 40);
    }

    /**
     * Finds the crop button by its place in the layout, the second child of the second child of
     * the root, so a change in the crop screen's layout changes which view this returns.
     */
    private static Button cropButton(Activity cropScreen) {
        LinearLayout root = (LinearLayout) ((android.view.ViewGroup) cropScreen.findViewById(android.R.id.content)).getChildAt(0);
        LinearLayout buttons = (LinearLayout) root.getChildAt(1);
        return (Button) buttons.getChildAt(1);
    }
}
