package com.calrilin.video.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;

import com.calrilin.database.AppDatabase;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.LogManager;

import java.io.File;

/**
 * Tells whether an item has a copy on the device (a row of the downloads table that finished
 * downloading, or was also unzipped, and whose file is still there) and hands that row out. The
 * queries are synchronous: the downloads database allows main-thread queries.
 */
public class VideoViewModel extends AndroidViewModel {

    public VideoViewModel(Application application) {
        super(application);
    }

    public boolean isFileExist(String id, int listType) {
        return getOfflineFileIfExist(id, listType) != null;
    }

    /**
     * null when the item was never downloaded, is still downloading, or its file was removed.
     */
    public RecomendedVideoResponse getOfflineFileIfExist(String id, int listType) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        try {
            int status = AppDatabase.getAppDatabase().myDownloadsDao().getDownloadStatus(id, listType);
            if (status != AppConstants.DBConstants.DOWNLOADED && status != AppConstants.DBConstants.UNZIPPED) {
                return null;
            }
            RecomendedVideoResponse media = AppDatabase.getAppDatabase().myDownloadsDao().getMediaById(id);
            if (media != null && (isOnDevice(media.getStoredPath()) || isOnDevice(media.getFilePath()))) {
                return media;
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        return null;
    }

    private static boolean isOnDevice(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
