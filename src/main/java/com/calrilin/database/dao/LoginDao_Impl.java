package com.calrilin.database.dao;

import android.database.Cursor;

import androidx.room.c;
import androidx.room.j_2;
import androidx.room.m;
import androidx.room.q;
import androidx.room.t.b;

import com.calrilin.database.entities.LoginEntity;

import d.t.a.f_2;

/**
 * Room DAO for LoginEntity. Each write runs in its own transaction, so a failure before
 * setTransactionSuccessful rolls the write back.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LoginDao_Impl implements LoginDao {
	
	private final j_2 __db;
	
	private final c<LoginEntity> __insertionAdapterOfLoginEntity;
	
	private final q __preparedStmtOfDeleteLogedInUser;
	
	private final q __preparedStmtOfUpdateLogedInUser;
	
	private final q __preparedStmtOfUpdateTermAndCondition;
	
	public LoginDao_Impl(j_2 __db) {
		this.__db = __db;
		this.__insertionAdapterOfLoginEntity = new c<LoginEntity>(__db) {
			@Override
			public String createQuery() {
				// The column order here must match the 1-based indexes in bind(). Adding or moving
				// a column means renumbering every later index. OR REPLACE makes a row that
				// clashes on a unique key overwrite the stored row instead of failing.
				return "INSERT OR REPLACE INTO `LoginEntity` (`userName`,`userFullName`,`email`,`channelName`,`roleName`,`deviceKey`,`userKey`,`userId`,`password`,`applozicPassword`,`apiToken`,`token`,`isoCode`,`isFirstTimeLoggedIn`,`isTermCondition`,`termConditionURL`,`setMetcoineFirstTimeLogin`,`countrycode`,`rolecode`,`channelcode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}
			
			@Override
			public void bind(f_2 stmt, LoginEntity value) {
				// Every String field is null-checked before binding, so a partly filled entity can
				// still be inserted.
				if (value.getUserName() == null) {
					stmt.z(1);
				} else {
					stmt.q(1, value.getUserName());
				}
				if (value.getUserFullName() == null) {
					stmt.z(2);
				} else {
					stmt.q(2, value.getUserFullName());
				}
				if (value.getEmail() == null) {
					stmt.z(3);
				} else {
					stmt.q(3, value.getEmail());
				}
				if (value.getChannelName() == null) {
					stmt.z(4);
				} else {
					stmt.q(4, value.getChannelName());
				}
				if (value.getRoleName() == null) {
					stmt.z(5);
				} else {
					stmt.q(5, value.getRoleName());
				}
				if (value.getDeviceKey() == null) {
					stmt.z(6);
				} else {
					stmt.q(6, value.getDeviceKey());
				}
				if (value.getUserKey() == null) {
					stmt.z(7);
				} else {
					stmt.q(7, value.getUserKey());
				}
				if (value.getUserId() == null) {
					stmt.z(8);
				} else {
					stmt.q(8, value.getUserId());
				}
				if (value.getPassword() == null) {
					stmt.z(9);
				} else {
					stmt.q(9, value.getPassword());
				}
				if (value.getApplozicPassword() == null) {
					stmt.z(10);
				} else {
					stmt.q(10, value.getApplozicPassword());
				}
				if (value.getApiToken() == null) {
					stmt.z(11);
				} else {
					stmt.q(11, value.getApiToken());
				}
				if (value.getToken() == null) {
					stmt.z(12);
				} else {
					stmt.q(12, value.getToken());
				}
				if (value.getIsoCode() == null) {
					stmt.z(13);
				} else {
					stmt.q(13, value.getIsoCode());
				}
				// Stored as 1 or 0. getLogedInUser reads any non-zero value back as true.
				final int _tmp;
				_tmp = value.isFirstTimeLoggedIn() ? 1 : 0;
				stmt.T(14, _tmp);
				if (value.getIsTermCondition() == null) {
					stmt.z(15);
				} else {
					stmt.q(15, value.getIsTermCondition());
				}
				if (value.getTermConditionURL() == null) {
					stmt.z(16);
				} else {
					stmt.q(16, value.getTermConditionURL());
				}
				if (value.getSetMetcoineFirstTimeLogin() == null) {
					stmt.z(17);
				} else {
					stmt.q(17, value.getSetMetcoineFirstTimeLogin());
				}
				if (value.getCountrycode() == null) {
					stmt.z(18);
				} else {
					stmt.q(18, value.getCountrycode());
				}
				if (value.getRolecode() == null) {
					stmt.z(19);
				} else {
					stmt.q(19, value.getRolecode());
				}
				if (value.getChannelcode() == null) {
					stmt.z(20);
				} else {
					stmt.q(20, value.getChannelcode());
				}
			}
		};
		this.__preparedStmtOfDeleteLogedInUser = new q(__db) {
			@Override
			public String createQuery() {
				// No WHERE clause, so this empties the whole table, not just one user.
				final String _query = "DELETE FROM LoginEntity";
				return _query;
			}
		};
		this.__preparedStmtOfUpdateLogedInUser = new q(__db) {
			@Override
			public String createQuery() {
				// Sets isFirstTimeLoggedIn on every row. With an empty table nothing changes and 0
				// is returned.
				final String _query = "UPDATE LoginEntity SET isFirstTimeLoggedIn = ?";
				return _query;
			}
		};
		this.__preparedStmtOfUpdateTermAndCondition = new q(__db) {
			@Override
			public String createQuery() {
				// Changes every row. The value is bound as 1 or 0, while insertAll writes this
				// column from a String getter.
				final String _query = "UPDATE LoginEntity SET isTermCondition = ?";
				return _query;
			}
		};
	}
	
	// Takes a single entity despite the name.
	@Override
	public void insertAll(LoginEntity myProfile) {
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
		// endTransaction. This way it is handed back even when the delete throws.
		final f_2 _stmt = __preparedStmtOfDeleteLogedInUser.acquire();
		__db.beginTransaction();
		try {
			_stmt.t();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteLogedInUser.release(_stmt);
		}
	}
	
	@Override
	public int updateLogedInUser(boolean isLoggedin) {
		__db.assertNotSuspendingTransaction();
		final f_2 _stmt = __preparedStmtOfUpdateLogedInUser.acquire();
		int _argIndex = 1;
		final int _tmp;
		// true becomes 1 and false becomes 0, matching how bind() writes the boolean column.
		_tmp = isLoggedin ? 1 : 0;
		_stmt.T(_argIndex, _tmp);
		__db.beginTransaction();
		try {
			// The count of changed rows is returned only after the transaction is marked
			// successful.
			final int _result = _stmt.t();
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
		final f_2 _stmt = __preparedStmtOfUpdateTermAndCondition.acquire();
		int _argIndex = 1;
		final int _tmp;
		_tmp = isTermCondition ? 1 : 0;
		_stmt.T(_argIndex, _tmp);
		__db.beginTransaction();
		try {
			final int _result = _stmt.t();
			__db.setTransactionSuccessful();
			return _result;
		} finally {
			__db.endTransaction();
			__preparedStmtOfUpdateTermAndCondition.release(_stmt);
		}
	}
	
	// The query has no ORDER BY. If several rows exist, which one comes first is not fixed, and
	// the rest are ignored.
	@Override
	public LoginEntity getLogedInUser() {
		final String _sql = "SELECT * FROM LoginEntity";
		final m _statement = m.s(_sql, 0);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = androidx.room.t.c.b(__db, _statement, false, null);
		try {
			final int _cursorIndexOfUserName = b.b(_cursor, "userName");
			final int _cursorIndexOfUserFullName = b.b(_cursor, "userFullName");
			final int _cursorIndexOfEmail = b.b(_cursor, "email");
			final int _cursorIndexOfChannelName = b.b(_cursor, "channelName");
			final int _cursorIndexOfRoleName = b.b(_cursor, "roleName");
			final int _cursorIndexOfDeviceKey = b.b(_cursor, "deviceKey");
			final int _cursorIndexOfUserKey = b.b(_cursor, "userKey");
			final int _cursorIndexOfUserId = b.b(_cursor, "userId");
			final int _cursorIndexOfPassword = b.b(_cursor, "password");
			final int _cursorIndexOfApplozicPassword = b.b(_cursor, "applozicPassword");
			final int _cursorIndexOfApiToken = b.b(_cursor, "apiToken");
			final int _cursorIndexOfToken = b.b(_cursor, "token");
			final int _cursorIndexOfIsoCode = b.b(_cursor, "isoCode");
			final int _cursorIndexOfIsFirstTimeLoggedIn = b.b(_cursor, "isFirstTimeLoggedIn");
			final int _cursorIndexOfIsTermCondition = b.b(_cursor, "isTermCondition");
			final int _cursorIndexOfTermConditionURL = b.b(_cursor, "termConditionURL");
			final int _cursorIndexOfSetMetcoineFirstTimeLogin = b.b(_cursor, "setMetcoineFirstTimeLogin");
			final int _cursorIndexOfCountrycode = b.b(_cursor, "countrycode");
			final int _cursorIndexOfRolecode = b.b(_cursor, "rolecode");
			final int _cursorIndexOfChannelcode = b.b(_cursor, "channelcode");
			final LoginEntity _result;
			// An empty table yields null, not an empty entity, so callers must null-check.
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
				_tmp = _cursor.getInt(_cursorIndexOfIsFirstTimeLoggedIn);
				// Any non-zero stored value counts as true.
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
			// Closed in finally so the cursor is freed even if a getter throws partway through.
			_cursor.close();
			_statement.O();
		}
	}
}
