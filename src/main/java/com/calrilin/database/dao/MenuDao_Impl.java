/*
 * Stores and reads a MenuEntity row through Room. On write, MenuConverter turns the entity's menu
 * item list into one text column, and on read it turns that text back into a list. The insert and
 * the delete each run in their own transaction, and getMenus maps only the first row of the table.
 */
package com.calrilin.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;

import com.calrilin.database.converter.MenuConverter;
import com.calrilin.database.entities.MenuEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MenuDao_Impl implements MenuDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MenuEntity> __insertionAdapterOfMenuEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMenu;

  public MenuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMenuEntity = new EntityInsertionAdapter<MenuEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into SQL NULL, so an entity left at id 0 is written with a
        // NULL id rather than the literal 0. A conflicting existing row is replaced.
        return "INSERT OR REPLACE INTO `MenuEntity` (`id`,`mainMenuItems`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MenuEntity value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // The item list is flattened into one string; if the converter returns null, the column is
        // stored as SQL NULL.
        _tmp = MenuConverter.fromListToString(value.getMainMenuItems());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteMenu = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MenuEntity";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(MenuEntity menu) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMenuEntity.insert(menu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMenu() {
    __db.assertNotSuspendingTransaction();
    // Clears every menu row. The shared statement is released in finally, so it can be reused even
    // after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMenu.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMenu.release(_stmt);
    }
  }

  @Override
  public MenuEntity getMenus() {
    final String _sql = "SELECT * FROM MenuEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMainMenuItems = CursorUtil.getColumnIndexOrThrow(_cursor, "mainMenuItems");
      final MenuEntity _result;
      // An empty table returns null. With several rows only the first is read, and its text column
      // is converted back into the item list.
      if(_cursor.moveToFirst()) {
        _result = new MenuEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setMainMenuItems(MenuConverter.fromStringToArray(_cursor.getString(_cursorIndexOfMainMenuItems)));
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
