/*
 * Builds and serves a Room database of seven SQLite tables at schema version 17. The base database
 * class calls createOpenHelper, whose RoomOpenHelper delegate does four jobs: it creates the
 * tables on a new file, drops them on a destructive migration, checks each table's live shape
 * against an expected description after migrations, and on open records the database and starts
 * change tracking. createInvalidationTracker names the same seven tables so observers hear about
 * writes to them. clearAllTables empties them in one transaction and then compacts the file. Seven
 * getters each create one DAO on first use, pass it this database, and cache it in a volatile
 * field guarded by the instance's monitor.
 */
package com.calrilin.database;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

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
 * Extends AppDatabase, whose abstract DAO getters are overridden at the end. Table names and
 * column lists are repeated as literals in the create, drop, validation, tracker and clear code,
 * so a change to one table has to be carried through each of those places.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached login DAO, null until loginDao() first runs. It is volatile so that the unlocked null
  // check in the getter sees a fully constructed object, published inside the synchronized block,
  // rather than a reference whose constructor writes are not yet visible.
  private volatile LoginDao _loginDao;

  // Backs recommendedVideoDao(). It follows the same volatile lazy-cache rule as the login field,
  // and nothing in this class sets it back to null once assigned.
  private volatile RecomendedVideoDao _recomendedVideoDao;

  // Backs myDownloadsDao(). It is created as MyDownloadDao_Impl on the first call and reused by
  // every later call.
  private volatile MyDownloadDao _myDownloadDao;

  // Backs updateHistoryDao(). It is null until first requested and then fixed for the life of this
  // database object.
  private volatile UpdateHistoryDao _updateHistoryDao;

  // Backs getUploadMediaDao() and is written only inside the synchronized block of that getter.
  private volatile UploadMediaDao _uploadMediaDao;

  // Backs getNativeUploadMediaDao(). Like the other DAO fields, it is read without a lock on the
  // fast path, which is why it is volatile.
  private volatile NativeUploadMediaDao _nativeUploadMediaDao;

  // Backs getMenuDao(). It is the last of the seven cached DAO references, all guarded by the same
  // monitor.
  private volatile MenuDao _menuDao;

  // Called by the base class while the database object is being initialised, before any DAO can
  // run a query. It wraps the schema logic in a RoomOpenHelper, puts that helper into a SQLite
  // configuration as the open callback, and returns the helper made by the configuration's
  // factory. Nothing touches the file here; the delegate methods below run only when the returned
  // helper first opens the database.
  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // The 17 given to the delegate is the schema version. When an existing file reports a
    // different version, RoomOpenHelper looks up migrations from the configuration. If it finds a
    // path, it runs onPreMigrate, the migrations, onValidateSchema and onPostMigrate in that
    // order. If it finds none but destructive fallback is allowed, it calls dropAllTables and then
    // createAllTables. The first string after the delegate is the identity checked against
    // room_master_table on open, so it must match the value written in createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      // Runs on a brand-new file, and again right after dropAllTables during a destructive
      // migration. Every statement uses IF NOT EXISTS, so running it against tables that already
      // exist leaves them and their rows untouched instead of failing.
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Login rows are keyed by apiToken, the only NOT NULL TEXT column: two rows may share
        // userId or userName but never apiToken. isFirstTimeLoggedIn is INTEGER NOT NULL, so every
        // insert must supply a value for it. These 20 columns must match the LoginEntity map in
        // onValidateSchema column for column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LoginEntity` (`userName` TEXT, `userFullName` TEXT, `email` TEXT, `channelName` TEXT, `roleName` TEXT, `deviceKey` TEXT, `userKey` TEXT, `userId` TEXT, `password` TEXT, `applozicPassword` TEXT, `apiToken` TEXT NOT NULL, `token` TEXT, `isoCode` TEXT, `isFirstTimeLoggedIn` INTEGER NOT NULL, `isTermCondition` TEXT, `termConditionURL` TEXT, `setMetcoineFirstTimeLogin` TEXT, `countrycode` TEXT, `rolecode` TEXT, `channelcode` TEXT, PRIMARY KEY(`apiToken`))");
        // Holds nothing but a required text id, which is also the primary key, so each id can
        // appear only once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecommendedVideoEntity` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Seventy columns keyed by _id. Every INTEGER column here is NOT NULL, and every TEXT
        // column except _id may be null. onValidateSchema rebuilds this same list, so adding,
        // renaming or retyping a column means editing both places, or migration validation will
        // report the difference.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecomendedVideoResponse` (`_id` TEXT NOT NULL, `groupId` TEXT, `VideoDuration` TEXT, `avgRating` TEXT, `recommended` TEXT, `htmlUrl` TEXT, `Datacourseid` TEXT, `keywords` TEXT, `videoSrc` TEXT, `isActive` TEXT, `filePath` TEXT, `fileSizeOnline` TEXT, `downloadUrl` TEXT, `source` TEXT, `statistics` TEXT, `commentCount` TEXT, `conversationCount` TEXT, `notesCount` TEXT, `skillCoachingCount` TEXT, `dislikeCount` TEXT, `likeCount` TEXT, `viewCount` TEXT, `imgHigh` TEXT, `imgMedium` TEXT, `imgDefault` TEXT, `description` TEXT, `title` TEXT, `publishedAt` TEXT, `channelTitle` TEXT, `channelId` TEXT, `videoId` TEXT, `isWatchLater` TEXT, `edWatchLater` INTEGER NOT NULL, `displaySkillCoaching` TEXT, `TotalUsersRated` TEXT, `usrRating` TEXT, `isSkillCoaching` INTEGER NOT NULL, `launchTime` INTEGER NOT NULL, `totalSize` TEXT, `downloadedSize` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `storedPath` TEXT, `downloadStatus` INTEGER NOT NULL, `userId` TEXT, `is_shared` TEXT, `vcs` INTEGER NOT NULL, `contentLength` INTEGER NOT NULL, `ascomPoolJSON` TEXT, `courseContentType` TEXT, `isCertification` TEXT, `listType` INTEGER NOT NULL, `downloadedPercentage` INTEGER NOT NULL, `isCourseLocked` INTEGER NOT NULL, `audioURL` TEXT, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `startDateDisplay` TEXT, `endDateDisplay` TEXT, `joinMeetingPath` TEXT, `buttonValue` TEXT, `timeSpent` TEXT, `isViewedMedipedia` INTEGER NOT NULL, `isNotesEnabled` INTEGER NOT NULL, `isRatingEnabled` INTEGER NOT NULL, `courseLogo` TEXT, `mid` TEXT, `__v` INTEGER NOT NULL, `imgSrc` TEXT, `statusVT` TEXT, `isCheck` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // Keyed by a text id. launchedTimeStamp and isSynced are required integers, and timeZone
        // may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UpdateHistoryEntity` (`id` TEXT NOT NULL, `launchedTimeStamp` INTEGER NOT NULL, `timeZone` TEXT, `isSynced` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Contains the same seventy columns as RecomendedVideoResponse, in the same order,
        // preceded by fifteen upload columns from uploadedSize to isCompressed; 15 + 70 = 85, the
        // capacity given to its validation map. The key is again _id, and because the tables are
        // separate, one _id value may exist once here and once in RecomendedVideoResponse without
        // conflict.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShareExpertiseEntity` (`uploadedSize` INTEGER NOT NULL, `packetNo` INTEGER NOT NULL, `totalNoOfPackets` INTEGER NOT NULL, `type` TEXT, `tags` TEXT, `des` TEXT, `dur` TEXT, `tm` INTEGER NOT NULL, `tz` TEXT, `uploadedStatus` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `sscToken` TEXT, `mapId` TEXT, `recordVideoFor` INTEGER NOT NULL, `isCompressed` INTEGER NOT NULL, `_id` TEXT NOT NULL, `groupId` TEXT, `VideoDuration` TEXT, `avgRating` TEXT, `recommended` TEXT, `htmlUrl` TEXT, `Datacourseid` TEXT, `keywords` TEXT, `videoSrc` TEXT, `isActive` TEXT, `filePath` TEXT, `fileSizeOnline` TEXT, `downloadUrl` TEXT, `source` TEXT, `statistics` TEXT, `commentCount` TEXT, `conversationCount` TEXT, `notesCount` TEXT, `skillCoachingCount` TEXT, `dislikeCount` TEXT, `likeCount` TEXT, `viewCount` TEXT, `imgHigh` TEXT, `imgMedium` TEXT, `imgDefault` TEXT, `description` TEXT, `title` TEXT, `publishedAt` TEXT, `channelTitle` TEXT, `channelId` TEXT, `videoId` TEXT, `isWatchLater` TEXT, `edWatchLater` INTEGER NOT NULL, `displaySkillCoaching` TEXT, `TotalUsersRated` TEXT, `usrRating` TEXT, `isSkillCoaching` INTEGER NOT NULL, `launchTime` INTEGER NOT NULL, `totalSize` TEXT, `downloadedSize` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `storedPath` TEXT, `downloadStatus` INTEGER NOT NULL, `userId` TEXT, `is_shared` TEXT, `vcs` INTEGER NOT NULL, `contentLength` INTEGER NOT NULL, `ascomPoolJSON` TEXT, `courseContentType` TEXT, `isCertification` TEXT, `listType` INTEGER NOT NULL, `downloadedPercentage` INTEGER NOT NULL, `isCourseLocked` INTEGER NOT NULL, `audioURL` TEXT, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `startDateDisplay` TEXT, `endDateDisplay` TEXT, `joinMeetingPath` TEXT, `buttonValue` TEXT, `timeSpent` TEXT, `isViewedMedipedia` INTEGER NOT NULL, `isNotesEnabled` INTEGER NOT NULL, `isRatingEnabled` INTEGER NOT NULL, `courseLogo` TEXT, `mid` TEXT, `__v` INTEGER NOT NULL, `imgSrc` TEXT, `statusVT` TEXT, `isCheck` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // The id is assigned by SQLite, and with AUTOINCREMENT, ids are not reused. For example,
        // if rows 1 to 3 exist and clearAllTables deletes them, the next insert still gets 4,
        // because DELETE leaves the table's counter in sqlite_sequence unchanged.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MenuEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mainMenuItems` TEXT)");
        // Twenty-seven columns keyed by _id. It shares column names such as filePath and timeStamp
        // with the other media tables but has no link to them; no table in this schema declares a
        // foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NativeUploadEntity` (`_id` TEXT NOT NULL, `userId` TEXT, `downloadStatus` INTEGER NOT NULL, `downloadedSize` INTEGER NOT NULL, `channelId` TEXT, `uploadedSize` INTEGER NOT NULL, `packetNo` INTEGER NOT NULL, `totalNoOfPackets` INTEGER NOT NULL, `type` TEXT, `tags` TEXT, `des` TEXT, `dur` TEXT, `tm` INTEGER NOT NULL, `tz` TEXT, `uploadedStatus` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `title` TEXT, `sourceType` TEXT, `sscToken` TEXT, `mapId` TEXT, `recordVideoFor` INTEGER NOT NULL, `source` TEXT, `downloadUrl` TEXT, `timeStamp` INTEGER NOT NULL, `totalSize` TEXT, `imgDefault` TEXT, `filePath` TEXT, PRIMARY KEY(`_id`))");
        // room_master_table sits outside the seven entity tables: dropAllTables and clearAllTables
        // leave it alone, and the invalidation tracker does not list it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id means a repeat run overwrites the identity row instead
        // of adding another. The quoted string must equal the identity string passed to the
        // RoomOpenHelper constructor, or opening the file is refused as an unrecognised schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fd0bf2baec4b7a40533c04d658a4adef')");
      }

      // Called on a destructive migration, just before createAllTables, and every row in the seven
      // tables is lost. The master table is not dropped; its identity row is rewritten when
      // createAllTables runs its INSERT OR REPLACE.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Tables are dropped in the order they are created. With no foreign keys between them, the
        // order does not affect whether the drops succeed.
        _db.execSQL("DROP TABLE IF EXISTS `LoginEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `RecommendedVideoEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `RecomendedVideoResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `UpdateHistoryEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ShareExpertiseEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MenuEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `NativeUploadEntity`");
        // mCallbacks comes from the base class and is null when no callbacks were registered,
        // hence the check before each loop in this delegate.
        if (mCallbacks != null) {
          // The size is read once before looping. Callbacks run in list order, with the schema
          // already emptied but not yet recreated.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, so callbacks find all seven tables present and
      // empty.
      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the helper opens the file, after any create or migrate step has finished.
      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Stores the open connection in the base class before any user callback is notified, so
        // the base class holds a live database reference by then.
        mDatabase = _db;
        // Sets up change tracking on this connection, so tracking is ready before any user
        // callback can touch the tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // User onOpen callbacks run last, after the database reference and tracking are in
            // place.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs once before the migration steps of an upgrade.
      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Removes Room's full-text sync triggers so migrations can alter tables. None of the
        // tables here is set up for full-text search (the tracker's shadow-table map is empty), so
        // there is normally nothing for it to drop.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: with no full-text tables, there are no sync triggers to rebuild after a
      // migration.
      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      // Builds an expected description of each table and compares it with what SQLite reports, one
      // table at a time in creation order. The first mismatch returns an invalid result, with a
      // message giving the entity class and both descriptions, and later tables are not checked.
      // RoomOpenHelper calls this after migrations and throws IllegalStateException on an invalid
      // result. A migration that leaves any column's type, nullability or key position different
      // therefore stops the database from opening.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Each Column takes the name, the declared type, whether it is NOT NULL, its position in
        // the primary key (0 when it is not part of the key) and a default value, which is null
        // for every column in this method. For example, userName is TEXT, nullable and not a key,
        // while apiToken below is TEXT, NOT NULL and key position 1.
        final HashMap<String, TableInfo.Column> _columnsLoginEntity = new HashMap<String, TableInfo.Column>(20);
        _columnsLoginEntity.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("userFullName", new TableInfo.Column("userFullName", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("roleName", new TableInfo.Column("roleName", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("deviceKey", new TableInfo.Column("deviceKey", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("userKey", new TableInfo.Column("userKey", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("applozicPassword", new TableInfo.Column("applozicPassword", "TEXT", false, 0, null, 1));
        // Key position 1 with NOT NULL mirrors PRIMARY KEY(apiToken) in createAllTables. Changing
        // the key in only one of the two places makes validation fail.
        _columnsLoginEntity.put("apiToken", new TableInfo.Column("apiToken", "TEXT", true, 1, null, 1));
        _columnsLoginEntity.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("isoCode", new TableInfo.Column("isoCode", "TEXT", false, 0, null, 1));
        // A required integer, matching INTEGER NOT NULL in the create statement. It is the only
        // non-key column of this table that may not be null.
        _columnsLoginEntity.put("isFirstTimeLoggedIn", new TableInfo.Column("isFirstTimeLoggedIn", "INTEGER", true, 0, null, 1));
        _columnsLoginEntity.put("isTermCondition", new TableInfo.Column("isTermCondition", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("termConditionURL", new TableInfo.Column("termConditionURL", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("setMetcoineFirstTimeLogin", new TableInfo.Column("setMetcoineFirstTimeLogin", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("countrycode", new TableInfo.Column("countrycode", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("rolecode", new TableInfo.Column("rolecode", "TEXT", false, 0, null, 1));
        _columnsLoginEntity.put("channelcode", new TableInfo.Column("channelcode", "TEXT", false, 0, null, 1));
        // The comparison also covers foreign keys, so a live table that had one would not match
        // this empty set.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginEntity = new HashSet<TableInfo.Index>(0);
        // Name, columns, foreign keys and indices together form the expected description. Columns
        // are held in a map keyed by name, so column order plays no part in the equality check
        // below.
        final TableInfo _infoLoginEntity = new TableInfo("LoginEntity", _columnsLoginEntity, _foreignKeysLoginEntity, _indicesLoginEntity);
        // Reads the live table through SQLite's table metadata. If the table does not exist, the
        // result has no columns and cannot equal the expected description.
        final TableInfo _existingLoginEntity = TableInfo.read(_db, "LoginEntity");
        // A difference in any column attribute, or a missing or extra column, fails here and ends
        // the check.
        if (! _infoLoginEntity.equals(_existingLoginEntity)) {
          // The message names the entity class and prints both descriptions; this text is what the
          // migration exception carries.
          return new RoomOpenHelper.ValidationResult(false, "LoginEntity(com.calrilin.database.entities.LoginEntity).\n"
                  + " Expected:\n" + _infoLoginEntity + "\n"
                  + " Found:\n" + _existingLoginEntity);
        }
        // A single entry, for the table whose only column is its key.
        final HashMap<String, TableInfo.Column> _columnsRecommendedVideoEntity = new HashMap<String, TableInfo.Column>(1);
        // id is TEXT, NOT NULL and key position 1, matching PRIMARY KEY(id) in the create
        // statement.
        _columnsRecommendedVideoEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecommendedVideoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecommendedVideoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecommendedVideoEntity = new TableInfo("RecommendedVideoEntity", _columnsRecommendedVideoEntity, _foreignKeysRecommendedVideoEntity, _indicesRecommendedVideoEntity);
        // Performs the same read-and-compare step as for the login table.
        final TableInfo _existingRecommendedVideoEntity = TableInfo.read(_db, "RecommendedVideoEntity");
        if (! _infoRecommendedVideoEntity.equals(_existingRecommendedVideoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RecommendedVideoEntity(com.calrilin.database.entities.RecommendedVideoEntity).\n"
                  + " Expected:\n" + _infoRecommendedVideoEntity + "\n"
                  + " Found:\n" + _existingRecommendedVideoEntity);
        }
        // Capacity 70 is sized to the seventy puts that follow, one per column in the create
        // statement.
        final HashMap<String, TableInfo.Column> _columnsRecomendedVideoResponse = new HashMap<String, TableInfo.Column>(70);
        // _id is the only key column and the only NOT NULL TEXT column of this table.
        _columnsRecomendedVideoResponse.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsRecomendedVideoResponse.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("VideoDuration", new TableInfo.Column("VideoDuration", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("avgRating", new TableInfo.Column("avgRating", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("recommended", new TableInfo.Column("recommended", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("htmlUrl", new TableInfo.Column("htmlUrl", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("Datacourseid", new TableInfo.Column("Datacourseid", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("videoSrc", new TableInfo.Column("videoSrc", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("isActive", new TableInfo.Column("isActive", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("fileSizeOnline", new TableInfo.Column("fileSizeOnline", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("statistics", new TableInfo.Column("statistics", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("commentCount", new TableInfo.Column("commentCount", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("conversationCount", new TableInfo.Column("conversationCount", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("notesCount", new TableInfo.Column("notesCount", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("skillCoachingCount", new TableInfo.Column("skillCoachingCount", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("dislikeCount", new TableInfo.Column("dislikeCount", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("likeCount", new TableInfo.Column("likeCount", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("viewCount", new TableInfo.Column("viewCount", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("imgHigh", new TableInfo.Column("imgHigh", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("imgMedium", new TableInfo.Column("imgMedium", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("imgDefault", new TableInfo.Column("imgDefault", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("publishedAt", new TableInfo.Column("publishedAt", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("channelTitle", new TableInfo.Column("channelTitle", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("isWatchLater", new TableInfo.Column("isWatchLater", "TEXT", false, 0, null, 1));
        // This is the first required INTEGER column. In this map every INTEGER column has notNull
        // true, and every TEXT column after _id has notNull false.
        _columnsRecomendedVideoResponse.put("edWatchLater", new TableInfo.Column("edWatchLater", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("displaySkillCoaching", new TableInfo.Column("displaySkillCoaching", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("TotalUsersRated", new TableInfo.Column("TotalUsersRated", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("usrRating", new TableInfo.Column("usrRating", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("isSkillCoaching", new TableInfo.Column("isSkillCoaching", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("launchTime", new TableInfo.Column("launchTime", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("totalSize", new TableInfo.Column("totalSize", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("downloadedSize", new TableInfo.Column("downloadedSize", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("storedPath", new TableInfo.Column("storedPath", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("downloadStatus", new TableInfo.Column("downloadStatus", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("is_shared", new TableInfo.Column("is_shared", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("vcs", new TableInfo.Column("vcs", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("contentLength", new TableInfo.Column("contentLength", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("ascomPoolJSON", new TableInfo.Column("ascomPoolJSON", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("courseContentType", new TableInfo.Column("courseContentType", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("isCertification", new TableInfo.Column("isCertification", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("listType", new TableInfo.Column("listType", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("downloadedPercentage", new TableInfo.Column("downloadedPercentage", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("isCourseLocked", new TableInfo.Column("isCourseLocked", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("audioURL", new TableInfo.Column("audioURL", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("startDateDisplay", new TableInfo.Column("startDateDisplay", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("endDateDisplay", new TableInfo.Column("endDateDisplay", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("joinMeetingPath", new TableInfo.Column("joinMeetingPath", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("buttonValue", new TableInfo.Column("buttonValue", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("timeSpent", new TableInfo.Column("timeSpent", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("isViewedMedipedia", new TableInfo.Column("isViewedMedipedia", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("isNotesEnabled", new TableInfo.Column("isNotesEnabled", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("isRatingEnabled", new TableInfo.Column("isRatingEnabled", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("courseLogo", new TableInfo.Column("courseLogo", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("mid", new TableInfo.Column("mid", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("__v", new TableInfo.Column("__v", "INTEGER", true, 0, null, 1));
        _columnsRecomendedVideoResponse.put("imgSrc", new TableInfo.Column("imgSrc", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("statusVT", new TableInfo.Column("statusVT", "TEXT", false, 0, null, 1));
        _columnsRecomendedVideoResponse.put("isCheck", new TableInfo.Column("isCheck", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecomendedVideoResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecomendedVideoResponse = new HashSet<TableInfo.Index>(0);
        // The table name must match the backquoted name in the create, drop and delete statements
        // exactly, including its spelling.
        final TableInfo _infoRecomendedVideoResponse = new TableInfo("RecomendedVideoResponse", _columnsRecomendedVideoResponse, _foreignKeysRecomendedVideoResponse, _indicesRecomendedVideoResponse);
        final TableInfo _existingRecomendedVideoResponse = TableInfo.read(_db, "RecomendedVideoResponse");
        if (! _infoRecomendedVideoResponse.equals(_existingRecomendedVideoResponse)) {
          // The entity class in this message is in a home.model package rather than
          // database.entities. This affects only the message text, not the check.
          return new RoomOpenHelper.ValidationResult(false, "RecomendedVideoResponse(com.calrilin.home.model.RecomendedVideoResponse).\n"
                  + " Expected:\n" + _infoRecomendedVideoResponse + "\n"
                  + " Found:\n" + _existingRecomendedVideoResponse);
        }
        // Four columns: a TEXT id as the key, two required integers and a nullable timeZone.
        final HashMap<String, TableInfo.Column> _columnsUpdateHistoryEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsUpdateHistoryEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsUpdateHistoryEntity.put("launchedTimeStamp", new TableInfo.Column("launchedTimeStamp", "INTEGER", true, 0, null, 1));
        _columnsUpdateHistoryEntity.put("timeZone", new TableInfo.Column("timeZone", "TEXT", false, 0, null, 1));
        _columnsUpdateHistoryEntity.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpdateHistoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUpdateHistoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpdateHistoryEntity = new TableInfo("UpdateHistoryEntity", _columnsUpdateHistoryEntity, _foreignKeysUpdateHistoryEntity, _indicesUpdateHistoryEntity);
        final TableInfo _existingUpdateHistoryEntity = TableInfo.read(_db, "UpdateHistoryEntity");
        if (! _infoUpdateHistoryEntity.equals(_existingUpdateHistoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "UpdateHistoryEntity(com.calrilin.database.entities.UpdateHistoryEntity).\n"
                  + " Expected:\n" + _infoUpdateHistoryEntity + "\n"
                  + " Found:\n" + _existingUpdateHistoryEntity);
        }
        // Capacity 85 is the fifteen upload columns plus the seventy shared with
        // RecomendedVideoResponse.
        final HashMap<String, TableInfo.Column> _columnsShareExpertiseEntity = new HashMap<String, TableInfo.Column>(85);
        // The upload columns start here. All of them except isCompressed also appear in
        // NativeUploadEntity.
        _columnsShareExpertiseEntity.put("uploadedSize", new TableInfo.Column("uploadedSize", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("packetNo", new TableInfo.Column("packetNo", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("totalNoOfPackets", new TableInfo.Column("totalNoOfPackets", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("des", new TableInfo.Column("des", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("dur", new TableInfo.Column("dur", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("tm", new TableInfo.Column("tm", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("tz", new TableInfo.Column("tz", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("uploadedStatus", new TableInfo.Column("uploadedStatus", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("sscToken", new TableInfo.Column("sscToken", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("mapId", new TableInfo.Column("mapId", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("recordVideoFor", new TableInfo.Column("recordVideoFor", "INTEGER", true, 0, null, 1));
        // isCompressed ends the upload-only block. It is a required integer that appears in no
        // other table.
        _columnsShareExpertiseEntity.put("isCompressed", new TableInfo.Column("isCompressed", "INTEGER", true, 0, null, 1));
        // From _id on, the entries match the RecomendedVideoResponse map one for one, with _id as
        // the sole key.
        _columnsShareExpertiseEntity.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsShareExpertiseEntity.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("VideoDuration", new TableInfo.Column("VideoDuration", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("avgRating", new TableInfo.Column("avgRating", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("recommended", new TableInfo.Column("recommended", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("htmlUrl", new TableInfo.Column("htmlUrl", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("Datacourseid", new TableInfo.Column("Datacourseid", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("videoSrc", new TableInfo.Column("videoSrc", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("isActive", new TableInfo.Column("isActive", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("fileSizeOnline", new TableInfo.Column("fileSizeOnline", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("statistics", new TableInfo.Column("statistics", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("commentCount", new TableInfo.Column("commentCount", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("conversationCount", new TableInfo.Column("conversationCount", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("notesCount", new TableInfo.Column("notesCount", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("skillCoachingCount", new TableInfo.Column("skillCoachingCount", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("dislikeCount", new TableInfo.Column("dislikeCount", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("likeCount", new TableInfo.Column("likeCount", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("viewCount", new TableInfo.Column("viewCount", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("imgHigh", new TableInfo.Column("imgHigh", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("imgMedium", new TableInfo.Column("imgMedium", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("imgDefault", new TableInfo.Column("imgDefault", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("publishedAt", new TableInfo.Column("publishedAt", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("channelTitle", new TableInfo.Column("channelTitle", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("isWatchLater", new TableInfo.Column("isWatchLater", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("edWatchLater", new TableInfo.Column("edWatchLater", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("displaySkillCoaching", new TableInfo.Column("displaySkillCoaching", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("TotalUsersRated", new TableInfo.Column("TotalUsersRated", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("usrRating", new TableInfo.Column("usrRating", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("isSkillCoaching", new TableInfo.Column("isSkillCoaching", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("launchTime", new TableInfo.Column("launchTime", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("totalSize", new TableInfo.Column("totalSize", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("downloadedSize", new TableInfo.Column("downloadedSize", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("storedPath", new TableInfo.Column("storedPath", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("downloadStatus", new TableInfo.Column("downloadStatus", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("is_shared", new TableInfo.Column("is_shared", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("vcs", new TableInfo.Column("vcs", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("contentLength", new TableInfo.Column("contentLength", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("ascomPoolJSON", new TableInfo.Column("ascomPoolJSON", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("courseContentType", new TableInfo.Column("courseContentType", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("isCertification", new TableInfo.Column("isCertification", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("listType", new TableInfo.Column("listType", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("downloadedPercentage", new TableInfo.Column("downloadedPercentage", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("isCourseLocked", new TableInfo.Column("isCourseLocked", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("audioURL", new TableInfo.Column("audioURL", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("startDateDisplay", new TableInfo.Column("startDateDisplay", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("endDateDisplay", new TableInfo.Column("endDateDisplay", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("joinMeetingPath", new TableInfo.Column("joinMeetingPath", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("buttonValue", new TableInfo.Column("buttonValue", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("timeSpent", new TableInfo.Column("timeSpent", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("isViewedMedipedia", new TableInfo.Column("isViewedMedipedia", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("isNotesEnabled", new TableInfo.Column("isNotesEnabled", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("isRatingEnabled", new TableInfo.Column("isRatingEnabled", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("courseLogo", new TableInfo.Column("courseLogo", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("mid", new TableInfo.Column("mid", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("__v", new TableInfo.Column("__v", "INTEGER", true, 0, null, 1));
        _columnsShareExpertiseEntity.put("imgSrc", new TableInfo.Column("imgSrc", "TEXT", false, 0, null, 1));
        _columnsShareExpertiseEntity.put("statusVT", new TableInfo.Column("statusVT", "TEXT", false, 0, null, 1));
        // This put completes the 85 entries, equal to the create statement's column count.
        _columnsShareExpertiseEntity.put("isCheck", new TableInfo.Column("isCheck", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShareExpertiseEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShareExpertiseEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShareExpertiseEntity = new TableInfo("ShareExpertiseEntity", _columnsShareExpertiseEntity, _foreignKeysShareExpertiseEntity, _indicesShareExpertiseEntity);
        final TableInfo _existingShareExpertiseEntity = TableInfo.read(_db, "ShareExpertiseEntity");
        if (! _infoShareExpertiseEntity.equals(_existingShareExpertiseEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ShareExpertiseEntity(com.calrilin.database.entities.ShareExpertiseEntity).\n"
                  + " Expected:\n" + _infoShareExpertiseEntity + "\n"
                  + " Found:\n" + _existingShareExpertiseEntity);
        }
        // Two entries, for the menu table.
        final HashMap<String, TableInfo.Column> _columnsMenuEntity = new HashMap<String, TableInfo.Column>(2);
        // id is INTEGER, NOT NULL and key position 1. SQLite's reported metadata does not carry
        // the AUTOINCREMENT keyword, so this check compares only type, nullability and key
        // position for it.
        _columnsMenuEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // mainMenuItems is nullable TEXT and the table's only data column.
        _columnsMenuEntity.put("mainMenuItems", new TableInfo.Column("mainMenuItems", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuEntity = new TableInfo("MenuEntity", _columnsMenuEntity, _foreignKeysMenuEntity, _indicesMenuEntity);
        final TableInfo _existingMenuEntity = TableInfo.read(_db, "MenuEntity");
        if (! _infoMenuEntity.equals(_existingMenuEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MenuEntity(com.calrilin.database.entities.MenuEntity).\n"
                  + " Expected:\n" + _infoMenuEntity + "\n"
                  + " Found:\n" + _existingMenuEntity);
        }
        // Twenty-seven entries for the last table checked; passing it means all seven tables
        // matched.
        final HashMap<String, TableInfo.Column> _columnsNativeUploadEntity = new HashMap<String, TableInfo.Column>(27);
        // _id is the TEXT key. Unlike ShareExpertiseEntity, this table has a sourceType column and
        // no isCompressed.
        _columnsNativeUploadEntity.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsNativeUploadEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("downloadStatus", new TableInfo.Column("downloadStatus", "INTEGER", true, 0, null, 1));
        _columnsNativeUploadEntity.put("downloadedSize", new TableInfo.Column("downloadedSize", "INTEGER", true, 0, null, 1));
        _columnsNativeUploadEntity.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("uploadedSize", new TableInfo.Column("uploadedSize", "INTEGER", true, 0, null, 1));
        _columnsNativeUploadEntity.put("packetNo", new TableInfo.Column("packetNo", "INTEGER", true, 0, null, 1));
        _columnsNativeUploadEntity.put("totalNoOfPackets", new TableInfo.Column("totalNoOfPackets", "INTEGER", true, 0, null, 1));
        _columnsNativeUploadEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("des", new TableInfo.Column("des", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("dur", new TableInfo.Column("dur", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("tm", new TableInfo.Column("tm", "INTEGER", true, 0, null, 1));
        _columnsNativeUploadEntity.put("tz", new TableInfo.Column("tz", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("uploadedStatus", new TableInfo.Column("uploadedStatus", "INTEGER", true, 0, null, 1));
        _columnsNativeUploadEntity.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
        _columnsNativeUploadEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("sourceType", new TableInfo.Column("sourceType", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("sscToken", new TableInfo.Column("sscToken", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("mapId", new TableInfo.Column("mapId", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("recordVideoFor", new TableInfo.Column("recordVideoFor", "INTEGER", true, 0, null, 1));
        _columnsNativeUploadEntity.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsNativeUploadEntity.put("totalSize", new TableInfo.Column("totalSize", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("imgDefault", new TableInfo.Column("imgDefault", "TEXT", false, 0, null, 1));
        _columnsNativeUploadEntity.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNativeUploadEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNativeUploadEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNativeUploadEntity = new TableInfo("NativeUploadEntity", _columnsNativeUploadEntity, _foreignKeysNativeUploadEntity, _indicesNativeUploadEntity);
        final TableInfo _existingNativeUploadEntity = TableInfo.read(_db, "NativeUploadEntity");
        if (! _infoNativeUploadEntity.equals(_existingNativeUploadEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "NativeUploadEntity(com.calrilin.database.entities.NativeUploadEntity).\n"
                  + " Expected:\n" + _infoNativeUploadEntity + "\n"
                  + " Found:\n" + _existingNativeUploadEntity);
        }
        // Reached only when every table equals its expected description; the null message is then
        // never shown.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fd0bf2baec4b7a40533c04d658a4adef", "286c908d68adc38b404e65f6df92a038");
    // The open callback is attached to the builder before build() builds the configuration, so the
    // built configuration carries it. The helper returned at the end is created from that finished
    // configuration.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _configBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    // Passes the configured file name. Room uses a null name for an in-memory database, and the
    // helper then keeps no file.
    _configBuilder.name(configuration.name);
    _configBuilder.callback(_openCallback);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _configBuilder.build();
    // Whichever factory the configuration holds builds the helper. The file is opened lazily, on
    // the first getWritableDatabase or getReadableDatabase call, and only then do the delegate
    // methods above run.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes can notify observers. Both maps are empty because there are no
  // full-text shadow tables and no views.
  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The seven names must match the table names used in SQL exactly. The tracker rejects an
    // observer for a table name it was not given, so a table left out here cannot be observed.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "LoginEntity","RecommendedVideoEntity","RecomendedVideoResponse","UpdateHistoryEntity","ShareExpertiseEntity","MenuEntity","NativeUploadEntity");
  }

  // Removes every row from the seven tables while keeping their schema and the master table, then
  // compacts the file. It must not be called on the main thread: the base-class check at the start
  // throws there unless main-thread queries were allowed.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Getting the writable database opens the file if it is not yet open, so the create or migrate
    // steps above can run here first.
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through the base class rather than the raw connection. That way the change tracker
      // syncs its triggers first and, when the transaction ends, refreshes and notifies observers
      // of the cleared tables.
      super.beginTransaction();
      // The deletes run inside one transaction. If any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back all seven, so no table is left cleared while another
      // is not.
      _db.execSQL("DELETE FROM `LoginEntity`");
      _db.execSQL("DELETE FROM `RecommendedVideoEntity`");
      _db.execSQL("DELETE FROM `RecomendedVideoResponse`");
      _db.execSQL("DELETE FROM `UpdateHistoryEntity`");
      _db.execSQL("DELETE FROM `ShareExpertiseEntity`");
      _db.execSQL("DELETE FROM `MenuEntity`");
      _db.execSQL("DELETE FROM `NativeUploadEntity`");
      // Reached only after all seven deletes succeed.
      super.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is closed on both paths. A failed delete still
      // reaches the caller after the checkpoint and compaction below have run.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // Example: if the caller already holds an outer transaction, endTransaction above closes
      // only the nested one, inTransaction stays true and compaction is skipped. The deletes then
      // commit or roll back together with the outer transaction.
      if (!_db.inTransaction()) {
        // VACUUM cannot run inside an open transaction, so it must stay after endTransaction. It
        // runs only when _db.inTransaction() returns false.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns the single LoginDao for this database. The first null check avoids locking once the
  // field is set, and the second, inside the lock, stops two threads that both saw null from
  // building two instances. For example, threads A and B both find null; A enters first and
  // creates it, then B enters, finds it set and returns A's object.
  @Override
  public LoginDao loginDao() {
    if (_loginDao != null) {
      return _loginDao;
    } else {
      synchronized(this) {
        if(_loginDao == null) {
          // The DAO is given this database, through which it runs its statements and transactions.
          _loginDao = new LoginDao_Impl(this);
        }
        return _loginDao;
      }
    }
  }

  // Uses the same double-checked pattern for RecomendedVideoDao. The lock is this object, shared
  // with the other six getters, so a first creation here briefly blocks first creations in them,
  // but not their unlocked fast path.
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

  // Returns the cached MyDownloadDao, built once from this database; after the first call, no
  // locking happens.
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

  // Lazily creates and caches UpdateHistoryDao, so any later call returns the same instance.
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

  // Lazily creates UploadMediaDao. The re-check inside the lock is what keeps it to one instance
  // when two threads make the first call at once.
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

  // Lazy, single-instance getter for NativeUploadMediaDao, built with this database like the other
  // DAOs.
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

  // The last of the seven getters: MenuDao is created once under the shared lock and returned
  // without locking afterwards.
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
