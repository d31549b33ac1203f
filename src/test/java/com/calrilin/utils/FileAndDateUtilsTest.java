package com.calrilin.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * History times come from the server in epoch seconds, notification times in milliseconds; both
 * must show the same date. Downloads are named after the file in the URL's path.
 */
@RunWith(RobolectricTestRunner.class)
public class FileAndDateUtilsTest {

    @Test
    public void secondsAndMillisecondsGiveTheSameText() {
        long seconds = DateUtils.getCurrMilisec10Digit();
        assertEquals(10, String.valueOf(seconds).length());
        assertEquals(DateUtils.getFormattedTime(seconds * 1000), DateUtils.getFormattedTime(seconds));
    }

    @Test
    public void fileNameAndExtensionComeFromThePathOfTheUrl() {
        assertEquals("guide.pdf", AppFileManager.getFileNameWithExtensionFromURL("https://host/docs/guide.pdf?token=a.b"));
        assertEquals("pdf", AppFileManager.getFileExtensionFromURL("https://host/docs/guide.pdf?token=a.b"));
        assertEquals("", AppFileManager.getFileExtensionFromURL("https://host/docs/readme"));
    }
}
