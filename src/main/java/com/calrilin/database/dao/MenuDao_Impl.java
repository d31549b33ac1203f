package com.calrilin.database.dao;

import android.database.Cursor;

import androidx.room.c;
import androidx.room.j_2;
import androidx.room.m;
import androidx.room.q;
import androidx.room.t.b;

import com.calrilin.database.converter.MenuConverter;
import com.calrilin.database.entities.MenuEntity;

import d.t.a.f_2;

/**
 * Room DAO for MenuEntity. The menu list is stored as one String column through MenuConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MenuDao_Impl implements MenuDao {
  private final j_2 __db;

  private final c<MenuEntity> __insertionAdapterOfMenuEntity;

  private final q __preparedStmtOfDeleteMenu;

  public MenuDao_Impl(j_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfMenuEntity = new c<MenuEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an unset id is not stored as a literal 0.
        return "INSERT OR REPLACE INTO `MenuEntity` (`id`,`mainMenuItems`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(f_2 stmt, MenuEntity value) {
        stmt.T(1, value.getId());
        final String _tmp;
        _tmp = MenuConverter.fromListToString(value.getMainMenuItems());
        // The converter may return null. That case takes its own branch, so an entity without
        // items can still be inserted.
        if (_tmp == null) {
          stmt.z(2);
        } else {
          stmt.q(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteMenu = new q(__db) {
      @Override
      public String createQuery() {
        // Clears every stored menu row.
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
    final f_2 _stmt = __preparedStmtOfDeleteMenu.acquire();
    __db.beginTransaction();
    try {
      _stmt.t();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMenu.release(_stmt);
    }
  }

  @Override
  public MenuEntity getMenus() {
    final String _sql = "SELECT * FROM MenuEntity";
    final m _statement = m.s(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.t.c.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b.b(_cursor, "id");
      final int _cursorIndexOfMainMenuItems = b.b(_cursor, "mainMenuItems");
      final MenuEntity _result;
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
      _statement.O();
    }
  }
}
