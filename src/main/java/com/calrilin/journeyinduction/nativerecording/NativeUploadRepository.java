package com.calrilin.journeyinduction.nativerecording;

import android.content.Context;

import com.calrilin.database.AppDatabase;

/**
 * The native-recording upload queue kept on the device (table NativeUploadEntity). So far it
 * holds what login needs: dropping the queue of other users.
 */
public class NativeUploadRepository {

    private static NativeUploadRepository sInstance;

    private NativeUploadRepository() {
    }

    public static NativeUploadRepository getInstance() {
        if (sInstance == null) {
            sInstance = new NativeUploadRepository();
        }
        return sInstance;
    }

    /**
     * Drops the queued uploads of every user other than userId. The recorded files stay.
     */
    public void deleteOtherUserData(String userId, Context context) {
        AppDatabase.getAppDatabase().getNativeUploadMediaDao().deleteOtherUserData(userId);
    }
}
