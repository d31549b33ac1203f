package com.calrilin.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrilin.R;
import com.calrilin.database.entities.StringResourceModel;
import com.calrilin.home.asynctask.SaveStringResourceAsyncTask;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.calrilin.utils.sharedpreference.SharePrefConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Collections;
import java.util.Locale;

/**
 * Server strings and the app language as the screens read them through DAPApplication.
 */
@RunWith(RobolectricTestRunner.class)
public class DAPApplicationTest {

    private final Locale startLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(startLocale);
    }

    @Test
    public void labelIsTheServerStringWhenStoredElseTheAppString() {
        DAPApplication app = DAPApplication.getInstance();
        final boolean[] saved = new boolean[1];
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // As the splash and login screens store the strings the server sent.
        new SaveStringResourceAsyncTask(null, Collections.singletonList(new StringResourceModel("please_wait", "Espere por favor")),
                () -> saved[0] = true).execute();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(saved[0]);

        assertEquals("Espere por favor", AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), app.getString(R.string.please_wait)));
        // A key the server did not send falls back to the app's own text.
        assertEquals("", DAPApplication.getStringByKey("cancel"));
        assertEquals(app.getString(R.string.cancel), AppUtils.getStringResource(DAPApplication.getStringByKey("cancel"), app.getString(R.string.cancel)));
        assertEquals("", DAPApplication.getStringByKey(null));
    }

    @Test
    public void languageMapsBackToTheServerCodeAndOutlivesLogout() {
        DAPApplication app = DAPApplication.getInstance();
        // Chilean Spanish is kept under the Android code "cs" (AppUtils.getAndroidSpecificISOCode).
        app.setLocale(AppUtils.getAndroidSpecificISOCode("es-CL"));
        assertEquals("es-CL", app.getStringIsoCode());
        assertEquals("cs", app.getLocale().getLanguage());

        // A logout clears the session preferences only; the login screen keeps the language.
        AppSharedPref.clearPreference(app);
        app.setLocale("");
        assertEquals("es-CL", app.getStringIsoCode());

        app.setLocale("ar");
        assertEquals("ar", app.getStringIsoCode());
        assertEquals("ar", AppSharedPref.getUserLanguage(app, SharePrefConstants.KEY_USER_LANGUAGE, ""));
    }
}
