package com.calrilin.mydownloads.repository;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.webkit.URLUtil;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calrilin.application.DAPApplication;
import com.calrilin.database.AppDatabase;
import com.calrilin.database.dao.MyDownloadDao;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.mydownloads.model.DownloadMedia;
import com.calrilin.network.ApiServiceManager;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.Resource;
import com.calrilin.network.WebServiceCallBack;
import com.calrilin.network.downloads.GetFileAsync;
import com.calrilin.network.listener.DownloadListener;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppFileManager;
import com.calrilin.utils.LogManager;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The downloads kept on the device (table RecomendedVideoResponse, AppDatabase.myDownloadsDao).
 * One download runs at a time; the others wait in the table as queued (3) and are started by
 * continueDownload, an interrupted one (2) first, resuming after the bytes already on disk. Files
 * go to AppFileManager.getMediaPath() as "<id>.<extension>"; a finished row has its filePath and
 * storedPath set to that file. Also the rows and files of other users, for login and logout.
 */
public class DownloadsRepository {

    private static final String TAG = "DownloadsRepository";

    private static DownloadsRepository sInstance;

    /** The application the instance works for. */
    private final DAPApplication application;

    /** The transfer running now, if any; stopDownload cancels it. */
    private GetFileAsync runningDownload;

    private DownloadsRepository(DAPApplication application) {
        this.application = application;
    }

    /**
     * One per application object (a test host makes a new one, with its own files and database,
     * for each test), like AppDatabase.
     */
    public static DownloadsRepository getInstance() {
        DAPApplication application = DAPApplication.getInstance();
        if (sInstance == null || sInstance.application != application) {
            sInstance = new DownloadsRepository(application);
        }
        return sInstance;
    }

    private static MyDownloadDao dao() {
        return AppDatabase.getAppDatabase().myDownloadsDao();
    }

    /**
     * The downloads that belong to any user other than userId.
     */
    public List<RecomendedVideoResponse> getMediaForOtherUsers(String userId) {
        return AppDatabase.getAppDatabase().myDownloadsDao().getMediaForOtherUsers(userId);
    }

    /**
     * Deletes the downloaded files, unpacked courses and the rows of every user other than userId.
     */
    public void deleteOtherUserData(String userId, Context context) {
        List<RecomendedVideoResponse> otherUsersMedia = getMediaForOtherUsers(userId);
        if (otherUsersMedia != null) {
            for (RecomendedVideoResponse media : otherUsersMedia) {
                String storedPath = media.getStoredPath();
                if (storedPath != null && !storedPath.isEmpty()) {
                    try {
                        FileUtils.deleteQuietly(new File(storedPath));
                    } catch (Exception e) {
                        LogManager.printStackTrace(e);
                    }
                }
                if (media.getId() != null && !media.getId().isEmpty()) {
                    FileUtils.deleteQuietly(new File(AppFileManager.getInstance(context != null ? context : application).getHtmlPath(), media.getId()));
                }
            }
        }
        AppDatabase.getAppDatabase().myDownloadsDao().deleteOtherUserData(userId);
    }

    /**
     * Cancels the transfer that is running, if any. Its partly written file stays, so it can be
     * resumed.
     */
    public void stopDownload() {
        if (runningDownload != null) {
            runningDownload.cancel(true);
            runningDownload = null;
        }
    }

    /**
     * Marks the downloads that were in progress as partly downloaded, since nothing is
     * downloading them any more.
     */
    public void updateStatus() {
        try {
            AppDatabase.getAppDatabase().myDownloadsDao().updateAllStatus(AppConstants.DBConstants.DOWNLOADING, AppConstants.DBConstants.PARTIAL_DOWNLOAD);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Status of a course-list download; 0 (idle) when the item is not in the table.
     */
    public int getDownloadStatus(String id) {
        return dao().getDownloadStatus(id, AppConstants.DBConstants.TYPE_COURSE_LIST);
    }

    public boolean isDownloadingMedia() {
        return runningDownload != null;
    }

    /**
     * The course-list downloads, oldest first, kept up to date as rows change.
     */
    public LiveData<List<RecomendedVideoResponse>> getLiveDownloads() {
        return dao().getLiveMediaByListType(AppConstants.DBConstants.TYPE_COURSE_LIST);
    }

    /**
     * The course progress kept with the downloaded copy of a course; null when the course is not
     * downloaded.
     */
    public String getScormJsonByVideoId(String id) {
        RecomendedVideoResponse media = dao().getMediaById(id);
        return media == null ? null : media.getAscomPoolJSON();
    }

    /**
     * Puts the item in the table as queued (3); continueDownload starts it when its turn comes.
     */
    public void addToDownloadQueue(RecomendedVideoResponse media) {
        RecomendedVideoResponse row = newRow(media, AppConstants.DBConstants.PENDING);
        if (row != null) {
            dao().insert(row);
        }
    }

    /**
     * Puts the item in the table as downloading (1) and starts its transfer. The LiveData gets
     * loading at once, then success when the file is stored, failed when the file can't be had,
     * or internetError when the connection broke (the row is then partly downloaded, 2).
     */
    public LiveData<Resource<DownloadMedia>> downloadMedia(String token, RecomendedVideoResponse media) {
        MutableLiveData<Resource<DownloadMedia>> data = new MutableLiveData<>();
        RecomendedVideoResponse row = newRow(media, AppConstants.DBConstants.DOWNLOADING);
        if (row == null) {
            setValue(data, Resource.<DownloadMedia>failed("", null));
            return data;
        }
        dao().insert(row);
        setValue(data, Resource.loading(new DownloadMedia(row.getId(), AppConstants.DBConstants.DOWNLOADING, 0)));
        start(token, row, data);
        return data;
    }

    /**
     * Starts the index-th waiting download, the partly downloaded ones first, then the queued
     * ones, each oldest first; nothing while a download runs or when there is no such entry.
     */
    public void continueDownload(String token, int index) {
        if (isDownloadingMedia()) {
            return;
        }
        List<RecomendedVideoResponse> waiting = new ArrayList<>();
        for (RecomendedVideoResponse media : dao().getMediaByStatus(AppConstants.DBConstants.PARTIAL_DOWNLOAD)) {
            if (media.getListType() == AppConstants.DBConstants.TYPE_COURSE_LIST) waiting.add(media);
        }
        for (RecomendedVideoResponse media : dao().getMediaByStatus(AppConstants.DBConstants.PENDING)) {
            if (media.getListType() == AppConstants.DBConstants.TYPE_COURSE_LIST) waiting.add(media);
        }
        if (index < 0 || index >= waiting.size()) {
            return;
        }
        RecomendedVideoResponse row = waiting.get(index);
        row.setDownloadStatus(AppConstants.DBConstants.DOWNLOADING);
        dao().update(row);
        start(token, row, new MutableLiveData<Resource<DownloadMedia>>());
    }

    /**
     * Deletes the item's downloaded file, its unpacked course folder and its row.
     */
    public void deleteFileById(String id, Context context) {
        try {
            RecomendedVideoResponse media = dao().getMediaById(id);
            if (media != null && media.getStoredPath() != null && !media.getStoredPath().isEmpty()) {
                FileUtils.deleteQuietly(new File(media.getStoredPath()));
            }
            Context ctx = context != null ? context : application;
            if (id != null && !id.isEmpty()) {
                FileUtils.deleteQuietly(new File(AppFileManager.getInstance(ctx).getHtmlPath(), id));
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        dao().deleteById(id);
    }

    /**
     * A copy of the item for the table, owned by the user and stamped by the caller, with the
     * path its file will have; null when it has no id or no download URL.
     */
    private RecomendedVideoResponse newRow(RecomendedVideoResponse media, int status) {
        if (media == null || media.getId() == null || media.getId().isEmpty() || !URLUtil.isValidUrl(media.getDownloadUrl())) {
            LogManager.d(TAG, "nothing to download");
            return null;
        }
        RecomendedVideoResponse row = media.copy();
        String extension = AppFileManager.getFileExtensionFromURL(media.getDownloadUrl());
        String fileName = extension.isEmpty() ? media.getId() : media.getId() + "." + extension;
        String dir = AppFileManager.getInstance(application).getMediaPath();
        row.setStoredPath(new File(dir, fileName).getAbsolutePath());
        row.setListType(AppConstants.DBConstants.TYPE_COURSE_LIST);
        row.setDownloadStatus(status);
        row.setDownloadedPercentage(0);
        row.setCheck(false);
        return row;
    }

    private void start(String token, RecomendedVideoResponse row, MutableLiveData<Resource<DownloadMedia>> data) {
        File file = new File(row.getStoredPath());
        MediaDownloadListener listener = new MediaDownloadListener(token, row, data);
        GetFileAsync task = new GetFileAsync(row.getDownloadUrl(), file.getParent(), file.getName(), listener);
        listener.task = task;
        runningDownload = task;
        // Not on AsyncTask's serial executor, so a long download does not hold up the app's other
        // tasks (such as unpacking a course).
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static <T> void setValue(MutableLiveData<T> data, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }

    /**
     * Records a finished download on the server (its download count); the answer is not used.
     */
    private static void reportDownload(String token, String id) {
        try {
            Call<GenericResponse<String>> call = ApiServiceManager.downloadableResourceOnServer(token, id);
            new WebServiceCallBack<GenericResponse<String>>().call(call, new Callback<GenericResponse<String>>() {
                @Override
                public void onResponse(Call<GenericResponse<String>> call, Response<GenericResponse<String>> response) {
                }

                @Override
                public void onFailure(Call<GenericResponse<String>> call, Throwable t) {
                    LogManager.d(TAG, "download not recorded: " + t);
                }
            });
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Writes one transfer's progress and result to its row. GetFileAsync calls it on the main
     * thread.
     */
    private class MediaDownloadListener implements DownloadListener {

        private final String token;
        private final RecomendedVideoResponse row;
        private final MutableLiveData<Resource<DownloadMedia>> data;
        private GetFileAsync task;

        MediaDownloadListener(String token, RecomendedVideoResponse row, MutableLiveData<Resource<DownloadMedia>> data) {
            this.token = token;
            this.row = row;
            this.data = data;
        }

        /** True when this transfer was still the running one (not stopped meanwhile). */
        private boolean finish() {
            if (runningDownload == task) {
                runningDownload = null;
                return true;
            }
            return false;
        }

        private DownloadMedia state() {
            return new DownloadMedia(row.getId(), row.getDownloadStatus(), row.getDownloadedPercentage());
        }

        @Override
        public void downloadStarted() {
            dao().updateDownloadStatus(row.getId(), AppConstants.DBConstants.DOWNLOADING);
        }

        @Override
        public void publishProgress(int progress) {
            if (runningDownload != task) {
                return;
            }
            row.setDownloadStatus(AppConstants.DBConstants.DOWNLOADING);
            row.setDownloadedPercentage(Math.max(0, Math.min(100, progress)));
            dao().update(row);
        }

        @Override
        public void onDownloadComplete(long downloaded, long contentLength) {
            // A negative count is a network error, already handled by onDownloadError(4).
            if (downloaded < 0 || !finish()) {
                return;
            }
            row.setDownloadedSize(downloaded);
            row.setContentLength(contentLength);
            if (contentLength < 0 || (contentLength > 0 && downloaded >= contentLength)) {
                // contentLength < 0: the server gave no length; the stream ended normally.
                row.setDownloadStatus(AppConstants.DBConstants.DOWNLOADED);
                row.setDownloadedPercentage(100);
                row.setTotalSize(String.valueOf(new File(row.getStoredPath()).length()));
                row.setFilePath(row.getStoredPath());
                dao().update(row);
                reportDownload(token, row.getId());
                setValue(data, Resource.success(state()));
                continueDownload(token, 0);
            } else if (contentLength == 0) {
                // The file was not found when resuming: nothing more to get.
                row.setDownloadStatus(AppConstants.DBConstants.FAILED);
                dao().update(row);
                setValue(data, Resource.failed("", state()));
                continueDownload(token, 0);
            } else {
                // The stream ended before the whole file came: resumable.
                row.setDownloadStatus(AppConstants.DBConstants.PARTIAL_DOWNLOAD);
                dao().update(row);
                setValue(data, Resource.<DownloadMedia>internetError());
            }
        }

        @Override
        public void onDownloadError(int errorCode) {
            if (!finish()) {
                return;
            }
            if (errorCode == 4) {
                // Connection lost: the bytes on disk stay and the download resumes later.
                row.setDownloadStatus(AppConstants.DBConstants.PARTIAL_DOWNLOAD);
                dao().update(row);
                setValue(data, Resource.<DownloadMedia>internetError());
            } else {
                row.setDownloadStatus(AppConstants.DBConstants.FAILED);
                dao().update(row);
                setValue(data, Resource.failed("", state()));
                continueDownload(token, 0);
            }
        }

        @Override
        public void onDownloadCancel(long downloaded, long contentLength) {
            finish();
            // The row is gone when the download was stopped to delete it.
            dao().updateDownloadStatus(row.getId(), AppConstants.DBConstants.PARTIAL_DOWNLOAD);
        }
    }
}
