package com.calrilin.shareexpertise.repository;

import android.content.Context;

import com.calrilin.database.AppDatabase;
import com.calrilin.database.entities.ShareExpertiseEntity;

import java.util.List;

/**
 * The shared-expertise upload queue kept on the device (table ShareExpertiseEntity). So far it
 * holds what login needs: the queued uploads of other users.
 */
public class ShareExpertiseRepository {

    private static ShareExpertiseRepository sInstance;

    private ShareExpertiseRepository() {
    }

    public static ShareExpertiseRepository getInstance() {
        if (sInstance == null) {
            sInstance = new ShareExpertiseRepository();
        }
        return sInstance;
    }

    /**
     * The queued uploads of any user other than userId.
     */
    public List<ShareExpertiseEntity> getMediaForOtherUsers(String userId) {
        return AppDatabase.getAppDatabase().getUploadMediaDao().getMediaForOtherUsers(userId);
    }

    /**
     * Drops the queued uploads of every user other than userId. The picked or recorded files
     * themselves are the user's and stay.
     */
    public void deleteOtherUserData(String userId, Context context) {
        AppDatabase.getAppDatabase().getUploadMediaDao().deleteOtherUserData(userId);
    }
}
