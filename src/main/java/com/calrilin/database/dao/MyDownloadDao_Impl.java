/*
 * Turns RecomendedVideoResponse objects into rows of the downloads table and back, for the methods
 * MyDownloadDao declares. The constructor builds, once per instance, an insert adapter, an update
 * adapter and four reusable write statements, all tied to the RoomDatabase passed in. A write
 * binds its arguments in placeholder order, runs between beginTransaction and endTransaction, and
 * releases its statement in finally. A read binds a pooled RoomSQLiteQuery, looks up all 70 column
 * positions once and copies each row into a new object, turning stored 0/1 integers back into
 * booleans. getLiveMediaByListType reruns its list query whenever the table changes while it is
 * observed, so writes made here reach the observing screen.
 */
package com.calrilin.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calrilin.home.model.RecomendedVideoResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the downloads table RecomendedVideoResponse. Each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyDownloadDao_Impl implements MyDownloadDao {
  // The database that every adapter, statement and query of this object runs on; transactions are
  // begun and ended on it, and its invalidation tracker drives the live list.
  private final RoomDatabase __db;

  // Writes a whole object as one row with INSERT OR REPLACE; built once in the constructor and
  // used only by insert.
  private final EntityInsertionAdapter<RecomendedVideoResponse> __insertionAdapterOfRecomendedVideoResponse;

  // Overwrites all 70 columns of the row whose _id matches the object's id; used only by update,
  // which returns the row count this adapter reports.
  private final EntityDeletionOrUpdateAdapter<RecomendedVideoResponse> __updateAdapterOfRecomendedVideoResponse;

  // One compiled DELETE by _id shared by every deleteById call; each call acquires it, binds the
  // id and releases it again, so the SQL is not rebuilt per call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Shared statement for updateDownloadStatus; its first placeholder is the new status and its
  // second the id, the reverse of the method's parameter order.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadStatus;

  // Shared statement for updateAllStatus: placeholder 1 is the new status and placeholder 2 the
  // status being matched.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllStatus;

  // Shared statement for deleteOtherUserData, matching rows with IS NOT so that ownerless rows
  // (userId NULL) are deleted too.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOtherUserData;

  // Needs the database before any DAO method runs. It only creates the adapter and statement
  // objects; none of their SQL is run or compiled here, because each createQuery is called only
  // when its statement is first acquired.
  public MyDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter whose createQuery gives the SQL and whose bind fills its 70 placeholders
    // from one object; EntityInsertionAdapter acquires, binds, runs and releases that statement
    // for each insert.
    this.__insertionAdapterOfRecomendedVideoResponse = new EntityInsertionAdapter<RecomendedVideoResponse>(__db) {
      @Override
      public String createQuery() {
        // When a row with the same _id already exists, SQLite deletes it and inserts the new one,
        // so every column takes the new object's value. For example, if a stored item has
        // downloadStatus 4 (downloaded) and the object passed in carries 0, the row ends up at 0.
        // The column list and the 70 placeholders must stay in the same order as the bind calls
        // below.
        return "INSERT OR REPLACE INTO `RecomendedVideoResponse` (`_id`,`groupId`,`VideoDuration`,`avgRating`,`recommended`,`htmlUrl`,`Datacourseid`,`keywords`,`videoSrc`,`isActive`,`filePath`,`fileSizeOnline`,`downloadUrl`,`source`,`statistics`,`commentCount`,`conversationCount`,`notesCount`,`skillCoachingCount`,`dislikeCount`,`likeCount`,`viewCount`,`imgHigh`,`imgMedium`,`imgDefault`,`description`,`title`,`publishedAt`,`channelTitle`,`channelId`,`videoId`,`isWatchLater`,`edWatchLater`,`displaySkillCoaching`,`TotalUsersRated`,`usrRating`,`isSkillCoaching`,`launchTime`,`totalSize`,`downloadedSize`,`timeStamp`,`storedPath`,`downloadStatus`,`userId`,`is_shared`,`vcs`,`contentLength`,`ascomPoolJSON`,`courseContentType`,`isCertification`,`listType`,`downloadedPercentage`,`isCourseLocked`,`audioURL`,`startDate`,`endDate`,`startDateDisplay`,`endDateDisplay`,`joinMeetingPath`,`buttonValue`,`timeSpent`,`isViewedMedipedia`,`isNotesEnabled`,`isRatingEnabled`,`courseLogo`,`mid`,`__v`,`imgSrc`,`statusVT`,`isCheck`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are 1-based and follow the column list above exactly: placeholder n takes the
      // nth column. Adding a column or a bind call in one place but not the other shifts every
      // later value into the wrong column.
      @Override
      public void bind(SupportSQLiteStatement stmt, RecomendedVideoResponse value) {
        // Each object-typed field is tested for null first and bound as SQL NULL when absent,
        // because bindString rejects null on Android; the same pattern repeats for every String
        // column.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupId());
        }
        if (value.getVideoDuration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoDuration());
        }
        if (value.getAvgRating() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvgRating());
        }
        if (value.getRecommended() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRecommended());
        }
        if (value.getHtmlUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHtmlUrl());
        }
        if (value.getDatacourseid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDatacourseid());
        }
        if (value.getKeywords() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getKeywords());
        }
        if (value.getVideoSrc() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVideoSrc());
        }
        // isActive is stored as text, not as a 0/1 flag, so whatever string the object holds is
        // written unchanged and read back unchanged.
        if (value.getIsActive() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIsActive());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFilePath());
        }
        // The online file size is kept as text here, while contentLength further on is a long; the
        // two are written independently and nothing here keeps them in step.
        if (value.getFileSizeOnline() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileSizeOnline());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDownloadUrl());
        }
        if (value.getSource() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSource());
        }
        if (value.getStatistics() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStatistics());
        }
        // The comment, conversation, notes, skill coaching, dislike, like and view counts are all
        // text columns, so any SQL comparison on them would be textual rather than numeric.
        if (value.getCommentCount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCommentCount());
        }
        if (value.getConversationCount() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getConversationCount());
        }
        if (value.getNotesCount() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getNotesCount());
        }
        if (value.getSkillCoachingCount() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSkillCoachingCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDislikeCount());
        }
        if (value.getLikeCount() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLikeCount());
        }
        if (value.getViewCount() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getViewCount());
        }
        if (value.getImgHigh() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getImgHigh());
        }
        if (value.getImgMedium() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getImgMedium());
        }
        if (value.getImgDefault() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getImgDefault());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDescription());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getTitle());
        }
        if (value.getPublishedAt() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPublishedAt());
        }
        if (value.getChannelTitle() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getChannelTitle());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getChannelId());
        }
        if (value.getVideoId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getVideoId());
        }
        // isWatchLater is a string column, while edWatchLater, the next column, is a true boolean
        // stored as 0 or 1; the two are separate values.
        if (value.getIsWatchLater() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getIsWatchLater());
        }
        // SQLite has no boolean type, so each boolean is stored as an integer: true becomes 1 and
        // false 0. Primitive fields like this one are always bound and never written as NULL.
        final int _tmp;
        _tmp = value.isEdWatchLater() ? 1 : 0;
        stmt.bindLong(33, _tmp);
        if (value.getDisplaySkillCoaching() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getDisplaySkillCoaching());
        }
        if (value.getTotalUsersRated() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getTotalUsersRated());
        }
        if (value.getUsrRating() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getUsrRating());
        }
        // Same 0/1 encoding as edWatchLater; isSkillCoaching and the text column
        // displaySkillCoaching are kept side by side as separate columns.
        final int _tmp_1;
        _tmp_1 = value.isSkillCoaching() ? 1 : 0;
        stmt.bindLong(37, _tmp_1);
        // launchTime is a primitive long, so it is bound directly with no null branch, and this
        // column never receives NULL from this adapter.
        stmt.bindLong(38, value.getLaunchTime());
        // totalSize is a text column, unlike downloadedSize next to it, which is a long; code that
        // compares download progress has to convert totalSize itself.
        if (value.getTotalSize() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getTotalSize());
        }
        // downloadedSize and timeStamp are bound as longs. timeStamp is the sort key of the list
        // queries here (ORDER BY timeStamp ASC), so the value written decides where the item falls
        // in the download queue.
        stmt.bindLong(40, value.getDownloadedSize());
        stmt.bindLong(41, value.getTimeStamp());
        if (value.getStoredPath() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getStoredPath());
        }
        // downloadStatus is the state code (0 idle through 6 unzipped); insert writes whatever the
        // object carries, replacing any status already stored for that _id.
        stmt.bindLong(43, value.getDownloadStatus());
        // userId may be NULL. Rows written with a null owner are later treated as another user's
        // by getMediaForOtherUsers and deleteOtherUserData, because both match with IS NOT.
        if (value.getUserId() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getUserId());
        }
        if (value.getIsShared() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getIsShared());
        }
        // vcs and contentLength are bound as primitives, an int and a long, so both are always
        // written as numbers and never as NULL.
        stmt.bindLong(46, value.getVcs());
        stmt.bindLong(47, value.getContentLength());
        // ascomPoolJSON is stored as one text value; nothing here parses it or checks that it is
        // JSON.
        if (value.getAscomPoolJSON() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getAscomPoolJSON());
        }
        if (value.getCourseContentType() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getCourseContentType());
        }
        if (value.getIsCertification() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getIsCertification());
        }
        // listType puts the row in one list or the other (0 or 1), and getDownloadStatus,
        // getMediaByListType and getLiveMediaByListType all filter on it.
        stmt.bindLong(51, value.getListType());
        // downloadedPercentage is an int stored as given; this adapter neither derives it from
        // downloadedSize and totalSize nor limits it to 0 to 100.
        stmt.bindLong(52, value.getDownloadedPercentage());
        // isCourseLocked uses the 0/1 encoding; when read back, any nonzero integer counts as
        // true.
        final int _tmp_2;
        _tmp_2 = value.isCourseLocked() ? 1 : 0;
        stmt.bindLong(53, _tmp_2);
        if (value.getAudioURL() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getAudioURL());
        }
        // startDate and endDate are longs bound directly, while their display forms follow as
        // text, so the numeric and display values can disagree if only one of them is changed.
        stmt.bindLong(55, value.getStartDate());
        stmt.bindLong(56, value.getEndDate());
        if (value.getStartDateDisplay() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getStartDateDisplay());
        }
        if (value.getEndDateDisplay() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getEndDateDisplay());
        }
        if (value.getJoinMeetingPath() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getJoinMeetingPath());
        }
        if (value.getButtonValue() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getButtonValue());
        }
        if (value.getTimeSpent() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getTimeSpent());
        }
        // Three flags in a row, each turned into 1 or 0 before binding; their placeholders 62, 63
        // and 64 must match isViewedMedipedia, isNotesEnabled and isRatingEnabled in the column
        // list.
        final int _tmp_3;
        _tmp_3 = value.isViewedMedipedia() ? 1 : 0;
        stmt.bindLong(62, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isNotesEnabled() ? 1 : 0;
        stmt.bindLong(63, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isRatingEnabled() ? 1 : 0;
        stmt.bindLong(64, _tmp_5);
        if (value.getCourseLogo() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getCourseLogo());
        }
        if (value.getMid() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getMid());
        }
        // __v is an int field read through getV and bound as a number at placeholder 67.
        stmt.bindLong(67, value.getV());
        if (value.getImgSrc() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.getImgSrc());
        }
        if (value.getStatusVT() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.getStatusVT());
        }
        // isCheck fills the 70th and last placeholder, which completes the INSERT; any column
        // added to the SQL needs a matching bind here as well.
        final int _tmp_6;
        _tmp_6 = value.isCheck() ? 1 : 0;
        stmt.bindLong(70, _tmp_6);
      }
    };
    // Update adapter: bind fills the 70 SET values in the same order as the insert adapter, then a
    // 71st value for the WHERE clause.
    this.__updateAdapterOfRecomendedVideoResponse = new EntityDeletionOrUpdateAdapter<RecomendedVideoResponse>(__db) {
      @Override
      public String createQuery() {
        // Changes only an existing row whose _id equals the bound key. Unlike insert it never
        // creates a row, so updating an item that was deleted or never inserted changes nothing
        // and handle reports 0. With OR ABORT, a constraint failure aborts the statement and
        // throws.
        return "UPDATE OR ABORT `RecomendedVideoResponse` SET `_id` = ?,`groupId` = ?,`VideoDuration` = ?,`avgRating` = ?,`recommended` = ?,`htmlUrl` = ?,`Datacourseid` = ?,`keywords` = ?,`videoSrc` = ?,`isActive` = ?,`filePath` = ?,`fileSizeOnline` = ?,`downloadUrl` = ?,`source` = ?,`statistics` = ?,`commentCount` = ?,`conversationCount` = ?,`notesCount` = ?,`skillCoachingCount` = ?,`dislikeCount` = ?,`likeCount` = ?,`viewCount` = ?,`imgHigh` = ?,`imgMedium` = ?,`imgDefault` = ?,`description` = ?,`title` = ?,`publishedAt` = ?,`channelTitle` = ?,`channelId` = ?,`videoId` = ?,`isWatchLater` = ?,`edWatchLater` = ?,`displaySkillCoaching` = ?,`TotalUsersRated` = ?,`usrRating` = ?,`isSkillCoaching` = ?,`launchTime` = ?,`totalSize` = ?,`downloadedSize` = ?,`timeStamp` = ?,`storedPath` = ?,`downloadStatus` = ?,`userId` = ?,`is_shared` = ?,`vcs` = ?,`contentLength` = ?,`ascomPoolJSON` = ?,`courseContentType` = ?,`isCertification` = ?,`listType` = ?,`downloadedPercentage` = ?,`isCourseLocked` = ?,`audioURL` = ?,`startDate` = ?,`endDate` = ?,`startDateDisplay` = ?,`endDateDisplay` = ?,`joinMeetingPath` = ?,`buttonValue` = ?,`timeSpent` = ?,`isViewedMedipedia` = ?,`isNotesEnabled` = ?,`isRatingEnabled` = ?,`courseLogo` = ?,`mid` = ?,`__v` = ?,`imgSrc` = ?,`statusVT` = ?,`isCheck` = ? WHERE `_id` = ?";
      }

      // Placeholders 1 to 70 repeat the insert adapter's mapping field by field; the two must stay
      // identical, or insert and update would store a field in different columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, RecomendedVideoResponse value) {
        // The id is bound twice: here as the new _id value, and at placeholder 71 as the key in
        // WHERE, so the row keeps its own id.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupId());
        }
        if (value.getVideoDuration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoDuration());
        }
        if (value.getAvgRating() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvgRating());
        }
        if (value.getRecommended() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRecommended());
        }
        if (value.getHtmlUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHtmlUrl());
        }
        if (value.getDatacourseid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDatacourseid());
        }
        if (value.getKeywords() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getKeywords());
        }
        if (value.getVideoSrc() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVideoSrc());
        }
        if (value.getIsActive() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIsActive());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFilePath());
        }
        if (value.getFileSizeOnline() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileSizeOnline());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDownloadUrl());
        }
        if (value.getSource() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSource());
        }
        if (value.getStatistics() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStatistics());
        }
        if (value.getCommentCount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCommentCount());
        }
        if (value.getConversationCount() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getConversationCount());
        }
        if (value.getNotesCount() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getNotesCount());
        }
        if (value.getSkillCoachingCount() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSkillCoachingCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDislikeCount());
        }
        if (value.getLikeCount() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLikeCount());
        }
        if (value.getViewCount() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getViewCount());
        }
        if (value.getImgHigh() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getImgHigh());
        }
        if (value.getImgMedium() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getImgMedium());
        }
        if (value.getImgDefault() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getImgDefault());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDescription());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getTitle());
        }
        if (value.getPublishedAt() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPublishedAt());
        }
        if (value.getChannelTitle() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getChannelTitle());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getChannelId());
        }
        if (value.getVideoId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getVideoId());
        }
        if (value.getIsWatchLater() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getIsWatchLater());
        }
        // Booleans are encoded as 1 or 0 exactly as in the insert adapter.
        final int _tmp;
        _tmp = value.isEdWatchLater() ? 1 : 0;
        stmt.bindLong(33, _tmp);
        if (value.getDisplaySkillCoaching() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getDisplaySkillCoaching());
        }
        if (value.getTotalUsersRated() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getTotalUsersRated());
        }
        if (value.getUsrRating() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getUsrRating());
        }
        final int _tmp_1;
        _tmp_1 = value.isSkillCoaching() ? 1 : 0;
        stmt.bindLong(37, _tmp_1);
        stmt.bindLong(38, value.getLaunchTime());
        if (value.getTotalSize() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getTotalSize());
        }
        stmt.bindLong(40, value.getDownloadedSize());
        stmt.bindLong(41, value.getTimeStamp());
        if (value.getStoredPath() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getStoredPath());
        }
        // update also writes downloadStatus from the object, so the stored status becomes whatever
        // the object holds at the time of the call, even if updateDownloadStatus changed it after
        // the object was read.
        stmt.bindLong(43, value.getDownloadStatus());
        if (value.getUserId() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getUserId());
        }
        if (value.getIsShared() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getIsShared());
        }
        stmt.bindLong(46, value.getVcs());
        stmt.bindLong(47, value.getContentLength());
        if (value.getAscomPoolJSON() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getAscomPoolJSON());
        }
        if (value.getCourseContentType() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getCourseContentType());
        }
        if (value.getIsCertification() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getIsCertification());
        }
        // listType is rewritten too, so update can move a row from one list to the other.
        stmt.bindLong(51, value.getListType());
        stmt.bindLong(52, value.getDownloadedPercentage());
        final int _tmp_2;
        _tmp_2 = value.isCourseLocked() ? 1 : 0;
        stmt.bindLong(53, _tmp_2);
        if (value.getAudioURL() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getAudioURL());
        }
        stmt.bindLong(55, value.getStartDate());
        stmt.bindLong(56, value.getEndDate());
        if (value.getStartDateDisplay() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getStartDateDisplay());
        }
        if (value.getEndDateDisplay() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getEndDateDisplay());
        }
        if (value.getJoinMeetingPath() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getJoinMeetingPath());
        }
        if (value.getButtonValue() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getButtonValue());
        }
        if (value.getTimeSpent() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getTimeSpent());
        }
        final int _tmp_3;
        _tmp_3 = value.isViewedMedipedia() ? 1 : 0;
        stmt.bindLong(62, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isNotesEnabled() ? 1 : 0;
        stmt.bindLong(63, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isRatingEnabled() ? 1 : 0;
        stmt.bindLong(64, _tmp_5);
        if (value.getCourseLogo() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getCourseLogo());
        }
        if (value.getMid() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getMid());
        }
        stmt.bindLong(67, value.getV());
        if (value.getImgSrc() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.getImgSrc());
        }
        if (value.getStatusVT() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.getStatusVT());
        }
        final int _tmp_6;
        _tmp_6 = value.isCheck() ? 1 : 0;
        stmt.bindLong(70, _tmp_6);
        // Placeholder 71 is the WHERE key. A null id is bound as NULL, and since `_id = NULL` is
        // never true in SQL, no row is updated.
        if (value.getId() == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, value.getId());
        }
      }
    };
    // Statement objects for the single-purpose writes. Each createQuery returns fixed SQL with
    // positional placeholders; each call binds its values and never puts them into the SQL text.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RecomendedVideoResponse WHERE _id = ?";
        return _query;
      }
    };
    // The SET value comes before the WHERE value in this SQL, which is why updateDownloadStatus
    // binds the status first.
    this.__preparedStmtOfUpdateDownloadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RecomendedVideoResponse SET downloadStatus = ? WHERE _id = ?";
        return _query;
      }
    };
    // Matches on the current status rather than on an id, so one call can move many rows at once.
    this.__preparedStmtOfUpdateAllStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RecomendedVideoResponse SET downloadStatus = ? WHERE downloadStatus = ?";
        return _query;
      }
    };
    // `IS NOT` compares NULL as a value: NULL IS NOT 'u1' is true, while NULL <> 'u1' would be
    // NULL and match nothing.
    this.__preparedStmtOfDeleteOtherUserData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RecomendedVideoResponse WHERE userId IS NOT ?";
        return _query;
      }
    };
  }

  // Writes one row through the insertion adapter inside its own transaction. Nothing is returned,
  // so the caller cannot learn the row id or whether an existing row was replaced.
  @Override
  public void insert(final RecomendedVideoResponse media) {
    // Room's check against running this blocking method inside a suspending (coroutine)
    // transaction; it throws in that case before touching the database.
    __db.assertNotSuspendingTransaction();
    // The transaction wraps a single statement: a failure leaves nothing half-written, and the
    // invalidation tracker picks up the change when the transaction ends.
    __db.beginTransaction();
    try {
      // Runs the INSERT OR REPLACE; if it throws, setTransactionSuccessful is skipped and
      // endTransaction rolls back.
      __insertionAdapterOfRecomendedVideoResponse.insert(media);
      // Marks the work as done; only after this does endTransaction commit instead of rolling
      // back.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction on success and on exception alike, so this call never leaves one
      // open. When the call runs inside an outer transaction, the commit happens only when that
      // outer one ends.
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed: 1 when a row with the object's id exists, 0 otherwise,
  // since _id is the key.
  @Override
  public int update(final RecomendedVideoResponse media) {
    __db.assertNotSuspendingTransaction();
    // Running total for the adapter's count; with a single object it is just that object's count.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle acquires the update statement, binds the object, runs it and releases the
      // statement, returning executeUpdateDelete's row count.
      _total +=__updateAdapterOfRecomendedVideoResponse.handle(media);
      __db.setTransactionSuccessful();
      // The return inside try still passes through finally, so endTransaction runs after the count
      // is computed and before the caller sees it.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row with this _id and returns how many rows were removed, 0 or 1 since _id is the
  // key. Only the row is removed; nothing here deletes a downloaded file.
  @Override
  public int deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one if another caller is already
    // using it; it must be released in the finally below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL; `_id = NULL` is never true, so the call deletes nothing and
    // returns 0.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Binding happens before the transaction begins; only the execution runs inside it.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the shared statement for the next call. Without
      // this release the statement stays taken, and every later call would compile a statement of
      // its own.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Sets one row's status by id and returns the rows changed; 0 means no row had that id, and no
  // row is created. The id is not paired with listType here, unlike in getDownloadStatus.
  @Override
  public int updateDownloadStatus(final String id, final int downloadStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadStatus.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the SET value. For example, updateDownloadStatus("v1", 4) binds 4 here and
    // "v1" as placeholder 2, giving UPDATE ... SET downloadStatus = 4 WHERE _id = 'v1'.
    _stmt.bindLong(_argIndex, downloadStatus);
    _argIndex = 2;
    // A null id becomes NULL, which matches no row, so the call returns 0.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, in the same order as deleteById.
      __preparedStmtOfUpdateDownloadStatus.release(_stmt);
    }
  }

  // Moves every row in oldStatus to newStatus in one statement and returns how many rows matched;
  // when no row has oldStatus it returns 0.
  @Override
  public int updateAllStatus(final int oldStatus, final int newStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllStatus.acquire();
    int _argIndex = 1;
    // The new status takes placeholder 1 and the old one placeholder 2, the reverse of the
    // parameters; swapping them would move rows the other way. Example: updateAllStatus(1, 2)
    // binds 2 then 1 and runs SET downloadStatus = 2 WHERE downloadStatus = 1.
    _stmt.bindLong(_argIndex, newStatus);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, oldStatus);
    __db.beginTransaction();
    try {
      // SQLite counts every row the WHERE matched as changed, so a call with oldStatus equal to
      // newStatus still returns the number of rows in that status.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllStatus.release(_stmt);
    }
  }

  // Reads one row's status for an id within one list. The result is 0 both when the row is idle
  // and when no row with that id and listType exists, so a caller cannot tell the two apart from
  // this value alone. A row stored under the other listType also yields 0.
  @Override
  public int getDownloadStatus(final String id, final int listType) {
    final String _sql = "SELECT downloadStatus FROM RecomendedVideoResponse WHERE _id = ? AND listType = ?";
    // Takes a RoomSQLiteQuery for 2 arguments from Room's shared pool; release at the end returns
    // it, so it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // listType is the second condition, so the lookup needs both the id and the list to match.
    _argIndex = 2;
    _statement.bindLong(_argIndex, listType);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the bound query on __db; false asks for no in-memory copy of the cursor,
    // and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Only the first row is read; since _id is the key there can be at most one.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column the SELECT returns, so no lookup by name is needed.
        _result = _cursor.getInt(0);
      } else {
        // No row found: returns 0, the same code as idle.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the pooled query released in finally, so neither is left open
      // when reading throws.
      _statement.release();
    }
  }

  // Returns the full row for an id whatever its listType, or null when there is none. The object
  // is a new instance built from the row, so changing it alters nothing stored until it is passed
  // to insert or update.
  @Override
  public RecomendedVideoResponse getMediaById(final String id) {
    final String _sql = "SELECT * FROM RecomendedVideoResponse WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id matches nothing and leads straight to the null result below.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column position is looked up by name once, before any row is read;
      // getColumnIndexOrThrow fails the call if the table lacks one of these 70 columns, so a
      // schema that no longer matches the entity is caught here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoDuration");
      final int _cursorIndexOfAvgRating = CursorUtil.getColumnIndexOrThrow(_cursor, "avgRating");
      final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
      final int _cursorIndexOfHtmlUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlUrl");
      final int _cursorIndexOfDatacourseid = CursorUtil.getColumnIndexOrThrow(_cursor, "Datacourseid");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfVideoSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSrc");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFileSizeOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeOnline");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfStatistics = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
      final int _cursorIndexOfConversationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationCount");
      final int _cursorIndexOfNotesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "notesCount");
      final int _cursorIndexOfSkillCoachingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "skillCoachingCount");
      final int _cursorIndexOfDislikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikeCount");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
      final int _cursorIndexOfImgHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "imgHigh");
      final int _cursorIndexOfImgMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "imgMedium");
      final int _cursorIndexOfImgDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "imgDefault");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedAt");
      final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfIsWatchLater = CursorUtil.getColumnIndexOrThrow(_cursor, "isWatchLater");
      final int _cursorIndexOfEdWatchLater = CursorUtil.getColumnIndexOrThrow(_cursor, "edWatchLater");
      final int _cursorIndexOfDisplaySkillCoaching = CursorUtil.getColumnIndexOrThrow(_cursor, "displaySkillCoaching");
      final int _cursorIndexOfTotalUsersRated = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalUsersRated");
      final int _cursorIndexOfUsrRating = CursorUtil.getColumnIndexOrThrow(_cursor, "usrRating");
      final int _cursorIndexOfIsSkillCoaching = CursorUtil.getColumnIndexOrThrow(_cursor, "isSkillCoaching");
      final int _cursorIndexOfLaunchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "launchTime");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfStoredPath = CursorUtil.getColumnIndexOrThrow(_cursor, "storedPath");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
      final int _cursorIndexOfVcs = CursorUtil.getColumnIndexOrThrow(_cursor, "vcs");
      final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLength");
      final int _cursorIndexOfAscomPoolJSON = CursorUtil.getColumnIndexOrThrow(_cursor, "ascomPoolJSON");
      final int _cursorIndexOfCourseContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "courseContentType");
      final int _cursorIndexOfIsCertification = CursorUtil.getColumnIndexOrThrow(_cursor, "isCertification");
      final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(_cursor, "listType");
      final int _cursorIndexOfDownloadedPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedPercentage");
      final int _cursorIndexOfIsCourseLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isCourseLocked");
      final int _cursorIndexOfAudioURL = CursorUtil.getColumnIndexOrThrow(_cursor, "audioURL");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfStartDateDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateDisplay");
      final int _cursorIndexOfEndDateDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateDisplay");
      final int _cursorIndexOfJoinMeetingPath = CursorUtil.getColumnIndexOrThrow(_cursor, "joinMeetingPath");
      final int _cursorIndexOfButtonValue = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonValue");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
      final int _cursorIndexOfIsViewedMedipedia = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewedMedipedia");
      final int _cursorIndexOfIsNotesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotesEnabled");
      final int _cursorIndexOfIsRatingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isRatingEnabled");
      final int _cursorIndexOfCourseLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "courseLogo");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "__v");
      final int _cursorIndexOfImgSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "imgSrc");
      final int _cursorIndexOfStatusVT = CursorUtil.getColumnIndexOrThrow(_cursor, "statusVT");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      // The result is final and assigned in exactly one branch, so the method yields either a
      // filled object or null, never a half-built one.
      final RecomendedVideoResponse _result;
      if(_cursor.moveToFirst()) {
        // Built with the no-argument constructor and then filled through setters, in column order.
        _result = new RecomendedVideoResponse();
        // getString gives null for a NULL column, so fields left null on insert come back null.
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
        _result.setVideoDuration(_cursor.getString(_cursorIndexOfVideoDuration));
        _result.setAvgRating(_cursor.getString(_cursorIndexOfAvgRating));
        _result.setRecommended(_cursor.getString(_cursorIndexOfRecommended));
        _result.setHtmlUrl(_cursor.getString(_cursorIndexOfHtmlUrl));
        _result.setDatacourseid(_cursor.getString(_cursorIndexOfDatacourseid));
        _result.setKeywords(_cursor.getString(_cursorIndexOfKeywords));
        _result.setVideoSrc(_cursor.getString(_cursorIndexOfVideoSrc));
        _result.setIsActive(_cursor.getString(_cursorIndexOfIsActive));
        _result.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
        _result.setFileSizeOnline(_cursor.getString(_cursorIndexOfFileSizeOnline));
        _result.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _result.setSource(_cursor.getString(_cursorIndexOfSource));
        _result.setStatistics(_cursor.getString(_cursorIndexOfStatistics));
        _result.setCommentCount(_cursor.getString(_cursorIndexOfCommentCount));
        _result.setConversationCount(_cursor.getString(_cursorIndexOfConversationCount));
        _result.setNotesCount(_cursor.getString(_cursorIndexOfNotesCount));
        _result.setSkillCoachingCount(_cursor.getString(_cursorIndexOfSkillCoachingCount));
        _result.setDislikeCount(_cursor.getString(_cursorIndexOfDislikeCount));
        _result.setLikeCount(_cursor.getString(_cursorIndexOfLikeCount));
        _result.setViewCount(_cursor.getString(_cursorIndexOfViewCount));
        _result.setImgHigh(_cursor.getString(_cursorIndexOfImgHigh));
        _result.setImgMedium(_cursor.getString(_cursorIndexOfImgMedium));
        _result.setImgDefault(_cursor.getString(_cursorIndexOfImgDefault));
        _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setPublishedAt(_cursor.getString(_cursorIndexOfPublishedAt));
        _result.setChannelTitle(_cursor.getString(_cursorIndexOfChannelTitle));
        _result.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
        _result.setVideoId(_cursor.getString(_cursorIndexOfVideoId));
        _result.setIsWatchLater(_cursor.getString(_cursorIndexOfIsWatchLater));
        final int _tmp;
        // The stored integer is turned back into a boolean with != 0, so 1 reads as true, 0 as
        // false, and any other nonzero value also as true.
        _tmp = _cursor.getInt(_cursorIndexOfEdWatchLater);
        _result.setEdWatchLater(_tmp != 0);
        _result.setDisplaySkillCoaching(_cursor.getString(_cursorIndexOfDisplaySkillCoaching));
        _result.setTotalUsersRated(_cursor.getString(_cursorIndexOfTotalUsersRated));
        _result.setUsrRating(_cursor.getString(_cursorIndexOfUsrRating));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSkillCoaching);
        _result.setSkillCoaching(_tmp_1 != 0);
        // Numeric columns are read with getLong or getInt to match the field type; launchTime,
        // downloadedSize, timeStamp, contentLength, startDate and endDate are longs, and the other
        // numbers are ints.
        _result.setLaunchTime(_cursor.getLong(_cursorIndexOfLaunchTime));
        _result.setTotalSize(_cursor.getString(_cursorIndexOfTotalSize));
        _result.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
        _result.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        _result.setStoredPath(_cursor.getString(_cursorIndexOfStoredPath));
        // downloadStatus comes back as written, so the returned state code is the one last stored
        // by insert, update or one of the status updates.
        _result.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
        // userId comes back null for ownerless rows.
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _result.setIsShared(_cursor.getString(_cursorIndexOfIsShared));
        _result.setVcs(_cursor.getInt(_cursorIndexOfVcs));
        _result.setContentLength(_cursor.getLong(_cursorIndexOfContentLength));
        _result.setAscomPoolJSON(_cursor.getString(_cursorIndexOfAscomPoolJSON));
        _result.setCourseContentType(_cursor.getString(_cursorIndexOfCourseContentType));
        _result.setIsCertification(_cursor.getString(_cursorIndexOfIsCertification));
        _result.setListType(_cursor.getInt(_cursorIndexOfListType));
        _result.setDownloadedPercentage(_cursor.getInt(_cursorIndexOfDownloadedPercentage));
        // isCourseLocked is decoded with the same nonzero test as the other flags.
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCourseLocked);
        _result.setCourseLocked(_tmp_2 != 0);
        _result.setAudioURL(_cursor.getString(_cursorIndexOfAudioURL));
        _result.setStartDate(_cursor.getLong(_cursorIndexOfStartDate));
        _result.setEndDate(_cursor.getLong(_cursorIndexOfEndDate));
        _result.setStartDateDisplay(_cursor.getString(_cursorIndexOfStartDateDisplay));
        _result.setEndDateDisplay(_cursor.getString(_cursorIndexOfEndDateDisplay));
        _result.setJoinMeetingPath(_cursor.getString(_cursorIndexOfJoinMeetingPath));
        _result.setButtonValue(_cursor.getString(_cursorIndexOfButtonValue));
        _result.setTimeSpent(_cursor.getString(_cursorIndexOfTimeSpent));
        // The three flags from placeholders 62 to 64 are decoded one after another, each with its
        // own column position.
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsViewedMedipedia);
        _result.setViewedMedipedia(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsNotesEnabled);
        _result.setNotesEnabled(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsRatingEnabled);
        _result.setRatingEnabled(_tmp_5 != 0);
        _result.setCourseLogo(_cursor.getString(_cursorIndexOfCourseLogo));
        _result.setMid(_cursor.getString(_cursorIndexOfMid));
        // __v is read into the int field through setV.
        _result.setV(_cursor.getInt(_cursorIndexOfV));
        _result.setImgSrc(_cursor.getString(_cursorIndexOfImgSrc));
        _result.setStatusVT(_cursor.getString(_cursorIndexOfStatusVT));
        // isCheck is decoded last, matching its place at the end of the column list.
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsCheck);
        _result.setCheck(_tmp_6 != 0);
      } else {
        // No row for this id: the caller gets null rather than an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // A snapshot of one list, read once and oldest timeStamp first; unlike getLiveMediaByListType it
  // does not follow later changes. When nothing matches it returns an empty list, not null.
  @Override
  public List<RecomendedVideoResponse> getMediaByListType(final int listType) {
    // ASC puts the smallest timeStamp first; for example, rows stamped 300, 100 and 200 come back
    // as 100, 200, 300. Rows with equal timeStamp have no defined order among themselves.
    final String _sql = "SELECT * FROM RecomendedVideoResponse WHERE listType = ? ORDER BY timeStamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, listType);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread; the database is built with allowMainThreadQueries, so this may
    // be the main thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once for the whole cursor and reused for every row in the
      // loop below.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoDuration");
      final int _cursorIndexOfAvgRating = CursorUtil.getColumnIndexOrThrow(_cursor, "avgRating");
      final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
      final int _cursorIndexOfHtmlUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlUrl");
      final int _cursorIndexOfDatacourseid = CursorUtil.getColumnIndexOrThrow(_cursor, "Datacourseid");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfVideoSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSrc");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFileSizeOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeOnline");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfStatistics = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
      final int _cursorIndexOfConversationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationCount");
      final int _cursorIndexOfNotesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "notesCount");
      final int _cursorIndexOfSkillCoachingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "skillCoachingCount");
      final int _cursorIndexOfDislikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikeCount");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
      final int _cursorIndexOfImgHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "imgHigh");
      final int _cursorIndexOfImgMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "imgMedium");
      final int _cursorIndexOfImgDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "imgDefault");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedAt");
      final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfIsWatchLater = CursorUtil.getColumnIndexOrThrow(_cursor, "isWatchLater");
      final int _cursorIndexOfEdWatchLater = CursorUtil.getColumnIndexOrThrow(_cursor, "edWatchLater");
      final int _cursorIndexOfDisplaySkillCoaching = CursorUtil.getColumnIndexOrThrow(_cursor, "displaySkillCoaching");
      final int _cursorIndexOfTotalUsersRated = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalUsersRated");
      final int _cursorIndexOfUsrRating = CursorUtil.getColumnIndexOrThrow(_cursor, "usrRating");
      final int _cursorIndexOfIsSkillCoaching = CursorUtil.getColumnIndexOrThrow(_cursor, "isSkillCoaching");
      final int _cursorIndexOfLaunchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "launchTime");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfStoredPath = CursorUtil.getColumnIndexOrThrow(_cursor, "storedPath");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
      final int _cursorIndexOfVcs = CursorUtil.getColumnIndexOrThrow(_cursor, "vcs");
      final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLength");
      final int _cursorIndexOfAscomPoolJSON = CursorUtil.getColumnIndexOrThrow(_cursor, "ascomPoolJSON");
      final int _cursorIndexOfCourseContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "courseContentType");
      final int _cursorIndexOfIsCertification = CursorUtil.getColumnIndexOrThrow(_cursor, "isCertification");
      final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(_cursor, "listType");
      final int _cursorIndexOfDownloadedPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedPercentage");
      final int _cursorIndexOfIsCourseLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isCourseLocked");
      final int _cursorIndexOfAudioURL = CursorUtil.getColumnIndexOrThrow(_cursor, "audioURL");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfStartDateDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateDisplay");
      final int _cursorIndexOfEndDateDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateDisplay");
      final int _cursorIndexOfJoinMeetingPath = CursorUtil.getColumnIndexOrThrow(_cursor, "joinMeetingPath");
      final int _cursorIndexOfButtonValue = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonValue");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
      final int _cursorIndexOfIsViewedMedipedia = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewedMedipedia");
      final int _cursorIndexOfIsNotesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotesEnabled");
      final int _cursorIndexOfIsRatingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isRatingEnabled");
      final int _cursorIndexOfCourseLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "courseLogo");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "__v");
      final int _cursorIndexOfImgSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "imgSrc");
      final int _cursorIndexOfStatusVT = CursorUtil.getColumnIndexOrThrow(_cursor, "statusVT");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      // Sized with the cursor's row count, so adding the rows never has to grow the array.
      final List<RecomendedVideoResponse> _result = new ArrayList<RecomendedVideoResponse>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row once and the loop
      // never runs for an empty result.
      while(_cursor.moveToNext()) {
        final RecomendedVideoResponse _item;
        // A new object per row; no instance is shared between list entries.
        _item = new RecomendedVideoResponse();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
        _item.setVideoDuration(_cursor.getString(_cursorIndexOfVideoDuration));
        _item.setAvgRating(_cursor.getString(_cursorIndexOfAvgRating));
        _item.setRecommended(_cursor.getString(_cursorIndexOfRecommended));
        _item.setHtmlUrl(_cursor.getString(_cursorIndexOfHtmlUrl));
        _item.setDatacourseid(_cursor.getString(_cursorIndexOfDatacourseid));
        _item.setKeywords(_cursor.getString(_cursorIndexOfKeywords));
        _item.setVideoSrc(_cursor.getString(_cursorIndexOfVideoSrc));
        _item.setIsActive(_cursor.getString(_cursorIndexOfIsActive));
        _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
        _item.setFileSizeOnline(_cursor.getString(_cursorIndexOfFileSizeOnline));
        _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _item.setSource(_cursor.getString(_cursorIndexOfSource));
        _item.setStatistics(_cursor.getString(_cursorIndexOfStatistics));
        _item.setCommentCount(_cursor.getString(_cursorIndexOfCommentCount));
        _item.setConversationCount(_cursor.getString(_cursorIndexOfConversationCount));
        _item.setNotesCount(_cursor.getString(_cursorIndexOfNotesCount));
        _item.setSkillCoachingCount(_cursor.getString(_cursorIndexOfSkillCoachingCount));
        _item.setDislikeCount(_cursor.getString(_cursorIndexOfDislikeCount));
        _item.setLikeCount(_cursor.getString(_cursorIndexOfLikeCount));
        _item.setViewCount(_cursor.getString(_cursorIndexOfViewCount));
        _item.setImgHigh(_cursor.getString(_cursorIndexOfImgHigh));
        _item.setImgMedium(_cursor.getString(_cursorIndexOfImgMedium));
        _item.setImgDefault(_cursor.getString(_cursorIndexOfImgDefault));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setPublishedAt(_cursor.getString(_cursorIndexOfPublishedAt));
        _item.setChannelTitle(_cursor.getString(_cursorIndexOfChannelTitle));
        _item.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
        _item.setVideoId(_cursor.getString(_cursorIndexOfVideoId));
        _item.setIsWatchLater(_cursor.getString(_cursorIndexOfIsWatchLater));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEdWatchLater);
        _item.setEdWatchLater(_tmp != 0);
        _item.setDisplaySkillCoaching(_cursor.getString(_cursorIndexOfDisplaySkillCoaching));
        _item.setTotalUsersRated(_cursor.getString(_cursorIndexOfTotalUsersRated));
        _item.setUsrRating(_cursor.getString(_cursorIndexOfUsrRating));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSkillCoaching);
        _item.setSkillCoaching(_tmp_1 != 0);
        _item.setLaunchTime(_cursor.getLong(_cursorIndexOfLaunchTime));
        _item.setTotalSize(_cursor.getString(_cursorIndexOfTotalSize));
        _item.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
        // timeStamp is copied back into each object, the same value the ORDER BY sorted on.
        _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        _item.setStoredPath(_cursor.getString(_cursorIndexOfStoredPath));
        _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setIsShared(_cursor.getString(_cursorIndexOfIsShared));
        _item.setVcs(_cursor.getInt(_cursorIndexOfVcs));
        _item.setContentLength(_cursor.getLong(_cursorIndexOfContentLength));
        _item.setAscomPoolJSON(_cursor.getString(_cursorIndexOfAscomPoolJSON));
        _item.setCourseContentType(_cursor.getString(_cursorIndexOfCourseContentType));
        _item.setIsCertification(_cursor.getString(_cursorIndexOfIsCertification));
        _item.setListType(_cursor.getInt(_cursorIndexOfListType));
        _item.setDownloadedPercentage(_cursor.getInt(_cursorIndexOfDownloadedPercentage));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCourseLocked);
        _item.setCourseLocked(_tmp_2 != 0);
        _item.setAudioURL(_cursor.getString(_cursorIndexOfAudioURL));
        _item.setStartDate(_cursor.getLong(_cursorIndexOfStartDate));
        _item.setEndDate(_cursor.getLong(_cursorIndexOfEndDate));
        _item.setStartDateDisplay(_cursor.getString(_cursorIndexOfStartDateDisplay));
        _item.setEndDateDisplay(_cursor.getString(_cursorIndexOfEndDateDisplay));
        _item.setJoinMeetingPath(_cursor.getString(_cursorIndexOfJoinMeetingPath));
        _item.setButtonValue(_cursor.getString(_cursorIndexOfButtonValue));
        _item.setTimeSpent(_cursor.getString(_cursorIndexOfTimeSpent));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsViewedMedipedia);
        _item.setViewedMedipedia(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsNotesEnabled);
        _item.setNotesEnabled(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsRatingEnabled);
        _item.setRatingEnabled(_tmp_5 != 0);
        _item.setCourseLogo(_cursor.getString(_cursorIndexOfCourseLogo));
        _item.setMid(_cursor.getString(_cursorIndexOfMid));
        _item.setV(_cursor.getInt(_cursorIndexOfV));
        _item.setImgSrc(_cursor.getString(_cursorIndexOfImgSrc));
        _item.setStatusVT(_cursor.getString(_cursorIndexOfStatusVT));
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsCheck);
        _item.setCheck(_tmp_6 != 0);
        _result.add(_item);
      }
      // Returns the filled list, empty when no row has this listType.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same query and mapping as getMediaByListType, wrapped in LiveData: Room reruns the query
  // whenever the RecomendedVideoResponse table is written while the LiveData is observed, and
  // posts the new list. Any change to the table triggers a rerun, even one to rows of the other
  // listType.
  @Override
  public LiveData<List<RecomendedVideoResponse>> getLiveMediaByListType(final int listType) {
    final String _sql = "SELECT * FROM RecomendedVideoResponse WHERE listType = ? ORDER BY timeStamp ASC";
    // The statement is bound once here and kept for the life of the LiveData, because the callable
    // reuses it on every rerun; it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, listType);
    // The table name array tells the invalidation tracker which table to watch; false means each
    // rerun is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RecomendedVideoResponse"}, false, new Callable<List<RecomendedVideoResponse>>() {
      @Override
      public List<RecomendedVideoResponse> call() throws Exception {
        // Each run opens a new cursor over the same bound statement and closes it in finally, so
        // reruns do not pile up open cursors.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoDuration");
          final int _cursorIndexOfAvgRating = CursorUtil.getColumnIndexOrThrow(_cursor, "avgRating");
          final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
          final int _cursorIndexOfHtmlUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlUrl");
          final int _cursorIndexOfDatacourseid = CursorUtil.getColumnIndexOrThrow(_cursor, "Datacourseid");
          final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
          final int _cursorIndexOfVideoSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSrc");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfFileSizeOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeOnline");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfStatistics = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfConversationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationCount");
          final int _cursorIndexOfNotesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "notesCount");
          final int _cursorIndexOfSkillCoachingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "skillCoachingCount");
          final int _cursorIndexOfDislikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikeCount");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
          final int _cursorIndexOfImgHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "imgHigh");
          final int _cursorIndexOfImgMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "imgMedium");
          final int _cursorIndexOfImgDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "imgDefault");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedAt");
          final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfIsWatchLater = CursorUtil.getColumnIndexOrThrow(_cursor, "isWatchLater");
          final int _cursorIndexOfEdWatchLater = CursorUtil.getColumnIndexOrThrow(_cursor, "edWatchLater");
          final int _cursorIndexOfDisplaySkillCoaching = CursorUtil.getColumnIndexOrThrow(_cursor, "displaySkillCoaching");
          final int _cursorIndexOfTotalUsersRated = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalUsersRated");
          final int _cursorIndexOfUsrRating = CursorUtil.getColumnIndexOrThrow(_cursor, "usrRating");
          final int _cursorIndexOfIsSkillCoaching = CursorUtil.getColumnIndexOrThrow(_cursor, "isSkillCoaching");
          final int _cursorIndexOfLaunchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "launchTime");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
          final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfStoredPath = CursorUtil.getColumnIndexOrThrow(_cursor, "storedPath");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfVcs = CursorUtil.getColumnIndexOrThrow(_cursor, "vcs");
          final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLength");
          final int _cursorIndexOfAscomPoolJSON = CursorUtil.getColumnIndexOrThrow(_cursor, "ascomPoolJSON");
          final int _cursorIndexOfCourseContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "courseContentType");
          final int _cursorIndexOfIsCertification = CursorUtil.getColumnIndexOrThrow(_cursor, "isCertification");
          final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(_cursor, "listType");
          final int _cursorIndexOfDownloadedPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedPercentage");
          final int _cursorIndexOfIsCourseLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isCourseLocked");
          final int _cursorIndexOfAudioURL = CursorUtil.getColumnIndexOrThrow(_cursor, "audioURL");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfStartDateDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateDisplay");
          final int _cursorIndexOfEndDateDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateDisplay");
          final int _cursorIndexOfJoinMeetingPath = CursorUtil.getColumnIndexOrThrow(_cursor, "joinMeetingPath");
          final int _cursorIndexOfButtonValue = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonValue");
          final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
          final int _cursorIndexOfIsViewedMedipedia = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewedMedipedia");
          final int _cursorIndexOfIsNotesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotesEnabled");
          final int _cursorIndexOfIsRatingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isRatingEnabled");
          final int _cursorIndexOfCourseLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "courseLogo");
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "__v");
          final int _cursorIndexOfImgSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "imgSrc");
          final int _cursorIndexOfStatusVT = CursorUtil.getColumnIndexOrThrow(_cursor, "statusVT");
          final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
          // A fresh list on every run, so observers receive a new list object after each change
          // rather than an edited old one.
          final List<RecomendedVideoResponse> _result = new ArrayList<RecomendedVideoResponse>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecomendedVideoResponse _item;
            _item = new RecomendedVideoResponse();
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
            _item.setVideoDuration(_cursor.getString(_cursorIndexOfVideoDuration));
            _item.setAvgRating(_cursor.getString(_cursorIndexOfAvgRating));
            _item.setRecommended(_cursor.getString(_cursorIndexOfRecommended));
            _item.setHtmlUrl(_cursor.getString(_cursorIndexOfHtmlUrl));
            _item.setDatacourseid(_cursor.getString(_cursorIndexOfDatacourseid));
            _item.setKeywords(_cursor.getString(_cursorIndexOfKeywords));
            _item.setVideoSrc(_cursor.getString(_cursorIndexOfVideoSrc));
            _item.setIsActive(_cursor.getString(_cursorIndexOfIsActive));
            _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
            _item.setFileSizeOnline(_cursor.getString(_cursorIndexOfFileSizeOnline));
            _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
            _item.setSource(_cursor.getString(_cursorIndexOfSource));
            _item.setStatistics(_cursor.getString(_cursorIndexOfStatistics));
            _item.setCommentCount(_cursor.getString(_cursorIndexOfCommentCount));
            _item.setConversationCount(_cursor.getString(_cursorIndexOfConversationCount));
            _item.setNotesCount(_cursor.getString(_cursorIndexOfNotesCount));
            _item.setSkillCoachingCount(_cursor.getString(_cursorIndexOfSkillCoachingCount));
            _item.setDislikeCount(_cursor.getString(_cursorIndexOfDislikeCount));
            _item.setLikeCount(_cursor.getString(_cursorIndexOfLikeCount));
            _item.setViewCount(_cursor.getString(_cursorIndexOfViewCount));
            _item.setImgHigh(_cursor.getString(_cursorIndexOfImgHigh));
            _item.setImgMedium(_cursor.getString(_cursorIndexOfImgMedium));
            _item.setImgDefault(_cursor.getString(_cursorIndexOfImgDefault));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setPublishedAt(_cursor.getString(_cursorIndexOfPublishedAt));
            _item.setChannelTitle(_cursor.getString(_cursorIndexOfChannelTitle));
            _item.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
            _item.setVideoId(_cursor.getString(_cursorIndexOfVideoId));
            _item.setIsWatchLater(_cursor.getString(_cursorIndexOfIsWatchLater));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEdWatchLater);
            _item.setEdWatchLater(_tmp != 0);
            _item.setDisplaySkillCoaching(_cursor.getString(_cursorIndexOfDisplaySkillCoaching));
            _item.setTotalUsersRated(_cursor.getString(_cursorIndexOfTotalUsersRated));
            _item.setUsrRating(_cursor.getString(_cursorIndexOfUsrRating));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSkillCoaching);
            _item.setSkillCoaching(_tmp_1 != 0);
            _item.setLaunchTime(_cursor.getLong(_cursorIndexOfLaunchTime));
            _item.setTotalSize(_cursor.getString(_cursorIndexOfTotalSize));
            _item.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
            _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
            _item.setStoredPath(_cursor.getString(_cursorIndexOfStoredPath));
            _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
            _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
            _item.setIsShared(_cursor.getString(_cursorIndexOfIsShared));
            _item.setVcs(_cursor.getInt(_cursorIndexOfVcs));
            _item.setContentLength(_cursor.getLong(_cursorIndexOfContentLength));
            _item.setAscomPoolJSON(_cursor.getString(_cursorIndexOfAscomPoolJSON));
            _item.setCourseContentType(_cursor.getString(_cursorIndexOfCourseContentType));
            _item.setIsCertification(_cursor.getString(_cursorIndexOfIsCertification));
            _item.setListType(_cursor.getInt(_cursorIndexOfListType));
            _item.setDownloadedPercentage(_cursor.getInt(_cursorIndexOfDownloadedPercentage));
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCourseLocked);
            _item.setCourseLocked(_tmp_2 != 0);
            _item.setAudioURL(_cursor.getString(_cursorIndexOfAudioURL));
            _item.setStartDate(_cursor.getLong(_cursorIndexOfStartDate));
            _item.setEndDate(_cursor.getLong(_cursorIndexOfEndDate));
            _item.setStartDateDisplay(_cursor.getString(_cursorIndexOfStartDateDisplay));
            _item.setEndDateDisplay(_cursor.getString(_cursorIndexOfEndDateDisplay));
            _item.setJoinMeetingPath(_cursor.getString(_cursorIndexOfJoinMeetingPath));
            _item.setButtonValue(_cursor.getString(_cursorIndexOfButtonValue));
            _item.setTimeSpent(_cursor.getString(_cursorIndexOfTimeSpent));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsViewedMedipedia);
            _item.setViewedMedipedia(_tmp_3 != 0);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsNotesEnabled);
            _item.setNotesEnabled(_tmp_4 != 0);
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsRatingEnabled);
            _item.setRatingEnabled(_tmp_5 != 0);
            _item.setCourseLogo(_cursor.getString(_cursorIndexOfCourseLogo));
            _item.setMid(_cursor.getString(_cursorIndexOfMid));
            _item.setV(_cursor.getInt(_cursorIndexOfV));
            _item.setImgSrc(_cursor.getString(_cursorIndexOfImgSrc));
            _item.setStatusVT(_cursor.getString(_cursorIndexOfStatusVT));
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsCheck);
            _item.setCheck(_tmp_6 != 0);
            _result.add(_item);
          }
          // The list returned here becomes the LiveData's new value.
          return _result;
        } finally {
          // Only the cursor is closed per run; releasing the statement here would leave the next
          // rerun without its bound query.
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable itself is garbage-collected, which can happen
      // only after the LiveData is no longer referenced; until then the query stays out of the
      // pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Rows in one status across both lists, oldest first; for example, getMediaByStatus(3) lists the
  // queued items in the order they were stamped.
  @Override
  public List<RecomendedVideoResponse> getMediaByStatus(final int downloadStatus) {
    final String _sql = "SELECT * FROM RecomendedVideoResponse WHERE downloadStatus = ? ORDER BY timeStamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The status is the only argument; listType is not filtered, so course-list and
    // shared-expertise rows come back mixed, ordered by timeStamp alone.
    _statement.bindLong(_argIndex, downloadStatus);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoDuration");
      final int _cursorIndexOfAvgRating = CursorUtil.getColumnIndexOrThrow(_cursor, "avgRating");
      final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
      final int _cursorIndexOfHtmlUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlUrl");
      final int _cursorIndexOfDatacourseid = CursorUtil.getColumnIndexOrThrow(_cursor, "Datacourseid");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfVideoSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSrc");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFileSizeOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeOnline");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfStatistics = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
      final int _cursorIndexOfConversationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationCount");
      final int _cursorIndexOfNotesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "notesCount");
      final int _cursorIndexOfSkillCoachingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "skillCoachingCount");
      final int _cursorIndexOfDislikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikeCount");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
      final int _cursorIndexOfImgHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "imgHigh");
      final int _cursorIndexOfImgMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "imgMedium");
      final int _cursorIndexOfImgDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "imgDefault");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedAt");
      final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfIsWatchLater = CursorUtil.getColumnIndexOrThrow(_cursor, "isWatchLater");
      final int _cursorIndexOfEdWatchLater = CursorUtil.getColumnIndexOrThrow(_cursor, "edWatchLater");
      final int _cursorIndexOfDisplaySkillCoaching = CursorUtil.getColumnIndexOrThrow(_cursor, "displaySkillCoaching");
      final int _cursorIndexOfTotalUsersRated = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalUsersRated");
      final int _cursorIndexOfUsrRating = CursorUtil.getColumnIndexOrThrow(_cursor, "usrRating");
      final int _cursorIndexOfIsSkillCoaching = CursorUtil.getColumnIndexOrThrow(_cursor, "isSkillCoaching");
      final int _cursorIndexOfLaunchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "launchTime");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfStoredPath = CursorUtil.getColumnIndexOrThrow(_cursor, "storedPath");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
      final int _cursorIndexOfVcs = CursorUtil.getColumnIndexOrThrow(_cursor, "vcs");
      final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLength");
      final int _cursorIndexOfAscomPoolJSON = CursorUtil.getColumnIndexOrThrow(_cursor, "ascomPoolJSON");
      final int _cursorIndexOfCourseContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "courseContentType");
      final int _cursorIndexOfIsCertification = CursorUtil.getColumnIndexOrThrow(_cursor, "isCertification");
      final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(_cursor, "listType");
      final int _cursorIndexOfDownloadedPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedPercentage");
      final int _cursorIndexOfIsCourseLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isCourseLocked");
      final int _cursorIndexOfAudioURL = CursorUtil.getColumnIndexOrThrow(_cursor, "audioURL");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfStartDateDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateDisplay");
      final int _cursorIndexOfEndDateDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateDisplay");
      final int _cursorIndexOfJoinMeetingPath = CursorUtil.getColumnIndexOrThrow(_cursor, "joinMeetingPath");
      final int _cursorIndexOfButtonValue = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonValue");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
      final int _cursorIndexOfIsViewedMedipedia = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewedMedipedia");
      final int _cursorIndexOfIsNotesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotesEnabled");
      final int _cursorIndexOfIsRatingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isRatingEnabled");
      final int _cursorIndexOfCourseLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "courseLogo");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "__v");
      final int _cursorIndexOfImgSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "imgSrc");
      final int _cursorIndexOfStatusVT = CursorUtil.getColumnIndexOrThrow(_cursor, "statusVT");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      // Empty when no row has this status; otherwise the first element is the oldest.
      final List<RecomendedVideoResponse> _result = new ArrayList<RecomendedVideoResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecomendedVideoResponse _item;
        _item = new RecomendedVideoResponse();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
        _item.setVideoDuration(_cursor.getString(_cursorIndexOfVideoDuration));
        _item.setAvgRating(_cursor.getString(_cursorIndexOfAvgRating));
        _item.setRecommended(_cursor.getString(_cursorIndexOfRecommended));
        _item.setHtmlUrl(_cursor.getString(_cursorIndexOfHtmlUrl));
        _item.setDatacourseid(_cursor.getString(_cursorIndexOfDatacourseid));
        _item.setKeywords(_cursor.getString(_cursorIndexOfKeywords));
        _item.setVideoSrc(_cursor.getString(_cursorIndexOfVideoSrc));
        _item.setIsActive(_cursor.getString(_cursorIndexOfIsActive));
        _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
        _item.setFileSizeOnline(_cursor.getString(_cursorIndexOfFileSizeOnline));
        _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _item.setSource(_cursor.getString(_cursorIndexOfSource));
        _item.setStatistics(_cursor.getString(_cursorIndexOfStatistics));
        _item.setCommentCount(_cursor.getString(_cursorIndexOfCommentCount));
        _item.setConversationCount(_cursor.getString(_cursorIndexOfConversationCount));
        _item.setNotesCount(_cursor.getString(_cursorIndexOfNotesCount));
        _item.setSkillCoachingCount(_cursor.getString(_cursorIndexOfSkillCoachingCount));
        _item.setDislikeCount(_cursor.getString(_cursorIndexOfDislikeCount));
        _item.setLikeCount(_cursor.getString(_cursorIndexOfLikeCount));
        _item.setViewCount(_cursor.getString(_cursorIndexOfViewCount));
        _item.setImgHigh(_cursor.getString(_cursorIndexOfImgHigh));
        _item.setImgMedium(_cursor.getString(_cursorIndexOfImgMedium));
        _item.setImgDefault(_cursor.getString(_cursorIndexOfImgDefault));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setPublishedAt(_cursor.getString(_cursorIndexOfPublishedAt));
        _item.setChannelTitle(_cursor.getString(_cursorIndexOfChannelTitle));
        _item.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
        _item.setVideoId(_cursor.getString(_cursorIndexOfVideoId));
        _item.setIsWatchLater(_cursor.getString(_cursorIndexOfIsWatchLater));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEdWatchLater);
        _item.setEdWatchLater(_tmp != 0);
        _item.setDisplaySkillCoaching(_cursor.getString(_cursorIndexOfDisplaySkillCoaching));
        _item.setTotalUsersRated(_cursor.getString(_cursorIndexOfTotalUsersRated));
        _item.setUsrRating(_cursor.getString(_cursorIndexOfUsrRating));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSkillCoaching);
        _item.setSkillCoaching(_tmp_1 != 0);
        _item.setLaunchTime(_cursor.getLong(_cursorIndexOfLaunchTime));
        _item.setTotalSize(_cursor.getString(_cursorIndexOfTotalSize));
        _item.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
        _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        _item.setStoredPath(_cursor.getString(_cursorIndexOfStoredPath));
        // Each returned object holds the status it had at the moment of the read; later writes are
        // not reflected in these objects.
        _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setIsShared(_cursor.getString(_cursorIndexOfIsShared));
        _item.setVcs(_cursor.getInt(_cursorIndexOfVcs));
        _item.setContentLength(_cursor.getLong(_cursorIndexOfContentLength));
        _item.setAscomPoolJSON(_cursor.getString(_cursorIndexOfAscomPoolJSON));
        _item.setCourseContentType(_cursor.getString(_cursorIndexOfCourseContentType));
        _item.setIsCertification(_cursor.getString(_cursorIndexOfIsCertification));
        _item.setListType(_cursor.getInt(_cursorIndexOfListType));
        _item.setDownloadedPercentage(_cursor.getInt(_cursorIndexOfDownloadedPercentage));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCourseLocked);
        _item.setCourseLocked(_tmp_2 != 0);
        _item.setAudioURL(_cursor.getString(_cursorIndexOfAudioURL));
        _item.setStartDate(_cursor.getLong(_cursorIndexOfStartDate));
        _item.setEndDate(_cursor.getLong(_cursorIndexOfEndDate));
        _item.setStartDateDisplay(_cursor.getString(_cursorIndexOfStartDateDisplay));
        _item.setEndDateDisplay(_cursor.getString(_cursorIndexOfEndDateDisplay));
        _item.setJoinMeetingPath(_cursor.getString(_cursorIndexOfJoinMeetingPath));
        _item.setButtonValue(_cursor.getString(_cursorIndexOfButtonValue));
        _item.setTimeSpent(_cursor.getString(_cursorIndexOfTimeSpent));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsViewedMedipedia);
        _item.setViewedMedipedia(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsNotesEnabled);
        _item.setNotesEnabled(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsRatingEnabled);
        _item.setRatingEnabled(_tmp_5 != 0);
        _item.setCourseLogo(_cursor.getString(_cursorIndexOfCourseLogo));
        _item.setMid(_cursor.getString(_cursorIndexOfMid));
        _item.setV(_cursor.getInt(_cursorIndexOfV));
        _item.setImgSrc(_cursor.getString(_cursorIndexOfImgSrc));
        _item.setStatusVT(_cursor.getString(_cursorIndexOfStatusVT));
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsCheck);
        _item.setCheck(_tmp_6 != 0);
        _result.add(_item);
      }
      // A one-time snapshot; the cursor and the pooled query are released in finally.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every row whose owner differs from userId, including rows with no owner. Example: with rows
  // owned by "a", "b" and NULL, calling with "a" returns the "b" row and the NULL row.
  @Override
  public List<RecomendedVideoResponse> getMediaForOtherUsers(final String userId) {
    // IS NOT instead of <> makes NULL compare as a value, which is what lets ownerless rows
    // through.
    final String _sql = "SELECT * FROM RecomendedVideoResponse WHERE userId IS NOT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null userId the test becomes userId IS NOT NULL, so the result is every row that has
    // an owner and none of the ownerless rows.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoDuration");
      final int _cursorIndexOfAvgRating = CursorUtil.getColumnIndexOrThrow(_cursor, "avgRating");
      final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
      final int _cursorIndexOfHtmlUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlUrl");
      final int _cursorIndexOfDatacourseid = CursorUtil.getColumnIndexOrThrow(_cursor, "Datacourseid");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfVideoSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSrc");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFileSizeOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeOnline");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfStatistics = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
      final int _cursorIndexOfConversationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationCount");
      final int _cursorIndexOfNotesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "notesCount");
      final int _cursorIndexOfSkillCoachingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "skillCoachingCount");
      final int _cursorIndexOfDislikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikeCount");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
      final int _cursorIndexOfImgHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "imgHigh");
      final int _cursorIndexOfImgMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "imgMedium");
      final int _cursorIndexOfImgDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "imgDefault");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedAt");
      final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfIsWatchLater = CursorUtil.getColumnIndexOrThrow(_cursor, "isWatchLater");
      final int _cursorIndexOfEdWatchLater = CursorUtil.getColumnIndexOrThrow(_cursor, "edWatchLater");
      final int _cursorIndexOfDisplaySkillCoaching = CursorUtil.getColumnIndexOrThrow(_cursor, "displaySkillCoaching");
      final int _cursorIndexOfTotalUsersRated = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalUsersRated");
      final int _cursorIndexOfUsrRating = CursorUtil.getColumnIndexOrThrow(_cursor, "usrRating");
      final int _cursorIndexOfIsSkillCoaching = CursorUtil.getColumnIndexOrThrow(_cursor, "isSkillCoaching");
      final int _cursorIndexOfLaunchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "launchTime");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfStoredPath = CursorUtil.getColumnIndexOrThrow(_cursor, "storedPath");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
      final int _cursorIndexOfVcs = CursorUtil.getColumnIndexOrThrow(_cursor, "vcs");
      final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLength");
      final int _cursorIndexOfAscomPoolJSON = CursorUtil.getColumnIndexOrThrow(_cursor, "ascomPoolJSON");
      final int _cursorIndexOfCourseContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "courseContentType");
      final int _cursorIndexOfIsCertification = CursorUtil.getColumnIndexOrThrow(_cursor, "isCertification");
      final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(_cursor, "listType");
      final int _cursorIndexOfDownloadedPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedPercentage");
      final int _cursorIndexOfIsCourseLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isCourseLocked");
      final int _cursorIndexOfAudioURL = CursorUtil.getColumnIndexOrThrow(_cursor, "audioURL");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfStartDateDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateDisplay");
      final int _cursorIndexOfEndDateDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateDisplay");
      final int _cursorIndexOfJoinMeetingPath = CursorUtil.getColumnIndexOrThrow(_cursor, "joinMeetingPath");
      final int _cursorIndexOfButtonValue = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonValue");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
      final int _cursorIndexOfIsViewedMedipedia = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewedMedipedia");
      final int _cursorIndexOfIsNotesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotesEnabled");
      final int _cursorIndexOfIsRatingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isRatingEnabled");
      final int _cursorIndexOfCourseLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "courseLogo");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "__v");
      final int _cursorIndexOfImgSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "imgSrc");
      final int _cursorIndexOfStatusVT = CursorUtil.getColumnIndexOrThrow(_cursor, "statusVT");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      // This query has no ORDER BY, so the list comes in whatever order SQLite returns the rows.
      final List<RecomendedVideoResponse> _result = new ArrayList<RecomendedVideoResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecomendedVideoResponse _item;
        _item = new RecomendedVideoResponse();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
        _item.setVideoDuration(_cursor.getString(_cursorIndexOfVideoDuration));
        _item.setAvgRating(_cursor.getString(_cursorIndexOfAvgRating));
        _item.setRecommended(_cursor.getString(_cursorIndexOfRecommended));
        _item.setHtmlUrl(_cursor.getString(_cursorIndexOfHtmlUrl));
        _item.setDatacourseid(_cursor.getString(_cursorIndexOfDatacourseid));
        _item.setKeywords(_cursor.getString(_cursorIndexOfKeywords));
        _item.setVideoSrc(_cursor.getString(_cursorIndexOfVideoSrc));
        _item.setIsActive(_cursor.getString(_cursorIndexOfIsActive));
        _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
        _item.setFileSizeOnline(_cursor.getString(_cursorIndexOfFileSizeOnline));
        _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _item.setSource(_cursor.getString(_cursorIndexOfSource));
        _item.setStatistics(_cursor.getString(_cursorIndexOfStatistics));
        _item.setCommentCount(_cursor.getString(_cursorIndexOfCommentCount));
        _item.setConversationCount(_cursor.getString(_cursorIndexOfConversationCount));
        _item.setNotesCount(_cursor.getString(_cursorIndexOfNotesCount));
        _item.setSkillCoachingCount(_cursor.getString(_cursorIndexOfSkillCoachingCount));
        _item.setDislikeCount(_cursor.getString(_cursorIndexOfDislikeCount));
        _item.setLikeCount(_cursor.getString(_cursorIndexOfLikeCount));
        _item.setViewCount(_cursor.getString(_cursorIndexOfViewCount));
        _item.setImgHigh(_cursor.getString(_cursorIndexOfImgHigh));
        _item.setImgMedium(_cursor.getString(_cursorIndexOfImgMedium));
        _item.setImgDefault(_cursor.getString(_cursorIndexOfImgDefault));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setPublishedAt(_cursor.getString(_cursorIndexOfPublishedAt));
        _item.setChannelTitle(_cursor.getString(_cursorIndexOfChannelTitle));
        _item.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
        _item.setVideoId(_cursor.getString(_cursorIndexOfVideoId));
        _item.setIsWatchLater(_cursor.getString(_cursorIndexOfIsWatchLater));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEdWatchLater);
        _item.setEdWatchLater(_tmp != 0);
        _item.setDisplaySkillCoaching(_cursor.getString(_cursorIndexOfDisplaySkillCoaching));
        _item.setTotalUsersRated(_cursor.getString(_cursorIndexOfTotalUsersRated));
        _item.setUsrRating(_cursor.getString(_cursorIndexOfUsrRating));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSkillCoaching);
        _item.setSkillCoaching(_tmp_1 != 0);
        _item.setLaunchTime(_cursor.getLong(_cursorIndexOfLaunchTime));
        _item.setTotalSize(_cursor.getString(_cursorIndexOfTotalSize));
        _item.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
        _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        _item.setStoredPath(_cursor.getString(_cursorIndexOfStoredPath));
        _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
        // Each returned row's userId is either another user's id or null.
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setIsShared(_cursor.getString(_cursorIndexOfIsShared));
        _item.setVcs(_cursor.getInt(_cursorIndexOfVcs));
        _item.setContentLength(_cursor.getLong(_cursorIndexOfContentLength));
        _item.setAscomPoolJSON(_cursor.getString(_cursorIndexOfAscomPoolJSON));
        _item.setCourseContentType(_cursor.getString(_cursorIndexOfCourseContentType));
        _item.setIsCertification(_cursor.getString(_cursorIndexOfIsCertification));
        _item.setListType(_cursor.getInt(_cursorIndexOfListType));
        _item.setDownloadedPercentage(_cursor.getInt(_cursorIndexOfDownloadedPercentage));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCourseLocked);
        _item.setCourseLocked(_tmp_2 != 0);
        _item.setAudioURL(_cursor.getString(_cursorIndexOfAudioURL));
        _item.setStartDate(_cursor.getLong(_cursorIndexOfStartDate));
        _item.setEndDate(_cursor.getLong(_cursorIndexOfEndDate));
        _item.setStartDateDisplay(_cursor.getString(_cursorIndexOfStartDateDisplay));
        _item.setEndDateDisplay(_cursor.getString(_cursorIndexOfEndDateDisplay));
        _item.setJoinMeetingPath(_cursor.getString(_cursorIndexOfJoinMeetingPath));
        _item.setButtonValue(_cursor.getString(_cursorIndexOfButtonValue));
        _item.setTimeSpent(_cursor.getString(_cursorIndexOfTimeSpent));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsViewedMedipedia);
        _item.setViewedMedipedia(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsNotesEnabled);
        _item.setNotesEnabled(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsRatingEnabled);
        _item.setRatingEnabled(_tmp_5 != 0);
        _item.setCourseLogo(_cursor.getString(_cursorIndexOfCourseLogo));
        _item.setMid(_cursor.getString(_cursorIndexOfMid));
        _item.setV(_cursor.getInt(_cursorIndexOfV));
        _item.setImgSrc(_cursor.getString(_cursorIndexOfImgSrc));
        _item.setStatusVT(_cursor.getString(_cursorIndexOfStatusVT));
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsCheck);
        _item.setCheck(_tmp_6 != 0);
        _result.add(_item);
      }
      // An empty list means every row belongs to userId.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes every row not owned by userId, ownerless rows included, and returns the count; with
  // rows owned by "a", "b" and NULL and userId "a", it removes two rows and returns 2. Only the
  // rows go; nothing here removes files at their storedPath.
  @Override
  public int deleteOtherUserData(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOtherUserData.acquire();
    int _argIndex = 1;
    // A null userId deletes every row that has an owner and keeps only the ownerless ones.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      // All matching rows are removed by one statement inside the transaction, so a failure part
      // way through removes none of them.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // The transaction ends before the shared statement is released, the same order as in the
      // other writes.
      __db.endTransaction();
      __preparedStmtOfDeleteOtherUserData.release(_stmt);
    }
  }
}
