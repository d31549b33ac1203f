/*
 * Exercises two Room DAOs against the app database under Robolectric. LoginDao handles the
 * logged-in user row, and MyDownloadDao looks up download status by video id and list type. Row
 * counts are read with raw SQL through countRows, so the login test checks the table itself and
 * not only what the DAO returns.
 */
package com.calrilin.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import com.calrilin.database.dao.LoginDao;
import com.calrilin.database.dao.MyDownloadDao;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.home.model.RecomendedVideoResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    // Download states and list types as in AppConstants.DBConstants.
    private static final int IDLE = 0;
    /**
     * Only these two states are used: IDLE is what a status lookup returns for a row it does not
     * find, and DOWNLOADED is the status stored here.
     */
    private static final int DOWNLOADED = 4;
    private static final int TYPE_COURSE_LIST = 0;
    private static final int TYPE_SHARED_EXPERTISE = 1;

    @Test
    public void aSecondLoginWithTheSameTokenReplacesTheRowAndWithoutAUserNothingIsUpdated() {
        LoginDao loginDao = AppDatabase.getAppDatabase().loginDao();
        assertNull(loginDao.getLogedInUser());
        // With no user stored, the update touches zero rows.
        assertEquals(0, loginDao.updateLogedInUser(true));

        LoginEntity user = new LoginEntity();
        user.setApiToken("api-token-1");
        user.setUserName("alice");
        loginDao.insertAll(user);
        user.setUserFullName("Alice Example");
        // Inserting the same entity again after changing a field must replace the row, not add a
        // second one.
        loginDao.insertAll(user);

        assertEquals(1, countRows("LoginEntity"));
        assertEquals("Alice Example", loginDao.getLogedInUser().getUserFullName());
    }

    @Test
    public void downloadStatusIsPerListType() {
        MyDownloadDao downloadDao = AppDatabase.getAppDatabase().myDownloadsDao();
        downloadDao.insert(download("v1", "me", DOWNLOADED, 10L));

        // The stored row is found under the list type it was saved with.
        assertEquals(DOWNLOADED,
                downloadDao.getDownloadStatus("v1", TYPE_COURSE_LIST));
        // The same id under another list type reads as IDLE, and so does an id that was never
        // stored.
        assertEquals(IDLE,
                downloadDao.getDownloadStatus("v1", TYPE_SHARED_EXPERTISE));
        assertEquals(IDLE,
                downloadDao.getDownloadStatus("unknown", TYPE_COURSE_LIST));
    }

    /**
     * Builds a course-list download row; the timestamp is also used as the downloaded size, and
     * listType is always TYPE_COURSE_LIST.
     */
    private static RecomendedVideoResponse download(String id, String userId, int status, long timeStamp) {
        RecomendedVideoResponse item = new RecomendedVideoResponse();
        item.setId(id);
        item.setTitle("Video " + id);
        item.setUserId(userId);
        item.setDownloadStatus(status);
        item.setListType(TYPE_COURSE_LIST);
        item.setTimeStamp(timeStamp);
        item.setDownloadedSize(timeStamp);
        item.setCheck(true);
        return item;
    }

    private static int countRows(String table) {
        // try-with-resources closes the cursor; COUNT(*) yields one row whose first column is the
        // count, so moving to the first row is enough.
        try (Cursor cursor = AppDatabase.getAppDatabase().query("SELECT COUNT(*) FROM " + table, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
