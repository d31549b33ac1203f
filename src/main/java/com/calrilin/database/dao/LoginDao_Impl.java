/*
 * Implements the login data access contract on a Room database, using one insertion adapter and
 * three reusable SQL statements that the constructor builds and the methods share. Each write
 * binds its arguments, runs inside a database transaction, commits on success and hands its shared
 * statement back in a finally block. The read maps the first result row, column by column, into a
 * new LoginEntity. The delete and both updates have no WHERE clause, so they act on every row of
 * LoginEntity.
 */
package com.calrilin.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;

import com.calrilin.database.entities.LoginEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LoginDao_Impl implements LoginDao {
	
	// Database that every adapter and statement is bound to; its begin, mark-successful and end
	// calls frame each write.
	private final RoomDatabase __db;
	
	// Binds all twenty LoginEntity fields in the same column order its INSERT OR REPLACE query
	// lists them.
	private final EntityInsertionAdapter<LoginEntity> __insertionAdapterOfLoginEntity;
	
	// Statements are acquired at the start of a call and released at the end, so the compiled SQL
	// can be reused by the next call.
	private final SharedSQLiteStatement __preparedStmtOfDeleteLogedInUser;
	
	private final SharedSQLiteStatement __preparedStmtOfUpdateLogedInUser;
	
	private final SharedSQLiteStatement __preparedStmtOfUpdateTermAndCondition;
	
	public LoginDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfLoginEntity = new EntityInsertionAdapter<LoginEntity>(__db) {
			@Override
			public String createQuery() {
				// Placeholder n receives the nth listed column, so bind() must keep exactly this
				// order. A row that conflicts with an existing row on a unique key replaces that
				// row instead of failing.
				return "INSERT OR REPLACE INTO `LoginEntity` (`userName`,`userFullName`,`email`,`channelName`,`roleName`,`deviceKey`,`userKey`,`userId`,`password`,`applozicPassword`,`apiToken`,`token`,`isoCode`,`isFirstTimeLoggedIn`,`isTermCondition`,`termConditionURL`,`setMetcoineFirstTimeLogin`,`countrycode`,`rolecode`,`channelcode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}
			
			@Override
			public void bind(SupportSQLiteStatement stmt, LoginEntity value) {
				// A missing string is written as SQL NULL, because Android's bindString rejects a
				// null value.
				if (value.getUserName() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getUserName());
				}
				if (value.getUserFullName() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getUserFullName());
				}
				if (value.getEmail() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getEmail());
				}
				if (value.getChannelName() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getChannelName());
				}
				if (value.getRoleName() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, value.getRoleName());
				}
				if (value.getDeviceKey() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.getDeviceKey());
				}
				if (value.getUserKey() == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, value.getUserKey());
				}
				if (value.getUserId() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, value.getUserId());
				}
				if (value.getPassword() == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindString(9, value.getPassword());
				}
				if (value.getApplozicPassword() == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindString(10, value.getApplozicPassword());
				}
				if (value.getApiToken() == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, value.getApiToken());
				}
				if (value.getToken() == null) {
					stmt.bindNull(12);
				} else {
					stmt.bindString(12, value.getToken());
				}
				if (value.getIsoCode() == null) {
					stmt.bindNull(13);
				} else {
					stmt.bindString(13, value.getIsoCode());
				}
				// The boolean is stored as an integer, 1 for true and 0 for false, which matches
				// how getLogedInUser reads it back.
				final int _tmp;
				_tmp = value.isFirstTimeLoggedIn() ? 1 : 0;
				stmt.bindLong(14, _tmp);
				// isTermCondition is bound as text here, while updateTermAndCondition writes the
				// integer 1 or 0 into the same column.
				if (value.getIsTermCondition() == null) {
					stmt.bindNull(15);
				} else {
					stmt.bindString(15, value.getIsTermCondition());
				}
				if (value.getTermConditionURL() == null) {
					stmt.bindNull(16);
				} else {
					stmt.bindString(16, value.getTermConditionURL());
				}
				if (value.getSetMetcoineFirstTimeLogin() == null) {
					stmt.bindNull(17);
				} else {
					stmt.bindString(17, value.getSetMetcoineFirstTimeLogin());
				}
				if (value.getCountrycode() == null) {
					stmt.bindNull(18);
				} else {
					stmt.bindString(18, value.getCountrycode());
				}
				if (value.getRolecode() == null) {
					stmt.bindNull(19);
				} else {
					stmt.bindString(19, value.getRolecode());
				}
				if (value.getChannelcode() == null) {
					stmt.bindNull(20);
				} else {
					stmt.bindString(20, value.getChannelcode());
				}
			}
		};
		this.__preparedStmtOfDeleteLogedInUser = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM LoginEntity";
				return _query;
			}
		};
		this.__preparedStmtOfUpdateLogedInUser = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "UPDATE LoginEntity SET isFirstTimeLoggedIn = ?";
				return _query;
			}
		};
		this.__preparedStmtOfUpdateTermAndCondition = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "UPDATE LoginEntity SET isTermCondition = ?";
				return _query;
			}
		};
	}
	
	@Override
	public void insertAll(LoginEntity myProfile) {
		// The insert runs in its own transaction; if an exception is thrown before
		// setTransactionSuccessful, endTransaction rolls it back.
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__insertionAdapterOfLoginEntity.insert(myProfile);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}
	
	@Override
	public void deleteLogedInUser() {
		__db.assertNotSuspendingTransaction();
		// The statement is acquired before the transaction and released in finally, after
		// endTransaction, so it is returned to the pool even when execution throws.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLogedInUser.acquire();
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteLogedInUser.release(_stmt);
		}
	}
	
	@Override
	public int updateLogedInUser(boolean isLoggedin) {
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLogedInUser.acquire();
		int _argIndex = 1;
		final int _tmp;
		// Example: updateLogedInUser(true) sets isFirstTimeLoggedIn to 1 on every row and returns
		// the number of rows changed, which is 0 when no user is stored.
		_tmp = isLoggedin ? 1 : 0;
		_stmt.bindLong(_argIndex, _tmp);
		__db.beginTransaction();
		try {
			final int _result = _stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
			return _result;
		} finally {
			__db.endTransaction();
			__preparedStmtOfUpdateLogedInUser.release(_stmt);
		}
	}
	
	@Override
	public int updateTermAndCondition(boolean isTermCondition) {
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTermAndCondition.acquire();
		int _argIndex = 1;
		final int _tmp;
		// This writes the integer 1 or 0. getLogedInUser reads the column with getString, so the
		// entity then holds the text "1" or "0".
		_tmp = isTermCondition ? 1 : 0;
		_stmt.bindLong(_argIndex, _tmp);
		__db.beginTransaction();
		try {
			final int _result = _stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
			return _result;
		} finally {
			__db.endTransaction();
			__preparedStmtOfUpdateTermAndCondition.release(_stmt);
		}
	}
	
	@Override
	public LoginEntity getLogedInUser() {
		final String _sql = "SELECT * FROM LoginEntity";
		// The query has zero bound arguments; this pooled query object is released in finally,
		// after the cursor is closed.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
		try {
			// Every column index is looked up once before any row is read; a column missing from
			// the result set throws here rather than reading the wrong slot.
			final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
			final int _cursorIndexOfUserFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFullName");
			final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
			final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
			final int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "roleName");
			final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceKey");
			final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
			final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
			final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
			final int _cursorIndexOfApplozicPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "applozicPassword");
			final int _cursorIndexOfApiToken = CursorUtil.getColumnIndexOrThrow(_cursor, "apiToken");
			final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
			final int _cursorIndexOfIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "isoCode");
			final int _cursorIndexOfIsFirstTimeLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstTimeLoggedIn");
			final int _cursorIndexOfIsTermCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "isTermCondition");
			final int _cursorIndexOfTermConditionURL = CursorUtil.getColumnIndexOrThrow(_cursor, "termConditionURL");
			final int _cursorIndexOfSetMetcoineFirstTimeLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "setMetcoineFirstTimeLogin");
			final int _cursorIndexOfCountrycode = CursorUtil.getColumnIndexOrThrow(_cursor, "countrycode");
			final int _cursorIndexOfRolecode = CursorUtil.getColumnIndexOrThrow(_cursor, "rolecode");
			final int _cursorIndexOfChannelcode = CursorUtil.getColumnIndexOrThrow(_cursor, "channelcode");
			final LoginEntity _result;
			// Only the first row is mapped and any further rows are ignored. An empty table yields
			// null, so callers must handle a missing login.
			if (_cursor.moveToFirst()) {
				_result = new LoginEntity();
				_result.setUserName(_cursor.getString(_cursorIndexOfUserName));
				_result.setUserFullName(_cursor.getString(_cursorIndexOfUserFullName));
				_result.setEmail(_cursor.getString(_cursorIndexOfEmail));
				_result.setChannelName(_cursor.getString(_cursorIndexOfChannelName));
				_result.setRoleName(_cursor.getString(_cursorIndexOfRoleName));
				_result.setDeviceKey(_cursor.getString(_cursorIndexOfDeviceKey));
				_result.setUserKey(_cursor.getString(_cursorIndexOfUserKey));
				_result.setUserId(_cursor.getString(_cursorIndexOfUserId));
				_result.setPassword(_cursor.getString(_cursorIndexOfPassword));
				_result.setApplozicPassword(_cursor.getString(_cursorIndexOfApplozicPassword));
				_result.setApiToken(_cursor.getString(_cursorIndexOfApiToken));
				_result.setToken(_cursor.getString(_cursorIndexOfToken));
				_result.setIsoCode(_cursor.getString(_cursorIndexOfIsoCode));
				final int _tmp;
				// Any nonzero stored value reads back as true.
				_tmp = _cursor.getInt(_cursorIndexOfIsFirstTimeLoggedIn);
				_result.setFirstTimeLoggedIn(_tmp != 0);
				_result.setIsTermCondition(_cursor.getString(_cursorIndexOfIsTermCondition));
				_result.setTermConditionURL(_cursor.getString(_cursorIndexOfTermConditionURL));
				_result.setSetMetcoineFirstTimeLogin(_cursor.getString(_cursorIndexOfSetMetcoineFirstTimeLogin));
				_result.setCountrycode(_cursor.getString(_cursorIndexOfCountrycode));
				_result.setRolecode(_cursor.getString(_cursorIndexOfRolecode));
				_result.setChannelcode(_cursor.getString(_cursorIndexOfChannelcode));
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}
}
