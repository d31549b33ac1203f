/*
 * Two checks of PDFViewerActivity. One goes through AppUtils.openPDFViewerActivity from a real
 * home screen and reads the WebView's last loaded URL through its Robolectric shadow. The other
 * builds the activity from an intent with no extras and expects it to be finishing right after
 * setup.
 */
package com.calrilin.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.calrilin.R;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.ListFlow;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;
import com.calrilin.utils.AppUtils;
import com.calrilin.video.MediaFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The document viewer as AppUtils opens it: it shows the document's URL; without a URL it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PDFViewerActivityTest extends BackendTestBase {

    @Test
    public void theViewerShowsTheDocumentItIsOpenedWith() {
        HomeActivity home = ListFlow.openHome();

        AppUtils.openPDFViewerActivity(MediaFlow.fileUrl("guide.pdf"), home);
        // Picks up the activity that the AppUtils call started.
        PDFViewerActivity viewer = LoginFlow.next(PDFViewerActivity.class);

        WebView page = viewer.findViewById(R.id.webView);
        // The WebView loads exactly the URL the viewer was opened with.
        assertEquals(MediaFlow.fileUrl("guide.pdf"), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void withoutAUrlTheViewerCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewerActivity.class);

        // The intent carries no URL extra at all, and no home screen is opened first.
        PDFViewerActivity viewer = Robolectric.buildActivity(PDFViewerActivity.class, intent).setup().get();

        assertTrue(viewer.isFinishing());
    }
}
