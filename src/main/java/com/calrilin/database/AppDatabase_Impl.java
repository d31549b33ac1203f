package com.calrilin.database;

import androidx.room.l_2;
import androidx.room.t.g_2;

import com.calrilin.database.dao.LoginDao;
import com.calrilin.database.dao.LoginDao_Impl;
import com.calrilin.database.dao.MenuDao;
import com.calrilin.database.dao.MenuDao_Impl;
import com.calrilin.database.dao.MyDownloadDao;
import com.calrilin.database.dao.MyDownloadDao_Impl;
import com.calrilin.database.dao.NativeUploadMediaDao;
import com.calrilin.database.dao.NativeUploadMediaDao_Impl;
import com.calrilin.database.dao.RecomendedVideoDao;
import com.calrilin.database.dao.RecomendedVideoDao_Impl;
import com.calrilin.database.dao.UpdateHistoryDao;
import com.calrilin.database.dao.UpdateHistoryDao_Impl;
import com.calrilin.database.dao.UploadMediaDao;
import com.calrilin.database.dao.UploadMediaDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The database class for these seven tables. It creates and drops the tables and validates their
 * columns against the definitions below. It also lists the tables for change tracking, clears them
 * all at once, and hands out one DAO instance of each kind per database object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile so that a thread reading it outside the lock in its getter sees a
  // fully built instance, not a partly initialised one.
  private volatile LoginDao _loginDao;

  private volatile RecomendedVideoDao _recomendedVideoDao;

  private volatile MyDownloadDao _myDownloadDao;

  private volatile UpdateHistoryDao _updateHistoryDao;

  private volatile UploadMediaDao _uploadMediaDao;

  private volatile NativeUploadMediaDao _nativeUploadMediaDao;

  private volatile MenuDao _menuDao;

  @Override
  protected d.t.a.c createOpenHelper(androidx.room.a configuration) {
    // The first string passed along with this callback, after its closing brace, is the same
    // literal that createAllTables writes into room_master_table. The two copies must stay
    // identical. Change both together whenever a table definition changes.
    final l_2 _openCallback = new l_2(configuration, new l_2.a(17) {
      @Override
      public void createAllTables(d.t.a.b _db) {
        // Only apiToken is declared NOT NULL among the TEXT columns. Inserting a row without it
        // fails under the primary-key and NOT NULL constraints.
        _db.p("CREATE TABLE IF NOT EXISTS `LoginEntity` (`userName` TEXT, `userFullName` TEXT, `email` TEXT, `channelName` TEXT, `roleName` TEXT, `deviceKey` TEXT, `userKey` TEXT, `userId` TEXT, `password` TEXT, `applozicPassword` TEXT, `apiToken` TEXT NOT NULL, `token` TEXT, `isoCode` TEXT, `isFirstTimeLoggedIn` INTEGER NOT NULL, `isTermCondition` TEXT, `termConditionURL` TEXT, `setMetcoineFirstTimeLogin` TEXT, `countrycode` TEXT, `rolecode` TEXT, `channelcode` TEXT, PRIMARY KEY(`apiToken`))");
        // RecommendedVideoEntity and RecomendedVideoResponse are different tables whose names
        // differ by one letter. Each spelling appears in the CREATE, DROP, DELETE, validation and
        // tracker lists. All five places must keep it exactly as written.
        _db.p("CREATE TABLE IF NOT EXISTS `RecommendedVideoEntity` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.p("CREATE TABLE IF NOT EXISTS `RecomendedVideoResponse` (`_id` TEXT NOT NULL, `groupId` TEXT, `VideoDuration` TEXT, `avgRating` TEXT, `recommended` TEXT, `htmlUrl` TEXT, `Datacourseid` TEXT, `keywords` TEXT, `videoSrc` TEXT, `isActive` TEXT, `filePath` TEXT, `fileSizeOnline` TEXT, `downloadUrl` TEXT, `source` TEXT, `statistics` TEXT, `commentCount` TEXT, `conversationCount` TEXT, `notesCount` TEXT, `skillCoachingCount` TEXT, `dislikeCount` TEXT, `likeCount` TEXT, `viewCount` TEXT, `imgHigh` TEXT, `imgMedium` TEXT, `imgDefault` TEXT, `description` TEXT, `title` TEXT, `publishedAt` TEXT, `channelTitle` TEXT, `channelId` TEXT, `videoId` TEXT, `isWatchLater` TEXT, `edWatchLater` INTEGER NOT NULL, `displaySkillCoaching` TEXT, `TotalUsersRated` TEXT, `usrRating` TEXT, `isSkillCoaching` INTEGER NOT NULL, `launchTime` INTEGER NOT NULL, `totalSize` TEXT, `downloadedSize` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `storedPath` TEXT, `downloadStatus` INTEGER NOT NULL, `userId` TEXT, `is_shared` TEXT, `vcs` INTEGER NOT NULL, `contentLength` INTEGER NOT NULL, `ascomPoolJSON` TEXT, `courseContentType` TEXT, `isCertification` TEXT, `listType` INTEGER NOT NULL, `downloadedPercentage` INTEGER NOT NULL, `isCourseLocked` INTEGER NOT NULL, `audioURL` TEXT, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `startDateDisplay` TEXT, `endDateDisplay` TEXT, `joinMeetingPath` TEXT, `buttonValue` TEXT, `timeSpent` TEXT, `isViewedMedipedia` INTEGER NOT NULL, `isNotesEnabled` INTEGER NOT NULL, `isRatingEnabled` INTEGER NOT NULL, `courseLogo` TEXT, `mid` TEXT, `__v` INTEGER NOT NULL, `imgSrc` TEXT, `statusVT` TEXT, `isCheck` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        _db.p("CREATE TABLE IF NOT EXISTS `UpdateHistoryEntity` (`id` TEXT NOT NULL, `launchedTimeStamp` INTEGER NOT NULL, `timeZone` TEXT, `isSynced` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This table begins with 15 upload columns, from uploadedSize to isCompressed. It then
        // repeats every column of RecomendedVideoResponse, name for name and type for type.
        // Nothing links the two tables, so a column added to one exists in the other only if both
        // CREATE statements and both validation maps are edited.
        _db.p("CREATE TABLE IF NOT EXISTS `ShareExpertiseEntity` (`uploadedSize` INTEGER NOT NULL, `packetNo` INTEGER NOT NULL, `totalNoOfPackets` INTEGER NOT NULL, `type` TEXT, `tags` TEXT, `des` TEXT, `dur` TEXT, `tm` INTEGER NOT NULL, `tz` TEXT, `uploadedStatus` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `sscToken` TEXT, `mapId` TEXT, `recordVideoFor` INTEGER NOT NULL, `isCompressed` INTEGER NOT NULL, `_id` TEXT NOT NULL, `groupId` TEXT, `VideoDuration` TEXT, `avgRating` TEXT, `recommended` TEXT, `htmlUrl` TEXT, `Datacourseid` TEXT, `keywords` TEXT, `videoSrc` TEXT, `isActive` TEXT, `filePath` TEXT, `fileSizeOnline` TEXT, `downloadUrl` TEXT, `source` TEXT, `statistics` TEXT, `commentCount` TEXT, `conversationCount` TEXT, `notesCount` TEXT, `skillCoachingCount` TEXT, `dislikeCount` TEXT, `likeCount` TEXT, `viewCount` TEXT, `imgHigh` TEXT, `imgMedium` TEXT, `imgDefault` TEXT, `description` TEXT, `title` TEXT, `publishedAt` TEXT, `channelTitle` TEXT, `channelId` TEXT, `videoId` TEXT, `isWatchLater` TEXT, `edWatchLater` INTEGER NOT NULL, `displaySkillCoaching` TEXT, `TotalUsersRated` TEXT, `usrRating` TEXT, `isSkillCoaching` INTEGER NOT NULL, `launchTime` INTEGER NOT NULL, `totalSize` TEXT, `downloadedSize` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `storedPath` TEXT, `downloadStatus` INTEGER NOT NULL, `userId` TEXT, `is_shared` TEXT, `vcs` INTEGER NOT NULL, `contentLength` INTEGER NOT NULL, `ascomPoolJSON` TEXT, `courseContentType` TEXT, `isCertification` TEXT, `listType` INTEGER NOT NULL, `downloadedPercentage` INTEGER NOT NULL, `isCourseLocked` INTEGER NOT NULL, `audioURL` TEXT, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `startDateDisplay` TEXT, `endDateDisplay` TEXT, `joinMeetingPath` TEXT, `buttonValue` TEXT, `timeSpent` TEXT, `isViewedMedipedia` INTEGER NOT NULL, `isNotesEnabled` INTEGER NOT NULL, `isRatingEnabled` INTEGER NOT NULL, `courseLogo` TEXT, `mid` TEXT, `__v` INTEGER NOT NULL, `imgSrc` TEXT, `statusVT` TEXT, `isCheck` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // Under AUTOINCREMENT, SQLite never reuses an id, even after rows are deleted. For
        // example, if the highest id ever stored was 5, the next insert gets 6, even after
        // clearAllTables empties the table.
        _db.p("CREATE TABLE IF NOT EXISTS `MenuEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mainMenuItems` TEXT)");
        _db.p("CREATE TABLE IF NOT EXISTS `NativeUploadEntity` (`_id` TEXT NOT NULL, `userId` TEXT, `downloadStatus` INTEGER NOT NULL, `downloadedSize` INTEGER NOT NULL, `channelId` TEXT, `uploadedSize` INTEGER NOT NULL, `packetNo` INTEGER NOT NULL, `totalNoOfPackets` INTEGER NOT NULL, `type` TEXT, `tags` TEXT, `des` TEXT, `dur` TEXT, `tm` INTEGER NOT NULL, `tz` TEXT, `uploadedStatus` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `title` TEXT, `sourceType` TEXT, `sscToken` TEXT, `mapId` TEXT, `recordVideoFor` INTEGER NOT NULL, `source` TEXT, `downloadUrl` TEXT, `timeStamp` INTEGER NOT NULL, `totalSize` TEXT, `imgDefault` TEXT, `filePath` TEXT, PRIMARY KEY(`_id`))");
        _db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at a single row. Running
        // this again overwrites the stored hash rather than adding a second row. The table is
        // never dropped or cleared by this class, so the row outlives dropAllTables and
        // clearAllTables.
        _db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fd0bf2baec4b7a40533c04d658a4adef')");
      }

      // Every table created in createAllTables except room_master_table must be dropped here. A
      // table missing from this list would survive and, because of IF NOT EXISTS, would not be
      // recreated with a new definition. The callbacks are told only after all drops have run.
      @Override
      public void dropAllTables(d.t.a.b _db) {
        _db.p("DROP TABLE IF EXISTS `LoginEntity`");
        _db.p("DROP TABLE IF EXISTS `RecommendedVideoEntity`");
        _db.p("DROP TABLE IF EXISTS `RecomendedVideoResponse`");
        _db.p("DROP TABLE IF EXISTS `UpdateHistoryEntity`");
        _db.p("DROP TABLE IF EXISTS `ShareExpertiseEntity`");
        _db.p("DROP TABLE IF EXISTS `MenuEntity`");
        _db.p("DROP TABLE IF EXISTS `NativeUploadEntity`");
        // mCallbacks may be null, in which case no one is notified. Otherwise each callback is
        // called in list order, and the size is read once before the loop starts.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      // Notifies each registered callback, in list order, with the database passed in. Nothing
      // happens when mCallbacks is null.
      @Override
      protected void onCreate(d.t.a.b _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      // mDatabase is assigned before the invalidation tracker is set up and before any callback
      // runs. That way both already see the opened database.
      @Override
      public void onOpen(d.t.a.b _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(d.t.a.b _db) {
        androidx.room.t.c.a(_db);
      }

      @Override
      public void onPostMigrate(d.t.a.b _db) {
      }

      // Checks the seven tables in the same order createAllTables creates them, and returns at the
      // first mismatch. A failure therefore names only one table, and tables after it are not
      // checked on that pass. The failure message holds the expected description, then the one
      // read from _db. Success is returned only after all seven match.
      @Override
      protected l_2.b onValidateSchema(d.t.a.b _db) {
        // In every entry below, the third argument is true exactly where the CREATE statement says
        // NOT NULL. The fourth is 1 only for the primary-key column and 0 elsewhere. The map is
        // keyed by column name, and the capacity equals the column count: 20 here.
        final HashMap<String, g_2.a> _columnsLoginEntity = new HashMap<String, g_2.a>(20);
        _columnsLoginEntity.put("userName", new g_2.a("userName", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("userFullName", new g_2.a("userFullName", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("email", new g_2.a("email", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("channelName", new g_2.a("channelName", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("roleName", new g_2.a("roleName", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("deviceKey", new g_2.a("deviceKey", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("userKey", new g_2.a("userKey", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("userId", new g_2.a("userId", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("password", new g_2.a("password", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("applozicPassword", new g_2.a("applozicPassword", "TEXT", false, 0, null, 1));
        // apiToken is the only primary-key column and is NOT NULL. Two logins with the same
        // apiToken therefore share one row, and a null apiToken cannot be stored.
        // isFirstTimeLoggedIn is the only other NOT NULL column in this table.
        _columnsLoginEntity.put("apiToken", new g_2.a("apiToken", "TEXT", true, 1, null, 1));
        _columnsLoginEntity.put("token", new g_2.a("token", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("isoCode", new g_2.a("isoCode", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("isFirstTimeLoggedIn", new g_2.a("isFirstTimeLoggedIn", "INTEGER", true, 0, null, 1));
        _columnsLoginEntity.put("isTermCondition", new g_2.a("isTermCondition", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("termConditionURL", new g_2.a("termConditionURL", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("setMetcoineFirstTimeLogin", new g_2.a("setMetcoineFirstTimeLogin", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("countrycode", new g_2.a("countrycode", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("rolecode", new g_2.a("rolecode", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("channelcode", new g_2.a("channelcode", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected for this table. The other six tables likewise
        // declare none, so every expected description below uses empty sets.
        final HashSet<g_2.b> _foreignKeysLoginEntity = new HashSet<g_2.b>(0);
        final HashSet<g_2.d_2> _indicesLoginEntity = new HashSet<g_2.d_2>(0);
        // The expected description is built from the map above. The one read from _db under the
        // same table name is compared against it with equals.
        final g_2 _infoLoginEntity = new g_2("LoginEntity", _columnsLoginEntity, _foreignKeysLoginEntity, _indicesLoginEntity);
        final g_2 _existingLoginEntity = g_2.a(_db, "LoginEntity");
        if (! _infoLoginEntity.equals(_existingLoginEntity)) {
          return new l_2.b(false, "LoginEntity(com.calrilin.database.entities.LoginEntity).\n"
                  + " Expected:\n" + _infoLoginEntity + "\n"
                  + " Found:\n" + _existingLoginEntity);
        }
        // This table has a single column, id, which is both the primary key and NOT NULL. The map
        // capacity is 1.
        final HashMap<String, g_2.a> _columnsRecommendedVideoEntity = new HashMap<String, g_2.a>(1);
        _columnsRecommendedVideoEntity.put("id", new g_2.a("id", "TEXT", true, 1, null, 1));
        final HashSet<g_2.b> _foreignKeysRecommendedVideoEntity = new HashSet<g_2.b>(0);
        final HashSet<g_2.d_2> _indicesRecommendedVideoEntity = new HashSet<g_2.d_2>(0);
        final g_2 _infoRecommendedVideoEntity = new g_2("RecommendedVideoEntity", _columnsRecommendedVideoEntity, _foreignKeysRecommendedVideoEntity, _indicesRecommendedVideoEntity);
        final g_2 _existingRecommendedVideoEntity = g_2.a(_db, "RecommendedVideoEntity");
        if (! _infoRecommendedVideoEntity.equals(_existingRecommendedVideoEntity)) {
          return new l_2.b(false, "RecommendedVideoEntity(com.calrilin.database.entities.RecommendedVideoEntity).\n"
                  + " Expected:\n" + _infoRecommendedVideoEntity + "\n"
                  + " Found:\n" + _existingRecommendedVideoEntity);
        }
        // The capacity equals the column count: 70 entries, from _id through isCheck. _id is the
        // single primary-key column. Every INTEGER column here is NOT NULL, and every TEXT column
        // except _id is nullable.
        final HashMap<String, g_2.a> _columnsRecomendedVideoResponse = new HashMap<String, g_2.a>(70);
        _columnsRecomendedVideoResponse.put("_id", new g_2.a("_id", "TEXT", true, 1, null, 1));
        _columnsRecomendedVideoResponse.put("groupId", new g_2.a("groupId", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("VideoDuration", new g_2.a("VideoDuration", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("avgRating", new g_2.a("avgRating", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("recommended", new g_2.a("recommended", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("htmlUrl", new g_2.a("htmlUrl", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("Datacourseid", new g_2.a("Datacourseid", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("keywords", new g_2.a("keywords", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("videoSrc", new g_2.a("videoSrc", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("isActive", new g_2.a("isActive", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("filePath", new g_2.a("filePath", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("fileSizeOnline", new g_2.a("fileSizeOnline", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("downloadUrl", new g_2.a("downloadUrl", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("source", new g_2.a("source", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("statistics", new g_2.a("statistics", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("commentCount", new g_2.a("commentCount", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("conversationCount", new g_2.a("conversationCount", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("notesCount", new g_2.a("notesCount", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("skillCoachingCount", new g_2.a("skillCoachingCount", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("dislikeCount", new g_2.a("dislikeCount", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("likeCount", new g_2.a("likeCount", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("viewCount", new g_2.a("viewCount", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("imgHigh", new g_2.a("imgHigh", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("imgMedium", new g_2.a("imgMedium", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("imgDefault", new g_2.a("imgDefault", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("description", new g_2.a("description", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("title", new g_2.a("title", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("publishedAt", new g_2.a("publishedAt", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("channelTitle", new g_2.a("channelTitle", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("channelId", new g_2.a("channelId", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("videoId", new g_2.a("videoId", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("isWatchLater", new g_2.a("isWatchLater", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("edWatchLater", new g_2.a("edWatchLater", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("displaySkillCoaching", new g_2.a("displaySkillCoaching", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("TotalUsersRated", new g_2.a("TotalUsersRated", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("usrRating", new g_2.a("usrRating", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("isSkillCoaching", new g_2.a("isSkillCoaching", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("launchTime", new g_2.a("launchTime", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("totalSize", new g_2.a("totalSize", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("downloadedSize", new g_2.a("downloadedSize", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("timeStamp", new g_2.a("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("storedPath", new g_2.a("storedPath", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("downloadStatus", new g_2.a("downloadStatus", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("userId", new g_2.a("userId", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("is_shared", new g_2.a("is_shared", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("vcs", new g_2.a("vcs", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("contentLength", new g_2.a("contentLength", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("ascomPoolJSON", new g_2.a("ascomPoolJSON", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("courseContentType", new g_2.a("courseContentType", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("isCertification", new g_2.a("isCertification", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("listType", new g_2.a("listType", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("downloadedPercentage", new g_2.a("downloadedPercentage", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("isCourseLocked", new g_2.a("isCourseLocked", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("audioURL", new g_2.a("audioURL", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("startDate", new g_2.a("startDate", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("endDate", new g_2.a("endDate", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("startDateDisplay", new g_2.a("startDateDisplay", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("endDateDisplay", new g_2.a("endDateDisplay", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("joinMeetingPath", new g_2.a("joinMeetingPath", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("buttonValue", new g_2.a("buttonValue", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("timeSpent", new g_2.a("timeSpent", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("isViewedMedipedia", new g_2.a("isViewedMedipedia", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("isNotesEnabled", new g_2.a("isNotesEnabled", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("isRatingEnabled", new g_2.a("isRatingEnabled", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("courseLogo", new g_2.a("courseLogo", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("mid", new g_2.a("mid", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("__v", new g_2.a("__v", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("imgSrc", new g_2.a("imgSrc", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("statusVT", new g_2.a("statusVT", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("isCheck", new g_2.a("isCheck", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysRecomendedVideoResponse = new HashSet<g_2.b>(0);
        final HashSet<g_2.d_2> _indicesRecomendedVideoResponse = new HashSet<g_2.d_2>(0);
        final g_2 _infoRecomendedVideoResponse = new g_2("RecomendedVideoResponse", _columnsRecomendedVideoResponse, _foreignKeysRecomendedVideoResponse, _indicesRecomendedVideoResponse);
        final g_2 _existingRecomendedVideoResponse = g_2.a(_db, "RecomendedVideoResponse");
        if (! _infoRecomendedVideoResponse.equals(_existingRecomendedVideoResponse)) {
          return new l_2.b(false, "RecomendedVideoResponse(com.calrilin.home.model.RecomendedVideoResponse).\n"
                  + " Expected:\n" + _infoRecomendedVideoResponse + "\n"
                  + " Found:\n" + _existingRecomendedVideoResponse);
        }
        // id is the TEXT primary key. launchedTimeStamp and isSynced are NOT NULL integers, and
        // timeZone may be null, all matching the CREATE statement for this table.
        final HashMap<String, g_2.a> _columnsUpdateHistoryEntity = new HashMap<String, g_2.a>(4);
        _columnsUpdateHistoryEntity.put("id", new g_2.a("id", "TEXT", true, 1, null, 1));
        _columnsUpdateHistoryEntity.put("launchedTimeStamp", new g_2.a("launchedTimeStamp", "INTEGER", true, 0, null, 1));
        _columnsUpdateHistoryEntity.put("timeZone", new g_2.a("timeZone", "TEXT", false, 0, null, 1));
        _columnsUpdateHistoryEntity.put("isSynced", new g_2.a("isSynced", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysUpdateHistoryEntity = new HashSet<g_2.b>(0);
        final HashSet<g_2.d_2> _indicesUpdateHistoryEntity = new HashSet<g_2.d_2>(0);
        final g_2 _infoUpdateHistoryEntity = new g_2("UpdateHistoryEntity", _columnsUpdateHistoryEntity, _foreignKeysUpdateHistoryEntity, _indicesUpdateHistoryEntity);
        final g_2 _existingUpdateHistoryEntity = g_2.a(_db, "UpdateHistoryEntity");
        if (! _infoUpdateHistoryEntity.equals(_existingUpdateHistoryEntity)) {
          return new l_2.b(false, "UpdateHistoryEntity(com.calrilin.database.entities.UpdateHistoryEntity).\n"
                  + " Expected:\n" + _infoUpdateHistoryEntity + "\n"
                  + " Found:\n" + _existingUpdateHistoryEntity);
        }
        // The capacity is 85: the 15 upload columns put first, plus the 70 columns of
        // RecomendedVideoResponse in the same order. The CREATE statement for ShareExpertiseEntity
        // must list exactly these 85 columns with the same types and NOT NULL flags.
        final HashMap<String, g_2.a> _columnsShareExpertiseEntity = new HashMap<String, g_2.a>(85);
        _columnsShareExpertiseEntity.put("uploadedSize", new g_2.a("uploadedSize", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("packetNo", new g_2.a("packetNo", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("totalNoOfPackets", new g_2.a("totalNoOfPackets", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("type", new g_2.a("type", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("tags", new g_2.a("tags", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("des", new g_2.a("des", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("dur", new g_2.a("dur", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("tm", new g_2.a("tm", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("tz", new g_2.a("tz", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("uploadedStatus", new g_2.a("uploadedStatus", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("fileSize", new g_2.a("fileSize", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("sscToken", new g_2.a("sscToken", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("mapId", new g_2.a("mapId", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("recordVideoFor", new g_2.a("recordVideoFor", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("isCompressed", new g_2.a("isCompressed", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("_id", new g_2.a("_id", "TEXT", true, 1, null, 1));
        _columnsShareExpertiseEntity.put("groupId", new g_2.a("groupId", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("VideoDuration", new g_2.a("VideoDuration", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("avgRating", new g_2.a("avgRating", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("recommended", new g_2.a("recommended", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("htmlUrl", new g_2.a("htmlUrl", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("Datacourseid", new g_2.a("Datacourseid", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("keywords", new g_2.a("keywords", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("videoSrc", new g_2.a("videoSrc", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("isActive", new g_2.a("isActive", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("filePath", new g_2.a("filePath", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("fileSizeOnline", new g_2.a("fileSizeOnline", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("downloadUrl", new g_2.a("downloadUrl", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("source", new g_2.a("source", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("statistics", new g_2.a("statistics", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("commentCount", new g_2.a("commentCount", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("conversationCount", new g_2.a("conversationCount", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("notesCount", new g_2.a("notesCount", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("skillCoachingCount", new g_2.a("skillCoachingCount", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("dislikeCount", new g_2.a("dislikeCount", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("likeCount", new g_2.a("likeCount", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("viewCount", new g_2.a("viewCount", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("imgHigh", new g_2.a("imgHigh", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("imgMedium", new g_2.a("imgMedium", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("imgDefault", new g_2.a("imgDefault", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("description", new g_2.a("description", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("title", new g_2.a("title", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("publishedAt", new g_2.a("publishedAt", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("channelTitle", new g_2.a("channelTitle", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("channelId", new g_2.a("channelId", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("videoId", new g_2.a("videoId", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("isWatchLater", new g_2.a("isWatchLater", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("edWatchLater", new g_2.a("edWatchLater", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("displaySkillCoaching", new g_2.a("displaySkillCoaching", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("TotalUsersRated", new g_2.a("TotalUsersRated", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("usrRating", new g_2.a("usrRating", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("isSkillCoaching", new g_2.a("isSkillCoaching", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("launchTime", new g_2.a("launchTime", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("totalSize", new g_2.a("totalSize", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("downloadedSize", new g_2.a("downloadedSize", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("timeStamp", new g_2.a("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("storedPath", new g_2.a("storedPath", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("downloadStatus", new g_2.a("downloadStatus", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("userId", new g_2.a("userId", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("is_shared", new g_2.a("is_shared", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("vcs", new g_2.a("vcs", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("contentLength", new g_2.a("contentLength", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("ascomPoolJSON", new g_2.a("ascomPoolJSON", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("courseContentType", new g_2.a("courseContentType", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("isCertification", new g_2.a("isCertification", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("listType", new g_2.a("listType", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("downloadedPercentage", new g_2.a("downloadedPercentage", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("isCourseLocked", new g_2.a("isCourseLocked", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("audioURL", new g_2.a("audioURL", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("startDate", new g_2.a("startDate", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("endDate", new g_2.a("endDate", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("startDateDisplay", new g_2.a("startDateDisplay", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("endDateDisplay", new g_2.a("endDateDisplay", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("joinMeetingPath", new g_2.a("joinMeetingPath", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("buttonValue", new g_2.a("buttonValue", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("timeSpent", new g_2.a("timeSpent", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("isViewedMedipedia", new g_2.a("isViewedMedipedia", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("isNotesEnabled", new g_2.a("isNotesEnabled", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("isRatingEnabled", new g_2.a("isRatingEnabled", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("courseLogo", new g_2.a("courseLogo", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("mid", new g_2.a("mid", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("__v", new g_2.a("__v", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("imgSrc", new g_2.a("imgSrc", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("statusVT", new g_2.a("statusVT", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("isCheck", new g_2.a("isCheck", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysShareExpertiseEntity = new HashSet<g_2.b>(0);
        final HashSet<g_2.d_2> _indicesShareExpertiseEntity = new HashSet<g_2.d_2>(0);
        final g_2 _infoShareExpertiseEntity = new g_2("ShareExpertiseEntity", _columnsShareExpertiseEntity, _foreignKeysShareExpertiseEntity, _indicesShareExpertiseEntity);
        final g_2 _existingShareExpertiseEntity = g_2.a(_db, "ShareExpertiseEntity");
        if (! _infoShareExpertiseEntity.equals(_existingShareExpertiseEntity)) {
          return new l_2.b(false, "ShareExpertiseEntity(com.calrilin.database.entities.ShareExpertiseEntity).\n"
                  + " Expected:\n" + _infoShareExpertiseEntity + "\n"
                  + " Found:\n" + _existingShareExpertiseEntity);
        }
        final HashMap<String, g_2.a> _columnsMenuEntity = new HashMap<String, g_2.a>(2);
        // MenuEntity's id is recorded as INTEGER, NOT NULL and primary key. This matches the
        // AUTOINCREMENT column in its CREATE statement.
        _columnsMenuEntity.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsMenuEntity.put("mainMenuItems", new g_2.a("mainMenuItems", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysMenuEntity = new HashSet<g_2.b>(0);
        final HashSet<g_2.d_2> _indicesMenuEntity = new HashSet<g_2.d_2>(0);
        final g_2 _infoMenuEntity = new g_2("MenuEntity", _columnsMenuEntity, _foreignKeysMenuEntity, _indicesMenuEntity);
        final g_2 _existingMenuEntity = g_2.a(_db, "MenuEntity");
        if (! _infoMenuEntity.equals(_existingMenuEntity)) {
          return new l_2.b(false, "MenuEntity(com.calrilin.database.entities.MenuEntity).\n"
                  + " Expected:\n" + _infoMenuEntity + "\n"
                  + " Found:\n" + _existingMenuEntity);
        }
        // The capacity is 27. This table shares many column names with ShareExpertiseEntity but in
        // a different order. It adds sourceType and lacks isCompressed, so the two cannot be
        // copied into each other column for column.
        final HashMap<String, g_2.a> _columnsNativeUploadEntity = new HashMap<String, g_2.a>(27);
        _columnsNativeUploadEntity.put("_id", new g_2.a("_id", "TEXT", true, 1, null, 1));
        _columnsNativeUploadEntity.put("userId", new g_2.a("userId", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("downloadStatus", new g_2.a("downloadStatus", "INTEGER", true, 0, null, 1));
        _columnsNativeUploadEntity.put("downloadedSize", new g_2.a("downloadedSize", "INTEGER", true, 0, null, 1));
        _columnsNativeUploadEntity.put("channelId", new g_2.a("channelId", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("uploadedSize", new g_2.a("uploadedSize", "INTEGER", true, 0, null, 1));
        _columnsNativeUploadEntity.put("packetNo", new g_2.a("packetNo", "INTEGER", true, 0, null, 1));
        _columnsNativeUploadEntity.put("totalNoOfPackets", new g_2.a("totalNoOfPackets", "INTEGER", true, 0, null, 1));
        _columnsNativeUploadEntity.put("type", new g_2.a("type", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("tags", new g_2.a("tags", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("des", new g_2.a("des", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("dur", new g_2.a("dur", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("tm", new g_2.a("tm", "INTEGER", true, 0, null, 1));
        _columnsNativeUploadEntity.put("tz", new g_2.a("tz", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("uploadedStatus", new g_2.a("uploadedStatus", "INTEGER", true, 0, null, 1));
        _columnsNativeUploadEntity.put("fileSize", new g_2.a("fileSize", "INTEGER", true, 0, null, 1));
        _columnsNativeUploadEntity.put("title", new g_2.a("title", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("sourceType", new g_2.a("sourceType", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("sscToken", new g_2.a("sscToken", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("mapId", new g_2.a("mapId", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("recordVideoFor", new g_2.a("recordVideoFor", "INTEGER", true, 0, null, 1));
        _columnsNativeUploadEntity.put("source", new g_2.a("source", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("downloadUrl", new g_2.a("downloadUrl", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("timeStamp", new g_2.a("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsNativeUploadEntity.put("totalSize", new g_2.a("totalSize", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("imgDefault", new g_2.a("imgDefault", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("filePath", new g_2.a("filePath", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysNativeUploadEntity = new HashSet<g_2.b>(0);
        final HashSet<g_2.d_2> _indicesNativeUploadEntity = new HashSet<g_2.d_2>(0);
        final g_2 _infoNativeUploadEntity = new g_2("NativeUploadEntity", _columnsNativeUploadEntity, _foreignKeysNativeUploadEntity, _indicesNativeUploadEntity);
        final g_2 _existingNativeUploadEntity = g_2.a(_db, "NativeUploadEntity");
        if (! _infoNativeUploadEntity.equals(_existingNativeUploadEntity)) {
          return new l_2.b(false, "NativeUploadEntity(com.calrilin.database.entities.NativeUploadEntity).\n"
                  + " Expected:\n" + _infoNativeUploadEntity + "\n"
                  + " Found:\n" + _existingNativeUploadEntity);
        }
        return new l_2.b(true, null);
      }
    }, "fd0bf2baec4b7a40533c04d658a4adef", "286c908d68adc38b404e65f6df92a038");
    // The open callback is attached to the builder before a() builds the configuration, so the
    // built configuration carries it. The helper returned at the end is created from that finished
    // configuration.
    final d.t.a.c.b.a _configBuilder = d.t.a.c.b.a(configuration.b);
    _configBuilder.c(configuration.c);
    _configBuilder.b(_openCallback);
    final d.t.a.c.b _sqliteConfig = _configBuilder.a();
    final d.t.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  // The seven names passed here must match the tables created in createAllTables. A table left out
  // of this list is not watched by the returned tracker. Both maps are empty because the database
  // has no shadow tables and no views.
  @Override
  protected androidx.room.g_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.g_2(this, _shadowTablesMap, _viewTables, "LoginEntity","RecommendedVideoEntity","RecomendedVideoResponse","UpdateHistoryEntity","ShareExpertiseEntity","MenuEntity","NativeUploadEntity");
  }

  // Empties all seven entity tables but leaves room_master_table alone. assertNotMainThread is
  // called before the database is touched.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final d.t.a.b _db = super.getOpenHelper().f0();
    // All seven DELETEs share one transaction. If any DELETE throws, setTransactionSuccessful is
    // skipped and none of the deletions are kept. endTransaction is in finally so the transaction
    // is always closed.
    try {
      super.beginTransaction();
      _db.p("DELETE FROM `LoginEntity`");
      _db.p("DELETE FROM `RecommendedVideoEntity`");
      _db.p("DELETE FROM `RecomendedVideoResponse`");
      _db.p("DELETE FROM `UpdateHistoryEntity`");
      _db.p("DELETE FROM `ShareExpertiseEntity`");
      _db.p("DELETE FROM `MenuEntity`");
      _db.p("DELETE FROM `NativeUploadEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.i0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.J()) {
        // VACUUM cannot run inside an open transaction, so it must stay after endTransaction. It
        // runs only when _db.J() returns false.
        _db.p("VACUUM");
      }
    }
  }

  // Lazily creates a single LoginDao_Impl for this database. The first check avoids taking the
  // lock once the field is set. The second check inside synchronized(this) stops two threads that
  // both saw null from building two instances.
  @Override
  public LoginDao loginDao() {
    if (_loginDao != null) {
      return _loginDao;
    } else {
      synchronized(this) {
        if(_loginDao == null) {
          _loginDao = new LoginDao_Impl(this);
        }
        return _loginDao;
      }
    }
  }

  // Same lazy single-instance pattern as loginDao(). The method name, field and class name use
  // different spellings, and each must be kept as written.
  @Override
  public RecomendedVideoDao recommendedVideoDao() {
    if (_recomendedVideoDao != null) {
      return _recomendedVideoDao;
    } else {
      synchronized(this) {
        if(_recomendedVideoDao == null) {
          _recomendedVideoDao = new RecomendedVideoDao_Impl(this);
        }
        return _recomendedVideoDao;
      }
    }
  }

  // Same lazy single-instance pattern as loginDao(). The instance is created on first call and
  // then reused.
  @Override
  public MyDownloadDao myDownloadsDao() {
    if (_myDownloadDao != null) {
      return _myDownloadDao;
    } else {
      synchronized(this) {
        if(_myDownloadDao == null) {
          _myDownloadDao = new MyDownloadDao_Impl(this);
        }
        return _myDownloadDao;
      }
    }
  }

  // Same lazy single-instance pattern as loginDao(), locking on this database object.
  @Override
  public UpdateHistoryDao updateHistoryDao() {
    if (_updateHistoryDao != null) {
      return _updateHistoryDao;
    } else {
      synchronized(this) {
        if(_updateHistoryDao == null) {
          _updateHistoryDao = new UpdateHistoryDao_Impl(this);
        }
        return _updateHistoryDao;
      }
    }
  }

  // Same lazy single-instance pattern as loginDao(). Only one UploadMediaDao_Impl is built per
  // database object.
  @Override
  public UploadMediaDao getUploadMediaDao() {
    if (_uploadMediaDao != null) {
      return _uploadMediaDao;
    } else {
      synchronized(this) {
        if(_uploadMediaDao == null) {
          _uploadMediaDao = new UploadMediaDao_Impl(this);
        }
        return _uploadMediaDao;
      }
    }
  }

  // Same lazy single-instance pattern as loginDao(). Only one NativeUploadMediaDao_Impl is built
  // per database object.
  @Override
  public NativeUploadMediaDao getNativeUploadMediaDao() {
    if (_nativeUploadMediaDao != null) {
      return _nativeUploadMediaDao;
    } else {
      synchronized(this) {
        if(_nativeUploadMediaDao == null) {
          _nativeUploadMediaDao = new NativeUploadMediaDao_Impl(this);
        }
        return _nativeUploadMediaDao;
      }
    }
  }

  // Same lazy single-instance pattern as loginDao(). Only one MenuDao_Impl is built per database
  // object.
  @Override
  public MenuDao getMenuDao() {
    if (_menuDao != null) {
      return _menuDao;
    } else {
      synchronized(this) {
        if(_menuDao == null) {
          _menuDao = new MenuDao_Impl(this);
        }
        return _menuDao;
      }
    }
  }
}
