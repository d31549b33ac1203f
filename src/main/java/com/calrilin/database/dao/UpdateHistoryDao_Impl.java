/*
 * Records launch history rows in Room and removes them once handled. insert replaces a conflicting
 * row, deleteSent removes rows that match an id and a launch time, and deleteAllDownloads empties
 * the table. Each write runs in its own transaction, with shared statements acquired per call and
 * released in finally. getAllUnSyncedDownloads reads every row into entities and turns the stored
 * 0 or 1 back into the isSynced flag.
 */
package com.calrilin.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;

import com.calrilin.database.entities.UpdateHistoryEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateHistoryDao_Impl implements UpdateHistoryDao {
	
	private final RoomDatabase __db;
	
	private final EntityInsertionAdapter<UpdateHistoryEntity> __insertionAdapterOfUpdateHistoryEntity;
	
	private final SharedSQLiteStatement __preparedStmtOfDeleteAllDownloads;
	
	private final SharedSQLiteStatement __preparedStmtOfDeleteSent;
	
	public UpdateHistoryDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfUpdateHistoryEntity = new EntityInsertionAdapter<UpdateHistoryEntity>(__db) {
			@Override
			public String createQuery() {
				// There are four placeholders in the listed column order. bind() fills id and
				// timeZone as text or NULL, the timestamp as a long, and isSynced as 1 or 0.
				return "INSERT OR REPLACE INTO `UpdateHistoryEntity` (`id`,`launchedTimeStamp`,`timeZone`,`isSynced`) VALUES (?,?,?,?)";
			}
			
			@Override
			public void bind(SupportSQLiteStatement stmt, UpdateHistoryEntity value) {
				if (value.getId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getId());
				}
				stmt.bindLong(2, value.getLaunchedTimeStamp());
				if (value.getTimeZone() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getTimeZone());
				}
				final int _tmp;
				_tmp = value.isSynced() ? 1 : 0;
				stmt.bindLong(4, _tmp);
			}
		};
		this.__preparedStmtOfDeleteAllDownloads = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM UpdateHistoryEntity";
				return _query;
			}
		};
		this.__preparedStmtOfDeleteSent = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				// Both timestamp placeholders receive the same value, so a row matches when its
				// stored stamp equals that value exactly or when the stamp divided by 1000 does.
				// For example, launchTime 5 matches a stored 5 and also a stored 5123, because
				// 5123 / 1000 is 5 in SQLite integer division.
				return "DELETE FROM UpdateHistoryEntity WHERE id = ? AND (launchedTimeStamp = ? OR launchedTimeStamp / 1000 = ?)";
			}
		};
	}
	
	@Override
	public void insert(UpdateHistoryEntity item) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__insertionAdapterOfUpdateHistoryEntity.insert(item);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}
	
	@Override
	public void deleteAllDownloads() {
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDownloads.acquire();
		__db.beginTransaction();
		try {
			// Removes every row and returns nothing, so callers cannot tell how many rows were
			// deleted.
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteAllDownloads.release(_stmt);
		}
	}
	
	@Override
	public void deleteSent(String id, long launchTime) {
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSent.acquire();
		// Android's bindString throws on a null value, so this call needs a non-null id.
		_stmt.bindString(1, id);
		_stmt.bindLong(2, launchTime);
		_stmt.bindLong(3, launchTime);
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteSent.release(_stmt);
		}
	}
	
	@Override
	public List<UpdateHistoryEntity> getAllUnSyncedDownloads() {
		// There is no filter on isSynced, so every row is returned whether it is synced or not.
		final String _sql = "SELECT * FROM UpdateHistoryEntity";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfLaunchedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "launchedTimeStamp");
			final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
			final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
			// The list is presized from the row count; an empty table returns an empty list.
			final List<UpdateHistoryEntity> _result = new ArrayList<UpdateHistoryEntity>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final UpdateHistoryEntity _item;
				_item = new UpdateHistoryEntity();
				final String _tmpId;
				_tmpId = _cursor.getString(_cursorIndexOfId);
				_item.setId(_tmpId);
				final long _tmpLaunchedTimeStamp;
				_tmpLaunchedTimeStamp = _cursor.getLong(_cursorIndexOfLaunchedTimeStamp);
				_item.setLaunchedTimeStamp(_tmpLaunchedTimeStamp);
				_item.setTimeZone(_cursor.getString(_cursorIndexOfTimeZone));
				final boolean _tmpIsSynced;
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfIsSynced);
				// Any nonzero stored value counts as synced.
				_tmpIsSynced = _tmp != 0;
				_item.setSynced(_tmpIsSynced);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}
}
