package com.calrilin.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import com.calrilin.application.DAPApplication;

import java.io.File;

/**
 * The folders the app keeps its files in: downloaded PDFs and documents (app-specific external
 * storage), downloads for offline use and unpacked courses (internal storage), and the theme
 * images that the theme download puts into the public "DAP/theme_folder".
 */
public class AppFileManager {

    private static final String APP_FOLDER = "DAP";
    private static final String THEME_FOLDER = "theme_folder";
    private static final String PDF_FOLDER = "pdf_folder";
    private static final String DOC_FOLDER = "doc_folder";
    private static final String MEDIA_FOLDER = "media";

    private static AppFileManager mInstance;

    private final Context mContext;

    public AppFileManager() {
        this(DAPApplication.getInstance());
    }

    private AppFileManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * One per application object (a test host makes a new one, with its own files, for each test).
     */
    public static synchronized AppFileManager getInstance(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (mInstance == null || mInstance.mContext != application) {
            mInstance = new AppFileManager(context);
        }
        return mInstance;
    }

    /**
     * Same place as ApiServiceManager.downloadFile's DownloadManager destination.
     */
    public String getThemePath() {
        File dir = Environment.getExternalStoragePublicDirectory(APP_FOLDER + File.separator + THEME_FOLDER);
        return makeDir(dir);
    }

    /**
     * The logo image downloaded with the theme (the theme download keeps one .png in the theme
     * folder), or "" when there is none.
     */
    public String getLogoPath() {
        String themePath = getThemePath();
        if (themePath == null) {
            return "";
        }
        File[] files = new File(themePath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase().endsWith(".png")) {
                    return file.getAbsolutePath();
                }
            }
        }
        return "";
    }

    public String getPDFPath() {
        return makeDir(new File(getAppDir(), PDF_FOLDER));
    }

    public String getDocFilePath() {
        return makeDir(new File(getAppDir(), DOC_FOLDER));
    }

    /**
     * Downloaded media (videos, audio, documents, course packages), in internal storage, the
     * storage the free-space check measures.
     */
    public String getMediaPath() {
        return makeDir(new File(mContext.getFilesDir(), MEDIA_FOLDER));
    }

    /**
     * Unpacked course packages, one folder per course.
     */
    public String getHtmlPath() {
        return makeDir(new File(mContext.getFilesDir(), AppConstants.HTML_DOWNLOAD_DIR));
    }

    /**
     * Whether a file stands at this path inside the downloaded-media folder.
     */
    public boolean isFileExist(String fileRelativePath) {
        return new File(getMediaPath(), fileRelativePath).exists();
    }

    private File getAppDir() {
        File base = mContext.getExternalFilesDir(null);
        if (base == null) {
            base = mContext.getFilesDir();
        }
        return new File(base, APP_FOLDER);
    }

    private static String makeDir(File dir) {
        if (dir == null) {
            return null;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            LogManager.d("AppFileManager", "could not create " + dir.getAbsolutePath());
        }
        return dir.getAbsolutePath();
    }

    /**
     * Free bytes of the internal storage.
     */
    public static long getInternalMenoryAvailableSpace(Context context) {
        try {
            File dir = context != null ? context.getFilesDir() : Environment.getDataDirectory();
            StatFs statFs = new StatFs(dir.getPath());
            return statFs.getAvailableBytes();
        } catch (Exception e) {
            LogManager.printStackTrace(e);
            return 0;
        }
    }

    /**
     * The last path segment of the URL, e.g. "guide.pdf" for "https://h/docs/guide.pdf?x=1";
     * "" when the URL has none.
     */
    public static String getFileNameWithExtensionFromURL(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        String name = Uri.parse(url).getLastPathSegment();
        return name == null ? "" : name;
    }

    /**
     * The extension of the URL's file name without the dot, e.g. "pdf"; "" when there is none.
     */
    public static String getFileExtensionFromURL(String url) {
        String name = getFileNameWithExtensionFromURL(url);
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1);
    }
}
