/*
 * Moves NativeUploadEntity objects to and from rows of the NativeUploadEntity table through Room's
 * SQLite wrappers. Writes go through two adapters and one shared delete statement, all built once
 * in the constructor. Their placeholder numbers must line up with the column order written in
 * their SQL. Reads acquire a pooled query, bind the argument, and copy each cursor row into a new
 * entity field by field. The cursor and query are released in finally blocks. All five public
 * methods first call assertNotSuspendingTransaction on the same RoomDatabase held in __db before
 * touching the database.
 */
package com.calrilin.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calrilin.database.entities.NativeUploadEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the native recording upload queue NativeUploadEntity. Each write runs in its own
 * transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NativeUploadMediaDao_Impl implements NativeUploadMediaDao {
  // Database that every method runs against; the adapters and the delete statement below are bound
  // to this same instance in the constructor.
  private final RoomDatabase __db;

  // Reused by every insert call; its SQL text and the matching bind order are defined in the
  // anonymous class set up in the constructor.
  private final EntityInsertionAdapter<NativeUploadEntity> __insertionAdapterOfNativeUploadEntity;

  // Reused by every update call; its handle method returns the number of rows the UPDATE changed,
  // which update passes straight back.
  private final EntityDeletionOrUpdateAdapter<NativeUploadEntity> __updateAdapterOfNativeUploadEntity;

  // Delete statement kept for the life of this object; deleteOtherUserData acquires it, binds it
  // and releases it once per call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOtherUserData;

  // Only wires up the adapters and statement; no SQL runs here, because each SharedSQLiteStatement
  // compiles its query when it is first acquired.
  public NativeUploadMediaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNativeUploadEntity = new EntityInsertionAdapter<NativeUploadEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty-seven columns and twenty-seven placeholders. If a new row breaks a unique or
        // primary key constraint, OR REPLACE makes SQLite delete the clashing row and store this
        // one. A repeated insert of a conflicting entity therefore overwrites the old row instead
        // of throwing.
        return "INSERT OR REPLACE INTO `NativeUploadEntity` (`_id`,`userId`,`downloadStatus`,`downloadedSize`,`channelId`,`uploadedSize`,`packetNo`,`totalNoOfPackets`,`type`,`tags`,`des`,`dur`,`tm`,`tz`,`uploadedStatus`,`fileSize`,`title`,`sourceType`,`sscToken`,`mapId`,`recordVideoFor`,`source`,`downloadUrl`,`timeStamp`,`totalSize`,`imgDefault`,`filePath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NativeUploadEntity value) {
        // Text values get an explicit null branch because bindString does not accept null; a null
        // field is stored as SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        // Numeric fields go through bindLong with no null branch, as are all the values at
        // placeholders 3, 4, 6 to 8, 13, 15, 16, 21 and 24.
        stmt.bindLong(3, value.getDownloadStatus());
        stmt.bindLong(4, value.getDownloadedSize());
        if (value.getChannelId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChannelId());
        }
        stmt.bindLong(6, value.getUploadedSize());
        stmt.bindLong(7, value.getPacketNo());
        stmt.bindLong(8, value.getTotalNoOfPackets());
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        if (value.getTags() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTags());
        }
        if (value.getDes() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDes());
        }
        if (value.getDur() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDur());
        }
        stmt.bindLong(13, value.getTm());
        if (value.getTz() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTz());
        }
        // uploadedStatus is the column getMediaByUploadStatus filters on, so the value written
        // here decides which queue list the row appears in.
        stmt.bindLong(15, value.getUploadedStatus());
        stmt.bindLong(16, value.getFileSize());
        if (value.getTitle() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTitle());
        }
        if (value.getSourceType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSourceType());
        }
        if (value.getSscToken() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSscToken());
        }
        if (value.getMapId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMapId());
        }
        stmt.bindLong(21, value.getRecordVideoFor());
        if (value.getSource() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSource());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDownloadUrl());
        }
        // timeStamp is the sort key of getMediaByUploadStatus; rows with smaller values are
        // returned earlier.
        stmt.bindLong(24, value.getTimeStamp());
        if (value.getTotalSize() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTotalSize());
        }
        if (value.getImgDefault() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getImgDefault());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getFilePath());
        }
      }
    };
    this.__updateAdapterOfNativeUploadEntity = new EntityDeletionOrUpdateAdapter<NativeUploadEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and throw, undoing only its
        // own changes. An entity whose _id has no row changes zero rows and does not fail.
        return "UPDATE OR ABORT `NativeUploadEntity` SET `_id` = ?,`userId` = ?,`downloadStatus` = ?,`downloadedSize` = ?,`channelId` = ?,`uploadedSize` = ?,`packetNo` = ?,`totalNoOfPackets` = ?,`type` = ?,`tags` = ?,`des` = ?,`dur` = ?,`tm` = ?,`tz` = ?,`uploadedStatus` = ?,`fileSize` = ?,`title` = ?,`sourceType` = ?,`sscToken` = ?,`mapId` = ?,`recordVideoFor` = ?,`source` = ?,`downloadUrl` = ?,`timeStamp` = ?,`totalSize` = ?,`imgDefault` = ?,`filePath` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NativeUploadEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        stmt.bindLong(3, value.getDownloadStatus());
        stmt.bindLong(4, value.getDownloadedSize());
        if (value.getChannelId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChannelId());
        }
        stmt.bindLong(6, value.getUploadedSize());
        stmt.bindLong(7, value.getPacketNo());
        stmt.bindLong(8, value.getTotalNoOfPackets());
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        if (value.getTags() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTags());
        }
        if (value.getDes() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDes());
        }
        if (value.getDur() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDur());
        }
        stmt.bindLong(13, value.getTm());
        if (value.getTz() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTz());
        }
        stmt.bindLong(15, value.getUploadedStatus());
        stmt.bindLong(16, value.getFileSize());
        if (value.getTitle() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTitle());
        }
        if (value.getSourceType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSourceType());
        }
        if (value.getSscToken() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSscToken());
        }
        if (value.getMapId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMapId());
        }
        stmt.bindLong(21, value.getRecordVideoFor());
        if (value.getSource() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSource());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDownloadUrl());
        }
        stmt.bindLong(24, value.getTimeStamp());
        if (value.getTotalSize() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTotalSize());
        }
        if (value.getImgDefault() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getImgDefault());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getFilePath());
        }
        // Placeholder 28 feeds WHERE `_id` = ?, so the entity's own id both finds the row and is
        // written back into _id. For id "x" the statement sets _id='x' on the row where _id='x',
        // leaving the key unchanged.
        if (value.getId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteOtherUserData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS NOT compares NULLs as values. With userId "a", a row whose userId is NULL counts as
        // different and is deleted, and a row with "a" is kept. With a null userId, rows with any
        // non-null userId are deleted and rows with NULL are kept.
        final String _query = "DELETE FROM NativeUploadEntity WHERE userId IS NOT ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NativeUploadEntity media) {
    // Throws if the caller is inside a suspending (coroutine) Room transaction, where this
    // blocking call must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNativeUploadEntity.insert(media);
      // Reached only when the insert did not throw; if it is skipped, endTransaction rolls back
      // instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction begun above never stays open.
      __db.endTransaction();
    }
  }

  @Override
  public int update(final NativeUploadEntity media) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the rows changed: 1 when a row with the entity's id exists, 0 when none
      // does.
      _total +=__updateAdapterOfNativeUploadEntity.handle(media);
      __db.setTransactionSuccessful();
      // The return sits inside try, so the count is taken first and the finally block then ends
      // the transaction and commits it.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public NativeUploadEntity getMediaById(final String id) {
    final String _sql = "SELECT * FROM NativeUploadEntity WHERE _id = ?";
    // Takes a pooled query with room for one argument; it must be given back with release once the
    // cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and `_id = NULL` matches no row in SQL, so a null id makes this
    // method return null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal; the returned cursor is read directly below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up every column index once by name before mapping. getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks that column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfUploadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedSize");
      final int _cursorIndexOfPacketNo = CursorUtil.getColumnIndexOrThrow(_cursor, "packetNo");
      final int _cursorIndexOfTotalNoOfPackets = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNoOfPackets");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
      final int _cursorIndexOfDur = CursorUtil.getColumnIndexOrThrow(_cursor, "dur");
      final int _cursorIndexOfTm = CursorUtil.getColumnIndexOrThrow(_cursor, "tm");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfUploadedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedStatus");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfSscToken = CursorUtil.getColumnIndexOrThrow(_cursor, "sscToken");
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
      final int _cursorIndexOfRecordVideoFor = CursorUtil.getColumnIndexOrThrow(_cursor, "recordVideoFor");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfImgDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "imgDefault");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final NativeUploadEntity _result;
      // moveToFirst returns false on an empty result, which leads to the null return. When several
      // rows match, only the first one the cursor yields is mapped.
      if(_cursor.moveToFirst()) {
        _result = new NativeUploadEntity();
        // Cursor.getString returns null for a NULL column, so nullable text columns come back as
        // null fields.
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _result.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
        _result.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
        _result.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
        _result.setUploadedSize(_cursor.getLong(_cursorIndexOfUploadedSize));
        _result.setPacketNo(_cursor.getInt(_cursorIndexOfPacketNo));
        _result.setTotalNoOfPackets(_cursor.getInt(_cursorIndexOfTotalNoOfPackets));
        _result.setType(_cursor.getString(_cursorIndexOfType));
        _result.setTags(_cursor.getString(_cursorIndexOfTags));
        _result.setDes(_cursor.getString(_cursorIndexOfDes));
        _result.setDur(_cursor.getString(_cursorIndexOfDur));
        _result.setTm(_cursor.getLong(_cursorIndexOfTm));
        _result.setTz(_cursor.getString(_cursorIndexOfTz));
        _result.setUploadedStatus(_cursor.getInt(_cursorIndexOfUploadedStatus));
        _result.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setSourceType(_cursor.getString(_cursorIndexOfSourceType));
        _result.setSscToken(_cursor.getString(_cursorIndexOfSscToken));
        _result.setMapId(_cursor.getString(_cursorIndexOfMapId));
        _result.setRecordVideoFor(_cursor.getInt(_cursorIndexOfRecordVideoFor));
        _result.setSource(_cursor.getString(_cursorIndexOfSource));
        _result.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _result.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        _result.setTotalSize(_cursor.getString(_cursorIndexOfTotalSize));
        _result.setImgDefault(_cursor.getString(_cursorIndexOfImgDefault));
        _result.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and then gives the query back to its pool; both steps are in finally, so
      // they also run when mapping throws, and _statement must not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NativeUploadEntity> getMediaByUploadStatus(final int uploadedStatus) {
    final String _sql = "SELECT * FROM NativeUploadEntity WHERE uploadedStatus = ? ORDER BY timeStamp ASC";
    // Same pooled-query pattern as getMediaById, with one argument for the status.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int status is widened to long for binding; no null case exists for a primitive argument.
    _statement.bindLong(_argIndex, uploadedStatus);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfUploadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedSize");
      final int _cursorIndexOfPacketNo = CursorUtil.getColumnIndexOrThrow(_cursor, "packetNo");
      final int _cursorIndexOfTotalNoOfPackets = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNoOfPackets");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
      final int _cursorIndexOfDur = CursorUtil.getColumnIndexOrThrow(_cursor, "dur");
      final int _cursorIndexOfTm = CursorUtil.getColumnIndexOrThrow(_cursor, "tm");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfUploadedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedStatus");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfSscToken = CursorUtil.getColumnIndexOrThrow(_cursor, "sscToken");
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
      final int _cursorIndexOfRecordVideoFor = CursorUtil.getColumnIndexOrThrow(_cursor, "recordVideoFor");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfImgDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "imgDefault");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      // Capacity is preset from getCount. A status with no rows yields an empty list, never null.
      final List<NativeUploadEntity> _result = new ArrayList<NativeUploadEntity>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits every row in order and
      // stops after the last.
      while(_cursor.moveToNext()) {
        final NativeUploadEntity _item;
        _item = new NativeUploadEntity();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
        _item.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
        _item.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
        _item.setUploadedSize(_cursor.getLong(_cursorIndexOfUploadedSize));
        _item.setPacketNo(_cursor.getInt(_cursorIndexOfPacketNo));
        _item.setTotalNoOfPackets(_cursor.getInt(_cursorIndexOfTotalNoOfPackets));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setTags(_cursor.getString(_cursorIndexOfTags));
        _item.setDes(_cursor.getString(_cursorIndexOfDes));
        _item.setDur(_cursor.getString(_cursorIndexOfDur));
        _item.setTm(_cursor.getLong(_cursorIndexOfTm));
        _item.setTz(_cursor.getString(_cursorIndexOfTz));
        _item.setUploadedStatus(_cursor.getInt(_cursorIndexOfUploadedStatus));
        _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setSourceType(_cursor.getString(_cursorIndexOfSourceType));
        _item.setSscToken(_cursor.getString(_cursorIndexOfSscToken));
        _item.setMapId(_cursor.getString(_cursorIndexOfMapId));
        _item.setRecordVideoFor(_cursor.getInt(_cursorIndexOfRecordVideoFor));
        _item.setSource(_cursor.getString(_cursorIndexOfSource));
        _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        _item.setTotalSize(_cursor.getString(_cursorIndexOfTotalSize));
        _item.setImgDefault(_cursor.getString(_cursorIndexOfImgDefault));
        _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
        // Items are appended in cursor order, which is ascending timeStamp. Rows with equal
        // timeStamp have no defined order between them.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor, then releases the pooled query, in finally as in getMediaById.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteOtherUserData(final String userId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; the matching release in finally hands it back so
    // later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOtherUserData.acquire();
    int _argIndex = 1;
    // A null userId binds SQL NULL, which IS NOT handles as a value, as the SQL comment above
    // shows.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // Binding happens before the transaction starts; only the execution itself is inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, for example 0 when every row
      // already belongs to userId.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is handed back only once the transaction
      // is closed, on both the success and the failure path.
      __preparedStmtOfDeleteOtherUserData.release(_stmt);
    }
  }
}
