package com.calrilin.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.calrilin.application.DAPApplication;
import com.calrilin.database.converter.MenuConverter;
import com.calrilin.database.dao.LoginDao;
import com.calrilin.database.dao.MenuDao;
import com.calrilin.database.dao.MyDownloadDao;
import com.calrilin.database.dao.NativeUploadMediaDao;
import com.calrilin.database.dao.RecomendedVideoDao;
import com.calrilin.database.dao.UpdateHistoryDao;
import com.calrilin.database.dao.UploadMediaDao;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.database.entities.MenuEntity;
import com.calrilin.database.entities.NativeUploadEntity;
import com.calrilin.database.entities.RecommendedVideoEntity;
import com.calrilin.database.entities.ShareExpertiseEntity;
import com.calrilin.database.entities.UpdateHistoryEntity;
import com.calrilin.home.model.RecomendedVideoResponse;

/**
 * The app's Room database (implementation: AppDatabase_Impl). One instance per process, opened on
 * first use with the application context. Screens read and write it on the main thread, so
 * main-thread queries are allowed. No migrations are kept: a database of an older version is
 * dropped and created anew.
 */
@Database(entities = {LoginEntity.class, RecommendedVideoEntity.class, RecomendedVideoResponse.class,
        UpdateHistoryEntity.class, ShareExpertiseEntity.class, MenuEntity.class, NativeUploadEntity.class},
        version = 17, exportSchema = false)
@TypeConverters(MenuConverter.class)
public abstract class AppDatabase extends RoomDatabase {

    static final String DATABASE_NAME = "dap_database";

    private static volatile AppDatabase sInstance;

    /** The application the instance was opened for. */
    private static volatile DAPApplication sApplication;

    /**
     * The one database of the running application. A new application object (as a test host
     * makes for each test) gets its own, opened in its own files.
     */
    public static AppDatabase getAppDatabase() {
        DAPApplication application = DAPApplication.getInstance();
        if (sInstance == null || sApplication != application) {
            synchronized (AppDatabase.class) {
                if (sInstance == null || sApplication != application) {
                    sInstance = Room.databaseBuilder(application.getApplicationContext(),
                            AppDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                    sApplication = application;
                }
            }
        }
        return sInstance;
    }

    public abstract LoginDao loginDao();

    public abstract RecomendedVideoDao recommendedVideoDao();

    public abstract MyDownloadDao myDownloadsDao();

    public abstract UpdateHistoryDao updateHistoryDao();

    public abstract UploadMediaDao getUploadMediaDao();

    public abstract NativeUploadMediaDao getNativeUploadMediaDao();

    public abstract MenuDao getMenuDao();
}
