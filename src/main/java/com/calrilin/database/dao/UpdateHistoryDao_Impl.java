package com.calrilin.database.dao;

import android.database.Cursor;

import androidx.room.c;
import androidx.room.j_2;
import androidx.room.m;
import androidx.room.q;
import androidx.room.t.b;

import com.calrilin.database.entities.UpdateHistoryEntity;

import d.t.a.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for UpdateHistoryEntity.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateHistoryDao_Impl implements UpdateHistoryDao {
	
	private final j_2 __db;
	
	private final c<UpdateHistoryEntity> __insertionAdapterOfUpdateHistoryEntity;
	
	private final q __preparedStmtOfDeleteAllDownloads;
	
	public UpdateHistoryDao_Impl(j_2 __db) {
		this.__db = __db;
		this.__insertionAdapterOfUpdateHistoryEntity = new c<UpdateHistoryEntity>(__db) {
			@Override
			public String createQuery() {
				// The column order must match the bind() indexes 1 to 4. OR REPLACE overwrites a
				// row that clashes on a unique key.
				return "INSERT OR REPLACE INTO `UpdateHistoryEntity` (`id`,`launchedTimeStamp`,`timeZone`,`isSynced`) VALUES (?,?,?,?)";
			}
			
			@Override
			public void bind(f_2 stmt, UpdateHistoryEntity value) {
				if (value.getId() == null) {
					stmt.z(1);
				} else {
					stmt.q(1, value.getId());
				}
				// The timestamp long is written unchanged. No unit or time zone conversion happens
				// here; the zone is kept in its own column.
				stmt.T(2, value.getLaunchedTimeStamp());
				if (value.getTimeZone() == null) {
					stmt.z(3);
				} else {
					stmt.q(3, value.getTimeZone());
				}
				final int _tmp;
				// Stored as 1 or 0. Reads treat any non-zero value as synced.
				_tmp = value.isSynced() ? 1 : 0;
				stmt.T(4, _tmp);
			}
		};
		this.__preparedStmtOfDeleteAllDownloads = new q(__db) {
			@Override
			public String createQuery() {
				// Empties the whole UpdateHistoryEntity table.
				final String _query = "DELETE FROM UpdateHistoryEntity";
				return _query;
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
		final f_2 _stmt = __preparedStmtOfDeleteAllDownloads.acquire();
		__db.beginTransaction();
		try {
			_stmt.t();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteAllDownloads.release(_stmt);
		}
	}
	
	@Override
	public List<UpdateHistoryEntity> getAllUnSyncedDownloads() {
		final String _sql = "SELECT * FROM UpdateHistoryEntity";
		final m _statement = m.s(_sql, 0);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = androidx.room.t.c.b(__db, _statement, false, null);
		try {
			final int _cursorIndexOfId = b.b(_cursor, "id");
			final int _cursorIndexOfLaunchedTimeStamp = b.b(_cursor, "launchedTimeStamp");
			final int _cursorIndexOfTimeZone = b.b(_cursor, "timeZone");
			final int _cursorIndexOfIsSynced = b.b(_cursor, "isSynced");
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
				_tmpIsSynced = _tmp != 0;
				_item.setSynced(_tmpIsSynced);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.O();
		}
	}
}
