package com.calrilin.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.calrilin.database.dao.LoginDao;
import com.calrilin.database.dao.MyDownloadDao;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.home.model.RecomendedVideoResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    // Download states and list types as in AppConstants.DBConstants.
    private static final int IDLE = 0;
    private static final int PENDING = 3;
    private static final int DOWNLOADED = 4;
    private static final int TYPE_COURSE_LIST = 0;
    private static final int TYPE_SHARED_EXPERTISE = 1;

    @Test
    public void loginEntityIsStoredUpdatedAndDeleted() {
        LoginDao loginDao = AppDatabase.getAppDatabase().loginDao();
        assertNull(loginDao.getLogedInUser());

        LoginEntity user = new LoginEntity();
        user.setApiToken("api-token-1");
        user.setUserName("alice");
        user.setUserId("u-1");
        user.setIsTermCondition("0");
        loginDao.insertAll(user);
        // A second login with the same apiToken replaces the row.
        user.setUserFullName("Alice Example");
        loginDao.insertAll(user);

        assertEquals(1, countRows("LoginEntity"));
        LoginEntity stored = loginDao.getLogedInUser();
        assertEquals("alice", stored.getUserName());
        assertEquals("Alice Example", stored.getUserFullName());
        assertEquals("u-1", stored.getUserId());
        assertFalse(stored.isFirstTimeLoggedIn());

        assertEquals(1, loginDao.updateLogedInUser(true));
        assertEquals(1, loginDao.updateTermAndCondition(true));
        stored = loginDao.getLogedInUser();
        assertTrue(stored.isFirstTimeLoggedIn());
        assertEquals("1", stored.getIsTermCondition());

        loginDao.deleteLogedInUser();
        assertNull(loginDao.getLogedInUser());
        assertEquals(0, loginDao.updateLogedInUser(false));
    }

    @Test
    public void downloadStatusIsPerListTypeAndOtherUsersDownloadsArePurged() {
        MyDownloadDao downloadDao = AppDatabase.getAppDatabase().myDownloadsDao();
        downloadDao.insert(download("v1", "me", DOWNLOADED, 10L));
        downloadDao.insert(download("v2", "me", PENDING, 20L));
        downloadDao.insert(download("v3", "someone-else", DOWNLOADED, 30L));

        assertEquals(DOWNLOADED,
                downloadDao.getDownloadStatus("v1", TYPE_COURSE_LIST));
        assertEquals(IDLE,
                downloadDao.getDownloadStatus("v1", TYPE_SHARED_EXPERTISE));
        assertEquals(IDLE,
                downloadDao.getDownloadStatus("unknown", TYPE_COURSE_LIST));

        List<RecomendedVideoResponse> others = downloadDao.getMediaForOtherUsers("me");
        assertEquals(1, others.size());
        assertEquals("v3", others.get(0).getId());
        assertEquals(30L, others.get(0).getDownloadedSize());
        assertTrue(others.get(0).isCheck());

        assertEquals(1, downloadDao.deleteOtherUserData("me"));
        assertNull(downloadDao.getMediaById("v3"));
        List<RecomendedVideoResponse> mine = downloadDao.getMediaByListType(TYPE_COURSE_LIST);
        assertEquals(2, mine.size());
        assertEquals("v1", mine.get(0).getId());
        assertEquals("v2", downloadDao.getMediaByStatus(PENDING).get(0).getId());
    }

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
        try (Cursor cursor = AppDatabase.getAppDatabase().query("SELECT COUNT(*) FROM " + table, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
