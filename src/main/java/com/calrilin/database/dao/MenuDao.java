package com.calrilin.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calrilin.database.entities.MenuEntity;

/**
 * The drawer menu as last fetched from the server.
 */
@Dao
public interface MenuDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(MenuEntity menu);

    @Query("DELETE FROM MenuEntity")
    void deleteMenu();

    /**
     * Returns null when no menu is stored; otherwise only the first row.
     */
    @Query("SELECT * FROM MenuEntity")
    MenuEntity getMenus();
}
