/*
 * Both cases call WebServiceCallBack.onFailure directly with an HTTP 403 and then run the main
 * looper, so whatever the failure posted is delivered before the checks; one screen is resumed,
 * the other paused.
 */
package com.calrilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calrilin.application.DAPApplication;
import com.calrilin.network.WebServiceCallBack;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * An API call answered with HTTP 403 makes WebServiceCallBack broadcast the forced re-login; the
 * screen in front clears the stored login and the login screen replaces the task.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * A bare subclass, so the tests exercise only what BaseActivity itself does.
     */
    public static class Screen extends BaseActivity {
    }

    @Test
    public void forbiddenAnswerReturnsToLogin() {
        // A stored token that the forced re-login must remove, as the last assertion checks.
        AppSharedPref.setString(DAPApplication.getInstance(), "apiToken", "token-of-alice");
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();

        // No Call is passed; only the 403 carried by the exception matters here.
        new WebServiceCallBack<Object>().onFailure(null, forbidden());
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.calrilin.login.LoginActivity", next.getComponent().getClassName());
        // Both flags must be set so the login screen starts a fresh task with no earlier screen
        // left behind it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(screen.isFinishing());
        assertNull(AppSharedPref.getString(DAPApplication.getInstance(), "apiToken", null));
    }

    @Test
    public void screenInTheBackgroundDoesNotReact() {
        // pause() leaves the screen created but not in front, the state in which it must not
        // react.
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup().pause();
        Screen screen = controller.get();

        new WebServiceCallBack<Object>().onFailure(null, forbidden());
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static HttpException forbidden() {
        // Response.error takes the 403 code and a JSON body; HttpException carries that response
        // into onFailure.
        return new HttpException(Response.error(403, ResponseBody.create(MediaType.parse("application/json"), "{}")));
    }
}
