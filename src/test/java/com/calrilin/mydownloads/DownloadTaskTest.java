package com.calrilin.mydownloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calrilin.application.DAPApplication;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;
import com.calrilin.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A file a page offers for download (AppUtils.downloadPDF, which DownloadTask carries out): it is
 * stored in the app's PDF folder and handed to the listener; a missing file hands nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest extends BackendTestBase {

    @Test
    public void aPdfIsStoredAndHandedToTheListener() throws Exception {
        List<String> done = new ArrayList<>();
        AppUtils.downloadPDF(base() + "files/guide.pdf", "agent", "application/pdf", DAPApplication.getInstance(),
                (path, type) -> done.add(path + "|" + type));

        assertTrue("nothing was downloaded", LoginFlow.waitFor(() -> !done.isEmpty(), 15000));
        String[] result = done.get(0).split("\\|");
        assertEquals("application/pdf", result[1]);
        assertArrayEquals(DownloadFlow.served("guide.pdf"), Files.readAllBytes(new File(result[0]).toPath()));
    }

    @Test
    public void aMissingFileHandsNothing() {
        List<String> done = new ArrayList<>();
        AppUtils.downloadPDF(base() + "files/none.pdf", "agent", "application/pdf", DAPApplication.getInstance(),
                (path, type) -> done.add(path));

        // The "please wait" dialog closes when the download is over.
        assertTrue(LoginFlow.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 15000));
        assertTrue(done.isEmpty());
    }

    private static String base() {
        return System.getProperty("calrilin.base.url");
    }
}
