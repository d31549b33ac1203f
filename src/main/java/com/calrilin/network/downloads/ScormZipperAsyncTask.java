package com.calrilin.network.downloads;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.database.AppDatabase;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.interfaces.ReplaceFragment;
import com.calrilin.mydownloads.model.ZipExtractionInfo;
import com.calrilin.network.ApiServiceManager;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.listener.ScormZipperCompleteListener;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppFileManager;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.calrilin.video.VideoDetailFragment;

import net.lingala.zip4j.ZipFile;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

/**
 * Opens a downloaded course package (SCORM). The package (the row's storedPath) is protected by a
 * password that the server hands out (get_password); it is unpacked into
 * AppFileManager.getHtmlPath()/<id>, the row is marked unzipped (6), and the course's launch page
 * opens in VideoDetailFragment. A course unpacked before opens at once, without the server.
 */
public class ScormZipperAsyncTask extends AsyncTask<Void, Void, Integer> {

    private static final String TAG = "ScormZipperAsyncTask";
    private static final int RESULT_OK = 0;
    private static final int RESULT_FAILED = 1;
    private static final int RESULT_NO_INTERNET = 4;

    private static final Pattern RESOURCE_HREF = Pattern.compile("<resource\\b[^>]*\\bhref=\"([^\"]+)\"");

    private final RecomendedVideoResponse item;
    private final Context mContext;
    private final ScormZipperCompleteListener listener;
    private final String token;
    private final File courseDir;
    private File launchPage;

    public ScormZipperAsyncTask(RecomendedVideoResponse item, Context context, ScormZipperCompleteListener listener) {
        this.item = item;
        this.mContext = context;
        this.listener = listener;
        Context appContext = context != null ? context : DAPApplication.getInstance();
        this.token = AppSharedPref.getString(appContext, "apiToken", "");
        this.courseDir = new File(AppFileManager.getInstance(appContext).getHtmlPath(), item.getId());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onStartCompressProgress();
        }
        if (mContext != null) {
            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), mContext.getString(R.string.please_wait)));
        }
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        launchPage = findLaunchPage(courseDir);
        if (launchPage != null) {
            return RESULT_OK;
        }
        File zip = item.getStoredPath() == null ? null : new File(item.getStoredPath());
        if (zip == null || !zip.isFile()) {
            LogManager.d(TAG, "no package for " + item.getId());
            return RESULT_FAILED;
        }
        String password;
        try {
            Response<GenericResponse<ZipExtractionInfo>> response = ApiServiceManager.getPassword(item.getId(), token).execute();
            GenericResponse<ZipExtractionInfo> body = response.body();
            if (!response.isSuccessful() || body == null || !AppConstants.ApiStatus.SUCCESS.equals(body.getStatus())
                    || body.getData() == null || body.getData().getPassword() == null) {
                return RESULT_FAILED;
            }
            password = body.getData().getPassword();
        } catch (IOException e) {
            LogManager.printStackTrace(e);
            return RESULT_NO_INTERNET;
        }
        try {
            FileUtils.deleteQuietly(courseDir);
            new ZipFile(zip, password.toCharArray()).extractAll(courseDir.getAbsolutePath());
        } catch (Exception e) {
            // Wrong password or damaged package: nothing half-unpacked stays.
            LogManager.printStackTrace(e);
            FileUtils.deleteQuietly(courseDir);
            return RESULT_FAILED;
        }
        launchPage = findLaunchPage(courseDir);
        return launchPage != null ? RESULT_OK : RESULT_FAILED;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (mContext != null) {
            ProgressUtils.hideProgressDialog(mContext);
        }
        if (result == null || result != RESULT_OK) {
            if (mContext != null) {
                String message = result != null && result == RESULT_NO_INTERNET
                        ? AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), mContext.getString(R.string.please_check_internet))
                        : AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), mContext.getString(R.string.server_error));
                ToastUtils.shortToast(mContext, message);
            }
            return;
        }
        try {
            AppDatabase.getAppDatabase().myDownloadsDao().updateDownloadStatus(item.getId(), AppConstants.DBConstants.UNZIPPED);
            item.setDownloadStatus(AppConstants.DBConstants.UNZIPPED);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        if (listener != null) {
            listener.onCompressDone(item);
        }
        openCourse();
    }

    /**
     * Shows the launch page in the viewer, on a copy of the item so the row keeps its paths.
     */
    private void openCourse() {
        if (!(mContext instanceof ReplaceFragment)) {
            return;
        }
        RecomendedVideoResponse course = item.copy();
        course.setFilePath(Uri.fromFile(launchPage).toString());
        try {
            ((ReplaceFragment) mContext).replaceFragment(VideoDetailFragment.getInstance(course, "0", item.getAscomPoolJSON(), false),
                    VideoDetailFragment.class.getName(), true);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * The page the package's imsmanifest.xml names for its resource, else index.html; null when
     * the folder does not hold it.
     */
    private static File findLaunchPage(File dir) {
        if (!dir.isDirectory()) {
            return null;
        }
        String href = "index.html";
        File manifest = new File(dir, "imsmanifest.xml");
        if (manifest.isFile()) {
            try {
                Matcher m = RESOURCE_HREF.matcher(FileUtils.readFileToString(manifest, StandardCharsets.UTF_8));
                if (m.find()) {
                    href = Uri.decode(m.group(1).split("[?#]", 2)[0]);
                }
            } catch (IOException e) {
                LogManager.printStackTrace(e);
            }
        }
        File page = new File(dir, href);
        return page.isFile() ? page : null;
    }
}
